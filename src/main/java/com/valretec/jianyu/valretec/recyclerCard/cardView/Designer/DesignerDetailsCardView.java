/*
 * Builds the header of a designer's detail page from a DesignerDetailsBean and embeds a
 * three-column grid of that designer's works. build binds profile text, counts and follow state,
 * and sets the title of the hosting activity. The view's context must be a
 * DesignerDetailsActivity, or that cast fails. Taps on the follow area go to the card's listener.
 * build then sizes the nested MaterialListView tall enough to show every row at once, clears it,
 * and adds one DesignerDetailsWorksCard per work with its index as the position.
 * DesignerDetailsWorksCardView uses that position to choose its column margin.
 */
package com.valretec.jianyu.valretec.recyclerCard.cardView.Designer;

import android.annotation.SuppressLint;
import android.content.Context;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.text.Html;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.valretec.jianyu.valretec.Activity.DesignerDetailsActivity;
import com.valretec.jianyu.valretec.Application.App;
import com.valretec.jianyu.valretec.Beans.DesignerDetailsBean;
import com.valretec.jianyu.valretec.R;
import com.valretec.jianyu.valretec.Utils.AbViewUtil;
import com.valretec.jianyu.valretec.recyclerCard.basic.CardItemView;
import com.valretec.jianyu.valretec.recyclerCard.basic.MaterialListView;
import com.valretec.jianyu.valretec.recyclerCard.card.Designer.DesignerDetailsCard;
import com.valretec.jianyu.valretec.recyclerCard.card.Designer.DesignerDetailsWorksCard;
import com.facebook.drawee.view.SimpleDraweeView;

public class DesignerDetailsCardView extends CardItemView<DesignerDetailsCard> {
    private Context mContext;

    private DesignerDetailsBean designerDetailsBean;
    private SimpleDraweeView imageView_logo;
    private TextView textView_name;
    private TextView textView_generalize;
    private SimpleDraweeView imageView_follow;
    private TextView textView_follow;
    private TextView textView_follow_num;
    private TextView textView_works_num;
    private TextView textView_application_num;
    private TextView textView_work_year;
    private TextView textView_label;
    private TextView textView_city;
    private TextView textView_style_tag;
    private TextView textView_resume;
    private LinearLayout linearlayout_follow;

    private MaterialListView material_listview;

    public DesignerDetailsCardView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        mContext = context;
    }

    public DesignerDetailsCardView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mContext = context;
    }

    public DesignerDetailsCardView(Context context) {
        super(context);
        mContext = context;
    }

    @Override
    @SuppressLint("NewApi")
    public void build(final DesignerDetailsCard card) {
        super.build(card);

        designerDetailsBean = card.getDesignerDetailsBean();

        imageView_logo = (SimpleDraweeView) findViewById(R.id.imageView_logo);
        textView_name = (TextView) findViewById(R.id.textView_name);

        textView_generalize = (TextView) findViewById(R.id.textView_generalize);

        imageView_follow = (SimpleDraweeView) findViewById(R.id.imageView_follow);
        textView_follow = (TextView) findViewById(R.id.textView_follow);
        textView_follow_num = (TextView) findViewById(R.id.textView_follow_num);
        textView_works_num = (TextView) findViewById(R.id.textView_works_num);
        textView_application_num = (TextView) findViewById(R.id.textView_application_num);
        textView_work_year = (TextView) findViewById(R.id.textView_work_year);

        textView_label = (TextView) findViewById(R.id.textView_label);
        textView_city = (TextView) findViewById(R.id.textView_city);

        textView_style_tag = (TextView) findViewById(R.id.textView_style_tag);
        textView_resume = (TextView) findViewById(R.id.textView_resume);

        linearlayout_follow = (LinearLayout) findViewById(R.id.linearlayout_follow);

        // Both multi-line fields add a scaled 14 to each line and apply a 1.18 multiplier.
        textView_resume.setLineSpacing(AbViewUtil.scaleValue(mContext, 14), 1.18f);
        textView_style_tag.setLineSpacing(AbViewUtil.scaleValue(mContext, 14), 1.18f);

        material_listview = (MaterialListView) findViewById(R.id.material_listview);

        App.displayImageHttpOrFile(designerDetailsBean.getHeadimg(), imageView_logo);
        textView_name.setText(designerDetailsBean.getNickname());
        // The personality sign is parsed as HTML, so its markup is rendered rather than shown as
        // raw text.
        textView_generalize.setText(Html.fromHtml(designerDetailsBean.getPersonality_sign()));

        textView_application_num.setText(designerDetailsBean.getApplication_num());
        textView_city.setText(designerDetailsBean.getCity());
        textView_follow_num.setText(designerDetailsBean.getSubscribe_num());
        textView_label.setText(designerDetailsBean.getLevel());
        textView_style_tag.setText(designerDetailsBean.getStyle_tag());
        textView_resume.setText(designerDetailsBean.getResume());
        textView_follow.setText(designerDetailsBean.getSubscribe_designer_label());
        textView_works_num.setText(designerDetailsBean.getWorks_num());
        textView_work_year.setText(designerDetailsBean.getWork_year());

        ((DesignerDetailsActivity) mContext).setTitle(designerDetailsBean.getNickname());

        // Status 1 selects the large followed icon; every other value shows the large follow icon.
        if (designerDetailsBean.getSubscribe_designer_status() == 1) {
            App.displayImageHttpOrFile("res:///" + R.mipmap.icon_followed_big, imageView_follow);
        } else {
            App.displayImageHttpOrFile("res:///" + R.mipmap.icon_follow_big, imageView_follow);
        }

        linearlayout_follow.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                card.getOnNormalButtonPressedListener().onButtonPressedListener(v, card);
            }
        });


        // Dividing by 3.0 keeps the fraction, so the ceil below counts a partial last row: 7 works
        // give 2.33, rounded up to 3 rows. An empty list gives 0 rows and a list height of 0.
        double rowsNum=designerDetailsBean.getWorks_list().size()/3.0;
        // The three spans match columnsNum in DesignerDetailsWorksCardView, which sizes each tile
        // as a third of the same width.
        StaggeredGridLayoutManager staggeredGridLayoutManager=new StaggeredGridLayoutManager(3,StaggeredGridLayoutManager.VERTICAL);
        material_listview.setLayoutManager(staggeredGridLayoutManager);

        ViewGroup.LayoutParams layoutParams= material_listview.getLayoutParams();
        // Each row adds one square tile, (screen width minus a scaled 56) / 3, plus a scaled 140.
        // The cast applies to ceil alone, so the row count multiplies before the division by 3.
        // Example with a 1080 screen and unscaled values: 3 rows give 3 * 1024 / 3 = 1024, plus 3
        // * 140 = 420, for a height of 1444.
        layoutParams.height= (int)Math.ceil(rowsNum)*(App.getInstance().screenWidth-AbViewUtil.scaleValue(mContext,56))/3+(int)Math.ceil(rowsNum)* AbViewUtil.scaleValue(mContext,140);
        layoutParams.width= ViewGroup.LayoutParams.MATCH_PARENT;
        material_listview.setLayoutParams(layoutParams);
        material_listview.setTag("NotScale");


        // Clearing first keeps a rebuild from appending a second copy of the works.
        material_listview.clear();
        for (int i = 0; i < designerDetailsBean.getWorks_list().size(); i++) {
            DesignerDetailsWorksCard designerDetailsWorksCard = new DesignerDetailsWorksCard(mContext);
            // The index becomes the card's position, from which the works view takes its column.
            designerDetailsWorksCard.setPosition(i);
            designerDetailsWorksCard.setWorksBean(designerDetailsBean.getWorks_list().get(i));
            material_listview.add(designerDetailsWorksCard);
        }

    }
}
