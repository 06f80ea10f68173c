package com.dorrera.wxy.activity;

import android.support.v4.view.ViewPager;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dorrera.wxy.R;
import com.dorrera.wxy.base.BaseActivity;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.SystemService;
import org.androidannotations.annotations.ViewById;

/**
 * 首页
 */
@EActivity(R.layout.activity_index)
public class IndexActivity extends BaseActivity {
    @SystemService
    WindowManager windowManager;
    @ViewById
    TextView tvTitle;
    @ViewById
    LinearLayout llIndexDjs;
    @ViewById
    LinearLayout llIndexYjs;
    @ViewById
    LinearLayout llIndexWwdx;
    @ViewById
    LinearLayout llIndexZd;
    @ViewById
    LinearLayout llIndexJdcx;
    @ViewById
    LinearLayout llIndexSettings;
    @ViewById
    ImageView ivIndexDjs;
    @ViewById
    ImageView ivIndexYjs;
    @ViewById
    ImageView ivIndexWwdx;
    @ViewById
    ViewPager viewPager;
    @ViewById
    LinearLayout llPointGroup;
    @ViewById
    View viewRedPoint;
    @ViewById
    SwipeRefreshLayout swipeRefreshLayout;
    @ViewById
    TextView tvRefresh;
    @ViewById
    EditText etSearch;
    @ViewById
    TextView tvSearch;
    @ViewById
    RelativeLayout rl_root;
    @ViewById
    TextView tvIndexDjsNum;
    @ViewById
    TextView tvIndexYjsNum;
    @ViewById
    TextView tvIndexWwdxNum;

    @AfterViews
    void init() {
        fortest();
    }
}
