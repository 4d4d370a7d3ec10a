/*
 * Compares boxed numbers by their concrete class and uses that comparison to reorder a map's
 * entries by value. getNumberDIFValue reduces each supported type's comparison to -1, 0 or 1.
 * sortMap copies the entries into a list, sorts them with a comparator built on that method, and
 * copies them into a LinkedHashMap so that iteration follows the sorted order. main prints a
 * three-entry sample map sorted both ways.
 */
package org.lanlaren.utils.collections;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

import org.lanlaren.utils.collections.Data.Sort;

/**
 * 比较器 工具类
 */
public class CompartorUtil {

	/**
	 * The branch is chosen by o1's class only, and o2 is cast to that same type, so a mixed pair
	 * such as Integer and Long throws ClassCastException; other Number types such as BigDecimal
	 * reach the final exception.
	 */
	public static <T extends Number> int getNumberDIFValue(T o1, T o2) {
		if (o1.getClass().equals(Integer.class)) {
			int value = Integer.compare((Integer) o1, (Integer) o2);
			return (value > 0) ? 1 : ((value == 0) ? 0 : -1);
		} else if (o1.getClass().equals(Long.class)) {
			long value = Long.compare((Long) o1, (Long) o2);
			return (value > 0) ? 1 : ((value == 0) ? 0 : -1);
		} else if (o1.getClass().equals(Float.class)) {
			// Float and Double take the sign of the difference, so 0.5f - 0.25f = 0.25 gives 1.
			float value = (Float) o1 - (Float) o2;
			return (value > 0) ? 1 : ((value == 0) ? 0 : -1);
		} else if (o1.getClass().equals(Double.class)) {
			double value = (Double) o1 - (Double) o2;
			return (value > 0) ? 1 : ((value == 0) ? 0 : -1);
		} else if (o1.getClass().equals(Short.class)) {
			int value = (Short) o1 - (Short) o2;
			return (value > 0) ? 1 : ((value == 0) ? 0 : -1);
		} else if (o1.getClass().equals(Byte.class)) {
			int value = (Byte) o1 - (Byte) o2;
			return (value > 0) ? 1 : ((value == 0) ? 0 : -1);
		} else if (o1.getClass().equals(Character.class)) {
			int value = (Byte) o1 - (Byte) o2;
			return (value > 0) ? 1 : ((value == 0) ? 0 : -1);
		} else {
			throw new RuntimeException("传入参数为非数字类型");
		}
	}

	/**
	 * 排序通过Map数值
	 * 
	 * @param oldMap
	 * @return
	 */
	public static <K, V extends Number> Map sortMap(Map<K, V> oldMap,
			final Sort rule) {
		ArrayList<Map.Entry<K, V>> list = new ArrayList<Map.Entry<K, V>>(
				oldMap.entrySet());
		// ESC swaps the arguments, which gives descending order: zhu=10, wang=20, li=30 become li,
		// wang, zhu. A null rule skips both sorts and keeps the entry set's order.
		if (Sort.ESC.equals(rule)) {
			Collections.sort(list, new Comparator<Map.Entry<K, V>>() {
				public int compare(Map.Entry<K, V> o1, Map.Entry<K, V> o2) {
					return getNumberDIFValue(o2.getValue(), o1.getValue());
				}
			});
		}
		if (Sort.ASC.equals(rule)) {
			Collections.sort(list, new Comparator<Map.Entry<K, V>>() {
				public int compare(Map.Entry<K, V> o1, Map.Entry<K, V> o2) {
					return getNumberDIFValue(o1.getValue(), o2.getValue());
				}
			});
		}

		// LinkedHashMap keeps insertion order, and that is what carries the sort into the returned
		// map; a plain HashMap here would lose it.
		Map newMap = new LinkedHashMap();
		for (int i = 0; i < list.size(); i++) {
			newMap.put(list.get(i).getKey(), list.get(i).getValue());
		}
		return newMap;
	}
	

	public static void main(String[] args) {
		System.out.println(int.class);
		Map<String, Integer> map = new HashMap<String, Integer>();
		map.put("zhu", 10);
		map.put("wang", 20);
		map.put("li", 30);

		System.err.println(CompartorUtil.sortMap(map, Sort.ASC));
		System.err.println(CompartorUtil.sortMap(map, Sort.ESC));

	}
}
