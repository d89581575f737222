/*
 * Builds one item with random size, start position, fall speed and tilt, placed above the top
 * edge, through the single factory method create. A static map shared by all items caches scaled
 * copies of the source bitmap, keyed by item width.
 */
package com.sylezo.ljyh.widget;

import android.content.Context;
import android.graphics.Bitmap;
import android.util.DisplayMetrics;

import com.sylezo.ljyh.util.StringUtils;

import java.util.HashMap;
import java.util.Map;

public class FallingItem {
    public static Map<Integer, Bitmap> bitmapCache = new HashMap<>();

    public float x, y;

    public int itemWidth, itemHeight;
    public float fallSpeed;
    public float angle;
    public float swayAngle;

    public static FallingItem create(float screenWidth, Bitmap bmp, Context context) {
        FallingItem item = new FallingItem();

        DisplayMetrics metrics = StringUtils.getDisplayMetrics(context);

        // Screens 1080 px wide or more get widths 5 to 84 and a base height of 60; narrower
        // screens get widths 5 to 54 and a base height of 40.
        if (metrics.widthPixels >= 1080) {
            // 随机生成尺寸
            item.itemWidth = (int) ((float) Math.random() * 80 + 5);
            // The ratio is integer division: a 100×200 bitmap gives 0, so the height stays 60,
            // while a 200×100 bitmap gives 2, so width 30 yields 60 + 60 = 120.
            item.itemHeight = 60 + (int) (item.itemWidth * (bmp.getWidth() / bmp.getHeight()));
        } else {
            // 随机生成尺寸
            item.itemWidth = (int) ((float) Math.random() * 50 + 5);
            item.itemHeight = 40 + (int) (item.itemWidth * (bmp.getWidth() / bmp.getHeight()));
        }

        // 随机生成起始x坐标
        item.x = (float) (Math.random() * (screenWidth - item.itemWidth));
        // y坐标为负，即起始位置在屏幕之外
        item.y = 0 - (item.itemHeight + (float) (Math.random() * item.itemHeight));

        item.fallSpeed = (float) (50 + Math.random() * 150);

        item.angle = (float) (Math.random() * 180 - 90);

        item.swayAngle = (float) (Math.random() * 90 - 45);

        // The key is only the width, so the first item of each width fixes the height of the
        // cached bitmap; the static map keeps one entry per distinct width.
        Bitmap bitmap = bitmapCache.get(item.itemWidth);
        if (bitmap == null) {
            bitmap = Bitmap.createScaledBitmap(bmp, item.itemWidth, item.itemHeight, true);
            bitmapCache.put(item.itemWidth, bitmap);
        }

        return item;
    }
}
