// Stand-in for the shop's WordPress/WooCommerce/Dokan server: answers the app's requests from the data file /shop.json.
package shopserver;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.util.HashMap;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.imageio.ImageIO;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import static java.nio.charset.StandardCharsets.UTF_8;

public class ShopServer {
    private static final Pattern IMAGE = Pattern.compile("images/([0-9a-fA-F]{6})\\.png");
    private static final Pattern PAGE = Pattern.compile("my-account/|cart/|(store|product-category)/[^/]+/");
    private static final Map<String, String> ROUTES = Map.of(
            "wp-json/app/v1/settings", "settings",
            "wp-json/app/v1/pagebuilder", "pagebuilder",
            "wp-json/wp/v2/posts", "posts",
            "wp-json/wp/v2/categories", "categories",
            "wp-json/wc/v3/products/categories", "product_categories",
            "wp-json/wc/v3/products", "products",
            "wp-json/dokan/v1/stores", "stores");
    private final HttpServer server;
    private final JSONObject data;

    private ShopServer(HttpServer server) throws IOException {
        this.server = server;
        try (InputStream in = ShopServer.class.getResourceAsStream("/shop.json")) {
            data = new JSONObject(new String(in.readAllBytes(), UTF_8).replace("{site}", url()));
        } catch (JSONException e) {
            throw new IOException(e);
        }
    }

    public static ShopServer start(int port) throws IOException {
        HttpServer http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        ShopServer shop = new ShopServer(http);
        http.createContext("/", shop::handle);
        http.start();
        return shop;
    }

    public String url() {
        return "http://" + server.getAddress().getAddress().getHostAddress() + ":" + server.getAddress().getPort() + "/";
    }

    public void stop() {
        server.stop(0);
    }

    private void handle(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath().substring(1);
        // Only the keys that filter reads have any effect, so WooCommerce credentials such as
        // consumer_key and consumer_secret are neither needed nor checked.
        Map<String, String> query = new HashMap<>();
        String raw = exchange.getRequestURI().getRawQuery();
        if (raw != null) {
            for (String pair : raw.split("&")) {
                String[] kv = pair.split("=", 2);
                query.put(kv[0], kv.length > 1 ? URLDecoder.decode(kv[1], UTF_8) : "");
            }
        }
        String type = "application/json; charset=utf-8";
        byte[] body = null;
        Matcher image = IMAGE.matcher(path);
        try {
            if (ROUTES.containsKey(path)) {
                Object value = data.get(ROUTES.get(path));
                body = (value instanceof JSONArray ? filter((JSONArray) value, query) : value).toString().getBytes(UTF_8);
            } else if (image.matches()) {
                type = "image/png";
                body = png(Integer.parseInt(image.group(1), 16));
            } else if (PAGE.matcher(path).matches()) {
                type = "text/html; charset=utf-8";
                body = ("<html><body><h1>" + path.replace('/', ' ').trim() + "</h1></body></html>").getBytes(UTF_8);
            }
        } catch (JSONException e) {
            throw new IOException(e);
        }
        if (body == null) {
            // Unknown paths get an empty 404, whereas WordPress answers an unknown REST route with
            // a JSON error body.
            exchange.sendResponseHeaders(404, -1);
        } else {
            exchange.getResponseHeaders().set("Content-Type", type);
            // No X-WP-Total or X-WP-TotalPages headers are set, although WordPress adds them to
            // collection responses.
            exchange.sendResponseHeaders(200, body.length);
            exchange.getResponseBody().write(body);
        }
        exchange.close();
    }

    // Keeps the items matching the query's parent, categories, search and featured, then slices by offset and per_page.
    private static JSONArray filter(JSONArray items, Map<String, String> query) throws JSONException {
        JSONArray result = new JSONArray();
        // Paging is by offset only; the WordPress page parameter is ignored.
        int offset = Integer.parseInt(query.getOrDefault("offset", "0"));
        // This defaults to 100 items, while the WordPress REST API returns 10 when per_page is
        // absent.
        int count = Integer.parseInt(query.getOrDefault("per_page", "100"));
        // The search only looks at the title or name, while WordPress also searches the content.
        String search = query.getOrDefault("search", "").toLowerCase();
        String featured = query.getOrDefault("featured", "");
        int matched = 0;
        for (int i = 0; i < items.length(); i++) {
            JSONObject item = items.getJSONObject(i);
            JSONObject title = item.optJSONObject("title");
            String name = title != null ? title.getString("rendered") : item.optString("name", item.optString("store_name"));
            if (query.containsKey("parent") && item.getInt("parent") != Integer.parseInt(query.get("parent"))) continue;
            if (query.containsKey("categories")
                    && !("," + item.getJSONArray("categories").join(",") + ",").contains("," + query.get("categories") + ",")) continue;
            if (!name.toLowerCase().contains(search)) continue;
            if (!featured.isEmpty() && item.optBoolean("featured") != (featured.equals("yes") || featured.equals("true"))) continue;
            if (matched++ >= offset && result.length() < count) result.put(item);
        }
        return result;
    }

    private static byte[] png(int rgb) throws IOException {
        BufferedImage image = new BufferedImage(64, 64, BufferedImage.TYPE_INT_RGB);
        for (int i = 0; i < 64 * 64; i++) image.setRGB(i % 64, i / 64, rgb);
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ImageIO.write(image, "png", out);
        return out.toByteArray();
    }

    public static void main(String[] args) throws IOException {
        System.out.println(start(args.length > 0 ? Integer.parseInt(args[0]) : 0).url());
    }
}
