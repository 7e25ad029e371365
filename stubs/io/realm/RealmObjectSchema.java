// Stand-in for Realm's RealmObjectSchema: adds, removes and transforms a field over every row of one table.
package io.realm;

import java.lang.invoke.MethodType;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

public class RealmObjectSchema {

    public interface Function {
        void apply(DynamicRealmObject obj);
    }

    private final List<Map<String, Object>> rows;

    RealmObjectSchema(List<Map<String, Object>> rows) {
        this.rows = rows;
    }

    /** Existing rows get null, or zero/false for primitive and REQUIRED boxed types. */
    public RealmObjectSchema addField(String fieldName, Class<?> fieldType, FieldAttribute... attributes) {
        Class<?> type = fieldType.isPrimitive() || !Arrays.asList(attributes).contains(FieldAttribute.REQUIRED)
                ? fieldType : MethodType.methodType(fieldType).unwrap().returnType();
        Object value = Store.convert(null, type);
        for (Map<String, Object> row : rows) row.put(fieldName, value);
        return this;
    }

    /**
     * Here and in addRealmListField the target schema is ignored; Realm uses it as the link's
     * class.
     */
    public RealmObjectSchema addRealmObjectField(String fieldName, RealmObjectSchema objectSchema) {
        for (Map<String, Object> row : rows) row.put(fieldName, null);
        return this;
    }

    public RealmObjectSchema addRealmListField(String fieldName, RealmObjectSchema objectSchema) {
        for (Map<String, Object> row : rows) row.put(fieldName, new ArrayList<>());
        return this;
    }

    /**
     * A missing field is a no-op here; Realm throws.
     */
    public RealmObjectSchema removeField(String fieldName) {
        for (Map<String, Object> row : rows) row.remove(fieldName);
        return this;
    }

    public RealmObjectSchema transform(Function function) {
        for (Map<String, Object> row : rows) function.apply(new DynamicRealmObject(row));
        return this;
    }
}
