package com.seldarex.fame.servicecall;

/**
 * Callback for a network call: the response text and the api type of the call (for example
 * Constant.RECONNECTION).
 */
public interface NetworkListener {

    void onSuccess(String result, int apiType);

    void onFailure(String result, int apiType);
}
