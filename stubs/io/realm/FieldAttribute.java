// Stand-in for Realm's FieldAttribute: attributes of a field added during a migration.
package io.realm;

public enum FieldAttribute {
    PRIMARY_KEY, REQUIRED
}
