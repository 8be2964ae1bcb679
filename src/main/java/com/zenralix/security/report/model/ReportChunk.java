package com.zenralix.security.report.model;

import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * A built, unchangeable list of report entries, written as the entries one after another.
 */
public final class ReportChunk {
    final List<ReportEntry> entries;
    private final byte[] bytes;

    ReportChunk(List<ReportEntry> entries) {
        this.entries = Collections.unmodifiableList(new ArrayList<ReportEntry>(entries));
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        try {
            DataOutputStream data = new DataOutputStream(out);
            for (ReportEntry entry : entries)
                entry.writeTo(data);
            data.flush();
        } catch (IOException e) {
        }
        bytes = out.toByteArray();
    }

    public static ReportBuffer newBuilder() {
        return new ReportBuffer();
    }

    public ReportBuffer toBuilder() {
        ReportBuffer buffer = new ReportBuffer();
        buffer.entries.addAll(entries);
        return buffer;
    }

    public int getSerializedSize() {
        return bytes.length;
    }

    public void writeTo(OutputStream out) throws IOException {
        out.write(bytes);
    }

    public List<ReportEntry> getEntries() {
        return entries;
    }
}
