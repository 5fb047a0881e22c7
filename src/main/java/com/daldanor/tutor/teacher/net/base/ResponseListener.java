/*
 * Callback for a request: onSuccess gets the parsed response, and onFailure gets a message.
 */
package com.daldanor.tutor.teacher.net.base;

public interface ResponseListener<T> {

	void onSuccess(T response);

	void onFailure(String message);
}
