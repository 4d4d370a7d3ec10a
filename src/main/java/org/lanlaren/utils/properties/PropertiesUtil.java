/*
 * Loads a properties resource from the classpath through the given class's loader, or the system
 * loader if that class has none, and returns an empty Properties if the resource is missing.
 */
package org.lanlaren.utils.properties;

import java.io.IOException;
import java.io.InputStream;
import java.util.Properties;

/**
 * 读取classpath下的properties配置文件
 */
public class PropertiesUtil {

    /**
     * 通过类的加载器读取配置文件,类没有加载器时(如Object.class)使用系统加载器;
     * 文件不存在时返回空的Properties
     */
    public static Properties getProperties(Class<?> clazz, String fileName) {
        Properties prop = new Properties();
        ClassLoader loader = clazz.getClassLoader();
        // Classes from the bootstrap loader report a null loader, so the system loader is used
        // instead.
        if (loader == null) {
            loader = ClassLoader.getSystemClassLoader();
        }
        // try-with-resources closes the stream; a null resource is allowed there and is skipped.
        try (InputStream in = loader.getResourceAsStream(fileName)) {
            if (in != null) {
                prop.load(in);
            }
        } catch (IOException e) {
            // A read error is printed rather than thrown, and the Properties object is still
            // returned.
            e.printStackTrace();
        }
        return prop;
    }
}
