package com.fast.licheng.cloud.http.bean;

import java.io.Serializable;

public class ImageFloder implements Serializable {
}
