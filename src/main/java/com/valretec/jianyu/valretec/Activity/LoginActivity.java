/*
 * Signs a user in with a mobile number, an SMS code and a province/city/district. The code button
 * checks the number and requests a code, then locks itself for a 60-second countdown once the
 * server confirms. The region row opens the three-level picker. The login button checks the
 * number, the code and the region in that order before calling the server. On success the returned
 * user is stored in App, a ReStartBean is posted on EventBus, MainActivity is started and this
 * screen closes. selectRegion and RegionListener are static and are also used by
 * PersonalDataActivity.
 */
package com.valretec.jianyu.valretec.Activity;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.valretec.jianyu.valretec.Application.App;
import com.valretec.jianyu.valretec.Application.Constant;
import com.valretec.jianyu.valretec.Beans.AllRegionBean;
import com.valretec.jianyu.valretec.Beans.ReStartBean;
import com.valretec.jianyu.valretec.Beans.UserBean;
import com.valretec.jianyu.valretec.MainActivity;
import com.valretec.jianyu.valretec.R;
import com.valretec.jianyu.valretec.okhttpUtils.IBaseResponse;
import com.valretec.jianyu.valretec.okhttpUtils.IBaseResponseCallBack;
import com.valretec.jianyu.valretec.okhttpUtils.MOKhttpUtils;

import org.greenrobot.eventbus.EventBus;

import java.util.HashMap;
import java.util.Map;

import okhttp3.Call;

/**
 * 登录/注册：手机号 + 短信验证码 + 所在地区
 */
public class LoginActivity extends BaseActivity implements View.OnClickListener {

    private EditText editText_mobile;
    private EditText editText_code;
    private Button button_code;
    private LinearLayout linearLayout_region;
    private TextView textView_region;
    private Button button_login;

    /**
     * Set together only by the region picker callback; province still null means no region has
     * been chosen.
     */
    private String province, city, district;
    //倒计时
    private CountDownTimer countDownTimer;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentViewFor720_1280(R.layout.activity_login);
        setTopTitle("登录");
        editText_mobile = (EditText) findViewById(R.id.editText_mobile);
        editText_code = (EditText) findViewById(R.id.editText_code);
        button_code = (Button) findViewById(R.id.button_code);
        linearLayout_region = (LinearLayout) findViewById(R.id.linearLayout_region);
        textView_region = (TextView) findViewById(R.id.textView_region);
        button_login = (Button) findViewById(R.id.button_login);
        button_code.setOnClickListener(this);
        linearLayout_region.setOnClickListener(this);
        button_login.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.button_code:
                // The number format is checked with ApplyActivity.isMobileNO before any request is
                // sent.
                if (!ApplyActivity.isMobileNO(editText_mobile.getText().toString())) {
                    App.showToast("请输入正确的电话号码。");
                } else {
                    getCode(editText_mobile.getText().toString());
                }
                break;
            case R.id.linearLayout_region:
                selectRegion(this, new RegionListener() {
                    @Override
                    public void onRegion(String p, String c, String d) {
                        province = p;
                        city = c;
                        district = d;
                        // The three names are shown separated by spaces.
                        textView_region.setText(p + " " + c + " " + d);
                    }
                });
                break;
            case R.id.button_login:
                if (!ApplyActivity.isMobileNO(editText_mobile.getText().toString())) {
                    App.showToast("请输入正确的电话号码。");
                } else if (TextUtils.isEmpty(editText_code.getText().toString())) {
                    App.showToast("请输入验证码。");
                } else if (province == null) {
                    App.showToast("请选择所在地区。");
                } else {
                    login(editText_mobile.getText().toString(), editText_code.getText().toString());
                }
                break;
        }
    }

    private void getCode(String mobile) {
        Map<String, String> map = new HashMap<>();
        map.put(Constant.HttpParameter.get_login_code_parameter[0], mobile);
        MOKhttpUtils.getInstance().doGet(this, null, null, false, Constant.SystemContext.ROOT_URL_VALUE + Constant.HttpInterface.login_code, map, null, new IBaseResponseCallBack() {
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
                App.showToast("短信已发送！");
                // The button locks only after the server confirms, so a failed request leaves it
                // usable.
                button_code.setClickable(false);
                button_code.setTextColor(getResources().getColor(R.color.text_black9));
                // Sixty seconds with one-second ticks; the label uses integer division, so 59,500
                // ms left shows "59秒后重发".
                countDownTimer = new CountDownTimer(60000, 1000) {
                    @Override
                    public void onTick(long millisUntilFinished) {
                        button_code.setText(millisUntilFinished / 1000 + "秒后重发");
                    }

                    @Override
                    public void onFinish() {
                        button_code.setClickable(true);
                        button_code.setText("获取验证码");
                        button_code.setTextColor(getResources().getColor(R.color.text_black6));
                    }
                };
                countDownTimer.start();
            }
        });
    }

    private void login(String mobile, String code) {
        Map<String, String> map = new HashMap<>();
        map.put(Constant.HttpParameter.login_parameter[0], mobile);
        map.put(Constant.HttpParameter.login_parameter[1], code);
        // The region names chosen in the picker fill login_parameter slots 2 to 4.
        map.put(Constant.HttpParameter.login_parameter[2], province);
        map.put(Constant.HttpParameter.login_parameter[3], city);
        map.put(Constant.HttpParameter.login_parameter[4], district);
        MOKhttpUtils.getInstance().doGet(this, null, null, false, Constant.SystemContext.ROOT_URL_VALUE + Constant.HttpInterface.login, map, null, new IBaseResponseCallBack() {
            @Override
            public void onFail(IBaseResponse iBaseResponse) {
                App.showToast(iBaseResponse.getMsg());
            }

            @Override
            public void onError(Call call, Exception e, int id) {
                App.showToast("登录失败，请检查网络状况。");
            }

            @Override
            public void onResponse(IBaseResponse response, int id) {
                // The response data is parsed as a UserBean and stored in App as the current user.
                App.getInstance().setUserBean(JSON.parseObject(response.getData(), UserBean.class));
                App.showToast("登录成功！");
                //更新设计师、日记页的登录状态
                EventBus.getDefault().post(new ReStartBean());
                //回到主页，MainActivity.onNewIntent 请求个人数据并登录客服
                startActivity(new Intent(LoginActivity.this, MainActivity.class));
                // finish() removes the login screen from the back stack after MainActivity is
                // started.
                finish();
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The timer is null if no code was ever sent; cancelling it stops ticks from updating the
        // button after the screen is destroyed.
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
    }

    /**
     * Receives the three names chosen in selectRegion.
     */
    public interface RegionListener {
        void onRegion(String province, String city, String district);
    }

    /**
     * 省、市、区三级选择，数据来自 AllRegionBean
     */
    public static void selectRegion(final Context context, final RegionListener listener) {
        // The bundled region JSON is parsed on every call: an array of provinces, each with "name"
        // and a "city" array, and each city with "name" and an "area" array of plain strings.
        final JSONArray provinces = JSON.parseArray(AllRegionBean.allRegion);
        // Three dialogs are chained, each choice opening the next. The listener is called only
        // after a district is picked, so dismissing a dialog partway through reports nothing.
        new AlertDialog.Builder(context).setTitle("选择省份").setItems(names(provinces), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                final String province = provinces.getJSONObject(which).getString("name");
                final JSONArray cities = provinces.getJSONObject(which).getJSONArray("city");
                new AlertDialog.Builder(context).setTitle("选择城市").setItems(names(cities), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        final String city = cities.getJSONObject(which).getString("name");
                        // The areas are plain strings, so they become the dialog items directly
                        // without names().
                        final String[] areas = cities.getJSONObject(which).getJSONArray("area").toArray(new String[0]);
                        new AlertDialog.Builder(context).setTitle("选择区县").setItems(areas, new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                listener.onRegion(province, city, areas[which]);
                            }
                        }).show();
                    }
                }).show();
            }
        }).show();
    }

    /**
     * Collects each element's "name" in array order, so a dialog's "which" index maps straight
     * back to the matching JSON object.
     */
    private static String[] names(JSONArray array) {
        String[] names = new String[array.size()];
        for (int i = 0; i < array.size(); i++) {
            names[i] = array.getJSONObject(i).getString("name");
        }
        return names;
    }
}
