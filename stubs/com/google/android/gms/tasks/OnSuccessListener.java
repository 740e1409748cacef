// Stand-in for the Play services Tasks API, as far as the Firebase stand-ins need it.
package com.google.android.gms.tasks;

public interface OnSuccessListener<T> {
    void onSuccess(T result);
}
