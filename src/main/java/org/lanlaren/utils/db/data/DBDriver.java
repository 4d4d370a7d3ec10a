/*
 * Maps each DBType to the JDBC driver class name for that database.
 */
package org.lanlaren.utils.db.data;

public class DBDriver {

    public static final String oracleDriver = "oracle.jdbc.OracleDriver";
    public static final String mysqlDriver = "com.mysql.jdbc.Driver";
    public static final String sqlserverDriver = "net.sourceforge.jtds.jdbc.Driver";
    public static final String postgresqlDriver ="org.postgresql.Driver";
    
    public static String getDBDriver(DBType dbType) {
        // A null dbType throws NullPointerException here; every current constant has a branch, so
        // the final throw only fires for a constant added without one.
        if (dbType.equals(DBType.oracle)) {
            return oracleDriver;
        } else if (dbType.equals(DBType.mysql)) {
            return mysqlDriver;
        } else if (dbType.equals(DBType.sqlserver)) {
            return sqlserverDriver;
        } else if (dbType.equals(DBType.postgresql)){
        	return postgresqlDriver;
        }
        throw new RuntimeException("no suitable driver ");
        
    }
}
