/*
 * Integration tests for ExecutorDB and DBUtil against database configuration 1. They cover
 * insert-or-update, updates, the query helpers, table creation with generated keys, Timestamp
 * columns, manual transactions bound to a thread's connection, connection errors and MyLogger.
 * User rows use ids starting with test- and are deleted after each test, and tables under schema
 * item are dropped in finally blocks.
 */
package org.lanlaren.utils.db;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import java.sql.Connection;
import java.sql.SQLException;
import java.sql.Timestamp;
import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;
import java.util.Queue;
import java.util.concurrent.TimeUnit;

import org.junit.After;
import org.junit.Test;
import org.lanlaren.utils.db.data.DBModel;
import org.lanlaren.utils.db.model.TbUser;
import org.slf4j.event.SubstituteLoggingEvent;
import org.slf4j.helpers.SubstituteLogger;

public class ExecutorDBTest {

    /**
     * JUnit creates a new instance for each test method, so each test gets its own ExecutorDB on
     * configuration 1.
     */
    private ExecutorDB db = new ExecutorDB(1);

    @After
    public void removeRows() {
        // Only ids with the test- prefix are removed, so other tb_user rows are left alone.
        db.update("DELETE FROM tb_user WHERE user_id LIKE 'test-%'");
    }

    /**
     * Builds a TbUser with mobileNumber left null; tests set it when they need it.
     */
    private static TbUser user(String id, String name, String password) {
        TbUser user = new TbUser();
        user.setUserID(id);
        user.setUserName(name);
        user.setPassword(password);
        return user;
    }

    @Test
    public void mainWritesItsUserAndEnds() throws Exception {
        try {
            // 在独立的JVM中运行main,连接池的清理线程不能让它停不下来
            Process main = new ProcessBuilder(System.getProperty("java.home") + "/bin/java", "-cp",
                    System.getProperty("java.class.path"), ExecutorDB.class.getName()).inheritIO().start();
            // waitFor returns false if the child JVM is still running after 60 seconds; destroy
            // then stops it so it does not outlive the test, and the assert fails on that timeout.
            boolean ended = main.waitFor(60, TimeUnit.SECONDS);
            main.destroy();
            assertTrue(ended);
            // main is expected to have written user 022004359 with the values below; comparing
            // toString checks all four fields at once.
            TbUser read = db.findById("022004359", TbUser.class);
            assertEquals("TbUser{userID='022004359', userName='3333333333', password='54we878', mobileNumber=139}", read.toString());
        } finally {
            // This id lacks the test- prefix, so the @After cleanup would miss it; it is deleted
            // here instead.
            db.update("DELETE FROM tb_user WHERE user_id = '022004359'");
        }
    }

    @Test
    public void addOrUpdateInsertsThenUpdates() {
        TbUser user = user("test-1", "zhang", "pw");
        user.setMobileNumber(139L);
        // The first call inserts because the id is new; the second, with the same id, updates,
        // which the count of 1 confirms.
        assertTrue(db.addOrUpdate(user));
        user.setUserName("li");
        assertTrue(db.addOrUpdate(user));
        assertEquals(1, db.count("WHERE user_id = 'test-1'", TbUser.class));
        TbUser read = db.findById("test-1", TbUser.class);
        assertEquals("li", read.getUserName());
        // mobileNumber was not changed before the second call and must still read 139 afterwards.
        assertEquals(Long.valueOf(139L), read.getMobileNumber());
    }

    @Test
    public void updateFillsNullColumn() {
        // The row is inserted with a null password, then update must write pw2 into that null
        // column.
        assertTrue(db.add(user("test-2", "wang", null)));
        assertTrue(db.update(user("test-2", "wang", "pw2")));
        assertEquals("pw2", db.findById("test-2", TbUser.class).getPassword());
    }

    @Test
    public void queriesReadRowsBack() {
        db.add(user("test-3", "same", "a"));
        db.add(user("test-4", "same", "b"));
        assertEquals(2, db.count("WHERE username = 'same'", TbUser.class));
        // ORDER BY user_id puts test-3 before test-4, so index 1 is the row with password b.
        List<TbUser> users = db.queryList("SELECT * FROM tb_user WHERE username = 'same' ORDER BY user_id", TbUser.class);
        assertEquals("test-3", users.get(0).getUserID());
        assertEquals("b", users.get(1).getPassword());
        // PostgreSQL's COUNT(*) is a bigint, hence the long literal 2L.
        assertEquals(2L, db.queryWithOne("SELECT COUNT(*) FROM tb_user WHERE username = 'same'"));
        assertTrue(db.update("UPDATE tb_user SET password = 'c' WHERE username = 'same'"));
        assertEquals("c", db.queryOne("SELECT * FROM tb_user WHERE user_id = 'test-4'", TbUser.class).getPassword());
        // A missing id gives null, not an exception.
        assertNull(db.findById("test-missing", TbUser.class));
        try {
            // Two rows match, so queryOne must throw with its not-unique message.
            db.queryOne("SELECT * FROM tb_user WHERE username = 'same'", TbUser.class);
            fail();
        } catch (RuntimeException e) {
            assertEquals("结果不唯一！", e.getMessage());
        }
    }

    @Test
    public void createTableAndGetGeneratedId() {
        // Both statements go in one call; schema item matches TbItem's @Table, and BIGSERIAL makes
        // the database assign id.
        assertTrue(db.createTable("CREATE SCHEMA IF NOT EXISTS item; CREATE TABLE item.tb_item (id BIGSERIAL PRIMARY KEY, name VARCHAR(50))"));
        try {
            assertTrue(db.isExistsSpecTable(TbItem.class));
            TbItem item = new TbItem();
            item.setName("pen");
            // The id is still null here, so the key comes from BIGSERIAL and addAndGetID returns
            // it.
            Long id = db.addAndGetID(item);
            assertNotNull(id);
            assertEquals("pen", db.findById(id, TbItem.class).getName());
        } finally {
            // Dropping in finally keeps a failed assertion from leaving the table behind;
            // afterwards isExistsSpecTable must report false.
            db.update("DROP TABLE item.tb_item");
        }
        assertFalse(db.isExistsSpecTable(TbItem.class));
    }

    @Test
    public void timestampFieldIsWrittenAndReadBack() {
        // Same table plus a TIMESTAMP column named at, matching TbItem's Timestamp field.
        assertTrue(db.createTable("CREATE SCHEMA IF NOT EXISTS item; CREATE TABLE item.tb_item (id BIGSERIAL PRIMARY KEY, name VARCHAR(50), at TIMESTAMP)"));
        try {
            TbItem item = new TbItem();
            // Ids are set explicitly here, 1 and 2, so the rows can be read back by those keys.
            item.setId(1L);
            item.setAt(Timestamp.valueOf("2019-01-02 03:04:05"));
            assertTrue(db.add(item));
            item.setAt(Timestamp.valueOf("2020-05-06 07:08:09"));
            assertTrue(db.update(item));
            assertEquals(Timestamp.valueOf("2020-05-06 07:08:09"), db.findById(1L, TbItem.class).getAt());
            TbItem empty = new TbItem();
            empty.setId(2L);
            empty.setName("no time");
            assertTrue(db.add(empty));
            // A row whose at field was null must read back with at still null.
            assertNull(db.findById(2L, TbItem.class).getAt());
            // A null condition counts every row in the table, here the two inserted.
            assertEquals(2, db.count(null, TbItem.class));
        } finally {
            db.update("DROP TABLE item.tb_item");
        }
    }

    @Test
    public void commitKeepsAndRollbackDrops() throws Throwable {
        // A failed assertion inside the worker thread would not fail the test by itself, so errors
        // are collected and rethrown after join.
        List<Throwable> errors = new ArrayList<Throwable>();
        // 事务绑定在线程的连接上,在单独的线程里执行
        Thread worker = new Thread(() -> {
            try {
                // The test relies on getConnection returning the connection that begin bound to
                // this thread, so the statements below run inside that transaction.
                DBUtil.begin(1);
                Connection conn = DBUtil.getConnection(1);
                conn.createStatement().executeUpdate("INSERT INTO tb_user (user_id, username) VALUES ('test-5', 'tx')");
                // Rollback discards test-5; the next insert on the same connection still runs, and
                // commit keeps test-6.
                DBUtil.rollback(1);
                conn.createStatement().executeUpdate("INSERT INTO tb_user (user_id, username) VALUES ('test-6', 'tx')");
                DBUtil.commit(1);
                // After close, conn must report itself closed, which the next line checks.
                DBUtil.close(1);
                assertTrue(conn.isClosed());
            } catch (Throwable e) {
                errors.add(e);
            }
        });
        worker.start();
        worker.join();
        if (!errors.isEmpty()) {
            throw errors.get(0);
        }
        // Read through db after the worker has ended: test-5 must be absent and test-6 present.
        assertNull(db.findById("test-5", TbUser.class));
        assertNotNull(db.findById("test-6", TbUser.class));
    }

    @Test
    public void connectionFailuresAreThrown() {
        try {
            // No configuration is registered under 42 yet, so getConnection throws with a message
            // that names that number.
            DBUtil.getConnection(42);
            fail();
        } catch (RuntimeException e) {
            assertEquals("请检序列号为[42]的查数据库配置！", e.getMessage());
        }
        DBModel unreachable = new DBModel();
        // Points at port 1 on localhost, where nothing is expected to listen, and allows one
        // acquire attempt so the failure comes quickly.
        unreachable.getDs().setJdbcUrl("jdbc:postgresql://localhost:1/utils");
        unreachable.getDs().setAcquireRetryAttempts(1);
        // dbMap is shared static state, so entry 42 is removed and its data source closed in
        // finally, keeping other tests unaffected.
        DBUtil.dbMap.put(42, unreachable);
        try {
            DBUtil.begin(42);
            fail();
        } catch (Exception e) {
            // begin wraps the connection failure, and the cause must be a SQLException.
            assertTrue(e.getCause() instanceof SQLException);
        } finally {
            DBUtil.dbMap.remove(42);
            unreachable.getDs().close();
        }
    }

    @Test
    public void myLoggerRecordsInfoWhenSqlLogShown() {
        Queue<SubstituteLoggingEvent> queue = new LinkedList<SubstituteLoggingEvent>();
        // A SubstituteLogger without a delegate records its events in the given queue, so the
        // logged SQL can be read back as the queue head.
        new MyLogger(new SubstituteLogger("sql", queue, false), queue).info("SELECT 1");
        assertEquals("SELECT 1", queue.peek().getMessage());
    }
}
