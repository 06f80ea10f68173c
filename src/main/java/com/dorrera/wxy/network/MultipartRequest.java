/*
 * Builds a multipart/form-data body in memory from a map of text fields and a list of files, all
 * sent under one part name. The answer is parsed through parse, which subclasses may override.
 * Every file is read whole each time getBody runs.
 */
package com.dorrera.wxy.network;

import com.android.volley.NetworkResponse;
import com.android.volley.ParseError;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.toolbox.HttpHeaderParser;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.util.List;
import java.util.Map;

/**
 * Posts files and text fields as multipart/form-data, and parses the JSON answer into the class
 * given.
 */
public class MultipartRequest<T> extends Request<T> {
    /**
     * Separates the parts, so it must not occur inside any field value or file content, or the
     * server would split the body there.
     */
    private static final String BOUNDARY = "----WxyFormBoundary7MA4YWxkTrZu0gW";
    private static final Gson gson = new Gson();
    private final Class<T> clazz;
    private final Response.Listener<T> listener;
    private final String filePartName;
    private final List<File> files;
    private final Map<String, String> params;

    public MultipartRequest(String url, Class<T> clazz, Response.Listener<T> listener,
                            Response.ErrorListener errorListener, String filePartName, List<File> files,
                            Map<String, String> params) {
        super(Method.POST, url, errorListener);
        this.clazz = clazz;
        this.listener = listener;
        this.filePartName = filePartName;
        this.files = files;
        this.params = params;
        // Every call posts to the same address: an answer kept for the address would be
        // handed to the next, different call.
        setShouldCache(false);
    }

    @Override
    public String getBodyContentType() {
        return "multipart/form-data; boundary=" + BOUNDARY;
    }

    @Override
    public byte[] getBody() {
        try {
            ByteArrayOutputStream body = new ByteArrayOutputStream();
            // Text fields come first. Each one is a delimiter line, its disposition header, a
            // blank line and the value. params must be non-null; an empty map adds no parts.
            // Example: {"a":"1"} gives --BOUNDARY, then name="a", then a blank line, then 1.
            for (Map.Entry<String, String> param : params.entrySet()) {
                body.write(("--" + BOUNDARY + "\r\nContent-Disposition: form-data; name=\"" + param.getKey()
                        + "\"\r\n\r\n" + param.getValue() + "\r\n").getBytes("UTF-8"));
            }
            for (File file : files) {
                body.write(("--" + BOUNDARY + "\r\nContent-Disposition: form-data; name=\"" + filePartName
                        + "\"; filename=\"" + file.getName() + "\"\r\nContent-Type: application/octet-stream\r\n\r\n")
                        .getBytes("UTF-8"));
                body.write(Files.readAllBytes(file.toPath()));
                body.write("\r\n".getBytes("UTF-8"));
            }
            // The closing delimiter ends with "--"; with no fields and no files, this line is the
            // whole body.
            body.write(("--" + BOUNDARY + "--\r\n").getBytes("UTF-8"));
            return body.toByteArray();
        } catch (IOException e) {
            // getBody cannot declare IOException, so a file that cannot be read surfaces as this
            // unchecked exception.
            throw new IllegalStateException(e);
        }
    }

    protected T parse(String text) {
        return gson.fromJson(text, clazz);
    }

    @Override
    protected Response<T> parseNetworkResponse(NetworkResponse response) {
        try {
            // The charset comes from the Content-Type header, and UTF-8 is used when the header
            // names none; an unknown charset or bad JSON becomes a ParseError for the error
            // listener.
            String text = new String(response.data, HttpHeaderParser.parseCharset(response.headers, "UTF-8"));
            return Response.success(parse(text), HttpHeaderParser.parseCacheHeaders(response));
        } catch (IOException | JsonSyntaxException e) {
            return Response.error(new ParseError(e));
        }
    }

    @Override
    protected void deliverResponse(T response) {
        listener.onResponse(response);
    }
}
