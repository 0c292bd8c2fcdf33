/*
 * Shows a paged, pull-to-refresh list of designers that can be filtered by style, experience and
 * city through a panel that slides down over the list. On start it requests the first page with
 * empty filters and, separately, the filter conditions, which initData turns into three maps from
 * entry to selected flag, each headed by an "all" entry that starts as the only selected one.
 * Tapping a filter tab opens the panel and rebuilds its cards from the matching map; the select
 * button closes it and reloads page 1 with the selected ids, and refresh and load-more take the
 * same path through getSelection. Follow and unfollow taps change the card's bean and post a
 * FollowStateBean on EventBus, which this activity also receives while registered between onCreate
 * and onDestroy to sync every card with the same designer id.
 */
package com.valretec.jianyu.valretec.Activity;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewStub;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.valretec.jianyu.valretec.Application.App;
import com.valretec.jianyu.valretec.Application.Constant;
import com.valretec.jianyu.valretec.Beans.DesignerListBean;
import com.valretec.jianyu.valretec.Beans.DesignerSelectionBean;
import com.valretec.jianyu.valretec.Beans.FollowStateBean;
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
import com.valretec.jianyu.valretec.recyclerCard.card.Designer.DesignerSelectCard;
import com.valretec.jianyu.valretec.recyclerCard.card.Designer.NotResultCard;
import com.valretec.jianyu.valretec.recyclerCard.card.Designer.WorksDesignerCard;
import com.valretec.jianyu.valretec.widget.photopicker.utils.OtherUtils;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * Listens to its own tab and panel buttons, and to the swipe view's load-more and refresh
 * callbacks, both of which lead to getSelection.
 */
public class DesignerActivity extends BaseActivity implements View.OnClickListener, SuperSwipeRefresh.OnLoadMoreListener, SuperSwipeRefresh.OnRefreshReceyerListener {

    private MaterialListView materialListView;
    private SuperSwipeRefresh superSwipeRefresh;

    private LinearLayout linearlayout_style, linearlayout_experience, linearlayout_city;
    private TextView textView_style, textView_city, textView_experience;
    private ImageView imageView_style, imageView_city, imageView_experience;

    /**
     * Holds the filter panel's layout; toggleFolderList inflates it once, and only then do the
     * panel views below exist.
     */
    ViewStub folderStub;

    /**
     * Panel views; toggleFolderList assigns them after inflating the stub, and textView_clean and
     * textView_select get their click listeners only at that point.
     */
    private RelativeLayout relativeLayout_select;
    private MaterialListView material_select;
    private LinearLayout linearLayout_bottom;
    private TextView textView_clean, textView_select;

    /**
     * Selection state per filter entry, true meaning selected; null until the conditions have
     * loaded, and rebuilt as a whole by each initData call.
     */
    private HashMap<DesignerSelectionBean.StyleBean, Boolean> style;
    private HashMap<DesignerSelectionBean.ExperienceBean, Boolean> experience;
    private HashMap<DesignerSelectionBean.CityBean, Boolean> city;

    /**
     * The prepended "all" entries (id 0); the click handlers compare ids against them and
     * changeClearColor reads their flags to tell whether the filters are at their defaults.
     */
    private DesignerSelectionBean.StyleBean styleBean;
    private DesignerSelectionBean.ExperienceBean experienceBean;
    private DesignerSelectionBean.CityBean cityBean;

    /**
     * Null until the conditions request succeeds; onClick uses this to decide between fetching
     * conditions and opening the panel.
     */
    private DesignerSelectionBean designerSelectionBean;
    /**
     * Which filter tab the panel shows: "style", "experience" or "city"; refresh() switches on it,
     * so any other value leaves the panel list empty.
     */
    private String isSelect = "style";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentViewFor720_1280(R.layout.activity_designer);
        initView();
        // Registration pairs with the unregister in onDestroy; from here on onEventMainThread
        // receives FollowStateBean posts, including the ones follow and unFollow make.
        EventBus.getDefault().register(this);
    }

    private void initView() {
        getTopBar().setVisibility(View.VISIBLE);
        setTopTitle("设计师");
        materialListView = (MaterialListView) findViewById(R.id.material_listview);
        material_select = (MaterialListView) findViewById(R.id.material_select);
        superSwipeRefresh = (SuperSwipeRefresh) findViewById(R.id.superSwipeRefresh);
        linearlayout_style = (LinearLayout) findViewById(R.id.linearlayout_style);
        textView_style = (TextView) findViewById(R.id.textView_style);
        imageView_style = (ImageView) findViewById(R.id.imageView_style);
        linearlayout_experience = (LinearLayout) findViewById(R.id.linearlayout_experience);
        textView_experience = (TextView) findViewById(R.id.textView_experience);
        imageView_experience = (ImageView) findViewById(R.id.imageView_experience);
        linearlayout_city = (LinearLayout) findViewById(R.id.linearLayout_city);
        textView_city = (TextView) findViewById(R.id.textView_city);
        imageView_city = (ImageView) findViewById(R.id.imageView_city);
        // Page size 10 is given to the swipe view, whose getPage value getData sends for load-more
        // requests.
        superSwipeRefresh.setPageSize(10);
        superSwipeRefresh.setView(this, materialListView);
        superSwipeRefresh.setEnableLoadMore(true);
        superSwipeRefresh.setOnLoadMoreListener(this);
        superSwipeRefresh.setOnRefreshReceyerListener(this);
        linearlayout_style.setOnClickListener(this);
        linearlayout_experience.setOnClickListener(this);
        linearlayout_city.setOnClickListener(this);
        // Posted to the view's queue so the indicator and both requests start after the view is
        // attached rather than during onCreate.
        superSwipeRefresh.post(new Runnable() {
            @Override
            public void run() {
                superSwipeRefresh.setRefreshing(true);
                // The first page goes out with all three filters empty, before any conditions are
                // known.
                getData("", "", "", superSwipeRefresh.getPage() + "", false);
                // No dialog here; a tab tap before this answer arrives fetches again with a
                // dialog.
                getSelectionData(false);
            }
        });
        setRightImg(View.VISIBLE, R.mipmap.service);
        // Right padding is scaled with AbViewUtil to the layout's design size, like the content
        // view set in onCreate.
        materialListView.setPadding(0,0, AbViewUtil.scaleValue(this,6.0F),0);
    }

    @Override
    public void doClickRightImg() {
        super.doClickRightImg();
        selectChat();
    }

    /**
     * Builds the list request from the filter id strings and page number, and hands the parsed
     * answer to refresh(list, isLoadMore), which either replaces the list or appends to it.
     */
    private void getData(String style, String experience, String city, String page, final Boolean isLoadMore) {
        // A load-more keeps its own footer state, so only a fresh load forces the top indicator
        // on, and only when it isn't already showing.
        if (!isLoadMore && !superSwipeRefresh.isRefreshing()) {
            superSwipeRefresh.setRefreshing(true);
        }
        // The four keys come from designer_list_parameter by position: style, experience, city,
        // page; empty strings are still sent as values.
        Map<String, String> param = new HashMap<>();
        param.put(Constant.HttpParameter.designer_list_parameter[0], style);
        param.put(Constant.HttpParameter.designer_list_parameter[1], experience);
        param.put(Constant.HttpParameter.designer_list_parameter[2], city);
        param.put(Constant.HttpParameter.designer_list_parameter[3], page);
        // The swipe view, list and isLoadMore flag go to doGet along with the callback; on success
        // the answer's data string is parsed as a JSON array of DesignerListBean.
        MOKhttpUtils.getInstance().doGet(null, superSwipeRefresh, materialListView,
                isLoadMore, "http://api.app.example/do?g=api&m=designer&a=designer-list", param, null, new IBaseResponseCallBack() {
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
                        List<DesignerListBean> designerListBeans = JSON.parseArray(response.getData(), DesignerListBean.class);
                        refresh(designerListBeans, isLoadMore);
                    }
                });
    }

    /**
     * Fetches the filter conditions; with isNeedDialog the activity is passed to doGet, otherwise
     * null.
     */
    private void getSelectionData(boolean isNeedDialog) {
        MOKhttpUtils.getInstance().doGet(isNeedDialog ? this : null, null, null, false, "http://api.app.example/do?g=api&m=designer&a=designer-condition",
                new HashMap<String, String>(),
                null, new IBaseResponseCallBack() {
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
                        // Kept in the field before initData runs, so tab taps from now on open the
                        // panel instead of fetching again.
                        designerSelectionBean = JSON.parseObject(response.getData(), DesignerSelectionBean.class);
                        initData(designerSelectionBean);
                    }
                });
    }

    /**
     * Subscribes to a designer; the card is always a WorksDesignerCard because only refresh(list,
     * isLoad) attaches the listener that calls this.
     */
    private void follow(String tnid, final Card card) {
        Map<String, String> param = new HashMap<>();
        param.put(Constant.HttpParameter.follow_designer_parameter[0], tnid);
        // This doGet form takes one more boolean before the URL than the list request does.
        MOKhttpUtils.getInstance().doGet((BaseActivity) getActivity(), null, null,
                false, true, "http://api.app.example/do?g=api&m=member&a=subscribe-designer",
                param, null, new IBaseResponseCallBack() {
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
                        // On success the card's bean is set to the followed label and status, so
                        // the next tap on the same card takes the unFollow branch.
                        App.showToast("关注成功！");
                        ((WorksDesignerCard) card).getDesignerListBean().setSubscribe_designer_label("已关注");
                        ((WorksDesignerCard) card).getDesignerListBean().setSubscribe_designer_status(Constant.Key.Follow);
                        materialListView.getAdapter().notifyDataSetChanged();
                        // The event also comes back to onEventMainThread here, which writes the
                        // same values to every card with this id and notifies the adapter once
                        // more.
                        EventBus.getDefault().post(new FollowStateBean(((WorksDesignerCard) card).getDesignerListBean().getId(),
                                ((WorksDesignerCard) card).getDesignerListBean().getSubscribe_designer_label(),
                                ((WorksDesignerCard) card).getDesignerListBean().getSubscribe_designer_status()));
                    }
                });
    }

    /**
     * Mirror of follow: on success the bean gets the "关注" label and UnFollow status, so the next
     * tap calls follow again.
     */
    private void unFollow(String thid, final Card card) {
        Map<String, String> param = new HashMap<>();
        param.put(Constant.HttpParameter.un_follow_designer_parameter[0], thid);
        MOKhttpUtils.getInstance().doGet((BaseActivity) getActivity(), null, null, false, true, "http://api.app.example/do?g=api&m=member&a=un-subscribe-designer",
                param, null, new IBaseResponseCallBack() {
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
                        ((WorksDesignerCard) card).getDesignerListBean().setSubscribe_designer_label("关注");
                        ((WorksDesignerCard) card).getDesignerListBean().setSubscribe_designer_status(Constant.Key.UnFollow);
                        // Here the event is posted before this method's own notify;
                        // onEventMainThread has already notified for matching cards, so the extra
                        // notify only redraws again.
                        EventBus.getDefault().post(new FollowStateBean(((WorksDesignerCard) card).getDesignerListBean().getId(),
                                ((WorksDesignerCard) card).getDesignerListBean().getSubscribe_designer_label(),
                                ((WorksDesignerCard) card).getDesignerListBean().getSubscribe_designer_status()));
                        materialListView.getAdapter().notifyDataSetChanged();
                    }
                });
    }

    /**
     * Turns one page of beans into WorksDesignerCards; isLoad decides whether they replace the
     * list or are appended to it.
     */
    private void refresh(List<DesignerListBean> designerListBeans, boolean isLoad) {
        if (!isLoad) {
            // A fresh load scrolls to the top and clears the list before adding, so stale cards
            // from an earlier filter never stay on screen.
            materialListView.scrollToPosition(0);
            materialListView.clear();
            // Only a fresh load with zero results shows the no-result card; an empty load-more
            // page adds nothing and leaves the list as it was.
            if (designerListBeans.size() == 0) {
                NotResultCard notResultCard = new NotResultCard(this);
                notResultCard.setMsg("没找到合适的设计师哦~");
                materialListView.add(notResultCard);
            }
        }
        for (int i = 0; i < designerListBeans.size(); i++) {
            final WorksDesignerCard worksDesignerCard = new WorksDesignerCard(this);
            worksDesignerCard.setDesignerListBean(designerListBeans.get(i));
            // The listener is captured per card, and the bean it reads is the one this card holds
            // at tap time, so a status changed by follow, unFollow or an event is seen on the next
            // tap.
            worksDesignerCard.setOnNormalButtonPressedListener(new OnButtonPressListener() {
                @Override
                public void onButtonPressedListener(View view, Card card) {
                    // The final else below pairs with this view-id check, not with the status
                    // chain: taps on the follow area go to follow, unFollow or login, and taps
                    // anywhere else open the details screen.
                    if (view.getId() == R.id.linearlayout_follow)
                        if (worksDesignerCard.getDesignerListBean().getSubscribe_designer_status() == Constant.Key.Follow) {
                            // Status Follow means already followed, so the tap unfollows; UnFollow
                            // follows.
                            unFollow(worksDesignerCard.getDesignerListBean().getId(), card);
                        } else if (worksDesignerCard.getDesignerListBean().getSubscribe_designer_status() == Constant.Key.UnFollow) {
                            follow(worksDesignerCard.getDesignerListBean().getId(), card);
                        } else {
                            // Any status other than the two constants leads to toLogin instead of
                            // a request.
                            toLogin();
                        }
                    else {
                        Intent intent = new Intent(DesignerActivity.this, DesignerDetailsActivity.class);
                        // The details screen gets the designer id under the "id" extra.
                        intent.putExtra("id", ((WorksDesignerCard) card).getDesignerListBean().getId());
                        startActivity(intent);
                    }
                }
            });
            // Cards are appended in the order of the answer's list.
            materialListView.add(worksDesignerCard);
        }
    }

    // Prepends an "all" entry to each filter list and selects only the first entry.
    private void initData(DesignerSelectionBean designerSelectionBean) {
        // The "all" entries are prepended to lists that don't hold them yet: on the first call, and
        // when a second conditions answer brings new lists. Later calls with the same lists, such
        // as the one from the clean button, reuse them, so each list gets exactly one leading "all"
        // entry.
        if(styleBean == null || !designerSelectionBean.getStyle().contains(styleBean)) {
            styleBean = new DesignerSelectionBean.StyleBean(0,"全部");
            designerSelectionBean.getStyle().add(0,styleBean);
        }
        if(experienceBean == null || !designerSelectionBean.getExperience().contains(experienceBean)) {
            experienceBean = new DesignerSelectionBean.ExperienceBean(0,"全部");
            designerSelectionBean.getExperience().add(0,experienceBean);
        }
        if(cityBean == null || !designerSelectionBean.getCity().contains(cityBean)) {
            cityBean = new DesignerSelectionBean.CityBean(0,"不限");
            designerSelectionBean.getCity().add(0,cityBean);
        }
        // Only the first entry, the "all" one prepended above, starts as true. Example: style [A,
        // B] from the server becomes [全部, A, B] with the map {全部: true, A: false, B: false}.
        style = new HashMap<>();
        for (int i = 0; i < designerSelectionBean.getStyle().size(); i++) {
            style.put(designerSelectionBean.getStyle().get(i), i == 0? true:false);
        }
        experience = new HashMap<>();
        for (int i = 0; i < designerSelectionBean.getExperience().size(); i++) {
            experience.put(designerSelectionBean.getExperience().get(i),i == 0? true:false);
        }
        city = new HashMap<>();
        for (int i = 0; i < designerSelectionBean.getCity().size(); i++) {
            city.put(designerSelectionBean.getCity().get(i), i == 0? true:false);
        }
    }

    /**
     * Rebuilds the panel's card list for the tab in isSelect, taking each card's selected state
     * from that tab's map, and wires the tap rules that keep the map and cards in step.
     */
    private void refresh() {
        // The panel list is only reliable once toggleFolderList has assigned it from the inflated
        // stub; every onClick path opens the panel before calling this.
        if (material_select != null)
            material_select.clear();
        switch (isSelect) {
            case "style":
                // Cards are created in list order, so the "all" entry is always first on screen.
                for (int i = 0; i < designerSelectionBean.getStyle().size(); i++) {
                    DesignerSelectCard designerSelectCard = new DesignerSelectCard(this);
                    designerSelectCard.setStyleBean(designerSelectionBean.getStyle().get(i));
                    designerSelectCard.setSelect(style.get(designerSelectionBean.getStyle().get(i)));
                    // A card carries the bean of one category only; the others are set to null,
                    // which is why the tap handlers read only their own category's bean.
                    designerSelectCard.setExperienceBean(null);
                    designerSelectCard.setCityBean(null);
                    designerSelectCard.setOnNormalButtonPressedListener(new OnButtonPressListener() {
                        @Override
                        public void onButtonPressedListener(View view, Card card) {
                            // Tapping a specific entry first deselects "all" (found by its id 0)
                            // and then toggles the tapped entry, so several entries can be picked
                            // together. Example: from {全部: true}, tapping A gives {全部: false, A:
                            // true}; tapping A again gives all false, which getSelection sends as
                            // an empty style string.
                            if(((DesignerSelectCard)card).getStyleBean().getId() != styleBean.getId()) {
                                // The search stops at the first card with the "all" id; the
                                // adapter holds only this tab's cards at that moment.
                                for (int i = 0; i < material_select.getAdapter().getItemCount(); i++) {
                                    DesignerSelectCard designerSelectCard = (DesignerSelectCard) ((MaterialListAdapter) material_select.getAdapter()).getCard(i);
                                    if(designerSelectCard.getStyleBean().getId() == styleBean.getId()) {
                                        designerSelectCard.setSelect(false);
                                        style.put(designerSelectCard.getStyleBean(),false);
                                        break;
                                    }
                                }
                                ((DesignerSelectCard) card).setSelect(!((DesignerSelectCard) card).isSelect());
                                style.put(((DesignerSelectCard) card).getStyleBean(),((DesignerSelectCard) card).isSelect());
                            }else {
                                // Tapping "all" clears every card and every map entry, then
                                // selects "all" alone, which returns this filter to its default.
                                for (int i = 0; i < material_select.getAdapter().getItemCount(); i++) {
                                    DesignerSelectCard designerSelectCard = (DesignerSelectCard) ((MaterialListAdapter) material_select.getAdapter()).getCard(i);
                                    designerSelectCard.setSelect(false);
                                }
                                for (DesignerSelectionBean.StyleBean key: style.keySet()) {
                                    style.put(key, false);
                                }
                                ((DesignerSelectCard)card).setSelect(true);
                                style.put(((DesignerSelectCard)card).getStyleBean(), true);
                            }
                            // One notify redraws every card whose state changed above, and the
                            // clean button's color is then recomputed from the maps.
                            material_select.getAdapter().notifyDataSetChanged();
                            changeClearColor();
                        }
                    });
                    material_select.add(designerSelectCard);
                }
                break;
            // Same rules as the style branch, on experience beans and the experience map.
            case "experience":
                for (int i = 0; i < designerSelectionBean.getExperience().size(); i++) {
                    DesignerSelectCard designerSelectCard = new DesignerSelectCard(this);
                    designerSelectCard.setExperienceBean(designerSelectionBean.getExperience().get(i));
                    designerSelectCard.setSelect(experience.get(designerSelectionBean.getExperience().get(i)));
                    designerSelectCard.setCityBean(null);
                    designerSelectCard.setStyleBean(null);
                    designerSelectCard.setOnNormalButtonPressedListener(new OnButtonPressListener() {
                        @Override
                        public void onButtonPressedListener(View view, Card card) {
                            if(((DesignerSelectCard)card).getExperienceBean().getId() != experienceBean.getId()) {
                                for (int i = 0; i < material_select.getAdapter().getItemCount(); i++) {
                                    DesignerSelectCard designerSelectCard = (DesignerSelectCard) ((MaterialListAdapter) material_select.getAdapter()).getCard(i);
                                    if(designerSelectCard.getExperienceBean().getId() == experienceBean.getId()) {
                                        designerSelectCard.setSelect(false);
                                        experience.put(designerSelectCard.getExperienceBean(),false);
                                        break;
                                    }
                                }
                                ((DesignerSelectCard) card).setSelect(!((DesignerSelectCard) card).isSelect());
                                experience.put(((DesignerSelectCard) card).getExperienceBean(),((DesignerSelectCard) card).isSelect());
                            }else {
                                for (int i = 0; i < material_select.getAdapter().getItemCount(); i++) {
                                    DesignerSelectCard designerSelectCard = (DesignerSelectCard) ((MaterialListAdapter) material_select.getAdapter()).getCard(i);
                                    designerSelectCard.setSelect(false);
                                }
                                for (DesignerSelectionBean.ExperienceBean key: experience.keySet()) {
                                    experience.put(key, false);
                                }
                                ((DesignerSelectCard)card).setSelect(true);
                                experience.put(((DesignerSelectCard)card).getExperienceBean(),true);
                            }
                            material_select.getAdapter().notifyDataSetChanged();
                            changeClearColor();
                        }
                    });
                    material_select.add(designerSelectCard);
                }
                break;
            // Same rules again, on city beans and the city map, whose leading entry is the "不限"
            // one.
            case "city":
                for (int i = 0; i < designerSelectionBean.getCity().size(); i++) {
                    DesignerSelectCard designerSelectCard = new DesignerSelectCard(this);
                    designerSelectCard.setCityBean(designerSelectionBean.getCity().get(i));
                    designerSelectCard.setSelect(city.get(designerSelectionBean.getCity().get(i)));
                    designerSelectCard.setExperienceBean(null);
                    designerSelectCard.setStyleBean(null);
                    designerSelectCard.setOnNormalButtonPressedListener(new OnButtonPressListener() {
                        @Override
                        public void onButtonPressedListener(View view, Card card) {
                            if(((DesignerSelectCard)card).getCityBean().getId() != cityBean.getId()) {
                                for (int i = 0; i < material_select.getAdapter().getItemCount(); i++) {
                                    DesignerSelectCard designerSelectCard = (DesignerSelectCard) ((MaterialListAdapter) material_select.getAdapter()).getCard(i);
                                    if(designerSelectCard.getCityBean().getId() == cityBean.getId()) {
                                        designerSelectCard.setSelect(false);
                                        city.put(designerSelectCard.getCityBean(),false);
                                        break;
                                    }
                                }
                                ((DesignerSelectCard) card).setSelect(!((DesignerSelectCard) card).isSelect());
                                city.put(((DesignerSelectCard) card).getCityBean(),((DesignerSelectCard) card).isSelect());
                            }else {
                                for (int i = 0; i < material_select.getAdapter().getItemCount(); i++) {
                                    DesignerSelectCard designerSelectCard = (DesignerSelectCard) ((MaterialListAdapter) material_select.getAdapter()).getCard(i);
                                    designerSelectCard.setSelect(false);
                                }
                                for (DesignerSelectionBean.CityBean key: city.keySet()) {
                                    city.put(key, false);
                                }
                                ((DesignerSelectCard)card).setSelect(true);
                                city.put(((DesignerSelectCard)card).getCityBean(),true);
                            }
                            material_select.getAdapter().notifyDataSetChanged();
                            changeClearColor();
                        }
                    });
                    material_select.add(designerSelectCard);
                }
                break;
        }
    }

    /**
     * Joins the ids of the selected entries per filter with commas and loads either page 1 or the
     * next page.
     */
    private void getSelection(boolean isLoadMore) {
        String styles = "";
        String experiences = "";
        String citys = "";
        // The maps exist only after the filter conditions have loaded. Until then a refresh or
        // load-more sends no request at all and just ends its indicator. All three maps are filled
        // together in initData, so checking style covers the other two.
        if (style != null) {

            // The order comes from the HashMap's key set, not from the list order. Example: with
            // entries of id 3 and 5 selected, styles is "3,5" or "5,3"; with only "all" selected
            // it is "0".
            for (DesignerSelectionBean.StyleBean styleBean : style.keySet()) {
                if (style.get(styleBean)) {
                    if (styles.equals("")) {
                        styles += styleBean.getId();
                    } else {
                        styles += "," + styleBean.getId();
                    }
                }
            }
            for (DesignerSelectionBean.ExperienceBean experienceBean : experience.keySet()) {
                if (experience.get(experienceBean)) {
                    if (experiences.equals("")) {
                        experiences += experienceBean.getId();
                    } else {
                        experiences += "," + experienceBean.getId();
                    }
                }
            }
            for (DesignerSelectionBean.CityBean cityBean : city.keySet()) {
                if (city.get(cityBean)) {
                    if (citys.equals("")) {
                        citys += cityBean.getId();
                    } else {
                        citys += "," + cityBean.getId();
                    }
                }
            }

            // A refresh or select always asks for page "1"; a load-more asks for the page the
            // swipe view reports.
            getData(styles, experiences, citys, isLoadMore ? superSwipeRefresh.getPage()+"" : "1", isLoadMore);
            Log.e("areas", citys);
            Log.e("styles", styles);
            Log.e("households", experiences);
        } else {
            // Without conditions no request is made; the swipe view is only told to end its
            // current refresh or load-more.
            superSwipeRefresh.update(isLoadMore);
        }
    }

    @Override
    public void onClick(View v) {
        // The base class's click handling runs first, before the tab and panel buttons are
        // checked.
        super.onClick(v);
        switch (v.getId()) {
            case R.id.linearlayout_style:
                // If the conditions never loaded, a tab tap only fetches them again, this time
                // with a dialog; the user has to tap again to open the panel.
                if (designerSelectionBean == null) {
                    getSelectionData(true);
                } else {
                    // Only a closed panel is opened; while it is open, switching tabs just changes
                    // the highlight and rebuilds the list without any animation.
                    if (!mIsFolderViewShow)
                        toggleFolderList();
                    isSelect = "style";
                    changeSelectColor(isSelect);
                    refresh();
                }
                break;
            case R.id.linearlayout_experience:
                if (designerSelectionBean == null) {
                    getSelectionData(true);
                } else {
                    if (!mIsFolderViewShow)
                        toggleFolderList();
                    isSelect = "experience";
                    changeSelectColor(isSelect);
                    refresh();
                }
                break;
            case R.id.linearLayout_city:
                if (designerSelectionBean == null) {
                    getSelectionData(true);
                } else {
                    if (!mIsFolderViewShow)
                        toggleFolderList();
                    isSelect = "city";
                    changeSelectColor(isSelect);
                    refresh();
                }
                break;
            // The clean button exists only after the panel has been opened, which needs
            // designerSelectionBean, so the initData call below always gets the loaded conditions.
            case R.id.textView_clean:
                // The lists already hold their "all" entries, so initData only resets the maps to
                // "all" selected, without prepending again.
                initData(designerSelectionBean);
                refresh();
                changeClearColor();
                break;
            case R.id.textView_select:
                // Closing the panel and loading with the chosen filters happen together; the list
                // reload is not delayed until the animation ends.
                toggleFolderList();
                getSelection(false);
                changeSelectColor("");
                break;
        }
    }

    /**
     * Set once the stub is inflated, so the inflation and the animator setup in toggleFolderList
     * run only on the first toggle.
     */
    boolean mIsFolderViewInit = false;

    /**
     * Created empty with the activity; initAnimation fills both sets once, and toggle only starts
     * them.
     */
    AnimatorSet inAnimatorSet = new AnimatorSet();
    AnimatorSet outAnimatorSet = new AnimatorSet();

    /**
     * Builds the open and close animations: the panel slides vertically by the list's height while
     * the dim view fades between alpha 0 and 0.9.
     */
    private void initAnimation(View dimLayout) {
        TypedValue tv = new TypedValue();
        int actionBarHeight = 0;
        // The action bar height stays 0 when the theme does not resolve actionBarSize.
        if (getTheme().resolveAttribute(android.R.attr.actionBarSize, tv, true)) {
            actionBarHeight = TypedValue.complexToDimensionPixelSize(tv.data, getResources().getDisplayMetrics());
        }
        int transAmount = OtherUtils.getHeightInPx(this) - actionBarHeight * 3;

        ObjectAnimator alphaInAnimator;
        ObjectAnimator alphaOutAnimator;

        // Fade the dimmed view between alpha 0 and .9f.
        alphaInAnimator = ObjectAnimator.ofFloat(dimLayout, "alpha", 0, 0.9f);

        alphaOutAnimator = ObjectAnimator.ofFloat(dimLayout, "alpha", 0.9f, 0);

        // The list height is read when this runs, on the first toggle, and is fixed in the
        // animators from then on.
        ObjectAnimator transInAnimator = ObjectAnimator.ofFloat(relativeLayout_select, "translationY",
                -materialListView.getHeight(), 0);

        ObjectAnimator transOutAnimator = ObjectAnimator.ofFloat(relativeLayout_select, "translationY",
                0, -materialListView.getHeight());

        LinearInterpolator linearInterpolator = new LinearInterpolator();
        DecelerateInterpolator decelerateInterpolator = new DecelerateInterpolator();

        // Opening lasts 200 ms and decelerates; closing lasts 200 ms at a steady rate.
        inAnimatorSet.play(transInAnimator).with(alphaInAnimator);
        inAnimatorSet.setDuration(200);
        inAnimatorSet.setInterpolator(decelerateInterpolator);

        outAnimatorSet.play(transOutAnimator).with(alphaOutAnimator);
        outAnimatorSet.setDuration(200);
        outAnimatorSet.setInterpolator(linearInterpolator);

    }

    /**
     * True while the panel is shown; toggle flips it as it starts an animation, not when the
     * animation ends.
     */
    private boolean mIsFolderViewShow;

    /**
     * Starts the animation that matches the current state and flips the flag immediately, so a
     * second call during an animation starts the opposite one.
     */
    private void toggle() {
        if (mIsFolderViewShow) {
            outAnimatorSet.start();
            mIsFolderViewShow = false;
        } else {
            inAnimatorSet.start();
            mIsFolderViewShow = true;
        }
    }

    /**
     * Opens or closes the panel, inflating its stub and setting it up on first use.
     */
    private void toggleFolderList() {
        if (!mIsFolderViewInit) {
            folderStub = (ViewStub) findViewById(R.id.floder_stub);
            // The flag above ensures this inflate runs only once.
            folderStub.inflate();

            textView_clean = (TextView) findViewById(R.id.textView_clean);
            textView_select = (TextView) findViewById(R.id.textView_select);
            linearLayout_bottom = (LinearLayout) findViewById(R.id.linearLayout_bottom);
            material_select = (MaterialListView) findViewById(R.id.material_select);
            relativeLayout_select = (RelativeLayout) findViewById(R.id.relativeLayout_select);
            View dim_layout = findViewById(R.id.dim_layout);
            textView_select.setOnClickListener(this);
            textView_clean.setOnClickListener(this);
            // The panel content is scaled like the activity's other views before the animations
            // measure anything.
            AbViewUtil.scaleContentView(relativeLayout_select);
            initAnimation(dim_layout);

            mIsFolderViewInit = true;
        }
        // Every call flips the panel, both right after the first inflation and on later calls.
        toggle();
    }

    /**
     * With the panel open, back closes it and clears the tab highlight; otherwise the activity
     * finishes directly.
     */
    @Override
    public void onBackPressed() {
        if (mIsFolderViewShow) {
            toggleFolderList();
            changeSelectColor("");
        } else {
            finish();
        }
    }

    private void changeClearColor() {
        // Dark text only when all three "all" entries are selected, the default state after load
        // or clean; any other choice turns the clean text white.
        if (style.get(styleBean) && city.get(cityBean) && experience.get(experienceBean)) {
            textView_clean.setTextColor(getResources().getColor(R.color.text_black6));
        } else {
            textView_clean.setTextColor(getResources().getColor(R.color.white));
        }
    }

    /**
     * Resets all three tabs to grey text and the normal triangle, then highlights the tab named by
     * select; an empty or unknown string leaves all three reset.
     */
    private void changeSelectColor(String select) {
        textView_city.setTextColor(getResources().getColor(R.color.black_ACACAC));
        textView_experience.setTextColor(getResources().getColor(R.color.black_ACACAC));
        textView_style.setTextColor(getResources().getColor(R.color.black_ACACAC));
        imageView_city.setImageResource(R.mipmap.designer_icon_triangle_nol);
        imageView_experience.setImageResource(R.mipmap.designer_icon_triangle_nol);
        imageView_style.setImageResource(R.mipmap.designer_icon_triangle_nol);
        switch (select) {
            case "style":
                imageView_style.setImageResource(R.mipmap.designer_icon_triangle);
                textView_style.setTextColor(getResources().getColor(R.color.black_323232));
                break;
            case "city":
                imageView_city.setImageResource(R.mipmap.designer_icon_triangle);
                textView_city.setTextColor(getResources().getColor(R.color.black_323232));
                break;
            case "experience":
                imageView_experience.setImageResource(R.mipmap.designer_icon_triangle);
                textView_experience.setTextColor(getResources().getColor(R.color.black_323232));
                break;
        }
    }

    /**
     * Load-more goes through getSelection, so the next page keeps the filters currently held in
     * the maps.
     */
    @Override
    public void loadMore(int itemsCount, int maxLastVisiblePosition) {
        getSelection(true);
    }

    /**
     * Pull-to-refresh reloads page 1 with the current filters, or only ends the indicator if the
     * conditions have not loaded.
     */
    @Override
    public void Refresh(MaterialListView recyclerView) {
        getSelection(false);
    }

    /**
     * Called for each FollowStateBean posted on the default bus while this activity is registered,
     * from follow and unFollow here or from any other poster.
     */
    @Subscribe
    public void onEventMainThread(FollowStateBean followStateBean) {
        MaterialListAdapter materialListAdapter = (MaterialListAdapter) materialListView.getAdapter();
        // Every card in the list is checked, so several cards with the same designer id are all
        // updated; non-designer cards such as the no-result card are skipped.
        for (int i = 0; i < materialListAdapter.getItemCount(); i++) {
            Card card = materialListAdapter.getCard(i);
            if (card instanceof WorksDesignerCard) {
                // Matching is by the id string's equals, and both label and status are copied from
                // the event, so the next tap on that card picks follow or unFollow from the new
                // status.
                if (((WorksDesignerCard) card).getDesignerListBean().getId().equals(followStateBean.getId())) {
                    ((WorksDesignerCard) card).getDesignerListBean().setSubscribe_designer_label(followStateBean.getStateText());
                    ((WorksDesignerCard) card).getDesignerListBean().setSubscribe_designer_status(followStateBean.getState());
                }
            }
        }
        // One notify after the loop redraws all the updated cards together.
        materialListAdapter.notifyDataSetChanged();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregistering here stops events from reaching an activity that has been destroyed.
        EventBus.getDefault().unregister(this);
    }
}
