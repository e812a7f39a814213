// Stand-in for the Umeng community SDK (not served by any registry): an answer listing users.
package com.umeng.comm.core.nets.responses;

public class UsersResponse extends FansResponse {
}
