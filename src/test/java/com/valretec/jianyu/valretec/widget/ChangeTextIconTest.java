package com.valretec.jianyu.valretec.widget;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.app.Application;
import android.os.Parcelable;
import android.util.AttributeSet;
import android.util.SparseArray;
import android.widget.ImageView;
import android.widget.TextView;

import com.valretec.jianyu.valretec.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class ChangeTextIconTest {

    @Test
    public void showsItsTextAndImagesAndCrossFadesTheLayers() {
        AttributeSet attrs = Robolectric.buildAttributeSet()
                .addAttribute(R.attr.topImage, "@mipmap/ic_launcher")
                .addAttribute(R.attr.text, "设计师")
                .addAttribute(R.attr.textSize, "24px")
                .addAttribute(R.attr.topTextColor, "#ffe8833a")
                .addAttribute(R.attr.bottomTextColor, "#ff999999")
                .build();
        ChangeTextIcon icon = new ChangeTextIcon(RuntimeEnvironment.getApplication(), attrs);

        TextView top = icon.findViewById(R.id.textView_top);
        TextView bottom = icon.findViewById(R.id.textView_bottom);
        assertEquals("设计师", top.getText().toString());
        assertEquals("设计师", bottom.getText().toString());
        assertEquals(24f, top.getTextSize(), 0.01f);
        assertEquals(0xffe8833a, top.getCurrentTextColor());
        assertEquals(0xff999999, bottom.getCurrentTextColor());
        assertNotNull(((ImageView) icon.findViewById(R.id.imageView_top)).getDrawable());

        // Unselected at first: only the bottom layer shows.
        assertEquals(0f, icon.findViewById(R.id.relativeLayout_top).getAlpha(), 0f);
        assertEquals(1f, icon.findViewById(R.id.relativeLayout_bottom).getAlpha(), 0f);
        icon.setIconAlpha(0.4f);
        assertEquals(0.4f, icon.findViewById(R.id.relativeLayout_top).getAlpha(), 0.001f);
        assertEquals(0.6f, icon.findViewById(R.id.relativeLayout_bottom).getAlpha(), 0.001f);

        // A screen made anew (e.g. after rotation) shows the saved state.
        icon.setId(R.id.textIcon1);
        icon.setIconAlpha(1f);
        SparseArray<Parcelable> state = new SparseArray<>();
        icon.saveHierarchyState(state);
        ChangeTextIcon again = new ChangeTextIcon(RuntimeEnvironment.getApplication(), attrs);
        again.setId(R.id.textIcon1);
        again.restoreHierarchyState(state);
        assertEquals(1f, again.findViewById(R.id.relativeLayout_top).getAlpha(), 0f);
        assertEquals(0f, again.findViewById(R.id.relativeLayout_bottom).getAlpha(), 0f);
    }
}
