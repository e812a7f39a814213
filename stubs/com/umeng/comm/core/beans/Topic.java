// Stand-in for the Umeng community SDK (not served by any registry): a topic; topics are equal when their ids are.
package com.umeng.comm.core.beans;

import java.io.Serializable;
import java.util.List;

public class Topic implements Serializable {
	public String id;
	public String name;
	public String desc;
	public List<ImageItem> imageItems;
	public String nextPage;
	public boolean isFocused;

	@Override
	public boolean equals(Object o) {
		return o instanceof Topic && String.valueOf(id).equals(String.valueOf(((Topic) o).id));
	}

	@Override
	public int hashCode() {
		return String.valueOf(id).hashCode();
	}
}
