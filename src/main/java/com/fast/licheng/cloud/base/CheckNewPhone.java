package com.fast.licheng.cloud.base;

public class CheckNewPhone {
}
