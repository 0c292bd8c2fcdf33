/*
 * Shows the decoration-loan screen: one request made on create says whether the user has applied,
 * and refresh builds the list from the answer. With no application it shows a single NotLoanCard.
 * Otherwise it retitles the screen, shows a background image and the button, and lists one
 * progress card per application step under a transparent spacer. The base top bar is hidden and
 * the layout's own bar is used instead: its back image closes the screen, and the button and right
 * image open the chat.
 */
package com.valretec.jianyu.valretec.Activity;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.valretec.jianyu.valretec.Application.App;
import com.valretec.jianyu.valretec.Beans.MyLoadBean;
import com.valretec.jianyu.valretec.R;
import com.valretec.jianyu.valretec.Utils.AbViewUtil;
import com.valretec.jianyu.valretec.okhttpUtils.IBaseResponse;
import com.valretec.jianyu.valretec.okhttpUtils.IBaseResponseCallBack;
import com.valretec.jianyu.valretec.okhttpUtils.MOKhttpUtils;
import com.valretec.jianyu.valretec.recyclerCard.basic.MaterialListView;
import com.valretec.jianyu.valretec.recyclerCard.card.AlphaCard;
import com.valretec.jianyu.valretec.recyclerCard.card.Loan.LoanProgressCard;
import com.valretec.jianyu.valretec.recyclerCard.card.Loan.NotLoanCard;

import java.util.HashMap;

import okhttp3.Call;

public class MyLoanActivity extends BaseActivity implements View.OnClickListener {
    public static final int REQUECT_CODE_SDCARD = 2;

    private RelativeLayout topBar;
    private ImageView leftimg;
    private TextView title;
    private ImageView rightimg;
    private MaterialListView materialListView;
    private Button button;
    private ImageView imageView_bg;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentViewFor720_1280(R.layout.activity_my_loan);
        initView();
        getData();
    }

    private void initView() {
        // The inherited top bar is hidden because initTopBar wires the layout's own top_bar,
        // leftimg, title and rightimg views.
        getTopBar().setVisibility(View.GONE);
        materialListView = (MaterialListView) findViewById(R.id.material_listview);
        button = (Button) findViewById(R.id.button);
        imageView_bg = (ImageView) findViewById(R.id.imageView_bg);
        button.setOnClickListener(this);
        initTopBar();
        addListener();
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
        // title gets the listener, but onClick has no case for it, so its clicks only reach
        // super.onClick.
        title.setOnClickListener(this);
        rightimg.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.leftimg:
                this.finish();
                break;
            case R.id.button:
                selectChat();
                break;
            case R.id.rightimg:
                selectChat();
                break;
        }
    }

    private void getData() {
        // Sends an empty parameter map. No swipe widget is passed, only the list view.
        MOKhttpUtils.getInstance().doGet(this, null, materialListView, false, "http://api.example/do?g=api&m=member&a=my-loan", new HashMap<String, String>(), null, new IBaseResponseCallBack() {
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
                MyLoadBean myLoadBean = JSON.parseObject(response.getData(), MyLoadBean.class);
                refresh(myLoadBean);
            }
        });
    }

    private void refresh(MyLoadBean myLoadBean) {
        // An is_apply of 0 shows the not-applied card; any other value takes the progress branch.
        if (myLoadBean.getIs_apply() == 0) {
            NotLoanCard notLoanCard = new NotLoanCard(this);
            materialListView.add(notLoanCard);
        } else {
            title.setText("申请进度");
            App.displayImageHttpOrFile("res:///" + R.mipmap.bg_my_loan, imageView_bg);
            button.setVisibility(View.VISIBLE);
            AlphaCard alphaCard = new AlphaCard(this);
            // The transparent spacer of 140, scaled with AbViewUtil.scaleValue, pushes the first
            // step card below the top area.
            alphaCard.setItemHeight(AbViewUtil.scaleValue(this, 140));
            alphaCard.setColor(R.color.transparent);
            materialListView.add(alphaCard);
            for (int i = 0; i < myLoadBean.getStep().size(); i++) {
                LoanProgressCard loanProgressCard = new LoanProgressCard(this);
                loanProgressCard.setStepBean(myLoadBean.getStep().get(i));
                // Only the final step gets setNeedView(false). With 3 steps, indices 0 and 1 keep
                // the default and index 2 (size - 1) is switched off.
                if (i == (myLoadBean.getStep().size() - 1))
                    loanProgressCard.setNeedView(false);
                materialListView.add(loanProgressCard);
            }
        }
    }
}
