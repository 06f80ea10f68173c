package com.dorrera.wxy.network;

import com.android.volley.NetworkResponse;
import com.android.volley.ParseError;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.toolbox.HttpHeaderParser;
import com.dorrera.wxy.base.MyApp;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;

import java.io.UnsupportedEncodingException;

/**
 * Posts getParams() as a form to the server's API address and parses the JSON answer into the
 * class given (an array class too).
 */
public class GsonRequest<T> extends Request<T> {
    private static final Gson gson = new Gson();
    private final Class<T> clazz;
    private final Response.Listener<T> listener;

    public GsonRequest(Class<T> clazz, Response.Listener<T> listener, Response.ErrorListener errorListener) {
        super(Method.POST, MyApp.getInstance().getBasePostUrl(), errorListener);
        this.clazz = clazz;
        this.listener = listener;
        // Every call posts to the same address: an answer kept for the address would be
        // handed to the next, different call.
        setShouldCache(false);
    }

    @Override
    protected Response<T> parseNetworkResponse(NetworkResponse response) {
        try {
            String json = new String(response.data, HttpHeaderParser.parseCharset(response.headers, "UTF-8"));
            return Response.success(gson.fromJson(json, clazz), HttpHeaderParser.parseCacheHeaders(response));
        } catch (UnsupportedEncodingException e) {
            return Response.error(new ParseError(e));
        } catch (JsonSyntaxException e) {
            return Response.error(new ParseError(e));
        }
    }

    @Override
    protected void deliverResponse(T response) {
        listener.onResponse(response);
    }
}
