/*
 * A frame layout that stacks two versions of one icon and label, a top layer and a bottom layer,
 * and cross-fades between them. setIconAlpha gives the top layer opacity alpha and the bottom
 * layer 1 minus alpha: at 0 only the bottom shows, at 1 only the top, and at 0.25 the top is at
 * 0.25 and the bottom at 0.75. Every constructor chains into the three-argument one, which
 * inflates and finds the views before initData fills them from XML attributes. The current alpha
 * is saved into a Bundle alongside the parent's state and reapplied on restore.
 */
package com.valretec.jianyu.valretec.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Parcelable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.valretec.jianyu.valretec.R;

public class ChangeTextIcon extends FrameLayout {

    /**
     * Starts at 0, so a new view shows only the bottom layer, and values outside 0 to 1 are not
     * clamped.
     */
    private float mAlpha=0.0f;
    private TextView bottom_textView,top_textView ;
    private ImageView bottom_imageView,top_imageView;
    private RelativeLayout top_relativeLayout,bottom_relativeLayout;
    private static final String INSTANCE_STATE = "instance_state";
    private static final String STATE_ALPHA = "state_alpha";

    public ChangeTextIcon(Context context) {
        this(context,null);
    }

    public ChangeTextIcon(Context context, AttributeSet attrs) {
        this(context,attrs,0);
    }

    public ChangeTextIcon(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        // initView must run first because initData writes images, text and alpha into the views
        // that initView looks up.
        initView(context);
        initData(attrs,context);

    }

    private void initView(Context context) {
        LayoutInflater.from(context).inflate(R.layout.text_icon,this,true);
        top_imageView= (ImageView) findViewById(R.id.imageView_top);
        bottom_imageView= (ImageView) findViewById(R.id.imageView_bottom);
        top_textView= (TextView) findViewById(R.id.textView_top);
        bottom_textView= (TextView) findViewById(R.id.textView_bottom);
        top_relativeLayout= (RelativeLayout) findViewById(R.id.relativeLayout_top);
        bottom_relativeLayout= (RelativeLayout) findViewById(R.id.relativeLayout_bottom);


        // All six inner views get the same marker tag string, which code elsewhere can match by
        // tag.
        top_imageView.setTag("NotScale");
        bottom_imageView.setTag("NotScale");
        top_textView.setTag("NotScale");
        bottom_textView.setTag("NotScale");
        top_relativeLayout.setTag("NotScale");
        bottom_relativeLayout.setTag("NotScale");
    }

    private void initData(AttributeSet attrs, Context context) {

        // When the view is built from code, attrs is null and every read below falls back to its
        // given default.
        TypedArray typedArray=context.obtainStyledAttributes(attrs,R.styleable.TextIcon);
        // Missing images fall back to the launcher icon.
        int top_imageviewid=typedArray.getResourceId(R.styleable.TextIcon_topImage,R.mipmap.ic_launcher);
        int bottom_imageviewid=typedArray.getResourceId(R.styleable.TextIcon_bottomImage,R.mipmap.ic_launcher);
        // getDimension returns pixels already scaled from the XML unit, which is why both labels
        // use COMPLEX_UNIT_PX; the fallback of 30 is raw pixels.
        float textSize= typedArray.getDimension(R.styleable.TextIcon_textSize,30);
        int top_textcolor= typedArray.getColor(R.styleable.TextIcon_topTextColor,Color.BLACK);
        int bottom_textcolor= typedArray.getColor(R.styleable.TextIcon_bottomTextColor,Color.BLACK);
        // Both labels get the same string, and an unset attribute yields null, which shows an
        // empty label.
        String text=typedArray.getString(R.styleable.TextIcon_text);

        top_imageView.setImageResource(top_imageviewid);
        bottom_imageView.setImageResource(bottom_imageviewid);
        top_textView.setTextSize(TypedValue.COMPLEX_UNIT_PX,textSize);
        top_textView.setTextColor(top_textcolor);
        top_textView.setText(text);
        bottom_textView.setTextColor(bottom_textcolor);
        bottom_textView.setTextSize(TypedValue.COMPLEX_UNIT_PX,textSize);
        bottom_textView.setText(text);

        // The array goes back to the pool here and must not be read after this line.
        typedArray.recycle();

        setIconAlpha(mAlpha);

    }

    public void setIconAlpha(float Alpha){
        top_relativeLayout.setAlpha(Alpha);
        // The two opacities always add up to 1.
        bottom_relativeLayout.setAlpha(1-Alpha);
        mAlpha=Alpha;
    }


    @Override
    protected Parcelable onSaveInstanceState() {
         Bundle bundle=new Bundle();
         bundle.putParcelable(INSTANCE_STATE,super.onSaveInstanceState());
         bundle.putFloat(STATE_ALPHA,mAlpha);
         return bundle;
    }

    @Override
    protected void onRestoreInstanceState(Parcelable state) {
        if (state instanceof Bundle){
            Bundle bundle= (Bundle) state;
            setIconAlpha(bundle.getFloat(STATE_ALPHA));
            // The alpha is read from the Bundle and the parent gets only its own wrapped state
            // back, while any other state type is passed through unchanged.
            super.onRestoreInstanceState(bundle.getParcelable(INSTANCE_STATE));
        }else {
            super.onRestoreInstanceState(state);
        }
    }
}
