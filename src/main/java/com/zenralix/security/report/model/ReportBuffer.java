package com.zenralix.security.report.model;

import java.io.BufferedInputStream;
import java.io.DataInputStream;
import java.io.EOFException;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

/**
 * Builder of a ReportChunk: reads entries from a stream, appends new ones and drops the oldest.
 */
public final class ReportBuffer {
    final List<ReportEntry> entries = new ArrayList<ReportEntry>();

    /**
     * Reads entries up to the end of the stream and closes it; a cut-off last entry is dropped.
     */
    public ReportBuffer mergeFrom(InputStream in) throws IOException {
        DataInputStream data = new DataInputStream(new BufferedInputStream(in));
        try {
            while (true)
                entries.add(ReportEntry.readFrom(data));
        } catch (EOFException end) {
        } finally {
            data.close();
        }
        return this;
    }

    public ReportBuffer appendEntry(ReportEntry entry) {
        entries.add(entry);
        return this;
    }

    public void removeEntry() {
        entries.remove(0);
    }

    public int getEntryCount() {
        return entries.size();
    }

    public ReportChunk build() {
        return new ReportChunk(entries);
    }
}
