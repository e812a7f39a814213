package com.garnemex.golf;

/**
 * 应用配置类
 * 
 */
public final class GolfConfig {

	/* 标记当前是否在调试环境 */
	public static final boolean DEBUG = true;
}
