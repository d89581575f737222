/*
 * Turns text into lowercase pinyin one character at a time, using one shared ICU Transliterator.
 * SendFlowActivity uses it to build sort letters and to match search prefixes.
 */
package com.sylezo.ljyh.friend;

import android.icu.text.Transliterator;

/**
 * 汉字转拼音：每个汉字换成不带声调的小写拼音，其它字符原样保留，例如 "张三abc" → "zhangsanabc"
 */
public class CharacterParser {

	/**
	 * Created lazily on the first getInstance call and reused afterwards.
	 */
	private static CharacterParser instance;

	private Transliterator transliterator;

	private CharacterParser() {
		// Han-Latin yields toned pinyin, Latin-ASCII strips the tone marks, and Lower lowercases
		// the result.
		transliterator = Transliterator.getInstance("Han-Latin; Latin-ASCII; Lower");
	}

	public static CharacterParser getInstance() {
		if (instance == null) {
			instance = new CharacterParser();
		}
		return instance;
	}

	/**
	 * 取得一段文字的拼音
	 */
	public String getSelling(String chs) {
		StringBuilder buffer = new StringBuilder();
		for (int i = 0; i < chs.length(); i++) {
			char c = chs.charAt(i);
			// Each Han character is transliterated alone, so syllables run together: "李四" →
			// "lisi".
			if (Character.UnicodeScript.of(c) == Character.UnicodeScript.HAN) {
				buffer.append(transliterator.transliterate(String.valueOf(c)));
			} else {
				buffer.append(c);
			}
		}
		return buffer.toString();
	}
}
