package app.rx

import com.zennevia.extra.utils.RxUtils
import io.reactivex.Observer
import io.reactivex.disposables.Disposable

/**
 * Ignores subscription, items and completion. Only errors are acted on, by logging them through
 * RxUtils.
 */
class ErrorLoggingObserver<T> : Observer<T> {
    override fun onSubscribe(d: Disposable) {

        // nothing to do
    }

    override fun onError(e: Throwable) {
        RxUtils.logError(e)
    }

    override fun onComplete() {
        // nothing to do
    }

    override fun onNext(t: T & Any) {

        // nothing to do
    }

}
