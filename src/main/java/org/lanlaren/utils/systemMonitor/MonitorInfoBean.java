package org.lanlaren.utils.systemMonitor;

/**
 * 监控信息bean
 */
public class MonitorInfoBean {

}
