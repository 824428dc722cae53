// Stand-in for Google Play services' task API (part of a host program of the phone, not on this
// machine): the failure listener of a Task.
package com.google.android.gms.tasks;

public interface OnFailureListener {
    void onFailure(Exception e);
}
