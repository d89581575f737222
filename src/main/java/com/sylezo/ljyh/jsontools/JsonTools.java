/*
 * Builds a new Gson on every call to convert between JSON text and objects. Each build registers
 * the shared Serializer_Deserializer_Date_As_Long adapter under its clz, a
 * NoExposeExclusionStrategy for both directions, and then any adapters and exclusion strategies
 * the caller passes. The shorter overloads delegate with a null adapter array. Errors never reach
 * the caller: blank JSON, a null TypeToken, a null object, or any exception Gson throws (printed
 * to stderr) all return null.
 */
package com.sylezo.ljyh.jsontools;

import com.google.gson.ExclusionStrategy;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;

/**简单Json工具类
 *支持：
 *1.以long形式序列化及反序列化Date字段
 *2.跳过带有@NoExpose注解的字段
 *3.可进行自定义序列化以及反序列化
 *用法：若处理实例类中的特殊字段，可进行自定义Serializer以及Deserializer，然后传入本工具类即可。
 * */
public abstract class JsonTools {
	/**
	 * Every call throws, including an implicit super() from a subclass, so the class is usable
	 * only through its static methods.
	 */
	public JsonTools() throws IllegalAccessException {
		throw new IllegalAccessException("工具类无法实例化!");
	}
	
	/**将json串转换为包含泛型T的实例
	 * 	@param json  json字符串
	 *  @param tt    泛型
	 * @param esArray 附加的{@link ExclusionStrategy}
	 *  @return 类实例，转换失败时为null
	 * */
	public static <T> T convertFromJson(String json,TypeToken<T> tt,ExclusionStrategy... esArray){
		 // Passing null selects the four-argument overload, which then skips the custom-adapter
		 // loop.
		 return JsonTools.convertFromJson(json, tt, null, esArray);
	}
	
	/**将json串转换为包含泛型T的实例
	 * 	@param json  json字符串
	 *  @param tt    泛型
	 * @param asdArray 自定义的序列化及反序列化器
	 * @param esArray 附加的{@link ExclusionStrategy}
	 *  @return 类实例，转换失败时为null
	 * */
	public static <T> T convertFromJson(String json,TypeToken<T> tt,AbstractJsonSerializerAndDeserializer[] asdArray,ExclusionStrategy... esArray){
		T t = null;
		// trim() makes whitespace-only input such as "  " count as empty, so it returns null
		// without invoking Gson.
		if(json != null && json.trim().length() != 0 &&tt != null){
			GsonBuilder sb = new GsonBuilder();
			sb.registerTypeAdapter(AbstractJsonSerializerAndDeserializer.Serializer_Deserializer_Date_As_Long.clz,
					AbstractJsonSerializerAndDeserializer.Serializer_Deserializer_Date_As_Long);
			// 附加的排除策略
			sb.setExclusionStrategies(esArray);
			// setExclusionStrategies applies the caller's strategies to both directions; the
			// NoExpose strategy is added to each direction separately, so annotated fields are
			// skipped even when esArray is empty.
			sb.addSerializationExclusionStrategy(new NoExposeExclusionStrategy());
			sb.addDeserializationExclusionStrategy(new NoExposeExclusionStrategy());
			if(asdArray != null && asdArray.length > 0){
				for (AbstractJsonSerializerAndDeserializer temp : asdArray) {
					sb.registerTypeAdapter(temp.clz, temp);
				}
			}
			Gson gs = sb.create();
			// The TypeToken's Type keeps generic arguments, such as JsonResults<List<X>>, which a
			// plain Class cannot carry.
			java.lang.reflect.Type type = tt.getType();
			// A parse failure is only printed and leaves t null, so callers must null-check the
			// result.
			try{
				t = gs.fromJson(json, type);
			}catch(Exception e){
				e.printStackTrace();
			}
		}
		
		return t;
	}
	
	
	/**将要传达的实例对象转换为json串
	 * 	@param t  要转换的实例
	 * @param esArray 附加的{@link ExclusionStrategy}
	 *  @return json字符串，转换失败时为null
	 * */
	public static <T> String convertToJson(T t,ExclusionStrategy... esArray){
		return convertToJson(t, null, esArray);
	}
	
	/**将要传达的实例对象转换为json串
	 * 	@param t  要转换的实例
	 * @param asdArray 自定义的序列化及反序列化器
	 * @param esArray 附加的{@link ExclusionStrategy}
	 *  @return json字符串，转换失败时为null
	 * */
	public static <T> String convertToJson(T t,AbstractJsonSerializerAndDeserializer[] asdArray,ExclusionStrategy... esArray){
		String s = null;
		if(t != null){
			GsonBuilder gb = new GsonBuilder();
			gb.registerTypeAdapter(AbstractJsonSerializerAndDeserializer.Serializer_Deserializer_Date_As_Long.clz,
					AbstractJsonSerializerAndDeserializer.Serializer_Deserializer_Date_As_Long);
			gb.setExclusionStrategies(esArray);
			gb.addSerializationExclusionStrategy(new  NoExposeExclusionStrategy());
			gb.addDeserializationExclusionStrategy(new NoExposeExclusionStrategy());
			if(asdArray != null && asdArray.length > 0){
				for (AbstractJsonSerializerAndDeserializer temp : asdArray) {
					gb.registerTypeAdapter(temp.clz, temp);
				}
			}
			Gson gs  = gb.create();
			try{
				// As in parsing, an exception here is printed and leaves s null.
				s = gs.toJson(t);
			}catch(Exception e){
				e.printStackTrace();
			}
		}
		return s;
	}
	
}
