/*
 * A task with no arguments or result; run may throw Exception.
 */
package function;

public interface Action {
    void run() throws Exception;
}
