/*
 * Lists the designers the user follows, page by page, in a pull-to-refresh MaterialListView, and
 * lets the user unfollow from the list or open a designer's details. onCreate queues the first
 * load so the spinner shows while page 1 is fetched. refresh replaces the list on page 1 and
 * appends on later pages, and loadMore takes the next page number from the refresh view.
 * Unfollowing removes the card and posts a FollowStateBean. The EventBus subscriber removes the
 * card whose id matches any incoming FollowStateBean, whatever state it carries.
 */
package com.valretec.jianyu.valretec.Activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.DefaultItemAnimator;
import android.view.View;

import com.alibaba.fastjson.JSON;
import com.valretec.jianyu.valretec.Application.App;
import com.valretec.jianyu.valretec.Application.Constant;
import com.valretec.jianyu.valretec.Beans.DesignerFollowListBean;
import com.valretec.jianyu.valretec.Beans.FollowStateBean;
import com.valretec.jianyu.valretec.R;
import com.valretec.jianyu.valretec.okhttpUtils.IBaseResponse;
import com.valretec.jianyu.valretec.okhttpUtils.IBaseResponseCallBack;
import com.valretec.jianyu.valretec.okhttpUtils.MOKhttpUtils;
import com.valretec.jianyu.valretec.recyclerCard.basic.MaterialListAdapter;
import com.valretec.jianyu.valretec.recyclerCard.basic.MaterialListView;
import com.valretec.jianyu.valretec.recyclerCard.basic.OnButtonPressListener;
import com.valretec.jianyu.valretec.recyclerCard.basic.SuperSwipeRefresh;
import com.valretec.jianyu.valretec.recyclerCard.card.Card;
import com.valretec.jianyu.valretec.recyclerCard.card.Designer.NotResultCard;
import com.valretec.jianyu.valretec.recyclerCard.card.User.FollowListItemCard;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class FollowListActivity extends BaseActivity implements View.OnClickListener, SuperSwipeRefresh.OnLoadMoreListener, SuperSwipeRefresh.OnRefreshReceyerListener {
    private SuperSwipeRefresh superSwipeRefresh;
    private MaterialListView material_listview;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentViewFor720_1280(R.layout.template_superswiperefresh_materiallistview);
        initView();
        EventBus.getDefault().register(this);
        // Posted to the view's queue, so setRefreshing and the first load run after onCreate
        // returns rather than during view setup.
        superSwipeRefresh.post(new Runnable() {
            @Override
            public void run() {
                superSwipeRefresh.setRefreshing(true);
                getData(1, false);
            }
        });
    }

    private void initView() {
        setTopTitle("我的关注");
        material_listview = (MaterialListView) findViewById(R.id.listview);
        superSwipeRefresh = (SuperSwipeRefresh) findViewById(R.id.superSwipeRefresh);
        superSwipeRefresh.setView(getActivity(), material_listview);
        // Pages hold 10 items, and load-more is on; the refresh view tracks the page number that
        // loadMore later reads back.
        superSwipeRefresh.setPageSize(10);
        superSwipeRefresh.setEnableLoadMore(true);
        superSwipeRefresh.setOnRefreshReceyerListener(this);
        superSwipeRefresh.setOnLoadMoreListener(this);
        material_listview.setItemAnimator(new DefaultItemAnimator());
        // Shows the service icon on the right; tapping it reaches doClickRightImg, which opens
        // chat.
        setRightImg(View.VISIBLE, R.mipmap.service);
    }

    @Override
    public void doClickRightImg() {
        super.doClickRightImg();
        selectChat();
    }

    private void getData(int page, final boolean isLoadmore) {
        Map<String, String> map = new HashMap<>();
        // The page number is sent as a string, for example page 1 becomes "1".
        map.put(Constant.HttpParameter.designer_love_parameter[0], "" + page);
        MOKhttpUtils.getInstance().doGet(this, superSwipeRefresh, material_listview, isLoadmore, false, true, "http://app.example/do?g=api&m=member&a=designer_love", map, null, null, new IBaseResponseCallBack() {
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
                // The data string is parsed as a JSON array, one DesignerFollowListBean per
                // followed designer, and isLoadmore decides whether refresh replaces or appends.
                List<DesignerFollowListBean> designerListBeen = JSON.parseArray(response.getData(), DesignerFollowListBean.class);
                refresh(designerListBeen, isLoadmore);
            }
        });
    }

    /**
     * Unfollows one designer from the list. On success it removes that card and tells other
     * screens through the event bus.
     */
    private void unFollow(final String thid, final Card card) {
        Map<String, String> param = new HashMap<>();
        param.put(Constant.HttpParameter.un_follow_designer_parameter[0], thid);
        MOKhttpUtils.getInstance().doGet((BaseActivity) getActivity(), null, null, false, true, true, "http://app.example/do?g=api&m=member&a=un-subscribe-designer", param, null, null, new IBaseResponseCallBack() {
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
                App.showToast("你已取消关注！");
                material_listview.remove(card);
                // The placeholder is added only when load-more is off and no cards remain. While
                // load-more is on, removing the last card leaves the list empty with no
                // placeholder.
                if (!superSwipeRefresh.isEnableLoadMore() && material_listview.getAdapter().getItemCount() == 0) {
                    NotResultCard notResultCard = new NotResultCard(FollowListActivity.this);
                    notResultCard.setMsg("您还没关注设计师，快快去关注吧~");
                    material_listview.add(notResultCard);
                }
                // The label and status match what DesignerDetailsActivity writes on unfollow. By
                // the time this activity receives its own event, the card is already gone, so its
                // scan finds nothing to remove.
                EventBus.getDefault().post(new FollowStateBean(thid,"关注",Constant.Key.UnFollow));
            }
        });
    }

    /**
     * A fresh load clears the list and shows the "no follows" card when the page is empty. A
     * load-more page is appended, so an empty later page adds nothing.
     */
    private void refresh(List<DesignerFollowListBean> designerListBeen, boolean isLoadMore) {
        if (!isLoadMore) {
            material_listview.clear();
            if (designerListBeen.size() == 0) {
                NotResultCard notResultCard = new NotResultCard(this);
                notResultCard.setMsg("您还没关注设计师，快快去关注吧~");
                material_listview.add(notResultCard);
            }
        }
        for (int i = 0; i < designerListBeen.size(); i++) {
            final FollowListItemCard followListItemCard = new FollowListItemCard(this);
            followListItemCard.setDesignerListBean(designerListBeen.get(i));
            // A tap on the follow area unfollows. Any other button on the card opens
            // DesignerDetailsActivity, passing the designer id as the "id" extra that activity
            // reads.
            followListItemCard.setOnNormalButtonPressedListener(new OnButtonPressListener() {
                @Override
                public void onButtonPressedListener(View v, Card card) {
                    if (v.getId() == R.id.linearlayout_follow) {
                        unFollow(followListItemCard.getDesignerListBean().getId(), followListItemCard);
                    }else{
                        Intent intent = new Intent(FollowListActivity.this,DesignerDetailsActivity.class);
                        intent.putExtra("id",followListItemCard.getDesignerListBean().getId());
                        startActivity(intent);
                    }
                }
            });
            material_listview.add(followListItemCard);
        }
    }

    /**
     * Stops at the first card whose id matches the event, so at most one card is removed per
     * event.
     */
    @Subscribe
    public void onEventMainThread(FollowStateBean followStateBean) {
        MaterialListAdapter adapter = (MaterialListAdapter) material_listview.getAdapter();
        for (int i = 0; i < adapter.getItemCount(); i++) {
            Card card = adapter.getCard(i);
            if (card instanceof FollowListItemCard) {
                if (((FollowListItemCard) card).getDesignerListBean().getId().equals(followStateBean.getId())) {
                    material_listview.remove(card);
                    break;
                }
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void loadMore(int itemsCount, int maxLastVisiblePosition) {
        getData(superSwipeRefresh.getPage(), true);
    }

    @Override
    public void Refresh(MaterialListView recyclerView) {
        getData(1, false);
    }
}
