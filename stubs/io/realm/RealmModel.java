// Stand-in for Realm's RealmModel: the marker of storable model classes.
package io.realm;

public interface RealmModel {
}
