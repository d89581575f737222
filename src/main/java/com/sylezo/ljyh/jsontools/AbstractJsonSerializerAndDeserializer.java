/*
 * Base for Gson adapters that both serialize and deserialize one type, with clz carrying the
 * handled class. The built-in Date adapter writes a Date as its epoch milliseconds and reads it
 * back the same way.
 */
package com.sylezo.ljyh.jsontools;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonPrimitive;
import com.google.gson.JsonSerializationContext;
import com.google.gson.JsonSerializer;

import java.lang.reflect.Type;
import java.util.Date;

/**自定义的序列化及反序列化器，clz为其处理的类型，由{@link JsonTools}注册
 */
public abstract class AbstractJsonSerializerAndDeserializer<T> implements JsonSerializer<T>, JsonDeserializer<T> {
	/**Date以long（毫秒数）序列化及反序列化 */
	public static final AbstractJsonSerializerAndDeserializer<Date> Serializer_Deserializer_Date_As_Long =
			new AbstractJsonSerializerAndDeserializer<Date>(Date.class) {
		@Override
		public JsonElement serialize(Date src, Type typeOfSrc, JsonSerializationContext context) {
			// For example, new Date(1500) is written as the JSON number 1500.
			return new JsonPrimitive(src.getTime());
		}

		@Override
		public Date deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context) {
			// getAsLong expects a number or a numeric string; a value written by serialize reads
			// back as an equal Date.
			return new Date(json.getAsLong());
		}
	};

	/**
	 * The class token is kept because T is erased at runtime, and registration needs the concrete
	 * Class.
	 */
	public final Class<T> clz;

	public AbstractJsonSerializerAndDeserializer(Class<T> clz) {
		this.clz = clz;
	}
}
