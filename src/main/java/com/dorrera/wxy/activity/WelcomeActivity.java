/*
 * Shows a full-screen start screen that fades its content in and then sends the user on: straight
 * to IndexActivity_ when preferences mark login as not needed, otherwise to LoginActivityW_.
 * onCreate stores this as mActivity and records screen and device details. Once the views are
 * bound, init() builds the background view and starts the fade, and the animation end handler
 * picks the next screen and finishes this one.
 */
package com.dorrera.wxy.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.dorrera.wxy.R;
import com.dorrera.wxy.base.MyApp;
import com.dorrera.wxy.util.SharedPrefsHelper;
import com.dorrera.wxy.util.ViewUtils;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.Fullscreen;
import org.androidannotations.annotations.ViewById;

/***
 * Welcome界面
 *
 */
@EActivity(R.layout.activity_welcome)
@Fullscreen
public class WelcomeActivity extends Activity {
    /**
     * Container that receives the background view; the whole container is what fades.
     */
    @ViewById LinearLayout relParam;

	private Animation alpha;

	/**
	 * Set in onCreate before the views are bound; initUI and the animation listener use it as
	 * their Context.
	 */
	WelcomeActivity mActivity;
	
	@AfterViews
	void init(){
		initUI();
	}

	protected void initUI() {
	 
		RelativeLayout relative = new RelativeLayout(mActivity);
		relative.setLayoutParams(new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT,RelativeLayout.LayoutParams.WRAP_CONTENT));
		relative.setBackgroundResource(R.drawable.bac);
        // Fades from half to full opacity over 1000 ms; nothing happens on start or repeat.
        alpha=new AlphaAnimation(0.5f, 1.0f);
        alpha.setDuration(1000);//设置动画持续时间
        alpha.setAnimationListener(new Animation.AnimationListener(){

            @Override
            public void onAnimationEnd(Animation animation) {
                String notNeedLoginValue = SharedPrefsHelper.getString(mActivity, "notNeedLogin");
                // Only the exact value "notNeedLoginTrue" skips login; a missing key or any other
                // value leads to the login screen.
                if (notNeedLoginValue!=null&&notNeedLoginValue.equals("notNeedLoginTrue")) {
                    Intent intent = new Intent(mActivity, IndexActivity_.class);
                    // The stored token and login name are loaded into MyApp before IndexActivity_
                    // starts.
                    MyApp.getInstance().setChecknumber(SharedPrefsHelper.getString(mActivity,"userToken"));
                    MyApp.getInstance().setUsername(SharedPrefsHelper.getString(mActivity, "loginName"));
                    startActivity(intent);
                }else {
                    Intent intent = new Intent(mActivity, LoginActivityW_.class);
                    startActivity(intent);
                }
                // Finishing after either start takes this screen off the back stack, so Back does
                // not return to it.
                finish();
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }

            @Override

            public void onAnimationStart(Animation animation) {

            }
        });
        relParam.addView(relative);
        relParam.setGravity(Gravity.CENTER);
        relParam.startAnimation(alpha);
	}

	@Override
	public View findViewById(int id) {
		return super.findViewById(id);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);	
		mActivity = this;
		ViewUtils.loadScreenMetrics(this);
		ViewUtils.saveDeviceInfo(this);
	}

}
