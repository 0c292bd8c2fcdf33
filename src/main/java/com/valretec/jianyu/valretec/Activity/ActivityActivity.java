/*
 * Collects a phone number, floor area, address and six room counts, then sends them as a GET
 * request and turns the reply into a WeChat Pay request. ActivityCard is the only item in the
 * list. Its button either validates and submits the form, or fills the shared SelectDialog with
 * one DialogSelectCard per option of a category. Each category has a list of options, kept in
 * display order, and a map from option to selected flag. CardOnClickListener keeps one flag true
 * per map and shows the choice on the card, and getPrice reads those flags into the int fields
 * just before doHttp runs.
 */
package com.valretec.jianyu.valretec.Activity;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.valretec.jianyu.valretec.Application.App;
import com.valretec.jianyu.valretec.Application.Constant;
import com.valretec.jianyu.valretec.Beans.WeiXinPayBean;
import com.valretec.jianyu.valretec.R;
import com.valretec.jianyu.valretec.okhttpUtils.IBaseResponse;
import com.valretec.jianyu.valretec.okhttpUtils.IBaseResponseCallBack;
import com.valretec.jianyu.valretec.okhttpUtils.MOKhttpUtils;
import com.valretec.jianyu.valretec.recyclerCard.basic.MaterialListAdapter;
import com.valretec.jianyu.valretec.recyclerCard.basic.MaterialListView;
import com.valretec.jianyu.valretec.recyclerCard.basic.OnButtonPressListener;
import com.valretec.jianyu.valretec.recyclerCard.card.Card;
import com.valretec.jianyu.valretec.recyclerCard.card.Dialog.DialogSelectCard;
import com.valretec.jianyu.valretec.recyclerCard.card.QuotedPrice.ActivityCard;
import com.valretec.jianyu.valretec.widget.Dialog.SelectDialog;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import okhttp3.Call;

/**
 * Implements CardOnClick so that the one shared SelectDialog reports taps on its option cards and
 * on its own button back to this activity.
 */
public class ActivityActivity extends BaseActivity implements View.OnClickListener, SelectDialog.CardOnClick {
    private MaterialListView materialListView;
    private ActivityCard activityCard;
    private RelativeLayout topBar;
    private ImageView leftimg, rightimg;
    private TextView title;
    private SelectDialog selectDialog;
    /**
     * Option labels per category, in the order the dialog shows them; each label is also a key in
     * the matching map, so a dialog card's title can be used directly as a map key.
     */
    private ArrayList<String> room, office, kitchen, toilet, balcony, xuan;
    private int acreage;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentViewFor720_1280(R.layout.activity_default);
        // The card listener built in initView reads selectDialog and the lists and maps only when
        // pressed, so all three init calls finish before any tap can use them.
        initView();
        initDialog();
        initData();
    }

    /**
     * One map per category from option label to selected flag; initData and CardOnClickListener
     * keep exactly one entry true in each, which getPrice relies on.
     */
    private HashMap<String, Boolean> roomMap, officeMap, kitchenMap, toiletMap, balconyMap, xuanMap;
    /**
     * Counts sent with the order, filled by getPrice from the maps; hallNum comes from officeMap
     * and xuanNum is sent as the decoration_type parameter.
     */
    private int roomNum, hallNum, toiletNum, kitchenNum, balconyNum,xuanNum;

    private void initView() {
        setTopTitle("订金支付");
        // The shared top bar is hidden; initTopBar wires the bar from this layout instead.
        getTopBar().setVisibility(View.GONE);
        materialListView = (MaterialListView) findViewById(R.id.material_listview);
        //设置列表
        activityCard = new ActivityCard(this);
        // One listener handles every clickable view on the card and dispatches on view id: the
        // submit button, or one of six category fields that open the dialog.
        activityCard.setOnNormalButtonPressedListener(new OnButtonPressListener() {
            @Override
            public void onButtonPressedListener(View view, Card card) {
                switch (view.getId()) {
                    case R.id.button_get:
                        // Submitting needs a logged-in user; otherwise the login screen opens and
                        // nothing is sent.
                        if (!isLogin()) {
                            toLogin();
                        } else {
                            // Validation stops at the first failed check with a toast: the phone
                            // must pass isMobileNO, the area must be non-zero and the address
                            // non-empty.
                            if (!isMobileNO(((ActivityCard) card).getNum())) {
                                App.showToast("请输入正确的手机号码");
                                return;
                            }
                            if (((ActivityCard) card).getArea() == 0) {
                                App.showToast("请输入面积");
                                return;
                            }
                            if (TextUtils.isEmpty(((ActivityCard) card).getAddress())) {
                                App.showToast("请输入地址");
                                return;
                            }
                            // The soft keyboard is closed before the request so it does not stay
                            // over the screen while the pay flow starts.
                            hideKeyBoard();

                            // getPrice must run right before doHttp so the counts match the latest
                            // choices; for example, after picking 3 in the room dialog, roomMap
                            // has only "3" true and roomNum becomes 3 here.
                            getPrice();
                            doHttp(((ActivityCard) card).getNum(), "" + ((ActivityCard) card).getArea(), roomNum + "", hallNum + "", kitchenNum + "", toiletNum + "", balconyNum + "",xuanNum+"", ((ActivityCard) card).getAddress());
                        }
                        break;
                    case R.id.textView_balcony:
                        // Every category case reuses the same dialog: it sets the background,
                        // clears the old cards, then adds one card per option, tagged with the
                        // category so CardOnClickListener knows which map to update.
                        selectDialog.setImageBG("res:///" + R.mipmap.bg_select_balcony);
                        selectDialog.getListView().clear();
                        selectDialog.hideBottomPadding(false);
                        for (int i = 0; i < balcony.size(); i++) {
                            DialogSelectCard selectCard = new DialogSelectCard(ActivityActivity.this);
                            // Preselects the card whose map entry is true, so reopening the dialog
                            // shows the current choice.
                            selectCard.setSelect(balconyMap.get(balcony.get(i)));
                            selectCard.setTitle(balcony.get(i));
                            selectCard.setTag("balcony");
                            selectDialog.addCard(selectCard);
                        }
                        selectDialog.show();
                        break;
                    case R.id.textView_toilet:
                        // Toilet, office and xuan use the same background image; room, kitchen and
                        // balcony each have their own.
                        selectDialog.setImageBG("res:///" + R.mipmap.bg_select_other);
                        selectDialog.getListView().clear();
                        selectDialog.hideBottomPadding(false);
                        for (int i = 0; i < toilet.size(); i++) {
                            DialogSelectCard selectCard = new DialogSelectCard(ActivityActivity.this);
                            selectCard.setSelect(toiletMap.get(toilet.get(i)));
                            selectCard.setTitle(toilet.get(i));
                            selectCard.setTag("toilet");
                            selectDialog.addCard(selectCard);
                        }
                        selectDialog.show();
                        break;
                    case R.id.textView_kitchen:
                        selectDialog.setImageBG("res:///" + R.mipmap.bg_select_kitchen);
                        selectDialog.getListView().clear();
                        selectDialog.hideBottomPadding(false);
                        for (int i = 0; i < kitchen.size(); i++) {
                            DialogSelectCard selectCard = new DialogSelectCard(ActivityActivity.this);
                            selectCard.setSelect(kitchenMap.get(kitchen.get(i)));
                            selectCard.setTitle(kitchen.get(i));
                            selectCard.setTag("kitchen");
                            selectDialog.addCard(selectCard);
                        }
                        selectDialog.show();
                        break;
                    case R.id.textView_office:
                        selectDialog.setImageBG("res:///" + R.mipmap.bg_select_other);
                        selectDialog.getListView().clear();
                        selectDialog.hideBottomPadding(false);
                        for (int i = 0; i < office.size(); i++) {
                            DialogSelectCard selectCard = new DialogSelectCard(ActivityActivity.this);
                            selectCard.setSelect(officeMap.get(office.get(i)));
                            selectCard.setTitle(office.get(i));
                            selectCard.setTag("office");
                            selectDialog.addCard(selectCard);
                        }
                        selectDialog.show();
                        break;
                    case R.id.textView_room:
                        selectDialog.setImageBG("res:///" + R.mipmap.bg_select_room);
                        selectDialog.getListView().clear();
                        selectDialog.hideBottomPadding(false);
                        for (int i = 0; i < room.size(); i++) {
                            DialogSelectCard selectCard = new DialogSelectCard(ActivityActivity.this);
                            selectCard.setSelect(roomMap.get(room.get(i)));
                            selectCard.setTitle(room.get(i));
                            selectCard.setTag("room");
                            selectDialog.addCard(selectCard);
                        }
                        selectDialog.show();
                        break;
                    case R.id.textView_xuan:
                        selectDialog.setImageBG("res:///" + R.mipmap.bg_select_other);
                        selectDialog.getListView().clear();
                        selectDialog.hideBottomPadding(false);
                        for (int i = 0; i < xuan.size(); i++) {
                            DialogSelectCard selectCard = new DialogSelectCard(ActivityActivity.this);
                            selectCard.setSelect(xuanMap.get(xuan.get(i)));
                            selectCard.setTitle(xuan.get(i));
                            selectCard.setTag("xuan");
                            selectDialog.addCard(selectCard);
                        }
                        selectDialog.show();
                        break;
                }
            }
        });

        // The form card is the only item in the list.
        materialListView.add(activityCard);

        initTopBar();
    }

    private void initTopBar() {
        topBar = (RelativeLayout) findViewById(R.id.top_bar);
        leftimg = (ImageView) findViewById(R.id.leftimg);
        title = (TextView) findViewById(R.id.title);
        rightimg = (ImageView) findViewById(R.id.rightimg);
        title.setText("订金支付");
        setTopBarTransparency(materialListView, topBar);
        leftimg.setOnClickListener(this);
        rightimg.setOnClickListener(this);
    }

    private void initDialog() {
        // The dialog is created once and refilled for each category; a touch outside it closes it
        // without changing any choice.
        selectDialog = SelectDialog.createDialog(this);
        selectDialog.setCardOnClick(this);
        selectDialog.setCanceledOnTouchOutside(true);
    }

    /**
     * Sends all form values as string parameters; the first seven keys come by position from
     * Constant.HttpParameter.offer_parameter, so index 0 carries mobile, index 1 acreage, and so
     * on through index 6 for balcony.
     */
    private void doHttp(String mobile, String acreage, String room, String hall, String kitchen, String toilet, String balcony,String decoration_type, String address) {
        Map<String, String> map = new HashMap<>();
        map.put(Constant.HttpParameter.offer_parameter[0], mobile);
        map.put(Constant.HttpParameter.offer_parameter[1], acreage);
        map.put(Constant.HttpParameter.offer_parameter[2], room);
        map.put(Constant.HttpParameter.offer_parameter[3], hall);
        map.put(Constant.HttpParameter.offer_parameter[4], kitchen);
        map.put(Constant.HttpParameter.offer_parameter[5], toilet);
        map.put(Constant.HttpParameter.offer_parameter[6], balcony);
        map.put("decoration_type",decoration_type);
        map.put("address",address);
        // The last three keys are literal names, and type is always 3 on this screen.
        map.put("type", "3");


                MOKhttpUtils.getInstance().doGet(this, null, null, false, "https://wx.shop.example/do?g=api&m=hdorder&a=application", map, null, new IBaseResponseCallBack() {
                    @Override
                    public void onFail(IBaseResponse iBaseResponse) {
                        // A failure reported by the server shows the server's own message.
                        App.showToast(iBaseResponse.getMsg());
                    }

                    @Override
                    public void onError(Call call, Exception e, int id) {
                        // Network or parsing errors are logged and shown as one generic toast.
                        e.printStackTrace();
                        Log.e("onError:", String.valueOf(e.getMessage()));
                        App.showToast("请求数据失败，请检查网络连接情况。");
                    }

                    @Override
                    public void onResponse(IBaseResponse response, int id) {
                        // The data field is parsed into a WeiXinPayBean, then a WeChat API
                        // instance is created and registered with the app id from Constant before
                        // the pay request is sent through it.
                        WeiXinPayBean weiXinPayBean=JSON.parseObject(response.getData(),WeiXinPayBean.class);
                        IWXAPI api = WXAPIFactory.createWXAPI(ActivityActivity.this, null);
                        api.registerApp(Constant.SystemContext.WXID);
                        sendPayReq(weiXinPayBean, api);
                    }
                });
            }

    /**
     * For each map, takes the first key whose flag is true and parses it as an int. Keys are digit
     * strings and exactly one flag is true, so HashMap iteration order does not matter: for
     * example, kitchenMap {1:false, 2:true, 3:false} gives kitchenNum 2. Values are never null
     * because initData puts every key explicitly.
     */
    private void getPrice() {
        for (String key : kitchenMap.keySet()) {
            if (kitchenMap.get(key)) {
                kitchenNum = Integer.parseInt(key);
                break;
            }
        }
        for (String key : toiletMap.keySet()) {
            if (toiletMap.get(key)) {
                toiletNum = Integer.parseInt(key);
                break;
            }
        }
        for (String key : roomMap.keySet()) {
            if (roomMap.get(key)) {
                roomNum = Integer.parseInt(key);
                break;
            }
        }
        for (String key : balconyMap.keySet()) {
            if (balconyMap.get(key)) {
                balconyNum = Integer.parseInt(key);
                break;
            }
        }
        for (String key : officeMap.keySet()) {
            if (officeMap.get(key)) {
                // The office category supplies the hall count.
                hallNum = Integer.parseInt(key);
                break;
            }
        }
        for (String key : xuanMap.keySet()) {
            if (xuanMap.get(key)) {
                xuanNum = Integer.parseInt(key);
                break;
            }
        }
    }

    /**
     * Copies the server-signed fields into a PayReq and sends it. packageValue is the fixed value
     * the WeChat SDK uses for app payments, and timeStamp is turned into a string because PayReq
     * holds strings. The method is static and needs only the bean and an already registered api.
     */
    public static void sendPayReq(WeiXinPayBean result, IWXAPI api) {
        PayReq req = new PayReq();
        req.appId = result.getAppid();
        req.partnerId = result.getMch_id();
        req.prepayId = result.getPrepay_id();
        req.nonceStr = result.getNonce_str();
        req.timeStamp = result.getTimeStamp() + "";
        req.packageValue = "Sign=WXPay";
        req.sign = result.getSign();
        api.sendReq(req);
    }

    @Override
    public void CardOnClickListener(View view, Card card) {
        if (card instanceof DialogSelectCard) {
            // First clears the selected state of every card in the dialog, so only the tapped card
            // shows as selected after the toggle below.
            for (int i = 0; i < selectDialog.getListView().getAdapter().getItemCount(); i++) {
                DialogSelectCard dialogSelectCard = (DialogSelectCard) ((MaterialListAdapter) selectDialog.getListView().getAdapter()).getCard(i);
                dialogSelectCard.setSelect(false);
            }
            // The card's tag names its category: every flag in that map is reset to false, the
            // tapped title is set true, and the title is shown on the form card.
            switch (((DialogSelectCard) card).getTag()) {
                case "room":
                    for (String key : roomMap.keySet()) {
                        roomMap.put(key, false);
                    }
                    roomMap.put(((DialogSelectCard) card).getTitle(), true);
                    activityCard.setRoom(((DialogSelectCard) card).getTitle());
                    break;
                case "office":
                    for (String key : officeMap.keySet()) {
                        officeMap.put(key, false);
                    }
                    officeMap.put(((DialogSelectCard) card).getTitle(), true);
                    activityCard.setOffice(((DialogSelectCard) card).getTitle());
                    break;
                case "kitchen":
                    for (String key : kitchenMap.keySet()) {
                        kitchenMap.put(key, false);
                    }
                    kitchenMap.put(((DialogSelectCard) card).getTitle(), true);
                    activityCard.setKitchen(((DialogSelectCard) card).getTitle());
                    break;
                case "toilet":
                    for (String key : toiletMap.keySet()) {
                        toiletMap.put(key, false);
                    }
                    toiletMap.put(((DialogSelectCard) card).getTitle(), true);
                    activityCard.setToilet(((DialogSelectCard) card).getTitle());
                    break;
                case "balcony":
                    for (String key : balconyMap.keySet()) {
                        balconyMap.put(key, false);
                    }
                    balconyMap.put(((DialogSelectCard) card).getTitle(), true);
                    activityCard.setBalcony(((DialogSelectCard) card).getTitle());
                    break;
                case "xuan":
                    for (String key : xuanMap.keySet()) {
                        xuanMap.put(key, false);
                    }
                    xuanMap.put(((DialogSelectCard) card).getTitle(), true);
                    activityCard.setXuan(((DialogSelectCard) card).getTitle());
                    break;
            }
            ((DialogSelectCard) card).setSelect(!((DialogSelectCard) card).isSelect());
            // Both adapters are refreshed so the dialog and the form show the new choice, then the
            // dialog closes.
            selectDialog.notifyDataSetChanged();
            materialListView.getAdapter().notifyDataSetChanged();
            selectDialog.dismiss();
        } else {
            // Taps that are not on an option card come from the dialog's own views; button_know
            // scrolls the form down by the list's bottom coordinate and closes the dialog.
            switch (view.getId()) {
                case R.id.button_know:
                    materialListView.smoothScrollBy(0, materialListView.getBottom());
                    selectDialog.dismiss();
                    break;
            }
        }
    }

    /**
     * Builds each category's options and starts the first one as selected. If the user never opens
     * a dialog, getPrice sends 1 room, 0 halls, 1 kitchen, 0 balconies, 1 toilet and xuan 1.
     */
    private void initData() {
        room = new ArrayList<>();
        room.add("1");
        room.add("2");
        room.add("3");
        room.add("4");
        room.add("5");
        room.add("6");
        room.add("7");

        roomMap = new HashMap<>();
        roomMap.put("1", true);
        roomMap.put("2", false);
        roomMap.put("3", false);
        roomMap.put("4", false);
        roomMap.put("5", false);
        roomMap.put("6", false);
        roomMap.put("7", false);

        office = new ArrayList<>();
        office.add("0");
        office.add("1");
        office.add("2");
        office.add("3");
        office.add("4");

        officeMap = new HashMap<>();
        officeMap.put("0", true);
        officeMap.put("1", false);
        officeMap.put("2", false);
        officeMap.put("3", false);
        officeMap.put("4", false);

        kitchen = new ArrayList<>();
        kitchen.add("1");
        kitchen.add("2");
        kitchen.add("3");

        kitchenMap = new HashMap<>();
        kitchenMap.put("1", true);
        kitchenMap.put("2", false);
        kitchenMap.put("3", false);

        balcony = new ArrayList<>();
        balcony.add("0");
        balcony.add("1");
        balcony.add("2");
        balcony.add("3");
        balcony.add("4");
        balcony.add("5");

        balconyMap = new HashMap<>();
        balconyMap.put("0", true);
        balconyMap.put("1", false);
        balconyMap.put("2", false);
        balconyMap.put("3", false);
        balconyMap.put("4", false);
        balconyMap.put("5", false);

        toilet = new ArrayList<>();
        toiletMap = new HashMap<>();
        toilet.add("1");
        toilet.add("2");
        toilet.add("3");
        toilet.add("4");
        toilet.add("5");

        toiletMap.put("1", true);
        toiletMap.put("2", false);
        toiletMap.put("3", false);
        toiletMap.put("4", false);
        toiletMap.put("5", false);

        xuan = new ArrayList<>();
        xuanMap = new HashMap<>();
        xuan.add("1");
        xuan.add("2");

        xuanMap.put("1", true);
        xuanMap.put("2", false);
    }

    private void hideKeyBoard() {
        // peekDecorView returns null if the window has no decor view yet; in that case there is no
        // window token and the keyboard is left alone.
        View view = getWindow().peekDecorView();
        if (view != null) {
            InputMethodManager inputmanger = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
            inputmanger.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }

    @Override
    public void onClick(View v) {
        // BaseActivity handles the click first, then this screen handles its own two top-bar
        // images: back finishes the activity, right opens chat.
        super.onClick(v);
        switch (v.getId()) {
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
        // Empty or null input is rejected before matching; matches needs the whole string to fit,
        // so only exactly 11 digits pass, and a country-code prefix or spaces fail.
        if (TextUtils.isEmpty(mobiles))
            return false;
        else
            return mobiles.matches(telRegex);
    }
}
