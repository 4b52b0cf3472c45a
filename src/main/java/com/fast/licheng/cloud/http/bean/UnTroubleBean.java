package com.fast.licheng.cloud.http.bean;

import io.realm.RealmObject;

/**
 * Extends RealmObject, so Realm can persist it; holds one private userId.
 */
public class UnTroubleBean extends RealmObject {
    private String userId;
}
