// Stand-in for Google Play services' task API (part of a host program of the phone, not on this
// machine): the producer side of a Task, used by the location stand-ins to complete their tasks.
package com.google.android.gms.tasks;

public class TaskCompletionSource<TResult> {
    private final Task<TResult> task = new Task<>();

    public Task<TResult> getTask() {
        return task;
    }

    public void setResult(TResult result) {
        task.complete(result, null);
    }

    public void setException(Exception e) {
        task.complete(null, e);
    }
}
