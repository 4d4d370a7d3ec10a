/*
 * Pairs a c3p0 pooled data source with a ThreadLocal slot, so each thread can keep its own
 * Connection apart from the shared pool.
 */
package org.lanlaren.utils.db.data;

import com.mchange.v2.c3p0.ComboPooledDataSource;

import java.sql.Connection;

public class DBModel {
	
	private ComboPooledDataSource ds = new ComboPooledDataSource();
	
	private ThreadLocal<Connection> tl = new ThreadLocal<Connection>();

	public ThreadLocal<Connection> getTl() {
		return tl;
	}

	public void setTl(ThreadLocal<Connection> tl) {
		this.tl = tl;
	}

	public ComboPooledDataSource getDs() {
		return ds;
	}

	public void setDs(ComboPooledDataSource ds) {
		this.ds = ds;
	}

}
