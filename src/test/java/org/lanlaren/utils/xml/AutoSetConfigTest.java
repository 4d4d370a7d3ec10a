/*
 * Tests AutoSetConfig.main, which takes an XML file path and a properties file path. It is
 * expected to read host, port, database, user and password under sqlserverDB and postgresqlDB and
 * rewrite the matching keys in the properties file. Other lines must keep their place and text,
 * and a missing XML file must leave the properties file unchanged.
 */
package org.lanlaren.utils.xml;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;

import java.io.File;
import java.nio.file.Files;
import java.util.Arrays;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class AutoSetConfigTest {

	/**
	 * TemporaryFolder gives each test a fresh directory and deletes it afterwards.
	 */
	@Rule
	public TemporaryFolder folder = new TemporaryFolder();

	@Test
	public void mainRewritesDatabaseLines() throws Exception {
		File xml = folder.newFile("config.xml");
		Files.write(xml.toPath(), Arrays.asList("<configuration>",
				"<sqlserverDB><host>h1</host><port>1433</port><database>d1</database><username>u1</username><password>p1</password></sqlserverDB>",
				"<postgresqlDB><host>h2</host><port>5432</port><database>d2</database><username>u2</username><password>p2</password></postgresqlDB>",
				"</configuration>"));
		File properties = folder.newFile("config.properties");
		// The keys start empty or with an old value and must all be replaced, while other=1 stays
		// first and unchanged.
		Files.write(properties.toPath(), Arrays.asList("other=1", "sqlserver_driver=", "sqlserver_connection=", "sqlserver_username=",
				"sqlserver_password=", "pg_connection=old", "pg_username=", "pg_password="));
		AutoSetConfig.main(new String[] { xml.getPath(), properties.getPath() });
		assertEquals(Arrays.asList("other=1", "sqlserver_driver=com.microsoft.sqlserver.jdbc.SQLServerDriver",
				"sqlserver_connection=jdbc:sqlserver://h1:1433;DatabaseName=d1", "sqlserver_username=u1", "sqlserver_password=p1",
				"pg_connection=jdbc:postgresql://h2:5432/d2", "pg_username=u2", "pg_password=p2"), Files.readAllLines(properties.toPath()));
	}

	@Test
	public void missingXmlLeavesPropertiesAlone() throws Exception {
		File properties = folder.newFile("config.properties");
		Files.write(properties.toPath(), Arrays.asList("pg_connection=old"));
		try {
			// The XML path names a file that was never created, so main must throw a
			// RuntimeException.
			AutoSetConfig.main(new String[] { new File(folder.getRoot(), "missing.xml").getPath(), properties.getPath() });
			fail();
		} catch (RuntimeException e) {
			// The properties file must be unchanged, so the failure has to come before anything is
			// written.
			assertEquals(Arrays.asList("pg_connection=old"), Files.readAllLines(properties.toPath()));
		}
	}
}
