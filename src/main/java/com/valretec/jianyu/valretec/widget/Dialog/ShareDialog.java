/*
 * Shows a dialog from the dialog_share layout with two image buttons, both of which report clicks
 * through one OnClick callback. Views and listeners are set up in setCustomDialog, which both
 * constructors reach. The callback receives the clicked view itself, so a handler tells the two
 * buttons apart by comparing that view or its id.
 */
package com.valretec.jianyu.valretec.widget.Dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.valretec.jianyu.valretec.R;
import com.valretec.jianyu.valretec.Utils.AbViewUtil;

/**
 * Share分享的方式
 */
public class ShareDialog extends Dialog {
    private ViewGroup.LayoutParams layoutParams;

    public ShareDialog(Context context) {
        this(context, R.style.dialogselect);
    }

    public ShareDialog(Context context, int theme) {
        super(context, theme);
        setCustomDialog();
    }


    private ImageView imageView_wx,imageView_wx_f;

    private void setCustomDialog() {
        View mView = LayoutInflater.from(getContext()).inflate(
                R.layout.dialog_share, null);
        imageView_wx = (ImageView) mView.findViewById(R.id.imageView_wx);
        imageView_wx_f = (ImageView) mView.findViewById(R.id.imageView_wx_f);


        // The listener reads onClick when the click happens, so setOnClick works before or after
        // the dialog is shown. A click with no callback set does nothing.
        imageView_wx.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onClick != null){
                    onClick.onClick(v);
                }
            }
        });

        imageView_wx_f.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onClick != null){
                    onClick.onClick(v);
                }
            }
        });

        AbViewUtil.scaleContentView((ViewGroup) mView);
        super.setContentView(mView);
    }

    private OnClick onClick;

    public OnClick getOnClick() {
        return onClick;
    }

    public void setOnClick(OnClick onClick) {
        this.onClick = onClick;
    }

    public interface OnClick{
        public void onClick(View view);
    }
}
