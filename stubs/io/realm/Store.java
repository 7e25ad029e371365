// Part of the Realm stand-in: the tables of one file, their lock, the JSON file format, migrations and change notices.
package io.realm;

import io.realm.annotations.PrimaryKey;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.File;
import java.io.IOException;
import java.lang.reflect.Array;
import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.lang.reflect.ParameterizedType;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.IdentityHashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.locks.ReentrantLock;
import java.util.function.Consumer;
import java.util.function.Predicate;

/**
 * File format: {"version": schemaVersion, "tables": {"Record": [{"id": "...", "category": "<id of
 * the Category>", "dateTime": millis, ...}, ...], ...}}; a RealmList is an array of primary keys
 * and null values are left out. A table is turned into model objects (found by reflection on the
 * class's fields, the table named by the class's simple name) when the class is first used; until
 * then, and during a migration, it stays rows of plain values. A link whose target is gone reads
 * as null. One lock guards the tables: a transaction holds it from start to commit.
 */
final class Store {

    private static final Map<Class<?>, Meta> METAS = new ConcurrentHashMap<>();

    final RealmConfiguration config;
    final File file;
    final ReentrantLock lock = new ReentrantLock();
    /** Results with change listeners. */
    final List<RealmResults<?>> listening = new CopyOnWriteArrayList<>();
    /** Bumped by every change, so results without listeners know to re-run their query. */
    volatile long version;

    private final Map<Class<?>, Map<Object, RealmObject>> tables = new HashMap<>();
    private Map<String, List<Map<String, Object>>> rows = new LinkedHashMap<>();
    private Set<Object> changed = identitySet();
    private JSONObject committed;
    private String stamp = "";

    Store(RealmConfiguration config) {
        this.config = config;
        this.file = new File(config.path);
        load();
    }

    /** Reads the file (running the migration for an older version) or creates it with the initial data. */
    private void load() {
        try {
            committed = new JSONObject().put("version", config.schemaVersion).put("tables", new JSONObject());
            if (!file.exists()) {
                rows = new LinkedHashMap<>();
                if (config.initialData != null) {
                    new Realm(this).executeTransaction(config.initialData);
                } else {
                    write();
                }
                return;
            }
            JSONObject json = new JSONObject(new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8));
            long fileVersion = json.getLong("version");
            rows = parse(json.getJSONObject("tables"));
            // A file whose stored version is higher than the configured one is opened here and
            // then saved with the lower configured version, whereas Realm refuses to open such a
            // file.
            if (fileVersion < config.schemaVersion && config.migration != null) {
                config.migration.migrate(new DynamicRealm(rows), fileVersion, config.schemaVersion);
            }
            write();
        } catch (IOException | JSONException e) {
            // An unreadable or malformed file surfaces as IllegalStateException in this stub,
            // where Realm reports file problems with RealmFileException.
            throw new IllegalStateException("Cannot open " + file, e);
        }
    }

    void reloadIfChanged() {
        if (stamp.equals(stamp()) || !lock.tryLock()) return;
        try {
            forget();
            load();
            version++;
            for (RealmResults<?> results : listening) results.post(identitySet());
        } finally {
            lock.unlock();
        }
    }

    void commit() {
        try {
            write();
        } catch (IOException | JSONException e) {
            throw new IllegalStateException("Cannot write " + file, e);
        }
        Set<Object> done = changed;
        changed = identitySet();
        for (RealmResults<?> results : listening) results.post(done);
    }

    /** Back to the last committed state; objects read before are no longer managed. */
    void rollback() {
        forget();
        try {
            rows = parse(committed.getJSONObject("tables"));
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
        changed = identitySet();
        version++;
    }

    private void forget() {
        for (Map<Object, RealmObject> table : tables.values()) {
            for (RealmObject object : table.values()) object.store = null;
        }
        tables.clear();
    }

    private void write() throws IOException, JSONException {
        JSONObject json = new JSONObject();
        for (Map.Entry<String, List<Map<String, Object>>> table : rows.entrySet()) {
            JSONArray array = new JSONArray();
            for (Map<String, Object> row : table.getValue()) array.put(toJson(row));
            json.put(table.getKey(), array);
        }
        for (Map.Entry<Class<?>, Map<Object, RealmObject>> table : tables.entrySet()) {
            Meta meta = meta(table.getKey());
            JSONArray array = new JSONArray();
            for (RealmObject object : table.getValue().values()) array.put(toJson(meta.row(object)));
            json.put(meta.name, array);
        }
        committed = new JSONObject().put("version", config.schemaVersion).put("tables", json);
        File temp = new File(file.getPath() + ".tmp");
        Files.createDirectories(file.getAbsoluteFile().getParentFile().toPath());
        Files.write(temp.toPath(), committed.toString().getBytes(StandardCharsets.UTF_8));
        Files.move(temp.toPath(), file.toPath(), StandardCopyOption.REPLACE_EXISTING);
        stamp = stamp();
    }

    private String stamp() {
        return file.lastModified() + "/" + file.length();
    }

    <E> List<E> select(Class<E> type, Predicate<Object> filter,
                       List<Consumer<List<E>>> descriptors) {
        lock.lock();
        try {
            List<E> result = new ArrayList<>();
            for (RealmObject object : table(type).values()) {
                if (filter.test(object)) result.add(type.cast(object));
            }
            for (Consumer<List<E>> descriptor : descriptors) descriptor.accept(result);
            return result;
        } finally {
            lock.unlock();
        }
    }

    /** Stores a copy of an unmanaged object (and of the unmanaged objects it links), keyed by its primary key. */
    @SuppressWarnings("unchecked")
    <E> E copy(E source, boolean update) {
        checkWrite();
        if (((RealmObject) source).store == this) return source;
        Meta meta = meta(source.getClass());
        Map<Object, RealmObject> table = table(source.getClass());
        Object key = get(meta.primaryKey, source);
        RealmObject target = table.get(key);
        if (target != null && !update) {
            // A duplicate primary key throws IllegalArgumentException in this stub, unlike Realm,
            // which throws RealmPrimaryKeyConstraintException.
            throw new IllegalArgumentException("Primary key value already exists: " + key);
        }
        if (target == null) table.put(key, target = meta.create(this));
        for (Field field : meta.fields.values()) {
            Object value = get(field, source);
            if (value instanceof RealmObject) {
                value = copy(value, true);
            } else if (value instanceof List) {
                RealmList<Object> list = list();
                for (Object element : (List<?>) value) list.add(copy(element, true));
                value = list;
            } else if (value == null && RealmList.class.isAssignableFrom(field.getType())) {
                value = list();
            }
            set(field, target, value);
        }
        changed.add(target);
        version++;
        return (E) target;
    }

    <E> E create(Class<E> type, Object primaryKeyValue) {
        checkWrite();
        Meta meta = meta(type);
        Map<Object, RealmObject> table = table(type);
        if (table.containsKey(primaryKeyValue)) {
            // As in copy, a duplicate key gives IllegalArgumentException here rather than Realm's
            // RealmPrimaryKeyConstraintException.
            throw new IllegalArgumentException("Primary key value already exists: " + primaryKeyValue);
        }
        RealmObject object = meta.create(this);
        set(meta.primaryKey, object, primaryKeyValue);
        table.put(primaryKeyValue, object);
        changed.add(object);
        version++;
        return type.cast(object);
    }

    /** Removes the object and clears the links and list entries that point at it. */
    void delete(RealmObject object) {
        checkWrite();
        if (object.store != this) throw new IllegalStateException("Object is not managed by this Realm");
        Map<Object, RealmObject> table = table(object.getClass());
        Object key = get(meta(object.getClass()).primaryKey, object);
        if (table.get(key) == object) table.remove(key);
        object.store = null;
        for (Map.Entry<Class<?>, Map<Object, RealmObject>> other : tables.entrySet()) {
            for (Field field : meta(other.getKey()).links) {
                if (!target(field).isInstance(object)) continue;
                for (RealmObject holder : other.getValue().values()) {
                    Object value = get(field, holder);
                    if (value == object) {
                        set(field, holder, null);
                        changed.add(holder);
                    } else if (value instanceof List && ((List<?>) value).removeIf(element -> element == object)) {
                        changed.add(holder);
                    }
                }
            }
        }
        version++;
    }

    /** Whether a commit touched the object or an object it links to. */
    boolean isChanged(Object object, Set<Object> changedObjects) {
        if (changedObjects.contains(object)) return true;
        for (Field field : meta(object.getClass()).links) {
            if (changedObjects.contains(get(field, object))) return true;
        }
        return false;
    }

    private void checkWrite() {
        if (!lock.isHeldByCurrentThread()) {
            throw new IllegalStateException("Realm data can only be changed inside a transaction");
        }
    }

    private RealmList<Object> list() {
        RealmList<Object> list = new RealmList<>();
        list.store = this;
        return list;
    }

    /** The objects of a class by primary key, made from the file's rows on first use. */
    private Map<Object, RealmObject> table(Class<?> type) {
        Map<Object, RealmObject> table = tables.get(type);
        if (table != null) return table;
        Meta meta = meta(type);
        tables.put(type, table = new LinkedHashMap<>());
        List<Map<String, Object>> stored = rows.remove(meta.name);
        if (stored == null) return table;
        List<RealmObject> objects = new ArrayList<>();
        for (Map<String, Object> row : stored) {
            RealmObject object = meta.create(this);
            for (Field field : meta.fields.values()) {
                if (!meta.links.contains(field)) set(field, object, convert(row.get(field.getName()), field.getType()));
            }
            table.put(get(meta.primaryKey, object), object);
            objects.add(object);
        }
        for (int i = 0; i < objects.size(); i++) {
            for (Field field : meta.links) {
                Object value = stored.get(i).get(field.getName());
                if (value instanceof List) {
                    RealmList<Object> list = list();
                    for (Object key : (List<?>) value) {
                        RealmObject element = find(target(field), key);
                        if (element != null) list.add(element);
                    }
                    set(field, objects.get(i), list);
                } else if (value != null) {
                    set(field, objects.get(i), find(target(field), value));
                }
            }
        }
        return table;
    }

    private RealmObject find(Class<?> type, Object key) {
        return table(type).get(convert(key, meta(type).primaryKey.getType()));
    }

    /** The value at a field path such as "category.type"; null past a null link. */
    static Object value(Object object, String fieldPath) {
        for (String name : fieldPath.split("\\.")) {
            if (object == null) return null;
            Field field = meta(object.getClass()).fields.get(name);
            if (field == null) throw new IllegalArgumentException("Invalid field name: '" + fieldPath + "'");
            object = get(field, object);
        }
        return object;
    }

    /** A stored value as the given field type; null gives zero or false for a primitive type. */
    static Object convert(Object value, Class<?> type) {
        if (value == null) return type.isPrimitive() ? Array.get(Array.newInstance(type, 1), 0) : null;
        if (type == Date.class) return value instanceof Date ? value : new Date(((Number) value).longValue());
        if (!(value instanceof Number)) return value;
        Number number = (Number) value;
        if (type == int.class || type == Integer.class) return number.intValue();
        if (type == long.class || type == Long.class) return number.longValue();
        if (type == float.class || type == Float.class) return number.floatValue();
        if (type == double.class || type == Double.class) return number.doubleValue();
        return value;
    }

    private static Map<String, List<Map<String, Object>>> parse(JSONObject json) throws JSONException {
        Map<String, List<Map<String, Object>>> result = new LinkedHashMap<>();
        for (Iterator<String> names = json.keys(); names.hasNext(); ) {
            String name = names.next();
            JSONArray array = json.getJSONArray(name);
            List<Map<String, Object>> table = new ArrayList<>();
            for (int i = 0; i < array.length(); i++) {
                JSONObject object = array.getJSONObject(i);
                Map<String, Object> row = new LinkedHashMap<>();
                for (Iterator<String> keys = object.keys(); keys.hasNext(); ) {
                    String key = keys.next();
                    Object value = object.get(key);
                    if (value instanceof JSONArray) {
                        List<Object> list = new ArrayList<>();
                        for (int j = 0; j < ((JSONArray) value).length(); j++) list.add(((JSONArray) value).get(j));
                        value = list;
                    }
                    if (value != JSONObject.NULL) row.put(key, value);
                }
                table.add(row);
            }
            result.put(name, table);
        }
        return result;
    }

    private static JSONObject toJson(Map<String, Object> row) throws JSONException {
        JSONObject json = new JSONObject();
        for (Map.Entry<String, Object> entry : row.entrySet()) {
            Object value = entry.getValue();
            if (value instanceof Date) value = ((Date) value).getTime();
            if (value instanceof List) value = new JSONArray((List<?>) value);
            json.putOpt(entry.getKey(), value);
        }
        return json;
    }

    private static Set<Object> identitySet() {
        return Collections.newSetFromMap(new IdentityHashMap<>());
    }

    static Meta meta(Class<?> type) {
        return METAS.computeIfAbsent(type, Meta::new);
    }

    /** The model class a link or list field points to, null for a plain field. */
    private static Class<?> target(Field field) {
        if (RealmObject.class.isAssignableFrom(field.getType())) return field.getType();
        if (!RealmList.class.isAssignableFrom(field.getType())) return null;
        return (Class<?>) ((ParameterizedType) field.getGenericType()).getActualTypeArguments()[0];
    }

    private static Object get(Field field, Object object) {
        try {
            return field.get(object);
        } catch (IllegalAccessException e) {
            throw new IllegalStateException(e);
        }
    }

    private static void set(Field field, Object object, Object value) {
        try {
            field.set(object, value);
        } catch (IllegalAccessException e) {
            throw new IllegalStateException(e);
        }
    }

    /** The stored fields of a model class. */
    static final class Meta {
        final String name;
        final Map<String, Field> fields = new LinkedHashMap<>();
        final List<Field> links = new ArrayList<>();
        Field primaryKey;
        private final Constructor<?> constructor;

        Meta(Class<?> type) {
            name = type.getSimpleName();
            try {
                constructor = type.getDeclaredConstructor();
            } catch (NoSuchMethodException e) {
                throw new IllegalArgumentException(name + " needs a no-argument constructor", e);
            }
            constructor.setAccessible(true);
            for (Field field : type.getDeclaredFields()) {
                if (Modifier.isStatic(field.getModifiers()) || field.isSynthetic()) continue;
                field.setAccessible(true);
                fields.put(field.getName(), field);
                if (field.isAnnotationPresent(PrimaryKey.class)) primaryKey = field;
                if (target(field) != null) links.add(field);
            }
            // Every model class must have a @PrimaryKey field in this stub, since objects are
            // keyed by it, whereas Realm also stores classes without a primary key.
            if (primaryKey == null) throw new IllegalArgumentException(name + " has no @PrimaryKey field");
        }

        RealmObject create(Store store) {
            try {
                RealmObject object = (RealmObject) constructor.newInstance();
                object.store = store;
                for (Field field : links) {
                    if (RealmList.class.isAssignableFrom(field.getType())) set(field, object, store.list());
                }
                return object;
            } catch (ReflectiveOperationException e) {
                throw new IllegalStateException(e);
            }
        }

        /** Field values for the file: links as the primary keys of their targets. */
        Map<String, Object> row(RealmObject object) {
            Map<String, Object> row = new LinkedHashMap<>();
            for (Field field : fields.values()) {
                Object value = get(field, object);
                if (value instanceof RealmObject) {
                    value = key(value);
                } else if (value instanceof List) {
                    List<Object> keys = new ArrayList<>();
                    for (Object element : (List<?>) value) keys.add(key(element));
                    value = keys;
                }
                row.put(field.getName(), value);
            }
            return row;
        }

        private static Object key(Object object) {
            return get(meta(object.getClass()).primaryKey, object);
        }
    }
}
