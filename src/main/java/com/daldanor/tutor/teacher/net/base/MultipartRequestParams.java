/*
 * Collects text and file fields for an upload and turns them into one multipart body. getEntity
 * writes every text part first, then every file part.
 */
package com.daldanor.tutor.teacher.net.base;

import org.apache.http.HttpEntity;
import org.apache.http.entity.ContentType;
import org.apache.http.entity.mime.MultipartEntityBuilder;

import java.io.File;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * 上传参数: 文本与文件, 组成 multipart 请求体
 */
public class MultipartRequestParams {

	/**
	 * LinkedHashMap keeps insertion order, so parts go out in put order. Putting the same key
	 * again replaces the earlier value.
	 */
	private Map<String, String> textParams = new LinkedHashMap<String, String>();
	private Map<String, File> fileParams = new LinkedHashMap<String, File>();

	public void put(String key, String value) {
		textParams.put(key, value);
	}

	public void put(String key, File file) {
		fileParams.put(key, file);
	}

	public HttpEntity getEntity() {
		MultipartEntityBuilder builder = MultipartEntityBuilder.create();
		for (Map.Entry<String, String> entry : textParams.entrySet()) {
			// Text is labelled as UTF-8 plain text, so non-ASCII values keep their encoding.
			builder.addTextBody(entry.getKey(), entry.getValue(), ContentType.create("text/plain", "UTF-8"));
		}
		for (Map.Entry<String, File> entry : fileParams.entrySet()) {
			builder.addBinaryBody(entry.getKey(), entry.getValue());
		}
		return builder.build();
	}
}
