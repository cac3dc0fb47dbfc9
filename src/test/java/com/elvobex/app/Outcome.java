package com.elvobex.app;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.elvobex.app.component.ApiCallback;

/**
 * Runs a call as the app does and idles the main looper until its listener hears something.
 */
public class Outcome<T> implements ApiCallback.Listener<T> {
    public T result;
    public String failure;
    public Exception error;
    boolean heard;

    public static <T> Outcome<T> of(ApiCallback<T> call) throws InterruptedException {
        Outcome<T> outcome = new Outcome<>();
        call.execute(outcome);
        long end = System.currentTimeMillis() + 20000;
        while (!outcome.heard && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(5);
        }
        return outcome;
    }

    @Override
    public void onResult(T result) {
        this.result = result;
        heard = true;
    }

    @Override
    public void onFailure(String message) {
        failure = message;
        heard = true;
    }

    @Override
    public void onError(Exception e) {
        error = e;
        heard = true;
    }
}
