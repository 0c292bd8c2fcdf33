/*
 * Shows the loading-animation layout with the top bar hidden and sets up no data or listeners.
 */
package com.valretec.jianyu.valretec.Activity;

import android.os.Bundle;
import android.view.View;

import com.valretec.jianyu.valretec.R;

public class TestActivity extends BaseActivity implements View.OnClickListener {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentViewFor720_1280(R.layout.dialog_loading_animation);
        initView();
    }

    private void initView() {
        getTopBar().setVisibility(View.GONE);

    }
}
