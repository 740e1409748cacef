// Stand-in for the Play services Tasks API, as far as the Firebase stand-ins need it: a task that is
// already complete; listeners run on the main thread once they are added.
package com.google.android.gms.tasks;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

public final class Task<T> {
    private final T result;
    private final Exception exception;
    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    private Task(T result, Exception exception) {
        this.result = result;
        this.exception = exception;
    }

    public static <T> Task<T> forResult(T result) {
        return new Task<>(result, null);
    }

    public static <T> Task<T> forException(Exception exception) {
        return new Task<>(null, exception);
    }

    public Task<T> addOnSuccessListener(Activity activity, OnSuccessListener<? super T> listener) {
        if (exception == null) mainHandler.post(() -> { if (!activity.isFinishing()) listener.onSuccess(result); });
        return this;
    }

    public Task<T> addOnFailureListener(Activity activity, OnFailureListener listener) {
        if (exception != null) mainHandler.post(() -> { if (!activity.isFinishing()) listener.onFailure(exception); });
        return this;
    }
}
