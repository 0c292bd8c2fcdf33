/*
 * Shows one product's details. It reads the product id from the launching intent, fetches the
 * product with a GET request and fills a card list in a fixed order: image banner, detail card,
 * web description and, when there are any, related products. The detail card's like button sends a
 * second request. On success that request changes the shared bean in place, refreshes that row and
 * posts the new like count on the EventBus.
 */
package com.valretec.jianyu.valretec.Activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.alibaba.fastjson.JSON;
import com.valretec.jianyu.valretec.Application.App;
import com.valretec.jianyu.valretec.Application.Constant;
import com.valretec.jianyu.valretec.Beans.ADInfo;
import com.valretec.jianyu.valretec.Beans.BuildingDetailsBean;
import com.valretec.jianyu.valretec.Beans.LoveProductBean;
import com.valretec.jianyu.valretec.R;
import com.valretec.jianyu.valretec.okhttpUtils.IBaseResponse;
import com.valretec.jianyu.valretec.okhttpUtils.IBaseResponseCallBack;
import com.valretec.jianyu.valretec.okhttpUtils.MOKhttpUtils;
import com.valretec.jianyu.valretec.recyclerCard.basic.MaterialListView;
import com.valretec.jianyu.valretec.recyclerCard.basic.OnButtonPressListener;
import com.valretec.jianyu.valretec.recyclerCard.card.Card;
import com.valretec.jianyu.valretec.recyclerCard.card.Selection.ProductBannerCard;
import com.valretec.jianyu.valretec.recyclerCard.card.Selection.ProductDetailedCard;
import com.valretec.jianyu.valretec.recyclerCard.card.Selection.ProductRecommendCard;
import com.valretec.jianyu.valretec.recyclerCard.card.Selection.ProductWebCard;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;

import org.greenrobot.eventbus.EventBus;

public class SelectionDetailsActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Holds the product cards. Their add order sets the adapter positions that like() refreshes by
     * index.
     */
    private MaterialListView materialListView;

    /**
     * Product id taken from the "id" intent extra and sent as the request parameter in getData.
     */
    private String id;

    /**
     * Intent extra key for a boolean flag that callers can set when launching this screen.
     */
    public static final String FINISH = "finish";

    /**
     * Read from the FINISH extra and false when the extra is absent; only exposed through
     * getIsNeedFinish.
     */
    private boolean isNeedFinish;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentViewFor720_1280(R.layout.template_materiallistview_layout);
        initView();
    }

    private void initView() {
        setTopTitle("建材详情");
        materialListView = (MaterialListView) findViewById(R.id.material_listview);
        materialListView.setIsNeedAdapterAnim(false);
        materialListView.setItemAnimator(null);
        materialListView.setBackgroundColor(getResources().getColor(R.color.white));
        // Read before getData is called, so the request carries the product id from the launching
        // intent.
        id = getIntent().getStringExtra("id");
        isNeedFinish=getIntent().getBooleanExtra(FINISH,false);
        getData(id);
        // Shows the service icon, whose clicks go to doClickRightImg below.
        setRightImg(View.VISIBLE, R.mipmap.service);
    }

    /**
     * 联系客服
     */
    @Override
    public void doClickRightImg() {
        super.doClickRightImg();
        selectChat();
    }

    /**
     * 获取商品详情数据
     *
     * @param custom_store_id
     */
    private void getData(String custom_store_id) {
        Map<String, String> map = new HashMap<>();
        // The id is sent under the first key of product_detailed_parameter, which is the request's
        // only parameter.
        map.put(Constant.HttpParameter.product_detailed_parameter[0], custom_store_id);
        // A failure shows the server's message, an error shows a generic toast, and only a
        // successful response builds any cards, so on failure the list stays empty.
        MOKhttpUtils.getInstance().doGet(this, null, materialListView, false, "http://api.example/do?g=api&m=product&a=product-show", map, null, new IBaseResponseCallBack() {
            @Override
            public void onFail(IBaseResponse iBaseResponse) {
                App.showToast(iBaseResponse.getMsg());
            }

            @Override
            public void onError(Call call, Exception e, int id) {
                App.showToast("请求数据失败");
            }

            @Override
            public void onResponse(IBaseResponse response, int id) {
                // The parsed bean is captured as final, so the banner and like listeners read the
                // same object that like() later changes.
                final BuildingDetailsBean buildingDetailsBean = JSON.parseObject(response.getData(), BuildingDetailsBean.class);
                final ProductDetailedCard productDetailedCard = new ProductDetailedCard(SelectionDetailsActivity.this);
                productDetailedCard.setBuildingDetailsBean(buildingDetailsBean);
                productDetailedCard.setOnNormalButtonPressedListener(new OnButtonPressListener() {
                    @Override
                    public void onButtonPressedListener(View v, Card card) {
                        switch (v.getId()) {
                            // A logged-out user is sent to login. Otherwise the like request goes
                            // out only while is_agress is 0, and like() sets it to 1 on success,
                            // so repeated taps after a success send nothing.
                            case R.id.imageView_like:
                                if (!isLogin()) {
                                    toLogin();
                                } else {
                                    if (buildingDetailsBean.getIs_agress()==0) {
                                        like("4",buildingDetailsBean.getId(),productDetailedCard);
                                    }
                                }
                                break;
                        }
                    }
                });

                // The banner gets width 750 and height 470 before it is added to the list.
                ProductBannerCard productBannerCard = new ProductBannerCard(SelectionDetailsActivity.this);
                productBannerCard.setHeight(470);
                productBannerCard.setWidth(750);
                productBannerCard.setOnNormalButtonPressedListener(new OnButtonPressListener() {
                    @Override
                    public void onButtonPressedListener(View v, Card card) {
                        Intent intent = new Intent(SelectionDetailsActivity.this, ViewPagerImageShowActivity.class);
                        ArrayList<String> imgs = new ArrayList<String>();
                        // The album is copied into an ArrayList so it can travel as an intent
                        // extra together with the position of the tapped card.
                        imgs.addAll(buildingDetailsBean.getAlbum());
                        intent.putExtra(ViewPagerImageShowActivity.IMGS, imgs);
                        intent.putExtra(ViewPagerImageShowActivity.POSITION, ((ProductBannerCard) card).getPosition());
                        startActivity(intent);
                        // Passing 0 for both animations opens the image viewer with no transition
                        // animation.
                        overridePendingTransition(0, 0);
                    }
                });
                List<ADInfo> adInfos = new ArrayList<>();
                for (int i = 0; i < buildingDetailsBean.getAlbum().size(); i++) {
                    // Makes one banner item per album image and fills only the image argument, so
                    // three album entries give three banner items.
                    ADInfo adInfo = new ADInfo("", 0, buildingDetailsBean.getAlbum().get(i), "", "");
                    adInfos.add(adInfo);
                }
                productBannerCard.setADList(adInfos);
                // The banner goes in first at position 0 and the detail card second at position 1.
                // like() refreshes position 1 and depends on this order.
                materialListView.add(productBannerCard);
                materialListView.add(productDetailedCard);
                ProductWebCard productWebCard = new ProductWebCard(SelectionDetailsActivity.this);
                productWebCard.setData(buildingDetailsBean.getApi_display());
                productWebCard.setTitle(buildingDetailsBean.getTitle());
                materialListView.add(productWebCard);
                // The related-products card is added only when cat_product has at least one entry,
                // so it can only ever be the fourth row.
                if (buildingDetailsBean.getCat_product().size() > 0) {
                    ProductRecommendCard productRecommendCard = new ProductRecommendCard(SelectionDetailsActivity.this);
                    productRecommendCard.setCatProductBeans(buildingDetailsBean.getCat_product());
                    materialListView.add(productRecommendCard);
                }
            }
        });
    }
    /**
     * 关注商品
     *  @param type
     * @param _id
     */
    private void like(String type, final String _id,final Card card) {
        Map<String, String> map = new HashMap<>();
        map.put(Constant.HttpParameter.agrees_thing_parameter[0], _id);
        map.put(Constant.HttpParameter.agrees_thing_parameter[1], type);
        MOKhttpUtils.getInstance().doGet(SelectionDetailsActivity.this, null, null, false, "http://api.example/do?g=api&m=member&a=set-love", map, null, new IBaseResponseCallBack() {
            @Override
            public void onFail(IBaseResponse iBaseResponse) {
                App.showToast(iBaseResponse.getMsg());
            }

            @Override
            public void onError(Call call, Exception e, int id) {
                App.showToast("请求数据失败");
            }

            @Override
            public void onResponse(IBaseResponse response, int id) {
                ((ProductDetailedCard)card).getBuildingDetailsBean().setIs_agress(1);
                ((ProductDetailedCard)card).getBuildingDetailsBean().setLove(((ProductDetailedCard)card).getBuildingDetailsBean().getLove()+1);
                // The bean was already changed in place, so rebinding position 1, the detail card,
                // shows is_agress as 1 and the like count one higher, for example 12 becoming 13.
                materialListView.getAdapter().notifyItemChanged(1);
                // Posts the product id, the new count as a string and 1, so that subscribers
                // elsewhere can update their copy of this product.
                EventBus.getDefault().post(new LoveProductBean(_id,((ProductDetailedCard)card).getBuildingDetailsBean().getLove()+"",1));
            }
        });
    }

    /**
     * Returns the flag read from the FINISH extra in initView.
     */
    public boolean getIsNeedFinish(){
        return isNeedFinish;
    }
}
