/*
 * Shows one design work chosen by the "id" intent extra. It fetches the work's details, fills a
 * collapsing header with up to three album images and the like and view counts, and adds three
 * cards to a card list: the work content, the designer and an apply button. Each load also sends a
 * view-count request whose reply is ignored. Taps on the header open a full-screen gallery, like
 * the work once, share it or go back, and the designer card lets a logged-in user follow or
 * unfollow. Successful like and follow changes are posted on EventBus, and onNewIntent resets the
 * screen and reloads it for a new id.
 */
package com.valretec.jianyu.valretec.Activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.AppBarLayout;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;

import com.alibaba.fastjson.JSON;
import com.valretec.jianyu.valretec.Application.App;
import com.valretec.jianyu.valretec.Application.Constant;
import com.valretec.jianyu.valretec.Beans.DialogBean;
import com.valretec.jianyu.valretec.Beans.FollowStateBean;
import com.valretec.jianyu.valretec.Beans.LoveWorksBean;
import com.valretec.jianyu.valretec.Beans.WorksDetailsBean;
import com.valretec.jianyu.valretec.Lisener.AppBarStateChangeListener;
import com.valretec.jianyu.valretec.R;
import com.valretec.jianyu.valretec.Utils.ShareInfoUtil;
import com.valretec.jianyu.valretec.okhttpUtils.IBaseResponse;
import com.valretec.jianyu.valretec.okhttpUtils.IBaseResponseCallBack;
import com.valretec.jianyu.valretec.okhttpUtils.MOKhttpUtils;
import com.valretec.jianyu.valretec.recyclerCard.basic.MaterialListView;
import com.valretec.jianyu.valretec.recyclerCard.basic.OnButtonPressListener;
import com.valretec.jianyu.valretec.recyclerCard.card.Card;
import com.valretec.jianyu.valretec.recyclerCard.card.Designer.ApplyButtonCard;
import com.valretec.jianyu.valretec.recyclerCard.card.Designer.DesignerDetailedDesignerCard;
import com.valretec.jianyu.valretec.recyclerCard.card.Designer.WorksDetailsCard;
import com.facebook.drawee.view.SimpleDraweeView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class WorksDetailsActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Work id read from the "id" extra in initView, read again by onNewIntent, and sent to both
     * the details and view-count requests.
     */
    private String id;

    private MaterialListView materialListView;
    /**
     * Null until getData's response arrives and again after onNewIntent. The gallery, like and
     * share handlers check it for null, so they do nothing while a load is pending, and like's
     * response updates it in place.
     */
    private WorksDetailsBean worksDetailsBean;
    /**
     * Card built in getData's response and added at list position 0; onNewIntent drops the
     * reference before reloading.
     */
    private WorksDetailsCard worksDetailsCard;


    private ImageView leftimg;
    private TextView title;
    private ImageView rightimg;
    private RelativeLayout topBar;
    private RelativeLayout relativeLayout_imgs;
    private SimpleDraweeView imageView_first;
    private SimpleDraweeView imageView_two;
    private SimpleDraweeView imageView_three;
    private SimpleDraweeView imageView_like;
    private TextView textView_img_num;
    private TextView textView_like_num;
    private TextView textView_look_num;
    private AppBarLayout appBarLayout;
    private SimpleDraweeView imageView_share;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentViewFor720_1280(R.layout.activity_case_detailed);
        initView();
        // Registration pairs with the unregister in onDestroy; onEventMainThread receives
        // DialogBean posts only between the two.
        EventBus.getDefault().register(this);
    }

    private void initView() {
        // Hides BaseActivity's top bar; the layout's own top_bar, looked up in initTopBar, sits
        // inside the collapsing app bar instead.
        getTopBar().setVisibility(View.GONE);
        materialListView = (MaterialListView) findViewById(R.id.material_listview);
        relativeLayout_imgs = (RelativeLayout) findViewById(R.id.relativeLayout_imgs);
        appBarLayout = (AppBarLayout) findViewById(R.id.applayout);

        // initTopBar must run before addListener, which calls methods on leftimg, title, rightimg
        // and imageView_like. Both must run before getData, whose response writes into these
        // views.
        initTopBar();
        addListener();
        // A missing extra gives null, which is put into the request maps unchanged.
        id = getIntent().getStringExtra("id");
        getData(id);
        view(id);
    }

    private void initTopBar() {
        topBar = (RelativeLayout) findViewById(R.id.top_bar);
        leftimg = (ImageView) findViewById(R.id.leftimg);
        title = (TextView) findViewById(R.id.title);
        rightimg = (ImageView) findViewById(R.id.rightimg);

        imageView_first = (SimpleDraweeView) findViewById(R.id.imageView_first);
        imageView_two = (SimpleDraweeView) findViewById(R.id.imageView_two);
        imageView_three = (SimpleDraweeView) findViewById(R.id.imageView_three);
        imageView_like = (SimpleDraweeView) findViewById(R.id.imageView_like);
        imageView_share = (SimpleDraweeView) findViewById(R.id.imageView_share);
        // The share icon gets its click listener here; the other header views get theirs in
        // addListener.
        imageView_share.setOnClickListener(this);

        textView_img_num = (TextView) findViewById(R.id.textView_img_num);
        textView_like_num = (TextView) findViewById(R.id.textView_like_num);
        textView_look_num = (TextView) findViewById(R.id.textView_look_num);

    }

    private void addListener() {
        leftimg.setOnClickListener(this);
        title.setOnClickListener(this);
        rightimg.setOnClickListener(this);
        relativeLayout_imgs.setOnClickListener(this);
        imageView_like.setOnClickListener(this);

        // The header title is visible only when the app bar is fully collapsed; in the expanded
        // and in-between states it stays hidden.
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
     * Runs when this activity instance is reused for another work. setIntent makes getIntent
     * return the new intent, so the new "id" is read further down.
     */
    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        setIntent(intent);

        // Clearing the list drops the previous work's three cards, so getData's adds start again
        // at index 0. follow and unFollow depend on this, because they refresh position 1 as the
        // designer card.
        materialListView.clear();
        materialListView = null;
        relativeLayout_imgs = null;
        appBarLayout = null;
        // The content view is not inflated again, so these lookups find the same view instances as
        // before.
        materialListView = (MaterialListView) findViewById(R.id.material_listview);
        relativeLayout_imgs = (RelativeLayout) findViewById(R.id.relativeLayout_imgs);
        appBarLayout = (AppBarLayout) findViewById(R.id.applayout);
        // With the bean null, the gallery, like and share taps are ignored until the new work's
        // response arrives.
        worksDetailsCard = null;
        worksDetailsBean = null;
        appBarLayout.setExpanded(true);
        textView_like_num.setText("");
        textView_look_num.setText("");
        App.displayImageHttpOrFile("res:///" + R.mipmap.icon_unliked, imageView_like);
        App.displayImageHttpOrFile("res:///" + R.mipmap.works_placeholder, imageView_first);
        App.displayImageHttpOrFile("res:///" + R.mipmap.works_placeholder, imageView_two);
        App.displayImageHttpOrFile("res:///" + R.mipmap.works_placeholder, imageView_three);
        title.setText("");

        id = getIntent().getStringExtra("id");
        getData(id);
        view(id);
    }

    /**
     * Loads the work by id. On success it builds the card list in order (details at 0, designer at
     * 1, apply button at 2) and fills the header. On failure it only shows a toast and leaves the
     * screen as it was.
     */
    private void getData(String id) {
        Map<String, String> map = new HashMap<>();

        map.put(Constant.HttpParameter.works_show_parameter[0], id);

        MOKhttpUtils.getInstance()
                .doGet(this, null, materialListView, false, "http://api.homeapp.example/do?g=api&m=designer&a=works-show", map, null, new IBaseResponseCallBack() {
                    @Override
                    public void onFail(IBaseResponse iBaseResponse) {
                        App.showToast(iBaseResponse.getMsg());
                    }

                    @Override
                    public void onError(Call call, Exception e, int id) {
                        e.printStackTrace();
                        Log.e("onError:", String.valueOf(e.getMessage()));
                        App.showToast("请求数据失败");
                    }

                    @Override
                    public void onResponse(IBaseResponse response, int id) {
                        // Parses the response data into the bean with fastjson. This assignment is
                        // what lets the header tap handlers act.
                        worksDetailsBean = JSON.parseObject(response.getData(), WorksDetailsBean.class);

                        title.setText(worksDetailsBean.getTitle());

                        worksDetailsCard = new WorksDetailsCard(WorksDetailsActivity.this);
                        worksDetailsCard.setTitle(worksDetailsBean.getTitle());
                        worksDetailsCard.setData(worksDetailsBean.getApi_display());
                        worksDetailsCard.setOnNormalButtonPressedListener(new OnButtonPressListener() {
                            @Override
                            public void onButtonPressedListener(View view, Card card) {
                                switch (view.getId()) {
                                }
                            }
                        });
                        materialListView.add(worksDetailsCard);

                        // Declared final so the listener below can read the card's bean when it is
                        // tapped.
                        final DesignerDetailedDesignerCard designerDetailedDesignerCard = new DesignerDetailedDesignerCard(WorksDetailsActivity.this);
                        ApplyButtonCard applyButtonCard = new ApplyButtonCard(WorksDetailsActivity.this);

                        designerDetailedDesignerCard.setWorksDetailsBean(worksDetailsBean);
                        designerDetailedDesignerCard.setOnNormalButtonPressedListener(new OnButtonPressListener() {
                            @Override
                            public void onButtonPressedListener(View view, Card card) {
                                switch (view.getId()) {
                                    // The designer logo opens the designer's detail page, passing
                                    // the designer id under the same "id" key that this screen
                                    // reads.
                                    case R.id.imageView_logo:
                                        Intent intent = new Intent(WorksDetailsActivity.this, DesignerDetailsActivity.class);
                                        intent.putExtra("id", worksDetailsBean.getDesigner_id());
                                        startActivity(intent);
                                        break;
                                    // Login is checked first. A current status of Follow sends an
                                    // unfollow request, UnFollow sends a follow request, and any
                                    // other status value sends the user to login.
                                    case R.id.linearlayout_follow:
                                        if (!isLogin()){
                                            toLogin();
                                            break;
                                        }

                                        if (designerDetailedDesignerCard.getWorksDetailsBean().getSubscribe_designer_status() == Constant.Key.Follow) {
                                            unFollow(designerDetailedDesignerCard.getWorksDetailsBean().getDesigner_id(), card);// 取消关注
                                        } else if (designerDetailedDesignerCard.getWorksDetailsBean().getSubscribe_designer_status() == Constant.Key.UnFollow) {
                                            follow(designerDetailedDesignerCard.getWorksDetailsBean().getDesigner_id(), card);//关注
                                        } else {
                                            toLogin();
                                        }
                                        break;
                                }
                            }
                        });
                        materialListView.add(designerDetailedDesignerCard);
                        materialListView.add(applyButtonCard);

                        // Only the first three album URLs are shown, one per header image view;
                        // the counter shows the full size. For example, five URLs give "5张" and
                        // fill the three views, while one URL fills only the first and leaves the
                        // other two on their placeholder.
                        List<String> imgs = worksDetailsBean.getAlbum();
                        textView_img_num.setText(imgs.size() + "张");
                        for (int i = 0; i < imgs.size(); i++) {
                            switch (i) {
                                case 0:
                                    App.displayImageHttpOrFile(imgs.get(i), imageView_first);
                                    break;
                                case 1:
                                    App.displayImageHttpOrFile(imgs.get(i), imageView_two);
                                    break;
                                case 2:
                                    App.displayImageHttpOrFile(imgs.get(i), imageView_three);
                                    break;
                            }
                        }

                        // The like and view counts are strings in the bean and are shown as they
                        // are.
                        textView_like_num.setText(worksDetailsBean.getAgrees());
                        textView_look_num.setText(worksDetailsBean.getClicks());
                        // An is_agress value of 1 shows the liked icon; any other value shows the
                        // unliked one.
                        if (worksDetailsBean.getIs_agress() == 1) {
                            App.displayImageHttpOrFile("res:///" + R.mipmap.icon_liked, imageView_like);
                        } else {
                            App.displayImageHttpOrFile("res:///" + R.mipmap.icon_unliked, imageView_like);
                        }

                    }
                });
    }

    /**
     * Sends a like of the given type for the given id. On success it updates the cached bean
     * instead of fetching again: it sets the liked flag to 1 and adds one to the count, so "12"
     * becomes "13". The count must parse as an int.
     */
    private void like(String type, String id) {
        Map<String, String> map = new HashMap<>();

        map.put(Constant.HttpParameter.agrees_thing_parameter[0], id);
        map.put(Constant.HttpParameter.agrees_thing_parameter[1], type);

        MOKhttpUtils.getInstance()
                .doGet(this, null, null, false, "http://api.homeapp.example/do?g=api&m=member&a=set-love", map, null, new IBaseResponseCallBack() {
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
                        worksDetailsBean.setIs_agress(1);
                        worksDetailsBean.setAgrees((Integer.parseInt(worksDetailsBean.getAgrees()) + 1) + "");
                        textView_like_num.setText(worksDetailsBean.getAgrees());
                        App.displayImageHttpOrFile("res:///" + R.mipmap.icon_liked, imageView_like);

                        // Broadcasts the work id, new count and liked flag so other subscribed
                        // screens can update their copy.
                        EventBus.getDefault().post(new LoveWorksBean(worksDetailsBean.getId(), worksDetailsBean.getAgrees(), worksDetailsBean.getIs_agress()));
                    }
                });

    }

    /**
     * Reports one view of the work. A success or network error is ignored; only a server-side
     * failure message is shown as a toast.
     */
    private void view(String tnid) {

        Map<String, String> map = new HashMap<>();

        map.put(Constant.HttpParameter.works_view_count_parameter[0], tnid);

        MOKhttpUtils.getInstance()
                .doGet(this, null, null, false, "http://api.homeapp.example/do?g=api&m=hd&a=works-view-count", map, null, new IBaseResponseCallBack() {
                    @Override
                    public void onFail(IBaseResponse iBaseResponse) {
                        App.showToast(iBaseResponse.getMsg());
                    }

                    @Override
                    public void onError(Call call, Exception e, int id) {

                    }

                    @Override
                    public void onResponse(IBaseResponse response, int id) {

                    }
                });

    }


    /**
     * Subscribes to the designer. On success it updates the bean held by the card to the Follow
     * status and the "已关注" label, then refreshes list position 1, where getData placed the
     * designer card.
     */
    private void follow(String tnid, final Card card) {
        Map<String, String> param = new HashMap<>();
        param.put(Constant.HttpParameter.follow_designer_parameter[0], tnid);
        MOKhttpUtils.getInstance()
                .doGet((BaseActivity) getActivity(), null, null, false, true, "http://api.homeapp.example/do?g=api&m=member&a=subscribe-designer", param, null, new IBaseResponseCallBack() {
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
                        App.showToast("关注成功！");
                        ((DesignerDetailedDesignerCard) card).getWorksDetailsBean().setSubscribe_designer_label("已关注");
                        ((DesignerDetailedDesignerCard) card).getWorksDetailsBean().setSubscribe_designer_status(Constant.Key.Follow);
                        materialListView.getAdapter().notifyItemChanged(1);

                        // Posts the designer id, label and status after the update, so listeners
                        // receive the new state.
                        EventBus.getDefault().post(new FollowStateBean(
                                ((DesignerDetailedDesignerCard) card).getWorksDetailsBean().getDesigner_id(),
                                ((DesignerDetailedDesignerCard) card).getWorksDetailsBean().getSubscribe_designer_label(),
                                ((DesignerDetailedDesignerCard) card).getWorksDetailsBean().getSubscribe_designer_status()));
                    }
                });
    }

    /**
     * Mirrors follow: on success it sets the card's bean to the UnFollow status and the "关注"
     * label, refreshes position 1 and posts the new state.
     */
    private void unFollow(String thid, final Card card) {
        Map<String, String> param = new HashMap<>();
        param.put(Constant.HttpParameter.un_follow_designer_parameter[0], thid);
        MOKhttpUtils.getInstance()
                .doGet((BaseActivity) getActivity(), null, null, false, true, "http://api.homeapp.example/do?g=api&m=member&a=un-subscribe-designer", param, null, new IBaseResponseCallBack() {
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
                        ((DesignerDetailedDesignerCard) card).getWorksDetailsBean().setSubscribe_designer_label("关注");
                        ((DesignerDetailedDesignerCard) card).getWorksDetailsBean().setSubscribe_designer_status(Constant.Key.UnFollow);
                        materialListView.getAdapter().notifyItemChanged(1);

                        EventBus.getDefault().post(new FollowStateBean(
                                ((DesignerDetailedDesignerCard) card).getWorksDetailsBean().getDesigner_id(),
                                ((DesignerDetailedDesignerCard) card).getWorksDetailsBean().getSubscribe_designer_label(),
                                ((DesignerDetailedDesignerCard) card).getWorksDetailsBean().getSubscribe_designer_status()));
                    }
                });
    }


    /**
     * BaseActivity's onClick runs first for every tap, then the switch handles this screen's view
     * ids; unknown ids fall through untouched.
     */
    @Override
    public void onClick(View v) {
        super.onClick(v);

        switch (v.getId()) {
            case R.id.leftimg:
                finish();
                break;

            case R.id.rightimg:
                selectChat();
                break;
            case R.id.relativeLayout_imgs:
                if (worksDetailsBean != null) {
                    Intent intent = new Intent(WorksDetailsActivity.this, ViewPagerImageShowActivity.class);

                    // The header's screen position and size are passed to the gallery activity,
                    // and overridePendingTransition(0, 0) turns off the default window animation
                    // for this switch.
                    int[] location = new int[2];
                    relativeLayout_imgs.getLocationOnScreen(location);
                    intent.putExtra("left", location[0]);  //x 位置
                    intent.putExtra("top", location[1]);  //y 位置
                    intent.putExtra("height", relativeLayout_imgs.getHeight());  //height
                    intent.putExtra("width", relativeLayout_imgs.getWidth());  //width
                    // The album is copied into an ArrayList because putExtra takes a Serializable,
                    // which ArrayList is and List in general is not.
                    ArrayList<String> imgs = new ArrayList<>();
                    imgs.addAll(worksDetailsBean.getAlbum());
                    intent.putExtra(ViewPagerImageShowActivity.IMGS, imgs);
                    intent.putExtra("width", relativeLayout_imgs.getWidth());

                    startActivity(intent);
                    overridePendingTransition(0, 0);
                }
                break;

            case R.id.imageView_like:
                if (!isLogin()){
                    toLogin();
                    break;
                }
                // A like is sent only when the cached flag is 0; after like's response sets it to
                // 1, further taps do nothing. The type sent is "2".
                if (worksDetailsBean != null && worksDetailsBean.getIs_agress() == 0) {
                    like("2", worksDetailsBean.getId());
                }
                break;

            case R.id.imageView_share:
                // The share image is the first album URL, or null when album_num is 0. The three
                // callbacks each report their outcome through showResult.
                if (worksDetailsBean != null) {
                    ShareInfoUtil.createDialog(WorksDetailsActivity.this, worksDetailsBean.getTitle(),
                            worksDetailsBean.getContent(),
                            worksDetailsBean.getShare_url(),
                            worksDetailsBean.getAlbum_num() == 0 ? null : worksDetailsBean.getAlbum().get(0), new PlatformActionListener() {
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
                }
                break;
        }
    }

    /**
     * Runs the toast and dismissDialog on the UI thread, so the share callbacks can call it from
     * whatever thread they arrive on.
     */
    private void showResult(final String msg) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                App.showToast(msg);
                dismissDialog();
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        // Removes the list's child views after unregistering from EventBus.
        materialListView.removeAllViews();
    }

    /**
     * No thread mode is given, so EventBus calls this on the thread that posted the DialogBean,
     * whatever the method's name says. Any such event closes the current dialog.
     */
    @Subscribe
    public void onEventMainThread(DialogBean dialogBean) {
        dismissDialog();
    }


}
