// Stand-in for a listener of the Umeng community SDK (not served by any registry): the stand-in community
// has no nickname rules, so a() never asks for the fix-your-nickname step (0), and message counts are not kept.
package com.umeng;

public class a_2 {
	public int a() {
		return 0;
	}

	public void a(int flag) {
	}
}
