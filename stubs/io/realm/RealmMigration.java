// Stand-in for Realm's RealmMigration: upgrades the data of an older file through the dynamic API.
package io.realm;

public interface RealmMigration {
    void migrate(DynamicRealm realm, long oldVersion, long newVersion);
}
