// Stand-in for the Umeng community SDK (not served by any registry): where a user's account comes from.
package com.umeng.comm.core.beans;

public enum Source {
	SELF_ACCOUNT, OTHER
}
