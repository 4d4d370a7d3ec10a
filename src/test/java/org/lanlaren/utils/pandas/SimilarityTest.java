/*
 * Tests PanadaMaths cosine similarity and NumbersSimilarity, which averages pairwise string scores
 * over a list of number strings.
 */
package org.lanlaren.utils.pandas;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import org.junit.Test;
import org.lanlaren.utils.Capture;

public class SimilarityTest {

	@Test
	public void cosineMovedToZeroOne() throws Exception {
		// Orthogonal vectors have cosine 0, which comes back as 0.5, consistent with (cos + 1) /
		// 2.
		assertEquals(0.5, PanadaMaths.calculateSimilarity(Arrays.asList(1, 0), Arrays.asList(0, 1)), 1e-9);
		String out = Capture.output(() -> PanadaMaths.main(new String[0]));
		assertEquals(0.99972, Double.parseDouble(out.trim()), 1e-5);
	}

	@Test
	public void wholeNumbersSimilarityIsMeanPairScore() {
		assertEquals(1.0, NumbersSimilarity.wholeNumbersSimilarity(Arrays.asList("123", "123")), 1e-9);
		// Matches 1 minus edit distance over the longer length: 123 against 129 is 1 - 1/3.
		assertEquals(2.0 / 3, NumbersSimilarity.wholeNumbersSimilarity(Arrays.asList("123", "129")), 1e-9);
		// Three strings give three pairs: 1234 with 1234 scores 1, and each 1234 with 124 scores 1
		// - 1/4 = 0.75; the result is their mean.
		assertEquals((1 + 0.75 + 0.75) / 3, NumbersSimilarity.wholeNumbersSimilarity(Arrays.asList("1234", "1234", "124")), 1e-9);
		// A list with fewer than two entries has no pair and gives 0.
		assertEquals(0.0, NumbersSimilarity.wholeNumbersSimilarity(Collections.<String>emptyList()), 0);
		assertEquals(0.0, NumbersSimilarity.wholeNumbersSimilarity(Arrays.asList("123")), 0);
	}

	@Test
	public void longListIsSampledFromEveryIndex() {
		List<String> numbers = new ArrayList<String>();
		for (int i = 0; i < 1000; i++) {
			// Indexes 0 to 500 hold 111 and 501 to 999 hold 999; a score under 0.9 shows that
			// pairs from both halves are compared, not only pairs from the start of the list.
			numbers.add(i <= 500 ? "111" : "999");
		}
		assertTrue(NumbersSimilarity.wholeNumbersSimilarity(numbers) < 0.9);
	}
}
