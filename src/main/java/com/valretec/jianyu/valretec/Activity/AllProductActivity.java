/*
 * Shows a titled screen holding a list inside a SuperSwipeRefresh container, with a service image
 * in the top bar that opens chat. getData builds the list request from four filter and paging
 * values and passes the container, list and load-more flag to MOKhttpUtils. When data comes back,
 * the JSON array is parsed into DesignerBeans and handed to refresh together with that same flag.
 */
package com.valretec.jianyu.valretec.Activity;

import android.os.Bundle;
import android.view.View;

import com.alibaba.fastjson.JSON;
import com.valretec.jianyu.valretec.Application.App;
import com.valretec.jianyu.valretec.Application.Constant;
import com.valretec.jianyu.valretec.Beans.DesignerBeans;
import com.valretec.jianyu.valretec.R;
import com.valretec.jianyu.valretec.okhttpUtils.IBaseResponse;
import com.valretec.jianyu.valretec.okhttpUtils.IBaseResponseCallBack;
import com.valretec.jianyu.valretec.okhttpUtils.MOKhttpUtils;
import com.valretec.jianyu.valretec.recyclerCard.basic.MaterialListView;
import com.valretec.jianyu.valretec.recyclerCard.basic.SuperSwipeRefresh;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;

public class AllProductActivity extends BaseActivity implements View.OnClickListener, SuperSwipeRefresh.OnLoadMoreListener, SuperSwipeRefresh.OnRefreshReceyerListener {

    /**
     * The list and the swipe container are both passed to the request helper in getData, so they
     * must be found in initView first.
     */
    private MaterialListView materialListView;
    private SuperSwipeRefresh superSwipeRefresh;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentViewFor720_1280(R.layout.activity_designer);
        initView();
    }

    private void initView() {
        getTopBar().setVisibility(View.VISIBLE);
        setTopTitle("设计师说");
        materialListView = (MaterialListView) findViewById(R.id.material_listview);
        superSwipeRefresh = (SuperSwipeRefresh) findViewById(R.id.superSwipeRefresh);
        // The right top-bar image uses the service icon, and tapping it reaches doClickRightImg.
        setRightImg(View.VISIBLE, R.mipmap.service);
    }


    @Override
    public void doClickRightImg() {
        super.doClickRightImg();
        selectChat();
    }

    /**
     * 获取设计师说的列表
     */
    private void getData(String style, String household, String area, String p, Boolean isLoadMore) {
        // The refresh spinner is turned on only for a first load or reload, and only if it is not
        // already spinning; a load-more request leaves it alone.
        if (!isLoadMore && !superSwipeRefresh.isRefreshing()) {
            superSwipeRefresh.setRefreshing(true);
        }

        // Parameter keys come by position from Constant.HttpParameter.works_list_parameter: index
        // 0 style, 1 household, 2 area, 3 p.
        Map<String, String> param = new HashMap<>();
        param.put(Constant.HttpParameter.works_list_parameter[0], style);
        param.put(Constant.HttpParameter.works_list_parameter[1], household);
        param.put(Constant.HttpParameter.works_list_parameter[2], area);
        param.put(Constant.HttpParameter.works_list_parameter[3], p);
        MOKhttpUtils.getInstance().doGet(null, superSwipeRefresh, materialListView, isLoadMore, "https://wx.shop.example/do?g=api&m=designer&a=works-list", param, null, new IBaseResponseCallBack() {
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
                // The data field is parsed as a JSON array of DesignerBeans; the load-more flag
                // given to getData is carried into refresh with the parsed list.
                List<DesignerBeans> designerBeanses = JSON.parseArray(response.getData(), DesignerBeans.class);

                refresh(designerBeanses, isLoadMore);
            }
        });

    }

    /**
     * 刷新
     *
     * @param designerBeanses
     * @param isLoad
     */
    private void refresh(List<DesignerBeans> designerBeanses, boolean isLoad) {
    }

    /**
     * 刷新
     *
     * @param recyclerView
     */
    @Override
    public void Refresh(MaterialListView recyclerView) {
    }


    /**
     * 加载更多
     *
     * @param itemsCount
     * @param maxLastVisiblePosition
     */
    @Override
    public void loadMore(int itemsCount, int maxLastVisiblePosition) {
    }

}
