/*
 * Checks that Strings.split keeps empty fields, that WordsUtil splits on ASCII and full-width
 * punctuation and on whitespace, that it pulls numbers out of text, and the output of both main
 * methods.
 */
package org.lanlaren.utils.strings;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.util.Arrays;

import org.junit.Test;
import org.lanlaren.utils.Capture;

public class StringsTest {

	@Test
	public void splitKeepsEmptyFields() throws Exception {
		// Unlike String.split with its default limit, the trailing empty field is kept, as are the
		// leading ones.
		assertArrayEquals(new String[] { "", "", "a", "" }, Strings.split(",,a,", ','));
		assertArrayEquals(new String[] { "a", "", "b" }, Strings.split("a||b", '|'));
		// A lone separator still gives a single empty field, the same as empty input.
		assertArrayEquals(new String[] { "" }, Strings.split(",", ','));
		assertArrayEquals(new String[] { "" }, Strings.split("", ','));
		// Only the end of main's output is checked: its last six count lines.
		assertTrue(Capture.output(() -> Strings.main(new String[0])).endsWith(":5\n:0\n:0\n:3\n:2\n:0\n"));
	}

	@Test
	public void wordsAndNumbers() throws Exception {
		// ASCII and full-width commas and semicolons, spaces and tabs all separate words, and a
		// run of separators gives no empty word.
		assertEquals(Arrays.asList("a", "b", "c", "d", "e", "f"), WordsUtil.splitWords("a,b，c;d；e \t f"));
		assertEquals(Arrays.asList("3.5", "12"), WordsUtil.extractNumberFromStr("x3.5y12"));
		String out = Capture.output(() -> WordsUtil.main(new String[0]));
		// The expected list keeps the trailing dot in 2194., so a number may end with a dot.
		assertEquals("[192.168.8.172, 8000, 2194.]\n", out);
	}
}
