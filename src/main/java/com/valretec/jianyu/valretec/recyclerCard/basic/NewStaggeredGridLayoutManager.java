/*
 * StaggeredGridLayoutManager whose layout pass catches index-out-of-range errors and prints the
 * trace, so that pass ends early instead of crashing the app.
 */
package com.valretec.jianyu.valretec.recyclerCard.basic;

import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;

/**
 * 瀑布流布局；列表数据在布局过程中被替换时，RecyclerView 会抛出越界异常，这里忽略掉。
 */
public class NewStaggeredGridLayoutManager extends StaggeredGridLayoutManager {

    public NewStaggeredGridLayoutManager(int spanCount, int orientation) {
        super(spanCount, orientation);
    }

    @Override
    public void onLayoutChildren(RecyclerView.Recycler recycler, RecyclerView.State state) {
        try {
            super.onLayoutChildren(recycler, state);
        } catch (IndexOutOfBoundsException e) {
            e.printStackTrace();
        }
    }
}
