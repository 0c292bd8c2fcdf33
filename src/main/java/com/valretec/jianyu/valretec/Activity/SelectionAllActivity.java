/*
 * Shows a two-pane category browser: categories in one list, and details for the selected category
 * in the other. getData fetches all the data once, and refresh adds one selectable card per
 * category. The detail list is filled for the first category, then rebuilt whenever a category
 * card is pressed. Each time, the detail list holds a classification card for that category
 * followed by a recommendation card built from the same brand list.
 */
package com.valretec.jianyu.valretec.Activity;

import android.os.Bundle;
import android.view.View;

import com.alibaba.fastjson.JSON;
import com.valretec.jianyu.valretec.Application.App;
import com.valretec.jianyu.valretec.Beans.SelectionAllBean;
import com.valretec.jianyu.valretec.R;
import com.valretec.jianyu.valretec.okhttpUtils.IBaseResponse;
import com.valretec.jianyu.valretec.okhttpUtils.IBaseResponseCallBack;
import com.valretec.jianyu.valretec.okhttpUtils.MOKhttpUtils;
import com.valretec.jianyu.valretec.recyclerCard.basic.MaterialListAdapter;
import com.valretec.jianyu.valretec.recyclerCard.basic.MaterialListView;
import com.valretec.jianyu.valretec.recyclerCard.basic.OnButtonPressListener;
import com.valretec.jianyu.valretec.recyclerCard.card.Card;
import com.valretec.jianyu.valretec.recyclerCard.card.Selection.SelectionClassificationCard;
import com.valretec.jianyu.valretec.recyclerCard.card.Selection.SelectionRecommendCard;
import com.valretec.jianyu.valretec.recyclerCard.card.Selection.SelectionSelectItemCard;

import java.util.HashMap;

import okhttp3.Call;

public class SelectionAllActivity extends BaseActivity implements View.OnClickListener {
    /**
     * Category list; every card added to it is a SelectionSelectItemCard, which the click
     * handler's casts rely on.
     */
    private MaterialListView listView_select;
    /**
     * Detail pane; it is cleared and refilled on each category change.
     */
    private MaterialListView listView_select_data;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentViewFor720_1280(R.layout.activity_all_selection);
        initView();
    }

    private void initView() {
        listView_select = (MaterialListView) findViewById(R.id.listView_select);
        listView_select_data= (MaterialListView) findViewById(R.id.listView_data);
        listView_select.setIsNeedAdapterAnim(false);
        initTopBar();
        addListener();
        getData();
        setRightImg(View.VISIBLE, R.mipmap.service);
    }

    @Override
    public void doClickRightImg() {
        super.doClickRightImg();
        call();
    }

    /**
     * Loads all data with no parameters; a failure shows a toast and leaves both lists empty.
     */
    private void getData() {
        MOKhttpUtils.getInstance().doGet(SelectionAllActivity.this, null, listView_select, false, "http://api.shop.example/do?g=api&m=product&a=all",
                new HashMap(), null, new IBaseResponseCallBack() {
                    @Override
                    public void onFail(IBaseResponse iBaseResponse) {
                        App.showToast(iBaseResponse.getMsg());
                    }

                    @Override
                    public void onError(Call call, Exception e, int id) {
                        App.showToast("请求数据失败");
                    }

                    @Override
                    public void onResponse(IBaseResponse response, int id) {
                        SelectionAllBean selectionAllBean= JSON.parseObject(response.getData(),SelectionAllBean.class);
                        refresh(selectionAllBean);
                    }
                });
    }

    /**
     * The bean is final so each click listener can reuse its brand list. An empty category list
     * adds no cards and leaves the detail pane empty.
     */
    private void refresh(final SelectionAllBean selectionAllBean) {
        for(int i = 0 ; i<selectionAllBean.getCategory().size() ; i++){
            final SelectionSelectItemCard selectionSelectItemCard=new SelectionSelectItemCard(SelectionAllActivity.this);
            selectionSelectItemCard.setCategoryBean(selectionAllBean.getCategory().get(i));
            // The first category starts selected so that it matches the detail pane filled at i ==
            // 0 below.
            if(i==0)
                selectionSelectItemCard.setSelect(true);
            selectionSelectItemCard.setOnNormalButtonPressedListener(new OnButtonPressListener() {
                @Override
                public void onButtonPressedListener(View view, Card card) {
                    // Clears the selection on every category card before marking the pressed one,
                    // so only one stays selected.
                    for(int i=0;i<((MaterialListAdapter)listView_select.getAdapter()).getAllList().size();i++){
                        SelectionSelectItemCard selectionSelectItemCard1=(SelectionSelectItemCard)((MaterialListAdapter)listView_select.getAdapter()).getCard(i);
                        selectionSelectItemCard1.setSelect(false);
                    }
                    ((SelectionSelectItemCard)card).setSelect(true);
                    SelectionAllBean.CategoryBean categoryBean=((SelectionSelectItemCard)card).getCategoryBean();
                    SelectionClassificationCard selectionClassificationCard=new SelectionClassificationCard(SelectionAllActivity.this);
                    selectionClassificationCard.setCategoryBean(categoryBean);
                    listView_select_data.clear();
                    listView_select_data.add(selectionClassificationCard);
                    SelectionRecommendCard selectionRecommendCard=new SelectionRecommendCard(SelectionAllActivity.this);
                    // The same brand list is shown for every category.
                    selectionRecommendCard.setBrandBeen(selectionAllBean.getBrand());
                    listView_select_data.add(selectionRecommendCard);
                    // Returns the rebuilt detail pane to its top.
                    listView_select_data.scrollToPosition(0);
                    // Redraws the category list so the changed selection states show.
                    listView_select.getAdapter().notifyDataSetChanged();
                }
            });
            listView_select.add(selectionSelectItemCard);
            // Fills the detail pane for the first category without a press, the same way the click
            // handler does.
            if(i==0){
                SelectionAllBean.CategoryBean categoryBean=selectionAllBean.getCategory().get(0);
                SelectionClassificationCard selectionClassificationCard=new SelectionClassificationCard(SelectionAllActivity.this);
                selectionClassificationCard.setCategoryBean(categoryBean);
                listView_select_data.clear();
                listView_select_data.add(selectionClassificationCard);
                SelectionRecommendCard selectionRecommendCard=new SelectionRecommendCard(SelectionAllActivity.this);
                selectionRecommendCard.setBrandBeen(selectionAllBean.getBrand());
                listView_select_data.add(selectionRecommendCard);
            }


        }
    }

    private void initTopBar() {
        setTopTitle("家装主材");
    }

    private void addListener() {
    }

    /**
     * The left image closes the screen and the right image opens the chat selection; other views
     * only reach the base handler.
     */
    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.leftimg:
                finish();
                break;
            case R.id.rightimg:
                selectChat();
                break;
        }
    }
}
