/*
 * Shows the user's points through a single IntegralCard in the list view, with the service icon in
 * the top bar opening the chat selector.
 */
package com.valretec.jianyu.valretec.Activity;

import android.os.Bundle;
import android.view.View;

import com.valretec.jianyu.valretec.R;
import com.valretec.jianyu.valretec.recyclerCard.basic.MaterialListView;
import com.valretec.jianyu.valretec.recyclerCard.card.User.IntegralCard;

/**
 * 我的积分：IntegralCard 显示缓存的 UserIndexBean 积分
 */
public class IntegralActivity extends BaseActivity implements View.OnClickListener {

    private MaterialListView material_listview;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentViewFor720_1280(R.layout.activity_integral);
        setTopTitle("我的积分");
        setRightImg(View.VISIBLE, R.mipmap.service);
        material_listview = (MaterialListView) findViewById(R.id.material_listview);
        material_listview.add(new IntegralCard(this));
    }

    @Override
    public void doClickRightImg() {
        // The base handling runs first, then selectChat() is called.
        super.doClickRightImg();
        selectChat();
    }
}
