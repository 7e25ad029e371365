// Stand-in for Realm's DynamicRealm: the tables of an older file as rows of field values, handed to a RealmMigration.
package io.realm;

import java.util.List;
import java.util.Map;

public class DynamicRealm {

    private final Map<String, List<Map<String, Object>>> tables;

    DynamicRealm(Map<String, List<Map<String, Object>>> tables) {
        this.tables = tables;
    }

    public RealmSchema getSchema() {
        return new RealmSchema(tables);
    }
}
