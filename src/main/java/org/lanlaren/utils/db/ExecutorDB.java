/*
 * Maps JPA-annotated beans to SQL statements and runs them on the pool chosen by the serial
 * number, using reflection and commons-beanutils to read and write bean properties. Table names
 * come from @Table, and columns come from @Column or else the field name, lowercased and cached
 * per table in two static maps built on first use. Generated INSERT and UPDATE statements bind
 * values through placeholders, and query rows are matched to fields by lowercased column name.
 * Every public operation borrows the thread's connection from DBUtil and releases it in a finally
 * block. Most failures are printed and turned into false, 0, null or an empty list.
 */
package org.lanlaren.utils.db;

import java.lang.reflect.Field;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.ResultSetMetaData;
import java.sql.SQLException;
import java.sql.Statement;
import java.sql.Timestamp;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.concurrent.ConcurrentHashMap;

import javax.persistence.Column;
import javax.persistence.Id;
import javax.persistence.Table;

import org.apache.commons.beanutils.BeanUtils;
import org.apache.commons.beanutils.ConvertUtils;
import org.lanlaren.utils.annoatations.AnnoatationsUtil;
import org.lanlaren.utils.beans.JackBeanUtil;
import org.lanlaren.utils.beans.TimestampConverter;
import org.lanlaren.utils.common.ConvertsUtil;
import org.lanlaren.utils.db.data.ExecuteType;
import org.lanlaren.utils.db.model.TbUser;
import org.lanlaren.utils.properties.PropertiesUtil;
import org.slf4j.Logger;

/**
 * 基于c3p0封装的简便增删改查工具
 *
 * 基于了JPA注解,用了反射技术
 */
public class ExecutorDB {

    /**
     * MyLogger.getLogger returns the ordinary slf4j logger for this class.
     */
    private static Logger logger = MyLogger.getLogger(ExecutorDB.class);

    //两个实现对象->表字段的内部映射
    private static Map<String, Map<String, String>> beanFieldNameAndColumnNameMapping = new ConcurrentHashMap<String, Map<String, String>>();
    /**
     * Both caches are keyed by table name rather than by class: the one above maps field name to
     * lowercased column, and this one maps lowercased column back to field name.
     */
    private static Map<String, Map<String, String>> columnNameAndBeanFieldNameMapping = new ConcurrentHashMap<String, Map<String, String>>();

    //数据库序列号
    private int serialNumber;

    /**
     * Read once when the class loads, from sql.log.show (default false); it gates the logging of
     * every statement.
     */
    private static boolean isShowSql;


    static {
        //初始化isShowSql
        isShowSql = Boolean.valueOf(PropertiesUtil.getProperties(ExecutorDB.class, "database.properties").getProperty("sql.log.show", "false"));

    }

    /**
     * ConvertUtils registration is shared rather than per instance, so the Timestamp converter set
     * here applies to all BeanUtils conversions after any ExecutorDB is built.
     */
    public ExecutorDB(int serialNumber) {
        this.serialNumber = serialNumber;
        //将Timestamp类型转换器注册到beanUtil中
        ConvertUtils.register(new TimestampConverter(), java.sql.Timestamp.class);
    }

    /**
     * 将字符串值加上单引号,并转义其中的单引号
     */
    private Object changeValueIfString(Object obj) {
        // Example: O'Brien becomes 'O''Brien', with the quote doubled and the value wrapped;
        // non-strings are returned unchanged.
        if (obj instanceof String) {
            return "'" + ((String) obj).replace("'", "''") + "'";
        } else {
            return obj;
        }
    }

    /**
     * 获取表名
     */
    public String getTableName(Class<?> clazz) {
        // The class must carry @Table; otherwise getAnnotation returns null and this line throws
        // NullPointerException.
        return clazz.getAnnotation(Table.class).name();
    }

    /**
     * 获取schema
     */
    public String getTableschema(Class<?> clazz) {
        return clazz.getAnnotation(Table.class).schema();
    }

    /**
     * 获取带schema的表名
     */
    private String getSchemaTableName(Class<?> clazz) {
        String schema = getTableschema(clazz);
        // Example: schema "app" with name "tb_user" gives "app.tb_user"; an empty schema, the
        // annotation default, gives just "tb_user".
        return schema.equals("") ? getTableName(clazz) : schema + "." + getTableName(clazz);
    }

    /**
     * 获取表的主键列名
     */
    private String getIDColumn(Class<?> clazz) {
        String fieldName = null;
        Field[] fields = clazz.getDeclaredFields();
        for (Field field : fields) {
            if (field.isAnnotationPresent(Id.class)) {
                // Returns the mapped column of the first @Id field declared directly on the class,
                // or null if there is none; getDeclaredFields does not include inherited fields.
                fieldName = this.getBeanFieldNameAndColumnNameMapping(clazz).get(field.getName());
                break;
            }
        }
        return fieldName;
    }

    /**
     * 获取实例的ID字段名
     */
    private String getIDField(Class<?> clazz) {
        // Same scan as getIDColumn but yields the Java field name, which generateUpdateSQL
        // compares against.
        String fieldName = null;
        Field[] fields = clazz.getDeclaredFields();
        for (Field field : fields) {
            if (field.isAnnotationPresent(Id.class)) {
                fieldName = field.getName();
                break;
            }
        }
        return fieldName;
    }

    /**
     * 获取bean的主键值
     */
    private <T> Object getIdValue(T model) {
        // AnnoatationsUtil reads the value of the field annotated with @Id.
        return AnnoatationsUtil.getFieldValueByFieldAnnonation(model, Id.class);
    }


    /**
     * 初始化数据库字段与bean字段的映射
     */
    private void initMapping(Class<?> clazz) {
        String tableName = getTableName(clazz);
        Map<String, String> columnAndFieldMap = columnNameAndBeanFieldNameMapping.get(tableName);
        Map<String, String> fieldAndColumnMap = beanFieldNameAndColumnNameMapping.get(tableName);
        // Builds the maps only when neither cache holds the table; both are put together, so the
        // two caches stay in step.
        if (columnAndFieldMap == null && fieldAndColumnMap == null) {
            columnAndFieldMap = new HashMap<String, String>();
            fieldAndColumnMap = new HashMap<String, String>();
            List<java.lang.reflect.Field> fields = JackBeanUtil.getBeanFieldsByClass(clazz);
            for (java.lang.reflect.Field field : fields) {
                String fieldName = field.getName();
                //数据库字段名统一转为小写
                String dbColumnName = null;
                //字段可能有注解,也可能没有,有的话使用注解的，没有的话使用字段名的
                if (field.isAnnotationPresent(Column.class)) {
                    dbColumnName = field.getAnnotation(Column.class).name();
                } else {
                    dbColumnName = fieldName;
                }
                // Example: field userName with @Column(name="USER_NAME") maps to "user_name", and
                // field mobileNumber without @Column maps to "mobilenumber".
                columnAndFieldMap.put(dbColumnName.toLowerCase(), fieldName);
                fieldAndColumnMap.put(fieldName, dbColumnName.toLowerCase());
            }
            // Because the key is the table name, two classes with the same @Table name share
            // whichever mapping was built first.
            columnNameAndBeanFieldNameMapping.put(tableName, columnAndFieldMap);
            beanFieldNameAndColumnNameMapping.put(tableName, fieldAndColumnMap);
        }
    }


    //获得字段与数据库字段映射
    private Map<String, String> getBeanFieldNameAndColumnNameMapping(Class<?> clazz) {
        String tableName = getTableName(clazz);
        // initMapping runs first so that the following get finds an entry for any @Table class.
        this.initMapping(clazz);
        return beanFieldNameAndColumnNameMapping.get(tableName);
    }

    //获得字段与数据库字段映射
    private Map<String, String> getColumnNameAndBeanFieldNameMapping(Class<?> clazz) {
        String tableName = getTableName(clazz);
        this.initMapping(clazz);
        return columnNameAndBeanFieldNameMapping.get(tableName);
    }


    /**
     * 获取表字段
     */
    private List<String> getColumnsList(ResultSet resultSet) {
        List<String> columns = new ArrayList<String>();
        try {
            ResultSetMetaData meta = resultSet.getMetaData();
            for (int i = 1; i <= meta.getColumnCount(); i++) {
                String columnName = meta.getColumnName(i);
                // Lowercasing matches the keys initMapping stores, whatever case the driver
                // reports; on SQLException the columns gathered so far are returned.
                columns.add(columnName.toLowerCase());//必须转化为小写
            }
        } catch (SQLException e) {
            e.printStackTrace();
        }
        return columns;
    }

    /**
     * 判断是否存在该表
     */
    public boolean isExistsSpecTable(Class clazz) {
        String tableName = getTableName(clazz);
        try {
            Connection conn = DBUtil.getConnection(serialNumber);
            // Catalog and schema are null, and the table name is passed as a pattern, so matching
            // and letter case follow the driver's metadata.
            ResultSet rsTables = conn.getMetaData().getTables(null, null, tableName, null);
            if (isShowSql) {
                logger.info(String.format("查看表[ %s ]是否存在", tableName));
            }
            // Any matching row counts as found; any exception counts as not existing.
            if (!rsTables.next()) {
                return false;
            }
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        } finally {
            DBUtil.close(serialNumber);
        }
        return true;
    }

    /**
     * 按顺序绑定语句参数
     */
    private void setParams(PreparedStatement stmt, List<Object> params) throws SQLException {
        for (int i = 0; i < params.size(); i++) {
            // JDBC parameter indexes start at 1, so list element i binds placeholder i+1.
            stmt.setObject(i + 1, params.get(i));
        }
    }

    private <T> String generateAddSQL(T model) {
        // The values collected by the full overload are discarded here; only the SQL text is
        // returned.
        return generateAddSQL(model, new ArrayList<Object>());
    }

    private <T> String generateAddSQL(T model, List<Object> params) {
        Class<?> clazz = model.getClass();
        StringBuilder sb = new StringBuilder("INSERT INTO ");
        sb.append(getSchemaTableName(clazz)).append(" (");
        List<java.lang.reflect.Field> fields = JackBeanUtil.getBeanFieldsByClass(clazz);
        List<String> columnsList = new ArrayList<String>();
        List<Object> valuesList = new ArrayList<Object>();
        //获取字段与数据库字段映射
        Map<String, String> beanFieldNameAndColumnNameMapping = getBeanFieldNameAndColumnNameMapping(clazz);
        //组合语句
        for (Field field : fields) {

            String fieldName = field.getName();
            String columnName = beanFieldNameAndColumnNameMapping.get(fieldName);
            Object value = null;
            try {
                Class<?> type = field.getType();
                // The property is read as a string through BeanUtils and converted back to the
                // field's type; if that fails, value stays null and the field is left out.
                String tmp_value = BeanUtils.getProperty(model, fieldName);
                value = ConvertsUtil.convertWithNull(type, tmp_value);
            } catch (Exception e1) {
                e1.printStackTrace();
            }
            //跳过为空的字段属性
            if (value != null) {
                // Only non-null values are kept, and each is added together with its column, so
                // both lists keep the same order and length.
                columnsList.add(columnName);
                valuesList.add(value);
            }
        }
        for (String field : columnsList) {
            sb.append(field).append(",");
        }
        // Removes the trailing comma. Example: with only name and age set, this builds "INSERT
        // INTO t (name,age) VALUES (?,?);" with params [name, age].
        sb.deleteCharAt(sb.length() - 1);
        sb.append(") VALUES (");
        for (Object value : valuesList) {
            sb.append("?,");
            // params receives the values in the same order as the placeholders, which setParams
            // relies on.
            params.add(value);
        }
        sb.deleteCharAt(sb.length() - 1);
        sb.append(");");
        return sb.toString();
    }

    private <T> String generateUpdateSQL(T model) {
        return generateUpdateSQL(model, new ArrayList<Object>());
    }

    private <T> String generateUpdateSQL(T model, List<Object> params) {
        Class<?> clazz = model.getClass();
        // The stored row is loaded first through findById, which borrows and releases the thread's
        // connection on its own.
        Object instance = this.findById(this.getIdValue(model), clazz);
        StringBuilder sb = new StringBuilder("UPDATE ");
        String tableName = this.getSchemaTableName(clazz);
        sb.append(tableName).append(" SET ");
        List<java.lang.reflect.Field> fields = JackBeanUtil.getBeanFieldsByClass(clazz);
        //获取字段与数据库字段映射
        Map<String, String> beanFieldNameAndColumnNameMapping = this.getBeanFieldNameAndColumnNameMapping(clazz);
        for (Field field : fields) {
            String fieldName = field.getName();
            String columnName = beanFieldNameAndColumnNameMapping.get(fieldName);
            Object value = null;
            try {
                Class<?> type = field.getType();
                String tmp_value = BeanUtils.getProperty(model, fieldName);
                value = ConvertsUtil.convertWithNull(type, tmp_value);
            } catch (Exception e1) {
                e1.printStackTrace();
            }
            //跳过为空的字段属性,主键总是写入
            if (value != null) {
                // The column of the @Id field is always written into SET with the model's own
                // value.
                if (fieldName.equals(getIDField(clazz))) {
                    sb.append(columnName + "=?,");
                    params.add(value);
                }
                //跳过与数据库相同的属性
                try {
                    // Every field, the id included, is then compared with the stored row by string
                    // form and added only when it differs. Example: stored {id 5, name "a", age 3}
                    // and model {id 5, name "b", age 3} give "UPDATE t SET id=?,name=? WHERE id=?"
                    // with [5, "b", 5].
                    if (!Objects.equals(BeanUtils.getProperty(instance, fieldName), BeanUtils.getProperty(model, fieldName))) {
                        sb.append(columnName + "=?,");
                        params.add(value);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
        sb.deleteCharAt(sb.length() - 1);
        sb.append(" WHERE " + this.getIDColumn(clazz) + "=?");
        // The id value is bound last, matching the WHERE placeholder after all SET values.
        params.add(this.getIdValue(model));
        return sb.toString();
    }

    /**
     * 判断是增加还是修改
     */
    public <T> boolean addOrUpdate(T model) {
        Object idValue = this.getIdValue(model);
        // The statement is an UPDATE only when the id is non-null and a row with it exists;
        // otherwise it is an INSERT, so a bean with a preset id that is not yet stored gets
        // inserted.
        if (idValue != null && this.findById(idValue, model.getClass()) != null) {
            return addOrUpdate(model, ExecuteType.UPDATE);
        }
        return addOrUpdate(model, ExecuteType.ADD);
    }

    private <T> boolean addOrUpdate(T model, ExecuteType type) {
        String sql = null;
        List<Object> params = new ArrayList<Object>();
        if (ExecuteType.ADD.equals(type)) {
            sql = this.generateAddSQL(model, params);
        }
        if (ExecuteType.UPDATE.equals(type)) {
            sql = this.generateUpdateSQL(model, params);
        }
        // code stays 0 if anything throws, so a false result means either no row was affected or
        // the statement failed.
        int code = 0;
        try {
            Connection conn = DBUtil.getConnection(this.serialNumber);
            PreparedStatement stmt = conn.prepareStatement(sql);
            this.setParams(stmt, params);
            if (isShowSql) {
                logger.info(String.format("执行SQL<操作类型:%s>：[ %s ]", type.name(), sql));
            }
            code = stmt.executeUpdate();

        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            DBUtil.close(this.serialNumber);
        }
        // Returns true when at least one row was affected.
        return code == 0 ? false : true;

    }

    public <T> boolean add(T model) {
        return addOrUpdate(model, ExecuteType.ADD);

    }

    /**
     * 插入并且返回生成字段值
     */
    public <T> Long addAndGetID(T model) {
        List<Object> params = new ArrayList<Object>();
        String sql = this.generateAddSQL(model, params);
        int code = 0;
        try {
            Connection conn = DBUtil.getConnection(this.serialNumber);
            PreparedStatement stmt = conn.prepareStatement(sql, Statement.RETURN_GENERATED_KEYS);
            this.setParams(stmt, params);
            if (isShowSql) {
                logger.info(String.format("执行SQL<操作类型:%s>：[ %s ]", ExecuteType.ADD, sql));
            }
            code = stmt.executeUpdate();
            ResultSet rs = stmt.getGeneratedKeys();

            long id = 0;
            // The generated key is read from the first column as a long; if the driver returns no
            // key, id stays 0.
            if (rs != null && rs.next()) {
                id = rs.getLong(1);
            }
            // Returns null unless exactly one row was inserted, even if a key was read.
            if (code != 1) return null;
            return id;
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        } finally {
            DBUtil.close(this.serialNumber);
        }

    }

    public <T> boolean update(T model) {
        return addOrUpdate(model, ExecuteType.UPDATE);

    }


    /**
     * Runs the given text as it stands, with no parameters bound; returns true when any row is
     * affected.
     */
    public boolean update(String sql) {
        int code = 0;
        try {
            Connection conn = DBUtil.getConnection(this.serialNumber);
            PreparedStatement stmt = conn.prepareStatement(sql);
            if (isShowSql) {
                logger.info(String.format("执行SQL<操作类型:%s>：[ %s ]", ExecuteType.UPDATE, sql));
            }
            code = stmt.executeUpdate();

        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            DBUtil.close(this.serialNumber);
        }
        return code == 0 ? false : true;

    }

    //condition like this:"WHERE name like '%condition%'"
    public <T> long count(String condition, Class<T> clazz) {
        Connection conn = DBUtil.getConnection(this.serialNumber);
        ResultSet rs = null;
        // The condition is appended verbatim after the table name, e.g. "WHERE name like '%a%'";
        // null counts every row.
        String sql = "SELECT COUNT(*) FROM " + this.getSchemaTableName(clazz) + " " + (condition == null ? "" : condition)
                + ";";
        try {
            PreparedStatement stmt = conn.prepareStatement(sql);
            if (isShowSql) {
                logger.info(String.format("执行SQL<操作类型:%s>：[ %s ]", ExecuteType.COUNT.name(), sql));
            }
            rs = stmt.executeQuery();
            if (!rs.next()) {
                return 0;
            }
            // The int count is widened to the long return type; no row or any error gives 0.
            return rs.getInt(1);
        } catch (Exception e) {
            e.printStackTrace();
            return 0;
        } finally {
            DBUtil.close(this.serialNumber);
        }
    }

    /**
     * 根据主键查询
     */
    public <T> T findById(Object id, Class<T> clazz) {
        // The id is bound as a parameter; no matching row yields null through queryOne.
        String sql = "SELECT * FROM " + this.getSchemaTableName(clazz) + " WHERE " + this.getIDColumn(clazz) + "=?";
        List<Object> params = new ArrayList<Object>();
        params.add(id);
        return this.queryOne(sql, params, clazz);
    }

    public <T> T queryOne(String sql, Class<T> clazz) {
        return queryOne(sql, new ArrayList<Object>(), clazz);
    }

    private <T> T queryOne(String sql, List<Object> params, Class<T> clazz) {
        List<T> modelsList = queryList(sql, params, clazz);
        // No row gives null, one row gives that bean, and more than one throws; errors inside
        // queryList arrive here as an empty or partial list.
        if (modelsList.size() == 0) {
            return null;
        }
        if (modelsList.size() == 1) {
            return modelsList.get(0);
        } else {
            throw new RuntimeException("结果不唯一！");
        }
    }

    //查询结果按列名映射到bean字段
    public <T> List<T> queryList(String sql, Class<T> clazz) {
        return queryList(sql, new ArrayList<Object>(), clazz);
    }

    private <T> List<T> queryList(String sql, List<Object> params, Class<T> clazz) {
        List<T> modelsList = new ArrayList<T>();
        Connection conn = DBUtil.getConnection(this.serialNumber);
        ResultSet rs = null;
        try {
            PreparedStatement stmt = conn.prepareStatement(sql);
            this.setParams(stmt, params);
            if (isShowSql) {
                logger.info(String.format("执行SQL<操作类型:%s>：[ %s ]", ExecuteType.QUERY.name(), sql));
            }
            rs = stmt.executeQuery();
            //字段列-->bean字段的映射
            Map<String, String> columnAndFieldMap = this.getColumnNameAndBeanFieldNameMapping(clazz);
            //获取表的字段
            List<String> columns = this.getColumnsList(rs);
            //构建实体
            while (rs.next()) {
                // newInstance needs an accessible no-argument constructor; any exception ends the
                // loop, and the beans built so far are returned.
                T model = clazz.newInstance();
                for (String column : columns) {
                    Object value = rs.getObject(column);
                    // Columns with no mapped field, such as those added by a join, are skipped.
                    String fieldName = columnAndFieldMap.get(column);
                    if (fieldName == null) continue;
                    try {
                        // BeanUtils converts the JDBC value to the property's type, using
                        // registered converters such as the Timestamp one.
                        BeanUtils.setProperty(model, fieldName, value);
                    } catch (IllegalAccessException e) {
                        e.printStackTrace();
                    }
                }
                modelsList.add(model);
            }
        } catch (Exception e) {
            e.printStackTrace();
            return modelsList;
        } finally {
            DBUtil.close(this.serialNumber);
        }

        return modelsList;
    }

    /**
     * 返回查询的第一行第一列
     */
    public Object queryWithOne(String sql) {
        Connection conn = DBUtil.getConnection(this.serialNumber);
        ResultSet rs = null;
        try {
            PreparedStatement stmt = conn.prepareStatement(sql);
            if (isShowSql) {
                logger.info(String.format("执行SQL<操作类型:%s>：[ %s ]", ExecuteType.QUERY.name(), sql));
            }
            rs = stmt.executeQuery();
            // Yields the first column of the first row, or null when there is no row or an error
            // occurs; later rows are ignored.
            if (!rs.next()) {
                return null;
            } else {
                return rs.getObject(1);
            }

        } catch (Exception e) {
            e.printStackTrace();
            return null;
        } finally {
            DBUtil.close(this.serialNumber);
        }

    }

    /**
     * 创建表
     *
     * @param sql 可选采取标准SQL
     */
    public boolean createTable(String sql) {
        try {
            Connection conn = DBUtil.getConnection(this.serialNumber);
            PreparedStatement stmt = conn.prepareStatement(sql);
            if (isShowSql) {
                logger.info(String.format("创建表，SQL如下：\n%s", sql));
            }
            // The statement runs through executeUpdate; true means only that no exception was
            // thrown, and the returned count is ignored.
            stmt.executeUpdate();
            logger.info("表创建完成");
            return true;
        } catch (Exception e) {
            logger.error("表创建失败！！", e);
            return false;
        } finally {
            DBUtil.close(this.serialNumber);
        }
    }


    public static void main(String[] args) {
        // Sample run on database serial 1, which must be configured in database.properties;
        // addOrUpdate chooses insert or update by whether the userID row already exists.
        ExecutorDB util = new ExecutorDB(1);
        TbUser user = new TbUser();
        user.setUserID("022004359");
        user.setUserName("3333333333");
        user.setPassword("54we878");
        user.setMobileNumber(139L);
        System.out.println(user);
        util.addOrUpdate(user);
    }


}
