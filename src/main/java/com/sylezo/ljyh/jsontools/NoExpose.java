package com.sylezo.ljyh.jsontools;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**标注在字段上，使该字段在Json与Class互相转换时被跳过。
 * @see NoExposeExclusionStrategy
 * */
@Retention(RetentionPolicy.RUNTIME)
@Target({ElementType.FIELD})
public @interface NoExpose {
	
}
