/*
 * Declares one private head-icon URL field and no accessors or other members.
 */
package com.sylezo.ljyh.entities;

/**
 * 用户头像的更新
 *
 */
public class UserHeadiconEntity {
	private String headiconUrl;

}
