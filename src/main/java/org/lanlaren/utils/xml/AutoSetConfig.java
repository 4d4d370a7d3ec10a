/*
 * Fills a static map from a two-level XML file, then rewrites a properties file in place,
 * replacing known key lines with JDBC URLs and credentials built from that map. parserXml must run
 * before assembly; otherwise every lookup is null and the text "null" is written into the file.
 * The map is shared across calls, so repeated parses add to it and overwrite keys with the same
 * name.
 */
package org.lanlaren.utils.xml;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.File;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;
import java.io.PrintWriter;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.dom4j.Document;
import org.dom4j.DocumentException;
import org.dom4j.Element;
import org.dom4j.io.SAXReader;
import org.xml.sax.SAXException;

public class AutoSetConfig {

	/**
	 * Keys are parent and child element names joined by "_"; for example
	 * <sqlserverDB><host>h</host></sqlserverDB> gives "sqlserverDB_host" -> "h".
	 */
	private static Map<String,String> properties = new HashMap<String,String>();
	
	/**
	 *1. parse the xml file into key value pair form
	 @param: path : current position of the xml file
	 */
	public static void parserXml(String path) {
		File inputXml = new File(path);
		SAXReader saxReader = new SAXReader();
		// do not resolve external entities or DTDs
		try {
			// If a feature can't be set, its message is printed and parsing still goes ahead.
			saxReader.setFeature("http://xml.org/sax/features/external-general-entities", false);
			saxReader.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
			saxReader.setFeature("http://apache.org/xml/features/nonvalidating/load-external-dtd", false);
		} catch (SAXException e) {
			System.out.println(e.getMessage());
		}
		try {
			Document document = saxReader.read(inputXml);
			Element configuration = document.getRootElement();
			// 遍历配置文件的根节点的所有子节点
			Iterator i = configuration.elementIterator();
			while (i.hasNext()) {
				Element dbNode = (Element) i.next();
				// 获取子节点的名字
				String dbName = dbNode.getName() + "_";
				// Only children of each top-level element are read; their text is trimmed, and a
				// repeated name keeps the last value.
				Iterator j = dbNode.elementIterator();
				while (j.hasNext()) {
					Element node = (Element) j.next();
					properties.put(dbName + node.getName(), node.getText().trim());
				}
			}
		} catch (DocumentException e) {
			//解析失败时不再继续,以免用空值覆盖properties文件
			throw new IllegalArgumentException(e.getMessage(), e);
		}
	}

	/**
	 * 2. assembly the parameters correctly
 	 @param: propertiesFile : current url of config.properties
	 */
	public static void assembly(String propertiesFile) throws IOException {
		String sqlserver_driver = "com.microsoft.sqlserver.jdbc.SQLServerDriver";
		String sqlserver_connection = "jdbc:sqlserver://"
				+ properties.get("sqlserverDB_host") + ":"
				+ properties.get("sqlserverDB_port") + ";DatabaseName="
				+ properties.get("sqlserverDB_database");
		String sqlserver_username = properties.get("sqlserverDB_username");
		String sqlserver_password = properties.get("sqlserverDB_password");
		String pg_connection = "jdbc:postgresql://"
				+ properties.get("postgresqlDB_host") + ":"
				+ properties.get("postgresqlDB_port") + "/"
				+ properties.get("postgresqlDB_database");
		String pg_username = properties.get("postgresqlDB_username");
		String pg_password = properties.get("postgresqlDB_password");
		
		// read properties file to assembly the parameters
		List<String> content = new ArrayList<String>();
		// The whole file is read into memory first, because the FileWriter below truncates the
		// file as soon as it is opened.
		FileReader fr = new FileReader(propertiesFile);
		BufferedReader br = new BufferedReader(fr);
		String line = null;
		while ((line = br.readLine()) != null) {
			// Matching uses contains, so a commented-out or prefixed line holding a key is
			// replaced as a whole line; the first matching branch wins, and other lines pass
			// through unchanged.
			if (line.contains("sqlserver_driver=")) {
				line = "sqlserver_driver=" + sqlserver_driver;
			} else if (line.contains("sqlserver_connection=")) {
				line = "sqlserver_connection=" + sqlserver_connection;
			} else if (line.contains("sqlserver_username=")) {
				line = "sqlserver_username=" + sqlserver_username;
			} else if (line.contains("sqlserver_password=")) {
				line = "sqlserver_password=" + sqlserver_password;
			} else if (line.contains("pg_connection=")) {
				line = "pg_connection=" + pg_connection;
			} else if (line.contains("pg_username=")) {
				line = "pg_username=" + pg_username;
			} else if (line.contains("pg_password=")) {
				line = "pg_password=" + pg_password;
			}
			content.add(line);
		}
		br.close();
		
		//store the above content to properties file 
		FileWriter fw = new FileWriter(propertiesFile);
		BufferedWriter bw = new BufferedWriter(fw);
		PrintWriter pw = new PrintWriter(bw); 
		for (String cont : content) {
			// Every line ends with '\n', whatever the original line endings were.
			pw.write(cont + '\n');
		}
		
		// Closing flushes the whole writer chain; PrintWriter reports write errors through
		// checkError, not by throwing.
		pw.close();
	}

	public static void main(String args[]) throws IOException {
		// args[0] is the XML path and args[1] the properties file; a parse failure throws before
		// the file is touched.
		parserXml(args[0]);
		assembly(args[1]);
		System.out.println(".................\u6570\u636e\u5e93\u8fde\u63a5\u53c2\u6570\u8bbe\u7f6e\u5b8c\u6bd5.............");
	}
}
