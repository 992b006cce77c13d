/*
 * Reads and writes single values in a named SharedPreferences file, choosing the typed getter or
 * setter by the runtime class of the default or of the value. Maps are stored as a JSON array
 * holding one object and read back with readMap, while lists and Resource beans are stored as Gson
 * JSON strings. Every write is committed synchronously before put returns. The many one-line
 * methods are aliases for get and put, and the two-argument int and string forms use the file
 * named by AppConstants.KEY_SYSTEM_INFO.
 */
package app.prefs;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.SharedPreferences.Editor;

import com.google.gson.Gson;
import com.lannoto.net.http.entity.BroadbandAccessRspBean;

import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class PreferenceStore {
    /**
     * Merges the keys of every object in the stored array into one map, so a key repeated in a
     * later object wins; all values come back as strings.
     */
    public static Map<String, String> readMap (String key, SharedPreferences sharedPreferences){
        Map<String, String> map = new HashMap<>();

        String jsonArray = sharedPreferences.getString(key, "");
        try {
            JSONArray arr = new JSONArray(jsonArray);
            for (int i = 0; i < arr.length(); i++) {
                JSONObject j = arr.getJSONObject(i);
                JSONArray names = j.names();
                if (names != null) {
                    for (int y = 0; y < names.length(); y++) {
                        String name = names.getString(y);
                        String value = j.getString(name);

                        map.put(name, value);
                    }
                }
            }
        } catch (JSONException e) {
            // A missing key reads as "", which is not valid JSON, so parsing stops here and an
            // empty map is returned; a bad later element keeps the entries read before it.
            e.printStackTrace();
        }
        return map;
    }

    //获取
    public static Object get (Context context, String fileName, String key, Object defaultValue) {
        SharedPreferences sharedPreferences = context.getSharedPreferences(
                fileName,
                Context.MODE_PRIVATE
        );
        Editor editor = sharedPreferences.edit();
        // The default's class picks the getter, so get(ctx, f, "n", 0) returns an Integer; reading
        // a key stored under another type throws ClassCastException from SharedPreferences.
        if(defaultValue instanceof String) {
            return sharedPreferences.getString(key, (String)defaultValue);
        }else if(defaultValue instanceof Integer) {
            return sharedPreferences.getInt(key, (Integer)defaultValue);
        }else if(defaultValue instanceof Boolean) {
            return sharedPreferences.getBoolean(key, (Boolean)defaultValue);
        }else if(defaultValue instanceof Float){
            return sharedPreferences.getFloat(key, (Float) defaultValue);
        }else if(defaultValue instanceof Long){
            return sharedPreferences.getLong(key, (Long) defaultValue);
        }else if(defaultValue instanceof Map){
            Map<String, String> map;
            map = readMap(key,sharedPreferences);
            return  map;
        }
        // A null default or an unlisted type reads the key as a string, which is null when the key
        // is absent.
        return sharedPreferences.getString(key, null);
    }

    public static void put(Context context, String preference, String key, Object value){
        SharedPreferences sharedPreferences = context.getSharedPreferences(
                preference,
                Context.MODE_PRIVATE
        );
        Editor editor = sharedPreferences.edit();
        if(value instanceof String){
            editor.putString(key, (String)value);
        }else if(value instanceof Integer){
            editor.putInt(key, (Integer)value);
        }else if(value instanceof Boolean){
            editor.putBoolean(key, (Boolean)value);
        }else if(value instanceof Float){
            editor.putFloat(key, (Float) value);
        }else if(value instanceof Long){
            editor.putLong(key, (Long)value);
        }else if (value instanceof Map) {
            putMap(key, (Map<String, String>) value, editor);
        }else if(value instanceof List){
            putList(key, (List<String>)value, editor);
        }
        else{
            // Other objects are stored as their toString text; a null value throws
            // NullPointerException here.
            editor.putString(key, value.toString());
        }
        editor.commit();
    }

    public static <T> void putList (String key, List<T> datalist, Editor editor) {
        // A null list writes nothing.
        if( null == datalist) return ;

        Gson gson = new Gson();
        String strJson = gson.toJson(datalist);

        editor.putString(key, strJson);
        // The editor is committed here, so the entry is already written before put's own commit
        // runs.
        editor.commit();
    }

    public static void putMap (String key, Map<String, String> map, Editor editor) {
        Iterator it = map.entrySet().iterator();
        JSONArray arr = new JSONArray();
        JSONObject j = new JSONObject();

        while (it.hasNext()) {
            Map.Entry<String, String> e = (Map.Entry<String, String>) it.next();
            try {
                j.put(e.getKey(), e.getValue());
            }catch(JSONException e1) {}
        }
        // All entries go into one object, so {k=v} is stored as [{"k":"v"}]; an entry whose put
        // throws JSONException is left out.
        arr.put(j);
        editor.putString(key, arr.toString());
        editor.commit();
    }

    public static Object getValue(Context context, String fileName, String key, Object defaultValue) {
        return get(context, fileName, key, defaultValue);
    }

    public static void putValue(Context context, String fileName, String key, Object value) {
        put(context, fileName, key, value);
    }

    public static void save(Context context, String fileName, String key, Object value) {
        put(context, fileName, key, value);
    }

    public static void init(Context context, String fileName, String key, Object value) {
        put(context, fileName, key, value);
    }

    public static void putBoolean(Context context, String fileName, String key, boolean value) {
        put(context, fileName, key, value);
    }

    // The two-key forms below use the app's system-info file.
    public static int getInt(Context context, String key) {
        // A missing key reads as 0.
        return (Integer) get(context, AppConstants.KEY_SYSTEM_INFO, key, 0);
    }

    public static void putInt(Context context, String key, int value) {
        put(context, AppConstants.KEY_SYSTEM_INFO, key, value);
    }

    public static String getString(Context context, String key) {
        return (String) get(context, AppConstants.KEY_SYSTEM_INFO, key, "");
    }

    public static void putString(Context context, String key, String value) {
        put(context, AppConstants.KEY_SYSTEM_INFO, key, value);
    }

    public static BroadbandAccessRspBean.Resource getResource(Context context, String fileName, String key) {
        String json = (String) get(context, fileName, key, "");
        // A missing entry gives null; otherwise the Gson text written by putResource is parsed
        // back.
        return json.isEmpty() ? null : new Gson().fromJson(json, BroadbandAccessRspBean.Resource.class);
    }

    public static void putResource(Context context, String fileName, String key, BroadbandAccessRspBean.Resource resource) {
        put(context, fileName, key, new Gson().toJson(resource));
    }

    public static void remove(Context context, String fileName, String key) {
        // Removes the key and commits synchronously.
        context.getSharedPreferences(fileName, Context.MODE_PRIVATE).edit().remove(key).commit();
    }
}
