// Stand-in for the Baidu location SDK: receives position fixes.
package com.baidu.location;

public abstract class BDAbstractLocationListener implements BDLocationListener {
}
