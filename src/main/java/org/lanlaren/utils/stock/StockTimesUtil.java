package org.lanlaren.utils.stock;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;

public class StockTimesUtil {

	/**
	 *func: find the valid transaction dates
	 */
	public static List<String> getValidDates(List<String> TDATES, String startDate, String endDate) throws ParseException {
		List<String> dates = new ArrayList<String>();
		SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
		//set the timestamp of the start and end dates
		long start = format.parse(startDate).getTime();
		long end = format.parse(endDate).getTime();
		
		for (String tdate : TDATES) {
			long date = format.parse(tdate).getTime();

			if (date >= start && date <= end)
				dates.add(tdate);
		}

		return dates;
	}

	/**
	 *func: get the transaction date n transaction dates after the given one
	 */
	public static String getNextNTDate(List<String> TDATES, String date, int n) {
		int index = TDATES.indexOf(date);
		if (index == -1)
			return null;
		try {
			return TDATES.get(index + n);
		} catch (IndexOutOfBoundsException err) {
			return null;
		}
	}
	
	
	/**
	 *func: get a list of the next n transaction dates
	 */
	public static List<String> getNextNTDatesList(List<String> TDATES, String date, int n) {
		List<String> tdates = new ArrayList<String>();
		int index = TDATES.indexOf(date);
		if (index == -1)
			return null;
		for (int i=1; i <= n; i++){
			try {
				tdates.add(TDATES.get(index + i));
			} catch (IndexOutOfBoundsException err) {
			}
		}
		return tdates;
	}
	

}
