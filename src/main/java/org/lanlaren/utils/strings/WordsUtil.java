/*
 * Splits text into words on commas, semicolons (ASCII or full-width) and whitespace, and pulls out
 * runs of digits and dots. For example, "v1.2 and 34" yields ["1.2","34"].
 */
package org.lanlaren.utils.strings;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class WordsUtil {

	public static List<String> splitWords(String words){
		String regex = ",|，|\\s+|;|；";
		// A leading delimiter yields an empty first word, and Arrays.asList returns a fixed-size
		// list.
		String[] strAry = words.split(regex);
		return Arrays.asList(strAry);
	}
	
	/**将字符串中由0~9和小数点组成的所有数字提取出来
	 */
	public static List<String> extractNumberFromStr(String descStr){
		List<String> numbersList = new ArrayList<String>();
		// A lone "." or "1.2.3" also counts as one match.
		Pattern p = Pattern.compile("[0-9\\.]+");
		Matcher m = p.matcher(descStr);
		while (m.find()) {
		    numbersList.add(m.group());
		}
		return numbersList;
	}
	
	
	public static void main(String[] args) {
		System.out.println(extractNumberFromStr("http://192.168.8.172:8000/zentao/story-view-2194.html"));
	}
	
}
