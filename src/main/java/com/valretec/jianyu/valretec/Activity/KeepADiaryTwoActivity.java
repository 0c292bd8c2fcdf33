/*
 * Creates or edits one diary entry. It takes prefilled values from the launching intent and shows
 * them in a single card, where the user picks photos, a shooting date and a decoration stage
 * through child activities and a date dialog. When OK is pressed, it checks the fields and splits
 * the images into remote URLs and local paths. Local files are compressed to external storage on a
 * worker thread, then a multipart upload runs on the UI thread. On success, the temporary copies
 * are deleted and RESULT_OK is returned.
 */
package com.valretec.jianyu.valretec.Activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Environment;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import com.alibaba.fastjson.JSON;
import com.valretec.jianyu.valretec.Application.App;
import com.valretec.jianyu.valretec.Application.Constant;
import com.valretec.jianyu.valretec.Beans.SelectionStepBean;
import com.valretec.jianyu.valretec.R;
import com.valretec.jianyu.valretec.Utils.FileOperation;
import com.valretec.jianyu.valretec.Utils.ImageDecoUtil;
import com.valretec.jianyu.valretec.okhttpUtils.IBaseResponse;
import com.valretec.jianyu.valretec.okhttpUtils.IBaseResponseCallBack;
import com.valretec.jianyu.valretec.okhttpUtils.MOKhttpUtils;
import com.valretec.jianyu.valretec.recyclerCard.basic.MaterialListView;
import com.valretec.jianyu.valretec.recyclerCard.basic.OnButtonPressListener;
import com.valretec.jianyu.valretec.recyclerCard.card.Card;
import com.valretec.jianyu.valretec.recyclerCard.card.Diary.KeepADiaryTwoCard;
import com.valretec.jianyu.valretec.recyclerCard.card.User.CustomerServiceImageShowCard;
import com.valretec.jianyu.valretec.widget.photopicker.PhotoPickerActivity;
import com.fourmob.datetimepicker.date.DatePickerDialog;
import com.zhy.http.okhttp.builder.PostFormBuilder;

import java.io.File;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import okhttp3.Call;

/**
 * 编辑日记
 */
public class KeepADiaryTwoActivity extends BaseActivity implements View.OnClickListener, DatePickerDialog.OnDateSetListener {

    private MaterialListView material_listview;//视图
    private KeepADiaryTwoCard keepADiaryTwoCard;//日记第2个界面的卡片

    private String progress; //装修阶段ID
    private String time;//拍摄时间
    private String title;//日记标题
    private String content;//日记内容
    private String id;
    private String detailed_id;

    /**
     * Holds remote URLs and local file paths in display order. The card gets this list in
     * initView, and the adapter is notified after every change to it.
     */
    ArrayList<String> img = new ArrayList<String>();

    /**
     * Request codes that tell apart the results handled in onActivityResult.
     */
    private static final int PICK_PHOTO = 1;
    private static final int STEP = 2;
    public static final int TO_VIEW = 3;

    /**
     * Stays null until the stage selector returns. The OK check allows null only when detailed_id
     * is set, that is, when an existing entry is being edited.
     */
    private SelectionStepBean selectionStepBean = null;
    private Button button_ok;//完成
    /**
     * Stays null until a getProgress call succeeds. The stage row checks it to decide whether to
     * fetch the list first.
     */
    private List<SelectionStepBean> selectionStepBeans;
    private DatePickerDialog datePickerDialog;// 时间选择器
    public static final String DATEPICKER_TAG = "datepicker";
    private String progress_id;
    private String progress_label;
    private ImageView leftimg;

    /**
     * Remote image URLs joined with commas. Only edit sends it, so the server knows which existing
     * images to keep.
     */
    private String oldImags = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentViewFor720_1280(R.layout.activity_keep_diary_two);


        // Kept as the empty default when the extra is absent, so img is never null later on.
        if (getIntent().getStringArrayListExtra("img") != null) {
            img = getIntent().getStringArrayListExtra("img");
        }

        id = getIntent().getStringExtra("id");

        title = getIntent().getStringExtra("title");
        // Drops the first and last characters, so "xabcx" becomes "abc".
        if (title != null)
            title = title.substring(1, title.length() - 1);

        content = getIntent().getStringExtra("content");
        time = getIntent().getStringExtra("time");

        progress_label = getIntent().getStringExtra("progress");

        detailed_id = getIntent().getStringExtra("detailed_id");

        progress_id = getIntent().getStringExtra("progress_id");

        initView();

        // Fetches the stage list quietly, with no dialog and no selector, so a later tap on the
        // stage row can open the selector at once.
        getProgress(false);
    }

    /**
     * 初始化视图
     */
    private void initView() {
        setTopTitle("编辑日记");
        material_listview = (MaterialListView) findViewById(R.id.material_listview);
        button_ok = (Button) findViewById(R.id.button_ok);
        leftimg = (ImageView) findViewById(R.id.leftimg);
        leftimg.setOnClickListener(this);
        button_ok.setOnClickListener(this);

        getTopBar().setVisibility(View.GONE);

        Calendar calendar = Calendar.getInstance();
        // The picker starts on today's date; its year range is set each time it is shown.
        datePickerDialog = DatePickerDialog.newInstance(KeepADiaryTwoActivity.this, calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH), false);


        keepADiaryTwoCard = new KeepADiaryTwoCard(this);

        keepADiaryTwoCard.setSelect(img);
        keepADiaryTwoCard.setTime(time);
        keepADiaryTwoCard.setName(progress_label);
        keepADiaryTwoCard.setTitle(title);
        keepADiaryTwoCard.setContent(content);
        keepADiaryTwoCard.setOnNormalButtonPressedListener(new OnButtonPressListener() {
            @Override
            public void onButtonPressedListener(View view, Card card) {

                if (card instanceof CustomerServiceImageShowCard) {
                    //第一个界面图片展示卡片的操作
                    Intent intent = new Intent(KeepADiaryTwoActivity.this, PhotoPickerActivity.class);
                    //需要选照片的最大数量
                    intent.putExtra("max_num", 6 - KeepADiaryTwoActivity.this.img.size());
                    intent.putExtra("select_mode", 1);//多选或只选单个
                    //是否显示拍摄照片
                    intent.putExtra("is_show_camera", true);
                    startActivityForResult(intent, PICK_PHOTO);
                }
                if (card instanceof KeepADiaryTwoCard) {

                    switch (view.getId()) {
                        case R.id.linearLayout_time:
                            // Limits selectable years to 2008 through the current year.
                            datePickerDialog.setYearRange(2008, Calendar.getInstance().get(Calendar.YEAR));
                            datePickerDialog.show(getSupportFragmentManager(), DATEPICKER_TAG);
                            break;
                        case R.id.linearLayout_step:
                            // If the earlier fetch has not finished or has failed, fetch again
                            // with a dialog; the callback opens the selector.
                            if (selectionStepBeans == null) {
                                getProgress(true);
                            } else {
                                Intent intent = new Intent(KeepADiaryTwoActivity.this, SelectionStepActivity.class);
                                intent.putExtra("step", selectionStepBean);
                                intent.putExtra("step_list", (Serializable) selectionStepBeans);
                                startActivityForResult(intent, STEP);
                            }

                            break;
                    }

                }
            }
        });

        material_listview.add(keepADiaryTwoCard);
    }

    /**
     * 获取装修阶段标签
     */
    private void getProgress(Boolean isNeedDialog) {
        setDialogMsg("获取日记装修阶段");

        Map<String, String> map = new HashMap<>();
        // isNeedDialog sets both whether a loading dialog shows and whether onResponse opens the
        // stage selector.
        MOKhttpUtils.getInstance().doGet(this, null, null, false, isNeedDialog, "http://api.homediary.example/do?g=api&m=member&a=get-progress", map, null, new IBaseResponseCallBack() {
            @Override
            public void onFail(IBaseResponse iBaseResponse) {
                App.showToast(iBaseResponse.getMsg());
            }

            @Override
            public void onError(Call call, Exception e, int i) {
                App.showToast("请求数据失败");
            }

            @Override
            public void onResponse(IBaseResponse iBaseResponse, int i) {
                // The response data is read as a JSON array of stage beans and cached for later
                // taps on the stage row.
                selectionStepBeans = JSON.parseArray(iBaseResponse.getData(), SelectionStepBean.class);
                if (isNeedDialog) {
                    Intent intent = new Intent(KeepADiaryTwoActivity.this, SelectionStepActivity.class);
                    intent.putExtra("step", selectionStepBean);
                    intent.putExtra("step_list", (Serializable) selectionStepBeans);
                    startActivityForResult(intent, STEP);
                }
            }
        });
    }

    /**
     * 提交日记
     */
    private void submit(String diary_id, String title, String content, String progress, String shooting_time, Map<String, String> map) {

        setDialogMsg("正在创建日记...");
        /**
         * 添加多张图参数设置
         */
        ArrayList<PostFormBuilder.FileInput> fileInputs = new ArrayList<>();
        // The counter only builds distinct form field names photo1..photoN, in the map's iteration
        // order.
        int i = 1;//返回参数是给参数起名用的 不是传参
        for (String key : map.keySet()) {
            // The path uses the same "lxj/diary/" folder that onClick passes to SaveImage, joined
            // to the external storage root.
            PostFormBuilder.FileInput fileInput = new PostFormBuilder.FileInput("photo" + i, key, new File(Environment.getExternalStorageDirectory() + "/lxj/diary/" + key));
            fileInputs.add(fileInput);
            i++;
        }

        Map<String, String> params = new HashMap<>();

        // Field names come from the Constant array by index, so the order of values must match
        // that array.
        params.put(Constant.HttpParameter.add_diary_detail[0], diary_id);
        params.put(Constant.HttpParameter.add_diary_detail[1], title);
        params.put(Constant.HttpParameter.add_diary_detail[2], content);
        params.put(Constant.HttpParameter.add_diary_detail[3], progress);
        params.put(Constant.HttpParameter.add_diary_detail[4], shooting_time);

        MOKhttpUtils.getInstance().upLoadFile(KeepADiaryTwoActivity.this, "http://api.homediary.example/do?g=api&m=member&a=add-diary-detail", params, fileInputs, new IBaseResponseCallBack() {
            @Override
            public void onFail(IBaseResponse iBaseResponse) {
                App.showToast(iBaseResponse.getMsg());
            }

            @Override
            public void onError(Call call, Exception e, int i) {
                App.showToast("编辑日记失败 请检查网络设置！");
            }

            @Override
            public void onResponse(IBaseResponse iBaseResponse, int i) {
                App.showToast("编辑日记详情成功！");

                // Removes the compressed temporary copies only after a successful upload; on
                // failure or error they stay on disk.
                for (String key : map.keySet()) {
                    File file = new File(Environment.getExternalStorageDirectory() + "/lxj/diary/" + key);
                    if (file.exists())
                        file.delete();
                }

                setResult(RESULT_OK);
                finish();
            }
        });
    }

    /**
     * 编辑日记
     */
    private void edit(String tnid, String title, String content, String progress_id, String shooting_time, String old_img, Map<String, String> map) {

        setDialogMsg("正在编辑日记...");
        /**
         * 添加多张图参数设置
         */
        ArrayList<PostFormBuilder.FileInput> fileInputs = new ArrayList<>();
        int i = 1;//返回参数是给参数起名用的 不是传参
        for (String key : map.keySet()) {
            PostFormBuilder.FileInput fileInput = new PostFormBuilder.FileInput("photo" + i, key, new File(Environment.getExternalStorageDirectory() + "/lxj/diary/" + key));
            fileInputs.add(fileInput);
            i++;
        }

        Map<String, String> params = new HashMap<>();

        params.put(Constant.HttpParameter.edit_diary_detail[0], tnid);
        params.put(Constant.HttpParameter.edit_diary_detail[1], title);
        params.put(Constant.HttpParameter.edit_diary_detail[2], content);
        params.put(Constant.HttpParameter.edit_diary_detail[3], progress_id);
        params.put(Constant.HttpParameter.edit_diary_detail[4], shooting_time);
        params.put(Constant.HttpParameter.edit_diary_detail[5], old_img);
        MOKhttpUtils.getInstance().upLoadFile(KeepADiaryTwoActivity.this, "http://api.homediary.example/do?g=api&m=member&a=edit-diary-detail", params, fileInputs, new IBaseResponseCallBack() {
            @Override
            public void onFail(IBaseResponse iBaseResponse) {
                App.showToast(iBaseResponse.getMsg());
            }

            @Override
            public void onError(Call call, Exception e, int i) {
                App.showToast("编辑日记失败 请检查网络设置！");
            }

            @Override
            public void onResponse(IBaseResponse iBaseResponse, int i) {
                App.showToast("编辑日记详情成功！");

                for (String key : map.keySet()) {
                    File file = new File(Environment.getExternalStorageDirectory() + "/lxj/diary/" + key);
                    if (file.exists())
                        file.delete();
                }

                setResult(RESULT_OK);
                finish();
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        if (requestCode == PICK_PHOTO && resultCode == RESULT_OK) {
            // The picked paths are appended to img, after any images already there.
            ArrayList<String> result = data.getStringArrayListExtra("picker_result");
            showResult(result);
        }

        if (requestCode == STEP && resultCode == RESULT_OK) {
            // The selector returns the chosen stage bean; only its name goes into the card, and
            // its id is read in onClick.
            selectionStepBean = (SelectionStepBean) data.getSerializableExtra("step");
            keepADiaryTwoCard.setName(selectionStepBean.getName());
            material_listview.getAdapter().notifyDataSetChanged();
        }
        if (requestCode == TO_VIEW && resultCode == RESULT_OK) {
            // The viewer sends back the full remaining list, so img is cleared and refilled rather
            // than appended to.
            img.clear();
            ArrayList<String> result = data.getStringArrayListExtra(ViewPagerImageShowActivity.IMGS);
            showResult(result);
        }
    }

    /**
     * Appends to the shared list and refreshes every card, so the image grid shows the new
     * contents.
     */
    private void showResult(ArrayList<String> result) {
        img.addAll(result);

        //刷新一波list界面的adapter
        material_listview.getAdapter().notifyDataSetChanged();
    }

    @Override
    public void onDateSet(DatePickerDialog datePickerDialog, int year, int monthOfYear, int dayOfMonth) {
        // monthOfYear counts from zero, so 0 becomes "1". Values are not zero-padded, so
        // single-digit months and days stay one digit.
        keepADiaryTwoCard.setTime(year + "-" + (monthOfYear + 1) + "-" + dayOfMonth);
        material_listview.getAdapter().notifyDataSetChanged();
    }

    @Override
    public void onClick(View v) {

        super.onClick(v);
        switch (v.getId()) {
            case R.id.leftimg:
                finish();
                break;
            case R.id.button_ok:
                // Submission needs content, title and time. A stage is required only when
                // creating, because editing can fall back to progress_id.
                if (TextUtils.isEmpty(keepADiaryTwoCard.getContent()) || TextUtils.isEmpty(keepADiaryTwoCard.getTitle()) || ((selectionStepBean == null) && (detailed_id == null)) || TextUtils.isEmpty(keepADiaryTwoCard.getTime())) {
                    App.showToast("请完整填写/选择信息。");
                } else {
                    id = getIntent().getStringExtra("id");
                    oldImags = "";
                    // Reads the latest values the user typed into the card rather than the ones
                    // from the intent.
                    content = keepADiaryTwoCard.getContent();
                    title = keepADiaryTwoCard.getTitle();
                    time = keepADiaryTwoCard.getTime();

                    // progress is set only when a new stage was chosen this session; edit
                    // otherwise uses progress_id.
                    if (selectionStepBean != null)
                        progress = selectionStepBean.getId() + "";

                    boolean isNeedCode = false;

                    // First pass: notes whether any image is local, and joins the remote URLs into
                    // oldImags for the path with no local images.
                    for (int i = 0; i < img.size(); i++) {
                        if (!img.get(i).startsWith("http://")) {
                            isNeedCode = true;

                        } else {
                            if (oldImags == "") {
                                oldImags = img.get(i);
                            } else {
                                oldImags += "," + img.get(i);
                            }

                        }
                    }

                    // With at least one local image, compression and saving run off the UI thread
                    // behind a loading dialog.
                    if (img.size() > 0 && isNeedCode) {
                        //提交之前先把本地图片压缩保存到sd卡，再上传
                        setDialogMsg("正在执行操作...");
                        showLoadingDialog();

                        new Thread(new Runnable() {
                            @Override
                            public void run() {

                                // Rebuilt from scratch, since the first pass already filled it.
                                oldImags = "";
                                FileOperation fileOperation = new FileOperation();
                                final Map<String, String> imgs = new ConcurrentHashMap<>();
                                for (int i = 0; i < img.size(); i++) {
                                    if (!img.get(i).startsWith("http://")) {
                                        // Each local path gets a generated file name plus its list
                                        // index and ".jpg". The index keeps keys distinct even
                                        // when the generated name repeats.
                                        imgs.put(ImageDecoUtil.createFileName() + i + ".jpg", img.get(i));
                                    } else {
                                        if (oldImags == "") {
                                            oldImags = img.get(i);
                                        } else {
                                            oldImags += "," + img.get(i);
                                        }
                                    }
                                }

                                // One success flag per local image, filled in keySet order while
                                // each image is compressed and saved.
                                final boolean[] flg = new boolean[imgs.size()];
                                int position = 0;
                                for (String key : imgs.keySet()) {
                                    flg[position] = fileOperation.SaveImage(key, ImageDecoUtil.getimage(imgs.get(key)), "lxj/diary/");
                                    position++;
                                }


                                // Any failed save stops the whole operation: a toast shows, the
                                // dialog is dismissed and nothing is uploaded.
                                for (int i = 0; i < flg.length; i++) {
                                    if (!flg[i]) {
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

                                // The upload starts from the UI thread, because submit and edit
                                // show dialogs and finish the activity.
                                runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        if (detailed_id == null) {
                                            submit(id, title, content, progress, time, imgs);
                                        } else {
                                            // With detailed_id set, the existing detail is edited.
                                            // The stage falls back to progress_id from the intent
                                            // when none was picked.
                                            edit(detailed_id, title, content, selectionStepBean == null ? progress_id : progress, time, oldImags, imgs);

                                        }

                                    }
                                });

                            }
                        }).start();

                    } else {
                        // With no local images, the upload is sent with an empty file map;
                        // oldImags comes from the first pass.
                        if (detailed_id == null) {
                            submit(id, title, content, progress, time, new HashMap<String, String>());
                        } else {
                            edit(detailed_id, title, content, selectionStepBean == null ? progress_id : progress, time, oldImags, new HashMap<String, String>());
                        }
                    }
                }
                break;
        }

    }
}
