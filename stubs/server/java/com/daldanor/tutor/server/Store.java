// Stands in for the school's server (which can't be had): the in-memory data of the local replacement.
package com.daldanor.tutor.server;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.Reader;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Predicate;

/**
 * Tables of JSON rows, loaded from the data files on the class path each time a store is made
 * (so every server start begins from the seed data). A data file is one JSON object whose keys
 * are table names and whose values are arrays of rows; keys starting with "_" are notes. Files
 * naming the same table add their rows to it. Rows handed out are the live rows: change them
 * inside {@code synchronized (store)}.
 */
public class Store {

    /** The data files, merged in this order. Each area adds its own file here. */
    public static final String[] DATA_FILES = {
            "/school-data.json",
            "/contact-data.json",
            "/consume-data.json",
            "/leave-data.json",
            "/home-data.json",
    };

    private final Map<String, List<JsonObject>> tables = new HashMap<>();

    public Store() {
        this(DATA_FILES);
    }

    public Store(String... files) {
        for (String file : files) {
            load(file);
        }
    }

    private void load(String file) {
        InputStream in = Store.class.getResourceAsStream(file);
        if (in == null) {
            throw new IllegalStateException("data file not on the class path: " + file);
        }
        try (Reader reader = new InputStreamReader(in, StandardCharsets.UTF_8)) {
            JsonObject root = JsonParser.parseReader(reader).getAsJsonObject();
            for (Map.Entry<String, JsonElement> table : root.entrySet()) {
                if (table.getKey().startsWith("_")) {
                    continue;
                }
                for (JsonElement row : table.getValue().getAsJsonArray()) {
                    rows(table.getKey()).add(row.getAsJsonObject());
                }
            }
        } catch (IOException e) {
            throw new IllegalStateException("cannot read " + file, e);
        }
    }

    private List<JsonObject> rows(String table) {
        List<JsonObject> rows = tables.get(table);
        if (rows == null) {
            rows = new ArrayList<>();
            tables.put(table, rows);
        }
        return rows;
    }

    /** All rows of a table (a new list; an unknown table is empty). */
    public synchronized List<JsonObject> all(String table) {
        return new ArrayList<>(rows(table));
    }

    /** The rows that pass the test, in table order. */
    public synchronized List<JsonObject> filter(String table, Predicate<JsonObject> test) {
        List<JsonObject> found = new ArrayList<>();
        for (JsonObject row : rows(table)) {
            if (test.test(row)) {
                found.add(row);
            }
        }
        return found;
    }

    /** The rows whose key has this value (compared as strings, so 1 and "1" match). */
    public synchronized List<JsonObject> where(String table, String key, String value) {
        List<JsonObject> found = new ArrayList<>();
        for (JsonObject row : rows(table)) {
            if (matches(row, key, value)) {
                found.add(row);
            }
        }
        return found;
    }

    /** The first row whose key has this value, or null. */
    public synchronized JsonObject find(String table, String key, String value) {
        for (JsonObject row : rows(table)) {
            if (matches(row, key, value)) {
                return row;
            }
        }
        return null;
    }

    /** The row with this "id", or null. */
    public synchronized JsonObject byId(String table, int id) {
        return find(table, "id", String.valueOf(id));
    }

    /** One more than the largest "id" in the table (1 for an empty table). */
    public synchronized int nextId(String table) {
        int max = 0;
        for (JsonObject row : rows(table)) {
            if (row.has("id")) {
                max = Math.max(max, row.get("id").getAsInt());
            }
        }
        return max + 1;
    }

    /** Adds the row, giving it the next "id" when it has none; returns it. */
    public synchronized JsonObject insert(String table, JsonObject row) {
        if (!row.has("id")) {
            row.addProperty("id", nextId(table));
        }
        rows(table).add(row);
        return row;
    }

    /** Removes the row with this "id"; false when there was none. */
    public synchronized boolean delete(String table, int id) {
        JsonObject row = byId(table, id);
        return row != null && rows(table).remove(row);
    }

    /** Whether row[key], as a string, equals value. */
    public static boolean matches(JsonObject row, String key, String value) {
        JsonElement e = row.get(key);
        return e != null && e.isJsonPrimitive() && e.getAsString().equals(value);
    }

    /**
     * One page of rows. Pages count from 1 (the app's first page); 0 or less also means the
     * first page. A size below 1 means 10.
     */
    public static List<JsonObject> page(List<JsonObject> rows, int pageNo, int pageSize) {
        int size = pageSize < 1 ? 10 : pageSize;
        int from = (Math.max(pageNo, 1) - 1) * size;
        if (from >= rows.size()) {
            return new ArrayList<>();
        }
        return new ArrayList<>(rows.subList(from, Math.min(rows.size(), from + size)));
    }
}
