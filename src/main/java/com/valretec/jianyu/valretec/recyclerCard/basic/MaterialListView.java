/*
 * RecyclerView that creates its own MaterialListAdapter in every constructor, so add, remove and
 * clear forward straight to it. It also tracks a running vertical scroll offset, reset to zero
 * whenever the list reaches its top.
 */
package com.valretec.jianyu.valretec.recyclerCard.basic;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;

import com.valretec.jianyu.valretec.recyclerCard.card.Card;

/**
 * 卡片列表：自带 MaterialListAdapter 和竖直的 LinearLayoutManager（调用方可以换掉布局管理器）。
 */
public class MaterialListView extends RecyclerView {

    private MaterialListAdapter adapter;
    private boolean isTwoMaterialListView;
    private int scrollYDistance;

    public MaterialListView(Context context) {
        super(context);
        init(context);
    }

    public MaterialListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public MaterialListView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(context);
    }

    private void init(Context context) {
        adapter = new MaterialListAdapter(context);
        // Set before setAdapter; SuperSwipeRefresh's paging check reads last visible positions
        // only from linear and staggered grid managers.
        setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false));
        setAdapter(adapter);
    }

    public void add(Card card) {
        adapter.add(card);
    }

    public void remove(Card card) {
        adapter.remove(card);
    }

    public void clear() {
        adapter.clear();
    }

    /**
     * false 关掉卡片出现时的渐显动画（嵌套的宫格、筛选列表）。
     */
    public void setIsNeedAdapterAnim(boolean isNeedAdapterAnim) {
        adapter.setIsNeedAnim(isNeedAdapterAnim);
    }

    public void setTwoMaterialListView(boolean isTwoMaterialListView) {
        this.isTwoMaterialListView = isTwoMaterialListView;
    }

    /**
     * 竖直方向累计滚动的距离（px），回到顶部时为 0。
     */
    public int getScollYDistance() {
        return scrollYDistance;
    }

    @Override
    public void onScrolled(int dx, int dy) {
        super.onScrolled(dx, dy);
        // Adds each dy while content remains above; reaching the top resets it to 0, e.g. +300
        // then -200 gives 100, and a fling back to the top gives 0.
        scrollYDistance = canScrollVertically(-1) ? scrollYDistance + dy : 0;
    }
}
