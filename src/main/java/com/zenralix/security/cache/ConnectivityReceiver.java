/*
 * Handles the connectivity broadcasts that ReportCache registers for. When the active network is
 * connected, it loads the cache file into a fresh buffer, deletes the file and passes any entries
 * to ReportCache.upload.
 */
package com.zenralix.security.cache;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.NetworkInfo;

import com.zenralix.security.report.model.ReportBuffer;
import com.zenralix.security.report.model.ReportChunk;

import java.io.FileInputStream;

final class ConnectivityReceiver extends BroadcastReceiver {

    final ReportCache cache;

    ConnectivityReceiver(ReportCache cache) {
        this.cache = cache;
    }

    @Override
    public final void onReceive(final Context context, Intent intent) {
        synchronized (this) {
            // A null result means no network, and the file is kept for a later broadcast.
            final NetworkInfo activeNetworkInfo = this.cache.connectivityManager.getActiveNetworkInfo();
            if (activeNetworkInfo != null && activeNetworkInfo.isConnected()) {
                final ReportBuffer reportBuffer = ReportChunk.newBuilder();
                synchronized (this.cache) {
                    try {
                        // A missing or unreadable file leaves the buffer empty, and the file is
                        // deleted anyway.
                        reportBuffer.mergeFrom(new FileInputStream(this.cache.cacheFile));
                    }
                    catch (Exception ex) {}
                    this.cache.cacheFile.delete();
                }
                // An empty buffer skips the upload.
                if (reportBuffer.getEntryCount() != 0) {
                    try {
                        ReportCache.upload(this.cache, reportBuffer);
                    }
                    catch (Exception ex) {}
                }
            }
        }
    }
}
