// Stand-in for Realm's Case: case sensitivity of a string condition.
package io.realm;

public enum Case {
    SENSITIVE, INSENSITIVE
}
