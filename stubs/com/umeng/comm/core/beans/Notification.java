// Stand-in for the Umeng community SDK (not served by any registry): a notice to the user.
package com.umeng.comm.core.beans;

import java.io.Serializable;

public class Notification implements Serializable {
	public CommUser from;
	public String timeStamp;
	public String msg;
}
