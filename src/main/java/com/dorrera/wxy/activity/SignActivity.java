/*
 * Captures one or more handwritten signatures and uploads one of them as an image. Tapping next
 * stores the current drawing in the list on the app singleton and clears the pad. Save stores the
 * drawing too, writes the list's first bitmap to a file at quality 80 under the images directory,
 * and then doUpload posts that file. On a response with status "1" the returned src is put on the
 * starting intent and returned with RESULT_OK before the screen closes; any other outcome shows a
 * toast so the user can sign again.
 */
package com.dorrera.wxy.activity;

import android.app.Activity;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.Toast;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.dorrera.wxy.R;
import com.dorrera.wxy.network.MultipartRequest;
import com.dorrera.wxy.network.RequestManager;
import com.dorrera.wxy.base.BaseActivity;
import com.dorrera.wxy.base.MyApp;
import com.dorrera.wxy.domain.UploadImgResult;
import com.dorrera.wxy.ui.HandWrite;
import com.dorrera.wxy.util.DebouncedClickListener;
import com.dorrera.wxy.util.FileUtil;
import com.dorrera.wxy.util.LogUtil;
import com.dorrera.wxy.util.ViewUtils;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import android.content.Intent;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.ViewById;

@EActivity(R.layout.sing_content)

public class SignActivity extends BaseActivity {

    HandWrite handWrite = null;

    @ViewById(R.id.save)
    Button save;

    @ViewById(R.id.next)
     Button next;

    @ViewById(R.id.clear)
     Button clear;

    /**
     * The empty body means whatever the base class does for the status bar is skipped on this
     * screen.
     */
    @Override
    protected void initStatusBar() {
    }

    @AfterViews
    public void init(){
        handWrite = (HandWrite) findViewById(R.id.handwrite);
        save.setOnClickListener(onClickEffectiveListener);
        next.setOnClickListener(onClickEffectiveListener);
        clear.setOnClickListener(onClickEffectiveListener);
    }

    private int height;

    DebouncedClickListener onClickEffectiveListener = new DebouncedClickListener() {
        @Override
        public void onClickEffective(View view) {
            LogUtil.debug(TAG, "onclick"+view);
            switch (view.getId()) {
                case R.id.next:
                    // The list is shared through the singleton and nothing here clears it, so
                    // drawings pile up across taps and across visits.
                    MyApp.getInstance().getSignImgList().add(handWrite.getSmallBitmap());
                    handWrite.clear();

                    break;
                case R.id.save:
                    MyApp.getInstance().getSignImgList().add(handWrite.getSmallBitmap());
                    // Always takes entry 0, so if next was tapped earlier, the first drawing
                    // stored is the one written to disk, not the one just added.
                    Bitmap bmp = MyApp.getInstance().getSignImgList().get(0);
                    String sdPath = FileUtil.getSdCardPath();
                    // Without an SD card path nothing is written or uploaded; the pad is cleared
                    // and the click ends with no message.
                    if (null == sdPath) {
                        handWrite.clear();
                        break;
                    }
                    sdPath = sdPath + File.separator + FileUtil.imagesDir + File.separator;
                    boolean saveJPG = FileUtil.saveBitmap(sdPath, FileUtil.tempSignFileName,
                            bmp, 80);

                    if (saveJPG){ //网络提交，回调返回结果，如果失败，需要重新签名
                        doUpload();
                    }else {
                        showToast("签名保存失败");
                    }
                    handWrite.clear();
                    break;
                case R.id.clear:
                    handWrite.clear();
                    break;

            }

        }
    };

    final void doUpload() {
        // Rebuilds the same path that the save branch wrote to, so both places must change
        // together.
        String sdPath = FileUtil.getSdCardPath();

        String path = sdPath + File.separator + FileUtil.imagesDir+File.separator + FileUtil.tempSignFileName;
        LogUtil.debug(TAG, path);

        //url地址
        String url = MyApp.getInstance().getBaseUrl() + "/Repairs/Admin/appapi/upload";
        Map<String, String> params = new HashMap<String, String>();
        // 获取对象
        File file = new File(path);
        if (!file.exists()) {
            Toast.makeText(getApplicationContext(), "图片不存在，上传失败", Toast.LENGTH_SHORT).show();
        }else {
            // 执行请求操作
            List<File> list = new ArrayList<>();
            list.add(file);
            // Sends the one file as the multipart field mypic with no extra form fields, and the
            // response is parsed into UploadImgResult.
            MultipartRequest<UploadImgResult> multipartRequest = new MultipartRequest<>(url, UploadImgResult.class,
                    new Response.Listener<UploadImgResult>() {

                        @Override
                        public void onResponse(UploadImgResult response) {

                            LogUtil.debug(TAG, "success,response = " + response);

                            if ("1".equals(response.getStatus())) {
                                //成功
                                Intent intent = getIntent();
                                Bundle bundle = new Bundle();
                                bundle.putString("src", response.getSrc());
                                intent.putExtras(bundle);
                                setResult(Activity.RESULT_OK, intent);
                                finish();
                            }else{
                                //上传失败，需要重新签名
                                showToast("上传签名失败，请重新签名");
                            }

                        }
                        }, new Response.ErrorListener() {
                            @Override
                            public void onErrorResponse(VolleyError error) {
                                LogUtil.debug(TAG, "error,response = " + error.getMessage());
                                showToast("上传签名失败，请重新签名");


                            }
            }, "mypic", list, params);
            //添加到请求队列_上传文件
            RequestManager.getInstance(MyApp.getInstance().getApplicationContext()).addToRequestQueue(multipartRequest);
        }
    }




    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The layout is set here by hand as well as by the generated subclass, and each call
        // triggers a fresh view binding there.
        super.onCreate(savedInstanceState);

        ViewUtils.setFullScreen(activity);

        setContentView(R.layout.sing_content);
    }
    public void sendByte(Bitmap b){
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        b.compress(Bitmap.CompressFormat.PNG, 100, baos);
        baos.toByteArray();

    }
}
