// Stand-in for the Baidu map SDK: a place-search result.
package com.baidu.mapapi.search.poi;

public class PoiDetailSearchResult {
}
