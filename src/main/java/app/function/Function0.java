package app.function;

import t6.c_2;

/**
 * Function with no parameters returning R; also a c_2 of R.
 */
public interface Function0<R>
    extends c_2<R> {

    /**
     * Invokes the function.
     */
    public R invoke ();
}
