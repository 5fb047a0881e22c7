/*
 * Response holding one ConsumeDetailItem, a plain holder of seven double amounts and an int sex,
 * each read through its own getter. Nothing here computes or checks these values.
 */
package com.daldanor.tutor.teacher.net.res;

import com.daldanor.tutor.teacher.net.base.BaseRes;

/**
 * 学生一卡通消费统计
 */
public class ConsumeDetailRes extends BaseRes {
	private ConsumeDetailItem data;

	public ConsumeDetailItem getData() {
		return data;
	}

	/**
	 * There are no setters, so an unfilled double reads as 0.0 and an unfilled sex reads as 0.
	 */
	public static class ConsumeDetailItem {
		private double balance_fee;
		private double cun_kuan;
		private double xiao_fei;
		private double xiao_fei_by_day;
		private double quan_cun;
		private double kou_kuan;
		private double bu_zhu;
		private int sex;

		public double getBalance_fee() {
			return balance_fee;
		}

		public double getCun_kuan() {
			return cun_kuan;
		}

		public double getXiao_fei() {
			return xiao_fei;
		}

		public double getXiao_fei_by_day() {
			return xiao_fei_by_day;
		}

		public double getQuan_cun() {
			return quan_cun;
		}

		public double getKou_kuan() {
			return kou_kuan;
		}

		public double getBu_zhu() {
			return bu_zhu;
		}

		public int getSex() {
			return sex;
		}
	}
}
