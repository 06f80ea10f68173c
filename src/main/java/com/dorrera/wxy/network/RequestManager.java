/*
 * Holds one lazily created instance whose Volley queue is built from the application context, so
 * the Context passed to getInstance is not kept. getInstance is synchronized, so threads that call
 * it at the same time get the same instance.
 */
package com.dorrera.wxy.network;

import android.content.Context;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.Volley;
import com.dorrera.wxy.base.MyApp;
import com.dorrera.wxy.util.LogUtil;

/**
 * The app's one Volley queue, and the error listener that its requests share.
 */
public class RequestManager {
    private static RequestManager instance;
    private final RequestQueue requestQueue;

    private final Response.ErrorListener errorListener = new Response.ErrorListener() {
        @Override
        public void onErrorResponse(VolleyError error) {
            // Each request that uses this shared listener logs the error, closes MyApp's progress
            // dialog and shows MyApp's toast.
            LogUtil.logError("RequestManager", String.valueOf(error));
            MyApp.getInstance().dismissProgressDialog();
            MyApp.getInstance().showToast();
        }
    };

    private RequestManager(Context context) {
        requestQueue = Volley.newRequestQueue(context.getApplicationContext());
    }

    public static synchronized RequestManager getInstance(Context context) {
        if (instance == null) {
            instance = new RequestManager(context);
        }
        return instance;
    }

    public void addToRequestQueue(Request<?> request) {
        requestQueue.add(request);
    }

    public void addToRequestQueueWithTag(Request<?> request, String tag) {
        // The tag lets Volley's cancelAll(tag) find the request later.
        request.setTag(tag);
        requestQueue.add(request);
    }

    public Response.ErrorListener getErrorListener() {
        return errorListener;
    }
}
