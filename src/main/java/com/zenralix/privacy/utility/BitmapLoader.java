package com.zenralix.privacy.utility;

import android.app.ActivityManager;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.TransitionDrawable;
import android.support.v4.util.LruCache;
import android.widget.ImageView;

import com.chaoneng.yinsi.dashi.R;

public abstract class BitmapLoader {
	Bitmap loadingBitmap;
	LruCache<Object, Bitmap> memoryCache;
	protected Resources resources;
	boolean fadeEnabled = true;
	boolean shutdown = false;
	protected boolean decodeAllowed = false;
    final Object lock = new Object();
	
	
	public BitmapLoader(Context context) {
		resources = context.getResources();
		ActivityManager am = (ActivityManager)context.getSystemService(Context.ACTIVITY_SERVICE);
		final int memClass = am.getMemoryClass();
		// The cache gets one eighth of the memory class; with a memory class of 64 MB that is 8 MB
		// (8,388,608).
		final int maxSize = 1024 * 1024 * memClass / 8;
		memoryCache = new BitmapCache(this, maxSize);
	}

	// Fades the loaded bitmap in over the loading placeholder when fading is enabled.
	static void setImageWithFade(BitmapLoader loader, ImageView imageView, Bitmap bitmap) {
		if (loader.fadeEnabled) {
			final TransitionDrawable drawable = new TransitionDrawable(new Drawable[] {
					new ColorDrawable(android.R.color.transparent),
					new BitmapDrawable(loader.resources, bitmap) });
			// The placeholder stays as the background so the fade shows it and then the new
			// bitmap.
			imageView.setBackgroundDrawable(new BitmapDrawable(loader.resources, loader.loadingBitmap));
			imageView.setImageDrawable(drawable);
			drawable.startTransition(200);
		} else {
			imageView.setImageBitmap(bitmap);
		}
	}
	
	protected abstract Bitmap decode(Object key);

	/**
	 * Returns the task bound to the view through its AsyncDrawable, or null when no load is
	 * pending.
	 */
	static BitmapWorkerTask getTask(ImageView imageView) {
        if (imageView != null) {
            final Drawable drawable = imageView.getDrawable();
            if (drawable instanceof AsyncDrawable) {
                final AsyncDrawable asyncDrawable = (AsyncDrawable)drawable;
                return asyncDrawable.getBitmapWorkerTask();
            }
        }
        return null;
	}
	
	public final void clearCache() {
		memoryCache.evictAll();
	}
	
	public final void load(Object key, ImageView imageView) {
        // A null key does nothing and leaves the view unchanged.
        if (key == null) {
            return;
        }
		
        Bitmap value = null;
        
		if(memoryCache != null) {
			value = memoryCache.get(key);
		}
		
        if (value != null) {
            imageView.setImageBitmap(value);
        } 
        else {		
        	boolean doLoad = true;
        	BitmapWorkerTask bitmapWorkerTask = getTask(imageView);
            if (bitmapWorkerTask != null) {
                final Object data = bitmapWorkerTask.data;
                // If the same key is already loading into this view, no new task is started; a
                // task for a different key is cancelled first.
                if (data != null && data.equals(key)) {
                    doLoad = false;
                } else {
                    bitmapWorkerTask.cancel();
                }
            }
            if (doLoad) {
                final BitmapWorkerTask task = new BitmapWorkerTask(this, imageView);
                // The AsyncDrawable binds the task to the view, so a later load() call can find it
                // and cancel it.
                imageView.setImageDrawable(new AsyncDrawable(this.resources, this.loadingBitmap, task));
                task.executeOnExecutor(TaskExecutor.executor, new Object[] { key });
            }
        }
	}
	
	public final void loadLoadingBitmap() {
    	try {
    		// If decoding fails, loadingBitmap stays as it was, which may be null.
    		loadingBitmap = BitmapFactory.decodeResource(resources, R.drawable.rotate_view_loading_big);
    	}
    	catch (Throwable ignored) {}
	}
	
	public final void disableFade() {
		fadeEnabled = false;
	}
}
