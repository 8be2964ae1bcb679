/*
 * Collects report entries in one cache file and uploads them when a network is available. When the
 * "enable_anonymous_report" preference is on (default true), addEntry reads the file, appends the
 * entry, trims the result to 64 KiB and rewrites the file. It then registers ConnectivityReceiver
 * once. That receiver later empties the file and passes the entries to upload. upload trims again,
 * zips payloads over 4096 bytes and sends them through UploadTask together with a uuid form field.
 */
package com.zenralix.security.cache;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.preference.PreferenceManager;

import com.zenralix.security.LBEApplication;
import com.zenralix.security.crash.CrashReporter;
import com.zenralix.security.net.UploadTask;
import com.zenralix.security.report.model.ReportBuffer;
import com.zenralix.security.report.model.ReportChunk;
import com.zenralix.security.report.model.ReportEntry;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.net.URL;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

public final class ReportCache {
    /**
     * Built lazily by getInstance under the class lock, so concurrent first calls share one
     * instance.
     */
    private static ReportCache instance;

    Context context;
    ConnectivityManager connectivityManager;
    private SharedPreferences prefs;
    /**
     * Resolves to files/cache/cache.hbt. addEntry reads and rewrites it whole, and
     * ConnectivityReceiver reads and deletes it.
     */
    File cacheFile;

    private BroadcastReceiver connectivityReceiver;
    /**
     * Set before registerReceiver runs and never cleared here, so registration is attempted at
     * most once per instance.
     */
    private boolean receiverRegistered;

    private ReportCache(Context context) {
        // The receiver keeps this back-reference to reach connectivityManager and cacheFile.
        this.connectivityReceiver = new ConnectivityReceiver(this);
        this.context = context;
        this.connectivityManager = (ConnectivityManager)this.context.getSystemService(Context.CONNECTIVITY_SERVICE);
        this.prefs = PreferenceManager.getDefaultSharedPreferences(context);
        // mkdir creates only this one directory under the app's files directory.
        final File dirFile = new File(context.getFilesDir() + "/cache");
        if (!dirFile.exists()) {
            dirFile.mkdir();
        }
        this.cacheFile = new File(dirFile, "cache.hbt");
    }

    public static synchronized ReportCache getInstance() {
        if (ReportCache.instance == null) {
            ReportCache.instance = new ReportCache(LBEApplication.getInstance());
        }
        return ReportCache.instance;
    }

    // Trims the report to 64 KiB, zips it when larger than 4 KiB and posts it in the background.
    static void upload(final ReportCache cache, final ReportBuffer reportBuffer) {
        // A null buffer sends nothing.
        if (reportBuffer != null) {
            ReportChunk reportChunk = reportBuffer.build();
            // Each pass rebuilds a builder from the chunk, removes one entry and builds again. For
            // example, a 70,000-byte chunk of roughly 1,000-byte entries drops about five entries
            // to reach 65,536 or less. An empty chunk that is still too large is sent as it is.
            while (reportChunk.getSerializedSize() > 65536) {
                final ReportBuffer trimmedBuffer = reportChunk.toBuilder();
                if (trimmedBuffer.getEntryCount() <= 0) {
                    break;
                }
                trimmedBuffer.removeEntry();
                reportChunk = trimmedBuffer.build();
            }
            try {
                final ByteArrayOutputStream out = new ByteArrayOutputStream();
                boolean stream = false;
                // A 3,000-byte chunk is sent raw as "upload". A 5,000-byte chunk becomes the
                // single zip entry "UploadPackage" and is sent as "upload.zip". The stream flag
                // carries that choice to the file name.
                if (reportChunk.getSerializedSize() > 4096) {
                    stream = true;
                    final ZipOutputStream zipOutputStream = new ZipOutputStream(out);
                    zipOutputStream.putNextEntry(new ZipEntry("UploadPackage"));
                    reportChunk.writeTo(zipOutputStream);
                    // finish completes the entry and writes the zip trailer into out before
                    // toByteArray copies it.
                    zipOutputStream.finish();
                    zipOutputStream.flush();
                }
                else {
                    reportChunk.writeTo(out);
                }
                final UploadTask uploadTask = new UploadTask(cache.context, new URL(cache.prefs.getString("report_server_url", "http://www.report-server.example/application_service2/report.action")));
                uploadTask.addField("uuid", "uuid", CrashReporter.getUuid(cache.context));
                String filename = "upload";
                if (stream) {
                    filename = "upload.zip";
                }
                uploadTask.addFile("file", filename, out.toByteArray());
                // Any exception is swallowed, and the data is not written back to the cache file.
                uploadTask.start();
            }
            catch (Exception ex) {}
        }
    }

    private synchronized void registerConnectivityReceiver() {
        if (!this.receiverRegistered) {
            this.receiverRegistered = true;
            try {
                // Listens for connectivity-change broadcasts for as long as the context keeps the
                // receiver.
                this.context.registerReceiver(this.connectivityReceiver, new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION));
            }
            catch (Exception ex) {}
        }
    }

    public final void addEntry(final ReportEntry reportEntry) {
        // With the preference off, the entry is dropped and no receiver is registered.
        if (this.prefs.getBoolean("enable_anonymous_report", true)) {
            ReportBuffer reportBuffer = null;
            try {
                // Holding the instance lock, which ConnectivityReceiver also takes, keeps other
                // addEntry calls and the receiver out of this read-modify-write of the file.
                synchronized (this) {
                    if (this.cacheFile.exists()) {
                        final FileInputStream fileInputStream = new FileInputStream(this.cacheFile);
                        reportBuffer = ReportChunk.newBuilder().mergeFrom(fileInputStream);
                    }
                    else {
                        reportBuffer = ReportChunk.newBuilder();
                    }
                    // The new entry is appended before trimming, so trimming works on the combined
                    // set.
                    reportBuffer.appendEntry(reportEntry);
                    // Drop entries until the cached report fits in 64 KiB
                    ReportChunk reportChunk = reportBuffer.build();
                    while (reportChunk.getSerializedSize() > 65536) {
                        reportBuffer = reportChunk.toBuilder();
                        // With no entries left, the loop stops and the chunk is written even if it
                        // is still over the limit.
                        if (reportBuffer.getEntryCount() == 0) {
                            break;
                        }
                        reportBuffer.removeEntry();
                        reportChunk = reportBuffer.build();
                    }
                    try (final FileOutputStream fileOutputStream = new FileOutputStream(this.cacheFile)) {
                        reportChunk.writeTo(fileOutputStream);
                    }
                }
            }
            catch (Exception ex) {}
            // Runs even when the file write failed; only the first call registers the receiver.
            this.registerConnectivityReceiver();
        }
    }
}
