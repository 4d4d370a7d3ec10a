/*
 * Converts between strings, typed Java values and HBase byte arrays, choosing each conversion by
 * comparing the requested class with boxed and primitive classes in an if-chain. convert and
 * convertWithNull parse a string into a typed value. For a null string of a listed non-String
 * type, the first gives zero or false and the second gives null. bytesToValue decodes the HBase
 * Bytes encoding for a target type, and convertToBytes encodes a value chosen by its runtime
 * class. Unlisted types yield null from every method.
 */
package org.lanlaren.utils.common;

import java.lang.reflect.Type;
import java.sql.Date;
import java.sql.Timestamp;

import org.apache.hadoop.hbase.util.Bytes;

public class ConvertsUtil {
	/**
	 * 数据转换
	 * 
	 * @param type
	 * @param value
	 * @return
	 */
	public static Object convert(Class type, String value) {
		// A String target returns the value unchanged, null included, before any default is
		// considered.
		if (type.equals(String.class)) {
			return value;
		} else if (type.equals(int.class) || type.equals(Integer.class)) {
			// A null value becomes the type's zero, here a boxed Integer 0, rather than throwing.
			// A non-numeric string such as "12a" still throws NumberFormatException from parseInt.
			if(value==null) {
				return 0;
			}
			return Integer.parseInt(value);
		} else if (type.equals(Short.class) || type.equals(short.class)) {
			if(value==null) {
				return (short)0;
			}
			return Short.parseShort(value);
		} else if (type.equals(Integer.class) || type.equals(int.class)) {
			if(value==null) {
				return 0;
			}
			return Integer.parseInt(value);
		} else if (type.equals(Float.class) || type.equals(float.class)) {
			if(value==null) {
				return 0.0f;
			}
			return Float.parseFloat(value);
		} else if (type.equals(Double.class) || type.equals(double.class)) {
			if(value==null) {
				return 0.0d;
			}
			return Double.parseDouble(value);
		} else if (type.equals(Long.class) || type.equals(long.class)) {
			if(value==null) {
				return 0l;
			}
			return Long.parseLong(value);
		} else if (type.equals(Boolean.class) || type.equals(boolean.class)) {
			if(value==null) {
				return false;
			}
			// Boolean.parseBoolean never throws: only "true", in any letter case, gives true, so
			// "yes" or "1" become false.
			return Boolean.parseBoolean(value);
		} else {
			// Any other class, date types included, yields null.
			return null;
		}
	}
	
	/**
	 * 数据转换（当value为null时，不做0值的赋值）
	 * 
	 * @param type
	 * @param value
	 * @return
	 */
	public static Object convertWithNull(Class type, String value) {
		// Uses the same mapping as convert, except that a null value stays null for every listed
		// type, so callers can tell an absent value from zero.
		if (type.equals(String.class)) {
			return value;
		} else if (type.equals(int.class) || type.equals(Integer.class)) {
			if(value==null) {
				return null;
			}
			return Integer.parseInt(value);
		} else if (type.equals(Short.class) || type.equals(short.class)) {
			if(value==null) {
				return null;
			}
			return Short.parseShort(value);
		} else if (type.equals(Integer.class) || type.equals(int.class)) {
			if(value==null) {
				return null;
			}
			return Integer.parseInt(value);
		} else if (type.equals(Float.class) || type.equals(float.class)) {
			if(value==null) {
				return null;
			}
			return Float.parseFloat(value);
		} else if (type.equals(Double.class) || type.equals(double.class)) {
			if(value==null) {
				return null;
			}
			return Double.parseDouble(value);
		} else if (type.equals(Long.class) || type.equals(long.class)) {
			if(value==null) {
				return null;
			}
			return Long.parseLong(value);
		} else if (type.equals(Boolean.class) || type.equals(boolean.class)) {
			if(value==null) {
				return null;
			}
			return Boolean.parseBoolean(value);
		}else if(type.equals(Date.class)) {
			if(value==null) {
				return null;
			}
			// A java.sql.Date target returns the input string itself, not a Date object.
			return value.toString();
		}else if(type.equals(java.util.Date.class)) {
			if(value==null) {
				return null;
			}
			// Returns the Date.parse result, a long count of milliseconds since the epoch boxed as
			// Long, not a Date.
			return java.util.Date.parse(value);
		}else if(type.equals(Timestamp.class)) {
			if(value==null) {
				return null;
			}
			// Timestamp.valueOf needs the yyyy-mm-dd hh:mm:ss[.f...] form, and the result is
			// turned back into a string, e.g. "2019-01-02 03:04:05" comes back as "2019-01-02
			// 03:04:05.0".
			return Timestamp.valueOf(value)+"";
		}else {
			return null;
		}
	}

	/**
	 * byte数组与对象的匹配
	 * 
	 * @param type
	 * @param bts
	 * @return
	 */
	public static Object bytesToValue(Type type, byte[] bts) {
		// A null array yields null for every target type, so the Bytes decoders below never
		// receive null.
		if (bts == null && type.equals(String.class)) {
			return null;
		} else if (bts == null && !type.equals(String.class)) {
			return null;
		}
		if (type.equals(java.lang.String.class)) {
			return Bytes.toString(bts);
		} else if (type.equals(int.class) || type.equals(java.lang.Integer.class)) {
			// Each decoder expects the fixed-width big-endian form that Bytes.toBytes writes for
			// that type, e.g. 4 bytes for int and 8 for long or double.
			return Bytes.toInt(bts);
		} else if (type.equals(short.class) || type.equals(java.lang.Short.class)) {
			return Bytes.toShort(bts);
		} else if (type.equals(float.class) || type.equals(java.lang.Float.class)) {
			return Bytes.toFloat(bts);
		} else if (type.equals(double.class) || type.equals(java.lang.Double.class)) {
			return Bytes.toDouble(bts);
		} else if (type.equals(long.class) || type.equals(java.lang.Long.class)) {
			return Bytes.toLong(bts);
		} else if (type.equals(boolean.class) || type.equals(java.lang.Boolean.class)) {
			return Bytes.toBoolean(bts);
		} else {
			return null;
		}
	}

	/**
	 * Encodes by the runtime class of obj, which for a boxed primitive is its wrapper class. Each
	 * value makes a round trip through toString and the matching parse method before
	 * Bytes.toBytes, e.g. Integer 7 goes through "7" to the bytes 00 00 00 07.
	 */
	public static byte[] convertToBytes(Object obj) {
		// A null obj yields null rather than the encoding of a default value.
		if (obj == null) {
			return null;
		} else if (obj.getClass().equals(String.class)) {
			return Bytes.toBytes(obj.toString());
		} else if (obj.getClass().equals(int.class) || obj.getClass().equals(Integer.class)) {
			return Bytes.toBytes(Integer.parseInt(obj.toString()));
		} else if (obj.getClass().equals(Short.class) || obj.getClass().equals(short.class)) {
			if(obj==null) {
				return Bytes.toBytes((short) 0);
			}
			return Bytes.toBytes(Short.parseShort(obj.toString()));
		} else if (obj.getClass().equals(Integer.class) || obj.getClass().equals(int.class)) {
			if(obj==null) {
				return Bytes.toBytes(0);
			}
			return Bytes.toBytes(Integer.parseInt(obj.toString()));
		} else if (obj.getClass().equals(Float.class) || obj.getClass().equals(float.class)) {
			if(obj==null) {
				return Bytes.toBytes(0.0f);
			}
			return Bytes.toBytes(Float.parseFloat(obj.toString()));
		} else if (obj.getClass().equals(Double.class) || obj.getClass().equals(double.class)) {
			if(obj==null) {
				return Bytes.toBytes(0.0d);
			}
			return Bytes.toBytes(Double.parseDouble(obj.toString()));
		} else if (obj.getClass().equals(Long.class) || obj.getClass().equals(long.class)) {
			if(obj.toString()==null) {
				return Bytes.toBytes(0L);
			}
			return Bytes.toBytes(Long.parseLong(obj.toString()));
		} else if (obj.getClass().equals(Boolean.class) || obj.getClass().equals(boolean.class)) {
			if(obj==null) {
				return Bytes.toBytes(false);
			}
			return Bytes.toBytes(Boolean.parseBoolean(obj.toString()));
		} else {
			// Other classes, such as dates or byte arrays, yield null.
			return null;
		}
	}
}
