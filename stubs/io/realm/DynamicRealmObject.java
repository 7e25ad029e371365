// Stand-in for Realm's DynamicRealmObject: one row of a table during a migration, read and written by field name.
package io.realm;

import java.util.Date;
import java.util.Map;

public class DynamicRealmObject {

    private final Map<String, Object> row;

    DynamicRealmObject(Map<String, Object> row) {
        this.row = row;
    }

    public String getString(String fieldName) {
        return (String) row.get(fieldName);
    }

    public Date getDate(String fieldName) {
        return (Date) Store.convert(row.get(fieldName), Date.class);
    }

    public void set(String fieldName, Object value) {
        row.put(fieldName, value);
    }

    public void setDate(String fieldName, Date value) {
        row.put(fieldName, value);
    }
}
