/*
 * Shows one of the user's own diaries, fetched by the id in the launching intent. The screen has a
 * collapsing header with cover, author and summary, a main list where each step group is a title
 * card followed by one card per entry, and a pop-up step picker. getData parses the reply into
 * thisDiaryDetailedBean, then refreshView rebuilds the main list and, through setSelect, the
 * picker from it. The picker opens with a circular reveal from the floating button while the
 * bottom card slides down, and exitAnimation reverses both and can then scroll the main list to a
 * chosen step's title card.
 */
package com.valretec.jianyu.valretec.Activity;

import android.animation.Animator;
import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CollapsingToolbarLayout;
import android.support.v7.widget.CardView;
import android.support.v7.widget.DefaultItemAnimator;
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
import com.valretec.jianyu.valretec.Beans.MyDiaryDetailedBean;
import com.valretec.jianyu.valretec.Lisener.AppBarStateChangeListener;
import com.valretec.jianyu.valretec.R;
import com.valretec.jianyu.valretec.Utils.AbViewUtil;
import com.valretec.jianyu.valretec.okhttpUtils.IBaseResponse;
import com.valretec.jianyu.valretec.okhttpUtils.IBaseResponseCallBack;
import com.valretec.jianyu.valretec.okhttpUtils.MOKhttpUtils;
import com.valretec.jianyu.valretec.recyclerCard.basic.MaterialListAdapter;
import com.valretec.jianyu.valretec.recyclerCard.basic.MaterialListView;
import com.valretec.jianyu.valretec.recyclerCard.basic.OnButtonPressListener;
import com.valretec.jianyu.valretec.recyclerCard.card.AlphaCard;
import com.valretec.jianyu.valretec.recyclerCard.card.Card;
import com.valretec.jianyu.valretec.recyclerCard.card.Diary.DairyDetailedSelectionCard;
import com.valretec.jianyu.valretec.recyclerCard.card.Diary.DiaryDetailedStepTitleCard;
import com.valretec.jianyu.valretec.recyclerCard.card.Diary.MyDiaryDetailedStepCard;
import com.valretec.jianyu.valretec.recyclerCard.card.LoadFailCard;
import com.facebook.drawee.view.SimpleDraweeView;
import com.nineoldandroids.animation.AnimatorSet;
import com.nineoldandroids.animation.ObjectAnimator;

import io.codetail.animation.ViewAnimationUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import okhttp3.Call;

/**
 * Serves as the click listener for its own header, picker and bottom-card views; onClick
 * dispatches on the view id.
 */
public class MyDairyDetailedActivity extends BaseActivity implements View.OnClickListener {
    /**
     * Main list of step title cards, entry cards and a trailing spacer card, bound to
     * R.id.listview.
     */
    private MaterialListView materialListView;
    private TextView title;
    private LoadFailCard loadFailCard;
    private ImageView leftimg;
    /**
     * Bottom card that layoutOut slides down while the picker is open and layoutIn slides back up.
     */
    private CardView card;
    private RelativeLayout top_bar;
    /**
     * Step picker list, bound to R.id.listView, which differs from the main list's id only in
     * case; setSelect is the only code that fills it.
     */
    private MaterialListView listView;
    private ImageView rightimg;
    private ImageView imageView_button;
    private ImageView imageView_cancel;
    private Toolbar toolbar;
    private AppBarLayout applayout;
    private CollapsingToolbarLayout collapsing_toolbar;
    private SimpleDraweeView imageView_img;
    private TextView textView_title;
    private TextView textView_content;
    private SimpleDraweeView imageView_logo;
    private TextView textView_name;
    private LinearLayout linearlayout_designer;
    private LinearLayout linearlayout_img;
    private LinearLayout linearLayout_select;
    private LinearLayout linearlayout_write;
    /**
     * The three animator sets are built on first use and then reused, so values read when they are
     * built, such as the card height, stay fixed afterwards.
     */
    private AnimatorSet layoutIn;
    private AnimatorSet layoutOut;
    private AnimatorSet buttonSet;
    private AppBarLayout appBarLayout;
    /**
     * Null until the first successful load; delete removes entries and emptied groups from it so
     * later searches match what is shown.
     */
    private MyDiaryDetailedBean thisDiaryDetailedBean;
    /**
     * Request code shared by the edit and write flows; onActivityResult reloads when a result
     * carries it.
     */
    private int ToEdit=1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentViewFor720_1280(R.layout.activity_my_diary_detailed);
        initView();
        // The same intent id is read again for the retry button and after an edit returns, so the
        // screen always reloads the diary it was opened with.
        getData(getIntent().getStringExtra("id"));
    }

    private void initView() {
        materialListView = (MaterialListView) findViewById(R.id.listview);

        title = ((TextView) findViewById(R.id.title));
        leftimg = ((ImageView) findViewById(R.id.leftimg));
        rightimg = ((ImageView) findViewById(R.id.rightimg));
        top_bar = ((RelativeLayout) findViewById(R.id.top_bar));
        applayout = (AppBarLayout) findViewById(R.id.applayout);

        collapsing_toolbar = (CollapsingToolbarLayout) findViewById(R.id.collapsing_toolbar);
        imageView_img = (SimpleDraweeView) findViewById(R.id.imageView_img);
        textView_title = (TextView) findViewById(R.id.textView_title);
        textView_content = (TextView) findViewById(R.id.textView_content);
        imageView_logo = (SimpleDraweeView) findViewById(R.id.imageView_logo);
        textView_name = (TextView) findViewById(R.id.textView_name);
        linearlayout_designer = (LinearLayout) findViewById(R.id.linearlayout_designer);
        linearlayout_img = (LinearLayout) findViewById(R.id.linearlayout_img);


        toolbar = (Toolbar) findViewById(R.id.toolbar);

        imageView_button=(ImageView)findViewById(R.id.imageView_button);
        // Kept hidden until refreshView has filled the picker, so the picker cannot be opened
        // before any steps exist.
        imageView_button.setVisibility(View.GONE);
        linearLayout_select=(LinearLayout) findViewById(R.id.linearLayout_select);
        listView=(MaterialListView)findViewById(R.id.listView);
        imageView_cancel=(ImageView)findViewById(R.id.imageView_cancel);

        top_bar.setBackgroundColor(getResources().getColor(R.color.transparent));

        linearlayout_write=(LinearLayout) findViewById(R.id.linearlayout_write);
        card=(CardView)findViewById(R.id.card);

        // Clicks on the write area are handled by onClick, which ignores them until a diary has
        // loaded.
        linearlayout_write.setOnClickListener(this);

        title.setText("我的日记");
        materialListView.setIsNeedAdapterAnim(false);
        materialListView.setItemAnimator(new DefaultItemAnimator());

        // Finds the same view as applayout, since both use R.id.applayout; the offset listener in
        // addListener is attached through this field.
        appBarLayout = (AppBarLayout) findViewById(R.id.applayout);
        initTopBar();
        addListener();
        loadFailCard=new LoadFailCard(getActivity());
        // Retry handler for the load-failure card handed to doGet: it empties the main list,
        // refreshes its adapter and repeats the request.
        loadFailCard.setOnNormalButtonPressedListener(new OnButtonPressListener() {
            @Override
            public void onButtonPressedListener(View view, Card card) {
                materialListView.clear();
                materialListView.getAdapter().notifyDataSetChanged();
                getData(getIntent().getStringExtra("id"));
            }
        });
    }

    private void initTopBar() {
        // The base activity's own bar is hidden because this layout supplies its own transparent
        // top bar over the collapsing header.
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

        // The text title shows only when the app bar is fully collapsed. When it is expanded, or
        // in any other state, the large header text is visible instead, so the title stays hidden.
        appBarLayout.addOnOffsetChangedListener(new AppBarStateChangeListener() {
            @Override
            public void onStateChanged(AppBarLayout appBarLayout, State state, int i) {
                if (state == State.EXPANDED) {
                    title.setVisibility(View.GONE);

                } else if (state == State.COLLAPSED) {
                    title.setVisibility(View.VISIBLE);

                } else {
                    title.setVisibility(View.GONE);

                }
            }
        });

    }

    /**
     * Loads the diary under the first parameter name from the detail parameter table. On success
     * the parsed bean is stored before refreshView runs, so the click handlers built there can
     * read it. A server-side failure shows the server's message, and a transport error shows a
     * fixed toast.
     */
    private void getData(String id) {
        setDialogMsg("正在努力加载...");
        Map<String, String> param = new HashMap<String, String>();
        param.put(Constant.HttpParameter.my_diary_detail_parameter[0], id);
        MOKhttpUtils.getInstance().doGet((BaseActivity) getActivity(), null, materialListView, false, true, true, "http://api.example/do?g=api&m=member&a=my-diary-detail", param, null, loadFailCard, new IBaseResponseCallBack() {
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
                thisDiaryDetailedBean = JSON.parseObject(response.getData(), MyDiaryDetailedBean.class);
                refreshView(thisDiaryDetailedBean);
            }
        });
    }


    /**
     * Deletes one diary entry by its detail id and, once the server agrees, removes the given card
     * from the main list and the matching entry from the stored bean.
     */
    private void delete(String id, final Card card) {
        setDialogMsg("正在删除...");
        Map<String, String> param = new HashMap<String, String>();
        param.put(Constant.HttpParameter.del_diary_detail_parameter[0], id);
        MOKhttpUtils.getInstance().doGet((BaseActivity) getActivity(), null, null, false, true, true, "http://api.example/do?g=api&m=member&a=del-diary-detail", param, null, null, new IBaseResponseCallBack() {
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
                App.showToast("删除成功");
                // The view is updated first, then the bean is searched group by group for the
                // entry with the same detail id as the deleted card.
                materialListView.remove(card);
                for (int i = 0; i < thisDiaryDetailedBean.getDiary_list().size(); i++) {
                    for(int j=0;j<thisDiaryDetailedBean.getDiary_list().get(i).getList().size();j++){
                        // The cast works because delete is only called from an entry card's delete
                        // button.
                        if (((MyDiaryDetailedStepCard) card).getDiaryListBean().getDetail_id().equals(thisDiaryDetailedBean.getDiary_list().get(i).getList().get(j).getDetail_id())) {
                            thisDiaryDetailedBean.getDiary_list().get(i).getList().remove(j);
                            // the step has no entries left, so drop its title card and selection entry too
                            if(thisDiaryDetailedBean.getDiary_list().get(i).getList().size()==0){
                                MaterialListAdapter materialListAdapter=(MaterialListAdapter)materialListView.getAdapter();
                                // Title cards are matched to the group by step text, and the first
                                // match is removed. For example, if group A has entries d1 and d2,
                                // deleting d2 leaves the A title card, but then deleting d1
                                // empties A, so its title card and picker entry both go.
                                for(int k=0;k<materialListAdapter.getAllList().size();k++){
                                    Card thisCard = materialListAdapter.getCard(k);
                                    if(thisCard instanceof DiaryDetailedStepTitleCard){
                                        if(((DiaryDetailedStepTitleCard) thisCard).getStep().equals(thisDiaryDetailedBean.getDiary_list().get(i).getStep())){
                                            materialListView.remove(thisCard);
                                            thisDiaryDetailedBean.getDiary_list().remove(i);
                                            setSelect(thisDiaryDetailedBean);
                                            break;
                                        }
                                    }
                                }
                            }
                            // Stops scanning this group's entries once the deleted one is found;
                            // the outer loop still moves on to the remaining groups.
                            break;
                        }
                    }

                }
            }
        });
    }



    /**
     * Rebuilds the whole screen from a parsed bean: header fields, link areas, the main list and
     * finally the picker.
     */
    private void refreshView(final MyDiaryDetailedBean diaryDetailedBean) {
        materialListView.clear();

        App.displayImageHttpOrFile(diaryDetailedBean.getDetail().getImage(), imageView_img);
        App.displayImageHttpOrFile(diaryDetailedBean.getDetail().getHeadimg(), imageView_logo);
        textView_name.setText(diaryDetailedBean.getDetail().getNickname());
        // Area, household and style are joined by single spaces into one line.
        textView_content.setText(diaryDetailedBean.getDetail().getArea()+" "+diaryDetailedBean.getDetail().getHousehold()+" "+diaryDetailedBean.getDetail().getStyle());
        textView_title.setText(diaryDetailedBean.getDetail().getTitle());

        // A nonzero works id makes the image area open that work's page, passing the id as a
        // string. A zero id leaves the area dimmed to 0.2 alpha, with no listener set here.
        if(diaryDetailedBean.getDetail().getWorks_id()!=0){
            linearlayout_img.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent=new Intent(MyDairyDetailedActivity.this, WorksDetailsActivity.class);
                    intent.putExtra("id",diaryDetailedBean.getDetail().getWorks_id()+"");
                    startActivity(intent);
                }
            });
        }else {
            linearlayout_img.setAlpha(0.2F);
        }

        // Same rule for the designer area: a nonzero designer id opens the designer's page, zero
        // dims the area.
        if(diaryDetailedBean.getDetail().getDesigner_id()!=0){
            linearlayout_designer.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent=new Intent(MyDairyDetailedActivity.this, DesignerDetailsActivity.class);
                    intent.putExtra("id",diaryDetailedBean.getDetail().getDesigner_id()+"");
                    startActivity(intent);
                }
            });
        }else {
            linearlayout_designer.setAlpha(0.2F);
        }

        // A group's title card is added just before its first entry. With groups A (two entries)
        // and B (one entry), the list becomes title A, entry, entry, title B, entry, followed by
        // the spacer card. A group with an empty entry list adds nothing here.
        for (int i = 0; i < diaryDetailedBean.getDiary_list().size(); i++) {
            for (int j = 0; j < diaryDetailedBean.getDiary_list().get(i).getList().size(); j++) {
                if (j==0) {
                    DiaryDetailedStepTitleCard stepTitleCard=new DiaryDetailedStepTitleCard(this);
                    stepTitleCard.setCdate(diaryDetailedBean.getDiary_list().get(i).getCdate());
                    stepTitleCard.setIcon(diaryDetailedBean.getDiary_list().get(i).getIcon());
                    stepTitleCard.setStep(diaryDetailedBean.getDiary_list().get(i).getStep());
                    stepTitleCard.setNeed(true);
                    materialListView.add(stepTitleCard);
                }
                MyDiaryDetailedStepCard diaryDetailedStepCard = new MyDiaryDetailedStepCard(this);
                diaryDetailedStepCard.setDiaryListBean(diaryDetailedBean.getDiary_list().get(i).getList().get(j));
                // Each entry card reports which of its views was pressed, and the view id decides
                // between edit, delete and opening the image viewer.
                diaryDetailedStepCard.setOnNormalButtonPressedListener(new OnButtonPressListener() {
                    @Override
                    public void onButtonPressedListener(View view, Card card) {
                        switch (view.getId()) {
                            case R.id.linearlayout_edit:
                                Intent intent=new Intent(MyDairyDetailedActivity.this,KeepADiaryTwoActivity.class);
                                // The diary id comes from the stored bean, while every other extra
                                // describes the pressed entry. The album cast needs getAlbum to
                                // return an ArrayList, or it throws ClassCastException.
                                intent.putExtra("id",thisDiaryDetailedBean.getDetail().getId());
                                intent.putStringArrayListExtra("img",(ArrayList<String>)((MyDiaryDetailedStepCard) card).getDiaryListBean().getAlbum());
                                intent.putExtra("title",((MyDiaryDetailedStepCard) card).getDiaryListBean().getTitle());
                                intent.putExtra("content",((MyDiaryDetailedStepCard) card).getDiaryListBean().getContent());
                                intent.putExtra("time",((MyDiaryDetailedStepCard) card).getDiaryListBean().getSend_time());
                                intent.putExtra("progress",((MyDiaryDetailedStepCard) card).getDiaryListBean().getProgress_label());
                                intent.putExtra("progress_id",((MyDiaryDetailedStepCard) card).getDiaryListBean().getProgress());
                                intent.putExtra("detailed_id",((MyDiaryDetailedStepCard) card).getDiaryListBean().getDetail_id());
                                // Started for a result so that a successful edit reloads the whole
                                // diary in onActivityResult.
                                startActivityForResult(intent,ToEdit);
                                break;
                            case R.id.linearlayout_delete:
                                delete(((MyDiaryDetailedStepCard) card).getDiaryListBean().getDetail_id(), card);
                                break;
                            // Any other pressed view opens the full-screen image viewer at the
                            // card's selected picture.
                            default:
                                Intent intent2 = new Intent(MyDairyDetailedActivity.this, ViewPagerImageShowActivity.class);

                                ArrayList<String> imgs=(ArrayList<String>)((MyDiaryDetailedStepCard) card).getDiaryListBean().getAlbum();
                                intent2.putExtra(ViewPagerImageShowActivity.IMGS,imgs);
                                intent2.putExtra(ViewPagerImageShowActivity.POSITION,((MyDiaryDetailedStepCard) card).getSelectPosition());
                                startActivity(intent2);
                                // Zero enter and exit animations make the image viewer appear
                                // without a transition.
                                overridePendingTransition(0, 0);
                                break;
                        }
                    }
                });
                materialListView.add(diaryDetailedStepCard);
            }
        }

        // Spacer added after all entries, so it is always the last item in the main list; its
        // height is 100 scaled by AbViewUtil.
        AlphaCard alphaCard = new AlphaCard(this);
        alphaCard.setItemHeight(AbViewUtil.scaleValue(this,100.0F));
        alphaCard.setColor(R.color.grey);
        materialListView.add(alphaCard);

        // The picker button appears only now that setSelect is about to fill the picker.
        imageView_button.setVisibility(View.VISIBLE);
        setSelect(diaryDetailedBean);
    }
    /**
     * Fills the picker with one selection card per group, in list order, with the first one marked
     * as selected. It runs again after a delete removes a group, so the selection returns to the
     * first step.
     */
    private void setSelect(final MyDiaryDetailedBean diaryDetailedBean) {
        listView.clear();
        for (int i = 0; i < diaryDetailedBean.getDiary_list().size(); i++) {
            DairyDetailedSelectionCard dairyDetailedSelectionCar = new DairyDetailedSelectionCard(this);
            dairyDetailedSelectionCar.setTitle(diaryDetailedBean.getDiary_list().get(i).getStep());
            if (i == 0) {
                dairyDetailedSelectionCar.setSelect(true);
            }
            dairyDetailedSelectionCar.setOnNormalButtonPressedListener(new OnButtonPressListener() {
                @Override
                public void onButtonPressedListener(View view, Card card) {
                    // Only one picker card is highlighted at a time: all are cleared, then the
                    // tapped one is set. The cast is valid because setSelect adds only selection
                    // cards to this list.
                    MaterialListAdapter selectAdapter = (MaterialListAdapter) listView.getAdapter();
                    for (int i = 0; i < selectAdapter.getAllList().size(); i++) {
                        ((DairyDetailedSelectionCard) selectAdapter.getCard(i)).setSelect(false);
                    }
                    ((DairyDetailedSelectionCard) card).setSelect(true);
                    listView.getAdapter().notifyDataSetChanged();
                    // Finds the adapter position of the main-list title card whose step text
                    // equals the tapped title. That position is passed to exitAnimation, which
                    // closes the picker and then scrolls there. With no match, only the highlight
                    // changes and the picker stays open.
                    MaterialListAdapter adapter = (MaterialListAdapter) materialListView.getAdapter();
                    for (int i = 0; i < adapter.getAllList().size(); i++) {
                        Card card1 =adapter.getCard(i);
                        if(card1 instanceof DiaryDetailedStepTitleCard){
                            if(((DairyDetailedSelectionCard) card).getTitle().equals(((DiaryDetailedStepTitleCard) card1).getStep())){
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
    public void onClick(View v) {
        // The base class handles the click first, then the view id picks the action here.
        super.onClick(v);
        switch (v.getId()) {
            case R.id.leftimg:
                finish();
                break;
            case R.id.imageView_button:
                showViewAnimation();
                break;
            case R.id.imageView_cancel:
                // Passing -1 closes the picker without scrolling the main list.
                exitAnimation(-1);
                break;
            case R.id.rightimg:
                selectChat();
                break;
            case R.id.linearlayout_write:
                // Writing a new entry needs the loaded diary's id, so the click does nothing
                // before the first successful load.
                if(thisDiaryDetailedBean!=null){
                    Intent intent=new Intent(this,KeepADiaryTwoActivity.class);
                    intent.putExtra("id", thisDiaryDetailedBean.getDetail().getId());
                    startActivityForResult(intent,ToEdit);
                }
        }
    }

    /**
     * Opens the step picker with a 200 ms circular reveal while the bottom card slides out, both
     * run together.
     */
    private void showViewAnimation(){
        // The reveal centre is the button's centre in its parent's coordinates. With left 600,
        // right 700, top 1000 and bottom 1100, the centre is (650, 1050). Because width minus cx
        // is then negative, dx is 650 and dy is 1050, so the radius is hypot(650, 1050), about
        // 1234.9.
        int cx = (imageView_button.getLeft() + imageView_button.getRight()) / 2;
        int cy = (imageView_button.getTop() + imageView_button.getBottom()) / 2;

        int dx = Math.max(cx, imageView_button.getWidth() - cx);
        int dy = Math.max(cy, imageView_button.getHeight() - cy);
        float finalRadius = (float) Math.hypot(dx, dy);

        Animator animator =
                ViewAnimationUtils.createCircularReveal(linearLayout_select, cx, cy, 0, finalRadius);
        animator.setInterpolator(new AccelerateDecelerateInterpolator());
        animator.setDuration(200);
        animator.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {
                // The button becomes INVISIBLE rather than GONE, so it keeps its bounds and
                // exitAnimation can compute the same centre. The picker is made visible here so
                // the reveal has something to draw.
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
        if (layoutOut == null) {
            layoutOut = new AnimatorSet();
            // Slides the card down by its full height as measured when this set is first built;
            // later openings reuse that distance.
            ObjectAnimator transOutAnimator = ObjectAnimator.ofFloat(card, "translationY",
                    new float[]{0, card.getHeight()});
            layoutOut.play(transOutAnimator); // 这里可以添加多个动画，所以用了play方法
            layoutOut.setDuration(200);
            layoutOut.setInterpolator(new AccelerateDecelerateInterpolator());
        }
        layoutOut.start();
    }

    @Override
    public void onBackPressed() {
        // While the picker is open, back closes it without scrolling instead of leaving the
        // screen.
        if(linearLayout_select.getVisibility()==View.VISIBLE){
            exitAnimation(-1);
        }else {
            super.onBackPressed();
        }
    }

    /**
     * Closes the picker. A position other than -1 is the main-list item to scroll to after
     * closing. The call does nothing if the picker is not visible.
     */
    private void exitAnimation(final int position){
        if(linearLayout_select.getVisibility()==View.VISIBLE) {
            if (layoutIn == null) {
                layoutIn = new AnimatorSet();
                // Reverse of layoutOut: moves the card from its height back to zero.
                ObjectAnimator transInAnimator = ObjectAnimator.ofFloat(card, "translationY",
                        new float[]{card.getHeight(), 0});

                layoutIn.play(transInAnimator); // 这里可以添加多个动画，所以用了play方法
                layoutIn.setInterpolator(new AccelerateDecelerateInterpolator());
                layoutIn.setDuration(200);

            }
            layoutIn.start();
            int cx = (imageView_button.getLeft() + imageView_button.getRight()) / 2;
            int cy = (imageView_button.getTop() + imageView_button.getBottom()) / 2;

            int dx = Math.max(cx, imageView_button.getWidth() - cx);
            int dy = Math.max(cy, imageView_button.getHeight() - cy);
            float finalRadius = (float) Math.hypot(dx, dy);

            // Uses the same centre and radius as showViewAnimation but shrinks from finalRadius to
            // 0.
            Animator animator =
                    ViewAnimationUtils.createCircularReveal(linearLayout_select, cx, cy, finalRadius, 0);
            animator.setInterpolator(new AccelerateDecelerateInterpolator());
            animator.setDuration(200);
            animator.addListener(new Animator.AnimatorListener() {
                @Override
                public void onAnimationStart(Animator animation) {

                }

                @Override
                public void onAnimationEnd(Animator animation) {
                    animation.cancel();
                    // The picker is removed only after the shrink ends. The button is then grown
                    // from scale 0 to 1 on both axes over 100 ms, so it pops back in place.
                    linearLayout_select.setVisibility(View.GONE);
                    imageView_button.setScaleX(0);
                    imageView_button.setScaleY(0);
                    imageView_button.setVisibility(View.VISIBLE);
                    if(buttonSet==null){
                        buttonSet=new AnimatorSet();
                        ObjectAnimator scaleXAnimator = ObjectAnimator.ofFloat(imageView_button, "scaleX",
                                new float[]{0, 1});
                        ObjectAnimator scaleYAnimator = ObjectAnimator.ofFloat(imageView_button, "scaleY",
                                new float[]{0, 1});
                        buttonSet.setInterpolator(new AccelerateDecelerateInterpolator());
                        buttonSet.play(scaleXAnimator).with(scaleYAnimator);
                        buttonSet.setDuration(100);
                    }
                    buttonSet.start();
                    // For a real position, the header collapses with animation and the list
                    // scrolls so that item sits at the top with no offset.
                    if(position!=-1) {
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

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Both the edit and write flows use ToEdit, so a RESULT_OK from either clears both lists
        // and reloads the diary from the server.
        if(resultCode== RESULT_OK&&requestCode==ToEdit){
            materialListView.clear();
            listView.clear();
            getData(getIntent().getStringExtra("id"));
        }
    }
}
