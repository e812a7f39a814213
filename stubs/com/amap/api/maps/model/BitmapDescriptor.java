// Stand-in for the AMap map SDK (not served by any registry): a marker icon (the stand-in map draws nothing).
package com.amap.api.maps.model;

public class BitmapDescriptor {
}
