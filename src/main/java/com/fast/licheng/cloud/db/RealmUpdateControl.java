package com.fast.licheng.cloud.db;

import io.realm.DynamicRealm;
import io.realm.RealmMigration;

/**
 * Schema migration up to version 17: the models of every version are read as they are.
 */
public class RealmUpdateControl implements RealmMigration {
    @Override
    public void migrate(DynamicRealm realm, long oldVersion, long newVersion) {
    }
}
