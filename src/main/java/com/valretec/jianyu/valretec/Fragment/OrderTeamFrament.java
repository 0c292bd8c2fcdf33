/*
 * Shows the decoration team assigned to an order as a single card in a MaterialListView and lets
 * the user dial the team's consultant. The host OrderDetailedActivity pushes data in through
 * setTeam, or through setNotNetWorkCard when loading fails; the retry button on that card calls
 * back into the activity's getData. Tapping the team card opens a call dialog that initDialog
 * builds lazily from the stored detailBean, and the dialog's call entry hands the consultant
 * number to the dialer through call. setTeam and the other list methods use materialListView, so
 * they may only run after the first onCreateView has set it.
 */
package com.valretec.jianyu.valretec.Fragment;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;

import com.valretec.jianyu.valretec.Activity.OrderDetailedActivity;
import com.valretec.jianyu.valretec.Beans.OrderDetailedBean;
import com.valretec.jianyu.valretec.R;
import com.valretec.jianyu.valretec.Utils.AbViewUtil;
import com.valretec.jianyu.valretec.recyclerCard.basic.MaterialListView;
import com.valretec.jianyu.valretec.recyclerCard.basic.OnButtonPressListener;
import com.valretec.jianyu.valretec.recyclerCard.card.Card;
import com.valretec.jianyu.valretec.recyclerCard.card.LoadFailCard;
import com.valretec.jianyu.valretec.recyclerCard.card.Order.OrderNotTeamCard;
import com.valretec.jianyu.valretec.recyclerCard.card.Order.OrderTeamCard;
import com.valretec.jianyu.valretec.recyclerCard.card.OrderCallCard;
import com.valretec.jianyu.valretec.widget.Dialog.RecyclerViewDialog;

public class OrderTeamFrament extends BaseFragment{
    private String title="";
    private View holderView;
    private MaterialListView materialListView;
    private boolean isScaled;
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The view is inflated once and kept in holderView, so later onCreateView calls return the
        // same view with its existing cards.
        if(holderView==null){
            holderView=inflater.inflate(R.layout.template_materiallistview_layout ,container,false);
            initView();
        }
        // A reused holderView can still be attached to its previous container, and Android throws
        // IllegalStateException when a view that already has a parent is added again, so it is
        // detached first.
        ViewGroup parent= (ViewGroup) holderView.getParent();
        if(parent!=null){
            parent.removeView(holderView);
        }
        // Because the same view is returned every time, isScaled limits the scaling to a single
        // pass over it.
        if(!isScaled){
            AbViewUtil.scaleContentView((ViewGroup) holderView);
            isScaled=true;
        }

        // When arguments exist they override any value from setTitle, and a bundle without a
        // "title" key sets title to null.
        Bundle bundle=getArguments();
        if(bundle!=null){
            title=bundle.getString("title");
        }
        return holderView;
    }

    @Override
    public void initView() {
        materialListView= (MaterialListView)holderView.findViewById(R.id.material_listview);
    }

    /**
     * Replaces every card with a load-failure card. Its retry button casts the host to
     * OrderDetailedActivity, so this only works inside that activity.
     */
    public void setNotNetWorkCard(){
        materialListView.clear();
        LoadFailCard loadFailCard=new LoadFailCard(getActivity());
        loadFailCard.setOnNormalButtonPressedListener(new OnButtonPressListener() {
            @Override
            public void onButtonPressedListener(View view, Card card) {
                ((OrderDetailedActivity)getActivity()).getData();
            }
        });
        materialListView.add(loadFailCard);
    }

    public void clear(){
        materialListView.clear();
    }

    private OrderDetailedBean.DetailBean detailBean;
    /**
     * A null bean means no team is assigned and shows an OrderNotTeamCard with no listener.
     * Otherwise an OrderTeamCard is shown, and its button opens the call dialog.
     */
    public void setTeam(OrderDetailedBean.DetailBean mdetailBean){
        detailBean=mdetailBean;
        // The call dialog shows the consultant's number, so a new team gets a new dialog.
        recyclerViewDialog=null;
        materialListView.clear();
        if(mdetailBean==null){
            OrderNotTeamCard orderNotTeamCard=new OrderNotTeamCard(getActivity());
            materialListView.add(orderNotTeamCard);
        }else{
            OrderTeamCard orderTeamCard=new OrderTeamCard(getActivity());
            orderTeamCard.setDetailBean(mdetailBean);
            orderTeamCard.setOnNormalButtonPressedListener(new OnButtonPressListener() {
                @Override
                public void onButtonPressedListener(View view, Card card) {
                    initDialog();
                }
            });
            materialListView.add(orderTeamCard);
        }
    }

    private RecyclerViewDialog recyclerViewDialog;
    /**
     * Builds the dialog on first use after each setTeam and reshows that same instance afterwards.
     * The width is scaled from a design value of 580, and the height wraps the content. The
     * OrderCallCard reads the phone number from detailBean at build time. This path is reached
     * only from the OrderTeamCard button, which exists only when setTeam received a non-null bean.
     */
    public void initDialog(){
        if(recyclerViewDialog==null){
            recyclerViewDialog=RecyclerViewDialog.createDialog(getActivity());
            recyclerViewDialog.setCardOnClick(new RecyclerViewDialog.CardOnClick() {
                @Override
                public void CardOnClickListener(View view, Card card) {
                    // Only textView_call is handled; clicks on other views inside the dialog's
                    // cards are ignored and leave the dialog open.
                    switch (view.getId()){
                        case R.id.textView_call:
                            call();
                            recyclerViewDialog.dismiss();
                            break;
                    }
                }
            });
            //适配屏幕大小
            WindowManager.LayoutParams params = recyclerViewDialog.getWindow().getAttributes();
            params.width = AbViewUtil.scaleValue(getActivity(), 580);
            params.height = WindowManager.LayoutParams.WRAP_CONTENT;
            recyclerViewDialog.getWindow().setAttributes(params);
            recyclerViewDialog.getListView().clear();
            OrderCallCard orderCallCard=new OrderCallCard(getActivity());
            orderCallCard.setTel(detailBean.getDecoration_consultant_tel());
            recyclerViewDialog.addCard(orderCallCard);
        }
        recyclerViewDialog.show();
    }

    public void call(){
        // Nothing happens when there is no bean or no number. ACTION_DIAL opens the dialer with
        // the number filled in, and the user still has to place the call.
        if(detailBean!=null&&detailBean.getDecoration_consultant_tel()!=null){
            Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:"+detailBean.getDecoration_consultant_tel()));
            startActivity(intent);
        }
    }

    @Override
    public String getPageTitle() {
        return title;
    }

    public void setTitle(String mtitle){
        title=mtitle;
    }


}
