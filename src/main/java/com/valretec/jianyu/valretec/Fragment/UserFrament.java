/*
 * Builds the user page as a card list. A UserCard always sits at position 0, and a UserMoreCard is
 * added and removed by the "more" button. When the login state or points change, the code redraws
 * the list with notifyDataSetChanged instead of rebuilding the cards, and the cards show the user
 * data held in App. Logout clears App's user beans and the stored sign-in marker, logs out of
 * ChatClient and posts a ReStartBean. Sign-in stores a marker under "sign_in" in ShareUtils, and a
 * later tap that finds a matching marker shows a toast instead of sending a request.
 */
package com.valretec.jianyu.valretec.Fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.valretec.jianyu.valretec.Activity.BaseActivity;
import com.valretec.jianyu.valretec.Application.App;
import com.valretec.jianyu.valretec.Beans.ReStartBean;
import com.valretec.jianyu.valretec.Beans.UserIndexBean;
import com.valretec.jianyu.valretec.R;
import com.valretec.jianyu.valretec.Utils.ShareUtils;
import com.valretec.jianyu.valretec.Utils.TimeUtil;
import com.valretec.jianyu.valretec.okhttpUtils.IBaseResponse;
import com.valretec.jianyu.valretec.okhttpUtils.IBaseResponseCallBack;
import com.valretec.jianyu.valretec.okhttpUtils.MOKhttpUtils;
import com.valretec.jianyu.valretec.recyclerCard.basic.MaterialListView;
import com.valretec.jianyu.valretec.recyclerCard.basic.OnButtonPressListener;
import com.valretec.jianyu.valretec.recyclerCard.card.Card;
import com.valretec.jianyu.valretec.recyclerCard.card.User.SignInCard;
import com.valretec.jianyu.valretec.recyclerCard.card.User.UserCard;
import com.valretec.jianyu.valretec.recyclerCard.card.User.UserMoreCard;
import com.valretec.jianyu.valretec.widget.Dialog.SucessDialog;
import com.hyphenate.chat.ChatClient;
import com.hyphenate.helpdesk.callback.Callback;

import java.util.HashMap;

import okhttp3.Call;

import org.greenrobot.eventbus.EventBus;

public class UserFrament extends BaseFragment implements SucessDialog.SuccessCardOnClick{
    private View holderView;
    private MaterialListView materialListView;
    private UserMoreCard userMoreCard;
    private SucessDialog sucessDialog;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The view is inflated once and its cards are kept. A reused view is detached from its old
        // parent before being returned, because a view cannot be added to a second parent.
        if(holderView==null){
            holderView=inflater.inflate(R.layout.template_materiallistview_layout ,container,false);
            initView();
        }
        ViewGroup parent= (ViewGroup) holderView.getParent();
        if(parent!=null){
            parent.removeView(holderView);
        }
        return holderView;
    }

    @Override
    public void initView() {
        // Only the UserCard is added here; the UserMoreCard is created now but enters the list
        // only when the "more" button asks for it.
        materialListView= (MaterialListView)holderView.findViewById(R.id.material_listview);
        final UserCard userCard=new UserCard(getActivity());//创建“我的”卡片
        userMoreCard=new UserMoreCard(getActivity());//创建“更多”卡片
        userMoreCard.setOnNormalButtonPressedListener(new OnButtonPressListener() {
            @Override
            public void onButtonPressedListener(View view, Card card) {
                switch (view.getId()){
                    case R.id.linearLayout_exit:
                        // The exit button logs out only when a user is logged in; otherwise it
                        // opens the login screen.
                        if(!((BaseActivity)getActivity()).isLogin()){//判断用户是否登陆
                            toLogin();
                        }else{
                            // App state and the sign_in marker are cleared before
                            // notifyDataSetChanged, so the redrawn cards show the logged-out
                            // state.
                            App.getInstance().setUserBean(null);//清空用户数据
                            App.getInstance().setUserIndexBean(null);
                            ShareUtils.putString(getActivity(),"sign_in",null);
                            materialListView.getAdapter().notifyDataSetChanged();//刷新Materialistview
                            // All three ChatClient callbacks are empty, so the local logout, toast
                            // and ReStartBean post go ahead whatever the chat logout returns.
                            ChatClient.getInstance().logout(true, new Callback() {
                                @Override
                                public void onSuccess() {

                                }

                                @Override
                                public void onError(int i, String s) {

                                }

                                @Override
                                public void onProgress(int i, String s) {

                                }
                            });
                            App.showToast("您已退出登录。");
                            materialListView.smoothScrollToPosition(0);//滑动到顶部
                            EventBus.getDefault().post(new ReStartBean());//更新Activity的Fragment
                        }
                        break;
                }
            }
        });
        userCard.setOnNormalButtonPressedListener(new OnButtonPressListener() {//设置“我的”卡片点击监听器
            @Override
            public void onButtonPressedListener(View view, Card card) {
                switch (view.getId()){
                    case R.id.linearLayout_sign://签到按钮
                        if(!isLogin()){
                            toLogin();
                        }else{
                            // The marker is TimeUtil.getTime() concatenated with the uid. If
                            // getTime() returns T and the uid is 42, the stored value is "T42". A
                            // marker written for another uid, or under a different getTime()
                            // value, does not match, so the request goes to the server.
                            if(App.getInstance().getUserBean()!=null&& ShareUtils.getString(getActivity(),"sign_in")!=null&&(TimeUtil.getTime()+App.getInstance().getUserBean().getUid()).equals(ShareUtils.getString(getActivity(),"sign_in"))) {
                                App.showToast("您今日已签到。");
                                materialListView.getAdapter().notifyDataSetChanged();
                            }else{
                                signIn();
                            }
                        }
                        break;
                    case R.id.linearLayout_more_text://更多打开与关闭
                        // The item count shows the state. A count of 1 means only the UserCard is
                        // present, so the more card is added at index 1 and scrolled to. A count
                        // of 2 or more means it is showing, so it is removed.
                        if(materialListView.getAdapter().getItemCount()<2){//这张卡片是否显示
                            materialListView.add(userMoreCard);
                            materialListView.getAdapter().notifyDataSetChanged();
                            materialListView.smoothScrollToPosition(1);//滑动到最后一张
                        }else{
                            materialListView.remove(userMoreCard);
                            materialListView.getAdapter().notifyDataSetChanged();
                        }
                        break;
                }
            }
        });
        materialListView.add(userCard);//为materialistview添加卡片

    }

    /**
     * Sends the sign-in request with no parameters. onFail also writes the marker, so after a
     * refusal the user gets the toast instead of a new request while getTime() returns the same
     * value.
     */
    private void signIn(){//签到
        MOKhttpUtils.getInstance().doGet((BaseActivity) getActivity(), null, null, false, "http://api.homeapp.example/do?g=api&m=member&a=sign-in", new HashMap<>(), null, new IBaseResponseCallBack() {
            @Override
            public void onFail(IBaseResponse iBaseResponse) {
                ShareUtils.putString(getActivity(),"sign_in",TimeUtil.getTime()+App.getInstance().getUserBean().getUid());
                App.showToast(iBaseResponse.getMsg());
            }

            @Override
            public void onError(Call call, Exception e, int id) {
                App.showToast("网络连接失败，请检查网络设置。");
            }

            @Override
            public void onResponse(IBaseResponse response, int id) {
                // Stores the marker, writes the returned points into the shared UserIndexBean and
                // redraws the cards, so the UserCard shows the new points.
                ShareUtils.putString(getActivity(),"sign_in",TimeUtil.getTime()+App.getInstance().getUserBean().getUid());
                UserIndexBean userIndexBean=App.getInstance().getUserIndexBean();
                userIndexBean.setIntegration(response.getData());
                materialListView.getAdapter().notifyDataSetChanged();
                // The dialog and its single SignInCard are created only once, so repeated sign-ins
                // do not add duplicate cards. This fragment is the dialog's click listener.
                if(sucessDialog==null){
                    sucessDialog=SucessDialog.createDialog(getActivity());
                    sucessDialog.hideBottomPadding(true);
                    SignInCard signInCard=new SignInCard(getActivity());
                    sucessDialog.addCard(signInCard);
                    sucessDialog.setCardOnClick(UserFrament.this);
                }
                sucessDialog.show();
            }
        });
    }

    /**
     * Redraws on resume so the cards pick up any change to App's user data made while the fragment
     * was paused.
     */
    @Override
    public void onResume() {
        super.onResume();
        materialListView.getAdapter().notifyDataSetChanged();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    /**
     * The null check makes the call safe before onCreateView has created the list.
     */
    public void refresh(){
        if(materialListView!=null) {
            materialListView.getAdapter().notifyDataSetChanged();
        }
    }

    /**
     * Any click inside the sign-in dialog's cards closes the dialog.
     */
    @Override
    public void CardOnClickListener(View view, Card card) {//sucessDialog弹窗监听器
        sucessDialog.dismiss();
    }
}
