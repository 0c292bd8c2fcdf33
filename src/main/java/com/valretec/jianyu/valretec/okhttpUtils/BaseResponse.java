/*
 * Interface with one method that yields a response as a String.
 */
package com.valretec.jianyu.valretec.okhttpUtils;

public interface BaseResponse {
	public String getResponse();
}
