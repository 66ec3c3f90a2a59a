// Stand-in for the effect server (a renderer that can't be had here), on 127.0.0.1, JDK classes
// only. A POST (multipart, field imgFile) keeps the picture and answers its picid; a GET of
// .../apply?id=&imgpath= answers the url of .../picture on this server, a PNG made on request from
// the kept picture, each pixel's colour XORed with a mask chosen by the effect id.
// Run on its own: java -cp target/classes effectserver.EffectServer PORT (0 for any free one)
package effectserver;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import com.welsatra.amazingphotoediotr.utils.Constant;

import java.awt.image.BufferedImage;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import javax.imageio.ImageIO;

public class EffectServer {
    private final HttpServer server;
    private final Map<String, BufferedImage> pictures = new ConcurrentHashMap<>();

    public EffectServer(int port) throws IOException {
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.createContext("/", this::handle);
        server.start();
    }

    public String getUrl() {
        return "http://127.0.0.1:" + server.getAddress().getPort();
    }

    private void handle(HttpExchange exchange) throws IOException {
        Map<String, String> query = new HashMap<>();
        String rawQuery = exchange.getRequestURI().getQuery();
        for (String pair : rawQuery == null ? new String[0] : rawQuery.split("&")) {
            String[] keyValue = pair.split("=", 2);
            query.put(keyValue[0], keyValue.length > 1 ? keyValue[1] : "");
        }
        String id = query.get("id");
        BufferedImage picture = pictures.get(String.valueOf(query.get("imgpath")));
        boolean knownEffect = Arrays.stream(Constant.Id).anyMatch(effect -> String.valueOf(effect).equals(id));
        String path = exchange.getRequestURI().getPath();
        if (exchange.getRequestMethod().equals("POST")) {
            BufferedImage upload = readImgFile(exchange);
            if (upload == null) {
                reply(exchange, false, "imgFile is missing or not an image", "{}");
            } else {
                String picid = "pic" + pictures.size();
                pictures.put(picid, upload);
                reply(exchange, true, "uploaded", "{\"picid\":\"" + picid + "\"}");
            }
        } else if (picture == null || !knownEffect) {
            reply(exchange, false, picture == null ? "unknown imgpath" : "unknown effect id", "{}");
        } else if (path.endsWith("/apply")) {
            String url = getUrl() + "/effect/picture?id=" + id + "&imgpath=" + query.get("imgpath");
            reply(exchange, true, "applied", "{\"url\":\"" + url + "\"}");
        } else {
            int mask = (Integer.parseInt(id) * 0x9E3779B1) & 0xFFFFFF;
            BufferedImage result = new BufferedImage(picture.getWidth(), picture.getHeight(), BufferedImage.TYPE_INT_RGB);
            for (int y = 0; y < picture.getHeight(); y++) {
                for (int x = 0; x < picture.getWidth(); x++) {
                    result.setRGB(x, y, picture.getRGB(x, y) ^ mask);
                }
            }
            ByteArrayOutputStream png = new ByteArrayOutputStream();
            ImageIO.write(result, "png", png);
            send(exchange, "image/png", png.toByteArray());
        }
    }

    // The imgFile part of a multipart/form-data body, or null
    private static BufferedImage readImgFile(HttpExchange exchange) throws IOException {
        byte[] body = exchange.getRequestBody().readAllBytes();
        String text = new String(body, StandardCharsets.ISO_8859_1);
        String type = String.valueOf(exchange.getRequestHeaders().getFirst("Content-Type"));
        int part = text.indexOf("name=\"imgFile\"");
        if (part < 0 || !type.contains("boundary=")) {
            return null;
        }
        int start = text.indexOf("\r\n\r\n", part) + 4;
        int end = text.indexOf("\r\n--" + type.substring(type.indexOf("boundary=") + 9), start);
        return end < start ? null : ImageIO.read(new ByteArrayInputStream(body, start, end - start));
    }

    private static void reply(HttpExchange exchange, boolean ok, String msg, String data) throws IOException {
        String json = "{\"code\":" + (ok ? 0 : 1) + ",\"status\":" + ok + ",\"msg\":\"" + msg + "\",\"data\":" + data + "}";
        send(exchange, "application/json", json.getBytes(StandardCharsets.UTF_8));
    }

    private static void send(HttpExchange exchange, String type, byte[] body) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(200, body.length);
        exchange.getResponseBody().write(body);
        exchange.close();
    }

    public static void main(String[] args) throws IOException {
        System.out.println("Effect server stand-in at " + new EffectServer(Integer.parseInt(args[0])).getUrl());
    }
}
