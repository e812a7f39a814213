// Stand-in for the Umeng community SDK (not served by any registry): how an avatar is shown, by the user's gender.
package com.umeng.comm.core.imageloader;

import com.umeng.comm.core.beans.CommUser;

public class ImgDisplayOption {
	private static final ImgDisplayOption MALE = new ImgDisplayOption();
	private static final ImgDisplayOption FEMALE = new ImgDisplayOption();

	public static ImgDisplayOption getOptionByGender(CommUser.Gender gender) {
		return gender == CommUser.Gender.FEMALE ? FEMALE : MALE;
	}
}
