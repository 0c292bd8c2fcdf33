/*
 * Turns a list of Card objects into RecyclerView rows. Each card's layout id is the view type, so
 * onCreateViewHolder inflates that id directly and onBindViewHolder passes the card to the
 * CardItemView root. MaterialListView calls the package-private add, remove and clear, and each
 * fires the matching change notification. A fade-in plays once per position as new rows appear
 * lower down.
 */
package com.valretec.jianyu.valretec.recyclerCard.basic;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AlphaAnimation;

import com.valretec.jianyu.valretec.Utils.AbViewUtil;
import com.valretec.jianyu.valretec.recyclerCard.card.Card;

import java.util.ArrayList;
import java.util.List;

/**
 * 视图类型就是 card.getLayout()：按它加载布局（根元素为卡片的 CardItemView），绑定时调用 build(card)。
 */
public class MaterialListAdapter extends RecyclerView.Adapter<MaterialListAdapter.ViewHolder> {

    /**
     * 为真时，新加载的卡片按 720x1280 的设计尺寸缩放（BaseActivity 按 isUsePx 设置）。
     */
    public static boolean isNeedSacleItem = false;

    private final Context context;
    private final List<Card> cards = new ArrayList<>();
    private boolean isNeedAnim = true;
    /**
     * Highest position that has faded in; -1 lets position 0 animate, and only clear() resets it.
     */
    private int lastAnimPosition = -1;

    public MaterialListAdapter(Context context) {
        this.context = context;
    }

    @Override
    public int getItemViewType(int position) {
        return cards.get(position).getLayout();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(viewType, parent, false);
        // Scaling walks a ViewGroup; a root that is a plain View keeps its layout sizes.
        if (isNeedSacleItem && view instanceof ViewGroup) {
            AbViewUtil.scaleContentView((ViewGroup) view);
        }
        return new ViewHolder(view);
    }

    /**
     * The cast assumes each card layout's root is a CardItemView; any other root throws
     * ClassCastException on bind.
     */
    @SuppressWarnings("unchecked")
    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        ((CardItemView<Card>) holder.itemView).build(cards.get(position));
        // Rows at positions up to lastAnimPosition skip the fade when rebound, e.g. when scrolling
        // back up.
        if (isNeedAnim && position > lastAnimPosition) {
            AlphaAnimation animation = new AlphaAnimation(0f, 1f);
            animation.setDuration(300);
            holder.itemView.startAnimation(animation);
            lastAnimPosition = position;
        }
    }

    @Override
    public int getItemCount() {
        return cards.size();
    }

    public List<Card> getAllList() {
        return cards;
    }

    public Card getCard(int position) {
        return cards.get(position);
    }

    void add(Card card) {
        cards.add(card);
        // Cards only append, so the new index is size minus one, e.g. 4 when the size becomes 5.
        notifyItemInserted(cards.size() - 1);
    }

    void remove(Card card) {
        int position = cards.indexOf(card);
        if (position >= 0) {
            cards.remove(position);
            notifyItemRemoved(position);
        }
    }

    void clear() {
        cards.clear();
        lastAnimPosition = -1;
        notifyDataSetChanged();
    }

    void setIsNeedAnim(boolean isNeedAnim) {
        this.isNeedAnim = isNeedAnim;
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        ViewHolder(View itemView) {
            super(itemView);
        }
    }
}
