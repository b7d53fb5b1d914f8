// Stand-in for the Facebook SDK's FacebookCallback for builds and Robolectric runs here.
package com.facebook;

public interface FacebookCallback<RESULT> {
    void onSuccess(RESULT result);

    void onCancel();

    void onError(FacebookException error);
}
