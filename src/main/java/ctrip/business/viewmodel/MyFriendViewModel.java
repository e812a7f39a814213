/*
 * Holds one companion's ID, name, phone, gender, birthday and email, each starting as an empty
 * string or zero, and clones by shallow field copy, returning null if cloning fails.
 */
package ctrip.business.viewmodel;

import ctrip.business.util.LogUtil;

/**
 * 我的同行人viewmodel
 *
 */
public class MyFriendViewModel extends ViewModel {
    public String userID = "";
    public String userName = "";
    public String mobilephone = "";
    public int gender = 0;
    public String birthday = "";
    public String email = "";

    @Override
    public MyFriendViewModel clone() {
        MyFriendViewModel o = null;
        try {
            o = (MyFriendViewModel) super.clone();
        } catch (CloneNotSupportedException e) {
            LogUtil.d("Exception", e);
        }
        return o;
    }
}
