// Stand-in for the Realm SDK (not served by a public registry): models extend this class and are kept by
// the in-memory store of io.realm.Realm.
package io.realm;

public abstract class RealmObject {

    public final void deleteFromRealm() {
        Realm.getDefaultInstance().table(getClass()).removeIf(o -> o == this);
    }
}
