/*
 * Text and url for one share. The title keeps its fixed initial value because it has no setter.
 */
package com.daldanor.tutor.teacher.share;

public class ShareContent {
	private String title = "家教互联";
	private String text;
	private String url;

	public String getTitle() {
		return title;
	}

	public void setText(String text) {
		this.text = text;
	}

	public String getText() {
		return text;
	}

	public void setUrl(String url) {
		this.url = url;
	}

	public String getUrl() {
		return url;
	}
}
