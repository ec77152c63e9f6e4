/*
 * Generic type over five parameter types and result R; declares no members.
 */
package app.function;

import t6.c_2;

public interface Function5<P1, P2, P3, P4, P5, R> extends c_2<R> {

}
