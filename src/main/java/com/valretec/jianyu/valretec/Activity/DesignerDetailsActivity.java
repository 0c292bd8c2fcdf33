/*
 * Shows one designer's details, loaded by the "id" intent extra, as a detail card followed by an
 * apply-button card in a MaterialListView, and lets the user follow or unfollow that designer.
 * onCreate builds the views, and initView then reads the id and starts the GET request; its
 * success callback builds both cards. The detail card's follow button picks follow, unFollow or
 * toLogin from the bean's subscription status. A successful follow or unfollow edits that bean in
 * place, refreshes the adapter and posts a FollowStateBean on the default EventBus. This activity
 * also receives those events through onEventMainThread while it is registered, between onCreate
 * and onDestroy.
 */
package com.valretec.jianyu.valretec.Activity;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.valretec.jianyu.valretec.Application.App;
import com.valretec.jianyu.valretec.Application.Constant;
import com.valretec.jianyu.valretec.Beans.DesignerDetailsBean;
import com.valretec.jianyu.valretec.Beans.FollowStateBean;
import com.valretec.jianyu.valretec.R;
import com.valretec.jianyu.valretec.okhttpUtils.IBaseResponse;
import com.valretec.jianyu.valretec.okhttpUtils.IBaseResponseCallBack;
import com.valretec.jianyu.valretec.okhttpUtils.MOKhttpUtils;
import com.valretec.jianyu.valretec.recyclerCard.basic.MaterialListAdapter;
import com.valretec.jianyu.valretec.recyclerCard.basic.MaterialListView;
import com.valretec.jianyu.valretec.recyclerCard.basic.OnButtonPressListener;
import com.valretec.jianyu.valretec.recyclerCard.card.Card;
import com.valretec.jianyu.valretec.recyclerCard.card.Designer.ApplyButtonCard;
import com.valretec.jianyu.valretec.recyclerCard.card.Designer.DesignerDetailsCard;

import java.util.HashMap;
import java.util.Map;

import okhttp3.Call;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class DesignerDetailsActivity extends BaseActivity implements View.OnClickListener {

    private MaterialListView materialListView;
    private RelativeLayout topBar;
    private ImageView leftimg;
    private ImageView rightimg;
    private TextView title;
    /**
     * Designer id taken from the "id" extra in initView; getStringExtra gives null when the extra
     * is absent, and that null is sent on as the request value.
     */
    private String id;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentViewFor720_1280(R.layout.activity_default);
        initView();
        // Registration comes after initView has started the request, and onDestroy unregisters, so
        // the two calls must stay paired.
        EventBus.getDefault().register(this);
    }

    private void initView(){
        // Hides the bar the base class returns; initTopBar then wires the top-bar views found in
        // this layout.
        getTopBar().setVisibility(View.GONE);
        materialListView = (MaterialListView)findViewById(R.id.material_listview);
        // initTopBar must run before addListener, because it assigns leftimg, title and rightimg,
        // which addListener dereferences.
        initTopBar();
        addListener();
        id = getIntent().getStringExtra("id");
        getData(id);
    }

    private void initTopBar() {
        topBar = (RelativeLayout) findViewById(R.id.top_bar);
        leftimg = (ImageView) findViewById(R.id.leftimg);
        title = (TextView) findViewById(R.id.title);
        rightimg = (ImageView) findViewById(R.id.rightimg);
        materialListView.setBackgroundColor(getResources().getColor(R.color.white));
        setTopBarTransparency(materialListView, topBar, title);
    }

    /**
     * Overloads Activity.setTitle with a String version that writes into this layout's title view,
     * so it only works after initTopBar has run.
     */
    public void setTitle(String title) {
         this.title.setText(title);
    }

    private void addListener(){
        leftimg.setOnClickListener(this);
        title.setOnClickListener(this);
        rightimg.setOnClickListener(this);
    }
    private void getData(String id){
        Map<String, String> map = new HashMap<>();
        // The designer id is sent under the first name in designer_parameter.
        map.put(Constant.HttpParameter.designer_parameter[0],id);
        MOKhttpUtils.getInstance().doGet(this,null,materialListView,false, "http://app.example/do?g=api&m=designer&a=designer-show", map, null, new IBaseResponseCallBack() {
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
                // The response's data string is parsed into a single DesignerDetailsBean, which
                // the card keeps and the follow handlers later change in place.
                DesignerDetailsBean designerDetailsBean = JSON.parseObject(response.getData(),DesignerDetailsBean.class);
                final DesignerDetailsCard designerDetailsCard = new DesignerDetailsCard(DesignerDetailsActivity.this);
                designerDetailsCard.setDesignerDetailsBean(designerDetailsBean);
                designerDetailsCard.setOnNormalButtonPressedListener(new OnButtonPressListener() {
                   @Override
                   public void onButtonPressedListener(View v, Card card) {
                       switch (v.getId()){

                           case R.id.linearlayout_follow:
                               // A status equal to Follow means the user already follows, so the
                               // tap unfollows. A status equal to UnFollow means the user does not
                               // follow, so the tap follows. Any other status value is treated as
                               // not logged in and opens the login flow.
                               if(designerDetailsCard.getDesignerDetailsBean().getSubscribe_designer_status() == Constant.Key.Follow){
                                   unFollow(designerDetailsCard.getDesignerDetailsBean().getId(),card);
                               }else if(designerDetailsCard.getDesignerDetailsBean().getSubscribe_designer_status() == Constant.Key.UnFollow){
                                   follow(designerDetailsCard.getDesignerDetailsBean().getId(),card);
                               }else{
                                   toLogin();
                               }
                           break;
                       }

                   }
               });
                // The detail card is added first and the apply card second; onEventMainThread
                // refreshes only position 0 and relies on this order.
                materialListView.add(designerDetailsCard);
                ApplyButtonCard applyButtonCard = new ApplyButtonCard(DesignerDetailsActivity.this);
                materialListView.add(applyButtonCard);
            }
        });

    }

    /**
     * Subscribes to the designer with the given id. card must be a DesignerDetailsCard, because
     * the success path casts it to that type to update its bean.
     */
    private void follow(String tnid, final Card card){
        Map<String,String> param = new HashMap<>();
        param.put(Constant.HttpParameter.follow_designer_parameter[0],tnid);
        MOKhttpUtils.getInstance().doGet((BaseActivity)getActivity(),null,null,false,true, "http://app.example/do?g=api&m=member&a=subscribe-designer",param,null,new IBaseResponseCallBack() {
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
                ((DesignerDetailsCard)card).getDesignerDetailsBean().setSubscribe_designer_label("已关注");
                ((DesignerDetailsCard)card).getDesignerDetailsBean().setSubscribe_designer_status(Constant.Key.Follow);
                // The bean was changed in place, so the whole adapter is refreshed to redraw the
                // new label.
                materialListView.getAdapter().notifyDataSetChanged();
                // The event carries the bean's id, label and status. Other subscribers, and this
                // activity itself, receive it and can sync their copies.
                EventBus.getDefault().post(new FollowStateBean(((DesignerDetailsCard)card).getDesignerDetailsBean().getId(),((DesignerDetailsCard)card).getDesignerDetailsBean().getSubscribe_designer_label(),((DesignerDetailsCard)card).getDesignerDetailsBean().getSubscribe_designer_status()));
            }
        });
    }

    /**
     * Mirror of follow: unsubscribes, sets the label to "关注" and the status to UnFollow, then
     * posts the event before refreshing the adapter.
     */
    private void unFollow(String thid, final Card card){
        Map<String,String> param = new HashMap<>();
        param.put(Constant.HttpParameter.un_follow_designer_parameter[0],thid);
        MOKhttpUtils.getInstance().doGet((BaseActivity) getActivity(), null, null, false, true, "http://app.example/do?g=api&m=member&a=un-subscribe-designer", param, null, new IBaseResponseCallBack() {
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
                        ((DesignerDetailsCard)card).getDesignerDetailsBean().setSubscribe_designer_label("关注");
                        ((DesignerDetailsCard)card).getDesignerDetailsBean().setSubscribe_designer_status(Constant.Key.UnFollow);
                        EventBus.getDefault().post(new FollowStateBean(((DesignerDetailsCard)card).getDesignerDetailsBean().getId(),((DesignerDetailsCard)card).getDesignerDetailsBean().getSubscribe_designer_label(),((DesignerDetailsCard)card).getDesignerDetailsBean().getSubscribe_designer_status()));
                        materialListView.getAdapter().notifyDataSetChanged();
                    }
                });
    }

    @Subscribe
    public void onEventMainThread(FollowStateBean followStateBean){
        MaterialListAdapter adapter = (MaterialListAdapter)materialListView.getAdapter();
        for(int i = 0 ; i < adapter.getItemCount();i++){
           Card card =  adapter.getCard(i);
            if(card instanceof DesignerDetailsCard ){
               if(((DesignerDetailsCard) card).getDesignerDetailsBean().getId().equals(followStateBean.getId())){
                ((DesignerDetailsCard) card).getDesignerDetailsBean().setSubscribe_designer_label(followStateBean.getStateText());
                ((DesignerDetailsCard) card).getDesignerDetailsBean().setSubscribe_designer_status(followStateBean.getState());
               }
            }
        }
        adapter.notifyItemChanged(0);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onClick(View v) {
        // The base handler runs first. Only the left and right images have cases here, so a tap on
        // the title reaches only the base handler.
        super.onClick(v);
        switch (v.getId()){
            case R.id.leftimg:
              finish();
            break;
            case R.id.rightimg:
                selectChat();
            break;
        }
    }
}
