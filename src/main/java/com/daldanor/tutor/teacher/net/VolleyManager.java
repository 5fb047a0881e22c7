/*
 * Holds one Volley request queue for the whole app. The queue is created on first use with the
 * application context and an OkHttpStack. addRequest ignores null and otherwise queues the
 * request.
 */
package com.daldanor.tutor.teacher.net;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.toolbox.Volley;
import com.daldanor.tutor.teacher.base.TeacherApplication;

/**
 * 全局请求队列, 第一次发请求时创建
 */
public class VolleyManager {

	private static RequestQueue requestQueue;

	/**
	 * Synchronized so two threads asking at once cannot create two queues.
	 */
	private static synchronized RequestQueue getRequestQueue() {
		if (requestQueue == null) {
			requestQueue = Volley.newRequestQueue(TeacherApplication.getContext(), new OkHttpStack());
		}
		return requestQueue;
	}

	public static void addRequest(Request request) {
		if (request == null) {
			return;
		}
		getRequestQueue().add(request);
	}
}
