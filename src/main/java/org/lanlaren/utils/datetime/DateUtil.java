package org.lanlaren.utils.datetime;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

public class DateUtil {
	
	private static ThreadLocal<SimpleDateFormat> threadLocal=null;
	
	public  static SimpleDateFormat getSDFByThreadLocal(final String dateFormat){
		if(threadLocal==null) {
			threadLocal=new ThreadLocal<SimpleDateFormat>() {
				@Override
				public SimpleDateFormat initialValue() {
					return new SimpleDateFormat(dateFormat);
				}
			};
		}
		return threadLocal.get();
	}
	
	public static void main(String [] args) throws ParseException {
		String dateFormat="yyyy-MM-dd HH:mm:ss";
		SimpleDateFormat sdf= getSDFByThreadLocal(dateFormat);
		Date date = sdf.parse(dateFormat);
		System.err.println(date);
	}

}
