package com.valretec.jianyu.valretec.Utils;

public class AbProcessInfo {
	
	/** 进程名称*/
	public String processName;
	
	/** 状态*/
	public String status;
	
	/** 子线程数*/
	public String threadsCount;
	
	/** 进程ID*/
	public int pid;
	
	/** 进程UID*/
	public String uid;
	
	/** CPU占用率*/
	public String cpu;
	
	/**占用内存 KB (统计内存信息)     */
	public long memory;

	public AbProcessInfo() {
		
	}
	
	/**
	 * Leaves uid, status, cpu and threadsCount null and memory 0 until they are set.
	 */
	public AbProcessInfo(String processName,int pid) {
		this.processName = processName;
		this.pid = pid;
	}

}
