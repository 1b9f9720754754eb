/*
 * toJson recursively turns a value into org.json objects. Strings, numbers and booleans pass
 * through unchanged. Collections become arrays, maps become objects keyed by String.valueOf(key),
 * and any other object becomes an object of its fields. writeToString wraps this: it quotes a
 * top-level string and turns any exception into null. The naming strategy is applied only to field
 * names, never to map keys.
 */
package com.calnoto.weibo.utils;

import org.json.JSONArray;
import org.json.JSONObject;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.Collection;
import java.util.Map;

/**
 * 把 bean、列表、Map 写成 JSON 字符串；bean 的属性取自其字段(含父类，不含 static、transient)
 */
public class JsonUtils {

	/**
	 * 属性名到 JSON 键名的映射
	 */
	public static abstract class PropertyNamingStrategy {
		/** @param propertyName bean 属性名，如 gridImageUrl */
		public abstract String translate(String propertyName);
	}

	/**
	 * @return JSON 字符串；无法序列化时为 null
	 */
	public static String writeToString(Object value, PropertyNamingStrategy naming) {
		try {
			Object json = toJson(value, naming);
			// A top-level string is quoted so the result is valid JSON, for example abc becomes
			// "abc". Numbers, arrays, objects and JSON null print through String.valueOf.
			return json instanceof String ? JSONObject.quote((String) json) : String.valueOf(json);
		} catch (Exception e) {
			LogUtil.e("JsonUtils", "writeToString: " + e);
			return null;
		}
	}

	private static Object toJson(Object value, PropertyNamingStrategy naming) throws Exception {
		// Returns JSONObject.NULL so the key is kept with a JSON null. In org.json, putting a Java
		// null removes the key instead.
		if (value == null) return JSONObject.NULL;
		if (value instanceof String || value instanceof Number || value instanceof Boolean) return value;
		if (value instanceof Collection) {
			JSONArray array = new JSONArray();
			for (Object item : (Collection) value) {
				array.put(toJson(item, naming));
			}
			return array;
		}
		if (value instanceof Map) {
			JSONObject object = new JSONObject();
			for (Object e : ((Map) value).entrySet()) {
				Map.Entry entry = (Map.Entry) e;
				object.put(String.valueOf(entry.getKey()), toJson(entry.getValue(), naming));
			}
			return object;
		}
		JSONObject object = new JSONObject();
		// Walks from the runtime class up to, but not including, Object, so inherited fields are
		// written too. If a subclass field shares a name with a parent field, the parent's value
		// is written last and wins.
		for (Class c = value.getClass(); c != null && c != Object.class; c = c.getSuperclass()) {
			for (Field f : c.getDeclaredFields()) {
				int mod = f.getModifiers();
				// Synthetic fields, such as an inner class's reference to its outer instance, are
				// skipped so the enclosing object is not written.
				if (Modifier.isStatic(mod) || Modifier.isTransient(mod) || f.isSynthetic()) continue;
				// Needed to read private fields.
				f.setAccessible(true);
				String name = f.getName();
				object.put(naming == null ? name : naming.translate(name), toJson(f.get(value), naming));
			}
		}
		return object;
	}
}
