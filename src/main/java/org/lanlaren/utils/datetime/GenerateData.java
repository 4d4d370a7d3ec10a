/*
 * Writes random test data to two CSV files. The first holds a million purchase rows of time, shop
 * ID, user ID and amount. The second holds one row of three weights for each shop ID that
 * appeared, in sorted order. Purchase times come from randomDate and random between two fixed
 * dates. Shop IDs are gathered in a set during the first pass, so the second file covers exactly
 * the shops used.
 */
package org.lanlaren.utils.datetime;

import java.io.BufferedOutputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStreamWriter;
import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Random;
import java.util.Set;

public class GenerateData {

	public static void main(String[] args) throws IOException {
		Random ran = new Random();
		DecimalFormat df = new DecimalFormat("#.00");
		DecimalFormat df2 = new DecimalFormat("#.00");
		SimpleDateFormat sdf=new SimpleDateFormat("yyyy/MM/dd HH:mm:ss");
		FileOutputStream fos=new FileOutputStream("F:/customer.csv");
		BufferedOutputStream bos=new BufferedOutputStream(fos);
		OutputStreamWriter osw=new OutputStreamWriter(bos);
		FileOutputStream fos2=new FileOutputStream("F:/weight.csv");
		BufferedOutputStream bos2=new BufferedOutputStream(fos2);
		OutputStreamWriter osw2=new OutputStreamWriter(bos2);
		Set<String> shopIDs=new HashSet<String>();
		for (int i = 0; i < 1000000; i++) {
			// Shop IDs fall in 1000..1049 and user IDs in 2000..2999; the set keeps each shop
			// once.
			String shopID=ran.nextInt(50)+1000+"";
			shopIDs.add(shopID);
			String userID=ran.nextInt(1000)+2000+"";
			// An integer part 0..4999 is joined to a fraction formatted with "#.00", which drops
			// the leading zero: 1234 and 0.3712 give "1234" + ".37" = "1234.37".
			String money=ran.nextInt(5000)+""+df.format(ran.nextFloat());
			String time=sdf.format(randomDate("2011-10-10", "2013-10-10"));
			String results=time+","+shopID+","+userID+","+money+"\r\n";
			osw.write(results);
		}
		// Closing the writer flushes its buffer and closes the buffered and file streams beneath
		// it.
		osw.close();
		List<String> list=new ArrayList<String>();
		Iterator<String> it=shopIDs.iterator();
		while(it.hasNext()){
			list.add(it.next());
		}
		// Every ID has four digits, so a string sort gives numeric order.
		Collections.sort(list);
		for (int i = 0; i < list.size(); i++) {
			String shopID=list.get(i);
			// Weights are built the same way with an integer part 0..4, e.g. 3 and 0.5 give
			// "3.50".
			String priceWeight=ran.nextInt(5)+""+df2.format(ran.nextFloat());
			String timeWeight=ran.nextInt(5)+""+df2.format(ran.nextFloat());
			String frequenceWeight=ran.nextInt(5)+""+df2.format(ran.nextFloat());
			String results2=shopID+","+priceWeight+","+timeWeight+","+frequenceWeight+"\r\n";
			osw2.write(results2);
		}
		osw2.close();
	}
	
	 /**
	  * Parses both yyyy-MM-dd bounds and returns a Date strictly between them. It returns null
	  * when the start is not before the end, or when a bound fails to parse, in which case the
	  * exception is only printed.
	  */
	 private static Date randomDate(String beginDate,String endDate){
		 try {
		   SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
		   Date start = format.parse(beginDate);
		   Date end = format.parse(endDate);
		    
		   if(start.getTime() >= end.getTime()){
		    return null;
		  }
		  long date = random(start.getTime(),end.getTime());
		    
		  return new Date(date);
		  } catch (Exception e) {
		   e.printStackTrace();
		  }
		  return null;
		 }
		    
		 // 取开区间(begin, end)内的随机值，落在端点时重新取
		 private static long random(long begin,long end){
		  // For example, begin 1000, end 2000 and Math.random() 0.25 give 1250. The end itself is
		  // never produced because Math.random() stays below 1.
		  long randomValue = begin + (long)(Math.random() * (end - begin));
		  if(randomValue == begin || randomValue == end){
		   return random(begin,end);
		  }
		  return randomValue;
		 }

}
