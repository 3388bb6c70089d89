/*
 * Wraps one private SharedPreferences file, named after the package unless another name is given.
 * Every read catches ClassCastException, so a value stored with another type gives the caller's
 * default instead of a crash. Writes use apply: they are written to disk asynchronously, while a
 * read right after already sees the in-memory value. prefKey prefixes a key with the store name,
 * and setSubscription uses it to keep its flag apart from plain keys.
 */
package unnamed;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The app's SharedPreferences store. As the hidden keys coincide, a key may hold a value of another type than
 * the one a caller reads: such a read gives the caller's default.
 */
public class AppPrefs {
    public final Object context;
    public final Object preferences;
    private final String name;

    public AppPrefs(Context context) {
        this(context, context.getPackageName());
    }

    public AppPrefs(Context context, String name) {
        this.context = context;
        this.name = name;
        this.preferences = context.getSharedPreferences(name, Context.MODE_PRIVATE);
    }

    private SharedPreferences prefs() {
        return (SharedPreferences) preferences;
    }

    /** A key of this store's own, apart from every plain setting's key (the subscription flag's). */
    public String prefKey(String key) {
        // For example, a store named "a.b" turns key "k" into "a.b:k".
        return name + ":" + key;
    }

    public String getString(String key, String def) {
        try {
            return prefs().getString(key, def);
        } catch (ClassCastException e) {
            return def;
        }
    }

    public int getInt(String key, int def) {
        try {
            return prefs().getInt(key, def);
        } catch (ClassCastException e) {
            return def;
        }
    }

    public boolean getBoolean(String key, boolean def) {
        try {
            return prefs().getBoolean(key, def);
        } catch (ClassCastException e) {
            return def;
        }
    }

    public void putString(String key, String value) {
        prefs().edit().putString(key, value).apply();
    }

    /**
     * The value comes before the key here, unlike in putString and putBoolean.
     */
    public void putInt(int value, String key) {
        prefs().edit().putInt(key, value).apply();
    }

    public void putBoolean(String key, boolean value) {
        prefs().edit().putBoolean(key, value).apply();
    }

    public void setSubscription(int value) {
        putInt(value, prefKey(StringDecoder.decode("")));
    }
}
