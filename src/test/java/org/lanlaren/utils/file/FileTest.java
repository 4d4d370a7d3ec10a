/*
 * Checks DocUtil's suffix, name and document-type tests on path strings and its main output, and
 * checks ResourceFileUtil reading classpath files as text with a newline after each line.
 */
package org.lanlaren.utils.file;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.lanlaren.utils.Capture;

public class FileTest {

	@Test
	public void docUtilClassifiesPaths() throws Exception {
		// Only the last suffix counts, so b.tar.gz gives gz; a path with no dot gives null.
		assertEquals("gz", DocUtil.getDocSuffix("a/b.tar.gz"));
		assertNull(DocUtil.getDocSuffix("a/b"));
		assertEquals("c.pdf", DocUtil.getDocName("/a/b/c.pdf"));
		assertTrue(DocUtil.isExcelDoc("a.xlsx"));
		// The check is case-sensitive, so A.XLS is not treated as an Excel name.
		assertFalse(DocUtil.isExcelDoc("A.XLS"));
		assertTrue(DocUtil.isExcelDoc2("a.et"));
		// isExcelDoc2 needs a dotted name, so the bare word xls does not match.
		assertFalse(DocUtil.isExcelDoc2("xls"));
		assertTrue(DocUtil.isWordDoc("a.wps"));
		assertFalse(DocUtil.isWordDoc("a.pdf"));
		assertTrue(DocUtil.isPDFDoc("a.pdf"));
		assertTrue(DocUtil.isWindowsTxtDoc("a.txt"));
		// The suffix must come at the end, so a.txt.bak is not a text file.
		assertFalse(DocUtil.isWindowsTxtDoc("a.txt.bak"));
		String out = Capture.output(() -> DocUtil.main(new String[0]));
		assertEquals("E:\\test\\Files\\2016-09-22\\192.168.6.92_192.168.6.92\\192.168.6.92_192.168.6.92_0.xls\n", out);
	}

	@Test
	public void resourceFileReadAsLines() {
		String content = ResourceFileUtil.getResourceFileContent("tb_user.sql");
		// Each line comes back followed by a newline, the last one included, so the content ends
		// with ");" and a newline.
		assertTrue(content.contains("\nCREATE TABLE IF NOT EXISTS tb_user (\n"));
		assertTrue(content.endsWith(");\n"));
		// A missing resource gives null.
		assertNull(ResourceFileUtil.getResourceFileContent("no-such-file.txt"));
		// A file name containing a space is still found.
		assertEquals("a b\n", ResourceFileUtil.getResourceFileContent("name with space.txt"));
	}
}
