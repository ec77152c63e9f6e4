package app.rx;

/**
 * Error handling is left to LoggingSubscriber, so every error still gets logged there.
 */
public abstract class BaseSubscriber<T> extends LoggingSubscriber<T> {
    private static final F7.b_2 log = F7.c_2.i(BaseSubscriber.class);

    @Override
    public void onError(Throwable e) {
        super.onError(e);
    }
}
