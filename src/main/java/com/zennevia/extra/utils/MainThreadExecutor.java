package com.zennevia.extra.utils;

import android.os.Handler;

import java.util.concurrent.Executor;

/**
 * Runs each task on the thread of the given handler (the main thread, for a main looper handler).
 */
public class MainThreadExecutor implements Executor {

    private final Handler handler;

    public MainThreadExecutor(Handler handler) {
        this.handler = handler;
    }

    @Override
    public void execute(Runnable command) {
        handler.post(command);
    }
}
