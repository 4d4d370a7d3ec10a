/*
 * Contract for anything that supplies a MonitorInfoBean, possibly throwing.
 */
package org.lanlaren.utils.systemMonitor;

public interface IMonitorService {
	
	MonitorInfoBean getMonitorInfoBean() throws Exception;
}
