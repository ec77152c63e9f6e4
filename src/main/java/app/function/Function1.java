/*
 * Generic one-parameter function type: invoke takes a P1 and returns R.
 */
package app.function;

import t6.c_2;

public interface Function1<P1, R> extends c_2<R> {

    public R invoke (P1 p1);
}
