/*
 * Classifies file paths by extension and extracts the file name from a path using the host
 * system's separator. The is-checks compare case-sensitively, so "A.XLS" is not treated as Excel.
 */
package org.lanlaren.utils.file;

import org.lanlaren.utils.environment.EnvironmentUtil;

public class DocUtil {
	
	
	public static String getDocSuffix(String filePath){
		if(!filePath.contains("."))
			return null;
		// Takes the text after the last dot: "a/b.tar.gz" gives "gz".
		String[] arr = filePath.split("\\.");
		return arr[arr.length -1];
	}
	
	public static String getDocName(String filePath){
		String system = EnvironmentUtil.getSystemType();
		if(!filePath.contains(filePath))
			return filePath;
		
		String[] arr = null;
		// Only the exact strings "windows" and "linux" from EnvironmentUtil pick a separator; any
		// other value returns the path whole.
		if("windows".equals(system))
			arr = filePath.split("\\\\");
		else if("linux".equals(system))
			arr = filePath.split("/");
		else{
			return filePath;
		}
		
		return arr[arr.length-1];
	}
	
	public  static boolean isExcelDoc(String filePath){
		if(filePath.endsWith(".xls") || filePath.endsWith(".xlsx") || filePath.endsWith(".et"))
			return true;
		else 
			return false;
	}
	
	public  static boolean isWordDoc(String filePath){
		if(filePath.endsWith(".doc") || filePath.endsWith(".wps") || filePath.endsWith(".docx"))
			return true;
		else 
			return false;
	}
	
	public  static boolean isPDFDoc(String filePath){
		if(filePath.endsWith(".pdf"))
			return true;
		else 
			return false;
	}
	
	public  static boolean isWindowsTxtDoc(String filePath){
		if(filePath.endsWith(".txt"))
			return true;
		else 
			return false;
	}
	
	/**
	 * Same three extensions as isExcelDoc, but matched on the parsed suffix, so a path without a
	 * dot returns false early.
	 */
	public static boolean isExcelDoc2(String filePath){
		String docType = getDocSuffix(filePath);
		if(docType == null)
			return false;
		if("xls".equals(docType) || "xlsx".equals(docType) || "et".equals(docType))
			return true;
		else 
			return false;
	}
	
	
	public static void main(String[] args) {
		System.out.println(DocUtil.getDocName("E:\\test\\Files\\2016-09-22\\192.168.6.92_192.168.6.92\\192.168.6.92_192.168.6.92_0.xls"));
	}
}
