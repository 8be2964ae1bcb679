/*
 * Stand-in for the report server that ReportCache uploads to: a small HTTP server that takes each
 * POST, answers 200 and keeps the request body (the multipart upload) in memory and, when started
 * from the command line, as upload-N.bin in the current folder.
 *
 *   java stubs/report-server/ReportServer.java 8080
 *
 * then point the app's "report_server_url" preference at http://localhost:8080/report.action.
 */
package stubs;

import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.InetSocketAddress;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public final class ReportServer {
    public final List<byte[]> uploads = new CopyOnWriteArrayList<byte[]>();
    private final HttpServer server;

    public ReportServer(int port, boolean saveFiles) throws IOException {
        server = HttpServer.create(new InetSocketAddress("localhost", port), 0);
        server.createContext("/", exchange -> {
            ByteArrayOutputStream body = new ByteArrayOutputStream();
            try (InputStream in = exchange.getRequestBody()) {
                in.transferTo(body);
            }
            uploads.add(body.toByteArray());
            if (saveFiles)
                try (FileOutputStream out = new FileOutputStream("upload-" + uploads.size() + ".bin")) {
                    body.writeTo(out);
                }
            exchange.sendResponseHeaders(200, -1);
            exchange.close();
        });
        server.start();
    }

    public int getPort() {
        return server.getAddress().getPort();
    }

    public void stop() {
        server.stop(0);
    }

    public static void main(String[] args) throws IOException {
        new ReportServer(args.length > 0 ? Integer.parseInt(args[0]) : 8080, true);
    }
}
