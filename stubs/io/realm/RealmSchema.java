// Stand-in for Realm's RealmSchema: the tables of a DynamicRealm by class name.
package io.realm;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class RealmSchema {

    private final Map<String, List<Map<String, Object>>> tables;

    RealmSchema(Map<String, List<Map<String, Object>>> tables) {
        this.tables = tables;
    }

    /** Null when the file holds no such table. */
    public RealmObjectSchema get(String className) {
        List<Map<String, Object>> rows = tables.get(className);
        return rows == null ? null : new RealmObjectSchema(rows);
    }

    public RealmObjectSchema create(String className) {
        List<Map<String, Object>> rows = new ArrayList<>();
        tables.put(className, rows);
        return new RealmObjectSchema(rows);
    }
}
