// Stand-in for the Realm SDK: sort order of a query.
package io.realm;

public enum Sort {
    ASCENDING, DESCENDING
}
