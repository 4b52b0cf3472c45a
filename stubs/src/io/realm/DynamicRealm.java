// Stand-in for the Realm SDK: the schema-level view a migration works on.
package io.realm;

public class DynamicRealm {
}
