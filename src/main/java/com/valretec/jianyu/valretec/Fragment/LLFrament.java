/*
 * Shows a paged list of diary cards from the server, headed by a "write" card that opens the
 * user's own diary list or asks them to log in. The first page loads when the view is first
 * created. SuperSwipeRefresh calls loadMore for later pages, which are appended to the list. A
 * like tap sends a request and, on success, updates the matching card in place. EventBus events
 * keep like state in step with other screens (LoveDiaryBean) or reload everything from page 1
 * (ReStartBean). The inflated view is cached in holderView and reused across onCreateView calls.
 */
package com.valretec.jianyu.valretec.Fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.AppBarLayout;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.valretec.jianyu.valretec.Activity.BaseActivity;
import com.valretec.jianyu.valretec.Activity.MyDiaryListActivity;
import com.valretec.jianyu.valretec.Application.App;
import com.valretec.jianyu.valretec.Application.Constant;
import com.valretec.jianyu.valretec.Beans.DiaryIndexBean;
import com.valretec.jianyu.valretec.Beans.LoveDiaryBean;
import com.valretec.jianyu.valretec.Beans.ReStartBean;
import com.valretec.jianyu.valretec.Lisener.AppBarStateChangeListener;
import com.valretec.jianyu.valretec.R;
import com.valretec.jianyu.valretec.Utils.AbViewUtil;
import com.valretec.jianyu.valretec.okhttpUtils.IBaseResponse;
import com.valretec.jianyu.valretec.okhttpUtils.IBaseResponseCallBack;
import com.valretec.jianyu.valretec.okhttpUtils.MOKhttpUtils;
import com.valretec.jianyu.valretec.recyclerCard.basic.MaterialListAdapter;
import com.valretec.jianyu.valretec.recyclerCard.basic.MaterialListView;
import com.valretec.jianyu.valretec.recyclerCard.basic.OnButtonPressListener;
import com.valretec.jianyu.valretec.recyclerCard.basic.SuperSwipeRefresh;
import com.valretec.jianyu.valretec.recyclerCard.card.Card;
import com.valretec.jianyu.valretec.recyclerCard.card.Diary.DiaryIndexWriteCard;
import com.valretec.jianyu.valretec.recyclerCard.card.Diary.DiaryListItemCard;
import com.valretec.jianyu.valretec.recyclerCard.card.LoadFailCard;

import java.util.HashMap;
import java.util.Map;

import okhttp3.Call;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class LLFrament extends BaseFragment implements SuperSwipeRefresh.OnLoadMoreListener {

    private SuperSwipeRefresh superSwipeRefresh;
    private MaterialListView materialListView;
    /**
     * Passed to SuperSwipeRefresh in initView as the page size for load-more paging.
     */
    private int pageSize = 10;
    /**
     * Root view, inflated once and reused each time the fragment's view is recreated.
     */
    private View holderView;
    /**
     * Guards AbViewUtil.scaleContentView so the cached view is scaled only once, not again on each
     * onCreateView.
     */
    private boolean isScaled;
    private ImageView leftimg;
    /**
     * Handed to each list request; its button clears the list and reloads page 1.
     */
    private LoadFailCard loadFailCard;
    private TextView title;
    private ImageView rightimg;
    private AppBarLayout appBarLayout;
    private RelativeLayout top_bar;
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Only the first call inflates, wires the views and requests page 1; later calls return
        // the same view with its list already filled.
        if (holderView == null) {
            holderView = inflater.inflate(R.layout.fragment_diary, container, false);
            initView();
            getData(1, false);
        }
        // A reused view may still be attached to its old container, and Android throws
        // IllegalStateException when adding a view that already has a parent, so it is detached
        // first.
        ViewGroup parent = (ViewGroup) holderView.getParent();
        if (parent != null) {
            parent.removeView(holderView);
        }
        if (!isScaled) {
            AbViewUtil.scaleContentView((ViewGroup) holderView);
            isScaled = Boolean.TRUE;
        }
        // onCreateView can run many times for one fragment, and EventBus throws if an already
        // registered subscriber registers again.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        return holderView;
    }

    @Override
    public void initView() {
        superSwipeRefresh = (SuperSwipeRefresh) holderView.findViewById(R.id.superSwipeRefresh);
        materialListView = (MaterialListView) holderView.findViewById(R.id.listview);
        superSwipeRefresh.setEnabled(false);
        superSwipeRefresh.setView(getActivity(), materialListView);
        superSwipeRefresh.setPageSize(pageSize);
        // With load-more on and this fragment as listener, reaching the list's end calls loadMore
        // below.
        superSwipeRefresh.setEnableLoadMore(true);
        superSwipeRefresh.setOnLoadMoreListener(this);
        title = (TextView) holderView.findViewById(R.id.title);
        leftimg = (ImageView) holderView.findViewById(R.id.leftimg);
        top_bar = (RelativeLayout) holderView.findViewById(R.id.top_bar);
        rightimg = (ImageView) holderView.findViewById(R.id.rightimg);
        leftimg.setVisibility(View.GONE);
        title.setText("装修日记");
        appBarLayout = (AppBarLayout) holderView.findViewById(R.id.applayout);
        rightimg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ((BaseActivity)getActivity()).selectChat();
            }
        });
        // The toolbar title shows only when the app bar is fully collapsed; it stays hidden when
        // expanded and in between.
        appBarLayout.addOnOffsetChangedListener(new AppBarStateChangeListener() {
            @Override
            public void onStateChanged(AppBarLayout appBarLayout, State state, int verticalOffset) {
                if (state == State.EXPANDED) {
                    title.setVisibility(View.GONE);
                } else if (state == State.COLLAPSED) {
                    title.setVisibility(View.VISIBLE);
                } else {
                    title.setVisibility(View.GONE);
                }
            }
        });
        // Retry clears the whole list, including the write card; getData(1, false) then reaches
        // refreshView, which adds the write card back before the diaries.
        loadFailCard=new LoadFailCard(getActivity());
        loadFailCard.setOnNormalButtonPressedListener(new OnButtonPressListener() {
            @Override
            public void onButtonPressedListener(View view, Card card) {
                materialListView.clear();
                materialListView.getAdapter().notifyDataSetChanged();
                getData(1,false);
            }
        });
       // The write card must sit at position 0, which setUserVisibleHint redraws.
       addIndexCard();
    }

    /**
     * Appends the write card at the current end of the list, so callers clear the list first to
     * keep it first. Login is checked on every press, not once at creation.
     */
    private void addIndexCard(){
        DiaryIndexWriteCard diaryIndexWriteCard=new DiaryIndexWriteCard(getActivity());
        diaryIndexWriteCard.setOnNormalButtonPressedListener(new OnButtonPressListener() {
            @Override
            public void onButtonPressedListener(View view, Card card) {
                if(!isLogin()){
                    toLogin();
                }else {
                    Intent intent=new Intent(getActivity(), MyDiaryListActivity.class);
                    startActivity(intent);
                }
            }
        });
        materialListView.add(diaryIndexWriteCard);
    }



    //获取首页列表
    private void getData(int page, final boolean isLoadmore) {
        // The page number is sent as a string under the first diary index parameter, e.g. page 2
        // becomes "2". The refresh widget, list, load-more flag and fail card go to doGet along
        // with it. On success the response data is parsed with fastjson into a DiaryIndexBean and
        // passed to refreshView with the same isLoadmore flag. Failures here only show a toast.
        Map<String, String> param = new HashMap<>();
        param.put(Constant.HttpParameter.diary_index_parameter[0], page + "");
        MOKhttpUtils.getInstance().doGet((BaseActivity)getActivity(),superSwipeRefresh, materialListView, isLoadmore,false, "http://app.example/do?g=api&m=hddiary", param, null, loadFailCard, new IBaseResponseCallBack() {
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
                Log.e("this_is_designer_index", response.getData());
                DiaryIndexBean diaryIndexBean = JSON.parseObject(response.getData(), DiaryIndexBean.class);
                refreshView(diaryIndexBean, isLoadmore);
            }
        });
    }

    //点赞
    private void like(String type, final String tnid) {
        // Sends the diary id and the like type. On success it scans the adapter for the first
        // diary card with that id, marks it liked and adds one to its count, parsed from a string
        // (e.g. "12" becomes "13"). It then redraws only that row.
        Map<String, String> map = new HashMap<>();
        map.put(Constant.HttpParameter.agrees_thing_parameter[0], tnid);
        map.put(Constant.HttpParameter.agrees_thing_parameter[1],type);
        MOKhttpUtils.getInstance().doGet((BaseActivity)getActivity(),null, null, false, "http://app.example/do?g=api&m=member&a=set-love", map, null, new IBaseResponseCallBack() {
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
                MaterialListAdapter materialListAdapter = (MaterialListAdapter) materialListView.getAdapter();
                for (int i = 0; i < materialListAdapter.getItemCount(); i++) {
                    Card card = materialListAdapter.getCard(i);
                    if (card instanceof DiaryListItemCard) {
                        if (((DiaryListItemCard) card).getDiaryBean().getId().equals(tnid)) {
                            ((DiaryListItemCard) card).getDiaryBean().setIs_agress(1);
                            ((DiaryListItemCard) card).getDiaryBean().setAgrees("" + (Integer.parseInt(((DiaryListItemCard) card).getDiaryBean().getAgrees()) + 1));
                            materialListAdapter.notifyItemChanged(i);
                            break;
                        }
                    }
                }
            }
        });
    }

    /**
     * A first-page load (isLoadMore false) replaces the list with the write card plus the new
     * diaries; a load-more appends the diaries after the existing ones. Each diary gets its own
     * card and listener.
     */
    private void refreshView(DiaryIndexBean diaryIndexBeen, boolean isLoadMore) {
        if (!isLoadMore) {
            materialListView.clear();
            addIndexCard();
        }
        for (int i = 0; i < diaryIndexBeen.getDiary().size(); i++) {
            DiaryListItemCard diaryListItemCard = new DiaryListItemCard(getActivity());
            diaryListItemCard.setDiaryBean(diaryIndexBeen.getDiary().get(i));
            diaryListItemCard.setOnNormalButtonPressedListener(new OnButtonPressListener() {
                @Override
                public void onButtonPressedListener(View view, Card card) {
                    // Only the like icon is handled; taps on other views of the card do nothing
                    // here.
                    switch (view.getId()){
                        case R.id.imageView_like:
                            if(!isLogin()){
                                toLogin();
                            }else {
                                // A like request goes out only while is_agress is 0, so tapping an
                                // already liked card sends nothing.
                                if(((DiaryListItemCard) card).getDiaryBean().getIs_agress()==0) {
                                    like("1", ((DiaryListItemCard) card).getDiaryBean().getId());
                                }
                            }
                                break;
                    }
                }
            });
            materialListView.add(diaryListItemCard);
        }
    }


    /**
     * Copies the like flag and count from the event onto every diary card with the same id. Unlike
     * like(), it does not stop at the first match. Only changed rows are redrawn.
     */
    @Subscribe
    public void onEventMainThread(LoveDiaryBean loveDiaryBean) {
        MaterialListAdapter materialListAdapter = (MaterialListAdapter) materialListView.getAdapter();
        for (int i = 0; i < materialListAdapter.getItemCount(); i++) {
            Card card = materialListAdapter.getCard(i);
            if (card instanceof DiaryListItemCard) {
                if(((DiaryListItemCard) card).getDiaryBean().getId().equals(loveDiaryBean.getId())){
                    ((DiaryListItemCard) card).getDiaryBean().setIs_agress(loveDiaryBean.getIsAgree());
                    ((DiaryListItemCard) card).getDiaryBean().setAgrees(loveDiaryBean.getAgree());
                    materialListAdapter.notifyItemChanged(i);
                }
            }
        }
    }

    @Override
    public String getPageTitle() {
        return "测试";
    }

    @Override
    public void loadMore(int itemsCount, int maxLastVisiblePosition) {
        // The page number comes from SuperSwipeRefresh, not from the item counts passed in.
        getData(superSwipeRefresh.getPage(), true);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Registration lasts until the fragment itself is destroyed, not just its view, matching
        // the guarded register in onCreateView.
        EventBus.getDefault().unregister(this);
    }

   @Subscribe
   public void onEventMainThread(ReStartBean reStartBean) {
       refresh();
   }

   /**
    * Re-adds the write card at once so it shows while the request is pending. When page 1 returns,
    * refreshView clears the list and adds it again.
    */
   public void refresh(){
       materialListView.clear();
       addIndexCard();
       getData(1, false);
   }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // The visibility hint can arrive before onCreateView has built the list, hence the null
        // check. Position 0 is the write card.
        if (isVisibleToUser&&materialListView!=null) {
            materialListView.getAdapter().notifyItemChanged(0);
        }
    }
}
