/*
 * Generic type over eleven parameter types and result R; declares no members.
 */
package app.function;

import t6.c_2;

public interface Function11<P1, P2, P3, P4, P5, P6, P7, P8, P9, P10, P11, R> extends c_2<R> {

}
