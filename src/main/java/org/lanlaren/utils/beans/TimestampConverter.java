/*
 * A BeanUtils converter that turns a value's string form into a java.sql.Timestamp, returning null
 * for null input or any other target type.
 */
package org.lanlaren.utils.beans;

import java.sql.Timestamp;

import org.apache.commons.beanutils.Converter;

/**
 * 自定义Timestamp转换器
 */
public class TimestampConverter implements Converter {
    @Override
    public Object convert(Class type, Object value) {
        if(value == null){
            return null;
        }else {
            if(type==Timestamp.class){
                // valueOf expects the JDBC form yyyy-[m]m-[d]d hh:mm:ss[.f...] and throws
                // IllegalArgumentException for other text.
                return Timestamp.valueOf(value.toString());
            }
        }
        return null;
    }
}
