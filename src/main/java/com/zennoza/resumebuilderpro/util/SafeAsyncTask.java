package com.zennoza.resumebuilderpro.util;

import android.os.AsyncTask;
import android.util.Log;

import java.util.concurrent.Callable;

/**
 * A Callable that execute() runs off the main thread, one task after another. A failure in call()
 * is logged, not thrown.
 */
public abstract class SafeAsyncTask<ResultT> implements Callable<ResultT> {

    public void execute() {
        AsyncTask.SERIAL_EXECUTOR.execute(new Runnable() {
            @Override
            public void run() {
                try {
                    call();
                } catch (Exception e) {
                    Log.e("SafeAsyncTask", "Task failed", e);
                }
            }
        });
    }
}
