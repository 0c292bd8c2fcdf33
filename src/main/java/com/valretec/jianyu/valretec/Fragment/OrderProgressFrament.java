/*
 * Shows an order's progress timeline and is driven by its host, OrderDetailedActivity. The host
 * calls setStep with an OrderDetailedBean to fill the list, setNotNetWorkCard to show a retry
 * card, or clear to empty it. The bottom button opens chat while the order is not complete, and
 * CustomerServiceActivity with the order detail id once it is. The page title comes from the
 * "title" argument or setTitle and is returned by getPageTitle.
 */
package com.valretec.jianyu.valretec.Fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;

import com.valretec.jianyu.valretec.Activity.BaseActivity;
import com.valretec.jianyu.valretec.Activity.CustomerServiceActivity;
import com.valretec.jianyu.valretec.Activity.MyDiaryListActivity;
import com.valretec.jianyu.valretec.Activity.OrderDetailedActivity;
import com.valretec.jianyu.valretec.Beans.OrderDetailedBean;
import com.valretec.jianyu.valretec.R;
import com.valretec.jianyu.valretec.Utils.AbViewUtil;
import com.valretec.jianyu.valretec.recyclerCard.basic.MaterialListView;
import com.valretec.jianyu.valretec.recyclerCard.basic.OnButtonPressListener;
import com.valretec.jianyu.valretec.recyclerCard.card.AlphaCard;
import com.valretec.jianyu.valretec.recyclerCard.card.Card;
import com.valretec.jianyu.valretec.recyclerCard.card.LoadFailCard;
import com.valretec.jianyu.valretec.recyclerCard.card.Order.OrderDetailedItemCard;

public class OrderProgressFrament extends BaseFragment {

    private View holderView;

    private Button button;
    private MaterialListView materialListView;
    private boolean isScaled;
    /**
     * Replaced by the "title" argument each time the view is created with arguments. It becomes
     * null if the bundle has no such key, since Bundle.getString returns null then.
     */
    private String title = "";
    private ImageView imageView_edit;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        if (holderView == null) {
            holderView = inflater.inflate(R.layout.fragment_order_progress, container, false);
            initView();
        }
        ViewGroup parent = (ViewGroup) holderView.getParent();
        if (parent != null) {
            parent.removeView(holderView);
        }
        if (!isScaled) {
            AbViewUtil.scaleContentView((ViewGroup) holderView);
            isScaled = Boolean.TRUE;
        }
        // Read after the cached view is returned from the guard above, so arguments override any
        // value given earlier through setTitle.
        Bundle bundle = getArguments();
        if (bundle != null) {
            title = bundle.getString("title");
        }
        return holderView;
    }

    @Override
    public void initView() {
        materialListView = (MaterialListView) holderView.findViewById(R.id.material_listview);
        button = (Button) holderView.findViewById(R.id.button);
        imageView_edit=(ImageView)holderView.findViewById(R.id.imageView_edit);
        // Opens the diary list without checking login.
        imageView_edit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent=new Intent(getActivity(), MyDiaryListActivity.class);
                startActivity(intent);
            }
        });
        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // An is_complete of 0 sends the user to chat. Any other value opens after-sale
                // service with id, which stays null if setStep saw no detail.
                if (isComplete == 0) {
                    ((BaseActivity) getActivity()).selectChat();
                } else {
                    Intent intent = new Intent(getActivity(), CustomerServiceActivity.class);
                    intent.putExtra("id",id);
                    startActivity(intent);
                }
            }
        });
    }

    /**
     * Replaces the list with one retry card whose button calls getData on the host. The cast means
     * this works only while the fragment is inside OrderDetailedActivity.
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

    public void clear() {
        materialListView.clear();
    }

    /**
     * Filled in by setStep. Before any data arrives they stay 0 and null, so the button goes to
     * chat.
     */
    private int isComplete = 0;
    private String id;

    /**
     * Needs the view to exist, since it uses button and the list directly. Button and edit icon
     * become visible. The button text changes only for is_complete 1; other values keep the
     * layout's text.
     */
    public void setStep(OrderDetailedBean orderDetailedBean) {
        isComplete = orderDetailedBean.getIs_complete();
        button.setVisibility(View.VISIBLE);
        imageView_edit.setVisibility(View.VISIBLE);
        if (isComplete == 1) {
            button.setText("申请售后");
        }
        if(orderDetailedBean.getDetail()!=null){
            id=orderDetailedBean.getDetail().getId();
        }
        // The list is rebuilt as: a 60-unit spacer, one card per progress step, then a 140-unit
        // spacer. Heights are scaled via AbViewUtil.scaleValue.
        materialListView.clear();
        AlphaCard alphaCard = new AlphaCard(getActivity());
        alphaCard.setBackgroundColor(R.color.white);
        alphaCard.setItemHeight(AbViewUtil.scaleValue(getActivity(), 60));
        materialListView.add(alphaCard);
        for (int i = 0; i < orderDetailedBean.getProgress_detail().size(); i++) {
            OrderDetailedItemCard orderDetailedItemCard = new OrderDetailedItemCard(getActivity());
            orderDetailedItemCard.setProgressDetailBean(orderDetailedBean.getProgress_detail().get(i));
            // The first step is flagged first, and the last is told not to draw its extra view. A
            // single step gets both flags on the same card, and an empty list leaves only the two
            // spacers.
            if (i == 0) {
                orderDetailedItemCard.setFirst(true);
            }
            if (i == orderDetailedBean.getProgress_detail().size() - 1) {
                orderDetailedItemCard.setNeedView(false);
            }
            materialListView.add(orderDetailedItemCard);
        }
        AlphaCard alphaCard1 = new AlphaCard(getActivity());
        alphaCard1.setBackgroundColor(R.color.white);
        alphaCard1.setItemHeight(AbViewUtil.scaleValue(getActivity(), 140));
        materialListView.add(alphaCard1);
    }

    @Override
    public String getPageTitle() {
        return title;
    }

    /**
     * A value set here is overwritten when the view is next created with a "title" argument.
     */
    public void setTitle(String title) {
        this.title = title;
    }
}
