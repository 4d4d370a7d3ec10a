/*
 * Lists the supported database kinds and converts between them and their name strings.
 */
package org.lanlaren.utils.db.data;

import java.util.HashSet;
import java.util.Set;

public enum DBType {
    oracle,
    sqlserver, 
    mysql,
    postgresql;
	
	/**
	 * Matching ignores case, so "MySQL" gives mysql; unmatched or null input returns null.
	 */
	public static DBType getDBType(String typestr){
		for (DBType type: DBType.values()){
			if (type.name().equalsIgnoreCase(typestr)){
				return type;
			}
		}
		return null;
	}
	
	public static  Set<String> getDBTypeValues(){
		Set<String> set = new HashSet<String>();
		for(DBType type : DBType.values()){
			set.add(type.name());
		}
		return set;
	}
}
