/*
 * A class with no fields or methods, so it holds no data.
 */
package com.fast.licheng.cloud.http.method;

public class SetUpMemebrListInfo {
}
