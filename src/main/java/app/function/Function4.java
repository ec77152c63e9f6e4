/*
 * Generic four-parameter function type: invoke takes P1 to P4, returns R.
 */
package app.function;

import t6.c_2;

public interface Function4<P1, P2, P3, P4, R> extends c_2<R> {

    public R invoke (P1 p1, P2 p2, P3 p3, P4 p4);
}
