/*
 * Runs MonitorServiceImpl2.main with output captured and checks its first lines against the JVM's
 * os.version, os.name, os.arch and processor count, then a memory line starting with "init = ".
 */
package org.lanlaren.utils.systemMonitor;

import static org.junit.Assert.assertEquals;

import org.junit.Test;
import org.lanlaren.utils.Capture;

public class MonitorServiceImpl2Test {

	@Test
	public void mainPrintsSystemInformation() throws Exception {
		// Lines are compared by position, so main must keep printing them in the order checked
		// here.
		String[] lines = Capture.output(() -> MonitorServiceImpl2.main(new String[0])).split("\n");
		assertEquals(System.getProperty("os.version"), lines[0]);
		assertEquals(System.getProperty("os.name"), lines[1]);
		assertEquals(System.getProperty("os.arch"), lines[2]);
		assertEquals(String.valueOf(Runtime.getRuntime().availableProcessors()), lines[3]);
		assertEquals(true, lines[4].startsWith("init = "));
	}
}
