// Stand-in for the Umeng community SDK (not served by any registry): an image of a post or topic.
package com.umeng.comm.core.beans;

import java.io.Serializable;

public class ImageItem implements Serializable {
}
