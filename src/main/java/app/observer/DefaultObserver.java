/*
 * Subscriber base with no-op completion and error callbacks; subclasses supply onNext.
 */
package app.observer;

import rx.Subscriber;

public abstract class DefaultObserver<T> extends Subscriber<T> {

    @Override
    public void onCompleted() {}

    @Override
    public void onError(Throwable e) {}

}
