// Stand-in for the Umeng community SDK (not served by any registry): the user's message counts.
package com.umeng.comm.core.beans;

public class MessageCount {
	public int unReadTotal;
}
