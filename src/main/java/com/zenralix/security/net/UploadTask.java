package com.zenralix.security.net;

import android.content.Context;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;

/**
 * Posts form fields and files as multipart/form-data to one URL on a thread of its own.
 */
public final class UploadTask extends Thread {
    private static final String BOUNDARY = "----ReportBoundary7d93a1";
    private final Context context;
    private final URL url;
    private final List<String[]> fields = new ArrayList<String[]>();
    private final List<Object[]> files = new ArrayList<Object[]>();

    public UploadTask(Context context, URL url) {
        this.context = context;
        this.url = url;
    }

    /**
     * key names the part, label is its content id and value its text.
     */
    public void addField(String key, String label, String value) {
        fields.add(new String[] { key, label, value });
    }

    public void addFile(String key, String filename, byte[] data) {
        files.add(new Object[] { key, filename, data });
    }

    byte[] body() throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        for (String[] field : fields) {
            out.write(("--" + BOUNDARY + "\r\nContent-Disposition: form-data; name=\"" + field[0] + "\"\r\nContent-ID: " + field[1]
                    + "\r\n\r\n" + field[2] + "\r\n").getBytes("UTF-8"));
        }
        for (Object[] file : files) {
            out.write(("--" + BOUNDARY + "\r\nContent-Disposition: form-data; name=\"" + file[0] + "\"; filename=\"" + file[1]
                    + "\"\r\nContent-Type: application/octet-stream\r\n\r\n").getBytes("UTF-8"));
            out.write((byte[]) file[2]);
            out.write("\r\n".getBytes("UTF-8"));
        }
        out.write(("--" + BOUNDARY + "--\r\n").getBytes("UTF-8"));
        return out.toByteArray();
    }

    @Override
    public void run() {
        try {
            byte[] body = body();
            HttpURLConnection connection = (HttpURLConnection) url.openConnection();
            connection.setDoOutput(true);
            connection.setRequestMethod("POST");
            connection.setConnectTimeout(15000);
            connection.setReadTimeout(15000);
            connection.setRequestProperty("Content-Type", "multipart/form-data; boundary=" + BOUNDARY);
            connection.setFixedLengthStreamingMode(body.length);
            OutputStream out = connection.getOutputStream();
            out.write(body);
            out.close();
            connection.getResponseCode();
            connection.disconnect();
        } catch (IOException e) {
        }
    }
}
