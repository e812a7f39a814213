// Stand-in for the Umeng community SDK (not served by any registry): a comment on a post; comments are equal when their ids are.
package com.umeng.comm.core.beans;

import java.io.Serializable;

public class Comment implements Serializable {
	public String id;
	public String createTime;

	@Override
	public boolean equals(Object o) {
		return o instanceof Comment && String.valueOf(id).equals(String.valueOf(((Comment) o).id));
	}

	@Override
	public int hashCode() {
		return String.valueOf(id).hashCode();
	}
}
