/*
 * Extends slf4j's EventRecodingLogger so that info(String) logs only when sql.log.show in
 * database.properties is true; the static getLogger, however, returns an ordinary slf4j logger,
 * not this class.
 */
package org.lanlaren.utils.db;

import java.util.Queue;

import org.lanlaren.utils.properties.PropertiesUtil;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.slf4j.event.EventRecodingLogger;
import org.slf4j.event.SubstituteLoggingEvent;
import org.slf4j.helpers.SubstituteLogger;

public class MyLogger extends EventRecodingLogger {

    private boolean isShowSql = Boolean.valueOf(PropertiesUtil.getProperties(Object.class, "database.properties").getProperty("sql.log.show", "false"));


    public MyLogger(SubstituteLogger logger, Queue<SubstituteLoggingEvent> eventQueue) {
        super(logger, eventQueue);
    }

    public static Logger getLogger(Class clazz) {
        return LoggerFactory.getLogger(clazz);
    }

    @Override
    public void info(String message) {
        // Other levels and overloads are inherited unchanged.
        if (this.isShowSql) {
            super.info(message);
        }
    }


}
