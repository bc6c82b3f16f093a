package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.HashMap;
import java.util.Map;

/**
 * Stand-in for the app's content server, which can't be had here. It serves on a free loopback
 * port, from data.json beside this file, an app's config (GET /app), its company (GET /about), a
 * supply module's classes, banners and paged items of a class (GET /supply), takes new supply items
 * into its data (POST /supply), and serves update.apk as the update file.
 */
public class ContentServer {

	private static final Path DIR = Path.of("stubs/server");
	/** The data it serves from; the start and the tests may change it. */
	public final JsonObject data;
	private final HttpServer server;

	public ContentServer() throws IOException {
		data = JsonParser.parseReader(new InputStreamReader(
				Files.newInputStream(DIR.resolve("data.json")), StandardCharsets.UTF_8)).getAsJsonObject();
		server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
		server.createContext("/", this::handle);
		server.start();
	}

	public String url() {
		return "http://localhost:" + server.getAddress().getPort() + "/";
	}

	public JsonObject app(String appId) {
		return data.getAsJsonObject("apps").getAsJsonObject(appId);
	}

	private synchronized void handle(HttpExchange exchange) throws IOException {
		String path = exchange.getRequestURI().getPath();
		Map<String, String> query = form(exchange.getRequestURI().getRawQuery());
		byte[] answer = null;
		try {
			JsonElement json = null;
			if (path.equals("/update.apk")) {
				answer = Files.readAllBytes(DIR.resolve("update.apk"));
			} else if (path.equals("/app")) {
				json = config(query.get("appId"), exchange.getRequestHeaders().getFirst("Host"));
			} else if (path.equals("/about")) {
				json = app(query.get("appId")).get("company");
			} else if (path.equals("/supply") && exchange.getRequestMethod().equals("POST")) {
				json = add(form(new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8)));
			} else if (path.equals("/supply")) {
				json = supply(query);
			}
			if (json != null) {
				answer = json.toString().getBytes(StandardCharsets.UTF_8);
			}
		} catch (RuntimeException e) { // an unknown app or module, or a missing parameter
			answer = null;
		}
		exchange.sendResponseHeaders(answer == null ? 404 : 200, answer == null ? -1 : answer.length);
		if (answer != null) {
			try (OutputStream out = exchange.getResponseBody()) {
				out.write(answer);
			}
		}
		exchange.close();
	}

	private JsonObject config(String appId, String host) {
		JsonObject app = app(appId);
		JsonArray list = new JsonArray();
		for (JsonElement menu : app.getAsJsonArray("menus")) {
			JsonObject item = menu.getAsJsonObject().deepCopy();
			item.addProperty("appId", appId);
			list.add(item);
		}
		JsonObject infos = new JsonObject();
		infos.addProperty("verSion", app.get("version").getAsString());
		infos.addProperty("msg", app.get("msg").getAsString());
		infos.addProperty("url", "http://" + host + "/update.apk");
		JsonObject config = new JsonObject();
		config.add("list", list);
		config.add("colorBean", app.get("colors"));
		config.add("infos", infos);
		return config;
	}

	private JsonObject supply(Map<String, String> query) {
		JsonObject module = data.getAsJsonObject("supply").getAsJsonObject(query.get("moduleId"));
		String classId = query.get("classId");
		int pageCount = Integer.parseInt(query.get("pageCount"));
		int first = (Integer.parseInt(query.get("page")) - 1) * pageCount;
		JsonArray items = new JsonArray();
		int index = 0;
		for (JsonElement item : module.getAsJsonArray("items")) {
			if (classId.equals("0") || item.getAsJsonObject().get("classId").getAsString().equals(classId)) {
				if (index >= first && index < first + pageCount) {
					items.add(item);
				}
				index++;
			}
		}
		JsonObject page = new JsonObject();
		page.add("plist", module.get("classes"));
		page.add("banner_lsit", module.get("banners"));
		page.add("list", items);
		return page;
	}

	private JsonObject add(Map<String, String> form) {
		JsonObject module = data.getAsJsonObject("supply").getAsJsonObject(form.get("moduleId"));
		JsonObject result = new JsonObject();
		if (form.getOrDefault("title", "").trim().isEmpty()) {
			result.addProperty("msg", "标题不能为空");
			return result;
		}
		JsonObject item = new JsonObject();
		item.addProperty("classId", form.get("classId"));
		item.addProperty("title", form.get("title"));
		item.addProperty("content", form.get("content"));
		JsonArray items = new JsonArray();
		items.add(item); // newest first
		items.addAll(module.getAsJsonArray("items"));
		module.add("items", items);
		result.addProperty("msg", "发布成功");
		return result;
	}

	private static Map<String, String> form(String text) {
		Map<String, String> values = new HashMap<>();
		if (text != null) {
			for (String pair : text.split("&")) {
				String[] kv = pair.split("=", 2);
				values.put(URLDecoder.decode(kv[0], StandardCharsets.UTF_8),
						kv.length > 1 ? URLDecoder.decode(kv[1], StandardCharsets.UTF_8) : "");
			}
		}
		return values;
	}
}
