package com.sylezo.ljyh.entities;

/**联系人的图片
 */
public class PictureEntity {
}
