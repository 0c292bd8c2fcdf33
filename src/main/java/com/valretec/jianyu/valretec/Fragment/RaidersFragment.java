/*
 * Lists the articles of one category in a pull-to-refresh, paged card list, with like and share
 * buttons on each card. The category comes from the TYPE argument and is sent as catid. getData
 * fetches a page, and refresh turns the parsed RaidersBean list into RaidersListItemCard entries,
 * clearing the list first unless more items are being loaded. The first page loads when the tab
 * first becomes visible through setUserVisibleHint, and later loads come from SuperSwipeRefresh's
 * Refresh and loadMore callbacks. Sharing results and any DialogBean event on the EventBus both
 * dismiss the host's dialog.
 */
package com.valretec.jianyu.valretec.Fragment;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;

import com.alibaba.fastjson.JSON;
import com.valretec.jianyu.valretec.Activity.BaseActivity;
import com.valretec.jianyu.valretec.Application.App;
import com.valretec.jianyu.valretec.Application.Constant;
import com.valretec.jianyu.valretec.Beans.DialogBean;
import com.valretec.jianyu.valretec.Beans.RaidersBean;
import com.valretec.jianyu.valretec.R;
import com.valretec.jianyu.valretec.Utils.AbViewUtil;
import com.valretec.jianyu.valretec.Utils.ShareInfoUtil;
import com.valretec.jianyu.valretec.okhttpUtils.IBaseResponse;
import com.valretec.jianyu.valretec.okhttpUtils.IBaseResponseCallBack;
import com.valretec.jianyu.valretec.okhttpUtils.MOKhttpUtils;
import com.valretec.jianyu.valretec.recyclerCard.basic.MaterialListView;
import com.valretec.jianyu.valretec.recyclerCard.basic.OnButtonPressListener;
import com.valretec.jianyu.valretec.recyclerCard.basic.SuperSwipeRefresh;
import com.valretec.jianyu.valretec.recyclerCard.card.Card;
import com.valretec.jianyu.valretec.recyclerCard.card.Raiders.RaidersListItemCard;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class RaidersFragment extends BaseFragment implements SuperSwipeRefresh.OnRefreshReceyerListener,SuperSwipeRefresh.OnLoadMoreListener{
    private String title="";
    private View holderView;
    private MaterialListView materialListView;
    private boolean isScaled;
    /**
     * volatile because a background thread started in setUserVisibleHint polls this field until
     * initView assigns it on the main thread; without it, that thread is not guaranteed to see the
     * write.
     */
    private volatile SuperSwipeRefresh superSwipeRefresh;
    /**
     * Stays true until the posted runnable in setUserVisibleHint starts the first page request,
     * and that runnable flips it.
     */
    private boolean isFirst=true;
    public static String TYPE="type";
    /**
     * Category codes; callers put one under TYPE in the arguments, and getData sends it to the
     * server as catid.
     */
    public static int Novice=6;
    public static int Material=7;
    public static int Construction=8;
    public static int FengShui=9;
    private int type;
    private int pageSize=10;//请求数据长度
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        if(holderView==null){
            holderView=inflater.inflate(R.layout.template_tab_superswiperefresh_materiallistview ,container,false);
            initView();
        }
        ViewGroup parent= (ViewGroup) holderView.getParent();
        if(parent!=null){
            parent.removeView(holderView);
        }
        // When TYPE is missing from the bundle, getInt returns 0, and that 0 is sent as the
        // category.
        Bundle bundle=getArguments();
        if(bundle!=null){
            title=bundle.getString("title");
            type=bundle.getInt(TYPE);
        }
        if(!isScaled){
            AbViewUtil.scaleContentView((ViewGroup) holderView);
            isScaled=true;
        }
        // onCreateView can run several times for the reused view, so the check keeps the fragment
        // from being registered twice; it is unregistered only in onDestroy.
        if(!EventBus.getDefault().isRegistered(this)){
            EventBus.getDefault().register(this);
        }
        return holderView;
    }

    @Override
    public void initView() {
        superSwipeRefresh=(SuperSwipeRefresh)holderView.findViewById(R.id.superSwipeRefresh);
        materialListView=(MaterialListView) holderView.findViewById(R.id.listview);
        superSwipeRefresh.setEnableLoadMore(false);
        superSwipeRefresh.setView(getActivity(),materialListView);
        superSwipeRefresh.setOnRefreshReceyerListener(this);
        superSwipeRefresh.setPageSize(pageSize);
        superSwipeRefresh.setEnableLoadMore(true);
        superSwipeRefresh.setOnLoadMoreListener(this);
    }

    /**
     * A first-page request turns on the spinner unless it is already spinning, for example when a
     * pull gesture has already started it. Load-more requests leave the spinner alone. The page
     * goes out as a decimal string, so page 2 is sent as "2", under the second key of
     * raiders_attribute_parameter; the category goes under the first key.
     */
    private void getData(String catid,int page,boolean isLoadMore){
        if(!isLoadMore&&!superSwipeRefresh.isRefreshing()) {
            superSwipeRefresh.setRefreshing(true);
        }
        Map<String,String> param=new HashMap<>();
        param.put(Constant.HttpParameter.raiders_attribute_parameter[0],catid);
        param.put(Constant.HttpParameter.raiders_attribute_parameter[1],page+"");
        MOKhttpUtils.getInstance().doGet((BaseActivity) getActivity(), superSwipeRefresh, materialListView, isLoadMore,false, "http://api.homeapp.example/do?g=api&m=hd&a=article-list", param, null, new IBaseResponseCallBack() {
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
                // The response's data field is parsed as a JSON array of RaidersBean, and
                // isLoadMore decides whether the cards are appended or replace the list.
                List<RaidersBean> raidersBeen= JSON.parseArray(response.getData(),RaidersBean.class);
                refresh(raidersBeen,isLoadMore);
            }
        });
    }

    /**
     * Sends the article id and the given type string to the like endpoint. On success it marks the
     * card's bean as liked and increments its agree count, which is stored as a string: "12" is
     * parsed, incremented and stored back as "13". It then redraws every card. The card must be a
     * RaidersListItemCard because of the cast.
     */
    private void like(String type,String id,final Card card){
        Map<String,String> map=new HashMap();
        map.put(Constant.HttpParameter.agrees_thing_parameter[0],id);
        map.put(Constant.HttpParameter.agrees_thing_parameter[1],type);
        MOKhttpUtils.getInstance().doGet((BaseActivity) getActivity(), null, null, false, "http://api.homeapp.example/do?g=api&m=member&a=set-love", map, null, new IBaseResponseCallBack() {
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
                ((RaidersListItemCard)card).getRaidersBean().setIs_agress(1);
                ((RaidersListItemCard)card).getRaidersBean().setAgrees(Integer.parseInt(((RaidersListItemCard)card).getRaidersBean().getAgrees())+1+"");
                materialListView.getAdapter().notifyDataSetChanged();
            }
        });
    }

    /**
     * When isLoadMore is false the existing cards are cleared, so a refresh replaces the list;
     * when it is true the new cards are appended. An empty page leaves the list empty on a refresh
     * and unchanged on a load-more.
     */
    private void refresh(List<RaidersBean> raidersBeens, boolean isLoadMore){
        if(!isLoadMore){
            materialListView.clear();
        }
        for(int i=0;i<raidersBeens.size();i++){
            // The listener reads the bean through this captured final card rather than through its
            // card parameter, so each button acts on its own article.
            final RaidersListItemCard raidersListItemCard=new RaidersListItemCard(getActivity());
            raidersListItemCard.setRaidersBean(raidersBeens.get(i));
            raidersListItemCard.setOnNormalButtonPressedListener(new OnButtonPressListener() {
                @Override
                public void onButtonPressedListener(View view, Card card) {
                    switch (view.getId()){
                        case R.id.imageView_like:
                            // Liking requires a login; without one the user is sent to the login
                            // screen and no request is made.
                            if(!((BaseActivity)getActivity()).isLogin()){
                                ((BaseActivity)getActivity()).toLogin();
                            }else{
                                like("3",raidersListItemCard.getRaidersBean().getId(),raidersListItemCard);
                            }
                            break;
                        case R.id.imageView_share:
                            // The share dialog takes the bean's title, summary, share_url and
                            // image. Each outcome goes through showResult, which moves the work to
                            // the UI thread, so these callbacks may arrive on any thread.
                            ShareInfoUtil.createDialog(getActivity(), raidersListItemCard.getRaidersBean().getTitle(), raidersListItemCard.getRaidersBean().getSummary(), raidersListItemCard.getRaidersBean().getShare_url(), raidersListItemCard.getRaidersBean().getImage(), new PlatformActionListener() {
                                @Override
                                public void onComplete(Platform platform, int i, HashMap<String, Object> hashMap) {
                                    showResult("分享成功！");
                                }

                                @Override
                                public void onError(Platform platform, int i, Throwable throwable) {
                                    showResult("分享失败！");
                                }

                                @Override
                                public void onCancel(Platform platform, int i) {
                                    showResult("取消分享！");
                                }
                            });
                            break;
                    }
                }
            });
            materialListView.add(raidersListItemCard);
        }
    }

    /**
     * The toast and dismissDialog both run inside runOnUiThread. getActivity must still return the
     * host when this is called.
     */
    private void showResult(final String msg){
        getActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                App.showToast(msg);
                ((BaseActivity)getActivity()).dismissDialog();
            }
        });
    }

    @Override
    public String getPageTitle() {
        return title;
    }

    public void setTitle(String mtitle){
        title=mtitle;
    }


    /**
     * The pager calls this when the tab's visibility changes, and the call can come before
     * onCreateView has created the views. If the views exist, the first load is posted to them. If
     * they do not exist yet, a thread waits for them and then triggers the load through the
     * Handler.
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser) {
            if(isFirst&&superSwipeRefresh!=null&&!superSwipeRefresh.isRefreshing()) {
                superSwipeRefresh.post(new Runnable() {
                    @Override
                    public void run() {
                        // setLoading(true) is called before getData, and getData then turns on
                        // refreshing because isLoadMore is false.
                        superSwipeRefresh.setLoading(true);
                        getData(type + "", 1, false);
                        isFirst = !isFirst;
                    }
                });
            }
            // This path handles a visibility hint that arrives before initView has run. The
            // Handler is created on the calling thread, so handleMessage and the post it makes run
            // back on that thread.
            if(isFirst&&superSwipeRefresh==null){
                final Handler handler=new Handler(){
                    @Override
                    public void handleMessage(Message msg) {
                        super.handleMessage(msg);
                        superSwipeRefresh.post(new Runnable() {
                            @Override
                            public void run() {
                                superSwipeRefresh.setRefreshing(true);
                                getData(type+"",1,false);
                                isFirst=!isFirst;
                            }
                        });
                    }
                };
                // wait until the view has been created before loading the first page
                Thread thread=new Thread(new Runnable() {
                    @Override
                    public void run() {
                        while(superSwipeRefresh==null){
                        }
                        // handleMessage does not read message.what; the message only signals that
                        // superSwipeRefresh is set.
                        Message message= Message.obtain();
                        message.what=1;
                        handler.sendMessage(message);
                    }
                });
                thread.start();
            }
        }
    }

    /**
     * Pull-to-refresh always reloads page 1 of the same category, and refresh then replaces the
     * list.
     */
    @Override
    public void Refresh(MaterialListView recyclerView) {
        getData(type+"",1,false);
    }

    /**
     * The next page number comes from SuperSwipeRefresh.getPage, and the returned cards are
     * appended.
     */
    @Override
    public void loadMore(int itemsCount, int maxLastVisiblePosition) {
        getData(type+"",superSwipeRefresh.getPage(),true);
    }

    /**
     * Paired with the guarded register in onCreateView. Because this is onDestroy rather than
     * onDestroyView, events keep arriving while the fragment holds its view between pager
     * attachments.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    /**
     * Any DialogBean posted on the default bus dismisses the host's dialog; the event's contents
     * are not read. No threadMode is given, so EventBus calls this on the posting thread.
     */
    @Subscribe
    public void onEventMainThread(DialogBean dialogBean){
        ((BaseActivity)getActivity()).dismissDialog();
    }
}
