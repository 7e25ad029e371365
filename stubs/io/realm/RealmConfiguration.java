// Stand-in for Realm's RealmConfiguration: file path, schema version, migration and initial data of a store.
package io.realm;

import java.io.File;

public class RealmConfiguration {

    final String path;
    final long schemaVersion;
    final RealmMigration migration;
    final Realm.Transaction initialData;

    private RealmConfiguration(Builder builder) {
        path = new File(Realm.filesDir(), "default.realm").getPath();
        schemaVersion = builder.schemaVersion;
        migration = builder.migration;
        initialData = builder.initialData;
    }

    public String getPath() {
        return path;
    }

    public static class Builder {
        private long schemaVersion;
        private RealmMigration migration;
        private Realm.Transaction initialData;

        public Builder schemaVersion(long schemaVersion) {
            this.schemaVersion = schemaVersion;
            return this;
        }

        /** Runs when a file of a lower schema version is opened. */
        public Builder migration(RealmMigration migration) {
            this.migration = migration;
            return this;
        }

        /** Runs in a transaction only when the file is created. */
        public Builder initialData(Realm.Transaction initialData) {
            this.initialData = initialData;
            return this;
        }

        public RealmConfiguration build() {
            return new RealmConfiguration(this);
        }
    }
}
