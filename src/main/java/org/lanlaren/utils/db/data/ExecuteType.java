/*
 * Names the kinds of statement execution: add, update, query or count.
 */
package org.lanlaren.utils.db.data;

public enum ExecuteType {
    ADD, UPDATE, QUERY, COUNT
}
