// Stand-in for the Umeng community SDK (not served by any registry): an answer of the community server.
package com.umeng.comm.core.nets.responses;

import com.umeng.comm.core.nets.Response;

public class FeedsResponse extends Response {
}
