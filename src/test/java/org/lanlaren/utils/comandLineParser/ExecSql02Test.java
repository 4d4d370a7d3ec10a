/*
 * Runs the ExecSql02 command-line entry against a local PostgreSQL database named utils, inserts a
 * row through -sql and reads it back with ExecutorDB, then runs a SELECT the same way.
 */
package org.lanlaren.utils.comandLineParser;

import static org.junit.Assert.assertEquals;

import org.junit.After;
import org.junit.Test;
import org.lanlaren.utils.db.ExecutorDB;
import org.lanlaren.utils.db.model.TbUser;

public class ExecSql02Test {

	/**
	 * Selects database configuration 1, which must reach the same database as the -ip, -port and
	 * -dbName options, or the read-back will not see the row.
	 */
	private ExecutorDB db = new ExecutorDB(1);

	@After
	public void removeRows() {
		// Runs after each test so the cli-1 row is gone before the next INSERT with the same id.
		db.update("DELETE FROM tb_user WHERE user_id = 'cli-1'");
	}

	@Test
	public void mainExecutesTheStatement() throws Exception {
		ExecSql02.main(new String[] { "-ip", "localhost", "-port", "5432", "-dbName", "utils", "-user", "postgres",
				"-password", "postgres", "-sql", "INSERT INTO tb_user (user_id, username) VALUES ('cli-1', 'cli')" });
		assertEquals("cli", db.findById("cli-1", TbUser.class).getUserName());
		// The SELECT run only has to finish without throwing; its output is not checked.
		ExecSql02.main(new String[] { "-ip", "localhost", "-port", "5432", "-dbName", "utils", "-user", "postgres",
				"-password", "postgres", "-sql", "SELECT user_id FROM tb_user" });
	}
}
