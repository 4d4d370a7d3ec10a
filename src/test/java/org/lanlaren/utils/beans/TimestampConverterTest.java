/*
 * Checks that TimestampConverter turns yyyy-MM-dd HH:mm:ss text into the equal java.sql.Timestamp.
 */
package org.lanlaren.utils.beans;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import java.sql.Timestamp;

import org.junit.Test;

public class TimestampConverterTest {

    @Test
    public void convertsTextToTimestamp() {
        TimestampConverter converter = new TimestampConverter();
        assertEquals(Timestamp.valueOf("2019-01-02 03:04:05"), converter.convert(Timestamp.class, "2019-01-02 03:04:05"));
        // Null input must give null rather than an exception.
        assertNull(converter.convert(Timestamp.class, null));
    }
}
