package com.lidroid.xutils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;

import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.util.Map;
import java.util.WeakHashMap;

/**
 * Stand-in for xUtils 2's BitmapUtils (not served by any registry): display() loads an image from an
 * http(s) URL or a file path on a worker thread and shows it in the view on the main looper (the
 * ImageView's image, else the view's background). A view reused for another uri meanwhile keeps the later one.
 */
public class BitmapUtils {

	private final Handler mainHandler = new Handler(Looper.getMainLooper());
	private final Map<View, String> shown = new WeakHashMap<View, String>();

	public BitmapUtils(Context context) {
	}

	public void display(final View container, final String uri) {
		shown.put(container, uri);
		new Thread("BitmapUtils") {
			@Override
			public void run() {
				final Bitmap bitmap = load(uri);
				if (bitmap == null) {
					return;
				}
				mainHandler.post(new Runnable() {
					public void run() {
						if (!uri.equals(shown.get(container))) {
							return;
						}
						if (container instanceof ImageView) {
							((ImageView) container).setImageBitmap(bitmap);
						} else {
							container.setBackground(new BitmapDrawable(container.getResources(), bitmap));
						}
					}
				});
			}
		}.start();
	}

	private static Bitmap load(String uri) {
		if (uri == null || uri.length() == 0) {
			return null;
		}
		if (!uri.startsWith("http://") && !uri.startsWith("https://")) {
			return BitmapFactory.decodeFile(uri);
		}
		try {
			InputStream in = new URL(uri).openStream();
			try {
				return BitmapFactory.decodeStream(in);
			} finally {
				in.close();
			}
		} catch (IOException e) {
			return null;
		}
	}
}
