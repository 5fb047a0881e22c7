/*
 * Base for the JSON API calls: a subclass supplies the URL, parameters and response class, and
 * createRequest turns them into a GsonRequest whose success and error callbacks both forward to
 * one ResponseListener. Requests are POST unless a subclass overrides getMethod, and a POST body
 * is the JSON object from createParams.
 */
package com.daldanor.tutor.teacher.net.base;

import android.text.TextUtils;
import android.util.Log;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;

import java.io.Serializable;

import org.json.JSONObject;

public abstract class BaseReq<T> implements IBaseReq, Serializable {
	
	/**
	 * Nothing in this class reassigns it, so a subclass changes the verb only by overriding
	 * getMethod.
	 */
	private int method = Request.Method.POST;
	private ResponseListener responseListener;

	public BaseReq(ResponseListener responseListener){
		this.responseListener = responseListener;
	}
	public Request createRequest(){
		Request request = null;
		String url = getUrl();
		try {
			// If createParams throws, the catch reports a generic parameter error to the listener
			// and null is returned. A method that is neither POST nor GET also yields null, but
			// with no callback.
			if(getMethod() == Request.Method.POST) {
				JSONObject jsonObject = createParams();
				Log.i("jiajiao_request","request_url##### "+url);
				Log.i("jiajiao_request","request:"+jsonObject.toString());
				request = new GsonRequest(url, getResponseType(), jsonObject, listener, errorListener);
			}else if(getMethod() == Request.Method.GET){
				request  = new GsonRequest(url,getResponseType(), listener, errorListener);
			}
		} catch (Exception e) {
            e.printStackTrace();
            if (responseListener != null)
                responseListener.onFailure("参数出错啦!");
		}
		if (request != null) {
			// 30-second timeout, 0 retries and backoff multiplier 1.0, so a failed or timed-out
			// call is reported once rather than resent.
			request.setRetryPolicy(new DefaultRetryPolicy(30 * 1000,
					0, 1.0f));
		}
		return request;

	}
	
	public int getMethod() {
		return method;
	}
	public   Response.Listener<T> listener = new Response.Listener<T>() {
		@Override
		public void onResponse(T response) {
			// Both callbacks read responseListener when they fire, and do nothing if it was
			// constructed null.
			if (responseListener != null)
				responseListener.onSuccess(response);
		}
	};
	
	public   Response.ErrorListener errorListener = new Response.ErrorListener() {

		@Override
		public void onErrorResponse(VolleyError error) {
			if (responseListener != null) {
				String errorMessage = error.getMessage();
				// Falls back to a fixed network-error text when Volley supplies no message, so
				// onFailure never gets an empty string.
				if (TextUtils.isEmpty(errorMessage)) {
					errorMessage = "网络错误";
				}
				responseListener.onFailure(errorMessage);
			}
		}
	};
}
