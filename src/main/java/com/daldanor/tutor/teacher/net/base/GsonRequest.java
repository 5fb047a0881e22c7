/*
 * Volley request whose response body is decoded by Gson into a given class and handed to a
 * listener. POST sends a JSONObject as a UTF-8 JSON body, while other methods use Volley's default
 * body. Headers passed in replace Volley's defaults when not null. The two short constructors fix
 * the method: GET with no body or headers, and POST with a body and no headers.
 */
package com.daldanor.tutor.teacher.net.base;

import android.util.Log;

import com.android.volley.AuthFailureError;
import com.android.volley.NetworkResponse;
import com.android.volley.ParseError;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyLog;
import com.android.volley.toolbox.HttpHeaderParser;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;

import java.io.UnsupportedEncodingException;
import java.util.Map;

import org.json.JSONObject;

public class GsonRequest<T> extends Request<T> {
	private final Gson gson = new Gson();
	private final Class<T> responseClass;
	private final Map<String, String> headers;
	private final Response.Listener<T> responseListener;
	/**
	 * Set only by the POST constructor. With the header-only constructor it stays null, which
	 * makes getBody return null even when the method is POST.
	 */
	private JSONObject params;
	/**
	 * Resolves to application/json; charset=UTF-8, matching the encoding getBody uses, and is
	 * returned for every method.
	 */
	private static final String contentType = String.format("application/json; charset=%s",
			"UTF-8");

	/**
	 * 构造
	 * 
	 * @param params
	 *            参数
	 * @param method
	 * @param url
	 * @param responseClass
	 * @param headers
	 * @param responseListener
	 * @param listener
	 */
	public GsonRequest(int method, String url, Class<T> responseClass, JSONObject params, Map<String, String> headers,
			Response.Listener<T> responseListener, Response.ErrorListener listener) {
		super(method, url, listener);
		this.responseClass = responseClass;
		this.headers = headers;
		this.responseListener = responseListener;
		this.params = params;
	}

	/**
	 * 构造
	 * 
	 * @param method
	 * @param url
	 * @param responseClass
	 * @param headers
	 * @param responseListener
	 * @param listener
	 */
	public GsonRequest(int method, String url, Class<T> responseClass, Map<String, String> headers,
			Response.Listener<T> responseListener, Response.ErrorListener listener) {
		super(method, url, listener);
		this.responseClass = responseClass;
		this.headers = headers;
		this.responseListener = responseListener;
	}

	/**
	 * 构造一个GET请求
	 * 
	 * @param url
	 * @param responseClass
	 * @param listener
	 * @param errorListener
	 */
	public GsonRequest(String url, Class<T> responseClass, Response.Listener<T> listener, Response.ErrorListener errorListener) {
		// Null headers means getHeaders falls back to Volley's defaults.
		this(Method.GET, url, responseClass, null, listener, errorListener);
	}

	/**
	 * 构造一个POST请求
	 * 
	 * @param url
	 * @param responseClass
	 * @param params
	 * @param listener
	 * @param errorListener
	 */
	public GsonRequest(String url, Class<T> responseClass, JSONObject params, Response.Listener<T> listener, Response.ErrorListener errorListener) {
		this(Method.POST, url, responseClass, params, null, listener, errorListener);
	}

	@Override
	protected void deliverResponse(T response) {
		// The error listener was passed to the superclass, which delivers failures, so only
		// success arrives here.
		responseListener.onResponse(response);
	}

	@Override
	public byte[] getBody() throws AuthFailureError {
		byte[] body = null;
		// Only POST serialises params. For example, params {"user_id":"7"} becomes the UTF-8 bytes
		// of that JSON text. Other methods defer to Volley's default body.
		if (getMethod() == Method.POST) {
			try {
				body = params == null ? null : params.toString().getBytes("UTF-8");
			} catch (UnsupportedEncodingException uee) {
				// After logging, body stays null, so the request goes out without a body.
				VolleyLog.wtf("Unsupported Encoding while trying to get the bytes of %s using %s", params.toString(),
						"UTF-8");
			}
		} else {
			body = super.getBody();
		}
		return body;
	}

	@Override
	public String getBodyContentType() {
		return contentType;
	}

	@Override
	public Map<String, String> getHeaders() throws AuthFailureError {
		return headers != null ? headers : super.getHeaders();
	}

	@Override
	protected Response<T> parseNetworkResponse(NetworkResponse response) {
		try {
			// Decodes using the charset named in the response's Content-Type header, with Volley's
			// default when none is given.
			String json = new String(response.data, HttpHeaderParser.parseCharset(response.headers));
			Log.i("jiajiao_respone:","response:"+json);
			// Cache headers are parsed so Volley's cache can store the entry. A body that Gson
			// cannot map to responseClass throws JsonSyntaxException, which is reported as a
			// ParseError through the error listener.
			return Response.success(gson.fromJson(json, responseClass), HttpHeaderParser.parseCacheHeaders(response));
		} catch (UnsupportedEncodingException e) {
			return Response.error(new ParseError(e));
		} catch (JsonSyntaxException e) {
			return Response.error(new ParseError(e));
		}
	}
}
