/*
 * A request gives its URL, JSON parameters and response class.
 */
package com.daldanor.tutor.teacher.net.base;

import org.json.JSONException;
import org.json.JSONObject;

public interface IBaseReq {

	String getUrl();

	JSONObject createParams() throws JSONException;

	Class getResponseType();
}
