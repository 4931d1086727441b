/*
 * Singleton wrapper over the default MMKV instance, where a null write removes the key and reads
 * fall back to defaults. Strings are stored as they are, while objects and maps go through
 * fastjson. The phone-scoped methods build their key by first reading the "phone" entry, so that
 * entry has to be written before them for accounts to stay apart.
 */
package com.seldalix.bgt.utils;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.tencent.mmkv.MMKV;

import java.util.Map;

/**
 * Key-value storage of the app on MMKV (MyApplication initializes MMKV before first use).
 * Objects and maps are stored as JSON text. The "Phone" variants prefix the key with the phone
 * number stored under "phone", so each account on the device keeps its own value.
 */
public class MmkvHelper {

    private static final String KEY_PHONE = "phone";

    /**
     * volatile makes the double-checked locking in getInstance publish a fully built object to
     * other threads.
     */
    private static volatile MmkvHelper instance;

    private MmkvHelper() {
    }

    public static MmkvHelper getInstance() {
        if (instance == null) {
            synchronized (MmkvHelper.class) {
                if (instance == null) {
                    instance = new MmkvHelper();
                }
            }
        }
        return instance;
    }

    private MMKV mmkv() {
        // Looked up on each call rather than cached, so the helper may be created before MMKV is
        // initialized, as long as no storage method runs before then.
        return MMKV.defaultMMKV();
    }

    /**
     * The key of the current account: the stored phone number followed by key.
     */
    private String phoneKey(String key) {
        // For example, phone "138" and key "car" give "138car".
        return getString(KEY_PHONE) + key;
    }

    /**
     * Stores value as JSON; a null value removes the key.
     */
    public void putObject(String key, Object value) {
        if (value == null) {
            mmkv().removeValueForKey(key);
        } else {
            mmkv().encode(key, JSON.toJSONString(value));
        }
    }

    /**
     * The object stored under key, or null when there is none or it does not parse.
     */
    public <T> T getObject(String key, Class<T> cls) {
        String json = mmkv().decodeString(key, null);
        if (json == null || json.isEmpty()) {
            return null;
        }
        try {
            // parseObject throws on malformed text; the catch turns that into null, the same as a
            // missing key.
            return JSON.parseObject(json, cls);
        } catch (RuntimeException e) {
            return null;
        }
    }

    public void putPhoneObject(String key, Object value) {
        putObject(phoneKey(key), value);
    }

    /**
     * Stores value; a null value removes the key.
     */
    public void putString(String key, String value) {
        if (value == null) {
            mmkv().removeValueForKey(key);
        } else {
            mmkv().encode(key, value);
        }
    }

    /**
     * The text stored under key, or "" when there is none.
     */
    public String getString(String key) {
        return mmkv().decodeString(key, "");
    }

    public void putPhoneString(String key, String value) {
        putString(phoneKey(key), value);
    }

    public String getPhoneString(String key) {
        return getString(phoneKey(key));
    }

    public void putBoolean(String key, boolean value) {
        mmkv().encode(key, value);
    }

    /**
     * The flag stored under key, false when there is none.
     */
    public boolean getBoolean(String key) {
        return mmkv().decodeBool(key, false);
    }

    /**
     * Stores a map as one JSON object; a null map removes the key.
     */
    public void saveInfo(String key, Map<String, Object> map) {
        putObject(key, map);
    }

    /**
     * The map stored with saveInfo, or null when there is none or it does not parse.
     */
    public Map<String, Object> getInfo(String key) {
        // The map comes back as a fastjson JSONObject, which implements Map<String, Object>;
        // nested values come back as JSONObject or JSONArray, not as their original types.
        return getObject(key, JSONObject.class);
    }
}
