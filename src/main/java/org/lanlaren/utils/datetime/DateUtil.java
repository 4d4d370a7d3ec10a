/*
 * Gives each thread its own reusable SimpleDateFormat through a lazily created ThreadLocal,
 * because a SimpleDateFormat instance holds mutable parsing state.
 */
package org.lanlaren.utils.datetime;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

public class DateUtil {
	
	private static ThreadLocal<SimpleDateFormat> threadLocal=null;
	
	public  static SimpleDateFormat getSDFByThreadLocal(final String dateFormat){
		if(threadLocal==null) {
			// The initial pattern is the one the first caller passed; later calls replace it
			// through applyPattern.
			threadLocal=new ThreadLocal<SimpleDateFormat>() {
				@Override
				public SimpleDateFormat initialValue() {
					return new SimpleDateFormat(dateFormat);
				}
			};
		}
		//每次按传入的格式设置,避免沿用线程第一次使用的格式
		SimpleDateFormat sdf = threadLocal.get();
		sdf.applyPattern(dateFormat);
		return sdf;
	}
	
	public static void main(String [] args) throws ParseException {
		String dateFormat="yyyy-MM-dd HH:mm:ss";
		SimpleDateFormat sdf= getSDFByThreadLocal(dateFormat);
		Date date = sdf.parse("2019-01-02 03:04:05");
		System.err.println(date);
	}

}
