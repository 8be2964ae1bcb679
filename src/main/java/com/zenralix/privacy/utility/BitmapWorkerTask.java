package com.zenralix.privacy.utility;

import android.graphics.Bitmap;
import android.os.AsyncTask;
import android.widget.ImageView;

import java.lang.ref.WeakReference;

/** Decodes one key off the main thread, caches it and shows it if the view still wants it. */
class BitmapWorkerTask extends AsyncTask<Object, Void, Bitmap> {
	final BitmapLoader loader;
	final WeakReference<ImageView> imageViewReference;
	Object data;

	BitmapWorkerTask(BitmapLoader loader, ImageView imageView) {
		this.loader = loader;
		imageViewReference = new WeakReference<ImageView>(imageView);
	}

	void cancel() {
		cancel(true);
	}

	@Override
	protected Bitmap doInBackground(Object... params) {
		data = params[0];
		if (isCancelled() || loader.shutdown) {
			return null;
		}
		Bitmap bitmap = loader.decode(data);
		if (bitmap != null && loader.memoryCache != null) {
			loader.memoryCache.put(data, bitmap);
		}
		return bitmap;
	}

	@Override
	protected void onPostExecute(Bitmap bitmap) {
		ImageView imageView = imageViewReference.get();
		if (bitmap != null && !isCancelled() && imageView != null
				&& BitmapLoader.getTask(imageView) == this) {
			BitmapLoader.setImageWithFade(loader, imageView, bitmap);
		}
	}
}
