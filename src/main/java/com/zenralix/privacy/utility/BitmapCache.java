package com.zenralix.privacy.utility;

import android.graphics.Bitmap;
import android.support.v4.util.LruCache;

/** Memory cache of a BitmapLoader, sized in bytes. */
class BitmapCache extends LruCache<Object, Bitmap> {
	final BitmapLoader loader;

	BitmapCache(BitmapLoader loader, int maxSize) {
		super(maxSize);
		this.loader = loader;
	}

	@Override
	protected int sizeOf(Object key, Bitmap value) {
		return value.getRowBytes() * value.getHeight();
	}
}
