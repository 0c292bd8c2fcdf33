/*
 * Drives a loan application form card. build finds the inputs and labels, fills the labels from
 * values the ToLoanCard already holds, and routes clicks to onClick. The code button checks the
 * phone number and requests an SMS code, then counts down sixty seconds before it re-enables.
 * Every other click copies the typed name, phone, amount and code into the card and passes the
 * click to the card's listener. The countdown timer is shared by the request callback, the tick
 * handler and onDetachedFromWindow, which cancels it.
 */
package com.valretec.jianyu.valretec.recyclerCard.cardView.ToLoan;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.valretec.jianyu.valretec.Activity.BaseActivity;
import com.valretec.jianyu.valretec.Application.App;
import com.valretec.jianyu.valretec.Application.Constant;
import com.valretec.jianyu.valretec.R;
import com.valretec.jianyu.valretec.okhttpUtils.IBaseResponse;
import com.valretec.jianyu.valretec.okhttpUtils.IBaseResponseCallBack;
import com.valretec.jianyu.valretec.okhttpUtils.MOKhttpUtils;
import com.valretec.jianyu.valretec.recyclerCard.basic.CardItemView;
import com.valretec.jianyu.valretec.recyclerCard.card.ToLoan.ToLoanCard;

import java.util.HashMap;
import java.util.Map;

import okhttp3.Call;

public class ToLoadCardView extends CardItemView<ToLoanCard> implements View.OnClickListener {
    private Context mContext;
    private EditText editText_name;
    private EditText editText_num;
    private LinearLayout linearlayout_region;
    private TextView textView_region;
    private Button button_apply;
    private EditText editext_money;
    private TextView textView_cycle;
    private Button button_repayment;
    private TextView textView_monthly;
    private TextView textView_loan;
    private TextView textView_total;
    private TextView textVIew_loan_cycle;
    private EditText editText_code;
    private Button button_code;
    /**
     * Null until the first successful SMS request. Each success makes a new timer and overwrites
     * this field, and onTick cancels through it.
     */
    private CountDownTimer countDownTimer;

    public ToLoadCardView(Context context) {
        super(context);
        mContext=context;
    }

    public ToLoadCardView(Context context,AttributeSet attrs) {
        super(context,attrs);
        mContext=context;
    }

    public ToLoadCardView(Context context,AttributeSet attrs,int defStyleAttr) {
        super(context,attrs,defStyleAttr);
        mContext=context;
    }

    @SuppressLint("NewApi")
    @Override
    public void build(ToLoanCard card) {
        super.build(card);
        editText_name = (EditText) findViewById(R.id.editText_name);
        editText_num = (EditText) findViewById(R.id.editText_num);
        linearlayout_region = (LinearLayout) findViewById(R.id.linearlayout_region);
        textView_region = (TextView) findViewById(R.id.textView_region);
        button_apply = (Button) findViewById(R.id.button_apply);
        editext_money = (EditText) findViewById(R.id.editext_money);
        textView_cycle = (TextView) findViewById(R.id.textView_cycle);
        button_repayment = (Button) findViewById(R.id.button_repayment);
        textView_monthly = (TextView) findViewById(R.id.textView_monthly);
        textView_loan = (TextView) findViewById(R.id.textView_loan);
        textView_total = (TextView) findViewById(R.id.textView_total);
        textVIew_loan_cycle = (TextView) findViewById(R.id.textVIew_loan_cycle);
        editText_code = (EditText) findViewById(R.id.editText_code);
        button_code = (Button) findViewById(R.id.button_code);
        button_code.setOnClickListener(this);
        // Each known period count becomes a label giving the installments and their span; for
        // example, "12" gives "12期（1年）", meaning 12 installments over one year. Any other value
        // falls through the switch with content still empty, which clears the text while still
        // switching it to the filled-in color. A null cycle leaves the label untouched.
        if (card.getCycle() != null) {
            String content = "";
            switch (card.getCycle()) {
                case "3":
                    content = "3期（3个月）";
                    break;
                case "6":
                    content = "6期（6个月）";
                    break;
                case "12":
                    content = "12期（1年）";
                    break;
                case "18":
                    content = "18期（1年半）";
                    break;
                case "24":
                    content = "24期（2年）";
                    break;
                case "36":
                    content = "36期（3年）";
                    break;
                case "48":
                    content = "48期（4年）";
                    break;
                case "60":
                    content = "60期（5年）";
                    break;
            }
            textView_cycle.setTextColor(getResources().getColor(R.color.text_black6));
            textView_cycle.setText(content);
        }
        if (card.getRegion() != null) {
            textView_region.setTextColor(getResources().getColor(R.color.text_black6));
            textView_region.setText(card.getRegion());
        }
        // These four labels are set only when the value is non-null, so a null keeps whatever text
        // the view already had, from the layout or an earlier bind.
        if (card.getMonthly() != null) {
            textView_monthly.setText(card.getMonthly());
        }
        if (card.getLoan() != null) {
            textView_loan.setText(card.getLoan());
        }
        if (card.getTotal() != null) {
            textView_total.setText(card.getTotal());
        }
        if (card.getLoan_cycle() != null) {
            textVIew_loan_cycle.setText(card.getLoan_cycle());
        }
        // These four views share onClick with the code button. Any id other than button_code takes
        // the else branch there, so they all copy the form into the card the same way.
        linearlayout_region.setOnClickListener(this);
        button_apply.setOnClickListener(this);
        button_repayment.setOnClickListener(this);
        textView_cycle.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // Only the code button stops here. It validates the typed number first and sends nothing
        // when the check fails.
        if (v.getId() == R.id.button_code) {
            if (isMobileNO(editText_num.getText().toString())) {
                getCode(editText_num.getText().toString());
            } else {
                App.showToast("请输入正确的手机号码.");
            }
        } else {
            // The form values are written into the card before the listener is called, so the
            // listener can read the current inputs from the card instead of from the views.
            getCard().setName(editText_name.getText().toString());
            getCard().setNum(editText_num.getText().toString());
            getCard().setMoney(editext_money.getText().toString());
            // getTop is the button's top edge in pixels relative to its parent.
            getCard().setPosition(button_repayment.getTop());
            getCard().setCode(editText_code.getText().toString());
            getCard().getOnNormalButtonPressedListener().onButtonPressedListener(v, getCard());
        }
    }

    private void getCode(String num) {
        // Disabled before the request, so repeated taps cannot send twice. Both failure callbacks
        // re-enable it. On success, only the countdown's onFinish does. A rebind, which sets the
        // click listener again, leaves it disabled.
        button_code.setEnabled(false);
        Map<String, String> params = new HashMap<>();
        // The phone number is sent under the first name in send_load_code_parameter. mContext is
        // cast to BaseActivity in the next call, so this card must be built in a BaseActivity or
        // the cast throws.
        params.put(Constant.HttpParameter.send_load_code_parameter[0], num);
        MOKhttpUtils.getInstance()
                .doGet((BaseActivity) mContext, null, null, false, "https://sms.example/do?g=api&m=sms&a=loan_apply",
                        params, null, new IBaseResponseCallBack() {
                            @Override
                            public void onFail(IBaseResponse response) {
                                App.showToast(response.getMsg());
                                button_code.setEnabled(true);
                            }

                            @Override
                            public void onError(Call call, Exception e, int id) {
                                App.showToast("提交请求失败，请检查网络状况。");
                                button_code.setEnabled(true);
                            }

                            @Override
                            public void onResponse(IBaseResponse response, int id) {
                                App.showToast("短信已发送！");
                                // Sixty seconds, with a tick each second. The label shows whole
                                // seconds left by integer division; for example, 45900 ms left
                                // shows 45.
                                countDownTimer = new CountDownTimer(60 * 1000, 1000) {

                                    @Override
                                    public void onTick(long millisUntilFinished) {
                                        // Once the activity is finishing, the timer is cancelled
                                        // so no further ticks come, but this tick still updates
                                        // the label.
                                        if (((BaseActivity) mContext).isFinishing()) {
                                            countDownTimer.cancel();
                                        }
                                        Log.e("this_is_mmm", millisUntilFinished / 1000 + "秒后重发");
                                        button_code.setText(millisUntilFinished / 1000 + "秒后重发");
                                    }

                                    @Override
                                    public void onFinish() {
                                        button_code.setEnabled(true);
                                        button_code.setText("获取验证码");
                                        button_code.setTextColor(getResources().getColor(R.color.text_black6));
                                    }
                                };
                                countDownTimer.start();
                                // The text_black9 color set here is swapped back to text_black6 by
                                // onFinish.
                                button_code.setTextColor(getResources().getColor(R.color.text_black9));
                            }
                        });
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Cancelling stops later ticks on a detached view. onFinish does not run after cancel, so
        // the label and enabled state stay as the last tick left them.
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
    }

    /**
     * 验证手机号码是否合法
     */
    public static boolean isMobileNO(String mobiles) {
        // matches needs the whole string to fit: exactly 11 digits, starting with 1 and then 3 to
        // 9. Spaces, a country prefix or other second digits fail.
        String telRegex = "[1][3-9]\\d{9}";
        // TextUtils.isEmpty returns true for null as well as for an empty string, so a null input
        // never reaches matches.
        if (TextUtils.isEmpty(mobiles)) return false;
        else return mobiles.matches(telRegex);
    }
}
