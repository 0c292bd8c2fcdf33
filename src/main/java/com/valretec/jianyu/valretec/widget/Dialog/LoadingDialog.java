/*
 * Shows a dialog built from the dialog_loading layout, with message text that callers change
 * through setMsg. Both constructors end in setCustomDialog, so the views are inflated and bound as
 * soon as the object exists.
 */
package com.valretec.jianyu.valretec.widget.Dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.valretec.jianyu.valretec.R;
import com.valretec.jianyu.valretec.Utils.AbViewUtil;

/**
 * 进度Loading Dialog
 */
public class LoadingDialog extends Dialog {
    private TextView textView_msg; // 进度消息内容

    public LoadingDialog(Context context) {
        this(context, R.style.dialogselect);
    }

    public LoadingDialog(Context context, int theme) {
        super(context, theme);
        setCustomDialog();
    }

    private ViewGroup.LayoutParams layoutParams;

    /**
     * 设置自定义布局文件进入Dialog中
     */
    private void setCustomDialog() {
        View mView = LayoutInflater.from(getContext()).inflate(
                R.layout.dialog_loading, null);
        textView_msg = (TextView) mView.findViewById(R.id.textView_msg);
        AbViewUtil.scaleContentView((ViewGroup) mView);
        // Touches outside the window are ignored, so the dialog stays up until code dismisses it
        // or the back key cancels it.
        this.setCanceledOnTouchOutside(false);
        super.setContentView(mView);
    }

    public void setMsg(String msg){
        textView_msg.setText(msg);
    }
}
