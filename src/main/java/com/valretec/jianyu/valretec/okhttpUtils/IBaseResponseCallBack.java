/*
 * Base OkHttpUtils callback that reads the response body and parses it into IBaseResponse with
 * fastjson, and adds an onFail hook for replies whose status is not "1".
 */
package com.valretec.jianyu.valretec.okhttpUtils;

import com.alibaba.fastjson.JSON;
import com.zhy.http.okhttp.callback.Callback;

import okhttp3.Response;

/*
 * 请求数据返回的回调类
 */
public abstract class IBaseResponseCallBack extends Callback<IBaseResponse> {

	@Override
	public IBaseResponse parseNetworkResponse(Response response, int id)
			throws Exception {
		//自定义的response
		String result = response.body().string();
		// The body stream is read once here, so the parse must work from the string rather than
		// from the body itself.
		return JSON.parseObject(result, IBaseResponse.class);
	}

	/**
	 * 返回状态为非1时
	 *
	 * @param response
	 */
	public abstract void onFail(IBaseResponse response);
}
