// Stand-in for the Umeng community SDK (not served by any registry): the community's state; the user is an empty one (nobody signed in) until one signs in.
package com.umeng.comm.core.beans;

public class CommConfig {
	private static final CommConfig config = new CommConfig();

	public CommUser loginedUser = new CommUser();
	public MessageCount mMessageCount = new MessageCount();

	public static CommConfig getConfig() {
		return config;
	}
}
