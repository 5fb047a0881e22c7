/*
 * Response listing ImGroupInfo entries. Each entry is an int id, an im_gourp_id string and a group
 * name, and has getters but no setters.
 */
package com.daldanor.tutor.teacher.net.res;

import com.daldanor.tutor.teacher.net.base.BaseRes;

import java.util.List;

/**
 * 我的小班(IM 群组)
 */
public class ImGroupRes extends BaseRes {
	private List<ImGroupInfo> data;

	public List<ImGroupInfo> getData() {
		return data;
	}

	public static class ImGroupInfo {
		private int id;
		private String im_gourp_id;
		private String group_name;

		public int getId() {
			return id;
		}

		public String getIm_gourp_id() {
			return im_gourp_id;
		}

		public String getGroup_name() {
			return group_name;
		}
	}
}
