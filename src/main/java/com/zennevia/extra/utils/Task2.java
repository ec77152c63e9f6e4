/*
 * Callback with a single no-argument method, execute(), that implementers fill with the work to
 * run.
 */
package com.zennevia.extra.utils;

public interface Task2 {
    void execute();
}
