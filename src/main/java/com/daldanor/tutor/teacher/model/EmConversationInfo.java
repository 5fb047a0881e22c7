package com.daldanor.tutor.teacher.model;

import com.easemob.chat.EMConversation;

/**
 * One IM conversation of the chat-history search, with what the server tells of its other side
 * (a user or a group): id, follow flag, name and photo. The name stays null until the server
 * has named the account.
 */
public class EmConversationInfo {

	private EMConversation conversation;
	private String im_account;
	private int id;
	private int is_focus;
	private String user_name;
	private String user_photo;

	public EMConversation getConversation() {
		return conversation;
	}

	public void setConversation(EMConversation conversation) {
		this.conversation = conversation;
	}

	public String getIm_account() {
		return im_account;
	}

	public void setIm_account(String im_account) {
		this.im_account = im_account;
	}

	public int getId() {
		return id;
	}

	public void setId(int id) {
		this.id = id;
	}

	public int getIs_focus() {
		return is_focus;
	}

	public void setIs_focus(int is_focus) {
		this.is_focus = is_focus;
	}

	public String getUser_name() {
		return user_name;
	}

	public void setUser_name(String user_name) {
		this.user_name = user_name;
	}

	public void setUser_photo(String user_photo) {
		this.user_photo = user_photo;
	}
}
