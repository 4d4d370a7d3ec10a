/*
 * Runs StandardAnalyzerTest.main with its output captured and checks that the printed lines, one
 * token per line, include the expected characters and number tokens.
 */
package org.lanlaren.utils.TextAnalyzer;

import static org.junit.Assert.assertTrue;

import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.lanlaren.utils.Capture;

public class StandardAnalyzerMainTest {

	@Test
	public void mainPrintsOneTokenALine() throws Exception {
		List<String> lines = Arrays.asList(Capture.output(() -> StandardAnalyzerTest.main(new String[0])).split("\n"));
		// containsAll ignores order and extra lines, so only the presence of these tokens is
		// checked.
		assertTrue(lines.containsAll(Arrays.asList("张", "明", "100000000", "50w", "以", "上")));
	}
}
