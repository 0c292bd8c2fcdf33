/*
 * Plain holder for four CPU usage figures kept as strings, all set together by the four-argument
 * constructor.
 */
package com.valretec.jianyu.valretec.Utils;

public class AbCPUInfo {
	/** 总的CPU*/
	public String User;

	/** 占用CPU系统操作的 */
	public String System;
	
	/** I/O */
	public String IOW;
	
	/**  服务中断*/
	public String IRQ;

	public AbCPUInfo() {
		
	}
	
	public AbCPUInfo(String user,String system,String iOW,String iRQ) {
		User = user;
		System = system;
		IOW = iOW;
		IRQ = iRQ;
	}
	
}
