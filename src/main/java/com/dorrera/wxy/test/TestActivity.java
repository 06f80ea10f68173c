/*
 * Test screen whose upload button sends one multipart request. The request carries a fixed image
 * file path and one text parameter and goes onto the shared RequestManager queue. Its listeners
 * only log the response or the error under TAG.
 */
package com.dorrera.wxy.test;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.dorrera.wxy.R;
import com.dorrera.wxy.base.BaseActivity;
import com.dorrera.wxy.base.MyApp;
import com.dorrera.wxy.network.MultipartRequest2;
import com.dorrera.wxy.network.RequestManager;
import com.dorrera.wxy.util.LogUtil;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

public class TestActivity extends BaseActivity {

    /**
     * Must run after setContentView, since findViewById looks the button up in the inflated
     * layout.
     */
    private void setupListeners() {
        Button uploadButton = (Button) findViewById(R.id.btn_upload_1);
        uploadButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                uploadFile();
            }
        });
    }

    final void uploadFile() {
        MultipartRequest2 multipartRequest = buildUploadRequest();

        // Adding to the queue only schedules the request; the listeners run later, when the queue
        // delivers a result.
        RequestManager.getInstance(MyApp.getInstance().getApplicationContext()).addToRequestQueue(multipartRequest);
    }

    private MultipartRequest2 buildUploadRequest() {
        String url = MyApp.getInstance().getBaseUrl() + "/Repairs/index/upload";
        File imageFiles = new File("/sdcard/0/aa.jpg");
        Map<String, String> params = new HashMap<>();
        params.put("mypic", "piclllllllllllllllllllllssssssssssssssss");
        // The file part and the text parameter share the name mypic; the constructor takes the
        // url, the two listeners, the part name, the file and the params, in that order.
        return new MultipartRequest2(url, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                LogUtil.log(TAG, response.toString());
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                LogUtil.log(TAG, error.toString());
            }
        }, "mypic", imageFiles, params);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_test);
        setupListeners();
    }

}
