/*
 * A serializable name and phone pair, both set by the constructor.
 */
package com.ctrip.fun.model;

import java.io.Serializable;

public class ContactPersonModel implements Serializable {
	public String name;
	public String phone;

	public ContactPersonModel(String name, String phone) {
		this.name = name;
		this.phone = phone;
	}
}
