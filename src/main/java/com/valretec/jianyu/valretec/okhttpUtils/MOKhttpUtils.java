/*
 * Singleton helper that builds GET, form POST and multipart upload requests with OkHttpUtils, adds
 * the logged-in user's uid and token, and hands the string reply back through an
 * IBaseResponseCallBack. List-bound requests go through dohttp, which chooses between a loading
 * dialog and a silent refresh from how many items the list already holds. On reply it parses
 * IBaseResponse and routes by status: "1" to onResponse, "2" to a forced logout and LoginActivity,
 * anything else to onFail. The firstCount and lastCount fields are shared by every call on the
 * instance and tell the refresh control how many items a load added; requests and replies are also
 * written through ServerLogActivity.
 */
package com.valretec.jianyu.valretec.okhttpUtils;

import android.content.Intent;
import android.text.TextUtils;
import android.util.Log;

import com.alibaba.fastjson.JSON;
import com.valretec.jianyu.valretec.Activity.BaseActivity;
import com.valretec.jianyu.valretec.Activity.LoginActivity;
import com.valretec.jianyu.valretec.Activity.ServerLogActivity;
import com.valretec.jianyu.valretec.Application.App;
import com.valretec.jianyu.valretec.Utils.AbLogUtil;
import com.valretec.jianyu.valretec.Utils.ShareUtils;
import com.valretec.jianyu.valretec.recyclerCard.basic.MaterialListAdapter;
import com.valretec.jianyu.valretec.recyclerCard.basic.MaterialListView;
import com.valretec.jianyu.valretec.recyclerCard.basic.SuperSwipeRefresh;
import com.valretec.jianyu.valretec.recyclerCard.card.LoadFailCard;
import com.hyphenate.chat.ChatClient;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.builder.GetBuilder;
import com.zhy.http.okhttp.builder.PostFormBuilder;
import com.zhy.http.okhttp.callback.StringCallback;
import com.zhy.http.okhttp.request.RequestCall;

import java.io.PrintWriter;
import java.io.StringWriter;
import java.io.Writer;
import java.util.ArrayList;
import java.util.Map;

import okhttp3.Call;

/**
 * 网络请求操作公共类
 */

public class MOKhttpUtils {

	/**
	 * Created lazily by getInstance; because firstCount and lastCount live on it, overlapping
	 * requests share the same counts.
	 */
	private static MOKhttpUtils instance;
	/**
	 * Item count before a request on a list (0 when empty); lastCount is the count after the last
	 * status "1" response. If 20 items grow to 30, then 30 - 20 = 10 is passed to
	 * updateSwipeRefreshSuccess.
	 */
	private int firstCount = 0;
	private int lastCount = 0;

	private MOKhttpUtils() {
	}

	/**
	 * Creates the instance on first call and returns that same object afterwards.
	 */
	public static MOKhttpUtils getInstance() {
		if (instance == null) {
			instance = new MOKhttpUtils();
		}
		return instance;
	}

	/**
	 * get请求
	 * @param context
	 * @param materialListView
	 * @param keyAndValue
	 * @param token
	 * @param iBaseResponseCallBack
	 */
	public void doGet(BaseActivity context, SuperSwipeRefresh superSwipeRefresh, MaterialListView materialListView, boolean isLoadMore,
			String requestUrl, Map<String, String> keyAndValue, String token,
			IBaseResponseCallBack iBaseResponseCallBack) {
		// Delegates with isNeedDialog set to true.
		doGet(context, superSwipeRefresh, materialListView, isLoadMore, true, requestUrl, keyAndValue, token, iBaseResponseCallBack);
	}

	/**
	 * get请求
	 * @param context
	 * @param materialListView
	 * @param keyAndValue
	 * @param token
	 * @param iBaseResponseCallBack
	 */
	public void doGet(BaseActivity context, SuperSwipeRefresh superSwipeRefresh, MaterialListView materialListView, boolean isLoadMore, boolean isNeedDialog,

			String requestUrl, Map<String, String> keyAndValue, String token,
			IBaseResponseCallBack iBaseResponseCallBack) {
		// Delegates with no LoadFailCard, so an empty list gets no failure card on error.
		doGet(context, superSwipeRefresh, materialListView, isLoadMore, isNeedDialog, requestUrl, keyAndValue, token, null, iBaseResponseCallBack);
	}

	/**
	 * get请求
	 * @param context
	 * @param materialListView
	 * @param keyAndValue
	 * @param token
	 * @param iBaseResponseCallBack
	 */
	public void doGet(BaseActivity context, SuperSwipeRefresh superSwipeRefresh, MaterialListView materialListView, boolean isLoadMore, boolean isNeedDialog,
			String requestUrl, Map<String, String> keyAndValue, String token, LoadFailCard loadFailCard,
			IBaseResponseCallBack iBaseResponseCallBack) {
		// Stays null if build() throws, which the catch below uses to decide what Call to report.
		RequestCall call = null;
		GetBuilder builder = OkHttpUtils.get().url(requestUrl);
		//添加默认的参数
		if (App.getInstance().getUserBean() != null) {
			// Writes into the caller's map, so any uid or token keys already there are overwritten
			// and the caller sees the added entries afterwards.
			keyAndValue.put("uid", App.getInstance().getUserBean().getUid());
			keyAndValue.put("token", App.getInstance().getUserBean().getToken());
		}
		//记录请求参数
		ServerLogActivity.saveRequest2File(keyAndValue, requestUrl);
		// Each map entry becomes a query parameter, including the uid and token added above.
		for (String key : keyAndValue.keySet()) {
			builder.addParams(key, keyAndValue.get(key));
		}

		// Only the build and the synchronous setup in dohttp can throw here; network and parse
		// errors arrive later through the StringCallback. Any exception caught here is sent to
		// onError with id 0.
		try {
			call = builder.build();
			dohttp(context, superSwipeRefresh, materialListView, isLoadMore, isNeedDialog, false, loadFailCard, iBaseResponseCallBack, call);
		} catch (Exception e) {
			// Only a failed build() leaves call null, so onError then gets a null Call.
			if (call == null) iBaseResponseCallBack.onError(null, e, 0);
			else iBaseResponseCallBack.onError(call.getCall(), e, 0);
		}
	}

	/**
	 * Same as the GET above, except that the caller decides whether list item animations are kept
	 * when the list already has items.
	 */
	public void doGet(BaseActivity context, SuperSwipeRefresh superSwipeRefresh, MaterialListView materialListView, boolean isLoadMore, boolean isNeedDialog, boolean isNeedAnimation,
					  String requestUrl, Map<String, String> keyAndValue, String token, LoadFailCard loadFailCard,
					  IBaseResponseCallBack iBaseResponseCallBack) {
		RequestCall call = null;
		GetBuilder builder = OkHttpUtils.get().url(requestUrl);
		//添加默认的参数
		if (App.getInstance().getUserBean() != null) {
			keyAndValue.put("uid", App.getInstance().getUserBean().getUid());
			keyAndValue.put("token", App.getInstance().getUserBean().getToken());
		}
		//记录请求参数
		ServerLogActivity.saveRequest2File(keyAndValue, requestUrl);
		for (String key : keyAndValue.keySet()) {
			builder.addParams(key, keyAndValue.get(key));
		}

		try {
			call = builder.build();
			dohttp(context, superSwipeRefresh, materialListView, isLoadMore, isNeedDialog, isNeedAnimation, loadFailCard, iBaseResponseCallBack, call);
		} catch (Exception e) {
			if (call == null) iBaseResponseCallBack.onError(null, e, 0);
			else iBaseResponseCallBack.onError(call.getCall(), e, 0);
		}
	}

	/**
	 * post请求
	 * @param context
	 * @param materialListView
	 * @param keyAndValue
	 * @param token
	 * @param iBaseResponseCallBack
	 */
	public void doPost(BaseActivity context, SuperSwipeRefresh superSwipeRefresh, MaterialListView materialListView, boolean isLoadMore,
			String requestUrl, Map<String, String> keyAndValue, String token,
			IBaseResponseCallBack iBaseResponseCallBack) {
		doPost(context, superSwipeRefresh, materialListView, isLoadMore, true, requestUrl, keyAndValue, token, iBaseResponseCallBack);
	}

	/**
	 * post请求
	 * @param context
	 * @param materialListView
	 * @param keyAndValue
	 * @param token
	 * @param iBaseResponseCallBack
	 */
	public void doPost(BaseActivity context, SuperSwipeRefresh superSwipeRefresh, MaterialListView materialListView, boolean isLoadMore, boolean isNeedDialog,
			String requestUrl, Map<String, String> keyAndValue, String token,
			IBaseResponseCallBack iBaseResponseCallBack) {
		//添加默认的参数
		if (App.getInstance().getUserBean() != null) {
			// uid and token are appended to the URL with "&" rather than sent as form fields, so
			// requestUrl is expected to already contain a query string.
			requestUrl = requestUrl + "&uid=" + App.getInstance().getUserBean().getUid() + "&token=" + App.getInstance().getUserBean().getToken();
		}
		//记录请求参数
		ServerLogActivity.saveRequest2File(keyAndValue, requestUrl);
		PostFormBuilder builder = OkHttpUtils.post().url(requestUrl);
		RequestCall call = null;
		for (String key : keyAndValue.keySet()) {
			builder.addParams(key, keyAndValue.get(key));
		}
		try {
			call = builder.build();
			// POST requests pass no LoadFailCard and always turn off item animations when the list
			// already holds items.
			dohttp(context, superSwipeRefresh, materialListView, isLoadMore, isNeedDialog, false, null, iBaseResponseCallBack, call);
		} catch (Exception e) {
			if (call == null) iBaseResponseCallBack.onError(null, e, 0);
			else iBaseResponseCallBack.onError(call.getCall(), e, 0);
		}
	}

	/**
	 * Sets up the dialog and list state, then runs the call asynchronously; every outcome updates
	 * the refresh control and writes the reply or error to the log.
	 */
	private void dohttp(BaseActivity context, SuperSwipeRefresh superSwipeRefresh, MaterialListView materialListView, boolean isLoadMore, boolean isNeedDialog, boolean isNeedAnimation,
						LoadFailCard loadFailCard, IBaseResponseCallBack iBaseResponseCallBack, RequestCall call) {
		final BaseActivity baseActivity = context;
		final MaterialListView listView = materialListView;
		final IBaseResponseCallBack callback = iBaseResponseCallBack;
		final LoadFailCard card = loadFailCard;
		// A non-load-more request restarts paging at page 1.
		if (!isLoadMore && superSwipeRefresh != null) {
			superSwipeRefresh.setPage(1);
		}
		if (listView != null) {
			MaterialListAdapter adapter = (MaterialListAdapter) listView.getAdapter();
			// When the list already shows items, the request runs as a silent refresh: the item
			// count is stored as the baseline and any dialog is closed instead of shown.
			if (adapter.getAllList().size() > 0) {
				firstCount = adapter.getAllList().size();
				if (context != null) context.dismissDialog();
				// Turning off the item animator stops existing rows from animating while they are
				// refreshed.
				if (!isNeedAnimation) listView.setItemAnimator(null);
			} else {
				// An empty list gives a baseline of 0, so every item the load adds counts as new.
				firstCount = 0;
				if (context != null && isNeedDialog) context.showLoadingDialog();
			}
		} else {
			if (context != null && isNeedDialog) context.showLoadingDialog();
		}
		final SuperSwipeRefresh refreshLayout = superSwipeRefresh;
		final boolean loadMore = isLoadMore;
		// execute() returns at once; one of the two callbacks below runs later.
		call.execute(new StringCallback() {
			@Override
			public void onError(Call call, Exception e, int id) {
				//更新组件的状态
				if (refreshLayout != null)
					refreshLayout.update(loadMore);
				//停止对话框
				if (baseActivity != null) baseActivity.dismissDialog();
				//返回错误信息
				callback.onError(call, e, id);
				//更新刷新控件的加载结果
				if (refreshLayout != null) {
					Log.e("loadmore_count", (lastCount - firstCount) + "");
					// lastCount only changes on a status "1" reply, so on error it still holds the
					// count from the last good load. For example, after a good load of 20 items
					// followed by a failed refresh, both counts are 20 and 0 is reported with note
					// "0".
					refreshLayout.updateSwipeRefreshSuccess(lastCount - firstCount, loadMore, "0");
				}
				// The failure card is added only when the list is still empty, so rows that are
				// already shown stay visible after an error.
				if (listView != null && card != null) {
					MaterialListAdapter adapter = (MaterialListAdapter) listView.getAdapter();
					if (adapter.getAllList().size() == 0) {
						listView.add(card);
					}
				}
				// The exception text is logged in place of a response body.
				ServerLogActivity.saveResponse2File(e.toString());
			}

			@Override
			public void onResponse(String response, int id) {
				// Declared outside the try so the finally block can read its note even when
				// parsing failed.
				IBaseResponse responseBean = null;
				//停止刷新控件
				if (refreshLayout != null)
					refreshLayout.update(loadMore);
				try {
					Log.e("MOKHTTP_response:", response);
					//隐藏加载框
					if (baseActivity != null) baseActivity.dismissDialog();
					// The reply is parsed before the empty check; a parse exception goes to the
					// catch below, then the finally still runs.
					responseBean = JSON.parseObject(response, IBaseResponse.class);
					if (TextUtils.isEmpty(response)) {
						// Frame 1 is the method that called onResponse, and its class and method
						// name become the log tag.
						StackTraceElement ste = new Exception().getStackTrace()[1];
						AbLogUtil.e(ste.getClassName() + "-" + ste.getMethodName(), "返回的信息为空");
						IBaseResponse ib = new IBaseResponse();
						ib.setMsg("返回的信息为空。");
						callback.onFail(ib);
						return;
					}
					//如果response为空
					if (response == null) {
						IBaseResponse ib = new IBaseResponse();
						ib.setMsg("返回的信息为空。");
						callback.onFail(ib);
					}

					//如果请求结果为以下内容
					//1:正常返回,2:session过期
					else if ("1".equals(responseBean.getStatus())) {
						//如果是请求结果正常
						callback.onResponse(responseBean, id);
						// lastCount is read after callback.onResponse, so items the callback adds
						// to the adapter are included. For example, 20 items before and 30 after
						// gives 30 - 20 = 10 in the finally block.
						if (listView != null) {
							MaterialListAdapter adapter = (MaterialListAdapter) listView.getAdapter();
							lastCount = adapter.getAllList().size();
						}
					} else if ("2".equals(responseBean.getStatus()) && baseActivity != null) {
						// Status "2" clears the in-memory user data and the stored sign_in value
						// before logging out of the chat client. This branch needs an activity;
						// without one, status "2" falls through to onFail.
						App.getInstance().setUserBean(null);
						App.getInstance().setUserIndexBean(null);
						ShareUtils.putString(baseActivity, "sign_in", null);
						//退出环信账号，不接收离线消息
						ChatClient.getInstance().logout(true, new com.hyphenate.helpdesk.callback.Callback() {
							@Override
							public void onSuccess() {
							}

							@Override
							public void onError(int code, String error) {
							}

							@Override
							public void onProgress(int progress, String status) {
							}
						});
						App.showToast("登录过期，请重新登录。");
						Intent mIntent = new Intent(baseActivity, LoginActivity.class);
						// NEW_TASK together with CLEAR_TASK removes every existing activity, so
						// the back button cannot return to a page that needs the expired session.
						mIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
						baseActivity.startActivity(mIntent);
						baseActivity.finish();
					}
					//啥也不是
					else
						callback.onFail(responseBean);
				} catch (Exception e) {
					// Parse errors, and exceptions from the caller's own callback, are reported
					// with a null Call.
					callback.onError(null, e, id);

					// The stack trace and each nested cause are printed into one string, which is
					// then appended to the response text logged in the finally block.
					Writer writer = new StringWriter();
					PrintWriter printWriter = new PrintWriter(writer);
					e.printStackTrace(printWriter);
					Throwable cause = e.getCause();
					while (cause != null) {
						cause.printStackTrace(printWriter);
						cause = cause.getCause();
					}
					printWriter.close();
					response += ",异常信息：" + writer.toString();
					e.printStackTrace();
				} finally {
					//更新刷新控件的加载结果
					if (refreshLayout != null) {
						Log.e("loadmore_count", (lastCount - firstCount) + "");
						// The note falls back to "0" when no bean was parsed or its note is null.
						refreshLayout.updateSwipeRefreshSuccess(lastCount - firstCount, loadMore, responseBean == null ? "0" : responseBean.getNote() == null ? "0" : responseBean.getNote());
					}
					// Runs on every path, including the early return for an empty reply, so each
					// reply is logged once.
					ServerLogActivity.saveResponse2File(response);
				}
			}

		});
	}

	/**
	 * 上传文件的方法
	 *
	 * @param baseActivity
	 * @param requestUrl
	 * @param param
	 */
	public void upLoadFile(BaseActivity baseActivity, String requestUrl, Map<String, String> param,
						   ArrayList<PostFormBuilder.FileInput> files, IBaseResponseCallBack iBaseResponseCallBack) {
		// The dialog is shown only for an activity that is not finishing.
		if (baseActivity != null && !baseActivity.isFinishing()) baseActivity.showLoadingDialog();
		//添加默认的参数
		if (App.getInstance().getUserBean() != null) {
			// Same URL-appended uid and token as doPost; the form parameters below are not
			// changed.
			requestUrl = requestUrl + "&uid=" + App.getInstance().getUserBean().getUid() + "&token=" + App.getInstance().getUserBean().getToken();
		}
		PostFormBuilder postFormBuilder = OkHttpUtils.post().url(requestUrl);
		// The caller's map is passed unchanged; unlike doGet, no keys are added to it.
		postFormBuilder.params(param);
		// Each FileInput supplies the form field name, the file name to send, and the file, and
		// each becomes one multipart part.
		for (int i = 0; i < files.size(); i++) {
			postFormBuilder.addFile(files.get(i).key, files.get(i).filename, files.get(i).file);
		}
		// Unlike dohttp, this path touches no refresh control or list and writes nothing through
		// ServerLogActivity.
		postFormBuilder.build().execute(new StringCallback() {
			@Override
			public void onError(Call call, Exception e, int id) {
				e.printStackTrace();
				if (baseActivity != null)
					baseActivity.dismissDialog();
				iBaseResponseCallBack.onError(call, e, id);
			}

			@Override
			public void onResponse(String response, int id) {
				if (baseActivity != null)
					baseActivity.dismissDialog();
				try {
					IBaseResponse responseBean;
					responseBean = JSON.parseObject(response, IBaseResponse.class);
					//如果请求结果为以下内容
					//1:正常返回,2:session过期
					if (responseBean.getStatus().equals("1")) {
						iBaseResponseCallBack.onResponse(responseBean, id);
					} else if ("2".equals(responseBean.getStatus()) && baseActivity != null) {
						App.getInstance().setUserBean(null);
						App.getInstance().setUserIndexBean(null);
						//退出环信账号，不接收离线消息
						ChatClient.getInstance().logout(true, new com.hyphenate.helpdesk.callback.Callback() {
							@Override
							public void onSuccess() {
							}

							@Override
							public void onError(int code, String error) {
							}

							@Override
							public void onProgress(int progress, String status) {
							}
						});
						ShareUtils.putString(baseActivity, "sign_in", null);
						App.showToast("登录过期，请重新登录。");
						Intent mIntent = new Intent(baseActivity, LoginActivity.class);
						mIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
						baseActivity.startActivity(mIntent);
						baseActivity.finish();
					} else
						iBaseResponseCallBack.onFail(responseBean);
				} catch (Exception e) {
					// Parse errors and exceptions from the callbacks are reported with a null
					// Call, and the dialog has already been closed above.
					iBaseResponseCallBack.onError(null, e, id);
				}

			}

		});
	}
}
