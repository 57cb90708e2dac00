// Stand-in for Google Play services Tasks: factory for already completed tasks.
package com.google.android.gms.tasks;

public final class Tasks {
    private Tasks() {}

    public static <T> Task<T> forResult(T result) {
        return Task.completed(result);
    }

    public static <T> Task<T> forException(Exception e) {
        return Task.failed(e);
    }
}
