/*
 * Maps plain classes to SQLite tables by reflection. A Dao lists a class's non-static fields once,
 * creates the table if it is missing, and then uses that same field list to build insert and
 * update values and to fill new instances from query rows. One helper is shared per application
 * context.
 */
package com.calvira.sdk;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.List;

/**
 * The SDK's local store: one SQLite table per class, named after it, with a column per field
 * (int fields as INTEGER, the others as TEXT).
 */
public class DbHelper extends SQLiteOpenHelper {

    private static final String DB_NAME = "xj_sdk.db";
    /**
     * Shared helper; replaced whenever a different application context is passed in.
     */
    private static DbHelper instance;

    private final Context context;

    private DbHelper(Context context) {
        super(context, DB_NAME, null, 1);
        this.context = context;
    }

    public static synchronized DbHelper getInstance(Context context) {
        // Keyed on the application context, so passing an activity and its application returns the
        // same helper.
        Context application = context.getApplicationContext();
        if (instance == null || instance.context != application) {
            instance = new DbHelper(application);
        }
        return instance;
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // Each table is made by getDao, for the class it is asked for.
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }

    /**
     * Each call opens the writable database and re-runs the CREATE TABLE IF NOT EXISTS, so a Dao
     * can be made at any time.
     */
    public <T> Dao<T> getDao(Class<T> type) {
        return new Dao<>(getWritableDatabase(), type);
    }

    public static class Dao<T> {
        private final SQLiteDatabase db;
        private final Class<T> type;
        private final String table;
        private final List<Field> fields = new ArrayList<>();

        Dao(SQLiteDatabase db, Class<T> type) {
            this.db = db;
            this.type = type;
            // The table is the simple class name, e.g. a class BuildOrderRequest would map to
            // table BuildOrderRequest.
            this.table = type.getSimpleName();
            StringBuilder columns = new StringBuilder();
            // Only fields declared on the class itself are stored, not inherited ones; the same
            // list drives writes and reads.
            for (Field field : type.getDeclaredFields()) {
                if (Modifier.isStatic(field.getModifiers())) continue;
                field.setAccessible(true);
                fields.add(field);
                // Fields must be int or String: int becomes INTEGER, everything else TEXT, and
                // values() casts any non-Integer value to String.
                columns.append(", ").append(field.getName()).append(field.getType() == int.class ? " INTEGER" : " TEXT");
            }
            // An existing table keeps its columns, so a field added later has no column and
            // query's getColumnIndexOrThrow will throw for it.
            db.execSQL("CREATE TABLE IF NOT EXISTS " + table + " (_id INTEGER PRIMARY KEY AUTOINCREMENT" + columns + ")");
        }

        public long insert(T obj) {
            // Returns the new row id, or -1 when SQLite rejects the row.
            return db.insert(table, null, values(obj));
        }

        public long update(T obj, String column, String value) {
            // Overwrites every mapped column of the rows where column equals value and returns how
            // many rows changed.
            return db.update(table, values(obj), column + " = ?", new String[]{value});
        }

        public void delete(String column, String value) {
            db.delete(table, column + " = ?", new String[]{value});
        }

        /** whereSql follows the table name, e.g. " where a = ? limit 1". */
        public List<T> query(String whereSql, String[] args) {
            List<T> rows = new ArrayList<>();
            try (Cursor cursor = db.rawQuery("SELECT * FROM " + table + whereSql, args)) {
                while (cursor.moveToNext()) {
                    // The class needs a no-argument constructor for rows to be rebuilt.
                    T row = type.getDeclaredConstructor().newInstance();
                    for (Field field : fields) {
                        int i = cursor.getColumnIndexOrThrow(field.getName());
                        field.set(row, field.getType() == int.class ? (Object) cursor.getInt(i) : cursor.getString(i));
                    }
                    rows.add(row);
                }
            } catch (ReflectiveOperationException e) {
                throw new IllegalStateException(e);
            }
            return rows;
        }

        private ContentValues values(T obj) {
            ContentValues values = new ContentValues();
            try {
                for (Field field : fields) {
                    Object value = field.get(obj);
                    // A null field falls to the String branch and is stored as NULL.
                    if (value instanceof Integer) values.put(field.getName(), (Integer) value);
                    else values.put(field.getName(), (String) value);
                }
            } catch (IllegalAccessException e) {
                throw new IllegalStateException(e);
            }
            return values;
        }
    }
}
