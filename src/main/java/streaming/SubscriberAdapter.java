package streaming;

import io.reactivex.observers.DisposableObserver;

/**
 * An observer that can be disposed, with empty callbacks: subclasses override the ones they need.
 */
public class SubscriberAdapter<T> extends DisposableObserver<T> {

    @Override
    public void onNext(T t) {
    }

    @Override
    public void onError(Throwable e) {
    }

    @Override
    public void onComplete() {
    }
}
