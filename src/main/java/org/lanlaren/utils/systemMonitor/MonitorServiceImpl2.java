/*
 * Prints OS version, name, architecture and processor count, then heap and non-heap memory usage
 * and the count of objects awaiting finalization, all read from the JVM platform MXBeans.
 */
package org.lanlaren.utils.systemMonitor;

import java.lang.management.ManagementFactory;
import java.lang.management.MemoryMXBean;
import java.lang.management.OperatingSystemMXBean;

public class MonitorServiceImpl2 {
	
    public static void main(String[] args) {
    	OperatingSystemMXBean osmxb = ManagementFactory.getOperatingSystemMXBean();
    	System.out.println(osmxb.getVersion());
    	System.out.println(osmxb.getName());
    	System.out.println(osmxb.getArch());
    	System.out.println(osmxb.getAvailableProcessors());
    	
    	MemoryMXBean memoryMXBean = ManagementFactory.getMemoryMXBean();
    	// Each MemoryUsage prints its init, used, committed and max values.
    	System.out.println(memoryMXBean.getHeapMemoryUsage());
    	System.out.println(memoryMXBean.getNonHeapMemoryUsage());
    	// The count is approximate.
    	System.out.println(memoryMXBean.getObjectPendingFinalizationCount());

    }
    

}
