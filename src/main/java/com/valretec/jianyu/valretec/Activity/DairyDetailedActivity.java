/*
 * Shows one renovation diary: onCreate fetches its detail by the intent's "id" and also sends a
 * fire-and-forget view-count request. A successful fetch is parsed into a DiaryDetailedBean, kept
 * in a field and handed to refreshView. refreshView fills the collapsing header and builds two
 * card lists: the main timeline of stage-title and entry cards, and a panel with one selection
 * card per stage. A floating button opens that panel with a circular reveal. exitAnimation closes
 * it, and when it gets a list position it collapses the app bar and scrolls the timeline there.
 * Liking the diary updates the shared bean, the header and an EventBus event.
 */
package com.valretec.jianyu.valretec.Activity;

import android.animation.Animator;
import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CollapsingToolbarLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.valretec.jianyu.valretec.Application.App;
import com.valretec.jianyu.valretec.Application.Constant;
import com.valretec.jianyu.valretec.Beans.DiaryDetailedBean;
import com.valretec.jianyu.valretec.Beans.LoveDiaryBean;
import com.valretec.jianyu.valretec.Lisener.AppBarStateChangeListener;
import com.valretec.jianyu.valretec.R;
import com.valretec.jianyu.valretec.okhttpUtils.IBaseResponse;
import com.valretec.jianyu.valretec.okhttpUtils.IBaseResponseCallBack;
import com.valretec.jianyu.valretec.okhttpUtils.MOKhttpUtils;
import com.valretec.jianyu.valretec.recyclerCard.basic.MaterialListAdapter;
import com.valretec.jianyu.valretec.recyclerCard.basic.MaterialListView;
import com.valretec.jianyu.valretec.recyclerCard.basic.OnButtonPressListener;
import com.valretec.jianyu.valretec.recyclerCard.card.Card;
import com.valretec.jianyu.valretec.recyclerCard.card.Diary.DairyDetailedSelectionCard;
import com.valretec.jianyu.valretec.recyclerCard.card.Diary.DiaryDetailedStepCard;
import com.valretec.jianyu.valretec.recyclerCard.card.Diary.DiaryDetailedStepTitleCard;
import com.valretec.jianyu.valretec.recyclerCard.card.LoadFailCard;
import com.facebook.drawee.view.SimpleDraweeView;
import com.nineoldandroids.animation.AnimatorSet;
import com.nineoldandroids.animation.ObjectAnimator;

import io.codetail.animation.ViewAnimationUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import okhttp3.Call;

import org.greenrobot.eventbus.EventBus;

/**
 * 日记详情
 */

public class DairyDetailedActivity extends BaseActivity implements View.OnClickListener {
    private TextView title;
    private ImageView leftimg;
    private ImageView rightimg;
    private RelativeLayout top_bar;
    private MaterialListView materialListView;
    private AppBarLayout applayout;
    private CollapsingToolbarLayout collapsing_toolbar;
    private SimpleDraweeView imageView_img;
    private TextView textView_title;
    private TextView textView_content;
    private SimpleDraweeView imageView_logo;
    private TextView textView_name;
    private SimpleDraweeView imageView_like;
    private TextView textView_like_num;
    private SimpleDraweeView imageView_look;
    private TextView textView_look_num;
    private Toolbar toolbar;
    private ImageView imageView_button;
    /**
     * Stage-selection panel: hidden until the reveal in onClick, and hidden again only by
     * exitAnimation.
     */
    private LinearLayout linearLayout_select;
    /**
     * Holds the DairyDetailedSelectionCard items, one per stage, separate from the
     * materialListView timeline.
     */
    private MaterialListView listView;
    private ImageView imageView_cancel;
    private LinearLayout linearlayout_designer;
    private LinearLayout linearlayout_img;
    /**
     * Built in initView before the first getData call, because getData hands it to the request
     * helper; its button clears the timeline and re-requests.
     */
    private LoadFailCard loadFailCard;

    /**
     * Null until the first successful fetch; the like listener and like() read and update it, so
     * both depend on refreshView having run.
     */
    private DiaryDetailedBean thisDiaryDetailedBean;
    /**
     * Looks up the same view id as applayout; this reference is the one the listener and
     * exitAnimation use.
     */
    private AppBarLayout appBarLayout;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentViewFor720_1280(R.layout.activity_diary_detailed);

        // initView must run first so that materialListView and loadFailCard exist when getData
        // passes them to the request.
        initView();
        getData(getIntent().getStringExtra("id"));
        // Counts the view independently of the detail fetch; its result is never used.
        view(getIntent().getStringExtra("id"));
    }

    private void initView() {
        materialListView = (MaterialListView) findViewById(R.id.listview);
        title = (TextView) findViewById(R.id.title);
        leftimg = (ImageView) findViewById(R.id.leftimg);
        rightimg = (ImageView) findViewById(R.id.rightimg);

        top_bar = (RelativeLayout) findViewById(R.id.top_bar);
        applayout = (AppBarLayout) findViewById(R.id.applayout);

        collapsing_toolbar = (CollapsingToolbarLayout) findViewById(R.id.collapsing_toolbar);
        imageView_img = (SimpleDraweeView) findViewById(R.id.imageView_img);
        textView_title = (TextView) findViewById(R.id.textView_title);
        textView_content = (TextView) findViewById(R.id.textView_content);

        imageView_logo = (SimpleDraweeView) findViewById(R.id.imageView_logo);
        textView_name = (TextView) findViewById(R.id.textView_name);

        imageView_like = (SimpleDraweeView) findViewById(R.id.imageView_like);
        textView_like_num = (TextView) findViewById(R.id.textView_like_num);
        imageView_look = (SimpleDraweeView) findViewById(R.id.imageView_look);
        textView_look_num = (TextView) findViewById(R.id.textView_look_num);
        linearlayout_designer = (LinearLayout) findViewById(R.id.linearlayout_designer);
        linearlayout_img = (LinearLayout) findViewById(R.id.linearlayout_img);
        toolbar = (Toolbar) findViewById(R.id.toolbar);
        imageView_button = (ImageView) findViewById(R.id.imageView_button);
        // Stays hidden until refreshView has built the stage panel, so the panel cannot be opened
        // empty.
        imageView_button.setVisibility(View.GONE);
        linearLayout_select = (LinearLayout) findViewById(R.id.linearLayout_select);
        listView = (MaterialListView) findViewById(R.id.listView);
        imageView_cancel = (ImageView) findViewById(R.id.imageView_cancel);

        top_bar.setBackgroundColor(getResources().getColor(R.color.transparent));
        title.setText("日记详情");

        materialListView.setIsNeedAdapterAnim(false);
        appBarLayout = (AppBarLayout) findViewById(R.id.applayout);

        initTopBar();
        addListener();


        // Its retry handler empties the timeline and notifies the adapter before re-fetching, so
        // the stale cards are gone while the new request runs.
        loadFailCard = new LoadFailCard(getActivity());
        loadFailCard.setOnNormalButtonPressedListener(new OnButtonPressListener() {
            @Override
            public void onButtonPressedListener(View view, Card card) {
                materialListView.clear();
                materialListView.getAdapter().notifyDataSetChanged();
                getData(getIntent().getStringExtra("id"));
            }
        });
    }

    /**
     * 初始化顶栏
     */
    private void initTopBar() {
        // Hides the base activity's bar; this screen uses its own top_bar over the collapsing
        // header instead.
        getTopBar().setVisibility(View.GONE);
        top_bar.setBackgroundColor(getResources().getColor(R.color.transparent));
    }

    private void addListener() {
        leftimg.setOnClickListener(this);
        title.setOnClickListener(this);
        rightimg.setOnClickListener(this);
        imageView_button.setOnClickListener(this);
        imageView_cancel.setOnClickListener(this);
        linearLayout_select.setOnClickListener(this);

        // The title text shows only while the header is fully collapsed, and is hidden both when
        // expanded and when partly scrolled.
        appBarLayout.addOnOffsetChangedListener(new AppBarStateChangeListener() {
            @Override
            public void onStateChanged(AppBarLayout appBarLayout, State state, int verticalOffset) {
                if (state == State.EXPANDED) {
                    //展开状态
                    title.setVisibility(View.GONE);
                } else if (state == State.COLLAPSED) {
                    //折叠状态
                    title.setVisibility(View.VISIBLE);

                } else {
                    //中间状态
                    title.setVisibility(View.GONE);
                }
            }
        });
    }

    /**
     * 获取数据
     */
    private void getData(String id) {
        Map<String, String> param = new HashMap<>();
        param.put(Constant.HttpParameter.diary_detailed_parameter[0], id);
        // Uses the timeline list and loadFailCard as arguments so the helper can show failure
        // inside the list. Failures and errors only show a toast.
        MOKhttpUtils.getInstance().doGet(((BaseActivity) getActivity()), null, materialListView, false, false,
                "http://wx.homeapp.example/do?g=api&m=hddiary&a=diary_detail", param, null, loadFailCard,
                new IBaseResponseCallBack() {
                    @Override
                    public void onFail(IBaseResponse thisModel) {
                        App.showToast(thisModel.getMsg());
                    }

                    @Override
                    public void onError(Call request, Exception e, final int id) {
                        App.showToast("请求数据失败");
                    }

                    @Override
                    public void onResponse(IBaseResponse thisModel, final int id) {
                        // Replaces the shared bean on each success, so a retry also refreshes the
                        // data that later like clicks read.
                        thisDiaryDetailedBean
                                = JSON.parseObject(thisModel.getData(), DiaryDetailedBean.class);
                        refreshView(thisDiaryDetailedBean);
                    }
                });
    }

    /**
     * 点赞
     *
     * @param type 1.日记
     */
    private void like(String type, final String tnid) {
        // Sends the diary id and the type ("1" for a diary); the local state changes only in
        // onResponse.
        Map<String, String> map = new HashMap<>();
        map.put(Constant.HttpParameter.agrees_thing_parameter[0], tnid);
        map.put(Constant.HttpParameter.agrees_thing_parameter[1], type);
        MOKhttpUtils.getInstance().doGet(((BaseActivity) getActivity()), null, null, false,
                "http://wx.homeapp.example/do?g=api&m=member&a=set-love", map, null,
                new IBaseResponseCallBack() {
                    @Override
                    public void onFail(IBaseResponse thisModel) {
                        App.showToast(thisModel.getMsg());
                    }

                    @Override
                    public void onError(Call request, Exception e, final int id) {
                        App.showToast("请求数据失败");
                    }

                    @Override
                    public void onResponse(IBaseResponse thisModel, final int id) {
                        // Marking it liked makes the like listener skip further requests, because
                        // it only calls like() while the flag is 0.
                        thisDiaryDetailedBean.getDetail().setIs_agress(1);
                        // The count is stored as a string, so it is parsed, incremented and turned
                        // back into text; for example "12" becomes "13".
                        thisDiaryDetailedBean.getDetail().setAgrees(
                                Integer.parseInt(thisDiaryDetailedBean.getDetail().getAgrees()) + 1 + "");
                        App.displayImageHttpOrFile("res:///" + R.mipmap.icon_liked,
                                imageView_like);
                        textView_like_num.setText(thisDiaryDetailedBean.getDetail().getAgrees());

                        // Broadcasts the diary id, the new count and 1 on the default EventBus for
                        // any registered subscriber.
                        EventBus.getDefault().post(
                                new LoveDiaryBean(tnid, thisDiaryDetailedBean.getDetail().getAgrees(), 1)
                        );
                    }
                });
    }


    /**
     * 统计浏览量
     */
    private void view(String tnid) {
        Map<String, String> map = new HashMap<>();
        map.put(Constant.HttpParameter.diary_view_parameter[0], tnid);
        // Passes no activity, and all three callbacks are empty, so the user sees no toast on
        // failure.
        MOKhttpUtils.getInstance().doGet(null, null, null, false,
                "http://wx.homeapp.example/do?g=api&m=hd&a=diary-view-count", map, null,
                new IBaseResponseCallBack() {
                    @Override
                    public void onFail(IBaseResponse thisModel) {

                    }

                    @Override
                    public void onError(Call request, Exception e, final int id) {

                    }

                    @Override
                    public void onResponse(IBaseResponse thisModel, final int id) {
                    }
                });
    }


    /**
     * Clears only the timeline before rebuilding it; the header views are overwritten field by
     * field.
     */
    private void refreshView(final DiaryDetailedBean diaryDetailedBean) {
        materialListView.clear();
        App.displayImageHttpOrFile(diaryDetailedBean.getDetail().getImage(), imageView_img);
        App.displayImageHttpOrFile(diaryDetailedBean.getDetail().getHeadimg(), imageView_logo);
        textView_name.setText(diaryDetailedBean.getDetail().getNickname());
        // Joins area, household and style with single spaces, for example "90 3-room modern".
        textView_content.setText(diaryDetailedBean.getDetail().getArea() + " " +
                diaryDetailedBean.getDetail().getHousehold() + " " +
                diaryDetailedBean.getDetail().getStyle());
        textView_like_num.setText(diaryDetailedBean.getDetail().getAgrees());
        textView_look_num.setText(diaryDetailedBean.getDetail().getPage_view());
        textView_title.setText(diaryDetailedBean.getDetail().getTitle());
        // Picks the liked or unliked icon from the server's is_agress flag; like() later switches
        // it to the liked icon without a re-fetch.
        if (diaryDetailedBean.getDetail().getIs_agress() == 1) {
            App.displayImageHttpOrFile("res:///" + R.mipmap.icon_liked,
                    imageView_like);
        } else {
            App.displayImageHttpOrFile("res:///" + R.mipmap.icon_unliked_diary,
                    imageView_like);
        }
        // Sends users who are not logged in to login first. Otherwise it sends a like only while
        // the shared bean's flag is still 0, so each diary can be liked only once from here.
        imageView_like.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!isLogin()) {
                    toLogin();
                } else {
                    if (thisDiaryDetailedBean.getDetail().getIs_agress() == 0) {
                        like("1", thisDiaryDetailedBean.getDetail().getId());
                    }
                }
            }
        });
        // A works_id of 0 means there is no linked work: no click listener is set and the block is
        // dimmed to 20% opacity.
        if (diaryDetailedBean.getDetail().getWorks_id() != 0) {
            linearlayout_img.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(DairyDetailedActivity.this, WorksDetailsActivity.class);
                    // The id is sent as a string extra, for example works_id 57 becomes "57".
                    intent.putExtra("id", diaryDetailedBean.getDetail().getWorks_id() + "");
                    startActivity(intent);
                }
            });
        } else {
            linearlayout_img.setAlpha(0.2f);
        }
        // The designer block follows the same rule: an id of 0 leaves it dimmed and not clickable.
        if (diaryDetailedBean.getDetail().getDesigner_id() != 0) {
            linearlayout_designer.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(DairyDetailedActivity.this, DesignerDetailsActivity.class);
                    intent.putExtra("id", diaryDetailedBean.getDetail().getDesigner_id() + "");
                    startActivity(intent);
                }
            });
        } else {
            linearlayout_designer.setAlpha(0.2f);
        }


        // Flattens the stages into the timeline. For each stage, a title card goes just before its
        // first entry. For example, stage A with 2 entries and stage B with 1 entry give titleA,
        // A0, A1, titleB, B0, with the titles at positions 0 and 3. A stage with an empty list
        // adds no cards at all.
        for (int i = 0; i < diaryDetailedBean.getDiary_list().size(); i++) {
            for (int j = 0; j < diaryDetailedBean.getDiary_list().get(i).getList().size(); j++) {
                if (j == 0) {
                    DiaryDetailedStepTitleCard stepTitleCard = new DiaryDetailedStepTitleCard(this);
                    stepTitleCard.setCdate(diaryDetailedBean.getDiary_list().get(i).getCdate());
                    stepTitleCard.setIcon(diaryDetailedBean.getDiary_list().get(i).getIcon());
                    stepTitleCard.setStep(diaryDetailedBean.getDiary_list().get(i).getStep());
                    materialListView.add(stepTitleCard);
                }
                DiaryDetailedStepCard diaryDetailedStepCard = new DiaryDetailedStepCard(this);
                diaryDetailedStepCard.setDiaryListBean(diaryDetailedBean.getDiary_list().get(i).getList().get(j));
                // Opens the full-screen viewer on this entry's album at the image the card reports
                // as selected; the transition animation is turned off.
                diaryDetailedStepCard.setOnNormalButtonPressedListener(new OnButtonPressListener() {
                    @Override
                    public void onButtonPressedListener(View view, Card card) {

                        Intent intent = new Intent(DairyDetailedActivity.this, ViewPagerImageShowActivity.class);
                        ArrayList<String> imgs = (ArrayList<String>) ((DiaryDetailedStepCard) card).getDiaryListBean().getAlbum();
                        intent.putExtra(ViewPagerImageShowActivity.IMGS, imgs);
                        intent.putExtra(ViewPagerImageShowActivity.POSITION, ((DiaryDetailedStepCard) card).getSelectPosition());
                        startActivity(intent);
                        overridePendingTransition(0, 0);
                    }
                });
                materialListView.add(diaryDetailedStepCard);
            }
        }
        // The panel button is shown only now that the stage data exists.
        imageView_button.setVisibility(View.VISIBLE);

        // Builds the panel with one card per stage, in the same order as the timeline, with the
        // first card pre-selected.
        for (int i = 0; i < diaryDetailedBean.getDiary_list().size(); i++) {
            DairyDetailedSelectionCard dairyDetailedSelectionCar = new DairyDetailedSelectionCard(this);
            dairyDetailedSelectionCar.setTitle(diaryDetailedBean.getDiary_list().get(i).getStep());
            if (i == 0) {
                dairyDetailedSelectionCar.setSelect(true);
            }
            dairyDetailedSelectionCar.setOnNormalButtonPressedListener(new OnButtonPressListener() {
                @Override
                public void onButtonPressedListener(View view, Card card) {
                    // Clears the selection on every panel card, selects the tapped one and
                    // redraws, so exactly one card ends up highlighted.
                    MaterialListAdapter selectAdapter = (MaterialListAdapter) listView.getAdapter();
                    for (int i = 0; i < selectAdapter.getAllList().size(); i++) {
                        ((DairyDetailedSelectionCard) selectAdapter.getCard(i)).setSelect(false);
                    }
                    ((DairyDetailedSelectionCard) card).setSelect(true);
                    listView.getAdapter().notifyDataSetChanged();
                    // Finds the timeline title card whose step text equals the tapped card's
                    // title. With the example above, tapping B matches position 3 and calls
                    // exitAnimation(3). If two stages share the same text, the first one wins
                    // because of the break. With no match, the panel stays open.
                    MaterialListAdapter adapter = (MaterialListAdapter) materialListView.getAdapter();
                    for (int i = 0; i < adapter.getAllList().size(); i++) {
                        Card card1 = adapter.getCard(i);
                        if (card1 instanceof DiaryDetailedStepTitleCard) {
                            if (((DairyDetailedSelectionCard) card).getTitle().equals(((DiaryDetailedStepTitleCard) card1).getStep())) {
                                exitAnimation(i);
                                break;
                            }
                        }
                    }
                }
            });
            listView.add(dairyDetailedSelectionCar);
        }
    }

    @Override
    public void onClick(View view) {
        // The base class gets every click first; title and linearLayout_select have no case here.
        super.onClick(view);
        switch (view.getId()) {
            case R.id.leftimg:
                this.finish();
                break;
            case R.id.imageView_button:
                // The reveal is centred on the button's midpoint in its parent's coordinates.
                int cx = (imageView_button.getLeft() + imageView_button.getRight()) / 2;
                int cy = (imageView_button.getTop() + imageView_button.getBottom()) / 2;
                // The radius reaches the farther edge on each axis. For example, a button at left
                // 600, right 680, top 1100, bottom 1180 with size 80 gives cx 640 and cy 1140.
                // That makes dx = max(640, -560) = 640 and dy = 1140, so the radius is hypot(640,
                // 1140) ≈ 1307.
                int dx = Math.max(cx, imageView_button.getWidth() - cx);
                int dy = Math.max(cy, imageView_button.getHeight() - cy);


                float finalRadius = (float) Math.hypot(dx, dy);

                // Grows the panel from radius 0 to finalRadius over 200 ms; exitAnimation runs the
                // same circle in reverse.
                Animator animator =
                        ViewAnimationUtils.createCircularReveal(linearLayout_select, cx, cy, 0, finalRadius);
                animator.setInterpolator(new AccelerateDecelerateInterpolator());
                animator.setDuration(200);
                animator.addListener(new Animator.AnimatorListener() {
                    @Override
                    public void onAnimationStart(Animator animation) {
                        // Shows the panel when the reveal starts, not before, so it appears as
                        // part of the growing circle while the button hides.
                        imageView_button.setVisibility(View.INVISIBLE);
                        linearLayout_select.setVisibility(View.VISIBLE);
                    }

                    @Override
                    public void onAnimationEnd(Animator animation) {
                        animation.cancel();
                    }

                    @Override
                    public void onAnimationCancel(Animator animation) {
                    }

                    @Override
                    public void onAnimationRepeat(Animator animation) {
                    }
                });
                animator.start();
                break;
            // A position of -1 means close the panel without scrolling the timeline.
            case R.id.imageView_cancel:
                exitAnimation(-1);
                break;
            case R.id.rightimg:
                selectChat();
                break;
        }
    }

    @Override
    public void onBackPressed() {
        // While the panel is open, Back closes it instead of leaving the screen.
        if (linearLayout_select.getVisibility() == View.VISIBLE) {
            exitAnimation(-1);
        } else {
            super.onBackPressed();
        }
    }

    /**
     * Does nothing unless the panel is visible. The position is a timeline adapter index, or -1
     * for no scroll.
     */
    private void exitAnimation(final int position) {
        if (linearLayout_select.getVisibility() == View.VISIBLE) {
            int cx = (imageView_button.getLeft() + imageView_button.getRight()) / 2;
            int cy = (imageView_button.getTop() + imageView_button.getBottom()) / 2;
            int dx = Math.max(cx, imageView_button.getWidth() - cx);
            int dy = Math.max(cy, imageView_button.getHeight() - cy);
            float finalRadius = (float) Math.hypot(dx, dy);
            // Uses the same centre and radius as the reveal in onClick, shrinking from finalRadius
            // to 0.
            Animator animator = ViewAnimationUtils.createCircularReveal(linearLayout_select, cx, cy, finalRadius, 0);
            animator.setInterpolator(new AccelerateDecelerateInterpolator());
            animator.setDuration(200);
            animator.addListener(new Animator.AnimatorListener() {
                @Override
                public void onAnimationStart(Animator animation) {
                }

                @Override
                public void onAnimationEnd(Animator animation) {
                    animation.cancel();
                    // The panel is hidden only after the shrink finishes, so the circle stays
                    // visible during the animation.
                    linearLayout_select.setVisibility(View.GONE);
                    // The button restarts at scale 0 and then grows back to full size on both axes
                    // together over 100 ms.
                    imageView_button.setScaleX(0);
                    imageView_button.setScaleY(0);
                    imageView_button.setVisibility(View.VISIBLE);

                    AnimatorSet set = new AnimatorSet();
                    ObjectAnimator scaleXAnimator = ObjectAnimator.ofFloat(imageView_button, "scaleX", 0f, 1f);
                    ObjectAnimator scaleYAnimator =
                            ObjectAnimator.ofFloat(imageView_button, "scaleY", 0f, 1f);
                    set.setInterpolator(new AccelerateDecelerateInterpolator());
                    set.play(scaleXAnimator).with(scaleYAnimator);
                    set.setDuration(100);
                    set.start();

                    // Collapses the app bar with animation first, then puts the chosen stage title
                    // at the very top of the timeline with offset 0.
                    if (position != -1) {
                        appBarLayout.setExpanded(false, true);
                        LinearLayoutManager manager = (LinearLayoutManager) materialListView.getLayoutManager();
                        manager.scrollToPositionWithOffset(position, 0);
                    }
                }

                @Override
                public void onAnimationCancel(Animator animation) {
                }

                @Override
                public void onAnimationRepeat(Animator animation) {
                }
            });
            animator.start();
        }
    }
}
