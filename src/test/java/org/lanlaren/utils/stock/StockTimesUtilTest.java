/*
 * Tests trading-date lookups over a fixed, sorted list of four dates with a gap between the third
 * and fourth.
 */
package org.lanlaren.utils.stock;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import java.util.Arrays;
import java.util.List;

import org.junit.Test;

public class StockTimesUtilTest {

	private static final List<String> TDATES = Arrays.asList("2019-01-02", "2019-01-03", "2019-01-04", "2019-01-07");

	@Test
	public void lookUpsOnTradingDates() throws Exception {
		// Range ends need not be trading days; only dates from the list that fall inside the range
		// are returned.
		assertEquals(Arrays.asList("2019-01-03", "2019-01-04"), StockTimesUtil.getValidDates(TDATES, "2019-01-03", "2019-01-05"));
		assertEquals("2019-01-07", StockTimesUtil.getNextNTDate(TDATES, "2019-01-03", 2));
		// A start date that is not in the list gives null.
		assertNull(StockTimesUtil.getNextNTDate(TDATES, "2019-01-05", 1));
		// Stepping past the end of the list gives null rather than an index error.
		assertNull(StockTimesUtil.getNextNTDate(TDATES, "2019-01-04", 2));
		// The returned dates start after the start date and stop at the end of the list, so asking
		// for 3 yields only 2.
		assertEquals(Arrays.asList("2019-01-04", "2019-01-07"), StockTimesUtil.getNextNTDatesList(TDATES, "2019-01-03", 3));
	}
}
