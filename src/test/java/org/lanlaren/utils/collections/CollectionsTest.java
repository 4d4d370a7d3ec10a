/*
 * Tests CompartorUtil.sortMap, which orders a map's keys by numeric value in both directions and
 * rejects other number types, checks its main output, and tests two CollectionsUtil helpers for
 * joining lists and building comma text.
 */
package org.lanlaren.utils.collections;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.fail;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

import org.junit.Test;
import org.lanlaren.utils.Capture;
import org.lanlaren.utils.collections.Data.Sort;

public class CollectionsTest {

	@Test
	public void sortMapOrdersByValue() throws Exception {
		Map<String, Double> map = new HashMap<String, Double>();
		map.put("a", 2.5);
		map.put("b", -1.0);
		map.put("c", 7.0);
		// The values -1.0, 2.5 and 7.0 give keys b, a, c in ascending order; copying keySet into a
		// list checks that the returned map keeps that order.
		assertEquals(Arrays.asList("b", "a", "c"), new ArrayList<Object>(CompartorUtil.sortMap(map, Sort.ASC).keySet()));
		// Sort.ESC gives the descending order here: c, a, b.
		assertEquals(Arrays.asList("c", "a", "b"), new ArrayList<Object>(CompartorUtil.sortMap(map, Sort.ESC).keySet()));
		String out = Capture.output(() -> CompartorUtil.main(new String[0]));
		// The main output must match exactly, including the leading int line and both orderings of
		// its three-entry map.
		assertEquals("int\n{zhu=10, wang=20, li=30}\n{li=30, wang=20, zhu=10}\n", out);
	}

	@Test
	public void sortMapRefusesOtherNumbers() {
		// BigDecimal values must be rejected with a RuntimeException, and the catch below compares
		// its message exactly.
		Map<String, BigDecimal> map = new HashMap<String, BigDecimal>();
		map.put("a", BigDecimal.ONE);
		map.put("b", BigDecimal.TEN);
		try {
			CompartorUtil.sortMap(map, Sort.ASC);
			fail();
		} catch (RuntimeException e) {
			assertEquals("传入参数为非数字类型", e.getMessage());
		}
	}

	@Test
	public void joinAndCommaText() {
		// The first list is passed as a modifiable ArrayList; the result is its elements followed
		// by those of the second list.
		assertEquals(Arrays.asList("a", "b", "c"), CollectionsUtil.ListJoin(new ArrayList<String>(Arrays.asList("a", "b")), Arrays.asList("c")));
		assertEquals("a,b,c", CollectionsUtil.toStringWithcomma(Arrays.asList("a", "b", "c")));
		// Both null and an empty list give null, not an empty string.
		assertNull(CollectionsUtil.toStringWithcomma(null));
		assertNull(CollectionsUtil.toStringWithcomma(Collections.emptyList()));
	}
}
