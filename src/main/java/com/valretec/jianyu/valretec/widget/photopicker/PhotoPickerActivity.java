/*
 * Lets the user pick photos from the device image store in a grid, optionally with a camera tile
 * in front. onCreate reads the extras and fills photos once from MediaStore. A tap then either
 * takes a photo, picks one path and finishes in single mode, or toggles the path in selected in
 * multi mode, up to maxNum. done returns selected with RESULT_OK. A camera photo is added to
 * selected and returned at once. The adapter shifts indexes by one when the camera tile is shown.
 */
package com.valretec.jianyu.valretec.widget.photopicker;

import android.content.Intent;
import android.database.Cursor;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.valretec.jianyu.valretec.Activity.BaseActivity;
import com.valretec.jianyu.valretec.Application.App;
import com.valretec.jianyu.valretec.R;
import com.valretec.jianyu.valretec.Utils.ImageDecoUtil;
import com.valretec.jianyu.valretec.Utils.ImageUtil;

import java.io.File;
import java.util.ArrayList;

/**
 * 相册选图：extras "max_num"、"select_mode"（1 多选，0 单选）、"is_show_camera"，
 * 返回 "picker_result" 图片路径列表
 */
public class PhotoPickerActivity extends BaseActivity implements View.OnClickListener {

    private static final String EXTRA_MAX_NUM = "max_num";
    private static final String EXTRA_SELECT_MODE = "select_mode";
    private static final String EXTRA_SHOW_CAMERA = "is_show_camera";
    private static final String KEY_RESULT = "picker_result";
    private static final int MODE_MULTI = 1;
    /**
     * Request code of the camera intent, matched in onActivityResult.
     */
    private static final int TAKE_PHOTO = 1;

    private int maxNum;
    private boolean multi;
    private boolean showCamera;
    private ArrayList<String> photos = new ArrayList<>();
    /**
     * Keeps picking order: a thumbnail's badge is its index here plus one, and the result list
     * comes out in this order.
     */
    private ArrayList<String> selected = new ArrayList<>();
    private File cameraFile;
    private PhotoAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentViewFor720_1280(R.layout.activity_photo_picker);
        // Defaults when extras are absent: 9 images, multi mode, no camera tile.
        maxNum = getIntent().getIntExtra(EXTRA_MAX_NUM, 9);
        // Any select_mode other than 1 means single mode.
        multi = getIntent().getIntExtra(EXTRA_SELECT_MODE, MODE_MULTI) == MODE_MULTI;
        showCamera = getIntent().getBooleanExtra(EXTRA_SHOW_CAMERA, false);
        setTopTitle("选择图片");
        if (multi) {
            // The right-hand done text shows only in multi mode, because single mode finishes on
            // the first tap.
            showDone();
        }
        // Filled before the adapter is created, so the adapter's first count already includes
        // every photo; the list is not reloaded later.
        loadPhotos();
        GridView gridView = (GridView) findViewById(R.id.gridView);
        adapter = new PhotoAdapter();
        gridView.setAdapter(adapter);
        gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // With the camera tile on, grid position 0 is that tile, and getItem would return
                // null for it.
                if (showCamera && position == 0) {
                    takePhoto();
                    return;
                }
                String path = (String) adapter.getItem(position);
                if (!multi) {
                    // Single mode returns at once with just this tap's path, since every other add
                    // to selected also finishes the screen.
                    selected.add(path);
                    done();
                    return;
                } else if (selected.contains(path)) {
                    selected.remove(path);
                } else if (selected.size() >= maxNum) {
                    App.showToast("最多选择" + maxNum + "张图片");
                } else {
                    selected.add(path);
                }
                // Refreshes the count in the done text and redraws the grid so badges match the
                // new order.
                showDone();
                adapter.notifyDataSetChanged();
            }
        });
    }

    /**
     * 设备存储里的图片，新的在前
     */
    private void loadPhotos() {
        // Asks only for the file path column, sorted newest first by DATE_ADDED.
        Cursor cursor = getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                new String[]{MediaStore.Images.Media.DATA}, null, null, MediaStore.Images.Media.DATE_ADDED + " DESC");
        if (cursor == null) return;
        while (cursor.moveToNext()) {
            String path = cursor.getString(0);
            // Rows with a null path or a missing file are skipped, so every listed path existed at
            // load time.
            if (path != null && new File(path).exists()) {
                photos.add(path);
            }
        }
        cursor.close();
    }

    private void showDone() {
        // Example: 3 picked out of 9 reads 完成(3/9).
        setRightText(View.VISIBLE, "完成(" + selected.size() + "/" + maxNum + ")");
    }

    @Override
    public void doClickRightText() {
        // An empty selection is not returned; the user gets a toast and stays on the screen.
        if (selected.size() == 0) {
            App.showToast("请选择图片");
        } else {
            done();
        }
    }

    private void done() {
        Intent data = new Intent();
        // Callers read the paths back with getStringArrayListExtra under picker_result.
        data.putStringArrayListExtra(KEY_RESULT, selected);
        setResult(RESULT_OK, data);
        finish();
    }

    private void takePhoto() {
        // In multi mode the camera is refused once the cap is reached, because its photo would be
        // added on top of the current picks.
        if (multi && selected.size() >= maxNum) {
            App.showToast("最多选择" + maxNum + "张图片");
            return;
        }
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        // Without an app that resolves the capture intent, starting it would throw
        // ActivityNotFoundException, so the tap ends in a toast instead.
        if (intent.resolveActivity(getPackageManager()) == null) {
            App.showToast("没有可用的相机");
            return;
        }
        File dir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM);
        // Makes the DCIM folder if it is missing, before the camera is asked to write into it.
        dir.mkdirs();
        // Kept in a field so onActivityResult can find the file the camera wrote.
        cameraFile = new File(dir, "IMG_" + ImageDecoUtil.createFileName() + ".jpg");
        intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(cameraFile));
        startActivityForResult(intent, TAKE_PHOTO);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // All four must hold: this request, a success result, a remembered file, and that file
        // actually written.
        if (requestCode == TAKE_PHOTO && resultCode == RESULT_OK && cameraFile != null && cameraFile.exists()) {
            //让相册也能看到这张照片
            sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.fromFile(cameraFile)));
            // The camera photo joins the current picks and the screen returns immediately, in both
            // modes.
            selected.add(cameraFile.getAbsolutePath());
            done();
        }
    }

    private class PhotoAdapter extends BaseAdapter {

        @Override
        public int getCount() {
            // Example: 40 photos with the camera tile gives 41 cells.
            return photos.size() + (showCamera ? 1 : 0);
        }

        @Override
        public Object getItem(int position) {
            // With the camera tile, position 0 maps to null and position n maps to photos index
            // n-1; without it, positions map straight through.
            return showCamera ? (position == 0 ? null : photos.get(position - 1)) : photos.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // A recycled cell already has its ImageView at child 0 and its TextView at child 1,
            // which the code below relies on.
            FrameLayout item = (FrameLayout) convertView;
            if (item == null) {
                // Three cells fit across the screen width.
                int size = App.getInstance().screenWidth / 3;
                item = new FrameLayout(PhotoPickerActivity.this);
                item.setTag("NotScale");
                item.setLayoutParams(new AbsListView.LayoutParams(size, size));
                ImageView imageView = new ImageView(PhotoPickerActivity.this);
                imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
                // The image is 4 px smaller than its cell and centred, which leaves a 2 px border
                // on each side.
                item.addView(imageView, new FrameLayout.LayoutParams(size - 4, size - 4, Gravity.CENTER));
                TextView textView = new TextView(PhotoPickerActivity.this);
                textView.setGravity(Gravity.CENTER);
                item.addView(textView, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            }
            ImageView imageView = (ImageView) item.getChildAt(0);
            TextView textView = (TextView) item.getChildAt(1);
            String path = (String) getItem(position);
            // A null path marks the camera tile.
            if (path == null) {
                //拍照
                imageView.setImageDrawable(null);
                imageView.setBackgroundColor(getResources().getColor(R.color.text_black3));
                textView.setText("拍照");
                textView.setTextColor(getResources().getColor(R.color.white));
                textView.setBackgroundColor(Color.TRANSPARENT);
            } else {
                imageView.setBackgroundColor(getResources().getColor(R.color.grey));
                ImageLoader.getInstance().displayImage("file://" + path, imageView, ImageUtil.OptionsNormal());
                int index = selected.indexOf(path);
                // Example: a path at index 2 of selected shows badge 3 over a dark overlay (alpha
                // 0x66); unpicked cells show no text and no overlay.
                textView.setText(index < 0 ? "" : String.valueOf(index + 1));
                textView.setTextColor(getResources().getColor(R.color.white));
                textView.setBackgroundColor(index < 0 ? Color.TRANSPARENT : 0x66000000);
            }
            return item;
        }
    }
}
