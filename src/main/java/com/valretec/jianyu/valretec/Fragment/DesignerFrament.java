/*
 * Shows a feed of works, followed by a list of designers, and lets the user follow or unfollow
 * designers, like works, share works, and open detail screens. onCreateView inflates the layout
 * once and reuses it. It binds the views and starts one GET request. That request's callback
 * parses the JSON into a DesignerIndexBean and rebuilds the list of cards through refreshView.
 * Follow, unfollow and like results, and the events that arrive through EventBus, change the beans
 * behind cards already in the list and then ask the adapter to redraw, so no new request is
 * needed. The EventBus registration lasts from the first onCreateView until onDestroy.
 */
package com.valretec.jianyu.valretec.Fragment;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;

import com.alibaba.fastjson.JSON;
import com.valretec.jianyu.valretec.Activity.BaseActivity;
import com.valretec.jianyu.valretec.Activity.DesignerDetailsActivity;
import com.valretec.jianyu.valretec.Activity.WorksDetailsActivity;
import com.valretec.jianyu.valretec.Application.App;
import com.valretec.jianyu.valretec.Application.Constant;
import com.valretec.jianyu.valretec.Beans.DesignerIndexBean;
import com.valretec.jianyu.valretec.Beans.DialogBean;
import com.valretec.jianyu.valretec.Beans.FollowStateBean;
import com.valretec.jianyu.valretec.Beans.LoveWorksBean;
import com.valretec.jianyu.valretec.Beans.ReStartBean;
import com.valretec.jianyu.valretec.R;
import com.valretec.jianyu.valretec.Utils.AbViewUtil;
import com.valretec.jianyu.valretec.Utils.ShareInfoUtil;
import com.valretec.jianyu.valretec.okhttpUtils.IBaseResponse;
import com.valretec.jianyu.valretec.okhttpUtils.IBaseResponseCallBack;
import com.valretec.jianyu.valretec.okhttpUtils.MOKhttpUtils;
import com.valretec.jianyu.valretec.recyclerCard.basic.MaterialListAdapter;
import com.valretec.jianyu.valretec.recyclerCard.basic.MaterialListView;
import com.valretec.jianyu.valretec.recyclerCard.basic.OnButtonPressListener;
import com.valretec.jianyu.valretec.recyclerCard.basic.SuperSwipeRefresh;
import com.valretec.jianyu.valretec.recyclerCard.card.Card;
import com.valretec.jianyu.valretec.recyclerCard.card.Designer.MoreCard;
import com.valretec.jianyu.valretec.recyclerCard.card.Designer.WorksCard;
import com.valretec.jianyu.valretec.recyclerCard.card.Designer.WorksDesignerCard;
import com.valretec.jianyu.valretec.recyclerCard.card.Designer.WorksTextCard;
import com.valretec.jianyu.valretec.recyclerCard.card.LoadFailCard;

import java.util.HashMap;
import java.util.Map;

import okhttp3.Call;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class DesignerFrament extends BaseFragment {
    private SuperSwipeRefresh superSwipeRefresh;
    private MaterialListView materialListView;
    /**
     * Inflated only once and kept across view recreation, so the list and its data survive; a null
     * value means onCreateView has not run yet.
     */
    private View holderView;
    private TextView textView_title;
    private ImageView image_right;
    /**
     * Passed to the index request in getData, and its button retries that request; initView must
     * create it before getData runs.
     */
    private LoadFailCard loadFailCard;

    private boolean isScaled;//是否缩放过


    public DesignerFrament() {

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // On the first call only, inflate the view, bind its children and fetch data; later calls
        // return the same retained view without a new request.
        if (holderView == null) {
            holderView = inflater.inflate(R.layout.fragment_designer, container, false);
            initView();
            getData();
        }
        // A retained view can still be attached to the container it was given last time, and
        // Android will not add a view that already has a parent, so it is detached first.
        ViewGroup parent = (ViewGroup) holderView.getParent();
        if (parent != null) {
            parent.removeView(holderView);
        }
        // The flag makes scaleContentView run only once on this retained view, even though
        // onCreateView can run many times.
        if (!isScaled) {
            AbViewUtil.scaleContentView((ViewGroup) holderView);
            isScaled = true;
        }
        // the view can be recreated while the fragment stays registered
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        return holderView;
    }

    /**
     * Every lookup goes through holderView, so this works only after inflation; onCreateView calls
     * it once, just before getData.
     */
    @Override
    public void initView() {
        superSwipeRefresh = (SuperSwipeRefresh) holderView.findViewById(R.id.superSwipeRefresh);
        materialListView = (MaterialListView) holderView.findViewById(R.id.listview);
        image_right = (ImageView) holderView.findViewById(R.id.image_right);
        textView_title = (TextView) holderView.findViewById(R.id.textView_title);
        textView_title.setText("设计师");
        // The right-hand icon asks the host to open chat; the cast assumes the host activity is a
        // BaseActivity.
        image_right.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ((BaseActivity) getActivity()).selectChat();
            }
        });
        materialListView.setTwoMaterialListView(true);


        // Created here so that getData, which runs straight after initView, can hand it to the
        // request.
        loadFailCard = new LoadFailCard(getActivity());
        loadFailCard.setOnNormalButtonPressedListener(new OnButtonPressListener() {
            @Override
            public void onButtonPressedListener(View view, Card card) {
                // Retry empties the list and tells the adapter right away, so the old cards
                // disappear, and then repeats the same request.
                materialListView.clear();
                materialListView.getAdapter().notifyDataSetChanged();
                getData();
            }
        });
    }

    /**
     * Sends an empty parameter map and passes the list view and the fail card to doGet. On success
     * the response's data string is parsed with fastjson and the list is rebuilt; onFail shows the
     * server's message, and onError shows a fixed text.
     */
    private void getData() {
        Map<String, String> param = new HashMap<>();
        MOKhttpUtils.getInstance().doGet((BaseActivity) getActivity(), null, materialListView,
                false, false, "http://api.example/do?g=api&m=designer&a=index", param, null, loadFailCard,
                new IBaseResponseCallBack() {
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
                        // Logs the whole raw payload at error level before it is parsed.
                        Log.e("this_is_designer_index", response.getData());
                        DesignerIndexBean designerIndexBean = JSON.parseObject(response.getData(), DesignerIndexBean.class);
                        refreshView(designerIndexBean);
                    }
                });
    }

    /**
     * Sends the designer id under the first name in follow_designer_parameter. On success every
     * card is scanned with no early exit, because one designer can appear on several works cards
     * and on a designer card. For example, designer "7" with two works and one designer card gives
     * three cards marked as followed, and then one redraw.
     */
    private void follow(final String thid) {
        Map<String, String> param = new HashMap<>();
        param.put(Constant.HttpParameter.follow_designer_parameter[0], thid);
        MOKhttpUtils.getInstance().doGet((BaseActivity) getActivity(), null, null, false, true,
                "http://api.example/do?g=api&m=member&a=subscribe-designer", param, null,
                new IBaseResponseCallBack() {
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

                        MaterialListAdapter materialListAdapter = (MaterialListAdapter) materialListView.getAdapter();
                        for (int i = 0; i < materialListAdapter.getItemCount(); i++) {
                            Card card = materialListAdapter.getCard(i);
                            if (card instanceof WorksCard) {
                                // A works card is matched by the id of its designer, while a
                                // designer card (below) is matched by its own id.
                                if (((WorksCard) card).getWorksBean().getDesigner_id().equals(thid)) {
                                    ((WorksCard) card).getWorksBean().setSubscribe_designer_label("已关注");
                                    ((WorksCard) card).getWorksBean().setSubscribe_designer_status(Constant.Key.Follow);
                                }
                            }
                            if (card instanceof WorksDesignerCard) {
                                if (((WorksDesignerCard) card).getDesignersBean().getId().equals(thid)) {
                                    ((WorksDesignerCard) card).getDesignersBean().setSubscribe_designer_label("已关注");
                                    ((WorksDesignerCard) card).getDesignersBean().setSubscribe_designer_status(Constant.Key.Follow);
                                }
                            }
                        }
                        // A single notify after the loop redraws every card changed above.
                        materialListAdapter.notifyDataSetChanged();
                    }
                });
    }

    /**
     * Mirrors follow: the id goes under the unfollow parameter name, and each matching card gets
     * the plain label and the UnFollow status, with the same matching rules.
     */
    private void unFollow(final String thid) {
        Map<String, String> param = new HashMap<>();
        param.put(Constant.HttpParameter.un_follow_designer_parameter[0], thid);
        MOKhttpUtils.getInstance().doGet((BaseActivity) getActivity(), null, null, false, true,
                "http://api.example/do?g=api&m=member&a=un-subscribe-designer", param, null,
                new IBaseResponseCallBack() {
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

                        MaterialListAdapter materialListAdapter = (MaterialListAdapter) materialListView.getAdapter();
                        for (int i = 0; i < materialListAdapter.getItemCount(); i++) {
                            Card card = materialListAdapter.getCard(i);
                            if (card instanceof WorksCard) {
                                if (((WorksCard) card).getWorksBean().getDesigner_id().equals(thid)) {
                                    ((WorksCard) card).getWorksBean().setSubscribe_designer_label("关注");
                                    ((WorksCard) card).getWorksBean().setSubscribe_designer_status(Constant.Key.UnFollow);
                                }
                            }
                            if (card instanceof WorksDesignerCard) {
                                if (((WorksDesignerCard) card).getDesignersBean().getId().equals(thid)) {
                                    ((WorksDesignerCard) card).getDesignersBean().setSubscribe_designer_label("关注");
                                    ((WorksDesignerCard) card).getDesignersBean().setSubscribe_designer_status(Constant.Key.UnFollow);
                                }
                            }
                        }
                        materialListAdapter.notifyDataSetChanged();
                    }
                });
    }

    /**
     * Sends the works id as the first parameter and the type as the second. On success, only the
     * first works card whose id equals tnid is updated. It is marked as agreed, and its count,
     * which is kept as a string, is parsed, increased and turned back into text, so "12" becomes
     * "13". The loop then stops.
     */
    private void like(String type, final String tnid) {
        Map<String, String> map = new HashMap<>();
        map.put(Constant.HttpParameter.agrees_thing_parameter[0], tnid);
        map.put(Constant.HttpParameter.agrees_thing_parameter[1], type);
        MOKhttpUtils.getInstance().doGet((BaseActivity) getActivity(), null, null, false,
                "http://api.example/do?g=api&m=member&a=set-love", map, null, new IBaseResponseCallBack() {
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
                            if (card instanceof WorksCard) {
                                if (((WorksCard) card).getWorksBean().getId().equals(tnid)) {
                                    ((WorksCard) card).getWorksBean().setIs_agree(1);
                                    ((WorksCard) card).getWorksBean().setAgrees(Integer.parseInt(((WorksCard) card).getWorksBean().getAgrees()) + 1 + "");
                                    materialListAdapter.notifyDataSetChanged();
                                    break;
                                }
                            }
                        }
                    }
                });
    }

    /**
     * Rebuilds the list in a fixed order: a card for each works, one text card, a card for each
     * designer, then one "more" card. With 3 works and 2 designers that makes 7 cards, with the
     * text card at index 3 and the designer cards at indexes 4 and 5.
     */
    private void refreshView(DesignerIndexBean designerIndexBean) {
        materialListView.clear();
        for (int i = 0; i < designerIndexBean.getWorks().size(); i++) {
            WorksCard worksCard = new WorksCard(getActivity());
            worksCard.setWorksBean(designerIndexBean.getWorks().get(i));
            // Each works card gets its own listener, which branches on the id of the child view
            // that was pressed.
            worksCard.setOnNormalButtonPressedListener(new OnButtonPressListener() {
                @Override
                public void onButtonPressedListener(View view, Card card) {
                    switch (view.getId()) {
                        case R.id.linearlayout_follow:
                            // Follow needs a login. A user who is not logged in is sent to the
                            // login screen and no request is made.
                            if (!((BaseActivity) getActivity()).isLogin()) {
                                ((BaseActivity) getActivity()).toLogin();
                                return;
                            }
                            // Follow status leads to unFollow, UnFollow status leads to follow,
                            // and any other status falls through to toLogin.
                            if (((WorksCard) card).getWorksBean().getSubscribe_designer_status() == Constant.Key.Follow) {
                                unFollow(((WorksCard) card).getWorksBean().getDesigner_id());
                            } else if (((WorksCard) card).getWorksBean().getSubscribe_designer_status() == Constant.Key.UnFollow) {
                                follow(((WorksCard) card).getWorksBean().getDesigner_id());
                            } else {
                                toLogin();
                            }
                            break;
                        case R.id.imageView_like:
                            if (!((BaseActivity) getActivity()).isLogin()) {
                                ((BaseActivity) getActivity()).toLogin();
                                return;
                            } else {
                                // A like is sent only when the works is not yet agreed; tapping a
                                // works that is already liked does nothing here.
                                if (((WorksCard) card).getWorksBean().getIs_agree() == 0) {
                                    like("2", ((WorksCard) card).getWorksBean().getId());
                                }
                            }
                            break;
                        case R.id.imageView_logo:
                            // Opens the designer's detail screen, passing the designer id under
                            // the "id" extra.
                            Intent intent = new Intent(getActivity(), DesignerDetailsActivity.class);
                            intent.putExtra("id", ((WorksCard) card).getWorksBean().getDesigner_id());
                            startActivity(intent);
                            break;
                        case R.id.imageView_share:
                            // Shares the caption, the content and the share URL, plus the first
                            // album image, or null when the album is empty, so get(0) is never
                            // called on an empty list.
                            ShareInfoUtil.createDialog(getActivity(), ((WorksCard) card).getWorksBean().getCaption(), ((WorksCard) card).getWorksBean().getContent(), ((WorksCard) card).getWorksBean().getShare_url(), ((WorksCard) card).getWorksBean().getAlbum().size() == 0 ? null : ((WorksCard) card).getWorksBean().getAlbum().get(0), new PlatformActionListener() {
                                @Override
                                public void onComplete(Platform platform, int i, HashMap<String, Object> hashMap) {
                                    // Success, failure and cancel all go through showResult, which
                                    // also dismisses the host's dialog.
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
                        default:
                            // Taps on any other part of the card open the works detail screen with
                            // the works id under "id".
                            if (card instanceof WorksCard) {
                                Intent intent1 = new Intent(getActivity(), WorksDetailsActivity.class);
                                intent1.putExtra("id", ((WorksCard) card).getWorksBean().getId());
                                startActivity(intent1);
                            }
                            break;
                    }
                }
            });
            materialListView.add(worksCard);
        }

        // One text card goes between the works section and the designers section.
        WorksTextCard worksTextCard = new WorksTextCard(getActivity());
        materialListView.add(worksTextCard);

        for (int i = 0; i < designerIndexBean.getDesigners().size(); i++) {
            WorksDesignerCard worksDesignerCard = new WorksDesignerCard(getActivity());
            worksDesignerCard.setDesignersBean(designerIndexBean.getDesigners().get(i));
            worksDesignerCard.setOnNormalButtonPressedListener(new OnButtonPressListener() {
                @Override
                public void onButtonPressedListener(View view, Card card) {
                    switch (view.getId()) {
                        case R.id.linearlayout_follow:
                            if (!((BaseActivity) getActivity()).isLogin()) {
                                ((BaseActivity) getActivity()).toLogin();
                                return;
                            }
                            // The checks are in the reverse order from the works card, but the
                            // mapping is the same: UnFollow leads to follow, Follow leads to
                            // unFollow, and anything else leads to toLogin.
                            if (((WorksDesignerCard) card).getDesignersBean().getSubscribe_designer_status() == Constant.Key.UnFollow) {
                                follow(((WorksDesignerCard) card).getDesignersBean().getId());
                            } else if (((WorksDesignerCard) card).getDesignersBean().getSubscribe_designer_status() == Constant.Key.Follow) {
                                unFollow(((WorksDesignerCard) card).getDesignersBean().getId());
                            } else {
                                toLogin();
                            }
                            break;
                        default:
                            // Any tap other than follow opens this designer's detail screen.
                            Intent intent = new Intent(getActivity(), DesignerDetailsActivity.class);
                            intent.putExtra("id", ((WorksDesignerCard) card).getDesignersBean().getId());
                            startActivity(intent);
                            break;
                    }
                }
            });
            materialListView.add(worksDesignerCard);
        }

        // The "more" card is added last, and no press listener is attached to it here.
        MoreCard moreCard = new MoreCard(getActivity());
        materialListView.add(moreCard);
    }

    /**
     * Applies a follow change posted from elsewhere, taking the id, label and state from the
     * event. It uses the same matching as follow and unFollow, visits every card, and redraws once
     * at the end.
     */
    @Subscribe
    public void onEventMainThread(FollowStateBean followStateBean) {
        MaterialListAdapter materialListAdapter = (MaterialListAdapter) materialListView.getAdapter();
        for (int i = 0; i < materialListAdapter.getItemCount(); i++) {
            Card card = materialListAdapter.getCard(i);
            if (card instanceof WorksCard) {
                if (((WorksCard) card).getWorksBean().getDesigner_id().equals(followStateBean.getId())) {
                    ((WorksCard) card).getWorksBean().setSubscribe_designer_label(followStateBean.getStateText());
                    ((WorksCard) card).getWorksBean().setSubscribe_designer_status(followStateBean.getState());
                }
            }
            if (card instanceof WorksDesignerCard) {
                if (((WorksDesignerCard) card).getDesignersBean().getId().equals(followStateBean.getId())) {
                    ((WorksDesignerCard) card).getDesignersBean().setSubscribe_designer_label(followStateBean.getStateText());
                    ((WorksDesignerCard) card).getDesignersBean().setSubscribe_designer_status(followStateBean.getState());
                }
            }
        }
        materialListAdapter.notifyDataSetChanged();
    }

    /**
     * Copies the agreed flag and count from the event onto each works card whose id matches. The
     * loop has no break, so every matching card is updated, and the adapter is notified after each
     * match.
     */
    @Subscribe
    public void onEventMainThread(LoveWorksBean loveWorksBean) {
        MaterialListAdapter materialListAdapter = (MaterialListAdapter) materialListView.getAdapter();
        for (int i = 0; i < materialListAdapter.getItemCount(); i++) {
            Card card = materialListAdapter.getCard(i);
            if (card instanceof WorksCard) {
                if (((WorksCard) card).getWorksBean().getId().equals(loveWorksBean.getId())) {
                    ((WorksCard) card).getWorksBean().setIs_agree(loveWorksBean.getIsAgree());
                    ((WorksCard) card).getWorksBean().setAgrees(loveWorksBean.getAgree());
                    materialListAdapter.notifyDataSetChanged();
                }
            }
        }
    }

    /**
     * Posts to the UI thread, so the toast and the dialog dismissal happen there, whatever thread
     * the share callback arrives on.
     */
    private void showResult(final String msg) {

        getActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                App.showToast(msg);
                ((BaseActivity) getActivity()).dismissDialog();
            }
        });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Unregistration happens when the fragment is destroyed, not when its view is, which
        // matches the retained view and the isRegistered check in onCreateView.
        EventBus.getDefault().unregister(this);
    }

    @Subscribe
    public void onEventMainThread(ReStartBean reStartBean) {
        refresh();
    }

    public void refresh() {
        // The old cards are dropped before the new request goes out; refreshView clears the list
        // again when the response arrives.
        materialListView.clear();
        getData();
    }

    /**
     * Only dismisses the host activity's dialog; nothing in the event is read.
     */
    @Subscribe
    public void onEventMainThread(DialogBean dialogBean) {
        ((BaseActivity) getActivity()).dismissDialog();
    }
}
