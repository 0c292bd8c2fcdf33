/*
 * Renders one design work in a feed. It shows the designer's avatar, name, signature and follow
 * state, and the work's title, text, like and view counts and time. Below these is a nested
 * three-column grid of album images. build fills every view from the card's WorksBean. It then
 * sizes the grid by arithmetic instead of letting it measure itself, and adds one image card per
 * album entry. Taps on the follow area, avatar, like and share icons, the whole card and each
 * image all reach the same card listener. That listener tells them apart by the view and card it
 * receives.
 */
package com.valretec.jianyu.valretec.recyclerCard.cardView.Designer;

import android.annotation.SuppressLint;
import android.content.Context;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.valretec.jianyu.valretec.Application.App;
import com.valretec.jianyu.valretec.Beans.DesignerIndexBean;
import com.valretec.jianyu.valretec.R;
import com.valretec.jianyu.valretec.Utils.AbViewUtil;
import com.valretec.jianyu.valretec.recyclerCard.basic.CardItemView;
import com.valretec.jianyu.valretec.recyclerCard.basic.MaterialListView;
import com.valretec.jianyu.valretec.recyclerCard.basic.OnButtonPressListener;
import com.valretec.jianyu.valretec.recyclerCard.card.Card;
import com.valretec.jianyu.valretec.recyclerCard.card.Designer.WorksCard;
import com.valretec.jianyu.valretec.recyclerCard.card.Designer.WorksImageShowCard;

import java.util.List;

/*
 * 作品详细信息卡片
 * 包含作品列表卡片
 */
public class WorksCardView extends CardItemView<WorksCard> {

    private Context mContext;
    private ImageView imageView_logo;
    private ImageView imageView_follow;
    private ImageView imageView_like;
    private ImageView imageView_share;
    private TextView textView_name, textView_sign, textView_title,textView_content,
                     textView_follow, textView_like, textView_look, textView_time;
    private MaterialListView listView;
    private List<String> imgs;
    private LinearLayout linearLayout_follow;

    public WorksCardView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        mContext = context;
    }

    public WorksCardView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mContext = context;
    }

    public WorksCardView(Context context) {
        super(context);
        mContext = context;
    }

    @SuppressLint("NewApi")
    @Override
    public void build(final WorksCard card) {
        super.build(card);

        imageView_logo = (ImageView) findViewById(R.id.imageView_logo);
        textView_name = (TextView) findViewById(R.id.textView_name);
        textView_sign = (TextView) findViewById(R.id.textView_sign);
        imageView_follow = (ImageView) findViewById(R.id.imageView_follow);
        textView_follow = (TextView) findViewById(R.id.textView_follow);
        textView_title = (TextView) findViewById(R.id.textView_title);
        textView_content = (TextView) findViewById(R.id.textView_content);
        listView = (MaterialListView) findViewById(R.id.listView);
        imageView_like = (ImageView) findViewById(R.id.imageView_like);
        textView_like = (TextView) findViewById(R.id.textView_like);
        textView_look = (TextView) findViewById(R.id.textView_look);
        textView_time = (TextView) findViewById(R.id.textView_time);
        imageView_share = (ImageView) findViewById(R.id.imageView_share);
        linearLayout_follow = (LinearLayout) findViewById(R.id.linearlayout_follow);

        // The inner grid takes no part in nested scrolling, so scroll gestures go to the outer
        // list.
        listView.setNestedScrollingEnabled(false);

        // Used without a null check, so the card must carry a WorksBean.
        final DesignerIndexBean.WorksBean  worksBean = card.getWorksBean();

        App.displayImageHttpOrFile(worksBean.getHeadimg(), imageView_logo);
        textView_name.setText(worksBean.getDesigner_name());
        textView_sign.setText(worksBean.getPersonality_sign());
        textView_follow.setText(worksBean.getSubscribe_designer_label());
        textView_like.setText(worksBean.getAgrees());
        textView_look.setText(worksBean.getClicks());
        textView_time.setText(worksBean.getTime());
        textView_title.setText(worksBean.getCaption());
        textView_content.setText(worksBean.getContent());

        if (worksBean.getIs_agree() ==0)
        {
            App.displayImageHttpOrFile("res:///" + R.mipmap.icon_unliked, imageView_like);
        }else{
            App.displayImageHttpOrFile("res:///" + R.mipmap.icon_liked, imageView_like);
        }

        // Only a status of exactly 1 counts as followed.
        if (worksBean.getSubscribe_designer_status() ==1)
        {
            App.displayImageHttpOrFile("res:///" + R.mipmap.icon_followed, imageView_follow);
        }else{
            App.displayImageHttpOrFile("res:///" + R.mipmap.icon_follow, imageView_follow);
        }

        // Each of these listeners passes the tapped view along with the WorksCard, so the receiver
        // can tell a follow, avatar, like, share or body tap apart by that view.
        linearLayout_follow.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                card.getOnNormalButtonPressedListener().onButtonPressedListener(v,card);
            }
        });

        imageView_logo.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                card.getOnNormalButtonPressedListener().onButtonPressedListener(v,card);
            }
        });

        imageView_like.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                card.getOnNormalButtonPressedListener().onButtonPressedListener(v,card);
            }
        });

        imageView_share.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                card.getOnNormalButtonPressedListener().onButtonPressedListener(v,card);
            }
        });

        this.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                card.getOnNormalButtonPressedListener().onButtonPressedListener(v,card);
            }
        });

        // The album list must be non-null; an empty one gives a grid of height 0 with no images.
        imgs = card.getWorksBean().getAlbum();

        // Row count as a fraction, rounded up below: 7 images give 2.33, so 3 rows, and 6 give
        // exactly 2.
        final double rowsNum = (double) imgs.size() / 3;
        listView.setIsNeedAdapterAnim(false);
        final StaggeredGridLayoutManager layoutManager = new StaggeredGridLayoutManager(3, StaggeredGridLayoutManager.VERTICAL);
        listView.setLayoutManager(layoutManager);
        //设置 list 的高
        int h = (int) Math.ceil(rowsNum) * (App.getInstance().screenWidth - AbViewUtil.scaleValue(mContext, 50.0F)) / 3 + (int) Math.ceil(rowsNum) * AbViewUtil.scaleValue(mContext, 7.0F);
        ViewGroup.LayoutParams params = listView.getLayoutParams();
        params.height = h; //重置 list 高
        params.width = ViewGroup.LayoutParams.MATCH_PARENT;
        listView.setLayoutParams(params);
        listView.setTag("NotScale");        //不自行计算高
        // The grid is emptied before this work's images are added, so a reused card does not keep
        // another work's images.
        listView.clear();
        for (int i = 0; i < imgs.size(); i++) {
            // Each image card holds its own URL, its index and the whole album list.
            WorksImageShowCard worksImageShowCard = new WorksImageShowCard(mContext);
            worksImageShowCard.setUrl(imgs.get(i));
            worksImageShowCard.setPosition(i);
            worksImageShowCard.setImgs(imgs);
            // Image taps go to the listener of the card returned by getCard() at tap time; the
            // inner parameter named card is the image card, so that card, not the WorksCard, is
            // what the listener receives.
            worksImageShowCard.setOnNormalButtonPressedListener(new OnButtonPressListener() {
                @Override
                public void onButtonPressedListener(View view, Card card) {
                    getCard().getOnNormalButtonPressedListener().onButtonPressedListener(view,card);
                }
            });
            listView.add(worksImageShowCard);
        }

    }
}
