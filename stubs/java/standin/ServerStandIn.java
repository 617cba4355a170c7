/*
 * Stand-in for the app's server, which can't be had here: a small working replacement that answers
 * the app's requests with JSON computed from stubs/server/data.json, and serves the images in
 * stubs/server/images. Started in-process by the tests and the start example; run by itself with
 * its port as the argument.
 */
package standin;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.io.Reader;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Executors;

public class ServerStandIn {

    static final int ITEM_PAGE_SIZE = 10;
    static final int SKIN_PAGE_SIZE = 5;

    private final File dir;
    private final JsonObject data;
    private String address;

    public ServerStandIn(File dir) throws IOException {
        this.dir = dir;
        try (Reader reader = Files.newBufferedReader(new File(dir, "data.json").toPath())) {
            data = new Gson().fromJson(reader, JsonObject.class);
        }
    }

    /**
     * Starts on the given port (0 for any free one) and returns its address, such as
     * http://127.0.0.1:8080.
     */
    public String start(int port) throws IOException {
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.setExecutor(Executors.newCachedThreadPool());
        server.createContext("/", this::handle);
        server.start();
        address = "http://127.0.0.1:" + server.getAddress().getPort();
        return address;
    }

    private void handle(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath();
        Map<String, String> form = parseForm(new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8));
        byte[] body;
        String type = "application/json";
        int status = 200;
        if (path.startsWith("/images/") && new File(dir, path).isFile()) {
            body = Files.readAllBytes(new File(dir, path).toPath());
            type = "image/png";
        } else {
            JsonElement json = answer(path, form);
            if (json == null) {
                status = 404;
                json = new JsonObject();
            }
            body = json.toString().getBytes(StandardCharsets.UTF_8);
        }
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(status, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }

    static Map<String, String> parseForm(String body) {
        Map<String, String> form = new HashMap<>();
        for (String pair : body.split("&")) {
            int eq = pair.indexOf('=');
            if (eq > 0) {
                form.put(URLDecoder.decode(pair.substring(0, eq), StandardCharsets.UTF_8),
                        URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
            }
        }
        return form;
    }

    /**
     * The JSON answer of one endpoint, or null for an unknown path.
     */
    JsonElement answer(String path, Map<String, String> form) {
        JsonObject result = new JsonObject();
        result.addProperty("status", 200);
        switch (path) {
            case "/minecraft/item_select.php":
                return itemPage(result, form, matching(form, null));
            case "/minecraft/crafting_item_select.php":
                return itemPage(result, form, matching(form, form.getOrDefault("category", "")));
            case "/minecraft/item_detail_select.php":
                JsonObject item = item(form.get("item_dec"));
                result.add("data", item == null ? JsonNull.INSTANCE : detail(item));
                return result;
            case "/minecraft/category_select.php":
                JsonArray categories = new JsonArray();
                for (JsonElement category : data.getAsJsonArray("categories")) {
                    JsonObject row = category.getAsJsonObject().deepCopy();
                    row.addProperty("idx", row.get("category").getAsInt());
                    categories.add(row);
                }
                result.add("data", categories);
                return result;
            case "/domain.json":
                JsonObject domains = new JsonObject();
                JsonArray subDomain = new JsonArray();
                subDomain.add(address);
                domains.add("sub_domain", subDomain);
                result.add("data", domains);
                return result;
            case "/minecraft/board_select.php":
                List<JsonObject> skins = new ArrayList<>();
                for (JsonElement element : data.getAsJsonArray("skins")) {
                    JsonObject skin = element.getAsJsonObject();
                    JsonObject row = new JsonObject();
                    row.addProperty("title", skin.get("title").getAsString());
                    row.addProperty("nickname", skin.get("nickname").getAsString());
                    row.addProperty("char_thum", image(skin.get("thum").getAsString()));
                    row.addProperty("char_img", image(skin.get("img").getAsString()));
                    skins.add(row);
                }
                int page = Integer.parseInt(form.getOrDefault("page", "0"));
                result.add("data", slice(skins, page * SKIN_PAGE_SIZE, SKIN_PAGE_SIZE));
                return result;
            default:
                return null;
        }
    }

    /**
     * Items of the asked type whose name holds the search; with a category, only those that a
     * recipe of that category makes.
     */
    private List<JsonObject> matching(Map<String, String> form, String category) {
        String type = form.getOrDefault("type", "");
        String search = form.getOrDefault("search", "").toLowerCase();
        List<JsonObject> rows = new ArrayList<>();
        for (JsonElement element : data.getAsJsonArray("items")) {
            JsonObject item = element.getAsJsonObject();
            if (!type.isEmpty() && !type.equals(item.get("type").getAsString())
                    || !item.get("name").getAsString().toLowerCase().contains(search)
                    || category != null && recipes(item, category).isEmpty()) {
                continue;
            }
            rows.add(row(item));
        }
        return rows;
    }

    private JsonObject itemPage(JsonObject result, Map<String, String> form, List<JsonObject> rows) {
        int page = Integer.parseInt(form.getOrDefault("page", "1"));
        result.addProperty("totalPage", Math.max(1, (rows.size() + ITEM_PAGE_SIZE - 1) / ITEM_PAGE_SIZE));
        result.add("data", slice(rows, (page - 1) * ITEM_PAGE_SIZE, ITEM_PAGE_SIZE));
        return result;
    }

    private static JsonArray slice(List<JsonObject> rows, int from, int size) {
        JsonArray array = new JsonArray();
        for (int i = Math.max(0, from); i < Math.min(rows.size(), from + size); i++) {
            array.add(rows.get(i));
        }
        return array;
    }

    private JsonObject item(String dec) {
        for (JsonElement element : data.getAsJsonArray("items")) {
            if (element.getAsJsonObject().get("dec").getAsString().equals(dec)) {
                return element.getAsJsonObject();
            }
        }
        return null;
    }

    /**
     * The recipes that make the item; an empty category stands for every one.
     */
    private List<JsonObject> recipes(JsonObject item, String category) {
        List<JsonObject> found = new ArrayList<>();
        for (JsonElement element : data.getAsJsonArray("recipes")) {
            JsonObject recipe = element.getAsJsonObject();
            if (recipe.get("result").getAsString().equals(item.get("dec").getAsString())
                    && (category.isEmpty() || recipe.get("category").getAsString().equals(category))) {
                found.add(recipe);
            }
        }
        return found;
    }

    private JsonObject row(JsonObject item) {
        JsonObject row = new JsonObject();
        int dec = item.get("dec").getAsInt();
        row.addProperty("idx", dec);
        row.addProperty("type", item.get("type").getAsString());
        row.addProperty("item_hex", "0x" + Integer.toHexString(dec).toUpperCase());
        row.addProperty("item_code", item.get("code").getAsString());
        row.addProperty("item_dec", String.valueOf(dec));
        row.addProperty("info_name", item.get("name").getAsString());
        row.addProperty("thum", image(item.get("image").getAsString()));
        return row;
    }

    private JsonObject detail(JsonObject item) {
        JsonObject detail = row(item);
        detail.addProperty("info_desc", item.get("desc").getAsString());
        JsonArray craftingList = new JsonArray();
        for (JsonObject recipe : recipes(item, "")) {
            List<String> materials = new ArrayList<>();
            for (JsonElement material : recipe.getAsJsonArray("material")) {
                materials.add(material.getAsInt() == -1 ? "-1" : slot(item(material.getAsString())));
            }
            JsonObject crafting = new JsonObject();
            crafting.addProperty("idx", craftingList.size());
            crafting.addProperty("category", recipe.get("category").getAsInt());
            crafting.addProperty("material", String.join("&", materials));
            crafting.addProperty("result", slot(item));
            crafting.addProperty("result_count", recipe.get("count").getAsInt());
            craftingList.add(crafting);
        }
        detail.add("craftingList", craftingList);
        return detail;
    }

    /**
     * An item as a recipe slot: "dec#url".
     */
    private String slot(JsonObject item) {
        return item.get("dec").getAsString() + "#" + image(item.get("image").getAsString());
    }

    private String image(String name) {
        return address + "/images/" + name;
    }

    public static void main(String[] args) throws IOException {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 8080;
        System.out.println(new ServerStandIn(new File("stubs/server")).start(port));
    }
}
