/*
 * One shared instance, created once by init from the application context, holds the prefs, Gson
 * and both delegates. put is static and reaches that instance, so init must run before any put.
 * get reverses put: it splits the header into a DataInfo, decrypts under the same key, and lets
 * the converter rebuild the typed value.
 */
package storage;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Log;

import com.google.gson.Gson;

import crypto.MultiRoleDelegate;
import delegates.CheckedDelegate;

import java.util.Collection;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * The app's encrypted key-value store. A value goes to JSON through Gson, is encrypted under its
 * key by MultiRoleDelegate's Conceal role, and is kept in SharedPreferences behind the type
 * information that MultiRoleDelegate's converter role reads it back with.
 */
public final class AppPreferences {
    public static AppPreferences store;

    private final SharedPreferences prefs;
    private final Gson gson = new Gson();
    private final Encryption encryption;
    private final MultiRoleDelegate converter;

    private AppPreferences(Context context) {
        prefs = context.getSharedPreferences("AppPreferences", Context.MODE_PRIVATE);
        encryption = new MultiRoleDelegate(context);
        converter = new MultiRoleDelegate(new CheckedDelegate(gson));
    }

    public static synchronized void init(Context context) {
        if (store == null) {
            store = new AppPreferences(context.getApplicationContext());
        }
    }

    /**
     * Stored as "dataType#keyClass#valueClass@cipherText"; a list or set takes its element class,
     * a map its key and value classes, from the first entry.
     */
    public static void put(Object value, String key) {
        if (value == null) {
            store.delete(key);
            return;
        }
        // Code '0' covers a single value and any collection that is neither a List nor a Set. '1'
        // is a list, '2' a map and '3' a set. For example, a HashSet {"x"} is stored with the
        // header "3#java.lang.String#".
        char dataType = '0';
        Object first = value;
        Object firstValue = null;
        if (value instanceof Map) {
            dataType = '2';
            // An empty map or collection leaves both class names empty, so get passes null classes
            // into DataInfo.
            Map.Entry entry = ((Map<?, ?>) value).isEmpty() ? null : ((Map<?, ?>) value).entrySet().iterator().next();
            first = entry == null ? null : entry.getKey();
            firstValue = entry == null ? null : entry.getValue();
        } else if (value instanceof Collection) {
            dataType = value instanceof List ? '1' : value instanceof Set ? '3' : '0';
            first = ((Collection<?>) value).isEmpty() ? null : ((Collection<?>) value).iterator().next();
        }
        String cipherText = store.encryption.encrypt(key, store.gson.toJson(value));
        // apply writes to disk asynchronously, but the in-memory SharedPreferences already holds
        // the new string for a following get.
        store.prefs.edit().putString(key, dataType + "#" + className(first) + "#" + className(firstValue) + "@" + cipherText).apply();
    }

    public Object get(String key) {
        String stored = prefs.getString(key, null);
        if (stored == null) {
            return null;
        }
        int at = stored.indexOf('@');
        // The limit -1 keeps trailing empty fields. A header ending in "#" therefore still yields
        // three parts, and info[2] exists.
        String[] info = stored.substring(0, at).split("#", -1);
        try {
            DataInfo dataInfo = new DataInfo(info[0].charAt(0), classFor(info[1]), classFor(info[2]));
            return converter.fromString(encryption.decrypt(key, stored.substring(at + 1)), dataInfo);
        } catch (Exception e) {
            Log.e("AppPreferences", "Unreadable value for " + key, e);
            return null;
        }
    }

    public void delete(String key) {
        prefs.edit().remove(key).apply();
    }

    public void clear() {
        prefs.edit().clear().apply();
    }

    private static String className(Object value) {
        return value == null ? "" : value.getClass().getName();
    }

    private static Class classFor(String name) throws ClassNotFoundException {
        return name.isEmpty() ? null : Class.forName(name);
    }
}
