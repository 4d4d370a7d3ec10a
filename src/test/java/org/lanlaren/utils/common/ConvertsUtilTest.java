/*
 * Checks ConvertsUtil's conversion of text to primitive and wrapper types, how convert and
 * convertWithNull differ on null input, and that convertToBytes and bytesToValue round-trip
 * several value types.
 */
package org.lanlaren.utils.common;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import org.junit.Test;

public class ConvertsUtilTest {

	@Test
	public void convertParsesTypedValues() {
		assertEquals(12, ConvertsUtil.convert(int.class, "12"));
		assertEquals(12L, ConvertsUtil.convert(Long.class, "12"));
		assertEquals(1.5d, ConvertsUtil.convert(double.class, "1.5"));
		assertEquals(true, ConvertsUtil.convert(Boolean.class, "true"));
		assertEquals("s", ConvertsUtil.convertWithNull(String.class, "s"));
		// Short.class gives a Short, so the expected value is cast to short to box as a Short and
		// compare equal.
		assertEquals((short) 3, ConvertsUtil.convertWithNull(Short.class, "3"));
	}

	@Test
	public void nullGivesZeroOrNull() {
		// convert turns null into the type's zero value (0, 0L, 0.0f or false) for both wrapper
		// and primitive classes.
		assertEquals(0, ConvertsUtil.convert(Integer.class, null));
		assertEquals(0L, ConvertsUtil.convert(long.class, null));
		assertEquals(0.0f, ConvertsUtil.convert(float.class, null));
		assertEquals(false, ConvertsUtil.convert(boolean.class, null));
		// convertWithNull keeps null, even when a primitive class such as long is requested.
		assertNull(ConvertsUtil.convertWithNull(Integer.class, null));
		assertNull(ConvertsUtil.convertWithNull(long.class, null));
		assertNull(ConvertsUtil.convertWithNull(Boolean.class, null));
	}

	@Test
	public void bytesRoundTrip() {
		Object[] values = { "文本", 7, 7L, 2.5d, true };
		Object[] back = new Object[values.length];
		for (int i = 0; i < values.length; i++) {
			// Each value is encoded and then decoded through its own runtime class; for example,
			// 7L decodes through Long.class.
			back[i] = ConvertsUtil.bytesToValue(values[i].getClass(), ConvertsUtil.convertToBytes(values[i]));
		}
		assertArrayEquals(values, back);
		// Null bytes and a null value both give null rather than an exception.
		assertNull(ConvertsUtil.bytesToValue(String.class, null));
		assertNull(ConvertsUtil.convertToBytes(null));
	}
}
