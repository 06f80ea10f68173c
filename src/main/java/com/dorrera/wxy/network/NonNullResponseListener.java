package com.dorrera.wxy.network;

import com.android.volley.Response;
import com.dorrera.wxy.util.LogUtil;

/**
 * Hands a parsed answer to onResponseMy, or calls onResponseMyNull when the server sent none.
 */
public abstract class NonNullResponseListener<T> implements Response.Listener<T> {

    @Override
    public void onResponse(T response) {
        if (response != null) {
            onResponseMy(response);
        } else {
            onResponseMyNull();
        }
    }

    protected abstract void onResponseMy(T response);

    protected void onResponseMyNull() {
        LogUtil.logError("NonNullResponseListener", "empty response");
    }
}
