/*
 * Shows and edits the logged-in user's profile in one list view, which swaps between the summary
 * PersonalDataCard and a single edit card. One shared listener handles the summary rows and the
 * edit cards' OK button. The rows open the photo picker, an edit card or the region picker; the OK
 * button checks the input and calls edit(). edit() sends the changed fields and, on success,
 * copies them into the cached UserBean and switches back to the summary. For a new avatar, the
 * picked image is compressed and saved on a background thread, then uploaded from the main thread.
 * While an edit card is shown, back and the left top-bar image return to the summary instead of
 * leaving the screen.
 */
package com.valretec.jianyu.valretec.Activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Environment;
import android.text.TextUtils;
import android.view.View;

import com.valretec.jianyu.valretec.Application.App;
import com.valretec.jianyu.valretec.Application.Constant;
import com.valretec.jianyu.valretec.Beans.UserBean;
import com.valretec.jianyu.valretec.R;
import com.valretec.jianyu.valretec.Utils.FileOperation;
import com.valretec.jianyu.valretec.Utils.ImageDecoUtil;
import com.valretec.jianyu.valretec.okhttpUtils.IBaseResponse;
import com.valretec.jianyu.valretec.okhttpUtils.IBaseResponseCallBack;
import com.valretec.jianyu.valretec.okhttpUtils.MOKhttpUtils;
import com.valretec.jianyu.valretec.recyclerCard.basic.MaterialListAdapter;
import com.valretec.jianyu.valretec.recyclerCard.basic.MaterialListView;
import com.valretec.jianyu.valretec.recyclerCard.basic.OnButtonPressListener;
import com.valretec.jianyu.valretec.recyclerCard.card.Card;
import com.valretec.jianyu.valretec.recyclerCard.card.ExtendedCard;
import com.valretec.jianyu.valretec.recyclerCard.card.PersonalData.ChangeAreaCard;
import com.valretec.jianyu.valretec.recyclerCard.card.PersonalData.ChangeNameCard;
import com.valretec.jianyu.valretec.recyclerCard.card.PersonalData.ChangeSexCard;
import com.valretec.jianyu.valretec.recyclerCard.card.PersonalData.PersonalDataCard;
import com.valretec.jianyu.valretec.widget.photopicker.PhotoPickerActivity;
import com.zhy.http.okhttp.builder.PostFormBuilder;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import okhttp3.Call;

/**
 * 个人资料：头像、昵称、性别、地区、详细地址，每次修改后更新缓存的 UserBean
 */
public class PersonalDataActivity extends BaseActivity implements View.OnClickListener {

    private static final int PICK_PHOTO = 1;
    private MaterialListView material_listview;
    private PersonalDataCard personalDataCard;
    /**
     * A single listener serves every card; showCard attaches it to each new edit card, and "card"
     * tells it which edit card pressed OK.
     */
    private OnButtonPressListener listener;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentViewFor720_1280(R.layout.activity_personal_data);
        setRightImg(View.VISIBLE, R.mipmap.service);
        material_listview = (MaterialListView) findViewById(R.id.material_listview);
        listener = new OnButtonPressListener() {
            @Override
            public void onButtonPressedListener(View view, Card card) {
                switch (view.getId()) {
                    case R.id.linearLayout_logo:
                        Intent intent = new Intent(PersonalDataActivity.this, PhotoPickerActivity.class);
                        // The picker allows one image in single-select mode, with the camera
                        // option shown.
                        intent.putExtra("max_num", 1);
                        intent.putExtra("select_mode", 0);//单选
                        intent.putExtra("is_show_camera", true);
                        startActivityForResult(intent, PICK_PHOTO);
                        break;
                    case R.id.linearLayout_name:
                        showCard(new ChangeNameCard(PersonalDataActivity.this), "修改昵称");
                        break;
                    case R.id.linearLayout_sex:
                        showCard(new ChangeSexCard(PersonalDataActivity.this), "修改性别");
                        break;
                    case R.id.linearLayout_city:
                        // A region change uses no edit card and is submitted as soon as a district
                        // is picked.
                        LoginActivity.selectRegion(PersonalDataActivity.this, new LoginActivity.RegionListener() {
                            @Override
                            public void onRegion(String province, String city, String district) {
                                Map<String, String> map = new HashMap<>();
                                map.put(Constant.HttpParameter.change_area_parameter[0], province);
                                map.put(Constant.HttpParameter.change_area_parameter[1], city);
                                map.put(Constant.HttpParameter.change_area_parameter[2], district);
                                edit(Constant.HttpInterface.change_Area, map);
                            }
                        });
                        break;
                    case R.id.linearLayout_details:
                        showCard(new ChangeAreaCard(PersonalDataActivity.this), "修改详细地址");
                        break;
                    case R.id.button_ok:
                        Map<String, String> map = new HashMap<>();
                        // OK is handled by the edit card's type; each break on empty input leaves
                        // the switch before any request is sent.
                        if (card instanceof ChangeNameCard) {
                            if (TextUtils.isEmpty(((ChangeNameCard) card).getName())) {
                                App.showToast("请输入昵称。");
                                break;
                            }
                            map.put(Constant.HttpParameter.change_name_parameter[0], ((ChangeNameCard) card).getName());
                            edit(Constant.HttpInterface.change_name, map);
                        } else if (card instanceof ChangeSexCard) {
                            if (((ChangeSexCard) card).getSex() == null) {
                                App.showToast("请选择性别。");
                                break;
                            }
                            map.put(Constant.HttpParameter.change_sex_parameter[0], ((ChangeSexCard) card).getSex());
                            edit(Constant.HttpInterface.change_sex, map);
                        } else if (card instanceof ChangeAreaCard) {
                            if (TextUtils.isEmpty(((ChangeAreaCard) card).getArea())) {
                                App.showToast("请输入详细地址。");
                                break;
                            }
                            map.put(Constant.HttpParameter.change_address_parameter[0], ((ChangeAreaCard) card).getArea());
                            edit(Constant.HttpInterface.change_address, map);
                        }
                        break;
                }
            }
        };
        personalDataCard = new PersonalDataCard(this);
        personalDataCard.setOnNormalButtonPressedListener(listener);
        showCard(personalDataCard, "个人资料");
    }

    /**
     * Sets the title, attaches the shared listener to a new edit card (the summary card got it in
     * onCreate), and replaces the list with that one card, which isEditing() reads at index 0.
     */
    private void showCard(ExtendedCard card, String title) {
        setTopTitle(title);
        if (card != personalDataCard) {
            card.setOnNormalButtonPressedListener(listener);
        }
        material_listview.clear();
        material_listview.add(card);
    }

    /**
     * 修改成功后把提交的字段写回缓存的用户信息
     */
    private void edit(String url, final Map<String, String> map) {
        // url is a relative path added to ROOT_URL_VALUE; map is final so the callback can copy
        // the submitted values into the cache.
        MOKhttpUtils.getInstance().doGet(this, null, null, false, Constant.SystemContext.ROOT_URL_VALUE + url, map, null, new IBaseResponseCallBack() {
            @Override
            public void onFail(IBaseResponse iBaseResponse) {
                App.showToast(iBaseResponse.getMsg());
            }

            @Override
            public void onError(Call call, Exception e, int id) {
                App.showToast("修改失败，请检查网络状况。");
            }

            @Override
            public void onResponse(IBaseResponse response, int id) {
                UserBean userBean = App.getInstance().getUserBean();
                UserBean.MemberInfoBean info = userBean.getMember_info();
                // Fields are written back only for the literal keys "nickname", "sex", "province"
                // and "address", so a parameter array using other names would change the server
                // but leave the cache unchanged.
                if (map.containsKey("nickname")) info.setNickname(map.get("nickname"));
                if (map.containsKey("sex")) {
                    info.setSex(map.get("sex"));
                    // "1" gives the label 男 and any other value gives 女.
                    info.setZl_sex_label("1".equals(map.get("sex")) ? "男" : "女");
                }
                if (map.containsKey("province")) {
                    info.setProvince(map.get("province"));
                    // When "province" is present, city and district come from the same map, as the
                    // region callback always puts all three.
                    info.setCity(map.get("city"));
                    info.setDistrict(map.get("district"));
                }
                if (map.containsKey("address")) info.setAddress(map.get("address"));
                // The changed bean is stored back in App before returning to the summary.
                App.getInstance().setUserBean(userBean);
                App.showToast("修改成功！");
                showCard(personalDataCard, "个人资料");
            }
        });
    }

    /**
     * 压缩选中的图片后上传头像
     */
    private void upLoadHeadImg(final String path) {
        // The loading dialog covers compression and saving and is dismissed before the upload
        // starts.
        showLoadingDialog();
        new Thread(new Runnable() {
            @Override
            public void run() {
                // The same generated name is used both for the saved file and as the upload file
                // name.
                final String key = ImageDecoUtil.createFileName() + ".jpg";
                // Decoding, compressing and writing run off the main thread; flg is false when the
                // save fails and no upload is attempted.
                final boolean flg = new FileOperation().SaveImage(key, ImageDecoUtil.getimage(path), Constant.SystemContext.LogoPath);
                // Dialog, toasts and the upload call run back on the main thread.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        dismissDialog();
                        if (!flg) {
                            App.showToast("上传图片失败，请检查sd卡状态后重新上传。");
                            return;
                        }
                        // The path is built from the same LogoPath and key that were passed to
                        // SaveImage.
                        final File file = new File(Environment.getExternalStorageDirectory() + "/" + Constant.SystemContext.LogoPath + key);
                        ArrayList<PostFormBuilder.FileInput> files = new ArrayList<>();
                        files.add(new PostFormBuilder.FileInput(Constant.HttpParameter.change_headimg_parameter[0], key, file));
                        MOKhttpUtils.getInstance().upLoadFile(PersonalDataActivity.this, Constant.SystemContext.ROOT_URL_VALUE + Constant.HttpInterface.change_headimg,
                                new HashMap<String, String>(), files, new IBaseResponseCallBack() {
                                    @Override
                                    public void onFail(IBaseResponse iBaseResponse) {
                                        App.showToast(iBaseResponse.getMsg());
                                    }

                                    @Override
                                    public void onError(Call call, Exception e, int id) {
                                        App.showToast("上传头像失败，请检查网络设置！");
                                    }

                                    @Override
                                    public void onResponse(IBaseResponse response, int id) {
                                        //返回新头像地址
                                        UserBean userBean = App.getInstance().getUserBean();
                                        userBean.getMember_info().setHeadimg(TextUtils.isEmpty(response.getData()) ? "file://" + file.getPath() : response.getData());
                                        App.getInstance().setUserBean(userBean);
                                        App.showToast("修改成功！");
                                        // The list is refreshed so that the summary card shows the
                                        // new avatar.
                                        material_listview.getAdapter().notifyDataSetChanged();
                                    }
                                });
                    }
                });
            }
        }).start();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == PICK_PHOTO && resultCode == RESULT_OK) {
            // Only the first path is used, in line with max_num 1.
            ArrayList<String> result = data.getStringArrayListExtra("picker_result");
            if (result != null && result.size() > 0) {
                upLoadHeadImg(result.get(0));
            }
        }
    }

    /**
     * 修改页时返回资料页
     */
    private boolean isEditing() {
        // showCard always leaves exactly one card, so index 0 tells whether an edit card is
        // showing.
        return ((MaterialListAdapter) material_listview.getAdapter()).getCard(0) != personalDataCard;
    }

    @Override
    public void doClickLeftImg() {
        // While editing, the left top-bar image returns to the summary instead of leaving the
        // screen.
        if (isEditing()) {
            showCard(personalDataCard, "个人资料");
        } else {
            super.doClickLeftImg();
        }
    }

    @Override
    public void onBackPressed() {
        // The back key follows the same rule as the left top-bar image.
        if (isEditing()) {
            showCard(personalDataCard, "个人资料");
        } else {
            super.onBackPressed();
        }
    }

    @Override
    public void doClickRightImg() {
        super.doClickRightImg();
        selectChat();
    }
}
