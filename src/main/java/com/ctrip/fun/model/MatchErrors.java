/*
 * Pairs match error codes 1001 to 1005 with user-facing messages. Codes and messages are separate
 * constants matched by position: CODE_1001 goes with MESSAGE_1, CODE_1002 with MESSAGE_2, and so
 * on up to CODE_1005 with MESSAGE_5.
 */
package com.ctrip.fun.model;

public class MatchErrors {
	/** 错误码-1001：没有找到赛事 */
	public static final int CODE_1001 = 1001;
	/** 错误码-1002：重复加入赛事 */
	public static final int CODE_1002 = 1002;
	/** 错误码-1003：球员未加入赛事，不能记分 */
	public static final int CODE_1003 = 1003;
	/** 错误码-1004：没有添加要记分的球员 */
	public static final int CODE_1004 = 1004;
	/** 错误码-1005：记分权限已分配，暂时没有记分权限 */
	public static final int CODE_1005 = 1005;

	/** 1001提示：没有找到赛事 */
	public static final String MESSAGE_1 = "没有找到赛事";
	/** 1002提示：重复加入赛事 */
	public static final String MESSAGE_2 = "重复加入赛事";
	/** 1003提示：球员未加入赛事，不能记分 */
	public static final String MESSAGE_3 = "球员未加入赛事，不能记分";
	/** 1004提示：没有添加要记分的球员 */
	public static final String MESSAGE_4 = "没有添加要记分的球员";
	/** 1005提示：记分权限已分配，暂时没有记分权限 */
	public static final String MESSAGE_5 = "记分权限已分配，暂时没有记分权限";
}
