/*
 * Stand-in for the app's back ends, which cannot be had on this machine: the app's own server
 * (api.model.ApiService: news, today in history, weather, web store, goods and pay, user and
 * config, sync, feedback and upload, AI chat and translate), the ad-config server
 * (app.ads.ConfigManager: POST /shell/dinit, POST /dbid) and the Google translate address of
 * app.news.sync.TranslateHelper (GET /translate_a/t). A small HTTP server (the JDK's
 * com.sun.net.httpserver) that does the work over its own data files (stubs/server/data/*.json)
 * and keeps what the app sends (sync lists, feedback, uploads, attribution) in memory.
 *
 * Start: BackendServer.start(0) (a free port) returns the server; baseUrl() is its address.
 * BackendServer.startShared() starts one server for the JVM and points the app's settings at it
 * (the system properties api.model.ApiServiceFactory.BASE_URL_PROPERTY,
 * app.ads.DebugFlags.BASE_URL_PROPERTY and browser.translate.url). From the command line:
 * java -cp <class path> server.BackendServer [port] (port 8080 by default, the app's default).
 */
package server;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.time.ZoneOffset;
import java.time.ZonedDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Calendar;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.Executors;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

public final class BackendServer {
    /** System property naming the data folder; by default stubs/server/data under the working folder. */
    public static final String DATA_DIR_PROPERTY = "browser.stub.data";
    /** The settings the app reads its addresses from. */
    public static final String API_URL_PROPERTY = "browser.api.url";
    public static final String ADCONFIG_URL_PROPERTY = "browser.adconfig.url";
    public static final String TRANSLATE_URL_PROPERTY = "browser.translate.url";

    private static BackendServer shared;

    private final HttpServer http;
    private final String baseUrl;
    private final Gson gson = new GsonBuilder().serializeNulls().create();
    private final JsonObject news, today, weather, webstore, goods, config, ads, translate;

    // What the app sent, kept in memory.
    private final Map<String, JsonObject> usersByAccount = new HashMap<>();
    private JsonObject sessionUser;
    private long nextUserId = 1;
    private final Map<String, JsonObject> navigation = new LinkedHashMap<>();
    private final List<JsonObject> searchHistory = new ArrayList<>();
    private final Map<String, JsonObject> bookmarks = new LinkedHashMap<>();
    private final Map<String, JsonObject> history = new LinkedHashMap<>();
    private final Map<String, String> uploadTokens = new HashMap<>();
    private final Map<String, byte[]> uploads = new HashMap<>();
    private final Map<String, String> registeredFiles = new HashMap<>();
    private final Set<String> acceptedPurchases = new HashSet<>();
    private final Map<String, Integer> aiTurnsByDay = new HashMap<>();
    /** Free AI chat requests each user (by user id) has used; a VIP's are not counted. */
    private final Map<Long, Integer> aiFreeUsedByUser = new HashMap<>();
    /** Feedback and rating reports, submitted sites, shared-link reports and attributions. */
    public final List<JsonObject> feedback = Collections.synchronizedList(new ArrayList<>());
    public final List<JsonObject> scores = Collections.synchronizedList(new ArrayList<>());
    public final List<String> submittedSites = Collections.synchronizedList(new ArrayList<>());
    public final List<JsonObject> sharedReports = Collections.synchronizedList(new ArrayList<>());
    /** The last FCM token the app sent (user/fcm). */
    public volatile String fcmToken = "";
    public final List<JsonObject> attributions = Collections.synchronizedList(new ArrayList<>());
    /** The analytics registrations (report/register) and the events of the batches (report/events) the app sent. */
    public final List<JsonObject> registrations = Collections.synchronizedList(new ArrayList<>());
    public final List<JsonObject> events = Collections.synchronizedList(new ArrayList<>());

    private BackendServer(int port, File dataDir) throws IOException {
        news = load(dataDir, "news.json");
        today = load(dataDir, "today.json");
        weather = load(dataDir, "weather.json");
        webstore = load(dataDir, "webstore.json");
        goods = load(dataDir, "goods.json");
        config = load(dataDir, "config.json");
        ads = load(dataDir, "ads.json");
        translate = load(dataDir, "translate.json");
        InetAddress loopback = InetAddress.getLoopbackAddress();
        http = HttpServer.create(new InetSocketAddress(loopback, port), 0);
        http.createContext("/", this::handle);
        http.setExecutor(Executors.newCachedThreadPool(r -> {
            Thread t = new Thread(r, "backend-stand-in");
            t.setDaemon(true);
            return t;
        }));
        http.start();
        baseUrl = "http://" + loopback.getHostAddress() + ":" + http.getAddress().getPort() + "/";
    }

    /** Starts a server on the port (0: a free one), over the data folder the property names. */
    public static BackendServer start(int port) throws IOException {
        String dir = System.getProperty(DATA_DIR_PROPERTY, "stubs/server/data");
        return new BackendServer(port, new File(dir));
    }

    /** One server for this JVM on a free port, with the app's address settings pointed at it. */
    public static synchronized String startShared() throws IOException {
        if (shared == null) {
            shared = start(0);
            pointAppAt(shared.baseUrl());
        }
        return shared.baseUrl();
    }

    /** The server startShared() started, or null. */
    public static synchronized BackendServer shared() {
        return shared;
    }

    /** Points the app's back-end, ad-config and translate addresses at the given base address. */
    public static void pointAppAt(String baseUrl) {
        System.setProperty(API_URL_PROPERTY, baseUrl);
        System.setProperty(ADCONFIG_URL_PROPERTY, baseUrl);
        System.setProperty(TRANSLATE_URL_PROPERTY, baseUrl.endsWith("/") ? baseUrl.substring(0, baseUrl.length() - 1) : baseUrl);
    }

    public static void main(String[] args) throws IOException {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 8080;
        BackendServer server = start(port);
        System.out.println("Back-end stand-in at " + server.baseUrl());
        // The handler threads are daemons; keep the JVM up until it is stopped.
        while (true) {
            try {
                Thread.sleep(Long.MAX_VALUE);
            } catch (InterruptedException e) {
                server.stop();
                return;
            }
        }
    }

    public String baseUrl() {
        return baseUrl;
    }

    public void stop() {
        http.stop(0);
    }

    /** Lets verifyPay accept this store purchase token (a test's own purchase); no other token passes. */
    public synchronized void acceptPurchase(String purchaseToken) {
        acceptedPurchases.add(purchaseToken);
    }

    /** A fresh install of the app (a test's start): no one is signed in, so the next request gets a new guest. */
    public synchronized void forgetSession() {
        sessionUser = null;
    }

    private static JsonObject load(File dir, String name) throws IOException {
        File f = new File(dir, name);
        return JsonParser.parseString(new String(Files.readAllBytes(f.toPath()), StandardCharsets.UTF_8)).getAsJsonObject();
    }

    // ---------------------------------------------------------------- dispatch

    private void handle(HttpExchange ex) throws IOException {
        try {
            String path = ex.getRequestURI().getPath();
            String method = ex.getRequestMethod();
            byte[] raw = readAll(ex.getRequestBody());
            if (path.endsWith("/translate_a/t")) {
                send(ex, 200, "application/json", gson.toJson(googleTranslate(query(ex))).getBytes(StandardCharsets.UTF_8));
                return;
            }
            if (path.startsWith("/static/")) {
                send(ex, 200, "image/png", PIXEL_PNG);
                return;
            }
            if ("PUT".equals(method) && path.startsWith("/upload/put/")) {
                int status = putUpload(path.substring("/upload/put/".length()), ex.getRequestHeaders().getFirst("Authorization"), raw);
                send(ex, status, "text/plain", new byte[0]);
                return;
            }
            if (!"POST".equals(method)) {
                send(ex, 405, "text/plain", new byte[0]);
                return;
            }
            JsonObject body = new JsonObject();
            if (raw.length > 0) {
                JsonElement parsed = JsonParser.parseString(new String(raw, StandardCharsets.UTF_8));
                if (parsed.isJsonObject()) body = parsed.getAsJsonObject();
                else if (parsed.isJsonArray()) body.add("batch", parsed); // an event batch (report/events) is a JSON array
            }
            JsonElement answer = route(path, body);
            if (answer == null) {
                send(ex, 404, "text/plain", new byte[0]);
                return;
            }
            send(ex, 200, "application/json", gson.toJson(answer).getBytes(StandardCharsets.UTF_8));
        } catch (RuntimeException e) {
            e.printStackTrace();
            send(ex, 500, "text/plain", String.valueOf(e).getBytes(StandardCharsets.UTF_8));
        }
    }

    private synchronized JsonElement route(String path, JsonObject b) {
        switch (path) {
            // ad config
            case "/shell/dinit": return adConfig();
            case "/dbid": return bids();
            // news
            case "/news/list":
            case "/news/all": return ok(newsPage(str(b, "token"), -1));
            case "/news/category": return ok(newsPage(str(b, "token"), num(b, "category_id")));
            case "/news/top": return ok(info(newestNews()));
            case "/news/detail": return newsById(num(b, "news_id"));
            case "/news/push": return ok(newsExcluding(b));
            case "/news/notify": return ok(info(notifyItem()));
            // today in history
            case "/today/list": return ok(todayPage(str(b, "token")));
            case "/today/top": return ok(info(todayTop()));
            case "/today/date": return ok(todayOfDate(num(b, "date_index")));
            case "/today/detail": return todayById(num(b, "news_id"));
            // weather
            case "/weather/current": return ok(weatherCard(b));
            case "/weather/forecast": return ok(weatherForecast(b));
            case "/weather/alerts": return ok(weatherAlerts(b));
            case "/weather/backgrounds": return ok(weatherBackgrounds());
            // web store, sites, shared links
            case "/webstore/list": return ok(localize(webstore));
            case "/site/submit": return submitSite(str(b, "url"));
            case "/share/report": sharedReports.add(b); return ok(JsonNull.INSTANCE);
            // goods and pay
            case "/goods/list": return ok(goodsList((int) num(b, "power_type")));
            case "/user/power": return ok(userPower());
            case "/pay/verify": return verifyPay(b);
            // user and config
            case "/user/login": return login(b);
            case "/user/refresh": // a guest's refresh (api type 0, after the app dropped its sign-in) gets the device's guest session
                if (num(b, "api_type") == 0 && sessionUser != null && sessionUser.get("api_type").getAsInt() != 0) sessionUser = null;
                return ok(userAnswer(sessionOrGuest((int) num(b, "api_type")), false));
            case "/user/logout": return logout();
            case "/user/delete": return deleteAccount();
            case "/user/fcm": fcmToken = str(b, "fcm_token"); return ok(JsonNull.INSTANCE);
            case "/config/global": return ok(localize(config.getAsJsonObject("server_config")));
            case "/user/attribution": return attribution(b);
            // analytics: the device's registration and the batches of stored events, kept as sent
            case "/report/register": registrations.add(b); return ok(JsonNull.INSTANCE);
            case "/report/events": return keepEvents(b.getAsJsonArray("batch"));
            // sync
            case "/sync/navigation/list": return ok(objects(new ArrayList<>(navigation.values())));
            case "/sync/navigation/push": return pushNavigation(b);
            case "/sync/search/list": return ok(objects(changedSince(searchHistory, num(b, "start_time"))));
            case "/sync/search/push": return pushSearch(b);
            case "/sync/bookmark/list": return ok(page(changedSince(bookmarks.values(), num(b, "start_time")), (int) num(b, "page_no")));
            case "/sync/bookmark/push": return pushByUuid(bookmarks, b.getAsJsonArray("list"));
            case "/sync/history/list": return ok(page(changedSince(history.values(), num(b, "start_time")), (int) num(b, "page_no")));
            case "/sync/history/push": return pushHistory(b);
            // feedback and upload
            case "/feedback/send": return sendFeedback(b);
            case "/feedback/score": return sendScore(b);
            case "/upload/request": return requestUpload(b);
            case "/upload/register": return registerFiles(b);
            // AI
            case "/ai/chat": return ok(aiChat(b));
            case "/ai/ask": return ok(aiTranslate(b));
            default: return null;
        }
    }

    // ---------------------------------------------------------------- answers

    private static JsonObject ok(JsonElement data) {
        return answer(0, "ok", data);
    }

    private static JsonObject answer(int code, String msg, JsonElement data) {
        JsonObject o = new JsonObject();
        o.addProperty("code", code);
        o.addProperty("msg", msg);
        o.add("data", data == null ? JsonNull.INSTANCE : data);
        return o;
    }

    private static JsonObject info(JsonElement item) {
        JsonObject o = new JsonObject();
        o.add("info", item == null ? JsonNull.INSTANCE : item);
        return o;
    }

    private static JsonObject objects(List<JsonObject> list) {
        JsonObject o = new JsonObject();
        o.add("objects", toArray(list));
        return o;
    }

    /** One page (size from the data, page numbers from 1) with next_page_no, 0 on the last page. */
    private JsonObject page(List<JsonObject> all, int pageNo) {
        int size = config.get("sync_page_size").getAsInt();
        int page = Math.max(pageNo, 1);
        int from = Math.min((page - 1) * size, all.size());
        int to = Math.min(from + size, all.size());
        JsonObject o = objects(all.subList(from, to));
        o.addProperty("next_page_no", to < all.size() ? page + 1 : 0);
        return o;
    }

    // ---------------------------------------------------------------- news

    private List<JsonObject> newsItems() {
        List<JsonObject> list = new ArrayList<>();
        for (JsonElement e : news.getAsJsonArray("news")) list.add(localize(e.getAsJsonObject()));
        list.sort((a, c) -> Long.compare(c.get("publish_time").getAsLong(), a.get("publish_time").getAsLong()));
        return list;
    }

    private JsonObject newestNews() {
        List<JsonObject> items = newsItems();
        return items.isEmpty() ? null : items.get(0);
    }

    /**
     * A page of news, newest first. The token is empty for the first page, "n:offset[:keyword]" for
     * the next ones (the answer's token; empty after the last page), or a search keyword.
     */
    private JsonObject newsPage(String token, long categoryId) {
        int offset = 0;
        String keyword = "";
        if (token.startsWith("n:")) {
            String[] parts = token.split(":", 3);
            offset = Integer.parseInt(parts[1]);
            keyword = parts.length > 2 ? parts[2] : "";
        } else {
            keyword = token;
        }
        List<JsonObject> matching = new ArrayList<>();
        for (JsonObject item : newsItems()) {
            if (categoryId > 0 && item.get("category_id").getAsLong() != categoryId) continue;
            if (!keyword.isEmpty() && !contains(item, "news_heading", keyword) && !contains(item, "content", keyword)) continue;
            matching.add(item);
        }
        int size = news.get("page_size").getAsInt();
        int from = Math.min(offset, matching.size());
        int to = Math.min(from + size, matching.size());
        JsonObject o = objects(matching.subList(from, to));
        o.addProperty("token", to < matching.size() ? "n:" + to + (keyword.isEmpty() ? "" : ":" + keyword) : "");
        return o;
    }

    private static boolean contains(JsonObject item, String field, String keyword) {
        JsonElement v = item.get(field);
        return v != null && !v.isJsonNull() && v.getAsString().toLowerCase(Locale.ROOT).contains(keyword.toLowerCase(Locale.ROOT));
    }

    private JsonObject newsById(long id) {
        for (JsonObject item : newsItems()) {
            if (item.get("news_id").getAsLong() == id) return ok(info(item));
        }
        return answer(404, "no such news", null);
    }

    /** A page of news leaving out the ids already shown. */
    private JsonObject newsExcluding(JsonObject b) {
        Set<Long> excluded = new HashSet<>();
        JsonArray ids = b.getAsJsonArray("exclude_ids");
        if (ids != null) for (JsonElement e : ids) excluded.add(e.getAsLong());
        List<JsonObject> left = new ArrayList<>();
        for (JsonObject item : newsItems()) {
            if (!excluded.contains(item.get("news_id").getAsLong())) left.add(item);
        }
        int size = news.get("page_size").getAsInt();
        JsonObject o = objects(left.subList(0, Math.min(size, left.size())));
        o.addProperty("next_page_no", left.size() > size ? 2 : 0);
        return o;
    }

    /** Today's first today-in-history item in notification form (the app opens a 406 push by today/detail). */
    private JsonObject notifyItem() {
        JsonObject item = todayTop();
        if (item == null) return null;
        JsonObject n = new JsonObject();
        n.add("id", item.get("news_id"));
        n.add("title", item.get("news_heading"));
        n.add("content", item.get("content"));
        n.add("image_url", item.get("image_path"));
        n.addProperty("time", item.get("publish_time").getAsLong());
        return n;
    }

    // ---------------------------------------------------------------- today in history

    private List<JsonObject> todayItems() {
        List<JsonObject> list = new ArrayList<>();
        for (JsonElement e : today.getAsJsonArray("items")) list.add(localize(e.getAsJsonObject()));
        return list;
    }

    /** Today's date as a date index: month * 100 + day. */
    private static long todayIndex() {
        Calendar c = Calendar.getInstance();
        return (c.get(Calendar.MONTH) + 1) * 100L + c.get(Calendar.DAY_OF_MONTH);
    }

    /** Today-in-history items per list page when above 0 (a test's own call; else the data's page_size). */
    public volatile int todayPageSize;

    /** Pages over today's items (all items when the data holds none for today); token is the offset. */
    private JsonObject todayPage(String token) {
        List<JsonObject> items = todayOfDate(todayIndex()).getAsJsonArray("objects").size() > 0
                ? toList(todayOfDate(todayIndex()).getAsJsonArray("objects")) : todayItems();
        int offset = token.isEmpty() ? 0 : Integer.parseInt(token);
        int size = todayPageSize > 0 ? todayPageSize : today.get("page_size").getAsInt();
        int from = Math.min(offset, items.size());
        int to = Math.min(from + size, items.size());
        JsonObject o = objects(items.subList(from, to));
        o.addProperty("token", to < items.size() ? String.valueOf(to) : "");
        return o;
    }

    /** Keeps each event of a batch (a JSON array of events). */
    private JsonObject keepEvents(JsonArray batch) {
        if (batch == null) return answer(1, "no event batch", null);
        for (JsonElement e : batch) events.add(e.getAsJsonObject());
        return ok(JsonNull.INSTANCE);
    }

    /** The first of the items today/list pages over (the home feed's today-in-history row), or null when there are none. */
    private JsonObject todayTop() {
        JsonArray items = todayPage("").getAsJsonArray("objects");
        return items.size() > 0 ? items.get(0).getAsJsonObject() : null;
    }

    private JsonObject todayOfDate(long dateIndex) {
        List<JsonObject> list = new ArrayList<>();
        for (JsonObject item : todayItems()) {
            if (item.get("date_index").getAsLong() == dateIndex) list.add(item);
        }
        JsonObject o = objects(list);
        o.addProperty("token", "");
        return o;
    }

    private JsonObject todayById(long id) {
        for (JsonObject item : todayItems()) {
            if (item.get("news_id").getAsLong() == id) return ok(info(item));
        }
        return answer(404, "no such item", null);
    }

    // ---------------------------------------------------------------- weather

    /** The data's location nearest to the request's coordinates (the first one without coordinates). */
    private JsonObject nearestLocation(JsonObject req) {
        JsonArray locations = weather.getAsJsonArray("locations");
        JsonObject best = locations.get(0).getAsJsonObject();
        if (req.has("lat") && !req.get("lat").isJsonNull() && req.has("lon") && !req.get("lon").isJsonNull()) {
            double lat = req.get("lat").getAsDouble(), lon = req.get("lon").getAsDouble();
            double bestDist = Double.MAX_VALUE;
            for (JsonElement e : locations) {
                JsonObject l = e.getAsJsonObject();
                double dLat = l.get("lat").getAsDouble() - lat, dLon = l.get("lon").getAsDouble() - lon;
                double d = dLat * dLat + dLon * dLon;
                if (d < bestDist) {
                    bestDist = d;
                    best = l;
                }
            }
        } else if (req.has("location_id") && !req.get("location_id").isJsonNull()) {
            for (JsonElement e : locations) {
                if (e.getAsJsonObject().get("id").getAsLong() == req.get("location_id").getAsLong()) best = e.getAsJsonObject();
            }
        }
        return best;
    }

    private static JsonObject locationOf(JsonObject l) {
        JsonObject o = new JsonObject();
        o.add("lat", l.get("lat"));
        o.add("lon", l.get("lon"));
        o.add("city", l.get("city"));
        return o;
    }

    /**
     * One weather entry at a time (epoch seconds): the location's base weather with the temperature
     * following the hour of the day (lowest at 4:00, highest at 16:00) and the day's range.
     */
    private JsonObject weatherAt(JsonObject l, long epochSeconds, boolean daily) {
        JsonObject base = l.getAsJsonObject("base");
        int offset = l.get("timezone").getAsInt();
        double hour = ((epochSeconds + offset) % 86400) / 3600.0;
        double mean = base.get("temp").getAsDouble();
        double swing = base.get("swing").getAsDouble();
        long dayNo = (epochSeconds + offset) / 86400;
        double dayShift = ((dayNo * 7) % 5) - 2; // a steady day-to-day change of -2..+2 degrees
        double temp = mean + dayShift + swing * Math.sin((hour - 10) / 24.0 * 2 * Math.PI);
        JsonObject main = new JsonObject();
        main.addProperty("temp", round1(daily ? mean + dayShift : temp));
        main.addProperty("feels_like", round1(temp - 1));
        main.addProperty("temp_min", round1(mean + dayShift - swing));
        main.addProperty("temp_max", round1(mean + dayShift + swing));
        main.add("pressure", base.get("pressure"));
        main.add("humidity", base.get("humidity"));
        main.addProperty("dewpoint", round1(dewPoint(daily ? mean + dayShift : temp, base.get("humidity").getAsDouble())));
        main.add("aqi", base.get("aqi"));
        JsonObject wind = new JsonObject();
        wind.add("speed", base.get("wind_speed"));
        wind.add("deg", base.get("wind_deg"));
        wind.add("gust", base.get("wind_speed"));
        long midnight = epochSeconds - ((epochSeconds + offset) % 86400);
        JsonObject sys = new JsonObject();
        sys.addProperty("sunrise", midnight + 6 * 3600 + 30 * 60);
        sys.addProperty("sunset", midnight + 18 * 3600 + 15 * 60);
        JsonObject w = new JsonObject();
        w.add("weather", base.get("condition"));
        w.add("main", main);
        w.add("wind", wind);
        w.add("sys", sys);
        w.add("components", base.get("components"));
        w.addProperty("dt", epochSeconds);
        w.add("pop", base.get("pop"));
        w.add("visibility", base.get("visibility"));
        w.addProperty("uvi", hour > 6 && hour < 19 ? base.get("uvi").getAsDouble() : 0);
        return w;
    }

    /** The dew point (°F) of a temperature (°F) at a relative humidity (%), by the Magnus formula. */
    private static double dewPoint(double fahrenheit, double humidity) {
        double celsius = (fahrenheit - 32) * 5 / 9;
        double g = Math.log(humidity / 100) + 17.62 * celsius / (243.12 + celsius);
        return 243.12 * g / (17.62 - g) * 9 / 5 + 32;
    }

    private static double round1(double v) {
        return Math.round(v * 10) / 10.0;
    }

    private JsonObject weatherCard(JsonObject req) {
        JsonObject l = nearestLocation(req);
        long now = System.currentTimeMillis() / 1000;
        JsonObject o = new JsonObject();
        o.add("location", locationOf(l));
        o.add("location_id", l.get("id"));
        o.add("location_version", l.get("version"));
        o.add("timezone", l.get("timezone"));
        o.add("current", weatherAt(l, now, false));
        o.addProperty("bg_image", baseUrl + "static/weather_" + l.getAsJsonObject("base").getAsJsonObject("condition").get("main").getAsString().toLowerCase(Locale.ROOT) + ".png");
        return o;
    }

    private JsonObject weatherForecast(JsonObject req) {
        JsonObject l = nearestLocation(req);
        long now = System.currentTimeMillis() / 1000;
        long hourStart = now - now % 3600;
        JsonArray hourly = new JsonArray();
        for (int i = 0; i < 24; i++) hourly.add(weatherAt(l, hourStart + i * 3600L, false));
        JsonArray daily = new JsonArray();
        for (int i = 0; i < 7; i++) daily.add(weatherAt(l, now + i * 86400L, true));
        JsonObject o = new JsonObject();
        o.add("location", locationOf(l));
        o.add("location_id", l.get("id"));
        o.add("location_version", l.get("version"));
        o.add("timezone", l.get("timezone"));
        o.add("current", weatherAt(l, now, false));
        o.add("hourly", hourly);
        o.add("daily", daily);
        return o;
    }

    private JsonObject weatherAlerts(JsonObject req) {
        JsonObject l = nearestLocation(req);
        JsonObject o = new JsonObject();
        o.add("alerts", l.has("alerts") ? l.get("alerts") : new JsonArray());
        o.add("location", locationOf(l));
        o.add("location_version", l.get("version"));
        o.add("location_id", l.get("id"));
        return o;
    }

    private JsonObject weatherBackgrounds() {
        JsonObject o = new JsonObject();
        o.add("objects", localize(weather.getAsJsonArray("backgrounds")));
        return o;
    }

    // ---------------------------------------------------------------- sites, goods, pay

    private JsonObject submitSite(String url) {
        // An address, with or without its scheme: no blanks and a dot in the host part.
        String host = url.replaceFirst("^[a-zA-Z][a-zA-Z0-9+.-]*://", "").split("[/?#]", 2)[0];
        if (url.isEmpty() || url.matches(".*\\s.*") || !host.contains(".") || host.startsWith(".") || host.endsWith(".")) {
            return answer(1, "not a web address", null);
        }
        submittedSites.add(url);
        return ok(JsonNull.INSTANCE);
    }

    private JsonObject goodsList(int powerType) {
        JsonObject o = new JsonObject();
        JsonElement items = goods.getAsJsonObject("by_power_type").get(String.valueOf(powerType));
        o.add("items", items == null ? new JsonArray() : items);
        return o;
    }

    /** The plan of this goods id or store product id (the VIP page buys by goods id, the pay dialog by product id). */
    private JsonObject goodsById(String goodsId) {
        for (Map.Entry<String, JsonElement> e : goods.getAsJsonObject("by_power_type").entrySet()) {
            for (JsonElement g : e.getValue().getAsJsonArray()) {
                JsonObject plan = g.getAsJsonObject();
                if (goodsId.equals(plan.get("goods_id").getAsString()) || goodsId.equals(plan.get("product_id").getAsString())) return plan;
            }
        }
        return null;
    }

    private JsonObject userPower() {
        JsonObject user = sessionUser;
        JsonObject power = user != null && user.has("_power") ? user.getAsJsonObject("_power") : freePower();
        JsonObject o = new JsonObject();
        o.add("user_power_info", power);
        return o;
    }

    private static JsonObject freePower() {
        JsonObject p = new JsonObject();
        p.addProperty("vip_flag", 0);
        p.addProperty("sub_status", 0);
        p.addProperty("try_flag", 0);
        p.addProperty("life_time_flag", 0);
        p.addProperty("vip_expire_time", 0);
        p.addProperty("vip_left_second", 0);
        return p;
    }

    /** Grants the plan only for a purchase token a test accepted and a plan of the goods list. */
    private JsonObject verifyPay(JsonObject b) {
        String token = str(b, "pay_token");
        JsonObject plan = goodsById(str(b, "goods_id"));
        if (token.isEmpty() || plan == null || !acceptedPurchases.contains(token)) {
            return answer(2001, "purchase not verified", null);
        }
        JsonObject user = sessionOrGuest(0);
        int months = plan.has("month_type") ? plan.get("month_type").getAsInt() : 1;
        // month_type 0 is the one-week plan, as the app reads it (trackPayment's HB_subs_plan_week).
        long days = months == 0 ? 7 : months * 30L;
        long now = System.currentTimeMillis();
        long expire = now + days * 86400000L;
        JsonObject p = new JsonObject();
        p.addProperty("vip_flag", plan.has("vip_level") ? plan.get("vip_level").getAsInt() : 1);
        p.addProperty("sub_status", 1);
        p.addProperty("try_flag", 0);
        p.addProperty("life_time_flag", 0);
        p.addProperty("vip_expire_time", expire);
        p.addProperty("vip_left_second", (expire - now) / 1000);
        p.addProperty("goods_id", plan.get("goods_id").getAsString());
        user.add("_power", p);
        return ok(userPower());
    }

    // ---------------------------------------------------------------- user and config

    private JsonObject login(JsonObject b) {
        String accountId = str(b, "account_id");
        if (accountId.isEmpty() || str(b, "access_token").isEmpty()) {
            return answer(1001, "account id and token are required", null);
        }
        int type = (int) num(b, "account_type");
        String key = type + ":" + accountId;
        JsonObject user = usersByAccount.get(key);
        if (user == null) {
            user = newUser(type);
            usersByAccount.put(key, user);
        }
        user.addProperty("third_account_id", accountId);
        user.addProperty("third_account_name", str(b, "account_name"));
        user.addProperty("third_account_photo", str(b, "account_photo"));
        user.addProperty("third_token", str(b, "access_token"));
        sessionUser = user;
        return ok(userAnswer(user, true));
    }

    private JsonObject newUser(int apiType) {
        JsonObject user = new JsonObject();
        user.addProperty("id", nextUserId++);
        user.addProperty("api_type", apiType);
        user.addProperty("_token", UUID.randomUUID().toString());
        return user;
    }

    /** The session's user; a new guest (api type 0) when no one is signed in. */
    private JsonObject sessionOrGuest(int apiType) {
        if (sessionUser == null) {
            sessionUser = newUser(apiType);
            usersByAccount.put("guest:" + sessionUser.get("id").getAsLong(), sessionUser);
        }
        return sessionUser;
    }

    /** UserInfoResponse2: the user's information, token, and at login the synced navigation. */
    private JsonObject userAnswer(JsonObject user, boolean withShortcuts) {
        JsonObject information = new JsonObject();
        for (Map.Entry<String, JsonElement> e : user.entrySet()) {
            if (!e.getKey().startsWith("_")) information.add(e.getKey(), e.getValue());
        }
        JsonObject o = new JsonObject();
        o.add("user_information", information);
        o.add("api_token", user.get("_token"));
        if (withShortcuts) {
            JsonObject more = new JsonObject();
            more.add("user_shortcut_bookmark_objects", toArray(new ArrayList<>(navigation.values())));
            o.add("more_data", more);
        }
        return o;
    }

    private JsonObject logout() {
        if (sessionUser == null) return answer(1002, "not signed in", null);
        sessionUser = null;
        return ok(JsonNull.INSTANCE);
    }

    /** Deletes the session's account and its synced data (navigation, searches, bookmarks, history). */
    private JsonObject deleteAccount() {
        if (sessionUser == null) return answer(1002, "not signed in", null);
        usersByAccount.values().remove(sessionUser);
        sessionUser = null;
        navigation.clear();
        searchHistory.clear();
        bookmarks.clear();
        history.clear();
        return ok(JsonNull.INSTANCE);
    }

    /** Records the attribution and answers the feature its links or campaign name (data: attribution). */
    private JsonObject attribution(JsonObject b) {
        attributions.add(b);
        String text = (str(b, "hello_link") + " " + str(b, "af_link") + " " + str(b, "campaign") + " " + str(b, "channel")).toLowerCase(Locale.ROOT);
        for (Map.Entry<String, JsonElement> e : config.getAsJsonObject("attribution").entrySet()) {
            if (text.contains(e.getKey())) {
                JsonObject item = new JsonObject();
                item.add("type", e.getValue());
                item.addProperty("link", e.getKey());
                return ok(item);
            }
        }
        return ok(JsonNull.INSTANCE);
    }

    // ---------------------------------------------------------------- sync

    private static long now() {
        return System.currentTimeMillis();
    }

    /** Entries changed at or after startTime (server time, ms); the change time itself is not sent. */
    private static List<JsonObject> changedSince(Iterable<JsonObject> all, long startTime) {
        List<JsonObject> list = new ArrayList<>();
        for (JsonObject o : all) {
            if (o.get("_t").getAsLong() >= startTime) {
                JsonObject copy = o.deepCopy();
                copy.remove("_t");
                list.add(copy);
            }
        }
        return list;
    }

    private JsonObject pushNavigation(JsonObject b) {
        JsonArray list = b.getAsJsonArray("list");
        // The pushed list is the user's whole navigation.
        navigation.clear();
        if (list != null) {
            for (JsonElement e : list) {
                JsonObject item = e.getAsJsonObject().deepCopy();
                String id = str(item, "id").isEmpty() ? UUID.randomUUID().toString() : str(item, "id");
                item.addProperty("id", id);
                navigation.put(id, item);
            }
        }
        return ok(JsonNull.INSTANCE);
    }

    private JsonObject pushSearch(JsonObject b) {
        JsonArray list = b.getAsJsonArray("list");
        if (list != null) {
            for (JsonElement e : list) {
                JsonObject item = e.getAsJsonObject().deepCopy();
                searchHistory.removeIf(o -> str(o, "name").equals(str(item, "name")));
                item.addProperty("_t", now());
                searchHistory.add(item);
            }
        }
        return ok(JsonNull.INSTANCE);
    }

    private JsonObject pushByUuid(Map<String, JsonObject> store, JsonArray list) {
        if (list != null) {
            for (JsonElement e : list) {
                JsonObject item = e.getAsJsonObject().deepCopy();
                String uuid = str(item, "uuid");
                if (uuid.isEmpty()) return answer(1003, "uuid is required", null);
                item.addProperty("_t", now());
                store.put(uuid, item);
            }
        }
        return ok(JsonNull.INSTANCE);
    }

    /** With clean_flag 1, history up to clean_time is marked deleted before the list is stored. */
    private JsonObject pushHistory(JsonObject b) {
        if (num(b, "clean_flag") == 1) {
            long cleanTime = num(b, "clean_time");
            for (JsonObject o : history.values()) {
                if (num(o, "create_time") <= cleanTime) {
                    o.addProperty("delete_flag", 1);
                    o.addProperty("_t", now());
                }
            }
        }
        return pushByUuid(history, b.getAsJsonArray("list"));
    }

    // ---------------------------------------------------------------- feedback and upload

    private JsonObject sendFeedback(JsonObject b) {
        // The app sends the feedback text under type and the e-mail under content (FeedbackVM.sendFeedback).
        if (str(b, "type").trim().isEmpty()) return answer(1004, "feedback text is empty", null);
        JsonArray images = b.getAsJsonArray("images");
        if (images != null) {
            for (JsonElement e : images) {
                if (!registeredFiles.containsValue(e.getAsString())) return answer(1005, "image not uploaded: " + e.getAsString(), null);
            }
        }
        feedback.add(b);
        return ok(JsonNull.INSTANCE);
    }

    private JsonObject sendScore(JsonObject b) {
        if (str(b, "report_text").trim().isEmpty()) return answer(1004, "rating text is empty", null);
        scores.add(b);
        return ok(JsonNull.INSTANCE);
    }

    /** Hands out an upload address and token, or exist 1 when the key is already registered. */
    private JsonObject requestUpload(JsonObject b) {
        String key = str(b, "file_key");
        if (key.isEmpty()) return answer(1006, "file key is required", null);
        String name = str(b, "file_name").replaceAll("[^A-Za-z0-9._-]", "_");
        String route = "upload/put/" + Math.abs(key.hashCode()) + "_" + name;
        JsonObject o = new JsonObject();
        o.addProperty("static_host", baseUrl);
        o.addProperty("file_route", route);
        o.addProperty("exist", registeredFiles.containsKey(key) ? 1 : 0);
        String token = UUID.randomUUID().toString();
        uploadTokens.put(route.substring("upload/put/".length()), token);
        o.addProperty("token", token);
        return ok(o);
    }

    private synchronized int putUpload(String name, String authorization, byte[] body) {
        String token = uploadTokens.get(name);
        if (token == null || !("Bearer " + token).equals(authorization)) return 403;
        uploads.put(name, body);
        return 200;
    }

    /** The bytes uploaded under a route name, or null. */
    public synchronized byte[] upload(String name) {
        return uploads.get(name);
    }

    /** Registers uploaded files; each path must name an upload that arrived. */
    private JsonObject registerFiles(JsonObject b) {
        JsonArray content = b.getAsJsonArray("content");
        if (content == null || content.size() == 0) return answer(1007, "nothing to register", null);
        for (JsonElement e : content) {
            JsonObject f = e.getAsJsonObject();
            String path = str(f, "path");
            int at = path.indexOf("upload/put/");
            if (at < 0 || !uploads.containsKey(path.substring(at + "upload/put/".length()))) {
                return answer(1008, "no upload at " + path, null);
            }
            registeredFiles.put(str(f, "file_key"), path);
        }
        return ok(JsonNull.INSTANCE);
    }

    // ---------------------------------------------------------------- AI and translate

    /** Sets how many AI chat turns today has used (a test's own call); past aiDailyLimit() the chat answers achieve_limit. */
    public synchronized void setAiTurnsToday(int turns) {
        aiTurnsByDay.put(String.valueOf(todayIndex()), turns);
    }

    /** The AI chat turns a day allows (data: ai_daily_limit). */
    public int aiDailyLimit() {
        return config.get("ai_daily_limit").getAsInt();
    }


    /** The free AI chat requests a user who is not VIP has (data: ai_free_requests). */
    public int aiFreeRequests() {
        return config.get("ai_free_requests").getAsInt();
    }

    /** Gives every user their free AI chat requests back (a test's own call, to leave the next test as it found it). */
    public synchronized void clearAiFreeUse() {
        aiFreeUsedByUser.clear();
    }

    /**
     * One chat turn, answered from the prompt by the scene: polish (30), expand (31), abbreviate
     * (32), continue (33), tarot (20), horoscope (21), else a plain reply. Past the daily limit
     * (data: ai_daily_limit) the answer is achieve_limit 1; a session user who is not VIP (no
     * vip_flag granted by pay/verify) has ai_free_requests answered turns, then achieve_free 1.
     */
    private JsonObject aiChat(JsonObject b) {
        String text = str(b, "text").trim();
        int scene = (int) num(b, "scene");
        JsonObject o = new JsonObject();
        String day = String.valueOf(todayIndex());
        int turns = aiTurnsByDay.getOrDefault(day, 0);
        if (turns >= config.get("ai_daily_limit").getAsInt()) {
            o.addProperty("achieve_limit", 1);
            o.addProperty("success", 0);
            return o;
        }
        JsonObject user = sessionOrGuest(0);
        boolean vip = user.has("_power") && user.getAsJsonObject("_power").get("vip_flag").getAsInt() > 0;
        long userId = user.get("id").getAsLong();
        int freeUsed = aiFreeUsedByUser.getOrDefault(userId, 0);
        if (!vip && freeUsed >= aiFreeRequests()) {
            o.addProperty("achieve_free", 1);
            o.addProperty("success", 0);
            return o;
        }
        if (!vip) aiFreeUsedByUser.put(userId, freeUsed + 1);
        aiTurnsByDay.put(day, turns + 1);
        String reply;
        String[] words = text.isEmpty() ? new String[0] : text.split("\\s+");
        switch (scene) {
            case 30:
                reply = text.isEmpty() ? "" : Character.toUpperCase(text.charAt(0)) + text.substring(1).replaceAll("\\s+", " ") + (text.matches(".*[.!?]$") ? "" : ".");
                break;
            case 31:
                reply = text + " In more detail: " + String.join(", ", words) + ".";
                break;
            case 32:
                reply = words.length <= 5 ? text : String.join(" ", java.util.Arrays.copyOf(words, 5)) + "...";
                break;
            case 33:
                reply = text + (words.length > 0 ? " And then " + words[words.length - 1] + " went on." : "");
                break;
            case 20:
            case 21:
                JsonArray signs = config.getAsJsonArray("ai_readings");
                reply = signs.get(Math.abs(text.hashCode()) % signs.size()).getAsString() + " (" + text + ")";
                break;
            default:
                reply = "You asked: " + text;
        }
        o.addProperty("success", 1);
        o.addProperty("resp_text", reply);
        o.addProperty("token", UUID.randomUUID().toString());
        o.addProperty("achieve_free", 0);
        o.addProperty("achieve_limit", 0);
        return o;
    }

    /**
     * AskRequest (text, org, aim as language names, e.g. "Spanish(Español)") translated word by word with the dictionary;
     * words it lacks (or a language it lacks) stay as they are. Empty text fails (success 0).
     */
    private JsonObject aiTranslate(JsonObject b) {
        String text = str(b, "text");
        String to = codeOfName(str(b, "aim"));
        JsonObject o = new JsonObject();
        o.addProperty("success", text.trim().isEmpty() ? 0 : 1);
        o.addProperty("resp_text", translateWords(text, detect(text), to == null ? str(b, "aim") : to));
        return o;
    }

    /** The code of a language named as the app names it: "Spanish", or with its own name, "Spanish(Español)". */
    private String codeOfName(String name) {
        name = name.replaceFirst("\\s*\\(.*\\)$", "");
        for (Map.Entry<String, JsonElement> e : translate.getAsJsonObject("languages").entrySet()) {
            if (e.getValue().getAsString().equalsIgnoreCase(name) || e.getKey().equalsIgnoreCase(name)) return e.getKey();
        }
        return null;
    }

    /** Google's answer form: ["text"], or [["text","detected"]] when the source is auto. */
    private JsonElement googleTranslate(Map<String, String> q) {
        String text = q.getOrDefault("q", "");
        String sl = q.getOrDefault("sl", "auto");
        String tl = q.getOrDefault("tl", "en");
        String from = "auto".equals(sl) ? detect(text) : sl;
        String result = translateWords(text, from, tl);
        JsonArray answer = new JsonArray();
        if ("auto".equals(sl)) {
            JsonArray pair = new JsonArray();
            pair.add(result);
            pair.add(from);
            answer.add(pair);
        } else {
            answer.add(result);
        }
        return answer;
    }

    /** The language whose dictionary words the text uses most; English when none. */
    private String detect(String text) {
        String best = "en";
        int bestHits = 0;
        String[] words = text.toLowerCase(Locale.ROOT).split("[^\\p{L}']+");
        for (Map.Entry<String, JsonElement> e : translate.getAsJsonObject("words").entrySet()) {
            int hits = 0;
            Set<String> known = new HashSet<>();
            for (Map.Entry<String, JsonElement> w : e.getValue().getAsJsonObject().entrySet()) known.add(w.getValue().getAsString());
            for (String w : words) if (known.contains(w)) hits++;
            if (hits > bestHits) {
                bestHits = hits;
                best = e.getKey();
            }
        }
        return best;
    }

    /** Word by word over English: from -> English -> to; unknown words are kept as they are. */
    private String translateWords(String text, String from, String to) {
        JsonObject words = translate.getAsJsonObject("words");
        StringBuilder out = new StringBuilder();
        java.util.regex.Matcher m = java.util.regex.Pattern.compile("\\p{L}[\\p{L}']*|[^\\p{L}]+").matcher(text);
        while (m.find()) {
            String token = m.group();
            if (!Character.isLetter(token.charAt(0))) {
                out.append(token);
                continue;
            }
            String english = token.toLowerCase(Locale.ROOT);
            if (!"en".equals(from) && words.has(from)) {
                for (Map.Entry<String, JsonElement> w : words.getAsJsonObject(from).entrySet()) {
                    if (w.getValue().getAsString().equals(english)) english = w.getKey();
                }
            }
            String word = english;
            if (!"en".equals(to)) {
                word = words.has(to) && words.getAsJsonObject(to).has(english) ? words.getAsJsonObject(to).get(english).getAsString() : token;
            } else if (english.equals(token.toLowerCase(Locale.ROOT))) {
                word = token;
            }
            if (Character.isUpperCase(token.charAt(0)) && !word.isEmpty()) word = Character.toUpperCase(word.charAt(0)) + word.substring(1);
            out.append(word);
        }
        return out.toString();
    }

    // ---------------------------------------------------------------- ad config

    /**
     * RemoteAdConfig as ConfigManager reads it; the network keys are AES/CBC-encrypted and
     * Base64-coded with the key and IV the app decrypts with (data: key, iv, plain).
     */
    private JsonObject adConfig() {
        JsonObject config = ads.getAsJsonObject("config").deepCopy();
        JsonArray labels = new JsonArray();
        JsonObject crypt = ads.getAsJsonObject("label_crypt");
        for (JsonElement e : ads.getAsJsonArray("labels")) {
            JsonObject l = e.getAsJsonObject();
            JsonObject out = new JsonObject();
            out.addProperty("quet", encrypt(l.get("plain").getAsString(), crypt.get("key").getAsString(), crypt.get("iv").getAsString()));
            out.add("snbr", l.get("weight"));
            labels.add(out);
        }
        config.getAsJsonObject("vsn1").add("f90m", labels);
        return config;
    }

    private static String encrypt(String plain, String key, String iv) {
        try {
            Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
            cipher.init(Cipher.ENCRYPT_MODE, new SecretKeySpec(key.getBytes(StandardCharsets.UTF_8), "AES"),
                    new IvParameterSpec(iv.getBytes(StandardCharsets.UTF_8)));
            return Base64.getEncoder().encodeToString(cipher.doFinal(plain.getBytes(StandardCharsets.UTF_8)));
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    /** No bids: the ad bidding answer with no placements, so the app keeps its configured order. */
    private JsonObject bids() {
        JsonObject o = new JsonObject();
        o.addProperty("code", 0);
        o.addProperty("qacr", false);
        o.add("vsn1", JsonNull.INSTANCE);
        return o;
    }

    // ---------------------------------------------------------------- helpers

    /** A copy with every string "local:<path>" turned into an address on this server. */
    @SuppressWarnings("unchecked")
    private <T extends JsonElement> T localize(T e) {
        if (e.isJsonPrimitive() && e.getAsJsonPrimitive().isString() && e.getAsString().startsWith("local:")) {
            return (T) new JsonPrimitive(baseUrl + e.getAsString().substring("local:".length()));
        }
        if (e.isJsonArray()) {
            JsonArray a = new JsonArray();
            for (JsonElement x : e.getAsJsonArray()) a.add(localize(x));
            return (T) a;
        }
        if (e.isJsonObject()) {
            JsonObject o = new JsonObject();
            for (Map.Entry<String, JsonElement> x : e.getAsJsonObject().entrySet()) o.add(x.getKey(), localize(x.getValue()));
            return (T) o;
        }
        return e;
    }

    private static JsonArray toArray(List<JsonObject> list) {
        JsonArray a = new JsonArray();
        for (JsonObject o : list) a.add(o);
        return a;
    }

    private static List<JsonObject> toList(JsonArray a) {
        List<JsonObject> list = new ArrayList<>();
        for (JsonElement e : a) list.add(e.getAsJsonObject());
        return list;
    }

    private static String str(JsonObject o, String key) {
        JsonElement v = o.get(key);
        return v == null || v.isJsonNull() ? "" : v.getAsString();
    }

    private static long num(JsonObject o, String key) {
        JsonElement v = o.get(key);
        return v == null || v.isJsonNull() ? 0 : v.getAsLong();
    }

    private static Map<String, String> query(HttpExchange ex) {
        Map<String, String> q = new HashMap<>();
        String raw = ex.getRequestURI().getRawQuery();
        if (raw == null) return q;
        for (String pair : raw.split("&")) {
            int eq = pair.indexOf('=');
            if (eq <= 0) continue;
            q.put(URLDecoder.decode(pair.substring(0, eq), StandardCharsets.UTF_8), URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
        }
        return q;
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        int n;
        while ((n = in.read(buf)) > 0) out.write(buf, 0, n);
        return out.toByteArray();
    }

    private static void send(HttpExchange ex, int status, String type, byte[] body) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type + ("application/json".equals(type) ? "; charset=utf-8" : ""));
        // The app's ServerTimeInterceptor reads server time from the Date header.
        ex.getResponseHeaders().set("Date", DateTimeFormatter.ofPattern("EEE, dd MMM yyyy HH:mm:ss 'GMT'", Locale.US).format(ZonedDateTime.now(ZoneOffset.UTC)));
        ex.sendResponseHeaders(status, body.length == 0 ? -1 : body.length);
        if (body.length > 0) {
            try (OutputStream os = ex.getResponseBody()) {
                os.write(body);
            }
        }
        ex.close();
    }

    /** A 1x1 grey PNG, served for every /static/ image (covers, icons, weather backgrounds). */
    private static final byte[] PIXEL_PNG = Base64.getDecoder().decode(
            "iVBORw0KGgoAAAANSUhEUgAAAAEAAAABCAIAAACQd1PeAAAADElEQVR42mOor68HAAL+AX6E2KOJAAAAAElFTkSuQmCC");

    /** The bookmarks the app has pushed through sync (a copy), for tests. */
    public synchronized List<JsonObject> syncedBookmarks() {
        return new ArrayList<>(bookmarks.values());
    }

    /** The sync list of a kind: bookmark, history, navigation or search. */
    private java.util.Collection<JsonObject> syncList(String kind) {
        switch (kind) {
            case "bookmark": return bookmarks.values();
            case "history": return history.values();
            case "navigation": return navigation.values();
            case "search": return searchHistory;
            default: throw new IllegalArgumentException(kind);
        }
    }

    /**
     * Adds an entry (JSON in the sync form) to the user's sync list of a kind, as another device of
     * the user would push it (a test's own call).
     */
    public synchronized void addSynced(String kind, String json) {
        JsonObject item = JsonParser.parseString(json).getAsJsonObject();
        if ("navigation".equals(kind)) {
            navigation.put(str(item, "id"), item);
            return;
        }
        item.addProperty("_t", now());
        if ("search".equals(kind)) searchHistory.add(item);
        else if ("history".equals(kind)) history.put(str(item, "uuid"), item);
        else bookmarks.put(str(item, "uuid"), item);
    }

    /** What the sync list of a kind holds (copies), for tests. */
    public synchronized List<JsonObject> synced(String kind) {
        List<JsonObject> list = new ArrayList<>();
        for (JsonObject o : syncList(kind)) list.add(o.deepCopy());
        return list;
    }
}
