package com.zenralix.security.report.model;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;

/**
 * One report record: when it happened, what kind of event it is and its text.
 */
public final class ReportEntry {
    final long time;
    final String event;
    final String data;

    public ReportEntry(long time, String event, String data) {
        this.time = time;
        this.event = event;
        this.data = data;
    }

    void writeTo(DataOutputStream out) throws IOException {
        out.writeLong(time);
        out.writeUTF(event);
        out.writeUTF(data);
    }

    static ReportEntry readFrom(DataInputStream in) throws IOException {
        return new ReportEntry(in.readLong(), in.readUTF(), in.readUTF());
    }

    public String getEvent() {
        return event;
    }

    public String getData() {
        return data;
    }
}
