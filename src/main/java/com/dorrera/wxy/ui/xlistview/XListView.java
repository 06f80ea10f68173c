/*
 * Pull-to-refresh resizes the header content's height from touch moves; releasing past
 * REFRESH_HEIGHT calls onRefresh and keeps the header open until stopRefresh. A footer tap, or
 * scrolling to rest with the footer in view, calls onLoadMore once and blocks further loads until
 * stopLoadMore. The refreshing and loading flags are cleared only by those stop methods, so the
 * screen must call them when each request ends.
 */
package com.dorrera.wxy.ui.xlistview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.dorrera.wxy.R;

/**
 * A ListView with a header that refreshes when pulled down and a footer that loads the next page
 * when tapped or scrolled to. The header is the list's first row.
 */
public class XListView extends ListView implements AbsListView.OnScrollListener {
    /** How far the header must be pulled, in pixels, to refresh. */
    private static final int REFRESH_HEIGHT = 60;

    private final View headerContent;
    private final TextView headerHint;
    private final ProgressBar headerProgress;
    private final View footerContent;
    private final TextView footerHint;
    private final ProgressBar footerProgress;
    private OnXListViewListener listener;
    private boolean pullRefreshEnable = true;
    private boolean pullLoadEnable;
    private boolean refreshing;
    private boolean loading;
    private float lastY = -1;

    public XListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater inflater = LayoutInflater.from(context);
        LinearLayout header = (LinearLayout) inflater.inflate(R.layout.xlistview_header, this, false);
        headerContent = header.findViewById(R.id.xlistview_header_content);
        headerHint = (TextView) header.findViewById(R.id.xlistview_header_hint_textview);
        headerProgress = (ProgressBar) header.findViewById(R.id.xlistview_header_progressbar);
        addHeaderView(header, null, false);
        // Sets the header content to a pixel height of 0, so the pull math in onTouchEvent reads a
        // real height from its layout params.
        setHeaderHeight(0);

        LinearLayout footer = (LinearLayout) inflater.inflate(R.layout.xlistview_footer, this, false);
        footerContent = footer.findViewById(R.id.xlistview_footer_content);
        footerHint = (TextView) footer.findViewById(R.id.xlistview_footer_hint_textview);
        footerProgress = (ProgressBar) footer.findViewById(R.id.xlistview_footer_progressbar);
        footerContent.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                startLoadMore();
            }
        });
        addFooterView(footer, null, false);
        // The footer row stays in the list, but its content is hidden until
        // setPullLoadEnable(true) or showNoData(true).
        footerContent.setVisibility(GONE);
        setOnScrollListener(this);
    }

    public void setXListViewListener(OnXListViewListener listener) {
        this.listener = listener;
    }

    public void setPullRefreshEnable(boolean enable) {
        pullRefreshEnable = enable;
    }

    public void setPullLoadEnable(boolean enable) {
        pullLoadEnable = enable;
        footerContent.setVisibility(enable ? VISIBLE : GONE);
        footerHint.setText("查看更多");
    }

    /**
     * Shows in the footer that there is nothing more to load.
     */
    public void showNoData(boolean show) {
        // Only the footer's look changes; a tap or scroll still starts a load while pullLoadEnable
        // is true.
        footerContent.setVisibility(show ? VISIBLE : GONE);
        footerHint.setText("没有更多数据了");
        footerProgress.setVisibility(GONE);
    }

    public void stopRefresh() {
        refreshing = false;
        headerProgress.setVisibility(GONE);
        setHeaderHeight(0);
    }

    public void stopLoadMore() {
        loading = false;
        footerProgress.setVisibility(GONE);
    }

    private void startLoadMore() {
        // One load at a time, and only when enabled and a listener is set.
        if (pullLoadEnable && !loading && listener != null) {
            loading = true;
            footerHint.setText("正在加载...");
            footerProgress.setVisibility(VISIBLE);
            listener.onLoadMore();
        }
    }

    private void setHeaderHeight(int height) {
        ViewGroup.LayoutParams lp = headerContent.getLayoutParams();
        // Negative heights from an upward drag are clamped to 0; the hint compares the unclamped
        // value and switches to the release text above 60 px.
        lp.height = Math.max(height, 0);
        headerContent.setLayoutParams(lp);
        headerHint.setText(height > REFRESH_HEIGHT ? "松开刷新数据" : "下拉刷新");
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                lastY = ev.getRawY();
                break;
            case MotionEvent.ACTION_MOVE:
                float deltaY = ev.getRawY() - lastY;
                lastY = ev.getRawY();
                int height = headerContent.getLayoutParams().height;
                // Pulls only with the header row at the top and either a downward move or an
                // already open header, so an upward move closes the header before the list
                // scrolls.
                if (pullRefreshEnable && !refreshing && getFirstVisiblePosition() == 0 && (deltaY > 0 || height > 0)) {
                    // Damped: a 90 px drag opens the header 50 px, and moves under 1.8 px add
                    // nothing after the int cast. Returning true keeps ListView from scrolling
                    // under the pull.
                    setHeaderHeight(height + (int) (deltaY / 1.8f));
                    return true;
                }
                break;
            default:
                // Any action other than down or move, chiefly up and cancel, ends a pull: past
                // REFRESH_HEIGHT it starts a refresh with the header left open, otherwise the
                // header closes unless a refresh is running.
                if (headerContent.getLayoutParams().height > REFRESH_HEIGHT && pullRefreshEnable && !refreshing
                        && listener != null) {
                    refreshing = true;
                    headerHint.setText("正在刷新...");
                    headerProgress.setVisibility(VISIBLE);
                    listener.onRefresh();
                } else if (!refreshing) {
                    setHeaderHeight(0);
                }
                break;
        }
        return super.onTouchEvent(ev);
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
        // getCount includes the header and footer rows, so this fires when the list comes to rest
        // with the footer in view.
        if (scrollState == SCROLL_STATE_IDLE && getLastVisiblePosition() == getCount() - 1) {
            startLoadMore();
        }
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
    }
}
