/*
 * Base activity that wraps every subclass screen in a shared frame: a top bar with left and right
 * images and text, a title and a centre image, above a middle FrameLayout. Subclass layouts passed
 * to setContentView are added into that middle frame, so onCreate here must run before any
 * subclass calls setContentView. Top-bar clicks go through onClick to overridable doClick hooks.
 * It also offers a loading dialog, scroll-driven top-bar transparency, a debug-only log menu and
 * popup, and a contact dialog that opens chat or the dialer. The isUsePx flag is copied into the
 * static MaterialListAdapter.isNeedSacleItem on resume, on activity result and on window attach.
 */
package com.valretec.jianyu.valretec.Activity;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.valretec.jianyu.valretec.Application.App;
import com.valretec.jianyu.valretec.Application.AppManager;
import com.valretec.jianyu.valretec.Application.Constant;
import com.valretec.jianyu.valretec.MainActivity;
import com.valretec.jianyu.valretec.R;
import com.valretec.jianyu.valretec.Utils.AbLogUtil;
import com.valretec.jianyu.valretec.Utils.AbViewUtil;
import com.valretec.jianyu.valretec.recyclerCard.basic.MaterialListAdapter;
import com.valretec.jianyu.valretec.recyclerCard.basic.MaterialListView;
import com.valretec.jianyu.valretec.recyclerCard.basic.SuperSwipeRefresh;
import com.valretec.jianyu.valretec.recyclerCard.card.Card;
import com.valretec.jianyu.valretec.recyclerCard.card.CustomerCard;
import com.valretec.jianyu.valretec.widget.Dialog.LoadingDialog;
import com.valretec.jianyu.valretec.widget.Dialog.RecyclerViewDialog;
import com.hyphenate.chat.ChatClient;
import com.hyphenate.helpdesk.easeui.util.IntentBuilder;
import com.umeng.analytics.MobclickAgent;

/**
 * Activity基类
 * 
 */
public class BaseActivity extends FragmentActivity implements View.OnClickListener {

	/**
	 * Top-bar views, all looked up by initTopBar from the activity_base layout; they are null
	 * until onCreate has run.
	 */
	private TextView mLeftText;
	private TextView mRightText;
	private TextView mTitleText;

	private LinearLayout mLeftDefineLinearlayout;
	private LinearLayout mRightDefineLinearlayout;

	private ImageView mLeftImg;
	private ImageView mRightImg;
	private ImageView mBottomLine;
	private ImageView mCenterImg;
	/**
	 * Public so subclasses can pass it to setTopBarTransparency or read its background.
	 */
	public RelativeLayout mTopbar;
	private RelativeLayout mtitleContent;

	/**
	 * Container that receives every subclass content view; both setContentView overrides depend on
	 * it being set by initMiddleView.
	 */
	private FrameLayout mMiddleContent;
	/**
	 * True from onStop until the next onResume, so subclasses can tell whether the screen is
	 * stopped.
	 */
	public  boolean isOnStopActivity;

    /**
     * Debug popup, built lazily by showDropDownPopupWindow and reused afterwards.
     */
    private PopupWindow mPopupWindow;
	/**
	 * Replaced in onCreate by the full class name of the running subclass.
	 */
	public String TAG = "";

    /**
     * Created once in onCreate; setDialogCanCancel and setDialogMsg use it without a null check.
     */
    private LoadingDialog loadingDialog;
	private RelativeLayout relativeLayout_dialog;

    /**
     * Contact dialog, built on the first selectChat call and kept for later calls.
     */
    private RecyclerViewDialog recyclerViewDialog;

    /**
     * Set by setContentViewFor720_1280; when true, onAttachedToWindow scales the middle content
     * and list items use px sizing.
     */
    public boolean isUsePx;


	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// When the debug-toast flag is on, the class name is shown as a toast and logged, which
		// identifies the current screen.
		TAG = getClass().getName();
		if(Constant.SystemContext.isDebugShowToast){
			App.showToast(TAG);
			AbLogUtil.e("当前activity", TAG);
		}
		// The no-title feature has to be requested before any content is set on the window.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		// Calls the superclass version directly, because this class's own override adds into
		// mMiddleContent, which does not exist yet.
		super.setContentView(R.layout.activity_base);
		
		AppManager.getAppManager().addActivity(this);

		if (loadingDialog == null) {
			loadingDialog = new LoadingDialog(this);
		}

		// Both lookups need activity_base to be in place, so they come after the
		// super.setContentView call.
		initTopBar();
		initMiddleView();
	}

	@Override
	public void setContentView(int layoutResID) {
		View v = null;
		// If the first inflation throws, the else branch inflates again outside the try, so a
		// layout that cannot be inflated still ends in an exception.
		try {
			v = View.inflate(this, layoutResID, null);
		} catch (Exception e) {
			e.printStackTrace();
		}
		// The frame's own layout params are set to MATCH_PARENT and given to the child, so the
		// added view fills the middle area. Each call appends another child rather than replacing
		// the previous one.
		android.view.ViewGroup.LayoutParams params = mMiddleContent.getLayoutParams();
		params.width = ViewGroup.LayoutParams.MATCH_PARENT;
		params.height = ViewGroup.LayoutParams.MATCH_PARENT;

		if (v != null) {
			mMiddleContent.addView(v, params);
		} else {
			v = View.inflate(this, layoutResID, null);
			mMiddleContent.addView(v, params);
		}
	}
	/**
	 * The flag is set after the view is added; the px scaling itself waits for onAttachedToWindow.
	 */
	public void setContentViewFor720_1280(int layoutResID){
		setContentView(layoutResID);
		isUsePx = true;
	}
	@Override
	public void setContentView(View v){
		android.view.ViewGroup.LayoutParams params = mMiddleContent.getLayoutParams();
		params.width = ViewGroup.LayoutParams.MATCH_PARENT;
		params.height = ViewGroup.LayoutParams.MATCH_PARENT;
		mMiddleContent.addView(v, params);

	}
	@Override
	protected void onResume() {
		super.onResume();
		isOnStopActivity = false;
		// The adapter flag is static, so each activity writes its own value when it comes to the
		// front; otherwise the last activity to set it would decide how items are scaled.
		MaterialListAdapter.isNeedSacleItem = isUsePx;

		// Session analytics: each onResume has a matching onPause call.
		MobclickAgent.onResume(this);
	}
	@Override
	protected void onPause() {
		super.onPause();

		MobclickAgent.onPause(this);
	}
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// onActivityResult runs before the activity resumes, so the static flag is restored for
		// this screen straight away.
		MaterialListAdapter.isNeedSacleItem = isUsePx;

	}
	@Override
	protected void onStop() {
		super.onStop();
		isOnStopActivity = true;
	}
	@Override
	protected void onDestroy() {
		// Removes this activity from the AppManager list that onCreate added it to.
		AppManager.getAppManager().finishActivity(this);
		super.onDestroy();
	}
	
	@Override
	protected void onRestoreInstanceState(Bundle savedInstanceState) {
		super.onRestoreInstanceState(savedInstanceState);
		
		 // When the system restores saved state, this screen is not rebuilt; it finishes itself
		 // and opens MainActivity instead.
		 AbLogUtil.e("onRestoreInstanceState",getClass().getSimpleName());
		 finish();
		 startActivity(new Intent(this, MainActivity.class));
		 
	}
	public void setDialogCanCancel(boolean flag) {
		loadingDialog.setCanceledOnTouchOutside(flag);
		loadingDialog.setCancelable(flag);
	}

	public void setDialogMsg(String msg) {
		loadingDialog.setMsg(msg);
	}


	/**
	 * Creates the dialog again if it is missing, so it can be shown even if the field was never
	 * set.
	 */
	public void showLoadingDialog() {
		Log.e("wiwiwiwi","www");
		if (loadingDialog == null) {
			loadingDialog = new LoadingDialog(this);
		}
		if (loadingDialog != null) {
			loadingDialog.show();
		}
	}


	public void dismissDialog() {
		if (loadingDialog != null) {
			 loadingDialog.dismiss();
		}
	}


    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Item ids 0 and 1 match the cases in onOptionsItemSelected. The "crash" extra makes
        // ServerLogActivity show crash logs instead of request logs. Only a debuggable build has them.
        if ((getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) == 0) return false;
        menu.add(0,0,0,"请求/响应日志");
        menu.add(1, 1, 1, "crash闪退日志");
        return true;
    }

    private void initTestPopupWindow(){

        // Three buttons: the first opens the request logs, the second opens crash logs through the
        // "crash" extra, and the third just closes the popup.
        LinearLayout contentview= (LinearLayout) getLayoutInflater().inflate(R.layout.testpopupwindow,null);

        Button button1= (Button) contentview.findViewById(R.id.button1);
        Button button2= (Button) contentview.findViewById(R.id.button2);
        Button button3= (Button) contentview.findViewById(R.id.button3);

        button1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(getApplicationContext(), ServerLogActivity.class));
                mPopupWindow.dismiss();
            }
        });
        button2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(getApplicationContext(), ServerLogActivity.class).putExtra("crash","crash"));
                mPopupWindow.dismiss();
            }
        });
        button3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mPopupWindow.dismiss();
            }
        });
        // 创建一个PopuWidow对象
        mPopupWindow = new PopupWindow(contentview,
                LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT,true);

        mPopupWindow.setBackgroundDrawable(getResources().getDrawable(R.color.white));
        mPopupWindow.setOutsideTouchable(true);

    }


    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Every item returns true, so the selection is always consumed here.
        switch (item.getItemId()) {
            case 0:
                startActivity(new Intent(getApplicationContext(), ServerLogActivity.class));
                break;
            case 1:
                startActivity(new Intent(getApplicationContext(), ServerLogActivity.class).putExtra("crash","crash"));
                break;
            // Flips the global debug-toast flag, which only affects activities created afterwards,
            // since onCreate reads it.
            case 2:
                if(Constant.SystemContext.isDebugShowToast){
                    Constant.SystemContext.isDebugShowToast = false;
                }else{
                    Constant.SystemContext.isDebugShowToast = true;
                }
                break;
            default:
                break;
        }
        return true;
    }

	private void initMiddleView() {
		mMiddleContent = (FrameLayout) findViewById(R.id.ui_content);
	}
	public View getTopBar(){
		return mTopbar;
	}
	public TextView getTopTitle(){
		return mTitleText;
	}
	private void initTopBar() {
		mTopbar = (RelativeLayout) findViewById(R.id.topbar);
		mtitleContent = (RelativeLayout) findViewById(R.id.ll_title_content);
		mLeftImg = (ImageView) findViewById(R.id.iv_leftimg);
		mRightImg = (ImageView) findViewById(R.id.iv_rightimg);
		mBottomLine = (ImageView) findViewById(R.id.bottomline);
		mCenterImg = (ImageView) findViewById(R.id.iv_centerimg);

		mLeftText = (TextView) findViewById(R.id.tv_lefttext);
		mRightText = (TextView) findViewById(R.id.tv_righttext);
		mTitleText = (TextView) findViewById(R.id.tv_title);

		mLeftDefineLinearlayout = (LinearLayout) findViewById(R.id.linearlayout_left_define);
		mRightDefineLinearlayout = (LinearLayout) findViewById(R.id.linearlayout_right_define);

		mTitleText.setOnClickListener(this);
		mLeftImg.setOnClickListener(this);
		mRightImg.setOnClickListener(this);
		mLeftText.setOnClickListener(this);
		mRightText.setOnClickListener(this);
		// Every top-bar view uses this activity as its listener; onClick maps the view id to the
		// matching doClick hook.
		mTitleText.setOnClickListener(this);
		mCenterImg.setOnClickListener(this);

		// Scaled through AbViewUtil before any subclass content is added.
		AbViewUtil.scaleContentView(mTopbar);
	}

	private void initLoadingDialog() {
		relativeLayout_dialog = (RelativeLayout) findViewById(R.id.relativeLayout_dialog);
	}

	/**
	 * Shows either the inline loading layout or the middle content, never both;
	 * relativeLayout_dialog must have been set by initLoadingDialog first.
	 */
	private void showLoadingDialogAnimation(boolean flag) {

		if (flag) {
			relativeLayout_dialog.setVisibility(View.VISIBLE);
			mMiddleContent.setVisibility(View.GONE);
		} else {
			relativeLayout_dialog.setVisibility(View.GONE);
			mMiddleContent.setVisibility(View.VISIBLE);
		}

	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.iv_leftimg:
			doClickLeftImg();
			break;
		case R.id.tv_lefttext:
			doClickLeftText();
			break;
		case R.id.tv_title:
			doClickTitle();
			break;
		case R.id.iv_centerimg:
			doClickCenterImg();
			break;
		case R.id.iv_rightimg:
			doClickRightImg();
			break;
		case R.id.tv_righttext:
			doClickRightText();
			break;
		default:
			break;
		}
	}

	/**
	 * Removes any earlier custom view, so the container holds only the view from the latest call.
	 */
	public void setLeftDefinedLinearLayout(int visibility, View view) {
		mLeftDefineLinearlayout.removeAllViews();
		mLeftDefineLinearlayout.addView(view, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
		mLeftDefineLinearlayout.setVisibility(visibility);
	}

	public void setRightDefineLinearLayout(int visibility, View view) {
		mRightDefineLinearlayout.removeAllViews();
		mRightDefineLinearlayout.addView(view, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
		mRightDefineLinearlayout.setVisibility(visibility);
	}


	public void setBottomLine(int visible){
		this.mBottomLine.setVisibility(visible);
	}
	public void setTitleBarBackground(int resId){
		mtitleContent.setBackgroundResource(resId);
	}
	public void setTitleTextColor(int color){
		mTitleText.setTextColor(color);
	}
	public void setLeftTextColor(int color){
		mLeftText.setTextColor(color);
	}
	public void setRightTextColor(int color){
		mRightText.setTextColor(color);
	}
	public void setLeftImg(int visibility,int resId){
		mLeftImg.setVisibility(visibility);
		mLeftImg.setImageResource(resId);
	}
	public void setRightImg(int visibility,int resId){
		mRightImg.setVisibility(visibility);
		mRightImg.setImageResource(resId);
	}

	public void setleftText(int visibility,int resId){
		mLeftText.setVisibility(visibility);
		mLeftText.setText(resId);
	}
	public void setleftText(int visibility,String string){
		mLeftText.setVisibility(visibility);
		mLeftText.setText(string);
	}
	public void setRightText(int visibility,int resId){
		mRightText.setVisibility(visibility);
		mRightText.setText(resId);
	}
	public void setRightText(int visibility,String string){
		mRightText.setVisibility(visibility);
		mRightText.setText(string);
	}

	/**
	 * Setting a title also makes the title visible, even if it was hidden before, as
	 * setTopBarTransparency does.
	 */
	public void setTopTitle(int resId){
		mTitleText.setVisibility(View.VISIBLE);
		mTitleText.setText(resId);
	}
	public void setTopTitle(String text){
		mTitleText.setVisibility(View.VISIBLE);
		mTitleText.setText(text);
	}
	public void setCenterImg(int visibility,int resId){
		mCenterImg.setVisibility(visibility);
		mCenterImg.setImageResource(resId);
	}

	/**
	 * 获取当前标题中的文字
	 */
	public String getTopTitleText() {
		return mTitleText.getText().toString();
	}

	public String getLeftText() {
		return mLeftText.getText().toString();
	}

	public String getRightText() {
		return mRightText.getText().toString();
	}
	
	public TextView getRightTextView(){
		return mRightText;
	}
	
	public ImageView getRightImageView(){
		return mRightImg;
	}

	/**
	 * 点击标题
	 */

	public void doClickTitle() {
        // By default a title tap opens the debug popup; subclasses can override this.
        showDropDownPopupWindow();
	}

	/**
	 * 点击中间图片
	 */
	private void doClickCenterImg() {
        showDropDownPopupWindow();

    }

	/**
	 * 点击右边文字
	 */
	public void doClickRightText() {

	}

	/**
	 * 点击左边文字
	 */
	public void doClickLeftText() {

	}

	/**
	 * 点击右边图片
	 */
	public void doClickRightImg() {

	}

	/**
	 * 点击左边图片
	 */
	public void doClickLeftImg() {
		// Default back behaviour: a tap on the left image closes the screen.
		finish();
	}
    /**
     * Scratch value shared by all transparency listeners in this activity.
     */
    private int alpha = 0;
    private int totel=0;

	public boolean isLogin() {
		// A user counts as logged in whenever App holds a user bean; no further check is made.
		if (App.getInstance().getUserBean() != null) {
			return true;
		}
		return false;
	}

	public void toLogin() {
		Intent intent = new Intent(this, LoginActivity.class);
		startActivity(intent);
	}
    /**
     * The bundle is optional; with null, the target starts with no extras.
     */
    protected void gotoActivity(Class<? extends Activity> activity, Bundle bundle){
        Intent intent = new Intent(this, activity);
        if (bundle != null) {
            intent.putExtras(bundle);
        }
        startActivity(intent);
    }
    protected Activity getActivity(){
        return this;
    }

    /**
     * Set once the top bar has reached full opacity, so 255 is applied only once until scrolling
     * brings alpha back to 255 or below.
     */
    private boolean isStop;

    /**
     * The popup is built on first use and then reused. It hangs just below the top bar. Only a
     * debuggable build shows it.
     */
    private void showDropDownPopupWindow(){
        if ((getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) == 0) return;
        if (mPopupWindow==null){
            initTestPopupWindow();
        }
        mPopupWindow.showAsDropDown(mTopbar, 0, 0);
        Toast.makeText(this, "debug模式开启中，可查看日志和测试ui", Toast.LENGTH_SHORT).show();

    }
    public void setTopBarTransparency(final MaterialListView mListview, final ViewGroup topbar){
        mListview.setOnScrollListener(new RecyclerView.OnScrollListener() {

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);

                // Alpha starts at 76 and grows with scroll distance d as d*255/s + 76, where s is
                // AbViewUtil.scaleTextValue(activity, 400). If s were 400: d=0 gives 76, d=200
                // gives 127+76=203, and d=283 gives 180+76=256, which takes the else branch.
                alpha = (mListview.getScollYDistance()*255)/AbViewUtil.scaleTextValue(getActivity(),400)+76;
                if (alpha<=255) {
                    isStop = false;
                    // mutate() gives this background its own state, so the alpha change does not
                    // affect other views that share the drawable.
                    topbar.getBackground().mutate().setAlpha(alpha);
                }else{
                    if (!isStop) {
                        isStop = true;
                        topbar.getBackground().setAlpha(255);
                    }
                }
            }

            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }
        }); }
    /**
     * Same alpha formula, but the top bar starts at 76 at once and listens through
     * SuperSwipeRefresh's scroll callback instead of the list's own listener.
     */
    public void setTopBarTransparency(final MaterialListView mListview, SuperSwipeRefresh superSwipeRefresh, final ViewGroup topbar){
        topbar.getBackground().mutate().setAlpha(76);
        superSwipeRefresh.setOnScroll(new SuperSwipeRefresh.OnScroll() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {

            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {

                alpha = (mListview.getScollYDistance()*255)/AbViewUtil.scaleTextValue(getActivity(),400)+76;
                if (alpha<=255) {
                    isStop = false;
                    topbar.getBackground().mutate().setAlpha(alpha);
                }else{
                    if (!isStop) {
                        isStop = true;
                        topbar.getBackground().setAlpha(255);
                    }
                }


            }
        });
    }
    /**
     * Uses 400 as the scroll span before scaling.
     */
    public void setTopBarTransparency(final MaterialListView mListview, final ViewGroup topbar, final TextView textView_title){
        setTopBarTransparency(mListview, topbar, textView_title, 400);
    }
    /**
     * The title stays hidden while the bar is partly transparent and appears only when alpha
     * passes 255; height replaces 400 in the formula, so a larger value needs more scrolling.
     */
    public void setTopBarTransparency(final MaterialListView mListview, final ViewGroup topbar, final TextView textView_title, final int height){
        textView_title.setVisibility(View.GONE);
        mListview.setOnScrollListener(new RecyclerView.OnScrollListener() {

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);

                    alpha = (mListview.getScollYDistance()*255)/AbViewUtil.scaleTextValue(getActivity(),height)+76;
                    if (alpha<=255) {
                        textView_title.setVisibility(View.GONE);
                        isStop = false;
                        topbar.getBackground().mutate().setAlpha(alpha);
                    }else{
                        if (!isStop) {
                            isStop = true;
                            topbar.getBackground().setAlpha(255);
                            textView_title.setVisibility(View.VISIBLE);
                        }
                    }

            }

            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }
        });
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Runs after subclass content has been added, so the px scaling covers the whole middle
        // frame.
        if(isUsePx){
            AbViewUtil.scaleContentView(mMiddleContent);

            //设置这个属性为真，则为卡片或者其他列表，使用px为单位
            MaterialListAdapter.isNeedSacleItem = isUsePx;

        }

    }

    public void call(){
        // ACTION_DIAL only opens the dialer with the number filled in; the user still places the
        // call.
        Intent intent = new Intent(Intent.ACTION_DIAL,Uri.parse("tel:" + "400-555-0100"));
        startActivity(intent);
    }
	public void selectChat(){
		// The dialog, its click handling, its width and its single CustomerCard are set up only on
		// the first call; later calls just show it again.
		if (recyclerViewDialog == null) {
			recyclerViewDialog = RecyclerViewDialog.createDialog(this);
			recyclerViewDialog.setCardOnClick(new RecyclerViewDialog.CardOnClick() {
				@Override
				public void CardOnClickListener(View view, Card card) {
					switch (view.getId()){
						case R.id.linearlayout_link:
							toChat();
							recyclerViewDialog.dismiss();
							break;
						case R.id.linearlayout_call:
							call();
							recyclerViewDialog.dismiss();
							break;
					}

				}
			});
			WindowManager.LayoutParams params = recyclerViewDialog.getWindow().getAttributes();
			// Width is a scaled 580 units, and height wraps the card.
			params.width = AbViewUtil.scaleValue(this,580);
			params.height = ViewGroup.LayoutParams.WRAP_CONTENT;
			recyclerViewDialog.getWindow().setAttributes(params);

			// The list is cleared before the card is added, so the dialog shows exactly one card.
			recyclerViewDialog.getListView().clear();
			CustomerCard customerCard = new CustomerCard(this);
			recyclerViewDialog.addCard(customerCard);
		}
		recyclerViewDialog.show();
	}


	public void toChat(){

		// Users who are not logged in go to the login screen and do not get chat.
		if (!isLogin()){
			toLogin();
		}else{
			// If the chat client already has a session, the chat screen opens straight away.
			if (ChatClient.getInstance().isLoggedInBefore()){
				Intent intent = new IntentBuilder(this)
						.setServiceIMNumber("YOUR_KEFU_IM_NUMBER")
						.setShowUserNick(true)//显示用户昵称
						.build();
				startActivity(intent);
			}else{
				// Otherwise it logs in with the chat account from the user bean. onSuccess does
				// nothing, so the chat screen opens only on a later call; failures show the error
				// message as a toast.
				ChatClient.getInstance().login(App.getInstance().getUserBean().getMember_info().getEasemob_account(), App.getInstance().getUserBean().getMember_info().getEasemob_password(), new com.hyphenate.helpdesk.callback.Callback() {
					@Override
					public void onSuccess() {

					}

					@Override
					public void onError(int i, String s) {
						App.showToast(s);
					}

					@Override
					public void onProgress(int i, String s) {

					}
				});
			}
		}


	}



}
