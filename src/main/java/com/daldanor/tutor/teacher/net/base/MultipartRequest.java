/*
 * Volley POST request whose body is an HttpEntity taken from MultipartRequestParams. The response
 * is decoded by Gson into a given class and delivered to a listener. getBody writes the entity
 * into memory and records it, and getBodyContentType then reads the content type from that
 * recorded entity, so the body must be built first.
 */
package com.daldanor.tutor.teacher.net.base;

import android.util.Log;

import com.android.volley.AuthFailureError;
import com.android.volley.NetworkResponse;
import com.android.volley.ParseError;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.toolbox.HttpHeaderParser;
import com.google.gson.Gson;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

import org.apache.http.HttpEntity;

public class MultipartRequest<T> extends Request<T> {

	private final Gson gson = new Gson();
	private final Class<T> responseClass;

	private MultipartRequestParams params = null;
	/**
	 * Assigned only in getBody. It stays null until then, or for good if params is null.
	 */
	private HttpEntity entity = null;

	private Response.Listener<T> listener;

	public MultipartRequest(String url, Class<T> responseClass, MultipartRequestParams params, Response.Listener<T> listener,
			Response.ErrorListener errorListener) {
		// Delegates with the method fixed to POST. Note that the full constructor takes url after
		// params.
		this(Method.POST, responseClass, params, url, listener, errorListener);
	}

	public Map<String, String> getHeaders() throws AuthFailureError {
		Map<String, String> headers = super.getHeaders();

		// Volley's default headers are an immutable empty map, so swapping in a HashMap gives
		// callers a map they can add to.
		if (headers == null || headers.equals(Collections.emptyMap())) {
			headers = new HashMap<String, String>();
		}

		return headers;
	}

	public MultipartRequest(int method, Class<T> responseClass, MultipartRequestParams mPrams, String url,
			Response.Listener<T> listener, Response.ErrorListener errorListener) {
		super(method, url, errorListener);
		this.params = mPrams;
		this.listener = listener;
		this.responseClass = responseClass;
	}

	@Override
	protected void deliverResponse(T response) {
		listener.onResponse(response);
	}

	@Override
	public byte[] getBody() {

		ByteArrayOutputStream bos = new ByteArrayOutputStream();

		// With null params the body is an empty byte array rather than null.
		if (params != null) {
			entity = params.getEntity();
			try {
				// Streams the whole entity into the in-memory buffer, so its full size is held in
				// memory at once.
				entity.writeTo(bos);
			} catch (IOException e) {
				// Volley hands this to the error listener instead of sending a cut body.
				throw new RuntimeException(e);
			}
		}

		return bos.toByteArray();
	}

	@Override
	public String getBodyContentType() {
		// Requires getBody to have already run with non-null params; otherwise entity is still
		// null here.
		return entity.getContentType().getValue();
	}

	@Override
	protected Response<T> parseNetworkResponse(NetworkResponse response) {
		try {
			String json = new String(response.data, HttpHeaderParser.parseCharset(response.headers));
			Log.i("jiajiao_respone:","response:"+json);
			return Response.success(gson.fromJson(json, responseClass), HttpHeaderParser.parseCacheHeaders(response));
		} catch (UnsupportedEncodingException e) {
			// Every failure, Gson mapping errors included, becomes a ParseError carrying the raw
			// response rather than the exception.
			return Response.error(new ParseError(response));
		} catch (Exception e) {
			return Response.error(new ParseError(response));
		}
	}

}
