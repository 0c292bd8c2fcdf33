/*
 * Lists the user's orders as cards in a MaterialListView. onCreate requests the order list once,
 * and refresh turns each entry into an OrderListItemCard with a press listener. Pressing a card's
 * delete image cancels that order through deleteOrder, but only when the order's is_order value is
 * 0; on success the card is removed. Both refresh and deleteOrder add a single NotResultCard with
 * the "no orders" message whenever the list ends up with no items.
 */
package com.valretec.jianyu.valretec.Activity;

import android.os.Bundle;
import android.support.v7.widget.DefaultItemAnimator;
import android.util.Log;
import android.view.View;

import com.alibaba.fastjson.JSON;
import com.valretec.jianyu.valretec.Application.App;
import com.valretec.jianyu.valretec.Application.Constant;
import com.valretec.jianyu.valretec.Beans.OrderListBean;
import com.valretec.jianyu.valretec.R;
import com.valretec.jianyu.valretec.okhttpUtils.IBaseResponse;
import com.valretec.jianyu.valretec.okhttpUtils.IBaseResponseCallBack;
import com.valretec.jianyu.valretec.okhttpUtils.MOKhttpUtils;
import com.valretec.jianyu.valretec.recyclerCard.basic.MaterialListView;
import com.valretec.jianyu.valretec.recyclerCard.basic.OnButtonPressListener;
import com.valretec.jianyu.valretec.recyclerCard.card.Card;
import com.valretec.jianyu.valretec.recyclerCard.card.Designer.NotResultCard;
import com.valretec.jianyu.valretec.recyclerCard.card.Order.OrderListItemCard;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;

/**
 * @名称：OrderListActivity.java
 * @用途：订单列表
 */
public class OrderListActivity extends BaseActivity implements View.OnClickListener {
    private MaterialListView material_listview;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentViewFor720_1280(R.layout.template_materiallistview_layout);
        initView();
        getData();
    }

    private void initView() {
        setTopTitle("我的订单");
        material_listview = (MaterialListView) findViewById(R.id.material_listview);
        // DefaultItemAnimator animates card removals, such as the one made after a successful
        // cancel.
        material_listview.setItemAnimator(new DefaultItemAnimator());
        setRightImg(View.VISIBLE, R.mipmap.service);
    }

    @Override
    public void doClickRightImg() {
        super.doClickRightImg();
        selectChat();
    }

    private void getData() {
        // The whole list arrives in one response; no page parameter is sent.
        MOKhttpUtils.getInstance().doGet(this, null, material_listview, false, "http://api.example/do?g=api&m=hdorder&a=order-list", new HashMap<String, String>(), null, new IBaseResponseCallBack() {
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
                Log.e("eeeeeee",response.getData());
                List<OrderListBean> orderListBeen = JSON.parseArray(response.getData(), OrderListBean.class);
                refresh(orderListBeen);
            }
        });
    }
    /**
     * thid is sent under the single delete_order parameter name. card is the view to drop once the
     * server confirms; it may be null, in which case only the empty check runs.
     */
    private void deleteOrder(String thid, final Card card) {
        Map<String, String> param = new HashMap<>();
        param.put(Constant.HttpParameter.delete_order_parameter[0], thid);
        MOKhttpUtils.getInstance().doGet(((BaseActivity) getActivity()), null, null, false, true, true, "http://api.example/do?g=api&m=hdorder&a=cansel_application", param, null, null, new IBaseResponseCallBack() {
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
                App.showToast("取消订单成功！");
                // The card is removed only in onResponse, so a failed or errored cancel keeps it
                // on screen.
                if (card != null) {
                    material_listview.remove(card);
                }
                // Counts every remaining card. After the last order is removed the count is 0 and
                // the placeholder is added, so the list does not stay blank.
                if (material_listview.getAdapter().getItemCount() == 0) {
                    NotResultCard notResultCard = new NotResultCard(OrderListActivity.this);
                    notResultCard.setMsg("您还没有订单~");
                    material_listview.add(notResultCard);
                }
            }
        });
    }

    /**
     * Appends without clearing, which suits the single load from onCreate. Each card gets its own
     * listener, which receives the pressed view and the card.
     */
    private void refresh(List<OrderListBean> orderListBeen) {
        for (int i = 0; i < orderListBeen.size(); i++) {
            OrderListItemCard orderListItemCard = new OrderListItemCard(this);
            orderListItemCard.setOrderListBean(orderListBeen.get(i));
            orderListItemCard.setOnNormalButtonPressedListener(new OnButtonPressListener() {
                @Override
                public void onButtonPressedListener(View view, Card card) {
                    switch (view.getId()) {
                        case R.id.imageView_delete:
                            // Cards whose is_order is not 0 ignore the delete press, and no
                            // request is sent for them.
                            if (((OrderListItemCard) card).getOrderListBean().getIs_order() == 0) {
                                deleteOrder(((OrderListItemCard) card).getOrderListBean().getId(), card);
                            }
                            break;
                    }
                }
            });
            material_listview.add(orderListItemCard);
        }
        // An empty response adds no order cards and leaves the count at 0, so the placeholder
        // becomes the only card.
        if (material_listview.getAdapter().getItemCount() == 0) {
            NotResultCard notResultCard = new NotResultCard(OrderListActivity.this);
            notResultCard.setMsg("您还没有订单~");
            material_listview.add(notResultCard);
        }
    }
}
