/*
 * Opens Volley's URL-connection stack through an OkHttp client, so Volley keeps its request
 * handling while OkHttp does the transport; one client is shared by every connection this stack
 * opens.
 */
package com.daldanor.tutor.teacher.net;

import com.android.volley.toolbox.HurlStack;
import com.squareup.okhttp.OkHttpClient;
import com.squareup.okhttp.OkUrlFactory;

import java.net.HttpURLConnection;
import java.net.URL;

public class OkHttpStack extends HurlStack {
	private OkHttpClient client;

	public OkHttpStack() {
		this(new OkHttpClient());
	}

	public OkHttpStack(OkHttpClient client) {
		// Rejecting null here means createConnection never wraps a missing client.
		if (client == null) {
			throw new NullPointerException("Client must not be null.");
		}
		this.client = client;
	}

	@Override
	protected HttpURLConnection createConnection(URL url) {
		return new OkUrlFactory(client).open(url);
	}
}
