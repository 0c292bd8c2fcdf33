/*
 * Holds one process's details plus its app name and icon. Instances sort by process name, and
 * equal names put the larger memory first.
 */
package com.valretec.jianyu.valretec.Utils;

import android.graphics.drawable.Drawable;

public class AbAppProcessInfo implements Comparable<AbAppProcessInfo>{

	/** 进程名称*/
	public String processName;

	/** 状态*/
	public String status;

	/** 子线程数*/
	public String threadsCount;

	/** 进程ID*/
	public int pid;

	/** 进程UID*/
	public int uid;

	/** CPU占用率*/
	public String cpu;

	/**占用内存 KB (统计内存信息)     */
	public long memory;

	/** 应用名称*/
	public String appName;

	/** 图片*/
	public Drawable icon;

	public AbAppProcessInfo() {

	}

	public AbAppProcessInfo(String processName, int pid, int uid) {
		this.processName = processName;
		this.pid = pid;
		this.uid = uid;
	}

	@Override
	public int compareTo(AbAppProcessInfo another) {
		// processName must be non-null on both sides or a NullPointerException is thrown. Example:
		// two entries named "a" with memory 200 and 100 give -1 for the 200 one, so it sorts
		// first.
		return processName.compareTo(another.processName) == 0 ? ((memory < another.memory) ? 1 : (memory ==another.memory) ? 0 : -1) : processName.compareTo(another.processName);
	}


}
