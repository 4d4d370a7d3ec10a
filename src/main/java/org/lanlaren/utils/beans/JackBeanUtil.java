/*
 * Collects the instance fields declared directly on a class, in reflection order, leaving out
 * static and inherited fields.
 */
package org.lanlaren.utils.beans;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.List;

/**
 * bean反射工具类
 */
public class JackBeanUtil {

    /**
     * 获取bean的所有实例字段(不含静态字段)
     */
    public static List<Field> getBeanFieldsByClass(Class<?> clazz) {
        List<Field> fields = new ArrayList<Field>();
        for (Field field : clazz.getDeclaredFields()) {
            // Static fields belong to the class rather than to an instance, so they are not
            // returned.
            if (!Modifier.isStatic(field.getModifiers())) {
                fields.add(field);
            }
        }
        return fields;
    }
}
