/*
 * execute stores the listener and a main-looper Handler, then starts a new thread that runs
 * doWork. The post methods read both, so they only work once execute has run, which is the case
 * from inside doWork.
 */
package com.elvobex.app.component;

import android.os.Handler;
import android.os.Looper;

/**
 * One background call: doWork runs on its own thread, and what it posts reaches the listener on the
 * main thread. Nothing catches what doWork leaves uncaught.
 */
public abstract class ApiCallback<T> {
    private Listener<T> listener;
    private Handler handler;

    public void execute(Listener<T> listener) {
        this.listener = listener;
        // The main looper makes the listener run on the UI thread whichever thread called execute.
        handler = new Handler(Looper.getMainLooper());
        new Thread(new Runnable() {
            @Override
            public void run() {
                doWork();
            }
        }).start();
    }

    protected abstract void doWork();

    protected void postResult(final T result) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                // The listener is read when the posted runnable runs on the main thread.
                listener.onResult(result);
            }
        });
    }

    protected void postFailure(final String message) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                listener.onFailure(message);
            }
        });
    }

    protected void postError(final Exception e) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                listener.onError(e);
            }
        });
    }

    public interface Listener<T> {
        void onResult(T result);

        void onFailure(String message);

        void onError(Exception e);
    }
}
