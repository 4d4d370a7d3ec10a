/*
 * Direction for CompartorUtil.sortMap: ESC sorts descending and ASC sorts ascending.
 */
package org.lanlaren.utils.collections.Data;

public enum Sort {
	ESC, ASC
}
