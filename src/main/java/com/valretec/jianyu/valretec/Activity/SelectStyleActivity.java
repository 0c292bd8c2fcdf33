/*
 * Lets the user pick one entry from a list passed in the Intent, either house layouts under
 * "household" or decoration styles under "style", shown as SelectStyleCard tiles three per row.
 * The Intent's id marks the tile that starts selected. Pressing a tile moves the selection to it,
 * returns its id and name with RESULT_OK and closes the screen, so the caller reads the choice in
 * its onActivityResult. Both lists go through the same card-building steps, and the header text
 * names whichever list was built last.
 */
package com.valretec.jianyu.valretec.Activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.view.View;
import android.widget.TextView;

import com.valretec.jianyu.valretec.Beans.SelectStyleBean;
import com.valretec.jianyu.valretec.R;
import com.valretec.jianyu.valretec.recyclerCard.basic.MaterialListAdapter;
import com.valretec.jianyu.valretec.recyclerCard.basic.MaterialListView;
import com.valretec.jianyu.valretec.recyclerCard.basic.OnButtonPressListener;
import com.valretec.jianyu.valretec.recyclerCard.card.Card;
import com.valretec.jianyu.valretec.recyclerCard.card.Diary.SelectStyleCard;

import java.util.List;

public class SelectStyleActivity extends BaseActivity implements View.OnClickListener {
    private MaterialListView material_listview;
    private String title;
    private List<SelectStyleBean.HouseholdBean> householdBean;
    private List<SelectStyleBean.StyleBean> styleBean;
    /**
     * Id of the current choice; -1 when the Intent has none, which matches no tile unless an
     * entry's own id is -1.
     */
    private int id;
    private TextView textView_title;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentViewFor720_1280(R.layout.activity_select_style);
        title = getIntent().getStringExtra("title");
        // Unchecked cast from the serialized extra; null when the extra is absent, and initView
        // then skips the household block.
        householdBean = (List) getIntent().getSerializableExtra("household");
        styleBean = (List)getIntent().getSerializableExtra("style");
        id = getIntent().getIntExtra("id",-1);
        initView();

    }

    private void initView() {
        setTopTitle(title);
        //卡片列表
        material_listview = (MaterialListView) findViewById(R.id.material_listview);
        textView_title = (TextView) findViewById(R.id.textView_title);
        //设置GridLayout,每行显示3个图标
        material_listview.setLayoutManager(new GridLayoutManager(this,3));
        if(householdBean!=null) {
            textView_title.setText("请选择装修户型");
            for (int i = 0; i < householdBean.size(); i++) {
                SelectStyleCard selectStyleCard = new SelectStyleCard(this);
                // Pre-selects the tile whose id equals the id passed in, so the current choice
                // shows highlighted on entry.
                if(id==householdBean.get(i).getId()){
                    selectStyleCard.setSelect(true);
                }
                selectStyleCard.setName(householdBean.get(i).getName());
                selectStyleCard.set_id(householdBean.get(i).getId());
                selectStyleCard.setOnNormalButtonPressedListener(new OnButtonPressListener() {
                    @Override
                    public void onButtonPressedListener(View view, Card card) {
                        // Reads the cards back from the adapter, so the loop sees every card in
                        // the grid, not just this list's.
                        MaterialListAdapter adapter = (MaterialListAdapter) material_listview.getAdapter();
                        //先去把之前选中的过滤条件清除，避免多选
                        for (int i = 0; i < adapter.getAllList().size(); i++) {
                            Card c = adapter.getCard(i);
                            if (c instanceof SelectStyleCard) {
                                // Stops at the first selected card, which keeps a single selection
                                // as long as at most one card was selected before the press.
                                if (((SelectStyleCard) c).isSelect()) {
                                    ((SelectStyleCard) c).setSelect(false);
                                    break;
                                }
                            }
                        }
                        //设置当前的过滤条件
                        ((SelectStyleCard) card).setSelect(true);
                        // Redraws the grid so the old highlight goes and the new one shows before
                        // finish.
                        adapter.notifyDataSetChanged();
                        //把将要传递的参数setresult  id 和选中项的name
                        Intent _in = new Intent();
                        _in.putExtra("id", ((SelectStyleCard) card).get_id());
                        _in.putExtra("name", ((SelectStyleCard) card).getName());
                        // The caller receives the int id and the name; leaving without pressing a
                        // tile never reaches setResult, so the caller gets RESULT_CANCELED.
                        setResult(RESULT_OK, _in);
                        finish();
                    }
                });
                material_listview.add(selectStyleCard);
            }
        }
        if(styleBean!=null) {
            // Runs after the household block, so if both lists were passed this header text is the
            // one shown and both sets of tiles share the grid.
            textView_title.setText("请选择装修风格");
            for (int i = 0; i < styleBean.size(); i++) {
                SelectStyleCard selectStyleCard = new SelectStyleCard(this);
                if(id==styleBean.get(i).getId()){
                    selectStyleCard.setSelect(true);
                }
                selectStyleCard.setName(styleBean.get(i).getName());
                selectStyleCard.set_id(styleBean.get(i).getId());
                selectStyleCard.setOnNormalButtonPressedListener(new OnButtonPressListener() {
                    @Override
                    public void onButtonPressedListener(View view, Card card) {
                        // Same steps as the household listener: clear one selection, select this
                        // card, return its id and name, then close.
                        MaterialListAdapter adapter = (MaterialListAdapter) material_listview.getAdapter();
                        //先去把之前选中的过滤条件清除，避免多选
                        for (int i = 0; i < adapter.getAllList().size(); i++) {
                            Card c = adapter.getCard(i);
                            if (c instanceof SelectStyleCard) {
                                if (((SelectStyleCard) c).isSelect()) {
                                    ((SelectStyleCard) c).setSelect(false);
                                    break;
                                }
                            }
                        }
                        //设置当前的过滤条件
                        ((SelectStyleCard) card).setSelect(true);
                        adapter.notifyDataSetChanged();
                        //把将要传递的参数setresult  id 和选中项的name
                        Intent _in = new Intent();
                        _in.putExtra("id", ((SelectStyleCard) card).get_id());
                        _in.putExtra("name", ((SelectStyleCard) card).getName());
                        setResult(RESULT_OK, _in);
                        finish();
                    }
                });
                material_listview.add(selectStyleCard);
            }
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

}
