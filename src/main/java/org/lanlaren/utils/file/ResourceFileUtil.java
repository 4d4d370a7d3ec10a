/*
 * Reads a classpath resource as text by opening its URL, in a folder or a jar, and reading it line
 * by line.
 */
package org.lanlaren.utils.file;

import java.io.BufferedReader;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStreamReader;
import java.net.URL;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class ResourceFileUtil {

	private static Logger logger = LoggerFactory.getLogger(ResourceFileUtil.class);

	
	public static String getResourceFileContent(String fileName) {
		URL filePath = ResourceFileUtil.class.getClassLoader()
				.getResource(fileName);
		if (filePath == null) {
			logger.error(fileName + "不存在");
			// A missing resource returns null, while read errors below still return whatever was
			// read, possibly an empty string.
			return null;
		}
		String filePathStr = filePath.getPath();
		StringBuffer sb = new StringBuffer();
		try {
			InputStreamReader read = new InputStreamReader(filePath.openStream());
			BufferedReader br = new BufferedReader(read);
			String str = null;
			while ((str = br.readLine()) != null) {
				// Every line, including the last, gets a trailing newline, so lines "a" and "b"
				// come back as "a\nb\n".
				sb.append(str + "\n");
			}
			br.close();// 关闭文件流，释放内存
		} catch (FileNotFoundException e) {
			logger.error("文件：" + filePathStr + "不存在", e);
		} catch (IOException e) {
			e.printStackTrace();
		}
		return sb.toString();
	}
}
