/*
 * Main screen that hosts four fragment pages in a ViewPager, each paired with a ChangeTextIcon tab
 * whose alpha marks the active page. onCreate inflates the layout, then builds views, fragments
 * and listeners in that order, since later steps use fields set by earlier ones. When App already
 * holds a user, it fetches index data and logs into the chat client. The index response updates
 * the shared App user state and the "sign_in" preference, then refreshes the user fragment.
 * Leaving by the back key needs two presses within two seconds.
 */
package com.valretec.jianyu.valretec;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.valretec.jianyu.valretec.Activity.BaseActivity;
import com.valretec.jianyu.valretec.Application.App;
import com.valretec.jianyu.valretec.Beans.UserBean;
import com.valretec.jianyu.valretec.Beans.UserIndexBean;
import com.valretec.jianyu.valretec.Fragment.BaseFragment;
import com.valretec.jianyu.valretec.Fragment.DesignerFrament;
import com.valretec.jianyu.valretec.Fragment.LLFrament;
import com.valretec.jianyu.valretec.Fragment.MJFrament;
import com.valretec.jianyu.valretec.Fragment.UserFrament;
import com.valretec.jianyu.valretec.Fragment.ViewPagerFragmentAdapter;
import com.valretec.jianyu.valretec.Utils.AppUpDateManager;
import com.valretec.jianyu.valretec.Utils.ShareUtils;
import com.valretec.jianyu.valretec.Utils.TimeUtil;
import com.valretec.jianyu.valretec.okhttpUtils.IBaseResponse;
import com.valretec.jianyu.valretec.okhttpUtils.IBaseResponseCallBack;
import com.valretec.jianyu.valretec.okhttpUtils.MOKhttpUtils;
import com.valretec.jianyu.valretec.widget.ChangeTextIcon;
import com.hyphenate.chat.ChatClient;

import java.util.ArrayList;
import java.util.HashMap;

import okhttp3.Call;

/**
 * 主界面
 */
public class MainActivity extends BaseActivity implements View.OnClickListener {

    private ViewPager viewPager;
    private ViewPagerFragmentAdapter fragmentAdapter;

    private ChangeTextIcon textIcon1;
    private ChangeTextIcon textIcon2;
    private ChangeTextIcon textIcon3;
    private ChangeTextIcon textIcon4;
    /**
     * The tab at index i and the fragment at index i refer to the same page; onPageScrolled and
     * onClick both rely on this shared ordering.
     */
    private ArrayList<ChangeTextIcon> textIcons;
    private ArrayList<BaseFragment> fragments;
    private MJFrament mjFrament;
    private DesignerFrament designerFrament;
    private LLFrament llFrament;
    /**
     * Kept as a field so the index response can call refresh on it after updating App state.
     */
    private UserFrament userFrament;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentViewFor720_1280( R.layout.activity_main);
        // Must run first: initFragment needs viewPager and addListener needs the tab fields and
        // list.
        initView();
        initFragment();
        addListener();
        // Without a stored user, neither the index request nor the chat login is started.
        if (App.getInstance().getUserBean() != null) {
            getIndexData();
            loginHX();
        }

    }

    private void initView() {
        viewPager = (ViewPager) findViewById( R.id.viewPager_viewpager);
        textIcon1 =  (ChangeTextIcon) findViewById( R.id.textIcon1);
        textIcon2 = (ChangeTextIcon) findViewById( R.id.textIcon2);
        textIcon3 = (ChangeTextIcon) findViewById( R.id.textIcon3);
        textIcon4 = (ChangeTextIcon) findViewById( R.id.textIcon4);

        textIcons = new ArrayList<>();
        textIcons.add(textIcon1);
        textIcons.add(textIcon2);
        textIcons.add(textIcon3);
        textIcons.add(textIcon4);

        getTopBar().setVisibility(View.GONE);

        // The update check is started on every onCreate, not once per process.
        AppUpDateManager.getInstance().checkUpDate(MainActivity.this);

    }
    void initFragment(){
        fragments = new ArrayList<>();
        mjFrament = new MJFrament();
        designerFrament = new DesignerFrament();
        llFrament = new LLFrament();
        userFrament = new UserFrament();
        fragments.add(mjFrament);
        fragments.add(designerFrament);
        fragments.add(llFrament);
        fragments.add(userFrament);
        // The adapter takes the list as is, so page index equals list position.
        fragmentAdapter = new ViewPagerFragmentAdapter(getSupportFragmentManager(),fragments);
        viewPager.setAdapter(fragmentAdapter);
        // A limit of 3 with four pages keeps every created fragment alive, so switching tabs never
        // tears one down.
        viewPager.setOffscreenPageLimit(3);
    }

    void addListener(){
        // The first tab starts fully opaque because the pager opens on page 0.
        textIcon1.setIconAlpha(1);
        textIcon1.setOnClickListener(this);
        textIcon2.setOnClickListener(this);
        textIcon3.setOnClickListener(this);
        textIcon4.setOnClickListener(this);

        viewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener(){
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                // Cross-fades the two tabs during a drag: from page 1 at offset 0.3, tab index 1
                // gets alpha 0.7 and tab index 2 gets 0.3. A settled pager reports offset 0 and is
                // skipped, so position + 1 is never read when position is the last page.
                if(positionOffset > 0) {
                    textIcons.get(position).setIconAlpha(1 - positionOffset);
                    textIcons.get(position+ 1).setIconAlpha(positionOffset);
                }
            }

            @Override
            public void onPageSelected(int position) {

            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    /**
     * Sets every tab transparent so onClick can light only the chosen one.
     */
    private void resetOtherTabIcons() {
        for (int i = 0; i < textIcons.size();i++) {
            textIcons.get(i).setIconAlpha(0);
        }
    }
    @Override
    public void onClick(View v) {
        resetOtherTabIcons();
        switch (v.getId()) {
            case R.id.textIcon1:
                // The jump is made without smooth scrolling, so onClick sets the target tab's
                // alpha itself instead of relying on the drag fade.
                viewPager.setCurrentItem( 0,false);
                textIcons.get(0).setIconAlpha( 1);
                break;

            case R.id.textIcon2:
                viewPager.setCurrentItem(1,false);
                textIcons.get(1).setIconAlpha(1);
                break;

            case R.id.textIcon3:
                viewPager.setCurrentItem( 2,false);
                textIcons.get(2).setIconAlpha(1);
                break;

            case R.id.textIcon4:
                viewPager.setCurrentItem( 3,false);
                textIcons.get(3).setIconAlpha(1);
                break;
        }
    }


    @Override
    public void doClickLeftImg() {

    }

    /**
     * Time of the last back press that showed the toast; it starts at 0, so the first press always
     * counts as more than 2000 ms ago.
     */
    private long exitTime;

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN) {
            // Example: a press at time t shows the toast; a second press at t+1500 finishes the
            // activity, while one at t+2500 shows the toast again and resets the timer.
            if ((System.currentTimeMillis() - exitTime) > 2000) {
                Toast.makeText(getApplicationContext(), "再按一次退出程序", Toast.LENGTH_SHORT).show();
                exitTime = System.currentTimeMillis();
            } else {
                finish();
            }
            // The back key is consumed in both branches, so the default back handling never runs.
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * 请求个人首页数据
     */

    private void getIndexData() {
        // GET with an empty parameter map; onFail and onError do nothing, so App state is left
        // unchanged on failure.
        MOKhttpUtils.getInstance().doGet(null, null, null, false, "http://api.example/do?g=api&m=member&a=index", new HashMap<String, String>(), null, new IBaseResponseCallBack() {
            @Override
            public void onFail(IBaseResponse iBaseResponse) {

            }

            @Override
            public void onError(Call call, Exception e, int id) {

            }

            @Override
            public void onResponse(IBaseResponse response, int id) {
                // The response data is parsed into a UserIndexBean and stored in App.
                UserIndexBean userIndexBean = JSON.parseObject(response.getData(), UserIndexBean.class);
                App.getInstance().setUserIndexBean(userIndexBean);
                // The stored user's head image and nickname are overwritten with the index values
                // and written back to App.
                UserBean userBean = App.getInstance().getUserBean();
                userBean.getMember_info().setHeadimg(userIndexBean.getHeadimg());
                userBean.getMember_info().setNickname(userIndexBean.getNickname());
                App.getInstance().setUserBean(userBean);
                // Status 1 stores a value built from TimeUtil.getTime() followed by the user's
                // uid; any other status stores null under "sign_in".
                if (userIndexBean.getSign_in_status() == 1) {
                    ShareUtils.putString(MainActivity.this, "sign_in", TimeUtil.getTime() + App.getInstance().getUserBean().getUid());
                } else {
                    ShareUtils.putString(MainActivity.this, "sign_in", null);
                }
                // Called only after App has been updated, so the fragment sees the new values.
                userFrament.refresh();
            }
        });
    }

    @Override
    protected void onNewIntent(Intent intent) {
        // When the activity is reused, the index data is fetched again (for a logged-in user, as in
        // onCreate) and chat login is repeated.
        super.onNewIntent(intent);
        if (App.getInstance().getUserBean() != null) {
            getIndexData();
        }
        loginHX();
    }

    /**
     * 登录环信
     */

    private void loginHX() {
        // Login runs only when both the user and its account are non-null; the password is passed
        // without a check.
        if (App.getInstance().getUserBean() != null && App.getInstance().getUserBean().getMember_info().getEasemob_account() != null) {
            ChatClient.getInstance().login(App.getInstance().getUserBean().getMember_info().getEasemob_account(), App.getInstance().getUserBean().getMember_info().getEasemob_password(), new com.hyphenate.helpdesk.callback.Callback() {
                @Override
                public void onSuccess() {
                }

                @Override
                public void onError(int i, String s) {
                    // Login errors are shown as a toast with the returned message; success and
                    // progress are ignored.
                    App.showToast(s);
                }

                @Override
                public void onProgress(int i, String s) {

                }
            });
        }
    }
}
