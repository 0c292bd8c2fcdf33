/*
 * Builds a renovation price estimate from a form card and per-room-type picker dialogs. The
 * activity keeps one list of options and one selection map per room type; one shared SelectDialog
 * is refilled with option cards whenever a field on QuotedPriceCard is tapped, and picking a card
 * updates both the map and the form. When the estimate button is pressed, the phone number and
 * login are checked, the counts are read from the maps, the fees are computed locally, and the
 * inputs are sent with a GET request. The computed fees reach the form only after the request
 * succeeds and the result dialog's button_know is pressed.
 */
package com.valretec.jianyu.valretec.Activity;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.valretec.jianyu.valretec.Application.App;
import com.valretec.jianyu.valretec.Application.Constant;
import com.valretec.jianyu.valretec.R;
import com.valretec.jianyu.valretec.okhttpUtils.IBaseResponse;
import com.valretec.jianyu.valretec.okhttpUtils.IBaseResponseCallBack;
import com.valretec.jianyu.valretec.okhttpUtils.MOKhttpUtils;
import com.valretec.jianyu.valretec.recyclerCard.basic.MaterialListAdapter;
import com.valretec.jianyu.valretec.recyclerCard.basic.MaterialListView;
import com.valretec.jianyu.valretec.recyclerCard.basic.OnButtonPressListener;
import com.valretec.jianyu.valretec.recyclerCard.card.Card;
import com.valretec.jianyu.valretec.recyclerCard.card.Dialog.DialogSelectCard;
import com.valretec.jianyu.valretec.recyclerCard.card.Dialog.DialogSmartContentCard;
import com.valretec.jianyu.valretec.recyclerCard.card.QuotedPrice.QuotedPriceCard;
import com.valretec.jianyu.valretec.widget.Dialog.SelectDialog;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import okhttp3.Call;

public class QuotedPriceActivity extends BaseActivity implements View.OnClickListener, SelectDialog.CardOnClick {

    /**
     * Holds the single QuotedPriceCard; the form and, later, the computed fees are shown through
     * it.
     */
    private MaterialListView materialListView;
    private QuotedPriceCard quotedPriceCard;
    private ImageView leftimg;
    private TextView title;
    private ImageView rightimg;
    private RelativeLayout topBar;
    /**
     * One dialog instance is reused for every picker and for the result card, so each use clears
     * its list before adding cards.
     */
    private SelectDialog selectDialog;
    /**
     * Each list sets the order of the picker's options, and the paired map marks which option is
     * chosen; initData leaves exactly one true entry per map, and CardOnClickListener keeps it
     * that way.
     */
    private ArrayList<String> room;
    private HashMap<String,Boolean> roomMap;
    private ArrayList<String> office;
    private HashMap<String,Boolean> officeMap;
    private ArrayList<String> kitchen;
    private HashMap<String,Boolean> kitchenMap;
    private ArrayList<String> toilet;
    private HashMap<String,Boolean> toiletMap;
    private ArrayList<String> balcony;
    private HashMap<String,Boolean> balconyMap;
    /**
     * Filled from the form by getPrice and used as the area factor of the total.
     */
    private int acreage;

    /**
     * Fee results written by getPrice and copied into the form by refreshData.
     */
    private double total;
    private double labour_fee;
    private double material_fee;
    private double design_fee;
    private double qc_fee;

    /**
     * Counts parsed from the selected map keys in getPrice, then sent by doHttp.
     */
    private int kitchenNum;
    private int toiletNum;
    private int roomNum;
    private int balconyNum;
    /**
     * Filled from officeMap's selected key and sent as the hall parameter.
     */
    private int hallNum;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentViewFor720_1280(R.layout.activity_default);
        // initView only stores listeners that use selectDialog and the option lists; those are
        // touched on click, after initDialog and initData have run.
        initView();
        initDialog();
        initData();

    }

    private void initView() {
        setTopTitle("智能报价");
        // The inherited top bar is hidden; initTopBar wires this layout's own top_bar instead.
        getTopBar().setVisibility(View.GONE);
        materialListView = (MaterialListView) findViewById(R.id.material_listview);
        quotedPriceCard = new QuotedPriceCard(this);
        quotedPriceCard.setOnNormalButtonPressedListener(new OnButtonPressListener() {
            @Override
            public void onButtonPressedListener(View view, Card card) {
                switch (view.getId()) {
                    case R.id.textView_room:
                        selectDialog.setImageBG("res:///" + R.mipmap.bg_select_room);
                        // Clearing first stops option cards from an earlier picker or the result
                        // card from piling up in the shared dialog.
                        selectDialog.getListView().clear();
                        selectDialog.hideBottomPadding(false);
                        for (int i = 0; i < room.size(); i++) {
                            DialogSelectCard selectCard = new DialogSelectCard(QuotedPriceActivity.this);
                            // Each card starts highlighted from the map, so reopening a picker
                            // shows the last choice.
                            selectCard.setSelect(roomMap.get(room.get(i)));
                            selectCard.setTitle(room.get(i));
                            // The tag tells CardOnClickListener which map and which form setter a
                            // pick belongs to.
                            selectCard.setTag("room");
                            selectDialog.addCard(selectCard);
                        }
                        selectDialog.show();

                        break;
                    case R.id.textView_office:
                        selectDialog.setImageBG("res:///" + R.mipmap.bg_select_other);
                        selectDialog.getListView().clear();
                        selectDialog.hideBottomPadding(false);
                        for (int i = 0; i < office.size(); i++) {
                            DialogSelectCard selectCard = new DialogSelectCard(QuotedPriceActivity.this);
                            selectCard.setSelect(officeMap.get(office.get(i)));
                            selectCard.setTitle(office.get(i));
                            selectCard.setTag("office");
                            selectDialog.addCard(selectCard);
                        }
                        selectDialog.show();
                        break;
                    case R.id.textView_kitchen:
                        selectDialog.setImageBG("res:///" + R.mipmap.bg_select_kitchen);
                        selectDialog.getListView().clear();
                        selectDialog.hideBottomPadding(false);
                        for (int i = 0; i < kitchen.size(); i++) {
                            DialogSelectCard selectCard = new DialogSelectCard(QuotedPriceActivity.this);
                            selectCard.setSelect(kitchenMap.get(kitchen.get(i)));
                            selectCard.setTitle(kitchen.get(i));
                            selectCard.setTag("kitchen");
                            selectDialog.addCard(selectCard);
                        }
                        selectDialog.show();
                        break;
                    case R.id.textView_toilet:
                        selectDialog.setImageBG("res:///" + R.mipmap.bg_select_other);
                        selectDialog.getListView().clear();
                        selectDialog.hideBottomPadding(false);
                        for (int i = 0; i < toilet.size(); i++) {
                            DialogSelectCard selectCard = new DialogSelectCard(QuotedPriceActivity.this);
                            selectCard.setSelect(toiletMap.get(toilet.get(i)));
                            selectCard.setTitle(toilet.get(i));
                            selectCard.setTag("toilet");
                            selectDialog.addCard(selectCard);
                        }
                        selectDialog.show();
                        break;
                    case R.id.textView_balcony:
                        selectDialog.setImageBG("res:///" + R.mipmap.bg_select_balcony);
                        selectDialog.getListView().clear();
                        selectDialog.hideBottomPadding(false);
                        for (int i = 0; i < balcony.size(); i++) {
                            DialogSelectCard selectCard = new DialogSelectCard(QuotedPriceActivity.this);
                            selectCard.setSelect(balconyMap.get(balcony.get(i)));
                            selectCard.setTitle(balcony.get(i));
                            selectCard.setTag("balcony");
                            selectDialog.addCard(selectCard);
                        }
                        selectDialog.show();
                        break;
                    case R.id.button_get:
                        // Validation stops at the first failure with a toast; nothing is computed
                        // or sent until the number matches and a user is logged in.
                        if (!isMobileNO(((QuotedPriceCard)card).getNum())) {
                            App.showToast("请输入正确的手机号码");
                            break;
                        }
                        if(App.getInstance().getUserBean()==null){
                            App.showToast("请登录后再进行计算。");
                            break;
                        }
                        hideKeyBoard();
                        // getPrice must run before doHttp, because it fills the count fields that
                        // are read on the next line.
                        getPrice();
                        doHttp(((QuotedPriceCard)card).getNum(),""+((QuotedPriceCard)card).getArea(),""+roomNum,""+hallNum,""+kitchenNum,""+toiletNum,""+balconyNum);

                        break;
                }

            }
        });
        materialListView.add(quotedPriceCard);
        initTopBar();
    }

    private void initTopBar() {
        topBar = (RelativeLayout) findViewById(R.id.top_bar);
        leftimg = (ImageView) findViewById(R.id.leftimg);
        title = (TextView) findViewById(R.id.title);
        rightimg = (ImageView) findViewById(R.id.rightimg);
        title.setText("智能报价");
        setTopBarTransparency(materialListView, topBar);
        leftimg.setOnClickListener(this);
        rightimg.setOnClickListener(this);
    }

    private void initDialog() {
        selectDialog = SelectDialog.createDialog(this);
        selectDialog.setCardOnClick(this);
        selectDialog.setCanceledOnTouchOutside(true);
    }


    /**
     * Builds the query from the seven inputs, keyed by the offer_parameter names in order, and
     * sends it with a GET request. On success, the dialog is refilled with a single
     * DialogSmartContentCard; failures only show a toast.
     */
    private void doHttp(String mobile, String acreage, String room, String hall, String kitchen, String toilet, String balcony) {

        Map<String, String> map = new HashMap<>();
        map.put(Constant.HttpParameter.offer_parameter[0], mobile);
        map.put(Constant.HttpParameter.offer_parameter[1], acreage);
        map.put(Constant.HttpParameter.offer_parameter[2], room);
        map.put(Constant.HttpParameter.offer_parameter[3], hall);
        map.put(Constant.HttpParameter.offer_parameter[4], kitchen);
        map.put(Constant.HttpParameter.offer_parameter[5], toilet);
        map.put(Constant.HttpParameter.offer_parameter[6], balcony);
        // A fixed type value of "1" is sent with every request.
        map.put("type", "1");


        MOKhttpUtils.getInstance().doGet(this, null, null, false, "https://api.example/do?g=api&m=hdorder&a=application", map, null, new IBaseResponseCallBack() {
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
                // The success path reuses the shared dialog, and hideBottomPadding(true) differs
                // from the pickers, which pass false.
                selectDialog.setImageBG("res:///" + R.mipmap.bg_select_balcony);
                selectDialog.getListView().clear();
                // Its button_know is what later leads CardOnClickListener to show the computed
                // fees.
                selectDialog.hideBottomPadding(true);
                DialogSmartContentCard dialogSmartContentCard = new DialogSmartContentCard(QuotedPriceActivity.this);
                selectDialog.addCard(dialogSmartContentCard);
                selectDialog.show();
            }
        });

    }


    @Override
    public void CardOnClickListener(View view, Card card) {
        if (card instanceof DialogSelectCard) {
            // Every card in the open picker is cleared first, so at most one stays highlighted.
            for (int i = 0; i < selectDialog.getListView().getAdapter().getItemCount(); i++) {
                DialogSelectCard dialogSelectCard = (DialogSelectCard) ((MaterialListAdapter) selectDialog.getListView().getAdapter()).getCard(i);
                dialogSelectCard.setSelect(false);
            }

            switch (((DialogSelectCard) card).getTag()) {
                case "room":
                    // All keys are reset before the picked title is set true, so the map keeps one
                    // selected entry and getPrice finds only that one.
                    for(String key:roomMap.keySet()){
                        roomMap.put(key,false);
                    }
                    roomMap.put(((DialogSelectCard) card).getTitle(),true);
                    // The picked title is copied into the form so the field shows the new value.
                    quotedPriceCard.setRoom(((DialogSelectCard) card).getTitle());

                    break;
                case "office":
                    for(String key:officeMap.keySet()){
                        officeMap.put(key,false);
                    }
                    officeMap.put(((DialogSelectCard) card).getTitle(),true);
                    quotedPriceCard.setOffice(((DialogSelectCard) card).getTitle());

                    break;
                case "balcony":
                    for(String key:balconyMap.keySet()){
                        balconyMap.put(key,false);
                    }
                    balconyMap.put(((DialogSelectCard) card).getTitle(),true);
                    quotedPriceCard.setBalcony(((DialogSelectCard) card).getTitle());

                    break;
                case "toilet":
                    for(String key:toiletMap.keySet()){
                        toiletMap.put(key,false);
                    }
                    toiletMap.put(((DialogSelectCard) card).getTitle(),true);
                    quotedPriceCard.setToilet(((DialogSelectCard) card).getTitle());

                    break;
                case "kitchen":
                    for(String key:kitchenMap.keySet()){
                        kitchenMap.put(key,false);
                    }
                    kitchenMap.put(((DialogSelectCard) card).getTitle(),true);
                    quotedPriceCard.setKitchen(((DialogSelectCard) card).getTitle());

                    break;
            }
            ((DialogSelectCard) card).setSelect(((DialogSelectCard) card).isSelect() ? false : true);
            selectDialog.notifyDataSetChanged();
            // The form card lives in the activity's list, so its adapter must be told to redraw
            // the updated field.
            materialListView.getAdapter().notifyDataSetChanged();
            selectDialog.dismiss();
        } else {
            switch (view.getId()) {
                case R.id.button_know:
                    // Fees from the last getPrice are pushed into the form, and the list then
                    // scrolls down so they come into view.
                    refreshData();
                    materialListView.smoothScrollBy(0,materialListView.getBottom());

                    selectDialog.dismiss();
                    break;
            }
        }
    }

    /**
     * Sets each picker's options and its default. The default is the first entry: 1 room, 0
     * office, 1 kitchen, 0 balcony and 1 toilet.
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
        roomMap=new HashMap<>();
        roomMap.put("1",true);
        roomMap.put("2",false);
        roomMap.put("3",false);
        roomMap.put("4",false);
        roomMap.put("5",false);
        roomMap.put("6",false);
        roomMap.put("7",false);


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

        // Both toilet collections are created before they are filled, so the order of the adds
        // does not matter.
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

    }

    /**
     * Reads the one true key of each map as a count, then derives the total and its four parts.
     * Because only one key is true, the unordered HashMap iteration still finds the same key.
     */
    private void getPrice(){
        for(String key:kitchenMap.keySet()){
            // The map value is unboxed here, so every key must hold a non-null Boolean, which
            // initData ensures.
            if(kitchenMap.get(key)){
                kitchenNum=Integer.parseInt(key);
                break;
            }
        }
        for(String key:toiletMap.keySet()){
            if(toiletMap.get(key)){
                toiletNum=Integer.parseInt(key);
                break;
            }
        }
        for(String key:roomMap.keySet()){
            if(roomMap.get(key)){
                roomNum=Integer.parseInt(key);
                break;
            }
        }
        for(String key:balconyMap.keySet()){
            if(balconyMap.get(key)){
                balconyNum=Integer.parseInt(key);
                break;
            }
        }
        for(String key:officeMap.keySet()){
            if(officeMap.get(key)){
                hallNum=Integer.parseInt(key);
                break;
            }
        }
        // The area is read again at this point, so an edit made after the last pick is still used.
        acreage=quotedPriceCard.getArea();
        int price=690;
        double labour_perctent=0.48;
        double material_perctent=0.4;
        double design_perctent=0.08;
        double qc_perctent=0.04;

        // Kitchen and toilet counts beyond one each add one step. With the options in initData,
        // extra ranges from 0 (1 and 1) to 6 (3 kitchens and 5 toilets).
        int extra=(kitchenNum-1)+(toiletNum-1);
        // The base rate of 690 per unit area rises 15% per extra. For example, 100 area with extra
        // = 2 gives total = 100 * 690 * 1.3 = 89700. The total is rounded to two decimals like the
        // parts, so no floating-point tail shows.
        total =formatDouble1(acreage*(price*(1+0.15*extra)));
        // Labour gains one point per extra step while material loses one, so at most extra = 6
        // labour is 0.54 and material is 0.34. In the example, labour is 89700 * 0.50 = 44850.
        labour_fee=formatDouble1(total*(labour_perctent+0.01*extra));
        // Continuing the example: 89700 * 0.38 = 34086. Design is 7176 and qc is 3588, both
        // computed the same way.
        material_fee=formatDouble1(total*(material_perctent-0.01*extra));
        // Design and qc stay fixed shares of the total. Their rates add to 0.12, and labour plus
        // material always add to 0.88, so the parts sum to the whole before rounding.
        design_fee=formatDouble1(total*design_perctent);
        qc_fee=formatDouble1(total*qc_perctent);

    }

    private void refreshData(){

        // String concatenation shows the double as Java prints it, so 89700 appears as "89700.0".
        quotedPriceCard.setTotal(""+total);
        quotedPriceCard.setLabor(""+labour_fee);
        quotedPriceCard.setMaterial(""+material_fee);
        quotedPriceCard.setDesign(""+design_fee);
        quotedPriceCard.setQuality(""+qc_fee);
        // The card's new text shows only after the adapter is notified.
        materialListView.getAdapter().notifyDataSetChanged();
    }


    /**
     * 隐藏键盘
     */
    private void hideKeyBoard() {

        // peekDecorView can return null before the window has a decor view, and in that case
        // nothing is hidden.
        View view = getWindow().peekDecorView();

        if (view != null) {

            InputMethodManager inputmanger = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);

            inputmanger.hideSoftInputFromWindow(view.getWindowToken(), 0);

        }

    }

    public static double formatDouble1(double d) {
        // Rounds to two decimals by scaling: 1234.567 becomes 123456.7, which Math.round makes
        // 123457, and dividing by 100 gives 1234.57. The cast to double stops the long division
        // from dropping the cents.
        return (double)Math.round(d*100)/100;
    }

    @Override
    public void onClick(View v) {
        // The base class handles the click first, and then the two top-bar icons are routed here.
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

    public static boolean isMobileNO(String mobiles) {
        // This regex accepts 11 digits: a 1, then one of 3 to 9, then nine more digits.
        // matches requires the whole string to fit.
        String telRegex="[1][3-9]\\d{9}";
        // A null or empty string returns false before matches is called, so it cannot throw on
        // null.
        return TextUtils.isEmpty(mobiles) ? false : mobiles.matches(telRegex);
    }
}
