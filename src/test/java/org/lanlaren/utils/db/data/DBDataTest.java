/*
 * Checks lookup of a database type by name, the driver class for each supported type, and the name
 * string built from a type and a number.
 */
package org.lanlaren.utils.db.data;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import org.junit.Test;

public class DBDataTest {

    @Test
    public void typesDriversAndNames() {
        // The lookup ignores case, so MySQL gives mysql; an unknown name such as db2 gives null.
        assertEquals(DBType.mysql, DBType.getDBType("MySQL"));
        assertNull(DBType.getDBType("db2"));
        assertEquals("org.postgresql.Driver", DBDriver.getDBDriver(DBType.postgresql));
        assertEquals("com.mysql.jdbc.Driver", DBDriver.getDBDriver(DBType.mysql));
        assertEquals("oracle.jdbc.OracleDriver", DBDriver.getDBDriver(DBType.oracle));
        assertEquals("net.sourceforge.jtds.jdbc.Driver", DBDriver.getDBDriver(DBType.sqlserver));
        // The number comes first and the type follows after a dot, so mysql with 3 gives 3.mysql.
        assertEquals("3.mysql", new DBName(DBType.mysql, 3).generateDBNameStr());
    }
}
