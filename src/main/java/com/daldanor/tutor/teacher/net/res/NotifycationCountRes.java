/*
 * Response wrapper that extends BaseRes and carries one NotifycationCount payload in data. The
 * nested class holds six plain int counters, and each has its own getter and setter that stores
 * any value with no range check.
 */
package com.daldanor.tutor.teacher.net.res;

import com.daldanor.tutor.teacher.net.base.BaseRes;

import java.io.Serializable;

public class NotifycationCountRes extends BaseRes{
	private NotifycationCount data;

	public NotifycationCount getData() {
		return data;
	}

	public void setData(NotifycationCount data) {
		this.data = data;
	}

	/**
	 * Implements Serializable, so an instance can go through Java serialization. All six counters
	 * are 0 until a setter stores a value, so a counter the payload never fills reads the same as
	 * a real zero.
	 */
	public static class NotifycationCount implements Serializable {

		private int tuijian_count;//是否有推荐统计信息
		private int evaluate_count;//是否有评价统计信息
		private int notice_count;//是否有公告统计信息
		private int leave_count;//未读家长请假信息
		private int teacher_leave_count;//未读老师请假信息
		private int unread_count;//未看过信息
		
		public int getEvaluate_count() {
			return evaluate_count;
		}
		public int getLeave_count() {
			return leave_count;
		}
		public int getNotice_count() {
			return notice_count;
		}
		public int getTeacher_leave_count() {
			return teacher_leave_count;
		}
		public int getTuijian_count() {
			return tuijian_count;
		}
		public int getUnread_count() {
			return unread_count;
		}
		public void setEvaluate_count(int evaluate_count) {
			this.evaluate_count = evaluate_count;
		}
		public void setLeave_count(int leave_count) {
			this.leave_count = leave_count;
		}
		public void setNotice_count(int notice_count) {
			this.notice_count = notice_count;
		}
		public void setTeacher_leave_count(int teacher_leave_count) {
			this.teacher_leave_count = teacher_leave_count;
		}
		public void setTuijian_count(int tuijian_count) {
			this.tuijian_count = tuijian_count;
		}
		public void setUnread_count(int unread_count) {
			this.unread_count = unread_count;
		}
		
	}
}
