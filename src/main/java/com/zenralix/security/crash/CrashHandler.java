package com.zenralix.security.crash;

import android.content.Context;

import java.io.File;
import java.io.PrintWriter;

/**
 * Writes an uncaught exception with the uuid to the crash folder, then passes it to the handler
 * that was installed before.
 */
public final class CrashHandler implements Thread.UncaughtExceptionHandler {
    private final Thread.UncaughtExceptionHandler previous;
    private final Context context;

    public CrashHandler(Thread.UncaughtExceptionHandler previous, Context context) {
        this.previous = previous;
        this.context = context;
    }

    @Override
    public void uncaughtException(Thread thread, Throwable throwable) {
        try {
            PrintWriter writer = new PrintWriter(new File(CrashReporter.crashDir, System.currentTimeMillis() + ".txt"));
            writer.println(CrashReporter.getUuid(context));
            throwable.printStackTrace(writer);
            writer.close();
        } catch (Exception e) {
        }
        if (previous != null)
            previous.uncaughtException(thread, throwable);
    }
}
