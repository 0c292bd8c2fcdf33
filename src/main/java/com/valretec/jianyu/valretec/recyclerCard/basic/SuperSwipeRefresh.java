/*
 * Pull-to-refresh and scroll-driven paging for one MaterialListView. setView must run first: it
 * builds the footer card and installs the scroll listener that forwards events to OnScroll and
 * checks for paging. Each request is closed with update, and each success is reported to
 * updateSwipeRefreshSuccess, which moves page and decides whether paging stays on. Paging never
 * starts during a refresh, and isLoadingMore allows one load-more at a time.
 */
package com.valretec.jianyu.valretec.recyclerCard.basic;

import android.app.Activity;
import android.content.Context;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.util.AttributeSet;

import com.valretec.jianyu.valretec.recyclerCard.card.RecycleViewLoadMoreCard;

/**
 * 包住一个 MaterialListView 的下拉刷新和上拉加载更多。
 * 分页：getPage() 是下一次要请求的页；请求成功后页数前进，回来的条数不足一页时关掉加载更多；刷新从第 1 页重新开始。
 */
public class SuperSwipeRefresh extends SwipeRefreshLayout {

    private MaterialListView listView;
    private OnLoadMoreListener onLoadMoreListener;
    private OnRefreshReceyerListener onRefreshReceyerListener;
    private OnScroll onScroll;
    private RecycleViewLoadMoreCard loadMoreCard;
    private int page = 1;
    private int pageSize = 10;
    /**
     * Off until a success reports a full page or setEnableLoadMore turns it on.
     */
    private boolean enableLoadMore;
    /**
     * Cleared only by update(true); while set, scroll events cannot start another load-more.
     */
    private boolean isLoadingMore;

    public SuperSwipeRefresh(Context context) {
        this(context, null);
    }

    public SuperSwipeRefresh(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh() {
                if (onRefreshReceyerListener != null) {
                    onRefreshReceyerListener.Refresh(listView);
                } else {
                    // With no listener nothing would call update(false), so the spinner stops at
                    // once.
                    setRefreshing(false);
                }
            }
        });
    }

    public void setView(Activity activity, MaterialListView materialListView) {
        listView = materialListView;
        // The same footer instance is added and removed each time; Card keeps Object equality, so
        // remove() finds this exact card.
        loadMoreCard = new RecycleViewLoadMoreCard(activity);
        listView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                if (onScroll != null) onScroll.onScrollStateChanged(recyclerView, newState);
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                if (onScroll != null) onScroll.onScrolled(recyclerView, dx, dy);
                // Only positive dy, with content moving toward the end, can trigger paging.
                if (dy > 0) checkLoadMore();
            }
        });
    }

    /**
     * 向上滑到最后一张卡片露出来时加载下一页，并在列表底部显示加载中的卡片。
     */
    private void checkLoadMore() {
        if (!enableLoadMore || isLoadingMore || isRefreshing() || onLoadMoreListener == null) return;
        RecyclerView.LayoutManager manager = listView.getLayoutManager();
        int itemCount = manager.getItemCount();
        int last = -1;
        if (manager instanceof StaggeredGridLayoutManager) {
            // There is one last position per span and the largest wins, e.g. spans ending at 8 and
            // 9 give 9.
            for (int position : ((StaggeredGridLayoutManager) manager).findLastVisibleItemPositions(null)) {
                last = Math.max(last, position);
            }
        } else if (manager instanceof LinearLayoutManager) {
            last = ((LinearLayoutManager) manager).findLastVisibleItemPosition();
        }
        // With 10 items, last must reach 9; an empty list never pages.
        if (itemCount == 0 || last < itemCount - 1) return;
        isLoadingMore = true;
        onLoadMoreListener.loadMore(itemCount, last);
        // 请求发出后才加上底部卡片，MOKhttpUtils 记下的请求前条数不含它
        listView.post(new Runnable() {
            @Override
            public void run() {
                // If update(true) ran before this task, isLoadingMore is already false and the
                // footer is not added, so it cannot stay behind.
                if (isLoadingMore) listView.add(loadMoreCard);
            }
        });
    }

    /**
     * 请求结束（成功或失败）：收起刷新圈或底部的加载卡片。
     */
    public void update(boolean isLoadMore) {
        if (isLoadMore) {
            isLoadingMore = false;
            listView.remove(loadMoreCard);
        } else {
            setRefreshing(false);
        }
    }

    /**
     * count 为这次请求新增的卡片数。刷新时列表已被整个替换，按列表现有的卡片数算。
     */
    public void updateSwipeRefreshSuccess(int count, boolean isLoadMore, String note) {
        if (!isLoadMore) {
            page = 1;
            count = listView.getAdapter().getItemCount();
        }
        // With pageSize 10, a refresh leaving 10 cards gives page 2 with paging on; a later load
        // of 4 gives page 3 with paging off; 0 new cards leaves page as it is.
        if (count > 0) page++;
        enableLoadMore = count >= pageSize;
    }

    public void setLoading(boolean loading) {
        setRefreshing(loading);
    }

    @Override
    public boolean canChildScrollUp() {
        // The pull starts only when the list is at its top; before setView the default check
        // applies.
        return listView != null ? listView.canScrollVertically(-1) : super.canChildScrollUp();
    }

    public int getPage() {
        return page;
    }

    public void setPage(int page) {
        this.page = page;
    }

    public void setPageSize(int pageSize) {
        this.pageSize = pageSize;
    }

    public boolean isEnableLoadMore() {
        return enableLoadMore;
    }

    public void setEnableLoadMore(boolean enableLoadMore) {
        this.enableLoadMore = enableLoadMore;
    }

    public void setOnLoadMoreListener(OnLoadMoreListener onLoadMoreListener) {
        this.onLoadMoreListener = onLoadMoreListener;
    }

    public void setOnRefreshReceyerListener(OnRefreshReceyerListener onRefreshReceyerListener) {
        this.onRefreshReceyerListener = onRefreshReceyerListener;
    }

    public void setOnScroll(OnScroll onScroll) {
        this.onScroll = onScroll;
    }

    public interface OnLoadMoreListener {
        /**
         * itemsCount is counted before the footer card is added.
         */
        void loadMore(int itemsCount, int maxLastVisiblePosition);
    }

    public interface OnRefreshReceyerListener {
        void Refresh(MaterialListView recyclerView);
    }

    public interface OnScroll {
        void onScrollStateChanged(RecyclerView recyclerView, int newState);

        void onScrolled(RecyclerView recyclerView, int dx, int dy);
    }
}
