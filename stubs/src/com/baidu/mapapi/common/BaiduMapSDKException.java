// Stand-in for the Baidu map SDK: start-up failure.
package com.baidu.mapapi.common;

public class BaiduMapSDKException extends RuntimeException {
}
