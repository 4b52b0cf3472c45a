// Stand-in for the Realm SDK: the rows a query found, in the in-memory store.
package io.realm;

import java.util.ArrayList;
import java.util.Collection;

public class RealmResults<E extends RealmObject> extends ArrayList<E> {

    RealmResults(Collection<E> rows) {
        super(rows);
    }

    public boolean deleteAllFromRealm() {
        for (E o : this) o.deleteFromRealm();
        boolean deleted = !isEmpty();
        clear();
        return deleted;
    }
}
