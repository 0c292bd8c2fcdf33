/*
 * Feedback form: a single SuggestCard in a MaterialListView holds the content and contact inputs.
 * Its send button is checked here, and submit sends both values as a GET to the feedback endpoint.
 * A server failure shows the returned message, a network error shows a fixed toast, and success
 * thanks the user and closes the activity. The service icon in the top bar opens chat through
 * selectChat.
 */
package com.valretec.jianyu.valretec.Activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import com.valretec.jianyu.valretec.Application.App;
import com.valretec.jianyu.valretec.Application.Constant;
import com.valretec.jianyu.valretec.R;
import com.valretec.jianyu.valretec.okhttpUtils.IBaseResponse;
import com.valretec.jianyu.valretec.okhttpUtils.IBaseResponseCallBack;
import com.valretec.jianyu.valretec.okhttpUtils.MOKhttpUtils;
import com.valretec.jianyu.valretec.recyclerCard.basic.MaterialListView;
import com.valretec.jianyu.valretec.recyclerCard.basic.OnButtonPressListener;
import com.valretec.jianyu.valretec.recyclerCard.card.Card;
import com.valretec.jianyu.valretec.recyclerCard.card.User.SuggestCard;

import java.util.HashMap;
import java.util.Map;

import okhttp3.Call;

/**
 * 意见反馈
 */
public class SuggestActivity extends BaseActivity implements View.OnClickListener {

    private MaterialListView material_listview;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentViewFor720_1280(R.layout.activity_suggest);
        setTopTitle("意见反馈");
        setRightImg(View.VISIBLE, R.mipmap.service);
        material_listview = (MaterialListView) findViewById(R.id.material_listview);
        SuggestCard suggestCard = new SuggestCard(this);
        suggestCard.setOnNormalButtonPressedListener(new OnButtonPressListener() {
            @Override
            public void onButtonPressedListener(View view, Card card) {
                // The listener receives presses from the card's buttons, so only the send button
                // leads to submission.
                if (view.getId() == R.id.button_sent) {
                    // Only empty content is rejected; contact may be empty and is sent as it is.
                    if (TextUtils.isEmpty(((SuggestCard) card).getContent())) {
                        App.showToast("请输入您的意见或建议。");
                    } else {
                        submit(((SuggestCard) card).getContent(), ((SuggestCard) card).getContact());
                    }
                }
            }
        });
        material_listview.add(suggestCard);
    }

    private void submit(String content, String contact) {
        Map<String, String> map = new HashMap<>();
        // Parameter names come from feedback_parameter by index: 0 carries the content and 1 the
        // contact.
        map.put(Constant.HttpParameter.feedback_parameter[0], content);
        //联系方式作为 mobile 提交
        map.put(Constant.HttpParameter.feedback_parameter[1], contact);
        // The URL is the root URL followed by the feedback path, and the map becomes the request
        // parameters.
        MOKhttpUtils.getInstance().doGet(this, null, null, false, Constant.SystemContext.ROOT_URL_VALUE + Constant.HttpInterface.feedback, map, null, new IBaseResponseCallBack() {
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
                App.showToast("提交成功，感谢您的反馈！");
                // Closing only on success keeps the typed text on screen after a failure, so the
                // user can retry.
                finish();
            }
        });
    }

    @Override
    public void doClickRightImg() {
        super.doClickRightImg();
        selectChat();
    }
}
