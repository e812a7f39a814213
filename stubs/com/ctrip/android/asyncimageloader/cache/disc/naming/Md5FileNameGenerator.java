// Stand-in for the maker's async image loader (not served by any registry): Universal Image Loader's MD5 file names.
package com.ctrip.android.asyncimageloader.cache.disc.naming;

public class Md5FileNameGenerator extends com.nostra13.universalimageloader.cache.disc.naming.Md5FileNameGenerator {
}
