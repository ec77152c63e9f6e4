package app.rx3;

import io.reactivex.disposables.Disposable;
import disposables.DisposableFactory;
import exceptions.FatalErrors;
import io.reactivex.Completable;
import io.reactivex.CompletableObserver;
import plugins.ErrorHandler;

import java.util.concurrent.Callable;

public final class CallableCompletable extends Completable {

    final Callable<?> callable;

    public CallableCompletable(final Callable<?> callable) {
        this.callable = callable;
    }

    @Override
    protected void subscribeActual(CompletableObserver s) {
        final Disposable d = DisposableFactory.empty();
        // The observer gets its disposable before the call runs, so disposal during the call is
        // seen below. The call's return value is discarded.
        s.onSubscribe(d);
        try {
            callable.call();
        } catch (Throwable e) {
            // Fatal errors are rethrown here rather than delivered.
            FatalErrors.throwIfFatal(e);
            if (!d.isDisposed()) {
                s.onError(e);
            } else {
                // A disposed observer takes no more signals, so the error goes to the global
                // handler.
                ErrorHandler.onError(e);
            }
            return;
        }
        if (!d.isDisposed()) {
            s.onComplete();
        }
    }
}
