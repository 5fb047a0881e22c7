package com.daldanor.tutor.teacher.model;

import java.io.Serializable;

/**
 * 家长登录信息 (教师端不读取其字段)
 */
public class ParentUserInfo implements Serializable {
}
