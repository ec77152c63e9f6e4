package app.observer;

import J7.j_2;

/**
 * Empty defaults, so errors are dropped unless a subclass overrides onError.
 */
public abstract class DefaultObserver<T> extends j_2<T> {

    @Override
    public void b() {}

    @Override
    public void onError(Throwable e) {}

}
