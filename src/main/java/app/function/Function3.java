/*
 * Generic three-parameter function type: invoke takes P1, P2, P3, returns R.
 */
package app.function;

import t6.c_2;

public interface Function3<P1, P2, P3, R> extends c_2<R> {

    public R invoke (P1 p1, P2 p2, P3 p3);
}
