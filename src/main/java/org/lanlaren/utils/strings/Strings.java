/*
 * Splits a string on a single separator character while keeping every empty field, including
 * leading and trailing ones, which String.split on its own drops at the end. It does this by
 * inserting a tab into each empty field, splitting, then turning fields that equal a lone tab back
 * into empty strings. The main method is a small demo that prints the field count and each field's
 * length.
 */
package org.lanlaren.utils.strings;

import java.util.LinkedList;
import java.util.List;
import java.util.regex.Pattern;

public class Strings {

	public static void main(String[] args) throws InterruptedException {
		String str = ",,stt,\ufffd\ufffd,";

		String[] arr = split(str,',');
		
		System.out.println("\ufffd\ufffd\ufffd\u9ce4\ufffd\ufffd:"+arr.length);
		for(int i = 0;i<arr.length;i++){
			System.out.println(":"+arr[i].length());
		}
		
	}
	
	/**
	 * Example "a,,b": builds "a,\t,b", splits to ["a","\t","b"], returns ["a","","b"]. Any field
	 * that really is a single tab also comes back as "".
	 */
	public static String [] split(String str,char separator ){
		// empty fields are filled with padChar so that String.split keeps them
		char padChar = '\t';
		int length = str.length();
		if(length == 0){
			return new String[]{""};
		}
		List<Character> list = new LinkedList<Character>();
		char startChar = str.charAt(0);
		
		// Single-character input never reaches the pair loop, so it is answered here: one field,
		// or one empty field if it is the separator.
		if(length == 1 && startChar != separator){
			String []resultArray = {startChar+""};
			return resultArray;	
		}
		
		if(length == 1 && startChar == separator){
			String []resultArray = {""};
			return resultArray;	
		}
		
		char endChar = str.charAt(length -1);
		if(startChar == separator){
			list.add(padChar);
			list.add(startChar);
		}else{
			list.add(startChar);
		}
		// Each inner character is checked against its right neighbour, so every pair of adjacent
		// separators gets a tab between them.
		for (int i = 1; i < length-1; i++) {
			char c1 = str.charAt(i);
			char c2 = str.charAt(i + 1);
			if (c1 == separator && c2 == separator) {
				list.add(c1);
				list.add(padChar);
			} else {
				list.add(c1);
			}
		}
		if(endChar == separator){
			list.add(endChar);
			list.add(padChar);
		}else{
			list.add(endChar);
		}
		
		String result = "";
		for (int i = 0; i < list.size(); i++) {
			 result += list.get(i);
		}
		// Pattern.quote makes regex characters such as '.' or '|' match literally.
		String []resultArray = result.split(Pattern.quote(String.valueOf(separator)));
		for(int i=0 ;i < resultArray.length; i++){
			if(resultArray[i].equals(padChar+"")){
				resultArray[i] = "";
			}
		}
		return resultArray;
	}

	
}
