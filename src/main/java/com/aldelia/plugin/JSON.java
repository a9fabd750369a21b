/*
 * Wraps whatever org.json's JSONTokener reads from the text, so lookups chain without null checks
 * and end in plain strings or booleans.
 */
package com.aldelia.plugin;

import org.json.JSONException;
import org.json.JSONObject;
import org.json.JSONTokener;

/**
 * A parsed JSON value. A missing member, or one looked up on a non-object, is the shared EmptyJSON.
 */
public class JSON {
    public static final JSON EmptyJSON = new JSON(null);
    private final Object _value;

    private JSON(Object value) {
        this._value = value;
    }

    /**
     * Reads one value from the text; malformed input throws JSONException.
     */
    public static JSON parse(String text) throws JSONException {
        return new JSON(new JSONTokener(text).nextValue());
    }

    public JSON get(String key) {
        Object value = _value instanceof JSONObject ? ((JSONObject) _value).opt(key) : null;
        // opt gives null for an absent key, hence EmptyJSON; a JSON null member comes back as
        // JSONObject.NULL, which is wrapped and reads as the string "null".
        return value == null ? EmptyJSON : new JSON(value);
    }

    public String getStringValue() {
        return _value == null ? "" : _value.toString();
    }

    public boolean getBooleanValue() {
        // True only for a real Boolean true; "yes", 1 or a missing member all give false.
        return Boolean.TRUE.equals(_value);
    }
}
