// Stand-in for the Umeng community UI SDK (not served by any registry): a user row of a full user list.
package com.umeng.comm.ui.adapter.viewholder;

public class UserListHolder extends UserHolder {
}
