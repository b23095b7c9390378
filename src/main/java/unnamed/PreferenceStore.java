/*
 * Reads and writes strings and booleans in one private preferences file, and each write is applied
 * as its own edit.
 */
package unnamed;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * 按名称取得的SharedPreferences。键可能重合：读到其它类型的值时返回默认值
 */
public class PreferenceStore {
    public final SharedPreferences preferences;

    public PreferenceStore(Context context, String name) {
        preferences = context.getSharedPreferences(name, Context.MODE_PRIVATE);
    }

    public String getString(String key) {
        try {
            return preferences.getString(key, null);
        } catch (ClassCastException e) {
            return null;
        }
    }

    public boolean getBoolean(String key, boolean defaultValue) {
        try {
            return preferences.getBoolean(key, defaultValue);
        } catch (ClassCastException e) {
            return defaultValue;
        }
    }

    public void putString(String key, String value) {
        // apply updates memory at once and writes to disk in the background, so a crash right
        // after may lose the value.
        preferences.edit().putString(key, value).apply();
    }

    public void putBoolean(String key, boolean value) {
        preferences.edit().putBoolean(key, value).apply();
    }
}
