// Stand-in for Google Play services' task API (part of a host program of the phone, not on this
// machine): the success listener of a Task.
package com.google.android.gms.tasks;

public interface OnSuccessListener<TResult> {
    void onSuccess(TResult result);
}
