/*
 * The home screen. The AndroidAnnotations subclass IndexActivity_ binds the views and then calls
 * init, which wires the clicks, pull-to-refresh and the banner. The tiles and the search button
 * share one click listener that opens a screen by view id. The order list screens get their type
 * through MyApp.globalMap, and the search screen gets its key through MyApp. The three counters
 * come from getNewMessages, which runs on each onResume and on each pull to refresh.
 */
package com.dorrera.wxy.activity;

import android.content.Intent;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dorrera.wxy.R;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.dorrera.wxy.base.BaseActivity;
import com.dorrera.wxy.base.MyApp;
import com.dorrera.wxy.domain.NewMessages;
import com.dorrera.wxy.network.GsonRequest;
import com.dorrera.wxy.network.NonNullResponseListener;
import com.dorrera.wxy.network.RequestManager;
import com.dorrera.wxy.util.DebouncedClickListener;
import com.dorrera.wxy.util.StorefrontUtils;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.SystemService;
import org.androidannotations.annotations.ViewById;

import java.util.HashMap;

/**
 * 首页
 */
@EActivity(R.layout.activity_index)
public class IndexActivity extends BaseActivity {
    /**
     * These fields are package-private because the generated subclass assigns them directly; they
     * stay null until the views are bound.
     */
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

    /** The banner's pages. */
    private static final int[] BANNERS = {R.drawable.banner1, R.drawable.banner2, R.drawable.banner3};

    /**
     * One listener serves the seven clickable views wired in init and dispatches on the view id;
     * an id it does not list does nothing.
     */
    DebouncedClickListener onClickEffectiveListener = new DebouncedClickListener() {
        @Override
        public void onClickEffective(View v) {
            switch (v.getId()) {
                case R.id.ll_index_djs:
                    openOrderList(3);
                    break;
                case R.id.ll_index_yjs:
                    openOrderList(6);
                    break;
                case R.id.ll_index_wwdx:
                    openOrderList(11);
                    break;
                case R.id.ll_index_zd:
                    openOrderList(7);
                    break;
                case R.id.ll_index_jdcx:
                    // The key is removed so that the screen opened next does not find a type left
                    // by an earlier openOrderList.
                    MyApp.globalMap.remove("orderType");
                    startActivity(new Intent(activity, ProgressQueryList2Activity_.class));
                    break;
                case R.id.ll_index_settings:
                    startActivity(new Intent(activity, SettingsActivity_.class));
                    break;
                case R.id.tv_search:
                    // The trimmed key travels through MyApp and not through the Intent, which
                    // carries no extras.
                    MyApp.getInstance().setIndexSearchKey(etSearch.getText().toString().trim());
                    startActivity(new Intent(activity, SearchResultMainActivity_.class));
                    break;
                default:
                    break;
            }
        }
    };

    /**
     * The order list reads its type (an Integer) from MyApp.globalMap.
     */
    private void openOrderList(int orderType) {
        MyApp.globalMap.put("orderType", orderType);
        startActivity(new Intent(activity, OrderListActivity_.class));
    }

    /**
     * Runs once the views are bound, before the first onResume; fortest runs last, so the hook
     * sees a fully wired screen.
     */
    @AfterViews
    void init() {
        llIndexDjs.setOnClickListener(onClickEffectiveListener);
        llIndexYjs.setOnClickListener(onClickEffectiveListener);
        llIndexWwdx.setOnClickListener(onClickEffectiveListener);
        llIndexZd.setOnClickListener(onClickEffectiveListener);
        llIndexJdcx.setOnClickListener(onClickEffectiveListener);
        llIndexSettings.setOnClickListener(onClickEffectiveListener);
        tvSearch.setOnClickListener(onClickEffectiveListener);
        swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                getNewMessages();
            }
        });
        initBanner();
        fortest();
    }

    /**
     * The counters change as orders are handled elsewhere, so they are fetched on every return.
     */
    @Override
    protected void onResume() {
        super.onResume();
        getNewMessages();
    }

    /**
     * Posts method=newmessage with the common parameters, tagged with TAG; PollingService sends
     * the same request. The success path and the error path both stop the refresh spinner, which
     * does no harm when no pull started the call.
     */
    private void getNewMessages() {
        RequestManager.getInstance(activity).addToRequestQueueWithTag(new GsonRequest<NewMessages>(NewMessages.class,
                new NonNullResponseListener<NewMessages>() {
                    @Override
                    protected void onResponseMy(NewMessages messages) {
                        swipeRefreshLayout.setRefreshing(false);
                        // Status "1" means the counts are valid; any other status is shown as a
                        // fetch error, and the counters keep their old text.
                        if ("1".equals(messages.getStatus())) {
                            tvIndexDjsNum.setText(messages.getWx_dj());
                            tvIndexYjsNum.setText(messages.getWx_jx());
                            tvIndexWwdxNum.setText(messages.getWx_ww());
                        } else {
                            StorefrontUtils.showFetchError(messages.getStatus());
                        }
                    }
                }, new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        swipeRefreshLayout.setRefreshing(false);
                        // The shared listener logs the error, closes any progress dialog and shows
                        // a toast.
                        RequestManager.getInstance(activity).getErrorListener().onErrorResponse(error);
                    }
                }) {
            @Override
            protected HashMap<String, String> getParams() {
                HashMap<String, String> params = StorefrontUtils.buildCommonParams();
                params.put("method", "newmessage");
                return params;
            }
        }, TAG);
    }

    /**
     * Pages the banner images; a grey dot stands for each page and the red one follows the page
     * shown.
     */
    private void initBanner() {
        // The dot size, the gap and the red dot's step all derive from 16 dp in pixels. Example at
        // density 2: dotSpacing is 32, so each grey dot is 16 × 16 px with a 16 px right margin,
        // and the dots start 32 px apart.
        final int dotSpacing = (int) (16 * getResources().getDisplayMetrics().density);
        for (int i = 0; i < BANNERS.length; i++) {
            View dot = new View(activity);
            dot.setBackgroundResource(R.drawable.point_gray);
            LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(dotSpacing / 2, dotSpacing / 2);
            lp.rightMargin = dotSpacing / 2;
            llPointGroup.addView(dot, lp);
        }
        viewPager.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                return BANNERS.length;
            }

            @Override
            public boolean isViewFromObject(View view, Object object) {
                // instantiateItem returns the ImageView itself as the page key, so identity is the
                // test.
                return view == object;
            }

            @Override
            public Object instantiateItem(ViewGroup container, int position) {
                ImageView image = new ImageView(activity);
                image.setScaleType(ImageView.ScaleType.FIT_XY);
                image.setImageResource(BANNERS[position]);
                container.addView(image);
                return image;
            }

            @Override
            public void destroyItem(ViewGroup container, int position, Object object) {
                // ViewPager keeps only the pages near the current one; a removed page is rebuilt
                // by instantiateItem when it is shown again.
                container.removeView((View) object);
            }
        });
        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                // The cast requires viewRedPoint to sit in a RelativeLayout. Example: with
                // dotSpacing 32 and page 1 scrolled halfway, leftMargin is 32 × 1.5 = 48 px,
                // midway between the second and third grey dots.
                RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) viewRedPoint.getLayoutParams();
                lp.leftMargin = (int) (dotSpacing * (position + positionOffset));
                viewRedPoint.setLayoutParams(lp);
            }
        });
    }
}
