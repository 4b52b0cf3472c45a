// Stand-in for the Baidu map SDK: an image for a pin.
package com.baidu.mapapi.map;

public class BitmapDescriptor {
}
