/*
 * Collects the first step of a new diary (title, area, household type and style) on one
 * KeepADiaryCard and submits it. The household and style options are fetched into selectStyleBean
 * at start; tapping a picker before they arrive starts the fetch again instead of opening
 * SelectStyleActivity. Each pick comes back through onActivityResult as an id and a name, stored
 * in householdId or styleId and shown on the card. The submit button checks the fields in order
 * and, once the server accepts the diary, returns RESULT_OK to the caller and closes.
 */
package com.valretec.jianyu.valretec.Activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import com.alibaba.fastjson.JSON;
import com.valretec.jianyu.valretec.Application.App;
import com.valretec.jianyu.valretec.Application.Constant;
import com.valretec.jianyu.valretec.Beans.SelectStyleBean;
import com.valretec.jianyu.valretec.R;
import com.valretec.jianyu.valretec.okhttpUtils.IBaseResponse;
import com.valretec.jianyu.valretec.okhttpUtils.IBaseResponseCallBack;
import com.valretec.jianyu.valretec.okhttpUtils.MOKhttpUtils;
import com.valretec.jianyu.valretec.recyclerCard.basic.MaterialListView;
import com.valretec.jianyu.valretec.recyclerCard.basic.OnButtonPressListener;
import com.valretec.jianyu.valretec.recyclerCard.card.Card;
import com.valretec.jianyu.valretec.recyclerCard.card.Diary.KeepADiaryCard;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;

import okhttp3.Call;

/**
 * 写日记第一步：标题、面积、户型、风格，提交后返回 RESULT_OK
 */
public class KeepADiaryActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Request codes that tell onActivityResult which picker returned.
     */
    private static final int HOUSEHOLD = 1;
    private static final int STYLE = 2;
    private MaterialListView material_listview;
    private KeepADiaryCard keepADiaryCard;
    /**
     * Stays null until getAttribute succeeds, so it also marks whether the options are loaded.
     */
    private SelectStyleBean selectStyleBean;
    /**
     * -1 means nothing has been chosen yet; the submit checks depend on this value.
     */
    private int householdId = -1;
    private int styleId = -1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentViewFor720_1280(R.layout.activity_keep_a_diary);
        setTopTitle("写日记");
        setRightImg(View.VISIBLE, R.mipmap.service);
        material_listview = (MaterialListView) findViewById(R.id.material_listview);
        keepADiaryCard = new KeepADiaryCard(this);
        keepADiaryCard.setOnNormalButtonPressedListener(new OnButtonPressListener() {
            @Override
            public void onButtonPressedListener(View view, Card card) {
                switch (view.getId()) {
                    case R.id.linearLayout_type:
                        // When the options are not loaded yet, the tap only starts a new fetch,
                        // and the user must tap again after it succeeds.
                        if (selectStyleBean == null) {
                            getAttribute();
                        } else {
                            Intent intent = new Intent(KeepADiaryActivity.this, SelectStyleActivity.class);
                            intent.putExtra("title", "选择户型");
                            intent.putExtra("household", (Serializable) selectStyleBean.getHousehold());
                            // Passes the current id, which is -1 if none, together with that
                            // picker's option list.
                            intent.putExtra("id", householdId);
                            startActivityForResult(intent, HOUSEHOLD);
                        }
                        break;
                    case R.id.linearlayout_style:
                        if (selectStyleBean == null) {
                            getAttribute();
                        } else {
                            Intent intent = new Intent(KeepADiaryActivity.this, SelectStyleActivity.class);
                            intent.putExtra("title", "选择风格");
                            intent.putExtra("style", (Serializable) selectStyleBean.getStyle());
                            intent.putExtra("id", styleId);
                            startActivityForResult(intent, STYLE);
                        }
                        break;
                    case R.id.button:
                        // Checks run in this order and only the first missing field is reported.
                        if (TextUtils.isEmpty(keepADiaryCard.getTitle())) {
                            App.showToast("请输入日记标题。");
                        } else if (TextUtils.isEmpty(keepADiaryCard.getArea())) {
                            App.showToast("请输入房屋面积。");
                        } else if (householdId == -1) {
                            App.showToast("请选择户型。");
                        } else if (styleId == -1) {
                            App.showToast("请选择风格。");
                        } else {
                            addDiary();
                        }
                        break;
                }
            }
        });
        material_listview.add(keepADiaryCard);
        getAttribute();
    }

    /**
     * 户型和风格的选项
     */
    private void getAttribute() {
        // GET with no parameters; on fail or error selectStyleBean stays null, so a later picker
        // tap retries.
        MOKhttpUtils.getInstance().doGet(this, null, null, false, Constant.SystemContext.ROOT_URL_VALUE + Constant.HttpInterface.diary_attribute, new HashMap<String, String>(), null, new IBaseResponseCallBack() {
            @Override
            public void onFail(IBaseResponse iBaseResponse) {
                App.showToast(iBaseResponse.getMsg());
            }

            @Override
            public void onError(Call call, Exception e, int id) {
                App.showToast("请求数据失败，请检查网络连接情况。");
            }

            @Override
            public void onResponse(IBaseResponse response, int id) {
                // The response data string is parsed as JSON into the household and style option
                // lists.
                selectStyleBean = JSON.parseObject(response.getData(), SelectStyleBean.class);
            }
        });
    }

    private void addDiary() {
        Map<String, String> map = new HashMap<>();
        // The parameter names come from add_diary_parameter by position: title, area, household
        // id, style id, with both ids sent as decimal strings.
        map.put(Constant.HttpParameter.add_diary_parameter[0], keepADiaryCard.getTitle());
        map.put(Constant.HttpParameter.add_diary_parameter[1], keepADiaryCard.getArea());
        map.put(Constant.HttpParameter.add_diary_parameter[2], householdId + "");
        map.put(Constant.HttpParameter.add_diary_parameter[3], styleId + "");
        MOKhttpUtils.getInstance().doGet(this, null, null, false, Constant.SystemContext.ROOT_URL_VALUE + Constant.HttpInterface.add_diary, map, null, new IBaseResponseCallBack() {
            @Override
            public void onFail(IBaseResponse iBaseResponse) {
                App.showToast(iBaseResponse.getMsg());
            }

            @Override
            public void onError(Call call, Exception e, int id) {
                App.showToast("提交请求失败，请检查网络状况。");
            }

            @Override
            public void onResponse(IBaseResponse response, int id) {
                App.showToast("日记创建成功！");
                // RESULT_OK tells the caller that a diary was created, and finish() follows so
                // that the result is delivered.
                setResult(RESULT_OK);
                finish();
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled picker leaves the previous choice and the card unchanged.
        if (resultCode != RESULT_OK) return;
        if (requestCode == HOUSEHOLD) {
            // A missing "id" extra falls back to -1, which the submit check treats as not chosen.
            householdId = data.getIntExtra("id", -1);
            keepADiaryCard.setHousehold(data.getStringExtra("name"));
        } else if (requestCode == STYLE) {
            styleId = data.getIntExtra("id", -1);
            keepADiaryCard.setStyle(data.getStringExtra("name"));
        }
        // The whole list is refreshed so that the card shows the new name.
        material_listview.getAdapter().notifyDataSetChanged();
    }

    @Override
    public void doClickRightImg() {
        super.doClickRightImg();
        selectChat();
    }
}
