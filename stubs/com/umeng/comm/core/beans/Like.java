// Stand-in for the Umeng community SDK (not served by any registry): a like of a post; likes are equal when their ids are.
package com.umeng.comm.core.beans;

import java.io.Serializable;

public class Like implements Serializable {
	public String id;

	@Override
	public boolean equals(Object o) {
		return o instanceof Like && String.valueOf(id).equals(String.valueOf(((Like) o).id));
	}

	@Override
	public int hashCode() {
		return String.valueOf(id).hashCode();
	}
}
