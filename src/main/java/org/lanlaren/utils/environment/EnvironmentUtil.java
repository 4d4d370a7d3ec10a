/*
 * Classifies the host OS from the os.name property, lower-cased: names starting with windows or
 * linux give those words, and any other name is returned lower-cased.
 */
package org.lanlaren.utils.environment;

/**
 * 运行环境工具类
 */
public class EnvironmentUtil {

	/**
	 * 根据os.name判断系统类型,Windows返回"windows",Linux返回"linux"
	 */
	public static String getSystemType() {
		String osName = System.getProperty("os.name").toLowerCase();
		if (osName.startsWith("windows")) {
			return "windows";
		}
		if (osName.startsWith("linux")) {
			return "linux";
		}
		// Other systems, such as "mac os x", come back as their lower-cased name.
		return osName;
	}
}
