/*
 * Each listener method stores its value and sets heard. of() executes a call and waits on heard,
 * and other tests call idleUntil directly for any condition.
 */
package com.elvobex.app;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.elvobex.app.component.ApiCallback;

import java.util.function.BooleanSupplier;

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
        idleUntil(() -> outcome.heard);
        return outcome;
    }

    public static void idleUntil(BooleanSupplier done) throws InterruptedException {
        // After 20 s it returns without failing, and the caller's next assertion reports what is
        // missing.
        long end = System.currentTimeMillis() + 20000;
        while (!done.getAsBoolean() && System.currentTimeMillis() < end) {
            // Idling runs what ApiCallback posted to the main looper. The sleep gives the worker
            // threads time to finish.
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(5);
        }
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
