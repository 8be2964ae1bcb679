package com.zenralix.privacy.utility;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;

import java.lang.ref.WeakReference;

/** Loading placeholder that binds a view to the task loading into it. */
class AsyncDrawable extends BitmapDrawable {
	private final WeakReference<BitmapWorkerTask> taskReference;

	AsyncDrawable(Resources res, Bitmap bitmap, BitmapWorkerTask task) {
		super(res, bitmap);
		taskReference = new WeakReference<BitmapWorkerTask>(task);
	}

	BitmapWorkerTask getBitmapWorkerTask() {
		return taskReference.get();
	}
}
