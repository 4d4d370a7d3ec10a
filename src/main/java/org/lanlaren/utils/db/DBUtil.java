/*
 * Builds one c3p0 connection pool for each numbered database entry in database.properties when the
 * class loads, and keeps the pools in dbMap by serial number. getConnection binds one pooled
 * connection to the calling thread through the DBModel's ThreadLocal. Because of that binding,
 * begin, commit, rollback and repeated getConnection calls on one thread all act on the same
 * connection until close returns it to the pool and unbinds it. A daemon thread closes and
 * rebuilds every pool every five hours while holding the map's lock.
 */
package org.lanlaren.utils.db;

import com.mchange.v2.c3p0.ComboPooledDataSource;

import java.beans.PropertyVetoException;
import java.sql.Connection;
import java.sql.SQLException;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Properties;
import java.util.Set;

import org.lanlaren.utils.db.data.DBDriver;
import org.lanlaren.utils.db.data.DBModel;
import org.lanlaren.utils.db.data.DBName;
import org.lanlaren.utils.db.data.DBType;
import org.lanlaren.utils.properties.PropertiesUtil;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class DBUtil {
    private static Logger logger = LoggerFactory.getLogger(DBUtil.class);
    //存放着多个数据库连接池
    public static Map<Integer, DBModel> dbMap = Collections.synchronizedMap(new HashMap<Integer, DBModel>());

    static {
        //初始化数据库
        initDB();
        //数据库线程池的清理任务,守护线程,不阻止JVM退出
        Thread cleaner = new Thread(new Runnable() {
            public void run() {
                logger.info("启动自动清理线程池任务....");
                while (true) {
                    try {
                        // 1000*60*60*5 is 18,000,000 ms, five hours, which still fits in an int;
                        // an interrupt only prints its trace and the loop goes straight on to the
                        // rebuild.
                        Thread.sleep(1000 * 60 * 60 * 5); //5小时执行一次
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                    //关闭旧的连接池并清空映射后重建,重建期间其他线程等待
                    synchronized (dbMap) {
                        // The synchronizedMap wrapper uses itself as the lock for get and put, so
                        // while this block runs, getConnection and close on other threads wait
                        // until the new pools are in place.
                        for (DBModel dbModel : dbMap.values()) {
                            // Each old pool is closed before the map is cleared so that its
                            // connections are released rather than left open.
                            dbModel.getDs().close();
                        }
                        dbMap.clear();
                        // Rebuilding inside the same lock means no other thread ever sees the map
                        // empty between clear and initDB.
                        DBUtil.initDB();
                    }
                    logger.info("清理线程池结束");
                }
            }
        });
        // As a daemon thread, this endless loop does not keep the JVM running once other threads
        // finish.
        cleaner.setDaemon(true);
        cleaner.start();
    }


    /**
     * Private so the class is used only through its static members.
     */
    private DBUtil() {
    }

    /**
     * 支持多个数据库,但是需要些配置文件告诉程序哪些是数据库,
     * 约定形如serialNumber.dbType.属性名的键才是需要的,如1.mysql.url
     */
    private static void initDB() {
        logger.info("初始化数据库..........");
        Properties prop = PropertiesUtil.getProperties(DBUtil.class, "database.properties");
        // Holds the serial numbers that already have a pool; keys such as 1.mysql.url,
        // 1.mysql.user and 1.mysql.password all carry serial 1 and must yield a single pool.
        Set<Integer> set = new HashSet<Integer>();
        for (Object key : prop.keySet()) {
            String keyStr = key.toString();
            Integer serialNumber = null;
            //只有是以数字开头的才是数据库
            if (keyStr.split("\\.").length == 3) {
                // Only keys with exactly three dot-separated parts get here; "1.mysql.url" gives
                // "1", while a one-part key such as "maxPoolSize" never reaches this line.
                String serialNumberStr = keyStr.split("\\.")[0];
                try {
                    serialNumber = Integer.parseInt(serialNumberStr);
                } catch (NumberFormatException e) {
                }
                // A non-numeric first part, e.g. "sql" from "sql.log.show", leaves serialNumber
                // null and the key is skipped.
                if (serialNumber == null) continue;
                if (set.contains(serialNumber)) continue;
                String dbType = keyStr.split("\\.")[1];
                // The middle part must be one of DBType's values; an unknown type does not mark
                // the serial, so a later key with the same serial and a known type can still
                // create the pool.
                if (DBType.getDBTypeValues().contains(dbType)) {
                    createDBModel(new DBName(DBType.getDBType(dbType), serialNumber));
                    set.add(serialNumber);
                }
            }
        }
    }

    private static void createDBModel(DBName dbName) {
        logger.info(String.format("为数据库[%s]创建连接池", dbName));
        Properties prop = PropertiesUtil.getProperties(DBUtil.class, "database.properties");
        DBModel dbModel = dbMap.get(dbName);
        if (dbModel == null) {
            dbModel = new DBModel();
            ComboPooledDataSource ds = dbModel.getDs();

            //从database.properties获取数据库配置信息
            String dbNameStr = dbName.generateDBNameStr();
            // The driver class comes from DBDriver by type, not from the file; only url, user and
            // password are read, under the prefix that generateDBNameStr returns.
            String driver = DBDriver.getDBDriver(dbName.getDbType());
            String url = prop.getProperty(dbNameStr + ".url");
            String user = prop.getProperty(dbNameStr + ".user");
            String pwd = prop.getProperty(dbNameStr + ".password");
            try {
                // A PropertyVetoException is only printed; the pool is still configured and
                // stored.
                ds.setDriverClass(driver);
            } catch (PropertyVetoException e) {
                e.printStackTrace();
            }
            ds.setJdbcUrl(url);
            ds.setUser(user);
            ds.setPassword(pwd);

            //默认连接池的数量是10,可以通过database.properties来设置
            int initialPoolSize = Integer.parseInt(prop.getProperty("initialPoolSize", "10"));
            // These keys carry no serial prefix, so every pool shares them; when absent, the sizes
            // are initial 10, max 30, min 10, and a non-numeric value throws NumberFormatException
            // out of the static initializer.
            int maxPoolSize = Integer.parseInt(prop.getProperty("maxPoolSize", "30"));
            int minPoolSize = Integer.parseInt(prop.getProperty("minPoolSize", "10"));
            ds.setInitialPoolSize(initialPoolSize);
            ds.setMaxPoolSize(maxPoolSize);
            ds.setMinPoolSize(minPoolSize);

            //连接池中可用的数据库连接会自动增长,不超过MaxPoolSize
            ds.setAcquireIncrement(5);
            //最大空闲时间
            ds.setMaxIdleTime(60);

            // Stored under the plain serial number, which is the key getConnection and close look
            // up.
            dbMap.put(dbName.getSerialNumber(), dbModel);

        }
    }

    /**
     * 获取数据库连接
     */
    public static Connection getConnection(Integer serialNumber) {
        // An unknown serial number is logged and rejected with IllegalArgumentException before any
        // connection is touched.
        DBModel dbModel = dbMap.get(serialNumber);
        if (dbModel == null) {
            String message = String.format("请检序列号为[%s]的查数据库配置！", serialNumber);
            logger.error(message);
            throw new IllegalArgumentException(message);
        }
        //线程关联连接
        ThreadLocal<Connection> tl = dbModel.getTl();
        // The same thread gets the same connection on every call until close clears it, which lets
        // begin, the statements and commit share one transaction.
        Connection conn = tl.get();
        if (conn == null) {
            try {
                // A failed checkout is rethrown unchecked with the SQLException kept as its cause.
                conn = dbModel.getDs().getConnection();
            } catch (SQLException e) {
                throw new IllegalStateException("获取数据库连接失败", e);
            }
            tl.set(conn);
        }
        return conn;
    }

    /**
     * 关闭数据库连接
     * ps:这里的数据库连接看起来是关闭了,其实是放到连接池中重用
     */
    public static void close(Integer serialNumber) {
        DBModel dbModel = dbMap.get(serialNumber);
        ThreadLocal<Connection> tl = dbModel.getTl();
        Connection conn = tl.get();
        if (conn != null) {
            try {
                // Closing a connection handed out by the c3p0 pool returns it to the pool instead
                // of closing the physical link.
                conn.close();
            } catch (SQLException e) {
                e.printStackTrace();
            }
            // Clearing the ThreadLocal makes the next getConnection on this thread borrow a new
            // connection from the pool.
            tl.set(null);
        }

    }

    /**
     * 开启事物
     *
     * @throws SQLException
     */
    public static void begin(Integer serialNumber) throws SQLException {
        Connection conn = getConnection(serialNumber);
        // Auto-commit is turned off only on this thread's current connection; once close runs, the
        // next connection the thread borrows is a separate one.
        conn.setAutoCommit(false);
    }

    /**
     * 提交事物
     *
     * @throws SQLException
     */
    public static void commit(Integer serialNumber) throws SQLException {
        Connection conn = getConnection(serialNumber);
        // This commits the connection that begin configured only if close has not run in between;
        // otherwise getConnection borrows a fresh connection.
        conn.commit();
    }

    /**
     * 回滚事物
     *
     * @throws SQLException
     */
    public static void rollback(Integer serialNumber) throws SQLException {
        Connection conn = getConnection(serialNumber);
        // Rolls back whatever connection is currently bound to this thread, under the same rule as
        // commit.
        conn.rollback();
    }
}
