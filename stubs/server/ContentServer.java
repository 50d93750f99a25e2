/*
 * Local replacement for the content server that the app's fixed hosts name (photoframes.example,
 * content.example, frames-cdn.example), which cannot be had here. It answers by host and raw path
 * from a data folder: the frame, card and sticker lists are built from the files in its frames/,
 * cards/ and stickers/ folders (a card or sticker whose thumbnail differs lies in thumbs/ beside
 * it), and the files themselves are served as they are; any other path is a 404. The app reaches it
 * through the JVM's http.proxyHost/http.proxyPort, which start() sets.
 */
package server;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.File;
import java.io.FileFilter;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Arrays;

public class ContentServer {
    private static final String LIST_PATH = "//api/srilanka_independence_day/";
    private final File data;
    private HttpServer http;

    public ContentServer(File data) {
        this.data = data;
    }

    /** Starts on a free port of this machine and points the JVM's plain-http proxy at it. */
    public int start() throws IOException {
        http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        http.createContext("/", new HttpHandler() {
            @Override
            public void handle(HttpExchange exchange) throws IOException {
                answer(exchange);
            }
        });
        http.start();
        int port = http.getAddress().getPort();
        System.setProperty("http.proxyHost", "127.0.0.1");
        System.setProperty("http.proxyPort", String.valueOf(port));
        return port;
    }

    public void stop() {
        System.clearProperty("http.proxyHost");
        System.clearProperty("http.proxyPort");
        http.stop(0);
    }

    private void answer(HttpExchange exchange) throws IOException {
        String host = exchange.getRequestURI().getHost();
        if (host == null) {
            host = exchange.getRequestHeaders().getFirst("Host");
        }
        String path = exchange.getRequestURI().getRawPath();
        byte[] body = null;
        try {
            if ("photoframes.example".equals(host) && path.startsWith(LIST_PATH)) {
                body = list(path.substring(LIST_PATH.length()));
            } else if (host != null && host.matches("photoframes\\.example|content\\.example|frames-cdn\\.example")) {
                // photoframes.example is also asked for "/" + a link that starts with "/"
                String link = host.equals("photoframes.example") && path.startsWith("//") ? path.substring(1) : path;
                File file = new File(data, link);
                if (link.startsWith("/") && !link.contains("..") && file.isFile()) {
                    body = Files.readAllBytes(file.toPath());
                }
            }
        } catch (JSONException e) {
            throw new IOException(e);
        }
        exchange.sendResponseHeaders(body == null ? 404 : 200, body == null ? -1 : body.length);
        if (body != null) {
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(body);
            }
        }
        exchange.close();
    }

    /** The list for "srilanka_picture_frames/", "srilanka_greeting_cards/" or "srilanka_stickers/". */
    private byte[] list(String name) throws JSONException {
        String folder = name.startsWith("srilanka_picture_frames/") ? "frames"
                : name.startsWith("srilanka_greeting_cards/") ? "cards"
                : name.startsWith("srilanka_stickers/") ? "stickers" : null;
        File[] files = folder == null ? null : new File(data, folder).listFiles(new FileFilter() {
            @Override
            public boolean accept(File file) {
                return file.isFile();
            }
        });
        if (files == null) {
            return null;
        }
        Arrays.sort(files);
        JSONArray list = new JSONArray();
        for (File file : files) {
            String base = file.getName().replaceFirst("\\.[^.]*$", "");
            String link = "/" + folder + "/" + file.getName();
            String thumb = "/" + folder + "/thumbs/" + base + ".png";
            list.put(new JSONObject()
                    .put("id", String.valueOf(list.length() + 1))
                    .put("name", base)
                    .put("category", folder)
                    .put("template_json_link", link)
                    .put("thumbnail_link", new File(data, thumb).isFile() ? thumb : link));
        }
        return list.toString().getBytes(StandardCharsets.UTF_8);
    }
}
