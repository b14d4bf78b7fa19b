/*
 * Builds Java objects from org.json data by reflection. The caller supplies a map from JSON key to
 * setter Method. An instance is created through its no-argument constructor, and each setter is
 * called with the value read for its key. setField picks the JSONObject getter from the simple
 * name of the setter's first parameter type. A List setter receives either a list parsed
 * recursively with a child class or a list the caller passes in. Errors are printed and swallowed,
 * so a bad field keeps its default value and a non-object array element is skipped instead of
 * aborting the parse.
 */
package com.taldevex.xbed.parser;

import com.taldevex.xbed.utils.ClickUtils;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class JsonMapper {

    public static final String RESULT_KEY = "retval";
    public static final String WOSTORE_TYPE = "WOSTORE";
    public static final String RANKINGLIST_TYPE = "RANKINGLIST";

    private JsonMapper() {
    }

    // 实例化类
    private static <T> T instantiate(Class<T> clazz) {
        // Returns null when clazz is null or when newInstance throws, for example when there is no
        // accessible no-argument constructor; the exception is only printed.
        T t = null;
        if (clazz != null) {
            try {
                t = clazz.newInstance();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return t;
    }

    /**
     * Keys of map are JSON field names and values are the setters to call. sonClazz is the element
     * type used when a setter takes a List. The result is null only when instantiation fails. A
     * null or empty map yields a bare instance with every field at its default.
     */
    public static <T> T parseObject(JSONObject obj, Class<T> mainClazz, Class<?> sonClazz, Map<String, Method> map) {
        T t = instantiate(mainClazz);
        if (t == null) {
            return null;
        }
        if (map == null || map.isEmpty()) {
            return t;
        }

        Set<Map.Entry<String, Method>> entrySet = map.entrySet();
        for (Map.Entry<String, Method> entry : entrySet) {
            setField(entry.getKey(), entry.getValue(), t, obj, sonClazz);
        }
        return t;
    }

    /**
     * Same as the other parseObject, except that List setters receive the given list as-is, so
     * every object parsed with it shares that one list instance.
     */
    public static <T> T parseObject(JSONObject obj, Class<T> mainClazz, Map<String, Method> map, List<?> list) {
        T t = instantiate(mainClazz);
        if (t == null) {
            return null;
        }
        if (map == null || map.isEmpty()) {
            return t;
        }

        Set<Map.Entry<String, Method>> entrySet = map.entrySet();
        for (Map.Entry<String, Method> entry : entrySet) {
            setField(entry.getKey(), entry.getValue(), t, obj, list);
        }
        return t;
    }

    /**
     * Returns null for a null class or a null array; otherwise each element is parsed with the
     * same setter map and child class.
     */
    public static <T> List<T> parseList(JSONArray array, Class<T> clazz, Class<?> childClazz, Map<String, Method> map) {
        if (clazz == null || isNull(array)) {
            return null;
        }
        int length = array.length();
        List<T> list = new ArrayList<T>(length);
        // getJSONObject throws for a non-object element, which is then skipped. For example,
        // [{"a":1}, 5, {"a":2}] yields two items. A failed instantiation adds a null entry
        // instead.
        for (int i = 0; i < length; i++) {
            try {
                T t = parseObject(array.getJSONObject(i), clazz, childClazz, map);
                list.add(t);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        return list;
    }

    /**
     * Elements go through the list-taking parseObject with a null list, so List setters on these
     * elements receive null.
     */
    public static <T> List<T> parseList(JSONArray array, Class<T> clazz, Map<String, Method> map) {
        if (clazz == null || isNull(array)) {
            return null;
        }
        int length = array.length();
        List<T> list = new ArrayList<T>(length);
        for (int i = 0; i < length; i++) {
            try {
                T t = parseObject(array.getJSONObject(i), clazz, map, null);
                list.add(t);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        return list;
    }

    /**
     * The JSON value is converted according to the setter's first parameter type name.
     */
    private static void setField(String fieldMapName, Method method, Object obj, JSONObject json, Class<?> childClazz) {
        if (fieldMapName != null && !("".equals(fieldMapName.trim()))) {
            Class<?>[] parameterTypes = method.getParameterTypes();
            String typeName = null;
            // A setter with no parameters leaves typeName null and is never called.
            if (parameterTypes.length > 0) {
                typeName = parameterTypes[0].getSimpleName();
            }
            // isNull is true both for a missing key and for a JSON null, so in either case the
            // setter is skipped and the field keeps its default.
            if (typeName != null && !json.isNull(fieldMapName)) {
                try {
                    if ("String".equals(typeName)) {
                        method.invoke(obj, json.getString(fieldMapName));
                    } else if ("Integer".equals(typeName) || "int".equals(typeName)) {
                        method.invoke(obj, json.getInt(fieldMapName));
                    } else if ("Long".equalsIgnoreCase(typeName)) {
                        method.invoke(obj, json.getLong(fieldMapName));
                    } else if ("Double".equalsIgnoreCase(typeName)) {
                        method.invoke(obj, json.getDouble(fieldMapName));
                    } else if ("Boolean".equalsIgnoreCase(typeName)) {
                        method.invoke(obj, json.getBoolean(fieldMapName));
                    } else if ("List".equalsIgnoreCase(typeName)) {
                        // optJSONArray returns null when the value is not an array; parseList then
                        // returns null and the setter receives null.
                        JSONArray array = json.optJSONArray(fieldMapName);
                        // Children are parsed with the three-argument parseList, so List setters
                        // one level down receive a null list.
                        List<?> list = parseList(array, childClazz, ClickUtils
                                .getSetterMap(childClazz));
                        method.invoke(obj, list);
                    } else if ("Object".equals(typeName)) {
                        // Object, JSONObject and JSONArray setters receive the raw value; a value
                        // whose type doesn't fit the parameter makes invoke throw, and the catch
                        // below absorbs it.
                        method.invoke(obj, json.get(fieldMapName));
                    } else if ("JSONObject".equals(typeName)) {
                        method.invoke(obj, json.get(fieldMapName));
                    } else if ("JSONArray".equals(typeName)) {
                        method.invoke(obj, json.get(fieldMapName));
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }

    private static void setField(String fieldMapName, Method method, Object obj, JSONObject json, List<?> list) {
        if (fieldMapName != null && !("".equals(fieldMapName.trim()))) {
            Class<?>[] parameterTypes = method.getParameterTypes();
            String typeName = null;
            if (parameterTypes.length > 0) {
                typeName = parameterTypes[0].getSimpleName();
            }
            if (typeName != null && !json.isNull(fieldMapName)) {
                try {
                    if ("String".equals(typeName)) {
                        method.invoke(obj, json.getString(fieldMapName));
                    } else if ("Integer".equals(typeName) || "int".equals(typeName)) {
                        method.invoke(obj, json.getInt(fieldMapName));
                    } else if ("Long".equalsIgnoreCase(typeName)) {
                        method.invoke(obj, json.getLong(fieldMapName));
                    } else if ("Double".equalsIgnoreCase(typeName)) {
                        method.invoke(obj, json.getDouble(fieldMapName));
                    } else if ("Boolean".equalsIgnoreCase(typeName)) {
                        method.invoke(obj, json.getBoolean(fieldMapName));
                    } else if ("List".equalsIgnoreCase(typeName)) {
                        // The JSON value under this key only needs to be non-null; its content is
                        // never read and the caller's list is set instead.
                        method.invoke(obj, list);

                    } else if ("Object".equals(typeName)) {
                        method.invoke(obj, json.get(fieldMapName));
                    } else if ("JSONObject".equals(typeName)) {
                        method.invoke(obj, json.get(fieldMapName));
                    } else if ("JSONArray".equals(typeName)) {
                        method.invoke(obj, json.get(fieldMapName));
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * For a JSONObject argument only the JSONObject.NULL sentinel counts as null; any other object
     * counts as null only when the reference is null.
     */
    private static boolean isNull(Object object) {
        if (object instanceof JSONObject) {
            return JSONObject.NULL.equals(object);
        }
        return object == null;
    }

}
