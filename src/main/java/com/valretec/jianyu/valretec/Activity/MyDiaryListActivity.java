/*
 * Shows the user's diary entries as cards in a MaterialListView, wrapped by a SuperSwipeRefresh
 * that supplies pull-to-refresh and paging. Every load goes through getData, which requests one
 * page from the diary endpoint and passes the parsed list to refresh. Page 1 replaces the list,
 * while later pages are appended. initView triggers the first load; pull-to-refresh and a
 * successful return from the add-diary screen reload page 1, and loadMore asks the widget for the
 * next page number. The button opens KeepADiaryActivity for a result.
 */
package com.valretec.jianyu.valretec.Activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;

import com.alibaba.fastjson.JSON;
import com.valretec.jianyu.valretec.Application.App;
import com.valretec.jianyu.valretec.Application.Constant;
import com.valretec.jianyu.valretec.Beans.DiaryListBean;
import com.valretec.jianyu.valretec.R;
import com.valretec.jianyu.valretec.Utils.AbViewUtil;
import com.valretec.jianyu.valretec.okhttpUtils.IBaseResponse;
import com.valretec.jianyu.valretec.okhttpUtils.IBaseResponseCallBack;
import com.valretec.jianyu.valretec.okhttpUtils.MOKhttpUtils;
import com.valretec.jianyu.valretec.recyclerCard.basic.MaterialListView;
import com.valretec.jianyu.valretec.recyclerCard.basic.SuperSwipeRefresh;
import com.valretec.jianyu.valretec.recyclerCard.card.AlphaCard;
import com.valretec.jianyu.valretec.recyclerCard.card.Diary.MyDiaryListItemCard;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;

/**
 * @名称：MyDiaryListActivity.java
 * @用途：我的日记本列表 内嵌了cardview列表
 */
public class MyDiaryListActivity extends BaseActivity implements View.OnClickListener, SuperSwipeRefresh.OnLoadMoreListener, SuperSwipeRefresh.OnRefreshReceyerListener {
    private MaterialListView materialListView;
    private SuperSwipeRefresh superSwipeRefresh;
    private Button button;
    /**
     * Request code for the add-diary screen. onActivityResult matches it as the literal 0x01, so
     * both must change together.
     */
    private int ToAdd = 0x01;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentViewFor720_1280(R.layout.activity_my_dairy);
        initView();
    }

    private void initView() {
        getTopBar().setVisibility(View.VISIBLE);
        setTopTitle("我的日记");
        materialListView = (MaterialListView) findViewById(R.id.listview);
        superSwipeRefresh = (SuperSwipeRefresh) findViewById(R.id.superSwipeRefresh);
        button = (Button) findViewById(R.id.button);
        button.setOnClickListener(this);
        // Sets five items per page. The page counter that loadMore reads later is also kept by the
        // widget.
        superSwipeRefresh.setPageSize(5);
        superSwipeRefresh.setView(this, materialListView);
        superSwipeRefresh.setEnableLoadMore(true);
        superSwipeRefresh.setOnLoadMoreListener(this);
        superSwipeRefresh.setOnRefreshReceyerListener(this);
        // Posting to the widget's queue delays the spinner and the first page-1 request until the
        // current setup pass has run, instead of starting them in the middle of initView.
        superSwipeRefresh.post(new Runnable() {
            @Override
            public void run() {
                superSwipeRefresh.setRefreshing(true);
                getData("1", false);
            }
        });
        setRightImg(View.VISIBLE, R.mipmap.service);
    }

    @Override
    public void doClickRightImg() {
        super.doClickRightImg();
        selectChat();
    }

    /**
     * The page is sent as a string under the first diary-list parameter name. isLoadMore goes both
     * to doGet and to refresh, so a load-more response is appended and any other response replaces
     * the list.
     */
    private void getData(String page, final Boolean isLoadMore) {
        Map<String, String> map = new HashMap<String, String>();
        map.put(Constant.HttpParameter.my_diary_list_parameter[0], page);
        MOKhttpUtils.getInstance().doGet(this, superSwipeRefresh, materialListView, isLoadMore, false, "http://api.example/do?g=api&m=member&a=my_diary", map, null, new IBaseResponseCallBack() {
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
                List<DiaryListBean> diaryListBeen = JSON.parseArray(response.getData(), DiaryListBean.class);
                refresh(diaryListBeen, isLoadMore);
            }
        });
    }

    private void refresh(List<DiaryListBean> diaryListBeen, boolean isLoad) {
        // A page-1 load empties the list first. A load-more keeps the existing cards, so page 2's
        // five entries land after page 1's five.
        if (!isLoad) materialListView.clear();
        for (int i = 0; i < diaryListBeen.size(); i++) {
            MyDiaryListItemCard myDiaryListItemCard = new MyDiaryListItemCard(this);
            myDiaryListItemCard.setDiaryListBean(diaryListBeen.get(i));
            materialListView.add(myDiaryListItemCard);
        }
        //延迟检查，无更多数据时在底部追加占位卡片
        superSwipeRefresh.postDelayed(new Runnable() {
            @Override
            public void run() {
                // The load-more flag is read when the delayed task runs, not when refresh is
                // called. The spacer height of 150 is passed through AbViewUtil.scaleValue for the
                // current screen.
                if (!superSwipeRefresh.isEnableLoadMore()) {
                    AlphaCard alphaCard = new AlphaCard(MyDiaryListActivity.this);
                    alphaCard.setColor(R.color.grey);
                    alphaCard.setItemHeight(AbViewUtil.scaleValue(MyDiaryListActivity.this, 150));
                    materialListView.add(alphaCard);
                }
            }
        }, 300);
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.button:
                Intent intent = new Intent(this, KeepADiaryActivity.class);
                startActivityForResult(intent, ToAdd);
                break;
        }
    }

    @Override
    public void loadMore(int itemsCount, int maxLastVisiblePosition) {
        // The next page number comes from superSwipeRefresh.getPage(), so this activity keeps no
        // page counter of its own.
        getData(superSwipeRefresh.getPage() + "", true);
    }

    @Override
    public void Refresh(MaterialListView recyclerView) {
        getData("1", false);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only RESULT_OK from the add-diary screen reloads, so a cancelled editor leaves the list
        // as it was. The reload is posted so the spinner shows before the page-1 request, as in
        // initView.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case 0x01:
                    superSwipeRefresh.post(new Runnable() {
                        @Override
                        public void run() {
                            superSwipeRefresh.setRefreshing(true);
                            getData("1", false);
                        }
                    });
                    break;
            }
        }
    }
}
