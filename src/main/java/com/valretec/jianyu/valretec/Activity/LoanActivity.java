/*
 * Shows a screen with a single loan card in a list under the layout's own top bar, in place of the
 * base activity's bar. The back image closes the screen, and the right image opens chat through
 * selectChat from the base activity.
 */
package com.valretec.jianyu.valretec.Activity;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.valretec.jianyu.valretec.R;
import com.valretec.jianyu.valretec.recyclerCard.basic.MaterialListView;
import com.valretec.jianyu.valretec.recyclerCard.card.Loan.LoanCard;

/**
 * 装修贷
 */
public class LoanActivity extends BaseActivity implements View.OnClickListener {


    public static final int REQUECT_CODE_SDCARD = 2;
    private MaterialListView materialListView;


    private RelativeLayout topBar;
    private ImageView leftimg;
    private ImageView rightimg;
    private TextView title;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentViewFor720_1280(R.layout.activity_default);

        initView();

    }

    private void initView() {
        // The base top bar is hidden; the bar with id top_bar in this layout is used instead.
        getTopBar().setVisibility(View.GONE);
        materialListView = (MaterialListView) findViewById(R.id.material_listview);

        initTopBar();
        addListener();
        LoanCard loanCard = new LoanCard(this);
        materialListView.add(loanCard);

    }

    private void initTopBar() {

        topBar = (RelativeLayout) findViewById(R.id.top_bar);
        leftimg = (ImageView) findViewById(R.id.leftimg);
        title = (TextView) findViewById(R.id.title);
        rightimg = (ImageView) findViewById(R.id.rightimg);

        title.setText("装修贷");
        topBar.setBackgroundColor(getResources().getColor(R.color.black_33000000_0_2));
    }

    private void addListener() {
        leftimg.setOnClickListener(this);
        // The title has no case in onClick, so a tap on it reaches only the base class handler.
        title.setOnClickListener(this);
        rightimg.setOnClickListener(this);
    }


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
