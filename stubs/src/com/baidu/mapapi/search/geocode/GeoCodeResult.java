// Stand-in for the Baidu map SDK: an address-to-position result.
package com.baidu.mapapi.search.geocode;

public class GeoCodeResult {
}
