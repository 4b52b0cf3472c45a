// Stand-in for the Baidu map SDK: what to draw over the map.
package com.baidu.mapapi.map;

public abstract class OverlayOptions {
}
