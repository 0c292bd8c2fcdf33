/*
 * Lets the user file an after-sales request made of a problem description and up to five photos,
 * all entered on one card in a list. The photo paths live in the shared img list, which the card
 * is given and the photo picker result fills. On send, a background thread compresses and saves
 * each photo under lxj/sh/ in external storage. It then hands the saved file names to submit,
 * which uploads them with the order id and the text as one multipart form.
 */
package com.valretec.jianyu.valretec.Activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Environment;
import android.view.View;

import com.valretec.jianyu.valretec.Application.App;
import com.valretec.jianyu.valretec.Application.Constant;
import com.valretec.jianyu.valretec.R;
import com.valretec.jianyu.valretec.Utils.FileOperation;
import com.valretec.jianyu.valretec.Utils.ImageDecoUtil;
import com.valretec.jianyu.valretec.okhttpUtils.IBaseResponse;
import com.valretec.jianyu.valretec.okhttpUtils.IBaseResponseCallBack;
import com.valretec.jianyu.valretec.okhttpUtils.MOKhttpUtils;
import com.valretec.jianyu.valretec.recyclerCard.basic.MaterialListView;
import com.valretec.jianyu.valretec.recyclerCard.basic.OnButtonPressListener;
import com.valretec.jianyu.valretec.recyclerCard.card.Card;
import com.valretec.jianyu.valretec.recyclerCard.card.User.CustomerServiceCard;
import com.valretec.jianyu.valretec.recyclerCard.card.User.CustomerServiceImageShowCard;
import com.valretec.jianyu.valretec.widget.photopicker.PhotoPickerActivity;
import com.zhy.http.okhttp.builder.PostFormBuilder;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import okhttp3.Call;

/**
 * 功能描述：申请售后
 */
public class CustomerServiceActivity extends BaseActivity implements View.OnClickListener{
    private MaterialListView material_listview;
    /**
     * Request code for the photo picker; onActivityResult only handles results that carry this
     * code.
     */
    private static final int PICK_PHOTO = 1;
    /**
     * Paths of the chosen photos, newest batch first; the card holds this same list instance.
     */
    ArrayList<String> img = new ArrayList<String>();
    /**
     * Order id taken from the launching intent's "id" extra and sent as the first form parameter.
     */
    private String id;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentViewFor720_1280(R.layout.template_materiallistview_layout);
        initView();
        // Read after initView; this is fine because id is only used once the send button is
        // pressed.
        id = getIntent().getStringExtra("id");
    }


    private void initView() {
        setTopTitle("申请售后");
        material_listview = (MaterialListView)findViewById(R.id.material_listview);
        setRightImg(View.VISIBLE, R.mipmap.service);
        CustomerServiceCard customerServiceCard = new CustomerServiceCard(CustomerServiceActivity.this);
        // Passing the list itself, not a copy, lets showResult add paths that the card shows after
        // the adapter refresh.
        customerServiceCard.setSelect(img);
        customerServiceCard.setOnNormalButtonPressedListener(new OnButtonPressListener() {
            @Override
            public void onButtonPressedListener(View v, Card card) {
                if (card instanceof CustomerServiceImageShowCard) {
                    //跳转相册选择
                    Intent intentPickImg = new Intent(CustomerServiceActivity.this, PhotoPickerActivity.class);
                    // Caps the picker at the photos still allowed, e.g. 2 already chosen gives
                    // max_num 3, so the total stays at five.
                    intentPickImg.putExtra("max_num", 5 - img.size());
                    intentPickImg.putExtra("select_mode", 1);
                    intentPickImg.putExtra("is_show_camera", true);
                    startActivityForResult(intentPickImg, PICK_PHOTO);
                } else {
                    switch (v.getId()) {
                        case R.id.button_sent:
                            //发送
                            if(((CustomerServiceCard) card).getContent()!=null&&!((CustomerServiceCard) card).getContent().equals("")){
                                showLoadingDialog();
                                if (img.size() > 0) setDialogMsg("正在执行操作...");
                                // Decoding and saving images is file work, so it runs off the UI
                                // thread; submit is also started from this thread.
                                new Thread(new Runnable() {
                                    @Override
                                    public void run() {
                                        if (img.size() > 0) {
                                            FileOperation fileOperation = new FileOperation();
                                            Map<String, String> imgs = new ConcurrentHashMap<String,String>();
                                            for (int i = 0; i < img.size(); i++){
                                                // Each key is the saved file name; the index suffix
                                                // keeps keys apart even if createFileName gives the
                                                // same text twice in the loop.
                                                imgs.put(ImageDecoUtil.createFileName() + i + ".jpg", img.get(i));
                                            }
                                            // One success flag per saved file, filled in keySet
                                            // order, which for this map need not match the order
                                            // of img.
                                            boolean flg[] = new boolean[imgs.size()];
                                            int i =0;
                                            for (String key : imgs.keySet()) {
                                                flg[i] = fileOperation.SaveImage(key, ImageDecoUtil.getimage(imgs.get(key)), "lxj/sh/");
                                                i++;
                                            }
                                            // If any save failed, a toast is shown on the UI
                                            // thread and run returns, so nothing is uploaded.
                                            for (i = 0; i < flg.length; i ++){
                                                if (!flg[i]){
                                                    runOnUiThread(new Runnable() {
                                                        @Override
                                                        public void run() {
                                                            App.showToast("上传图片失败，请检查sd卡状态后重新上传。");
                                                            dismissDialog();
                                                        }
                                                    });
                                                    return;
                                                }
                                            }
                                            submit(id,((CustomerServiceCard) card).getContent(),imgs);
                                        }else {
                                            // With no photos, an empty map makes submit send a
                                            // form with no file parts.
                                            submit(id,((CustomerServiceCard) card).getContent(),new HashMap<String, String>());
                                        }

                                    }
                                }).start();
                            }else {
                                App.showToast("请输入问题描述");
                            }
                            break;
                    }
                }


            }
        });
        material_listview.add(customerServiceCard);
    }

    /**
     * Builds the multipart request from the files saved by the thread; the path here must match
     * the "lxj/sh/" folder passed to SaveImage.
     */
    private void submit(String id, String content, Map<String, String> imgs) {
        ArrayList<PostFormBuilder.FileInput> fileInputs = new ArrayList<PostFormBuilder.FileInput>();
        int i = 1;
        for (String key : imgs.keySet() ){
            // Parts are named photo1, photo2 and so on, in the map's key order.
            PostFormBuilder.FileInput fileInput = new PostFormBuilder.FileInput("photo" + i, key, new File(Environment.getExternalStorageDirectory() + "/lxj/sh/" + key));
            fileInputs.add(fileInput);
            i++;
        }
        Map<String,String> params = new HashMap<String, String>();
        // The first two names in require_service_parameter carry the order id and the description.
        params.put(Constant.HttpParameter.require_service_parameter[0],id);
        params.put(Constant.HttpParameter.require_service_parameter[1], content);
        MOKhttpUtils.getInstance().upLoadFile(CustomerServiceActivity.this, "http://wx.service.example/do?g=api&m=member&a=require-service",
                params, fileInputs, new IBaseResponseCallBack() {
                    @Override
                    public void onFail(IBaseResponse iBaseResponse) {
                        // A failed result from the server shows the message it returned.
                        App.showToast(iBaseResponse.getMsg());
                    }

                    @Override
                    public void onError(Call call, Exception e, int id) {
                        App.showToast("申请售后失败 请检查网络设置！");
                    }

                    @Override
                    public void onResponse(IBaseResponse response, int id) {
                        App.showToast("申请售后成功！");
                    }
                });
    }

    @Override
    public void doClickRightImg() {
        // The service icon in the top bar opens a chat with customer service.
        super.doClickRightImg();
        //客服
        selectChat();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled picker or any other request code is ignored, so img stays as it was.
        if (requestCode == PICK_PHOTO && resultCode == RESULT_OK){
            ArrayList<String> result = data.getStringArrayListExtra("picker_result");
            showResult(result);
        }
    }

    private void showResult(ArrayList<String> result){
        // Each path goes to the front of the list, so a batch comes out reversed, e.g. [a] plus
        // result [b, c] gives [c, b, a].
        for (int i = 0; i < result.size(); i++) {
            img.add(0,result.get(i));
        }
        // Redraws the list so the card shows the new photos from the shared img list.
        material_listview.getAdapter().notifyDataSetChanged();
    }

}
