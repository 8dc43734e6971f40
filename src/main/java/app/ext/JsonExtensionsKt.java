/*
 * Reads required fields from org.json objects and builds objects from key-value pairs. Each
 * getRequired reader calls the typed getter only when the key is present and not JSON null. It
 * keeps the caller's default when the key is absent, null, or cannot be converted, and throws a
 * JSONException naming the field when no value results. The throws go through sneakyThrow, so a
 * checked JSONException leaves these methods without a throws clause.
 */
package app.ext;

import kotlin.Pair;

import java.util.Arrays;

import kotlin.jvm.internal.Intrinsics;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class JsonExtensionsKt {
    private static final Exception buildMissingFieldException(String name) {
        // For the name "id" the message reads "id must exist, be the right type and cannot be
        // null".
        return new JSONException(Intrinsics.stringPlus(name, " must exist, be the right type and cannot be null"));
    }

    public static final Exception missingFieldException(String name) {
        return buildMissingFieldException(name);
    }

    /**
     * Bit 2 of mask means defaultValue was omitted, which makes the field strictly required: a
     * missing or null key then throws instead of falling back.
     */
    public static String getRequiredString$default(JSONObject json, String name, String defaultValue, int mask, Object marker) {
        return getRequiredString(json, name, (mask & 2) != 0 ? null : defaultValue);
    }

    public static final String getRequiredString(JSONObject json, String name, String defaultValue) {
        Intrinsics.checkNotNullParameter(json, "<this>");
        Intrinsics.checkNotNullParameter(name, "name");
        String result = defaultValue;
        // isNull is true both for a missing key and for an explicit JSON null, so both cases keep
        // defaultValue.
        if (!json.isNull(name)) {
            try {
                // getString turns non-string values such as numbers and booleans into their text,
                // so a present, non-null key rarely reaches the catch.
                String value = json.getString(name);
                Intrinsics.checkNotNullExpressionValue(value, "getString(name)");
                result = value;
            } catch (JSONException unused) {
            }
        }
        if (result != null) {
            return result;
        }
        // sneakyThrow throws by itself, so the throw keyword here only satisfies the compiler's
        // flow analysis.
        throw sneakyThrow(missingFieldException(name));
    }

    public static final long getRequiredLong(JSONObject json, String name, Long defaultValue) {
        Intrinsics.checkNotNullParameter(json, "<this>");
        Intrinsics.checkNotNullParameter(name, "name");
        Long result = defaultValue;
        if (!json.isNull(name)) {
            try {
                // getLong coerces numbers and numeric strings. For {"n":"abc"} it throws, so a
                // default of 5 is returned, and with a null default the missing-field exception
                // follows.
                result = json.getLong(name);
            } catch (JSONException unused) {
            }
        }
        if (result != null) {
            return result.longValue();
        }
        throw sneakyThrow(missingFieldException(name));
    }

    public static final int getRequiredInt(JSONObject json, String name, Integer defaultValue) {
        Intrinsics.checkNotNullParameter(json, "<this>");
        Intrinsics.checkNotNullParameter(name, "name");
        Integer result = defaultValue;
        if (!json.isNull(name)) {
            try {
                result = json.getInt(name);
            } catch (JSONException unused) {
            }
        }
        if (result != null) {
            return result.intValue();
        }
        throw sneakyThrow(missingFieldException(name));
    }

    public static int getRequiredInt$default(JSONObject json, String name, Integer defaultValue, int mask, Object marker) {
        return getRequiredInt(json, name, (mask & 2) != 0 ? null : defaultValue);
    }

    public static final boolean getRequiredBoolean(JSONObject json, String name, Boolean defaultValue) {
        Intrinsics.checkNotNullParameter(json, "<this>");
        Intrinsics.checkNotNullParameter(name, "name");
        Boolean result = defaultValue;
        if (!json.isNull(name)) {
            try {
                // getBoolean also accepts the strings "true" and "false" in any letter case; other
                // values throw and leave the default in place.
                result = json.getBoolean(name);
            } catch (JSONException unused) {
            }
        }
        if (result != null) {
            return result.booleanValue();
        }
        throw sneakyThrow(missingFieldException(name));
    }

    public static boolean getRequiredBoolean$default(JSONObject json, String name, Boolean defaultValue, int mask, Object marker) {
        return getRequiredBoolean(json, name, (mask & 2) != 0 ? null : defaultValue);
    }

    /**
     * There is no default here, so an absent, JSON-null or non-array value always throws.
     */
    public static final JSONArray getRequiredJsonArray(JSONObject json, String name) {
        Intrinsics.checkNotNullParameter(json, "<this>");
        Intrinsics.checkNotNullParameter(name, "name");
        JSONArray jsonArray = null;
        if (!json.isNull(name)) {
            try {
                jsonArray = json.getJSONArray(name);
            } catch (JSONException unused) {
            }
        }
        if (jsonArray != null) {
            return jsonArray;
        }
        throw sneakyThrow(missingFieldException(name));
    }

    /**
     * Behaves the same as getRequiredJsonArray, but for a nested object.
     */
    public static final JSONObject getRequiredJsonObject(JSONObject json, String name) {
        Intrinsics.checkNotNullParameter(json, "<this>");
        Intrinsics.checkNotNullParameter(name, "name");
        JSONObject jsonObject = null;
        if (!json.isNull(name)) {
            try {
                jsonObject = json.getJSONObject(name);
            } catch (JSONException unused) {
            }
        }
        if (jsonObject != null) {
            return jsonObject;
        }
        throw sneakyThrow(missingFieldException(name));
    }

    /**
     * Builds a new object from the pairs in order, so for a duplicate key the later pair wins,
     * because put replaces the earlier value.
     */
    public static final JSONObject jsonOf(Pair... values) {
        Intrinsics.checkNotNullParameter(values, "values");
        JSONObject jsonObject = new JSONObject();
        putAllValues(jsonObject, Arrays.copyOf(values, values.length));
        return jsonObject;
    }

    public static final void putAllValues(JSONObject json, Pair... values) {
        Intrinsics.checkNotNullParameter(json, "<this>");
        Intrinsics.checkNotNullParameter(values, "values");
        try {
            for (Pair pair : values) {
                // Each first element is cast to String, so a non-String key throws
                // ClassCastException. A null second element removes the key instead of storing it.
                // A non-finite number makes put throw JSONException, which is rethrown unchecked.
                json.put((String) pair.getFirst(), pair.getSecond());
            }
        } catch (JSONException e) {
            throw sneakyThrow(e);
        }
    }

    // Rethrows a checked exception without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to T is erased, so the original throwable is thrown unchanged and no
        // RuntimeException is ever returned.
        throw (T) thrown;
    }
}
