/*
 * Lets the user pick one step from a list passed in the launching intent and returns it to the
 * caller. initView builds one selectable card per step in a three-column grid and pre-selects the
 * card whose id matches the optional current step. Each card's click listener moves the selection
 * to the tapped card. The OK button sends the selected step back under the "step" extra with
 * RESULT_OK, while the back image closes with no result.
 */
package com.valretec.jianyu.valretec.Activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import com.valretec.jianyu.valretec.Beans.SelectionStepBean;
import com.valretec.jianyu.valretec.R;
import com.valretec.jianyu.valretec.Utils.AbViewUtil;
import com.valretec.jianyu.valretec.recyclerCard.basic.MaterialListAdapter;
import com.valretec.jianyu.valretec.recyclerCard.basic.MaterialListView;
import com.valretec.jianyu.valretec.recyclerCard.basic.OnButtonPressListener;
import com.valretec.jianyu.valretec.recyclerCard.card.Card;
import com.valretec.jianyu.valretec.recyclerCard.card.Diary.StepSelectionItemCard;

import java.util.List;

public class SelectionStepActivity extends BaseActivity implements View.OnClickListener {

    private MaterialListView material_listview;

    private Button button_ok;

    private ImageView leftimg;

    /**
     * Taken from the "step_list" extra. It must be present, because initView loops over it.
     */
    private List<SelectionStepBean> selectionStepBeens;

    /**
     * The currently chosen step from the "step" extra. When it is null, no card starts selected.
     */
    private SelectionStepBean selectionStepBean;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentViewFor720_1280(R.layout.activity_select_step);
        selectionStepBeens = (List<SelectionStepBean>) getIntent().getSerializableExtra("step_list");
        selectionStepBean=(SelectionStepBean)getIntent().getSerializableExtra("step");
        initView();
    }

    private void initView() {
        getTopBar().setVisibility(View.GONE);
        material_listview = (MaterialListView) findViewById(R.id.material_listview);
        button_ok = (Button) findViewById(R.id.button_ok);
        leftimg = (ImageView) findViewById(R.id.leftimg);
        leftimg.setOnClickListener(this);
        button_ok.setOnClickListener(this);
        setRightImg(View.VISIBLE, R.mipmap.service);
        GridLayoutManager gridLayoutManager = new GridLayoutManager(this, 3);
        material_listview.setLayoutManager(gridLayoutManager);
        // Adds 12 of horizontal padding on each side, scaled through AbViewUtil, and no vertical
        // padding.
        material_listview.setPadding(AbViewUtil.scaleValue(this, 12), 0, AbViewUtil.scaleValue(this, 12), 0);
        for (int i = 0; i < selectionStepBeens.size(); i++) {
            StepSelectionItemCard stepSelectionItemCard = new StepSelectionItemCard(this);
            stepSelectionItemCard.setSelectionStepBean(selectionStepBeens.get(i));
            // A card starts selected when its bean's id equals the id of the passed-in step.
            if (selectionStepBean != null&&selectionStepBean.getId()==selectionStepBeens.get(i).getId()) {
                stepSelectionItemCard.setSelect(true);
            }
            stepSelectionItemCard.setOnNormalButtonPressedListener(new OnButtonPressListener() {
                @Override
                public void onButtonPressedListener(View v, Card card) {
                    // Tapping a card that is already selected changes nothing, so a selection can
                    // be moved but never cleared.
                    if (!((StepSelectionItemCard) card).isSelect()) {
                        // Clears the first selected card it finds and then stops. When at most one
                        // card is selected, the tapped card becomes the only selected one.
                        for (int i = 0; i < ((MaterialListAdapter) material_listview.getAdapter()).getAllList().size(); i++) {
                            if (((StepSelectionItemCard) ((MaterialListAdapter) material_listview.getAdapter()).getAllList().get(i)).isSelect()) {
                                ((StepSelectionItemCard) ((MaterialListAdapter) material_listview.getAdapter()).getAllList().get(i)).setSelect(false);
                                break;
                            }
                        }
                        ((StepSelectionItemCard) card).setSelect(true);
                    }
                    // Refreshes the whole list, because both the old and the new selected card
                    // need redrawing.
                    material_listview.getAdapter().notifyDataSetChanged();
                }
            });
            // Every item added here is a StepSelectionItemCard, which the casts in the click
            // listener and in onClick rely on.
            material_listview.add(stepSelectionItemCard);
        }
    }


    /**
     * 联系客服
     */
    @Override
    public void doClickRightImg() {
        super.doClickRightImg();
        selectChat();
    }

    @Override
    public void onClick(View view) {
        super.onClick(view);
        switch (view.getId()) {
            case R.id.leftimg:
                finish();
                break;
            case R.id.button_ok:
                // Returns the first selected card's bean. If no card is selected, the loop ends
                // without a result and the screen stays open.
                for (int i = 0; i < ((MaterialListAdapter) material_listview.getAdapter()).getAllList().size(); i++) {
                    if (((StepSelectionItemCard) ((MaterialListAdapter) material_listview.getAdapter()).getAllList().get(i)).isSelect()) {
                        SelectionStepBean select=((StepSelectionItemCard) ((MaterialListAdapter) material_listview.getAdapter()).getAllList().get(i)).getSelectionStepBean();
                        Intent intent = new Intent();
                        intent.putExtra("step",select);
                        // Sends the chosen bean under the same "step" key that the screen reads on
                        // entry.
                        setResult(RESULT_OK, intent);
                        finish();
                        break;
                    }
                }
                break;
        }
    }
}
