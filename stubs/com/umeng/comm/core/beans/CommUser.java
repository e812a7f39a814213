// Stand-in for the Umeng community SDK (not served by any registry): a community user.
package com.umeng.comm.core.beans;

import java.io.Serializable;

public class CommUser implements Serializable {
	public String id;
	public String name;
	public String iconUrl;
	public Gender gender;
	public int level;
	public int score;
	public int age;
	public Source source;

	public enum Gender {
		MALE, FEMALE
	}
}
