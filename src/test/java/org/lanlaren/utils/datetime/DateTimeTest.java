/*
 * Exercises the date helpers: per-thread SimpleDateFormat lookup by pattern, TimeUtils period
 * arithmetic and range listing for day, week, month and year keys, DateUtil.main's printed date,
 * and GenerateData.main writing two CSV files.
 */
package org.lanlaren.utils.datetime;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.lanlaren.utils.Capture;

public class DateTimeTest {

	@Test
	public void eachCallFormatsItsOwnPattern() throws Exception {
		// Parsing with one pattern and formatting with two others checks that each pattern gets
		// its own formatter rather than sharing one.
		long time = DateUtil.getSDFByThreadLocal("yyyy-MM-dd HH:mm:ss").parse("2019-01-02 03:04:05").getTime();
		assertEquals("2019-01-02", DateUtil.getSDFByThreadLocal("yyyy-MM-dd").format(time));
		assertEquals("2019-01-02 03:04:05", DateUtil.getSDFByThreadLocal("yyyy-MM-dd HH:mm:ss").format(time));
		// The time zone name depends on the machine, so any run of non-space characters is
		// accepted there.
		assertTrue(Capture.output(() -> DateUtil.main(new String[0])).matches("Wed Jan 02 03:04:05 \\S+ 2019\n"));
	}

	@Test
	public void timeValueGivesYearAndPeriodBefore() {
		// For a day key, the first element is the same date one year back and the second is the
		// previous day, so 2019-03-01 gives 2018-03-01 and 2019-02-28.
		assertArrayEquals(new String[] { "2018-03-01", "2019-02-28" }, TimeUtils.getTimeValue("day", "2019-03-01"));
		// Week keys take the form year-w-number; only the previous-week element is checked:
		// 2019-w-5 gives 2019-w-4.
		assertEquals("2019-w-4", TimeUtils.getTimeValue("week", "2019-w-5")[1]);
		assertArrayEquals(new String[] { "2018-m-3", "2019-m-2" }, TimeUtils.getTimeValue("month", "2019-m-3"));
		// Month 1 rolls back across the year: 2019-m-1 gives 2018-m-1 one year back and 2018-m-12
		// as the month before.
		assertArrayEquals(new String[] { "2018-m-1", "2018-m-12" }, TimeUtils.getTimeValue("month", "2019-m-1"));
		// For a year key, both elements are the previous year.
		assertArrayEquals(new String[] { "2018", "2018" }, TimeUtils.getTimeValue("year", "2019"));
	}

	@Test
	public void timeNodesListTheRange() {
		// Ranges include both ends and cross month ends, here after the 28 days of February 2019.
		assertEquals(Arrays.asList("2019-02-27", "2019-02-28", "2019-03-01"), TimeUtils.getTimeNodes("day", "2019-02-27", "2019-03-01"));
		// Month lists run past m-12 into m-1 of the next year.
		assertEquals(Arrays.asList("2018-m-11", "2018-m-12", "2019-m-1", "2019-m-2"), TimeUtils.getTimeNodes("month", "2018-m-11", "2019-m-2"));
		assertEquals(Arrays.asList("2018-m-12", "2019-m-1"), TimeUtils.getTimeNodes("month", "2018-m-12", "2019-m-1"));
		assertEquals(Arrays.asList("2017", "2018", "2019"), TimeUtils.getTimeNodes("year", "2017", "2019"));
	}

	@Test
	public void generateDataWritesBothFiles() throws Exception {
		// On Linux, new File("F:") names a relative directory, which mkdir creates; the finally
		// block deletes its files and then the directory.
		File folder = new File("F:");
		folder.mkdir();
		try {
			GenerateData.main(new String[0]);
			List<String> customers = Files.readAllLines(new File(folder, "customer.csv").toPath());
			// Exactly one million customer rows are expected, each with four comma-separated
			// fields.
			assertEquals(1000000, customers.size());
			for (String row : customers) {
				assertEquals(4, row.split(",").length);
			}
			List<String> weights = Files.readAllLines(new File(folder, "weight.csv").toPath());
			// weight.csv must have one line for each distinct value in the second customer column.
			assertEquals(customers.stream().map(row -> row.split(",")[1]).distinct().count(), weights.size());
		} finally {
			for (File file : folder.listFiles()) {
				file.delete();
			}
			folder.delete();
		}
	}
}
