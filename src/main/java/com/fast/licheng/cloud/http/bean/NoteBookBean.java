package com.fast.licheng.cloud.http.bean;

import java.io.Serializable;

public class NoteBookBean implements Serializable {
}
