/*
 * Rescales views laid out in design pixels to the device screen by walking the view tree once and
 * rewriting size, margins, padding and text size in place. scaleValue and scaleTextValue turn one
 * design value into device px, and scaleView applies them to each view before recursing into its
 * children. Nothing marks a view as done, so running scaleContentView twice on the same tree
 * scales it twice.
 */
package com.valretec.jianyu.valretec.Utils;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

/**
 * 屏幕适配：布局按 720x1280 的设计稿以 px 书写，这里换算成本机的 px。
 * 标记了 "NotScale" 的视图（连同其子视图）在代码里自己定尺寸，不缩放。
 */
public class AbViewUtil {

    private static final float DESIGN_WIDTH = 720f;
    private static final float DESIGN_HEIGHT = 1280f;
    public static final String NOT_SCALE = "NotScale";

    /**
     * The factor uses the shorter screen side, so rotation doesn't change it; on 1080x1920, 100
     * design px becomes 100 * 1080 / 720 = 150.
     */
    public static int scaleValue(Context context, float value) {
        DisplayMetrics dm = context.getResources().getDisplayMetrics();
        return round(value * Math.min(dm.widthPixels, dm.heightPixels) / DESIGN_WIDTH, value);
    }

    /**
     * Takes the smaller of the width and height ratios so text fits wide screens; on 1080x1800, w
     * = 1.5, h = 1.40625, and 20px text becomes 28.
     */
    public static int scaleTextValue(Context context, float value) {
        DisplayMetrics dm = context.getResources().getDisplayMetrics();
        float w = Math.min(dm.widthPixels, dm.heightPixels) / DESIGN_WIDTH;
        float h = Math.max(dm.widthPixels, dm.heightPixels) / DESIGN_HEIGHT;
        return round(value * Math.min(w, h), value);
    }

    /**
     * Zero and negative values pass through Math.round unchanged; only a positive value that
     * rounds to 0 is raised.
     */
    private static int round(float scaled, float value) {
        int result = Math.round(scaled);
        // 1px 的分隔线缩放后不能消失
        if (result == 0 && value > 0) result = 1;
        return result;
    }

    /**
     * 缩放 view 自身及其子视图的宽高、边距、内边距和字号。RecyclerView 的条目由 MaterialListAdapter 自己缩放。
     */
    public static void scaleContentView(ViewGroup contentView) {
        scaleView(contentView);
    }

    private static void scaleView(View view) {
        if (NOT_SCALE.equals(view.getTag())) return;
        Context context = view.getContext();
        ViewGroup.LayoutParams params = view.getLayoutParams();
        if (params != null) {
            // The > 0 checks skip MATCH_PARENT (-1), WRAP_CONTENT (-2) and 0, which must stay as
            // they are.
            if (params.width > 0) params.width = scaleValue(context, params.width);
            if (params.height > 0) params.height = scaleValue(context, params.height);
            if (params instanceof ViewGroup.MarginLayoutParams) {
                ViewGroup.MarginLayoutParams mp = (ViewGroup.MarginLayoutParams) params;
                mp.setMargins(scaleValue(context, mp.leftMargin), scaleValue(context, mp.topMargin),
                        scaleValue(context, mp.rightMargin), scaleValue(context, mp.bottomMargin));
            }
            // Setting the params back makes the view lay out again with the new sizes.
            view.setLayoutParams(params);
        }
        view.setPadding(scaleValue(context, view.getPaddingLeft()), scaleValue(context, view.getPaddingTop()),
                scaleValue(context, view.getPaddingRight()), scaleValue(context, view.getPaddingBottom()));
        if (view instanceof TextView) {
            TextView textView = (TextView) view;
            // getTextSize returns px, so the result is set in COMPLEX_UNIT_PX; the default sp unit
            // would scale it a second time.
            textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, scaleTextValue(context, textView.getTextSize()));
        }
        if (view instanceof ViewGroup && !(view instanceof RecyclerView)) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                scaleView(group.getChildAt(i));
            }
        }
    }
}
