/*
 * Identifies one database by its type and a serial number, rendered as a compact string key.
 */
package org.lanlaren.utils.db.data;

public class DBName {
	private DBType dbType;
	private int serialNumber;
	
	/**
	 * Builds serial, dot, enum name: serial 3 with mysql gives "3.mysql"; a null dbType throws
	 * NullPointerException.
	 */
	public String generateDBNameStr(){
		return serialNumber + "." + dbType.name();
	}
	
	public DBName(DBType dbType, int serialNumber) {
		this.dbType = dbType;
		this.serialNumber = serialNumber;
	}
	public DBType getDbType() {
		return dbType;
	}
	public void setDbType(DBType dbType) {
		this.dbType = dbType;
	}
	public int getSerialNumber() {
		return serialNumber;
	}
	public void setSerialNumber(int serialNumber) {
		this.serialNumber = serialNumber;
	}

	@Override
	public String toString() {
		return "DBName{" +
				"dbType=" + dbType +
				", serialNumber=" + serialNumber +
				'}';
	}
}
