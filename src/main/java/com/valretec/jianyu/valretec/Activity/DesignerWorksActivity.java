/*
 * Shows designer works as a two-column staggered card grid with pull-to-refresh and paged loading,
 * plus a drop-down filter panel for style, household and area. At start one posted task requests
 * the first page with empty filters and, separately, the filter options. The options pass through
 * initData, which seeds three bean-to-Boolean maps that the panel cards read and write. The panel
 * is inflated from a ViewStub and animated on demand; its confirm text closes it, and getSelection
 * turns the maps into comma-separated id lists for getData. A running scroll total drives the
 * back-to-top button, and a like request updates one card's count in place.
 */
package com.valretec.jianyu.valretec.Activity;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.os.Bundle;
import android.support.design.widget.FloatingActionButton;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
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
import com.valretec.jianyu.valretec.Beans.DesignerBeans;
import com.valretec.jianyu.valretec.Beans.DesignerWorksSelectionBean;
import com.valretec.jianyu.valretec.R;
import com.valretec.jianyu.valretec.Utils.AbViewUtil;
import com.valretec.jianyu.valretec.okhttpUtils.IBaseResponse;
import com.valretec.jianyu.valretec.okhttpUtils.IBaseResponseCallBack;
import com.valretec.jianyu.valretec.okhttpUtils.MOKhttpUtils;
import com.valretec.jianyu.valretec.recyclerCard.basic.MaterialListAdapter;
import com.valretec.jianyu.valretec.recyclerCard.basic.MaterialListView;
import com.valretec.jianyu.valretec.recyclerCard.basic.NewStaggeredGridLayoutManager;
import com.valretec.jianyu.valretec.recyclerCard.basic.OnButtonPressListener;
import com.valretec.jianyu.valretec.recyclerCard.basic.SuperSwipeRefresh;
import com.valretec.jianyu.valretec.recyclerCard.card.Card;
import com.valretec.jianyu.valretec.recyclerCard.card.Designer.DesignerCard;
import com.valretec.jianyu.valretec.recyclerCard.card.Designer.DesignerWorksSelectCard;
import com.valretec.jianyu.valretec.recyclerCard.card.Designer.NotResultCard;
import com.valretec.jianyu.valretec.widget.photopicker.utils.OtherUtils;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;

/**
 * 设计师说
 */

public class DesignerWorksActivity extends BaseActivity implements View.OnClickListener, SuperSwipeRefresh.OnLoadMoreListener, SuperSwipeRefresh
        .OnRefreshReceyerListener {
    private MaterialListView materialListView;
    private SuperSwipeRefresh superSwipeRefresh;
    ViewStub folderStub;
    private LinearLayout linearlayout_style, linearlayout_household, linearlayout_area, linearLayout_bottom;
    private TextView textView_style, textView_household, textView_area, textView_clean, textView_select;
    private ImageView imageView_style, imageView_household, imageView_area;
    private MaterialListView material_select;
    private RelativeLayout relativeLayout_select;
    private DesignerWorksSelectionBean.StyleBean styleBean;
    private DesignerWorksSelectionBean.HouseholdBean householdBean;
    private DesignerWorksSelectionBean.AreaBean areaBean;
    /**
     * Each map holds every option of its list with a selected flag. initData sets only the "all"
     * entry true, and the panel listeners keep each pair equal to the matching card's own flag.
     */
    private HashMap<DesignerWorksSelectionBean.StyleBean, Boolean> style; //保存选择
    private HashMap<DesignerWorksSelectionBean.HouseholdBean, Boolean> household; //保存选择
    private HashMap<DesignerWorksSelectionBean.AreaBean, Boolean> area; //保存选择
    /**
     * Names the list the panel shows. refresh() switches on it, so cards are built only for
     * "style", "household" or "area".
     */
    private String isSelect = "style";
    /**
     * Stays null until the attribute request succeeds. While it is null, a filter header tap
     * fetches the options again, with a dialog, instead of opening the panel.
     */
    private DesignerWorksSelectionBean designerWorksSelectionBean;
    private FloatingActionButton floatingActionButton;
    /**
     * Set once the ViewStub is inflated and the animations are built. After the first inflate the
     * stub is replaced in the view hierarchy and can't be found by id again, so it must be
     * inflated only once.
     */
    boolean mIsFolderViewInit = false;
    /**
     * True while the filter panel is open. toggle() flips it, and the scroll listener checks it so
     * the back-to-top button doesn't show over the open panel.
     */
    private boolean mIsFolderViewShow;
    /**
     * Running sum of vertical scroll deltas in pixels, clamped at zero. It is reset to 0 when a
     * fresh load replaces the list or the back-to-top button is pressed.
     */
    private int totel = 0;

    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // initView looks its views up in the layout set here, so the content view must be set
        // first.
        setContentViewFor720_1280(R.layout.activity_designer_works);
        initView();
    }

    private void initView() {
        getTopBar().setVisibility(View.VISIBLE);
        setTopTitle("设计师说");
        materialListView = (MaterialListView) findViewById(R.id.material_listview);
        material_select = (MaterialListView) findViewById(R.id.material_select);
        superSwipeRefresh = (SuperSwipeRefresh) findViewById(R.id.superSwipeRefresh);
        //样式
        linearlayout_style = (LinearLayout) findViewById(R.id.linearlayout_style);
        textView_style = (TextView) findViewById(R.id.textView_style);
        imageView_style = (ImageView) findViewById(R.id.imageView_style);
        //户型
        linearlayout_household = (LinearLayout) findViewById(R.id.linearlayout_household);
        textView_household = (TextView) findViewById(R.id.textView_household);
        imageView_household = (ImageView) findViewById(R.id.imageView_household);
        //面积
        linearlayout_area = (LinearLayout) findViewById(R.id.linearlayout_area);
        textView_area = (TextView) findViewById(R.id.textView_area);
        imageView_area = (ImageView) findViewById(R.id.imageView_area);
        //置顶
        floatingActionButton = (FloatingActionButton) findViewById(R.id.button);
        floatingActionButton.setTag("NotScale");//设置scaleValue无效
        floatingActionButton.setOnClickListener(this);
        // Hidden at start; the scroll listener shows it once totel passes the scaled threshold of
        // 800.
        floatingActionButton.hide();
        setOnScroll();
        // getPage() on this view supplies the page value sent with each load-more request.
        superSwipeRefresh.setPageSize(5);
        superSwipeRefresh.setView(this, materialListView);
        superSwipeRefresh.setEnableLoadMore(true);
        superSwipeRefresh.setOnLoadMoreListener(this);
        superSwipeRefresh.setOnRefreshReceyerListener(this);
        linearlayout_style.setOnClickListener(this);
        linearlayout_household.setOnClickListener(this);
        linearlayout_area.setOnClickListener(this);
        // Posted so it runs after the view is attached. setRefreshing(true) shows the spinner
        // before the first request. The two requests don't depend on each other, so the works list
        // can arrive before the filter options.
        superSwipeRefresh.post(new Runnable() {
            @Override
            public void run() {
                superSwipeRefresh.setRefreshing(true);
                // Empty strings send no filter value for style, household or area on the first
                // load.
                getData("", "", "", superSwipeRefresh.getPage() + "", false);
                getSelectionData(false);
            }
        });
        setRightImg(View.VISIBLE, R.mipmap.service);


        //瀑布流布局
        NewStaggeredGridLayoutManager gridLayoutManager = new NewStaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL);
        gridLayoutManager.setGapStrategy(StaggeredGridLayoutManager
                .GAP_HANDLING_NONE);
        materialListView.setLayoutManager(gridLayoutManager);
    }

    @Override
    public void doClickRightImg() {
        // After the base handling, the right header image opens chat through selectChat.
        super.doClickRightImg();
        selectChat();
    }

    /**
     * Requests one page of works with the given comma-separated id lists and page number. For a
     * fresh load it turns the spinner on if it isn't showing yet, because getSelection can call
     * here without it. doGet gets the refresh view, the list and isLoadMore but no dialog context,
     * so the spinner is the only progress shown. On success the data string is parsed as a
     * DesignerBeans array and passed to refresh(list, isLoadMore). A failure only shows a toast
     * and leaves the current cards in place.
     */
    private void getData(String style, String household, String area, String page, final Boolean isLoadMore) {
        if (!isLoadMore && !superSwipeRefresh.isRefreshing()) {
            superSwipeRefresh.setRefreshing(true);
        }
        // 使用HashMap存储数据
        Map<String, String> param = new HashMap<>();
        // Parameter names come from works_list_parameter in a fixed order: index 0 style, 1
        // household, 2 area, 3 page.
        param.put(Constant.HttpParameter.works_list_parameter[0], style);
        param.put(Constant.HttpParameter.works_list_parameter[1], household);
        param.put(Constant.HttpParameter.works_list_parameter[2], area);
        param.put(Constant.HttpParameter.works_list_parameter[3], page);

        MOKhttpUtils.getInstance().doGet(null, superSwipeRefresh, materialListView, isLoadMore, "http://api-server.example/do?g=api&m=designer&a=works-list", param, null, new
                IBaseResponseCallBack() {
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
                        // The data field is a JSON array string; each element becomes one
                        // DesignerBeans and later one DesignerCard.
                        List<DesignerBeans> designerBeanses = JSON.parseArray(response.getData(), DesignerBeans.class);
                        refresh(designerBeanses, isLoadMore);
                    }
                });
    }

    /**
     * Fetches the style, household and area options with no parameters. With isNeedDialog set,
     * this activity is passed to doGet; that happens when a header tap finds no options yet, while
     * the startup call passes null. On success the bean is stored and initData rebuilds every map
     * with only "all" selected.
     */
    private void getSelectionData(final boolean isNeedDialog) {
        // 使用HashMap存储数据
        Map<String, String> param = new HashMap<>();
        MOKhttpUtils.getInstance().doGet(isNeedDialog ? this : null, null, null, false, "http://api-server.example/do?g=api&m=hd&a=get_attribute", param, null, new
                IBaseResponseCallBack() {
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
                        designerWorksSelectionBean = JSON.parseObject(response.getData(), DesignerWorksSelectionBean.class);
                        initData(designerWorksSelectionBean);
                    }
                });
    }

    //点赞
    private void like(String tnid, final Card card) {
        // 使用HashMap存储数据
        Map<String, String> map = new HashMap<>();
        map.put(Constant.HttpParameter.like_parameter[0], tnid);

        MOKhttpUtils.getInstance().doGet(this, null, null, false, "http://api-server.example/do?g=api&m=hd&a=works-agrees-count", map, null, new IBaseResponseCallBack() {
            @Override
            public void onFail(IBaseResponse iBaseResponse) {
                App.showToast(iBaseResponse.getMsg());
            }

            @Override
            public void onError(Call call, Exception e, int id) {
                App.showToast("请求数据失败,请检查网络设置");
            }

            @Override
            public void onResponse(IBaseResponse response, int id) {
                App.showToast("点赞成功！");
                String likeNum = response.getData();
                ((DesignerCard) card).getDesignerBeans().setAgrees(likeNum);
                // notifyDataSetChanged redraws every card, not only the liked one.
                materialListView.getAdapter().notifyDataSetChanged();
            }
        });
    }


    /**
     * For a fresh load it scrolls to the top, clears all cards, zeroes totel and hides the
     * back-to-top button, then adds a NotResultCard if the list is empty. Load more only appends.
     * Example: a fresh load of 5 items leaves exactly 5 cards; a load more of 0 items adds nothing
     * and shows no empty card.
     */
    private void refresh(List<DesignerBeans> designerBeanses, boolean isLoadMore) {
        if (!isLoadMore) {
            materialListView.scrollToPosition(0);
            materialListView.clear();
            //置顶
            totel = 0;
            floatingActionButton.hide();
            if (designerBeanses.size() == 0) {
                NotResultCard notResultCard = new NotResultCard(this);
                materialListView.add(notResultCard);
            }
        }

        for (int i = 0; i < designerBeanses.size(); i++) {
            DesignerCard designerCard = new DesignerCard(this);
            designerCard.setDesignerBeans(designerBeanses.get(i));
            // Each card gets its own listener, which reacts only to imageView_like. It sends like
            // with the id of the card passed back to it, not the loop's item.
            designerCard.setOnNormalButtonPressedListener(new OnButtonPressListener() {
                @Override
                public void onButtonPressedListener(View v, Card card) {
                    switch (v.getId()) {
                        case R.id.imageView_like:
                            like(((DesignerCard) card).getDesignerBeans().getId(), card);
                            break;
                        default:
                            break;
                    }
                }
            });
            materialListView.add(designerCard);
        }

    }


    /**
     * Adds an "all" entry with id 0 (or "不限" for area) at the front of each list that doesn't hold
     * it yet: on the first call, and when a second attribute answer brings new lists. A reset
     * through textView_clean reuses the same lists, so no second entry is inserted. The maps are
     * then rebuilt with only index 0, the "all" entry, set to true.
     */
    private void initData(DesignerWorksSelectionBean designerWorksSelectionBean) {
        //添加全部筛选
        if (styleBean == null || !designerWorksSelectionBean.getStyle().contains(styleBean)) {
            styleBean = new DesignerWorksSelectionBean.StyleBean(0, "全部");
            designerWorksSelectionBean.getStyle().add(0, styleBean);
        }
        if (householdBean == null || !designerWorksSelectionBean.getHousehold().contains(householdBean)) {
            householdBean = new DesignerWorksSelectionBean.HouseholdBean(0, "全部");
            designerWorksSelectionBean.getHousehold().add(0, householdBean);
        }
        if (areaBean == null || !designerWorksSelectionBean.getArea().contains(areaBean)) {
            areaBean = new DesignerWorksSelectionBean.AreaBean(0, "不限");
            designerWorksSelectionBean.getArea().add(0, areaBean);
        }

        // Keys are the list's own bean objects, so refresh() can look up each card's flag with the
        // same object the card was built from.
        style = new HashMap<>();
        for (int i = 0; i < designerWorksSelectionBean.getStyle().size(); i++) {
            style.put(designerWorksSelectionBean.getStyle().get(i), i == 0 ? true : false);
        }
        household = new HashMap<>();
        for (int i = 0; i < designerWorksSelectionBean.getHousehold().size(); i++) {
            household.put(designerWorksSelectionBean.getHousehold().get(i), i == 0 ? true : false);
        }
        area = new HashMap<>();
        for (int i = 0; i < designerWorksSelectionBean.getArea().size(); i++) {
            area.put(designerWorksSelectionBean.getArea().get(i), i == 0 ? true : false);
        }

    }

    /**
     * Rebuilds the panel cards for the list named by isSelect, each showing its flag from the
     * matching map. Every card listener follows one rule. Tapping a specific option deselects the
     * "all" entry and toggles that option. Tapping "all" clears every card and map entry, then
     * selects only "all". Example with style ids 0 (all), 3 and 5: from {0}, a tap on 3 gives {3},
     * a tap on 5 gives {3,5}, a tap on 3 gives {5}, and a tap on 0 gives {0}. From {5}, a tap on 5
     * leaves nothing true, and getSelection sends that as an empty string.
     */
    private void refresh() {

        if (material_select != null) {
            // Cleared rather than replaced, so the same list view and adapter serve all three
            // lists.
            material_select.clear();
        }
        switch (isSelect) {
            case "style":
                for (int i = 0; i < designerWorksSelectionBean.getStyle().size(); i++) {
                    DesignerWorksSelectCard designerWorksSelectCard = new DesignerWorksSelectCard(this);
                    designerWorksSelectCard.setStyleBean(designerWorksSelectionBean.getStyle().get(i));
                    // Every item has an entry, because initData built the map from this same list.
                    designerWorksSelectCard.setSelect(style.get(designerWorksSelectionBean.getStyle().get(i)));
                    designerWorksSelectCard.setAreaBean(null);
                    designerWorksSelectCard.setHouseholdBean(null);
                    designerWorksSelectCard.setOnNormalButtonPressedListener(new OnButtonPressListener() {
                        @Override
                        public void onButtonPressedListener(View v, Card card) {
                            // The branch is chosen by id: styleBean is the "all" entry that
                            // initData created with id 0.
                            if (((DesignerWorksSelectCard) card).getStyleBean().getId() != styleBean.getId()) {
                                // Finds the "all" card by id and clears it in both the card and
                                // the map; break stops at the first match.
                                for (int i = 0; i < material_select.getAdapter().getItemCount(); i++) {
                                    DesignerWorksSelectCard designerWorksSelectCard = (DesignerWorksSelectCard) ((MaterialListAdapter)
                                            material_select
                                                    .getAdapter()).getCard(i);
                                    if (designerWorksSelectCard.getStyleBean().getId() == styleBean.getId()) {
                                        designerWorksSelectCard.setSelect(false);
                                        style.put(designerWorksSelectCard.getStyleBean(), false);
                                        break;
                                    }
                                }
                                ((DesignerWorksSelectCard) card).setSelect(!((DesignerWorksSelectCard) card).isSelect()); //点击非全部后，全部至false

                                // The map takes the card's new flag, so card and map agree after
                                // every tap.
                                style.put(((DesignerWorksSelectCard) card).getStyleBean(), ((DesignerWorksSelectCard) card).isSelect());
                            } else {
                                for (int i = 0; i < material_select.getAdapter().getItemCount(); i++) {
                                    DesignerWorksSelectCard designerWorksSelectCard = (DesignerWorksSelectCard) ((MaterialListAdapter)
                                            material_select
                                                    .getAdapter()).getCard(i);
                                    designerWorksSelectCard.setSelect(false);
                                }
                                // The loop variable shadows the styleBean field; inside this loop
                                // it is each key in turn, not the "all" entry.
                                for (DesignerWorksSelectionBean.StyleBean styleBean : style.keySet()) {
                                    style.put(styleBean, false);
                                }
                                ((DesignerWorksSelectCard) card).setSelect(true);

                                style.put(((DesignerWorksSelectCard) card).getStyleBean(), true);
                            }
                            // One full notify after the flags change redraws every card, and then
                            // changeClearColor shows whether all three filters are back at "all".
                            material_select.getAdapter().notifyDataSetChanged();
                            //修改清空颜色
                            changeClearColor();
                        }
                    });
                    material_select.add(designerWorksSelectCard);
                }

                break;
            // Same selection rules as the style branch, applied to household beans, householdBean
            // as the "all" entry and the household map.
            case "household":
                for (int i = 0; i < designerWorksSelectionBean.getHousehold().size(); i++) {
                    DesignerWorksSelectCard designerWorksSelectCard = new DesignerWorksSelectCard(this);
                    designerWorksSelectCard.setHouseholdBean(designerWorksSelectionBean.getHousehold().get(i));
                    designerWorksSelectCard.setSelect(household.get(designerWorksSelectionBean.getHousehold().get(i)));
                    designerWorksSelectCard.setAreaBean(null);
                    designerWorksSelectCard.setStyleBean(null);
                    designerWorksSelectCard.setOnNormalButtonPressedListener(new OnButtonPressListener() {
                        @Override
                        public void onButtonPressedListener(View v, Card card) {
                            if (((DesignerWorksSelectCard) card).getHouseholdBean().getId() != householdBean.getId()) {
                                for (int i = 0; i < material_select.getAdapter().getItemCount(); i++) {
                                    DesignerWorksSelectCard designerWorksSelectCard = (DesignerWorksSelectCard) ((MaterialListAdapter)
                                            material_select.getAdapter()).getCard(i);
                                    if (designerWorksSelectCard.getHouseholdBean().getId() == householdBean.getId()) {
                                        designerWorksSelectCard.setSelect(false);
                                        household.put(designerWorksSelectCard.getHouseholdBean(), false);
                                        break;
                                    }
                                }
                                ((DesignerWorksSelectCard) card).setSelect(!((DesignerWorksSelectCard) card).isSelect());
                                household.put(((DesignerWorksSelectCard) card).getHouseholdBean(), ((DesignerWorksSelectCard) card).isSelect());
                            } else {
                                for (int i = 0; i < material_select.getAdapter().getItemCount(); i++) {
                                    DesignerWorksSelectCard designerWorksSelectCard = (DesignerWorksSelectCard) ((MaterialListAdapter)
                                            material_select.getAdapter()).getCard(i);
                                    designerWorksSelectCard.setSelect(false);
                                }
                                // The loop variable shadows the householdBean field for the length
                                // of this loop.
                                for (DesignerWorksSelectionBean.HouseholdBean householdBean : household.keySet()) {
                                    household.put(householdBean, false);
                                }
                                ((DesignerWorksSelectCard) card).setSelect(true);
                                household.put(((DesignerWorksSelectCard) card).getHouseholdBean(), true);
                            }
                            material_select.getAdapter().notifyDataSetChanged();
                            //修改清空颜色
                            changeClearColor();
                        }
                    });
                    material_select.add(designerWorksSelectCard);
                }
                break;
            // Same selection rules again, for area beans, with areaBean (the "不限" entry) as the
            // "all" option.
            case "area":
                for (int i = 0; i < designerWorksSelectionBean.getArea().size(); i++) {
                    DesignerWorksSelectCard designerWorksSelectCard = new DesignerWorksSelectCard(this);
                    designerWorksSelectCard.setAreaBean(designerWorksSelectionBean.getArea().get(i));
                    designerWorksSelectCard.setSelect(area.get(designerWorksSelectionBean.getArea().get(i)));
                    designerWorksSelectCard.setHouseholdBean(null);
                    designerWorksSelectCard.setStyleBean(null);
                    designerWorksSelectCard.setOnNormalButtonPressedListener(new OnButtonPressListener() {
                        @Override
                        public void onButtonPressedListener(View v, Card card) {
                            if (((DesignerWorksSelectCard) card).getAreaBean().getId() != areaBean.getId()) {       //非全部被点击
                                for (int i = 0; i < material_select.getAdapter().getItemCount(); i++) {
                                    DesignerWorksSelectCard designerWorksSelectCard = (DesignerWorksSelectCard) ((MaterialListAdapter)
                                            material_select.getAdapter()).getCard(i);
                                    if (designerWorksSelectCard.getAreaBean().getId() == areaBean.getId()) {
                                        designerWorksSelectCard.setSelect(false);
                                        area.put(designerWorksSelectCard.getAreaBean(), false);
                                        break;
                                    }
                                }
                                ((DesignerWorksSelectCard) card).setSelect(!((DesignerWorksSelectCard) card).isSelect());
                                area.put(((DesignerWorksSelectCard) card).getAreaBean(), ((DesignerWorksSelectCard) card).isSelect());
                            } else {
                                for (int i = 0; i < material_select.getAdapter().getItemCount(); i++) {
                                    DesignerWorksSelectCard designerWorksSelectCard = (DesignerWorksSelectCard) ((MaterialListAdapter)
                                            material_select.getAdapter()).getCard(i);
                                    designerWorksSelectCard.setSelect(false);
                                }
                                // The loop variable shadows the areaBean field for the length of
                                // this loop.
                                for (DesignerWorksSelectionBean.AreaBean areaBean : area.keySet()) {
                                    area.put(areaBean, false);
                                }
                                ((DesignerWorksSelectCard) card).setSelect(true);
                                area.put(((DesignerWorksSelectCard) card).getAreaBean(), true);
                            }
                            material_select.getAdapter().notifyDataSetChanged();
                            //修改清空颜色
                            changeClearColor();
                        }
                    });
                    material_select.add(designerWorksSelectCard);
                }
                break;
        }

    }

    //获取筛选后的内容
    private void getSelection(boolean isLoadMore) {
        // Joins the ids marked true into a comma list. For example, ids 3 and 5 give "3,5", in
        // HashMap iteration order, not list order. With "all" selected, the value sent is "0".
        // Until the filter data has loaded, style is null and no request is sent at all, not even
        // on refresh; the refresh or load-more indicator just ends.
        String styles = "";
        String households = "";
        String areas = "";
        if (style != null) {
            for (DesignerWorksSelectionBean.StyleBean styleBean : style.keySet()) {
                if (style.get(styleBean)) {
                    if (styles.equals("")) {
                        styles = styles + styleBean.getId();
                    } else {
                        styles = styles + "," + styleBean.getId();
                    }
                }
            }
            for (DesignerWorksSelectionBean.HouseholdBean householdBean : household.keySet()) {
                if (household.get(householdBean)) {
                    if (households.equals("")) {
                        households = households + householdBean.getId();
                    } else {
                        households = households + "," + householdBean.getId();
                    }
                }
            }
            for (DesignerWorksSelectionBean.AreaBean areaBean : area.keySet()) {
                if (area.get(areaBean)) {
                    if (areas.equals("")) {
                        areas = areas + areaBean.getId();
                    } else {
                        areas = areas + "," + areaBean.getId();
                    }
                }
            }
            // A fresh filter always asks for page "1"; load more sends the page from
            // superSwipeRefresh.
            getData(styles, households, areas, isLoadMore ? superSwipeRefresh.getPage() + "" : "1", isLoadMore);

            // Logs the three id lists sent with each request, at error level.
            Log.e("areas", areas);
            Log.e("styles", styles);
            Log.e("households", households);
        } else {
            superSwipeRefresh.update(isLoadMore);
        }
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.linearlayout_style:
                if (designerWorksSelectionBean == null) {
                    getSelectionData(true);
                } else {
                    if (!mIsFolderViewShow) {
                        toggleFolderList();
                    }
                    isSelect = "style";
                    refresh();
                    changeSelectColor(isSelect);
                }

                break;
            case R.id.linearlayout_household:
                if (designerWorksSelectionBean == null) {
                    getSelectionData(true);
                } else {
                    if (!mIsFolderViewShow) {
                        toggleFolderList();
                    }
                    isSelect = "household";
                    refresh();
                    changeSelectColor(isSelect);
                }

                break;
            case R.id.linearlayout_area:
                if (designerWorksSelectionBean == null) {
                    getSelectionData(true);
                } else {
                    if (!mIsFolderViewShow) {
                        toggleFolderList();
                    }
                    isSelect = "area";
                    refresh();
                    changeSelectColor(isSelect);
                }

                break;
            case R.id.button:
                materialListView.smoothScrollToPosition(0);
                totel = 0;
                floatingActionButton.hide();
                break;
            case R.id.textView_clean: //重置
                initData(designerWorksSelectionBean);
                // refresh() rebuilds the cards from the new maps for the list now shown.
                refresh();
                changeClearColor();
                break;
            case R.id.textView_select:
                // This text is only reachable inside the open panel, so the toggle closes it
                // before the filtered reload starts.
                toggleFolderList();
                getSelection(false);
                changeSelectColor("");
                break;
        }
    }

    /**
     * Builds the open and close animations once, for the dim layer and the panel. Opening slides
     * relativeLayout_select from minus the works list's height down to 0 while the dim layer fades
     * to 0.9 alpha, over 200 ms with deceleration. Closing runs both in reverse at a linear rate.
     * The height is read when this runs, on the first panel open, and is kept for later toggles.
     */
    private void initAnimation(View dimLayout) {

        TypedValue tv = new TypedValue();
        int actionBarHeight = 0;
        if (getTheme().resolveAttribute(android.R.attr.actionBarSize, tv, true)) {
            actionBarHeight = TypedValue.complexToDimensionPixelSize(tv.data, getResources().getDisplayMetrics());
        }
        int Height = OtherUtils.getHeightInPx(this);
        //底部分类视图高度

        int value = Height - actionBarHeight * 3;


        ObjectAnimator alphaInAnimator, alphaOutAnimator, transInAnimator, transOutAnimator;
        //半透明view的渐变动画
        alphaInAnimator = ObjectAnimator.ofFloat(dimLayout, "alpha", 0f, 0.9f);
        alphaOutAnimator = ObjectAnimator.ofFloat(dimLayout, "alpha", 0.9f, 0f);

        //listview的位移动画
        transInAnimator = ObjectAnimator.ofFloat(relativeLayout_select, "translationY", -materialListView.getHeight(), 0);
        transOutAnimator = ObjectAnimator.ofFloat(relativeLayout_select, "translationY", 0, -materialListView.getHeight());

        LinearInterpolator linearInterpolator = new LinearInterpolator();
        DecelerateInterpolator decelerateInterpolator = new DecelerateInterpolator();

        inAnimatorSet.play(transInAnimator).with(alphaInAnimator);
        inAnimatorSet.setDuration(200);
        inAnimatorSet.setInterpolator(decelerateInterpolator);
        outAnimatorSet.play(transOutAnimator).with(alphaOutAnimator);
        outAnimatorSet.setDuration(200);
        outAnimatorSet.setInterpolator(linearInterpolator);
    }

    //设置切换动画
    AnimatorSet inAnimatorSet = new AnimatorSet();
    AnimatorSet outAnimatorSet = new AnimatorSet();

    /**
     * Starts the matching animation and flips mIsFolderViewShow. The back-to-top button is hidden
     * while the panel opens and shown again on close, but only when totel is past the scaled
     * threshold of 800; below it the button is left as it is.
     */
    private void toggle() {
        if (mIsFolderViewShow) {
            if (totel > AbViewUtil.scaleValue(DesignerWorksActivity.this, 800)) {
                floatingActionButton.show();
            }
            outAnimatorSet.start();
            mIsFolderViewShow = false;
        } else {
            if (totel > AbViewUtil.scaleValue(DesignerWorksActivity.this, 800)) {
                floatingActionButton.hide();
            }
            inAnimatorSet.start();
            mIsFolderViewShow = true;
        }
    }

    /**
     * On the first call it inflates the panel stub, looks up its views, wires the clean and select
     * texts to onClick, scales the panel with AbViewUtil and builds the animations; every call
     * then toggles. Callers use this rather than toggle(), because toggle starts animation sets
     * that only initAnimation fills.
     */
    private void toggleFolderList() {

        if (!mIsFolderViewInit) {

            folderStub = (ViewStub) findViewById(R.id.floder_stub);
            folderStub.inflate();

            textView_clean = (TextView) findViewById(R.id.textView_clean);
            textView_select = (TextView) findViewById(R.id.textView_select);
            linearLayout_bottom = (LinearLayout) findViewById(R.id.linearLayout_bottom);
            material_select = (MaterialListView) findViewById(R.id.material_select);
            relativeLayout_select = (RelativeLayout) findViewById(R.id.relativeLayout_select);
            View dim_layout = findViewById(R.id.dim_layout);
            textView_select.setOnClickListener(this);
            textView_clean.setOnClickListener(this);
            AbViewUtil.scaleContentView(relativeLayout_select);
            initAnimation(dim_layout);
            mIsFolderViewInit = true;
        }
        toggle();
    }

    @Override
    public void onBackPressed() {
        if (mIsFolderViewShow) {
            toggleFolderList();
            changeSelectColor("");
        } else {
            finish();
        }
    }

    //修改清空颜色
    private void changeClearColor() {
        if (style.get(styleBean) && household.get(householdBean) && area.get(areaBean)) {
            textView_clean.setTextColor(getResources().getColor(R.color.text_black6));
        } else {
            textView_clean.setTextColor(getResources().getColor(R.color.white));
        }
    }

    //修改选中变色
    private void changeSelectColor(String select) {

        textView_household.setTextColor(getResources().getColor(R.color.black_ACACAC));
        textView_area.setTextColor(getResources().getColor(R.color.black_ACACAC));
        textView_style.setTextColor(getResources().getColor(R.color.black_ACACAC));
        imageView_area.setImageResource(R.mipmap.designer_icon_triangle_nol);
        imageView_household.setImageResource(R.mipmap.designer_icon_triangle_nol);
        imageView_style.setImageResource(R.mipmap.designer_icon_triangle_nol);

        switch (select) {
            case "style":
                imageView_style.setImageResource(R.mipmap.designer_icon_triangle);
                textView_style.setTextColor(getResources().getColor(R.color.black_323232));
                break;
            case "household":
                imageView_household.setImageResource(R.mipmap.designer_icon_triangle);
                textView_household.setTextColor(getResources().getColor(R.color.black_323232));
                break;
            case "area":
                imageView_area.setImageResource(R.mipmap.designer_icon_triangle);
                textView_area.setTextColor(getResources().getColor(R.color.black_323232));
                break;
        }

    }

    //设置滑动事件
    private void setOnScroll() {
        // totel is a running sum of dy, so it measures distance from the last reset rather than
        // the list's true offset.
        superSwipeRefresh.setOnScroll(new SuperSwipeRefresh.OnScroll() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                //累计滑动距离大于某个值就显示置顶按钮

                totel += dy;
                // Clamped so that scrolling up past the last reset point can't drive the sum
                // negative.
                if (totel < 0) totel = 0;
                // The threshold is 800 scaled by AbViewUtil for the screen. Example: if the scale
                // maps 800 to 1200 px, the button appears after more than 1200 px of net downward
                // scroll while the panel is closed. It hides once the sum falls back to 1200 or
                // less.
                if (totel > AbViewUtil.scaleValue(DesignerWorksActivity.this, 800)) {
                    if (floatingActionButton.getVisibility() == View.GONE && !mIsFolderViewShow)
                        floatingActionButton.show();
                } else {
                    if (floatingActionButton.getVisibility() == View.VISIBLE) {
                        floatingActionButton.hide();
                    }
                }
            }
        });
    }


    @Override
    public void loadMore(int itemsCount, int maxLastVisiblePosition) {
        // Called by SuperSwipeRefresh at the end of the list; it reuses the current filter maps
        // and that view's page number.
        getSelection(true);
    }

    @Override
    public void Refresh(MaterialListView recyclerView) {
        // Pull-to-refresh reloads page "1" with the current filters, the same path as the panel's
        // confirm text.
        getSelection(false);
    }
}
