/*
 * Full-screen pager that previews the photos whose URLs are held in PhotoListHolder.urls, starting
 * at the position passed in the intent's "bundle" extra. The activity listens to its own
 * ViewPager, and onPageSelected keeps showPosition and the "n / total" title in step with the page
 * shown. doPositiveClick deletes the shown photo from both PhotoListHolder lists, then either
 * moves to a neighbouring page or closes the preview when only one photo was left.
 */
package com.dorrera.wxy.base;

import android.annotation.TargetApi;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import com.dorrera.wxy.R;
import com.dorrera.wxy.util.DebouncedClickListener;
import com.dorrera.wxy.util.LogUtil;
import com.dorrera.wxy.util.PhotoListHolder;

/**
 * 用于图片预览
 */
public class PhotoPreviewViewPagerActivity extends BaseActivity implements android.support.v4.view.ViewPager.OnPageChangeListener {
    PhotoPreviewViewPagerNewAdapter mPhotoPreviewViewPagerNewAdapter;
    ViewPager mViewPager;
    /**
     * Zero-based index of the page on screen; it stays 0 if the intent carries no position.
     */
    int showPosition;

    private TextView tvTitle;


    public void doNegativeClick() {

    }

    public void doPositiveClick() {
        // urls and origPaths are parallel lists, so each delete removes the same index from both.
        // When only one photo is left, the preview closes instead of showing an empty pager.
        if (PhotoListHolder.urls.size() == 1) {
            PhotoListHolder.urls.remove(showPosition);
            PhotoListHolder.origPaths.remove(showPosition);
            finish();
        } else {
            PhotoListHolder.urls.remove(showPosition);
            PhotoListHolder.origPaths.remove(showPosition);
            mPhotoPreviewViewPagerNewAdapter.setUrls(PhotoListHolder.urls);
            // Stays on the same index when a later photo has slid into it, otherwise steps back
            // one. For example, deleting index 2 of three photos leaves a size of 2, so page 1 is
            // shown.
            if (showPosition <= PhotoListHolder.urls.size() - 1) {
                mViewPager.setCurrentItem(showPosition);
            } else {
                mViewPager.setCurrentItem(showPosition - 1);
            }
            LogUtil.debug(TAG, "showPosition = " + showPosition);
            LogUtil.debug(TAG, "showPosition = " + showPosition);
            LogUtil.debug(TAG, "BitmapUtil.origalpics.size() = " + PhotoListHolder.urls.size());
            tvTitle.setText("   " + (showPosition + 1) + " / " + PhotoListHolder.urls.size());
        }

    }

    /**
     * Finishes the activity when the view it is attached to is clicked.
     */
    DebouncedClickListener onClickEffectiveListener = new DebouncedClickListener() {
        @Override
        public void onClickEffective(View v) {
            finish();
        }
    };

    @TargetApi(Build.VERSION_CODES.ICE_CREAM_SANDWICH)
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_photo_preview_viewpager);
        mViewPager = (ViewPager) findViewById(R.id.photo_preview_viewpager);
        tvTitle = (TextView) findViewById(R.id.tvTitlebar_center);
        if (getIntent() != null) {
            if (getIntent().getBundleExtra("bundle") != null) {
                showPosition = getIntent().getBundleExtra("bundle").getInt("position");
            }
        }
        mPhotoPreviewViewPagerNewAdapter = new PhotoPreviewViewPagerNewAdapter(
                this,
                PhotoListHolder.urls
        );

        mViewPager.setAdapter(mPhotoPreviewViewPagerNewAdapter);
        mViewPager.setCurrentItem(showPosition);

        // The title is one-based, so position 0 of 4 photos reads "1 / 4".
        tvTitle.setText("   " + (showPosition + 1) + " / " + PhotoListHolder.urls.size());
        mViewPager.setOnPageChangeListener(this);


    }

    @Override
    public void onPageScrollStateChanged(int state) {


    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {


    }

    @Override
    public void onPageSelected(int position) {
        this.showPosition = position;
        tvTitle.setText("   " + (showPosition + 1) + " / " + PhotoListHolder.urls.size());
    }

}
