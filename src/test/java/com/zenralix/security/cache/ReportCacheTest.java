package com.zenralix.security.cache;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.preference.PreferenceManager;

import com.zenralix.security.report.model.ReportEntry;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.nio.charset.StandardCharsets;

import stubs.ReportServer;

@RunWith(RobolectricTestRunner.class)
public class ReportCacheTest {
    private final Context context = RuntimeEnvironment.getApplication();
    private final File cacheFile = new File(context.getFilesDir(), "cache/cache.hbt");
    private ReportServer server;

    @Before
    public void startServer() throws Exception {
        server = new ReportServer(0, false);
        PreferenceManager.getDefaultSharedPreferences(context).edit()
                .putString("report_server_url", "http://localhost:" + server.getPort() + "/report.action").commit();
    }

    @After
    public void stopServer() {
        server.stop();
    }

    @Test
    public void cachedEntriesAreUploadedTogetherWhenTheNetworkComesUp() throws Exception {
        ReportCache.getInstance().addEntry(new ReportEntry(1L, "lock", "first-entry"));
        ReportCache.getInstance().addEntry(new ReportEntry(2L, "unlock", "second-entry"));
        assertTrue(cacheFile.exists());

        context.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        ShadowLooper.idleMainLooper();
        for (int i = 0; i < 100 && server.uploads.isEmpty(); i++)
            Thread.sleep(50);
        assertEquals(1, server.uploads.size());
        String body = new String(server.uploads.get(0), StandardCharsets.ISO_8859_1);
        assertTrue(body.contains("first-entry") && body.contains("second-entry"));
        assertTrue(body.contains("name=\"uuid\""));
        assertFalse(cacheFile.exists());
    }

    @Test
    public void nothingIsCachedWithReportsOff() {
        PreferenceManager.getDefaultSharedPreferences(context).edit().putBoolean("enable_anonymous_report", false).commit();
        ReportCache.getInstance().addEntry(new ReportEntry(1L, "lock", "entry"));
        assertFalse(cacheFile.exists());
    }
}
