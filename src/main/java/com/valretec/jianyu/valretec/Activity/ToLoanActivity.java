/*
 * Loan application screen built around one ToLoanCard. Its button listener handles four actions:
 * picking a region through LoginActivity.selectRegion, picking a term from CYCLES in the shared
 * SelectDialog (the choice comes back through CardOnClickListener), computing an equal-installment
 * repayment locally in repayment, and validating and sending the application in apply. Each change
 * to the card's data is followed by notifyDataSetChanged so the list redraws it. The dialog is
 * created once in onCreate and refilled each time it opens.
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
import com.valretec.jianyu.valretec.recyclerCard.card.Dialog.DialogSelectCard;
import com.valretec.jianyu.valretec.recyclerCard.card.ToLoan.ToLoanCard;
import com.valretec.jianyu.valretec.recyclerCard.cardView.ToLoan.ToLoadCardView;
import com.valretec.jianyu.valretec.widget.Dialog.SelectDialog;

import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

import okhttp3.Call;

/**
 * 申请装修贷：填写申请信息，选择期数后本地计算还款（等额本息）
 */
public class ToLoanActivity extends BaseActivity implements View.OnClickListener, SelectDialog.CardOnClick {

    /**
     * 计算还款用的年利率
     */
    private static final double YEAR_RATE = 0.0475;
    /**
     * Allowed terms in months. These strings are both the dialog titles and the values stored as
     * the card's cycle, which repayment parses as integers.
     */
    private static final String[] CYCLES = {"3", "6", "12", "18", "24", "36", "48", "60"};
    private MaterialListView material_listview;
    private ToLoanCard toLoanCard;
    private SelectDialog selectDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentViewFor720_1280(R.layout.activity_to_loan);
        setTopTitle("申请装修贷");
        setRightImg(View.VISIBLE, R.mipmap.service);
        material_listview = (MaterialListView) findViewById(R.id.material_listview);
        selectDialog = SelectDialog.createDialog(this);
        selectDialog.setCardOnClick(this);
        toLoanCard = new ToLoanCard(this);
        toLoanCard.setOnNormalButtonPressedListener(new OnButtonPressListener() {
            @Override
            public void onButtonPressedListener(View view, Card card) {
                switch (view.getId()) {
                    case R.id.linearlayout_region:
                        LoginActivity.selectRegion(ToLoanActivity.this, new LoginActivity.RegionListener() {
                            @Override
                            public void onRegion(String province, String city, String district) {
                                // Region is stored as "province city district" joined by single
                                // spaces; until this runs, getRegion stays null, which the apply
                                // check relies on.
                                toLoanCard.setRegion(province + " " + city + " " + district);
                                material_listview.getAdapter().notifyDataSetChanged();
                            }
                        });
                        break;
                    case R.id.textView_cycle:
                        selectDialog.setImageBG("res:///" + R.mipmap.bg_select_room);
                        // Cleared first because the dialog is reused; otherwise each opening would
                        // append another eight cards.
                        selectDialog.getListView().clear();
                        selectDialog.hideBottomPadding(false);
                        for (int i = 0; i < CYCLES.length; i++) {
                            DialogSelectCard selectCard = new DialogSelectCard(ToLoanActivity.this);
                            // Marks the term already chosen, if any, by string comparison with the
                            // stored cycle.
                            selectCard.setSelect(CYCLES[i].equals(toLoanCard.getCycle()));
                            selectCard.setTitle(CYCLES[i]);
                            selectCard.setTag("cycle");
                            selectDialog.addCard(selectCard);
                        }
                        selectDialog.show();
                        break;
                    case R.id.button_repayment:
                        repayment();
                        break;
                    case R.id.button_apply:
                        // Checks run in this order and stop at the first failure, so only one
                        // toast shows: name, phone format, region, verification code.
                        if (TextUtils.isEmpty(toLoanCard.getName())) {
                            App.showToast("请输入您的姓名。");
                        } else if (!ToLoadCardView.isMobileNO(toLoanCard.getNum())) {
                            App.showToast("请输入正确的手机号码.");
                        } else if (toLoanCard.getRegion() == null) {
                            App.showToast("请选择所在地区。");
                        } else if (TextUtils.isEmpty(toLoanCard.getCode())) {
                            App.showToast("请输入验证码。");
                        } else {
                            apply();
                        }
                        break;
                }
            }
        });
        material_listview.add(toLoanCard);
    }

    @Override
    public void CardOnClickListener(View view, Card card) {
        // The tapped card's title is one of the CYCLES strings and becomes the selected term.
        toLoanCard.setCycle(card.getTitle());
        selectDialog.dismiss();
        material_listview.getAdapter().notifyDataSetChanged();
    }

    /**
     * 月供 = 本金 × 月利率 × (1+月利率)^期数 / ((1+月利率)^期数 − 1)
     */
    private void repayment() {
        double money;
        try {
            // Text that does not parse as a number counts as no amount, and the method returns
            // before any field changes.
            money = Double.parseDouble(toLoanCard.getMoney());
        } catch (NumberFormatException e) {
            App.showToast("请输入贷款金额。");
            return;
        }
        // The term is checked after the amount, so a missing amount is reported first.
        if (toLoanCard.getCycle() == null) {
            App.showToast("请选择贷款期数。");
            return;
        }
        // In this class the cycle is set only from CYCLES titles in CardOnClickListener, so it
        // holds a whole number from 3 to 60.
        int n = Integer.parseInt(toLoanCard.getCycle());
        double r = YEAR_RATE / 12;
        double pow = Math.pow(1 + r, n);
        // With r > 0 and n ≥ 3, pow − 1 stays above zero. Example for 10000 over 12 terms: r ≈
        // 0.003958 and (1 + r)^12 ≈ 1.04855, so monthly ≈ 10000 × 0.003958 × 1.04855 / 0.04855 ≈
        // 854.93元, and the total ≈ 10259.16元.
        double monthly = money * r * pow / (pow - 1);
        toLoanCard.setMonthly(String.format(Locale.CHINA, "%.2f元", monthly));
        toLoanCard.setLoan(String.format(Locale.CHINA, "%.2f元", money));
        // The total is the monthly payment times the number of terms; rounding happens only when
        // formatting.
        toLoanCard.setTotal(String.format(Locale.CHINA, "%.2f元", monthly * n));
        toLoanCard.setLoan_cycle(n + "期");
        material_listview.getAdapter().notifyDataSetChanged();
        //滚到还款结果
        material_listview.smoothScrollBy(0, toLoanCard.getPosition());
    }

    private void apply() {
        Map<String, String> map = new HashMap<>();
        // Parameters by index in loan_apply_parameter: 0 name, 1 phone, 2 region, 3 code. The
        // amount and term are not part of the request.
        map.put(Constant.HttpParameter.loan_apply_parameter[0], toLoanCard.getName());
        map.put(Constant.HttpParameter.loan_apply_parameter[1], toLoanCard.getNum());
        map.put(Constant.HttpParameter.loan_apply_parameter[2], toLoanCard.getRegion());
        map.put(Constant.HttpParameter.loan_apply_parameter[3], toLoanCard.getCode());
        MOKhttpUtils.getInstance().doGet(this, null, null, false, Constant.HttpInterface.loan_apply, map, null, new IBaseResponseCallBack() {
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
                App.showToast("申请已提交，请等待审核！");
                // Closes only on success; after a failure the form stays filled.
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
