/*
 * Uses reflection to return the value of a field, declared on the bean's own class, that carries
 * the given annotation, or null if no such field exists.
 */
package org.lanlaren.utils.annoatations;

import java.lang.annotation.Annotation;
import java.lang.reflect.Field;

/**
 * 注解工具类
 */
public class AnnoatationsUtil {

    /**
     * 获取bean中带有指定注解的字段的值,没有则返回null
     */
    public static Object getFieldValueByFieldAnnonation(Object bean, Class<? extends Annotation> annotationClass) {
        // getDeclaredFields covers only the runtime class itself, not superclasses, and its order
        // is unspecified, so with several annotated fields it is not fixed which one is read.
        for (Field field : bean.getClass().getDeclaredFields()) {
            if (field.isAnnotationPresent(annotationClass)) {
                try {
                    field.setAccessible(true);
                    return field.get(bean);
                } catch (IllegalAccessException e) {
                    // A failed read is printed rather than thrown, and the loop goes on to the
                    // next annotated field, so the result can still be null.
                    e.printStackTrace();
                }
            }
        }
        return null;
    }
}
