/*
 * Wraps a Callable as an RxJava Completable: each subscription runs the callable once,
 * synchronously inside subscribeActual, discards its return value, and signals either completion
 * or the thrown error.
 */
package app.rx3;

import io.reactivex.disposables.Disposable;
import io.reactivex.disposables.Disposables;
import io.reactivex.exceptions.Exceptions;
import io.reactivex.Completable;
import io.reactivex.CompletableObserver;
import io.reactivex.plugins.RxJavaPlugins;

import java.util.concurrent.Callable;

public final class CallableCompletable extends Completable {

    final Callable<?> callable;

    public CallableCompletable(final Callable<?> callable) {
        this.callable = callable;
    }

    @Override
    protected void subscribeActual(CompletableObserver s) {
        // The observer can dispose this, but disposal only suppresses the terminal signal; it
        // cannot stop a call already running.
        final Disposable d = Disposables.empty();
        s.onSubscribe(d);
        try {
            callable.call();
        } catch (Throwable e) {
            Exceptions.throwIfFatal(e);
            // A disposed observer must not receive signals, so the error goes to the global RxJava
            // handler instead.
            if (!d.isDisposed()) {
                s.onError(e);
            } else {
                RxJavaPlugins.onError(e);
            }
            return;
        }
        if (!d.isDisposed()) {
            s.onComplete();
        }
    }
}
