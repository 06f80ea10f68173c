/*
 * Fixes the answer type to String and overrides parse to return the body text unchanged, so the
 * listener receives the server's raw answer and no JSON parsing can fail.
 */
package com.dorrera.wxy.network;

import com.android.volley.Response;

import java.io.File;
import java.util.Collections;
import java.util.List;
import java.util.Map;

/**
 * A multipart upload whose answer is handed on as text.
 */
public class MultipartRequest2 extends MultipartRequest<String> {

    public MultipartRequest2(String url, Response.Listener<String> listener, Response.ErrorListener errorListener,
                             String filePartName, List<File> files, Map<String, String> params) {
        super(url, String.class, listener, errorListener, filePartName, files, params);
    }

    public MultipartRequest2(String url, Response.Listener<String> listener, Response.ErrorListener errorListener,
                             String filePartName, File file, Map<String, String> params) {
        // A single file is wrapped in a one-element list, so it is sent as one file part.
        this(url, listener, errorListener, filePartName, Collections.singletonList(file), params);
    }

    @Override
    protected String parse(String text) {
        return text;
    }
}
