/*
 * Test screen that sends one GET request from a background thread and blocks that thread until a
 * callback counts down the latch or three seconds pass, then stops its private queue. The success
 * and error listeners both show a toast and count down, so either result ends the wait.
 */
package com.dorrera.wxy.test;

import android.os.Bundle;

import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;
import com.dorrera.wxy.base.BaseActivity;
import com.dorrera.wxy.util.LogUtil;

import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

public class TestVolleyActivity extends BaseActivity {

    public void runVolleyRequest() {
        // A count of one, so the first callback to run releases the waiting thread.
        final CountDownLatch latch = new CountDownLatch(1);

        LogUtil.log(TAG, "testVolley = [" + Thread.currentThread().toString() + "]");
        StringRequest request = new StringRequest("http://www.baidu.com", new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                LogUtil.log(TAG, "response = [" + response + "]");
                LogUtil.log(TAG, "response = [" + Thread.currentThread().toString() + "]");

                showToast("response = []");

                latch.countDown();
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                showToast("error = [" + error + "]");

                LogUtil.log(TAG, "error = [" + Thread.currentThread().toString() + "]");

                latch.countDown();
            }
        });
        LogUtil.log(TAG, "test0");
        // Creates a new queue on each call, separate from the shared RequestManager queue, and
        // stops it once the wait is over.
        RequestQueue queue = Volley.newRequestQueue(getApplicationContext());
        queue.add(request);
        LogUtil.log(TAG, "test1");
        LogUtil.log(TAG, "test1");
        try {
            // The returned boolean is ignored, so a timeout looks the same as a reply. The queue
            // is stopped either way, and stopping ends its dispatchers, so a request still in
            // flight may never reach a listener.
            latch.await(3, TimeUnit.SECONDS);
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
        queue.stop();

        LogUtil.log(TAG, "test2");
        LogUtil.log(TAG, "test2");
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Waits off the main thread, since Volley delivers its callbacks on it.
        new Thread(new Runnable() {
            @Override
            public void run() {
                runVolleyRequest();
            }
        }).start();
    }
}
