package com.sylezo.ljyh.entities;

/**剩余流量
 */
public class LeftBalance {
}
