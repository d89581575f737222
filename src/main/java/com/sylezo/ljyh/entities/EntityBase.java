/*
 * Empty Serializable class with a fixed serialVersionUID and no members.
 */
package com.sylezo.ljyh.entities;

import java.io.Serializable;

/**实体类的基类
 */
public class EntityBase implements Serializable {
	private static final long serialVersionUID = 1L;
}
