/*
 * Tells Gson to skip any field carrying the runtime-retained @NoExpose annotation, read through
 * FieldAttributes, and never skips whole classes.
 */
package com.sylezo.ljyh.jsontools;

import com.google.gson.ExclusionStrategy;
import com.google.gson.FieldAttributes;

/**
 *	跳过带有@NoExpose注解的字段，利用gson提供的ExclusionStrategy接口
 *@see NoExpose
 * */
public class NoExposeExclusionStrategy implements ExclusionStrategy{

	@Override
	public boolean shouldSkipClass(Class<?> clazz) {
		return false;
	}

	@Override
	public boolean shouldSkipField(FieldAttributes f) {
		return f.getAnnotation(NoExpose.class) != null;
	}

}
