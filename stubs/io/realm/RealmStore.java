/*
 * Part of the stand-in for Realm Java (io.realm), whose native library runs only on Android: the object
 * store behind every Realm of one RealmConfiguration. It holds one table (a list of model objects) per
 * model class, reads and writes their fields by reflection, and keeps its data as JSON (Gson) in the
 * configuration's file: loaded on first open, written on every commit, so it outlives a restart.
 */
package io.realm;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.io.Reader;
import java.io.UncheckedIOException;
import java.io.Writer;
import java.lang.reflect.Field;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.function.Predicate;

final class RealmStore {

    private static final Map<String, RealmStore> STORES = new HashMap<>();
    private static final Map<String, Field> FIELDS = new ConcurrentHashMap<>();

    // Dates as milliseconds, nulls kept, so a row reads back exactly as it was written.
    static final Gson GSON = new GsonBuilder().serializeNulls().registerTypeAdapter(Date.class, new TypeAdapter<Date>() {
        @Override
        public void write(JsonWriter out, Date value) throws IOException {
            if (value == null) {
                out.nullValue();
            } else {
                out.value(value.getTime());
            }
        }

        @Override
        public Date read(JsonReader in) throws IOException {
            if (in.peek() == JsonToken.NULL) {
                in.nextNull();
                return null;
            }
            return new Date(in.nextLong());
        }
    }).create();

    private final File file;
    // Committed rows by model class name; a class's rows become objects when the class is first used.
    private JsonObject committed = new JsonObject();
    private final Map<Class<?>, List<RealmObject>> tables = new LinkedHashMap<>();
    final List<Runnable> listeners = new CopyOnWriteArrayList<>();
    private Thread writer;
    // Goes up with every change, so that RealmResults know when to evaluate their query again.
    long version;

    /**
     * There is one store per file path, shared across threads with no thread check, unlike Realm,
     * which throws when an instance or managed object is used on another thread.
     */
    static synchronized RealmStore open(RealmConfiguration configuration) {
        String path = configuration.getFile().getAbsolutePath();
        RealmStore store = STORES.get(path);
        if (store == null) {
            store = new RealmStore(configuration);
            STORES.put(path, store);
        }
        return store;
    }

    private RealmStore(RealmConfiguration configuration) {
        file = configuration.getFile();
        if (file.exists()) {
            // The file holds this stub's JSON, not Realm's database format.
            try (Reader reader = new InputStreamReader(new FileInputStream(file), StandardCharsets.UTF_8)) {
                committed = GSON.fromJson(reader, JsonObject.class).getAsJsonObject("tables");
            } catch (IOException e) {
                throw new UncheckedIOException("Cannot read " + file, e);
            }
        }
    }

    synchronized List<RealmObject> table(Class<?> clazz) {
        List<RealmObject> rows = tables.get(clazz);
        if (rows == null) {
            rows = new ArrayList<>();
            JsonArray stored = committed.getAsJsonArray(clazz.getName());
            if (stored != null) {
                for (JsonElement row : stored) {
                    // Rows are plain model instances made by Gson, not the proxy subclasses Realm
                    // returns.
                    rows.add(manage((RealmObject) GSON.fromJson(row, clazz)));
                }
            }
            tables.put(clazz, rows);
        }
        return rows;
    }

    private RealmObject manage(RealmObject object) {
        object.realmStore = this;
        return object;
    }

    // Sorted ascending by each of sortFields in turn (Sort has only ASCENDING), unless it is null.
    synchronized <E> List<E> select(Class<E> clazz, List<Predicate<Object>> conditions, String[] sortFields) {
        List<E> result = new ArrayList<>();
        rows:
        for (RealmObject row : table(clazz)) {
            for (Predicate<Object> condition : conditions) {
                if (!condition.test(row)) {
                    continue rows;
                }
            }
            result.add(clazz.cast(row));
        }
        if (sortFields != null) {
            Comparator<Object> order = null;
            for (String sortField : sortFields) {
                final Field field = field(clazz, sortField);
                Comparator<Object> byField = (a, b) -> compare(read(a, field), read(b, field));
                order = order == null ? byField : order.thenComparing(byField);
            }
            result.sort(order);
        }
        return result;
    }

    synchronized void insert(RealmObject object) {
        checkInTransaction();
        table(object.getClass()).add(manage(GSON.fromJson(GSON.toJsonTree(object), object.getClass())));
        version++;
    }

    synchronized void insertOrUpdate(RealmObject object) {
        // No primary key is matched here, so an unmanaged object always becomes a new row, even
        // when a stored row has its id; Realm replaces the row with the same primary key.
        if (object.realmStore == this) {
            // A stored object: its setters already changed the row.
            checkInTransaction();
            version++;
        } else {
            insert(object);
        }
    }

    synchronized void createAllFromJson(Class<?> clazz, String json) {
        checkInTransaction();
        List<RealmObject> rows = table(clazz);
        for (JsonElement row : GSON.fromJson(json, JsonArray.class)) {
            rows.add(manage((RealmObject) GSON.fromJson(row, clazz)));
        }
        version++;
    }

    synchronized void delete(Class<?> clazz) {
        checkInTransaction();
        List<RealmObject> rows = table(clazz);
        for (RealmObject row : rows) {
            // Deleted objects become unmanaged and stay readable here; in Realm they turn invalid
            // and reading them throws.
            row.realmStore = null;
        }
        rows.clear();
        version++;
    }

    synchronized void remove(RealmObject object) {
        checkInTransaction();
        for (Iterator<RealmObject> rows = table(object.getClass()).iterator(); rows.hasNext(); ) {
            if (rows.next() == object) {
                rows.remove();
            }
        }
        object.realmStore = null;
        version++;
    }

    synchronized void beginTransaction() {
        if (writer == Thread.currentThread()) {
            throw new IllegalStateException("The Realm is already in a write transaction.");
        }
        writer = Thread.currentThread();
    }

    synchronized void commitTransaction() {
        checkInTransaction();
        writer = null;
        JsonObject next = new JsonObject();
        for (Map.Entry<String, JsonElement> stored : committed.entrySet()) {
            next.add(stored.getKey(), stored.getValue());
        }
        for (Map.Entry<Class<?>, List<RealmObject>> table : tables.entrySet()) {
            JsonArray rows = new JsonArray();
            for (RealmObject row : table.getValue()) {
                rows.add(GSON.toJsonTree(row));
            }
            next.add(table.getKey().getName(), rows);
        }
        committed = next;
        version++;
        save();
        // Listeners run at once on the committing thread, unlike Realm, which delivers change
        // notifications later through each listening thread's Looper.
        for (Runnable listener : listeners) {
            listener.run();
        }
    }

    synchronized void cancelTransaction() {
        checkInTransaction();
        writer = null;
        // Drop every changed object; the tables are read again from the last commit.
        for (List<RealmObject> rows : tables.values()) {
            // Objects read before a cancelled transaction are detached here, and later queries
            // give new instances; in Realm they stay valid.
            for (RealmObject row : rows) {
                row.realmStore = null;
            }
        }
        tables.clear();
        version++;
    }

    synchronized boolean isInTransaction() {
        return writer != null;
    }

    private void checkInTransaction() {
        if (writer != Thread.currentThread()) {
            throw new IllegalStateException("Realm data can only be changed inside a write transaction.");
        }
    }

    private void save() {
        JsonObject root = new JsonObject();
        root.add("tables", committed);
        File parent = file.getAbsoluteFile().getParentFile();
        parent.mkdirs();
        File temporary = new File(parent, file.getName() + ".tmp");
        try {
            try (Writer out = new OutputStreamWriter(new FileOutputStream(temporary), StandardCharsets.UTF_8)) {
                GSON.toJson(root, out);
            }
            if (!temporary.renameTo(file)) {
                throw new IOException("Cannot rename " + temporary + " to " + file);
            }
        } catch (IOException e) {
            throw new UncheckedIOException("Cannot write " + file, e);
        }
    }

    /**
     * Dotted paths through links, which Realm queries accept, throw IllegalArgumentException here.
     */
    static Field field(Class<?> clazz, String name) {
        String key = clazz.getName() + '.' + name;
        Field field = FIELDS.get(key);
        if (field == null) {
            for (Class<?> c = clazz; c != null && field == null; c = c.getSuperclass()) {
                try {
                    field = c.getDeclaredField(name);
                } catch (NoSuchFieldException ignored) {
                    // look in the superclass
                }
            }
            if (field == null) {
                throw new IllegalArgumentException("Field '" + name + "' does not exist in " + clazz.getSimpleName());
            }
            field.setAccessible(true);
            FIELDS.put(key, field);
        }
        return field;
    }

    // Nulls first; otherwise the values' own order (numbers, strings, booleans, dates).
    @SuppressWarnings({"unchecked", "rawtypes"})
    static int compare(Object a, Object b) {
        if (a == null || b == null) {
            return a == null ? (b == null ? 0 : -1) : 1;
        }
        return ((Comparable) a).compareTo(b);
    }

    static Object read(Object row, Field field) {
        try {
            return field.get(row);
        } catch (IllegalAccessException e) {
            throw new IllegalStateException(e);
        }
    }
}
