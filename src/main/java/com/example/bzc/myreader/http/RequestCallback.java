/*
 * Callback for one HttpRequest: onSuccess gets the 2xx response body, onFailed an error text.
 */
package com.example.bzc.myreader.http;

public interface RequestCallback {
    void onSuccess(String result);

    void onFailed(String error);
}
