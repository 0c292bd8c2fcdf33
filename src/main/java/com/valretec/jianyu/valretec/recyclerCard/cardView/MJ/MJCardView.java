/*
 * Binds a home section for an MJCard: five entry views each open a fixed screen when tapped, and a
 * horizontal list shows eight process steps built in code as ProcessItemCards. Nothing is read
 * from the card passed to build, so every build recreates the same content. Each step card carries
 * a position from 0 to 7, which ProcessItemCardView uses to pick the page a tap opens. The list
 * shows the steps in the order they are added, which differs from position order.
 */
package com.valretec.jianyu.valretec.recyclerCard.cardView.MJ;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.valretec.jianyu.valretec.Activity.DesignerWorksActivity;
import com.valretec.jianyu.valretec.Activity.LoanActivity;
import com.valretec.jianyu.valretec.Activity.QuotedPriceActivity;
import com.valretec.jianyu.valretec.Activity.RaidersActivity;
import com.valretec.jianyu.valretec.Activity.SelectionActivity;
import com.valretec.jianyu.valretec.R;
import com.valretec.jianyu.valretec.recyclerCard.basic.CardItemView;
import com.valretec.jianyu.valretec.recyclerCard.basic.MaterialListView;
import com.valretec.jianyu.valretec.recyclerCard.card.MJ.MJCard;
import com.valretec.jianyu.valretec.recyclerCard.card.MJ.ProcessItemCard;

/**
 * Acts as the click listener for all five entry views and dispatches on the tapped view's id in
 * onClick.
 */
public class MJCardView extends CardItemView<MJCard> implements View.OnClickListener {

    private ImageView imageView_selection;
    private RelativeLayout relativeLayout_design;
    private RelativeLayout relativeLayout_loan;
    private ImageView imageView_raiders;
    private MaterialListView materialListView;
    private ImageView imageView_quoted_price;
    private Context mContext;

    public MJCardView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        mContext = context;
    }

    public MJCardView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mContext = context;
    }

    public MJCardView(Context context) {
        super(context);
        mContext = context;
    }

    @SuppressLint("NewApi")
    @Override
    public void build(MJCard card) {
        super.build(card);

        // Views are looked up again on every build, so each build binds to the children of this
        // view.
        imageView_selection = (ImageView) findViewById(R.id.imageView_selection);
        relativeLayout_design = (RelativeLayout) findViewById(R.id.relativeLayout_design);
        relativeLayout_loan = (RelativeLayout) findViewById(R.id.relativeLayout_loan);
        imageView_raiders = (ImageView) findViewById(R.id.imageView_raiders);
        imageView_quoted_price = (ImageView) findViewById(R.id.imageView_quoted_price);

        // Setting the listener again on a later build replaces the previous one, so a tap fires
        // onClick once.
        relativeLayout_design.setOnClickListener(this);
        imageView_raiders.setOnClickListener(this);
        relativeLayout_loan.setOnClickListener(this);
        imageView_selection.setOnClickListener(this);
        imageView_quoted_price.setOnClickListener(this);

        //展示
        materialListView = (MaterialListView) findViewById(R.id.material_listview);
        // Horizontal and not reversed, so the steps scroll left to right in the order they are
        // added.
        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false);
        materialListView.setLayoutManager(layoutManager);
        // Clearing first keeps a repeated build from appending a second set of eight steps.
        materialListView.clear();

        ProcessItemCard processItemCard1 = new ProcessItemCard(getContext());
        processItemCard1.setPosition(0);
        processItemCard1.setUrl("res:///" + R.mipmap.icon_process1);
        processItemCard1.setName("设计");
        processItemCard1.setDescribe("定制服务 尽享专业");

        ProcessItemCard processItemCard2 = new ProcessItemCard(getContext());
        processItemCard2.setPosition(1);
        processItemCard2.setUrl("res:///" + R.mipmap.icon_process2);
        processItemCard2.setName("施工");
        processItemCard2.setDescribe("标准化施工 监理全程监控");

        ProcessItemCard processItemCard3 = new ProcessItemCard(getContext());
        processItemCard3.setPosition(2);
        processItemCard3.setUrl("res:///" + R.mipmap.icon_process3);
        processItemCard3.setName("选材");
        processItemCard3.setDescribe("优质材料供应 只选对的");

        ProcessItemCard processItemCard4 = new ProcessItemCard(getContext());
        processItemCard4.setPosition(3);
        processItemCard4.setUrl("res:///" + R.mipmap.icon_process4);
        processItemCard4.setName("智能");
        processItemCard4.setDescribe("智能家 慧生活");

        ProcessItemCard processItemCard5 = new ProcessItemCard(getContext());
        processItemCard5.setPosition(4);
        processItemCard5.setUrl("res:///" + R.mipmap.icon_process5);
        processItemCard5.setName("空气净化");
        processItemCard5.setDescribe("清新空气 健康呼吸");

        ProcessItemCard processItemCard6 = new ProcessItemCard(getContext());
        processItemCard6.setPosition(5);
        processItemCard6.setUrl("res:///" + R.mipmap.icon_process6);
        processItemCard6.setName("绿化");
        processItemCard6.setDescribe("森林阳台 绿色生态");

        ProcessItemCard processItemCard7 = new ProcessItemCard(getContext());
        processItemCard7.setPosition(6);
        processItemCard7.setUrl("res:///" + R.mipmap.icon_process7);
        processItemCard7.setName("验收");
        processItemCard7.setDescribe("你不满意 砸掉重来");

        ProcessItemCard processItemCard8 = new ProcessItemCard(getContext());
        processItemCard8.setPosition(7);
        processItemCard8.setUrl("res:///" + R.mipmap.icon_process8);
        processItemCard8.setName("维保");
        processItemCard8.setDescribe("行业首创 保险赔付保障");

        // The add order is positions 0, 3, 2, 1, 4, 5, 6, 7, so the card with position 3 appears
        // second and position 1 appears fourth. A tap still opens the page for the card's
        // position, not its place in the list.
        materialListView.add(processItemCard1);
        materialListView.add(processItemCard4);
        materialListView.add(processItemCard3);
        materialListView.add(processItemCard2);
        materialListView.add(processItemCard5);
        materialListView.add(processItemCard6);
        materialListView.add(processItemCard7);
        materialListView.add(processItemCard8);
    }

    @Override
    public void onClick(View v) {
        Intent intent;
        switch (v.getId()) {
            case R.id.imageView_selection:
                intent = new Intent(getContext(), SelectionActivity.class);
                getContext().startActivity(intent);
                break;
            case R.id.relativeLayout_design:
                intent = new Intent(getContext(), DesignerWorksActivity.class);
                getContext().startActivity(intent);
                break;
            case R.id.imageView_quoted_price:
                intent = new Intent(getContext(), QuotedPriceActivity.class);
                getContext().startActivity(intent);
                break;
            case R.id.imageView_raiders:
                intent = new Intent(getContext(), RaidersActivity.class);
                getContext().startActivity(intent);
                break;
            case R.id.relativeLayout_loan:
                intent = new Intent(getContext(), LoanActivity.class);
                getContext().startActivity(intent);
                break;
        }
    }
}
