/*
 * Shows a single form card for applying for a design, checks the name, phone and code before
 * sending, and shows a success dialog when the application is accepted. A tap on the code button
 * sends the phone number for an SMS code and, on success, runs a 60-second countdown on that
 * button. The card, the timer and the dialog are fields shared between the click listener, the
 * network callbacks and onDestroy. initView builds everything in a fixed order, so the dialog
 * exists before any submit can show it.
 */
package com.valretec.jianyu.valretec.Activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.valretec.jianyu.valretec.Application.App;
import com.valretec.jianyu.valretec.Application.Constant;
import com.valretec.jianyu.valretec.R;
import com.valretec.jianyu.valretec.okhttpUtils.IBaseResponse;
import com.valretec.jianyu.valretec.okhttpUtils.IBaseResponseCallBack;
import com.valretec.jianyu.valretec.okhttpUtils.MOKhttpUtils;
import com.valretec.jianyu.valretec.recyclerCard.basic.MaterialListView;
import com.valretec.jianyu.valretec.recyclerCard.basic.OnButtonPressListener;
import com.valretec.jianyu.valretec.recyclerCard.card.Apply.ApplytCard;
import com.valretec.jianyu.valretec.recyclerCard.card.Card;
import com.valretec.jianyu.valretec.recyclerCard.card.Dialog.DialogApplySuccessCard;
import com.valretec.jianyu.valretec.widget.Dialog.SelectDialog;

import java.util.HashMap;
import java.util.Map;

import okhttp3.Call;

/**
 * 申请设计
 */

public class ApplyActivity extends BaseActivity implements View.OnClickListener {
    private RelativeLayout topBar;
    private ImageView leftimg;
    private TextView title;
    private ImageView rightimg;
    private MaterialListView materialListView;



    private SelectDialog selectDialog;
    /**
     * The one card in the list; the listener reads its inputs and the countdown rewrites its
     * button text, colour and clickable flag.
     */
    private ApplytCard applytCard;
    //倒计时
    private CountDownTimer countDownTimer;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentViewFor720_1280(R.layout.activity_default);

        initView();
    }


    private void initView() {
        // The bar from the base class is hidden; initTopBar then sets up the views with the bar
        // ids in this layout.
        getTopBar().setVisibility(View.GONE);
        materialListView = (MaterialListView) findViewById(R.id.material_listview);

        initTopBar();
        // Must run after initTopBar, because it sets listeners on the fields that initTopBar
        // assigns; the other order would throw a NullPointerException.
        addListener();
        initDialog();

        applytCard = new ApplytCard(ApplyActivity.this);
        // The card starts clickable; a successful code request sets this to false and the timer's
        // onFinish sets it back to true.
        applytCard.setClick(true);

        applytCard.setOnNormalButtonPressedListener(new OnButtonPressListener() {
            @Override
            public void onButtonPressedListener(View view, Card card) {
                switch (view.getId()){
                    case R.id.textView_text:
                        Intent intent = new Intent(ApplyActivity.this,WebActivity.class);
                        intent.putExtra("url","http://www.app.example/wx/views/other/clause.html");
                        intent.putExtra("title","问题条例");
                        startActivity(intent);
                        break;
                    case R.id.button_get_code://获取验证码
                        if(!isMobileNO(((ApplytCard) card).getNum())){
                            App.showToast("请输入正确的电话号码。");

                        }else{
                            getCode(((ApplytCard) card).getNum());
                        }
                        break;
                    // The checks run in order (name, phone, code) and the first failure shows its
                    // toast and stops, so one tap gives at most one message.
                    case R.id.button_apply://提交申请
                        if(TextUtils.isEmpty(applytCard.getName())){
                            App.showToast("请输入您的称呼。");
                        }else if(!isMobileNO(((ApplytCard) card).getNum())){
                            App.showToast("请输入正确的电话号码。");
                        }else if(TextUtils.isEmpty(((ApplytCard) card).getCode())){
                            App.showToast("请输入验证码。");
                        }else{
                            apply(((ApplytCard) card).getName(),((ApplytCard) card).getNum(),((ApplytCard) card).getCode());
                        }
                        break;
                }
            }
        });

        materialListView.add(applytCard);
    }


    private void initTopBar(){
        topBar = (RelativeLayout) findViewById(R.id.top_bar);
        leftimg = (ImageView) findViewById(R.id.leftimg);
        title = (TextView) findViewById(R.id.title);
        rightimg = (ImageView) findViewById(R.id.rightimg);
        title.setText("申请设计");
        topBar.setBackgroundColor(getResources().getColor(R.color.black_33000000_0_2));
    }

    private void initDialog(){
        selectDialog = SelectDialog.createDialog(ApplyActivity.this);
        selectDialog.setImageBG("res:///" + R.mipmap.bg_apply_dialog);
        selectDialog.hideBottomPadding(true);
        DialogApplySuccessCard dialogApplySuccessCard = new DialogApplySuccessCard(this);
        selectDialog.addCard(dialogApplySuccessCard);

    }


    private void addListener(){
        leftimg.setOnClickListener(this);
        title.setOnClickListener(this);
        rightimg.setOnClickListener(this);

    }

    private void getCode(String phone) {
        Map<String,String> map = new HashMap<String, String>();
        map.put(Constant.HttpParameter.get_code_parameter[0],phone);
        // Only onResponse starts the countdown, so after a server failure or a network error the
        // button stays as it was and the user can retry at once.
        MOKhttpUtils.getInstance().doGet(this, null, null, false, "https://www.app.example/do?g=api&m=sms&a=hd-application", map, null, new IBaseResponseCallBack() {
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

                // Starts a 60-second countdown with one tick per second. The seconds shown are
                // truncated, so 45500 ms left reads "45秒后重发". Each new successful request cancels
                // and replaces the timer held here.
                if(countDownTimer!=null){
                    countDownTimer.cancel();
                }
                countDownTimer = new CountDownTimer(60000,1000) {
                    @Override
                    public void onTick(long millisUntilFinished) {
                        Log.e("this_is_mmm",millisUntilFinished/1000 + "秒后重发");
                        applytCard.setButtonString(millisUntilFinished/1000 + "秒后重发");
                        // Changing the card's fields does not redraw it, so the adapter is told to
                        // refresh on every tick.
                        materialListView.getAdapter().notifyDataSetChanged();
                    }

                    @Override
                    public void onFinish() {
                        // Undoes the changes made when the countdown started: clickable again,
                        // default text, and the darker colour.
                        applytCard.setClick(true);
                        applytCard.setButtonString("获取验证码");
                        applytCard.setResColor(R.color.text_black6);
                        materialListView.getAdapter().notifyDataSetChanged();
                    }


                };
                countDownTimer.start();
                // These lines make the button unclickable and grey for the length of the
                // countdown.
                applytCard.setClick(false);
                applytCard.setResColor(R.color.text_black9);
                materialListView.getAdapter().notifyDataSetChanged();
            }
        });
    }

    private void apply(String name,String phone,String code){
        Map<String,String> map = new HashMap<>();
        // Name, phone and code go under the first three keys of the parameter array, and a fixed
        // type value is sent with them.
        map.put(Constant.HttpParameter.design_apply_parameter[0],name);
        map.put(Constant.HttpParameter.design_apply_parameter[1],phone);
        map.put(Constant.HttpParameter.design_apply_parameter[2],code);
        map.put("type","2");
        MOKhttpUtils.getInstance().doGet(this, null, null, false, "https://www.app.example/do?g=api&m=hdorder&a=application", map, null, new IBaseResponseCallBack() {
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
                // The dialog built once in initDialog is shown again for each successful
                // application.
                selectDialog.show();
            }
        });
    }
    @Override
    public void onClick(View v) {
        // The base handler runs first. leftimg closes the screen and rightimg opens chat. title
        // also has this listener but no case here, so a tap on it does only what the base handler
        // does.
        super.onClick(v);
        switch (v.getId()){
            case R.id.leftimg:
                finish();
                break;
            case R.id.rightimg:
                selectChat();
                break;
        }
    }
    /**
     * 验证手机格式
     */
    public static boolean isMobileNO(String mobiles) {
        String telRegex = "[1][3-9]\\d{9}";//"[1]"代表第1位为数字1，"[3-9]"代表第二位可以为3到9中的一个，"\\d{9}"代表后面是可以是0～9的数字，有9位。
        // Empty or null input returns false before matches is called, so null never reaches the
        // regex. matches must cover the whole string, so "13812345678" passes, while "12812345678"
        // (second digit 2) and "+8613812345678" (extra characters) fail.
        if (TextUtils.isEmpty(mobiles)) return false;
        else return mobiles.matches(telRegex);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancelling here stops the timer from updating the card and the list after the screen is
        // gone.
        if(countDownTimer!=null){
            countDownTimer.cancel();
        }
    }
}
