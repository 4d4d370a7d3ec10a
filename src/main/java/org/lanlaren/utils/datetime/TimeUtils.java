/*
 * Computes period labels for day, week, month and year reporting grains. getTimeValue derives two
 * values from one period: the same period a year earlier and the immediately preceding period.
 * getTimeNodes lists every period label from a start to an end. Days use yyyy-MM-dd strings, weeks
 * and months use labels such as 2020-w-5 and 2020-m-3 whose third dash-separated part is the
 * number, and years are plain numbers. Week arithmetic relies on Calendar.getInstance, so week
 * numbering follows the default locale.
 */
package org.lanlaren.utils.datetime;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

public class TimeUtils {
	
	/**
	 * Used only for day-grain values; the other grains split their labels on dashes.
	 */
	public static final String DATE_PARTTERN="yyyy-MM-dd";

	/**
	 * 根据时间粒度和紧邻的上级时间粒度的时间节点来获取同比时间节点和环比时间节点
	 * 
	 * @param timeType
	 * @param currentTime
	 * @return
	 */
	public static String[] getTimeValue(String timeType, String currentTime) {
		// 环比时间值
		String huanbiTimeValue = null;
		// 同比时间值
		String tongbiTimeValue = null;

		// Returns {tongbiTimeValue, huanbiTimeValue} in that order; an unknown timeType leaves
		// both null.
		SimpleDateFormat sdf=new SimpleDateFormat(TimeUtils.DATE_PARTTERN);
		Calendar cal = Calendar.getInstance();

		if ("day".equals(timeType)) {
			// 若时间单位为"日"
			try {
				// For example, "2020-03-01" gives huanbiTimeValue "2020-02-29" and tongbiTimeValue
				// "2019-03-01". A parse failure is swallowed and both values stay null.
				cal.setTime(sdf.parse(currentTime));
				cal.add(Calendar.DATE, -1);
				huanbiTimeValue = sdf.format(cal.getTime());

				cal.setTime(sdf.parse(currentTime));
				cal.add(Calendar.YEAR, -1);
				tongbiTimeValue = sdf.format(cal.getTime());
			} catch (ParseException e) {
			}

		} else if ("week".equals(timeType)) {
			// For "2020-w-5" the split yields [2020, w, 5], so index 2 holds the week. The
			// calendar keeps today's day of week and time while year and week are set.
			String[] param = currentTime.split("-");
			int year = Integer.parseInt(param[0]);

			int week = Integer.parseInt(param[2]);

			cal.set(Calendar.YEAR, year);
			cal.set(Calendar.WEEK_OF_YEAR, week);
			cal.add(Calendar.WEEK_OF_YEAR, -1);
			huanbiTimeValue = cal.get(Calendar.YEAR) + "-w-"
					+ cal.get(Calendar.WEEK_OF_YEAR);

			// Year and week are set again because the previous-week step moved the calendar.
			cal.set(Calendar.YEAR, Integer.parseInt(param[0]));
			cal.set(Calendar.WEEK_OF_YEAR, Integer.parseInt(param[2]));
			cal.add(Calendar.YEAR, -1);
			tongbiTimeValue = cal.get(Calendar.YEAR) + "-w-"
					+ cal.get(Calendar.WEEK_OF_YEAR);

		} else if ("month".equals(timeType)) {
			String[] param = currentTime.split("-");
			int year = Integer.parseInt(param[0]);
			int month = Integer.parseInt(param[2]);

			// For example, "2020-m-1" gives tongbiTimeValue "2019-m-1" and huanbiTimeValue
			// "2019-m-12", with January wrapping to December of the year before.
			tongbiTimeValue = (year - 1) + "-m-" + month; // 年份保持减一，月份不变

			if (month == 1) {
				month = 12;
				year--;
			} else {
				month--;
			}

			huanbiTimeValue = year + "-m-" + month;
		} else if ("year".equals(timeType)) {
			String[] param = currentTime.split("-");
			int year = Integer.parseInt(param[0]);
			// Both values are the previous year, e.g. "2020" gives "2019" twice.
			huanbiTimeValue = (--year) + "";
			tongbiTimeValue = huanbiTimeValue;
		}

		return new String[] { tongbiTimeValue, huanbiTimeValue };
	}

	/**
	 * 获取时间节点 <寻找从开始时间到结束时间的时间间隔内的所有时间节点>
	 * 
	 * @param timeType
	 * @param beginTimeValue
	 * @param endTimeValue
	 * @return List<String>
	 */
	public static List<String> getTimeNodes(String timeType,
			String beginTimeValue, String endTimeValue) {
		try {
			List<String> timeNodesList = new ArrayList<String>();
			
			SimpleDateFormat sdf=new SimpleDateFormat(TimeUtils.DATE_PARTTERN);
			Calendar cal = Calendar.getInstance();
			
			// Dates are listed inclusively: "2020-02-27" to "2020-03-01" gives 2020-02-27,
			// 2020-02-28, 2020-02-29 and 2020-03-01. A begin after the end gives an empty list.
			if ("day".equals(timeType)) {
				// 若时间单位为"天"
				cal.setTime(sdf.parse(beginTimeValue)); 

				long startDate = sdf.parse(beginTimeValue).getTime();
				long endDate = sdf.parse(endTimeValue).getTime();

				while (startDate <= endDate) {
					timeNodesList.add(sdf.format(cal.getTime()));
					cal.add(Calendar.DATE, 1);
					startDate = cal.getTime().getTime();
				}

			} else if ("week".equals(timeType)) {
				String[] param1 = beginTimeValue.split("-");
				int year1 = Integer.parseInt(param1[0]);

				int week1 = Integer.parseInt(param1[2]);
				cal.set(Calendar.YEAR, year1);
				cal.set(Calendar.WEEK_OF_YEAR, week1);

				// Both bounds are computed on the one calendar, so they share today's day of week
				// and time and compare consistently. The calendar is then reset to the start week
				// before looping.
				long startDate = cal.getTime().getTime();
				
				String[] param2 = endTimeValue.split("-");
				int year2 = Integer.parseInt(param2[0]);

				int week2 = Integer.parseInt(param2[2]);
				cal.set(Calendar.YEAR, year2);
				cal.set(Calendar.WEEK_OF_YEAR, week2);

				long endDate = cal.getTime().getTime();
				cal.set(Calendar.YEAR, year1);
				cal.set(Calendar.WEEK_OF_YEAR, week1);

				boolean flag = true;
				while (startDate <= endDate) {
					if (flag) {
						timeNodesList.add(cal.get(Calendar.YEAR) + "-w-"
								+ cal.get(Calendar.WEEK_OF_YEAR));
						flag = false;
					} else {
						// After the first node, a week numbered 1 is labelled with the calendar's
						// YEAR plus one, so a week 1 whose date still lies in December carries the
						// new year.
						if (cal.get(Calendar.WEEK_OF_YEAR) == 1) {
							timeNodesList.add(cal.get(Calendar.YEAR) + 1 + "-w-"
									+ cal.get(Calendar.WEEK_OF_YEAR));
						} else {
							timeNodesList.add(cal.get(Calendar.YEAR) + "-w-"
									+ cal.get(Calendar.WEEK_OF_YEAR));
						}
					}

					cal.add(Calendar.WEEK_OF_YEAR, 1);

					startDate = cal.getTime().getTime();
				}

			} else if ("month".equals(timeType)) {
				// 若时间单位为"月",从每月1日起算,避免31日等日期跨月
				cal.set(Calendar.DAY_OF_MONTH, 1);
				String[] param1 = beginTimeValue.split("-");
				int year1 = Integer.parseInt(param1[0]);

				int month1 = Integer.parseInt(param1[2]);
				cal.set(Calendar.YEAR, year1);
				// Calendar.MONTH is zero-based, so month1 = 3 puts the calendar on April while the
				// labels add 1 back. The end bound likewise lands one month past month2.
				cal.set(Calendar.MONTH, month1);

				long startDate = cal.getTime().getTime();
				
				String[] param2 = endTimeValue.split("-");
				int year2 = Integer.parseInt(param2[0]);

				int month2 = Integer.parseInt(param2[2]);
				cal.set(Calendar.YEAR, year2);
				cal.set(Calendar.MONTH, month2);

				long endDate = cal.getTime().getTime();

				cal.set(Calendar.YEAR, year1);
				cal.set(Calendar.MONTH, month1);

				boolean flag = true;
				// Trace for "2020-m-3" to "2020-m-5": the first pass adds 2020-m-3 and 2020-m-4.
				// Then 2020-m-5 and 2020-m-6 follow as the calendar reaches the end bound.
				while (startDate <= endDate) {
					if (flag == true) {
						timeNodesList.add(year1 + "-m-" + month1);
					}
					flag = false;
					timeNodesList.add(cal.get(Calendar.YEAR) + "-m-"
							+ (cal.get(Calendar.MONTH) + 1));
					cal.add(Calendar.MONTH, 1);
					startDate = cal.getTime().getTime();
				}
				// Drops the one-past-the-end label produced by the zero-based bounds, leaving 3,
				// 4, 5 in the trace above.
				timeNodesList.remove(timeNodesList.size() - 1);
			} else if ("year".equals(timeType)) {
				// 若时间单位为"年"
				int startYear = Integer.parseInt(beginTimeValue);

				int endYear = Integer.parseInt(endTimeValue);

				// Years are listed inclusively as plain numbers, e.g. 2018 to 2020 gives 2018,
				// 2019, 2020.
				while (startYear <= endYear) {
					timeNodesList.add((startYear++) + "");
				}
			}

			return timeNodesList;
		} catch (ParseException e) {
			// Only a day-grain parse failure returns null; malformed numbers in the other grains
			// throw NumberFormatException to the caller.
			return null;
		}
	}

}
