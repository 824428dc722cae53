// Stand-in for Google Play services' task API (part of a host program of the phone, not on this
// machine): the completion listener of a Task, called on success and on failure alike.
package com.google.android.gms.tasks;

public interface OnCompleteListener<TResult> {
    void onComplete(Task<TResult> task);
}
