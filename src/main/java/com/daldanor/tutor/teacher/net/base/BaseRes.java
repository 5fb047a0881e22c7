package com.daldanor.tutor.teacher.net.base;

/**
 * 响应基类: result_code 为 0 表示成功, 其他值为失败, 原因在 result_desc
 */
public class BaseRes {

	private int result_code;
	private String result_desc;

	public boolean isSuccess() {
		return result_code == 0;
	}

	public String getResult_desc() {
		return result_desc;
	}
}
