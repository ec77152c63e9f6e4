/*
 * Generic two-parameter function type: invoke takes P1 and P2, returns R.
 */
package app.function;

import t6.c_2;

public interface Function2<P1, P2, R> extends c_2<R> {

    public R invoke (P1 p1, P2 p2);
}
