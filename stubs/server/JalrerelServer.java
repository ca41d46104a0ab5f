package server;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import org.jsoup.Jsoup;
import org.jsoup.nodes.Document;
import org.jsoup.nodes.Element;
import org.jsoup.nodes.Entities;

import java.awt.Color;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.Reader;
import java.io.UncheckedIOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.text.Collator;
import java.time.LocalDate;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Objects;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.function.Predicate;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.stream.Collectors;

import javax.imageio.ImageIO;

import static java.nio.charset.StandardCharsets.UTF_8;

/**
 * Stand-in for the app's server (the *.php endpoints of app.jalrerel.JalrerelApi), which can't be had here.
 * A plain JDK HTTP server on the loopback address. Every answer is computed from the request's form fields
 * and the data file beside this class, /server/jalrerel-data.json: newspapers, columnists with their
 * favourite and read counts, and their articles, each dated by a day offset from the day it runs
 * (shown as dd.MM.yyyy). Favourite, read and trend counts change in memory only.
 * It also serves the article pages (GET /articles/&lt;id&gt;.html, the text inside div#article), whose
 * absolute addresses are built from the request's Host header, and the columnist pictures (GET /img/...png,
 * a plain coloured square). fanatik's picture addresses come without the scheme ("//host/img/..."),
 * since the app puts "http:" before them.
 */
public class JalrerelServer {

    static class Paper { String key, name; }
    static class Article { int days; String headline, text; transient int id; transient Columnist by; }
    static class Columnist { String name, paper, image; int favorites, reads; List<Article> articles; transient Paper newspaper; }
    static class Data { List<Paper> newspapers; Map<String, Integer> trends; List<Columnist> columnists; }

    private static final Locale TR = Locale.forLanguageTag("tr-TR");
    private static final DateTimeFormatter DATE = DateTimeFormatter.ofPattern("dd.MM.yyyy");
    private static final Pattern PAGE = Pattern.compile("articles/(\\d+)\\.html");
    private final Comparator<Columnist> byName = Comparator.comparing(c -> c.name, Collator.getInstance(TR));
    private final Gson gson = new GsonBuilder().disableHtmlEscaping().create();
    private final List<Article> articles = new ArrayList<>();
    private final Data data;
    private final HttpServer http;
    private final ExecutorService pool = Executors.newCachedThreadPool();

    private JalrerelServer(int port) throws IOException {
        try (Reader in = new InputStreamReader(JalrerelServer.class.getResourceAsStream("/server/jalrerel-data.json"), UTF_8)) {
            data = gson.fromJson(in, Data.class);
        }
        for (Columnist c : data.columnists) {
            c.newspaper = data.newspapers.stream().filter(p -> p.key.equals(c.paper)).findFirst().get();
            for (Article a : c.articles) {
                a.id = articles.size();
                a.by = c;
                articles.add(a);
            }
            c.articles.sort(Comparator.comparingInt(a -> a.days)); // newest first
        }
        http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        http.createContext("/", this::handle);
        http.setExecutor(pool); // more than one thread: get_text.php fetches this server's own pages
        http.start();
    }

    public static JalrerelServer start(int port) {
        try {
            return new JalrerelServer(port);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    public int port() {
        return http.getAddress().getPort();
    }

    public void stop() {
        http.stop(0);
        pool.shutdownNow();
    }

    public static void main(String[] args) {
        System.out.println("Jalrerel stand-in server at http://localhost:" + start(8787).port() + "/");
    }

    private void handle(HttpExchange ex) throws IOException {
        String path = ex.getRequestURI().getPath().substring(1), host = ex.getRequestHeaders().getFirst("Host");
        String base = "http://" + (host == null ? "localhost:" + port() : host) + "/", type = "application/json; charset=utf-8";
        Map<String, String> form = form(ex);
        Matcher page = PAGE.matcher(path);
        Object answer = null;
        byte[] body = null;
        int code = 200;
        try {
            if (page.matches() && Integer.parseInt(page.group(1)) < articles.size()) {
                body = page(articles.get(Integer.parseInt(page.group(1)))).getBytes(UTF_8);
                type = "text/html; charset=utf-8";
            } else if (data.columnists.stream().anyMatch(c -> !c.image.isEmpty() && c.image.equals(path))) {
                body = picture(path);
                type = "image/png";
            } else if (path.equals("get_text.php")) {
                answer = text(form.get("url"));
            } else if (path.equals("getHtmlForKitKatBelow.php")) {
                answer = Jsoup.connect(form.get("url")).execute().body(); // Gson writes it as a JSON string literal
            } else if ((answer = answer(path, form, base)) == null) {
                code = 404;
                answer = Map.of("error", "not found: " + path);
            }
        } catch (Exception e) {
            code = 500;
            answer = Map.of("error", String.valueOf(e));
        }
        if (body == null) body = gson.toJson(answer).getBytes(UTF_8);
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(code, body.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(body);
        }
    }

    private static Map<String, String> form(HttpExchange ex) throws IOException {
        String query = ex.getRequestURI().getRawQuery(), posted = new String(ex.getRequestBody().readAllBytes(), UTF_8);
        Map<String, String> form = new HashMap<>();
        for (String pair : ((query == null ? "" : query) + "&" + posted).split("&")) {
            int i = pair.indexOf('=');
            if (i > 0) form.put(URLDecoder.decode(pair.substring(0, i), UTF_8), URLDecoder.decode(pair.substring(i + 1), UTF_8));
        }
        return form;
    }

    private synchronized Object answer(String path, Map<String, String> f, String base) {
        boolean today = "today".equals(f.get("todayOrAll"));
        Columnist named = columnist(f.getOrDefault("jalrerelName", f.get("name")));
        switch (path) {
            case "get_newspaper.php":
                return list("newspaperList", data.newspapers.stream().map(p -> Map.of("newspaper", p.name)).collect(Collectors.toList()));
            case "retrieve_ten_jalrerel.php": {
                List<Map<String, Object>> rows = latest(c -> true, today, f.get("sortForWhat"), base);
                int from = Math.min(rows.size(), 10 * Integer.parseInt(f.getOrDefault("period", "0")));
                return list("tencolumnist", rows.subList(from, Math.min(rows.size(), from + 10)));
            }
            case "get_all_jalrerel_occurding_newspaper.php": {
                String paper = fold(f.getOrDefault("newspaperName", ""));
                return list("newspaperJalrerel", latest(c -> fold(c.newspaper.name).equals(paper) || fold(c.newspaper.key).equals(paper), today, "name", base));
            }
            case "search_jalrerel.php":
                return list("jalrerelResult", search(f.getOrDefault("nameOfJalrerelForSearch", "").trim(), f.getOrDefault("whatToSearch", ""), base));
            case "get_trend_search.php":
                return list("arrayTrend", data.trends.entrySet().stream().sorted(Map.Entry.<String, Integer>comparingByValue().reversed()).limit(10)
                        .map(e -> Map.of("clickedSearch", e.getKey(), "count", String.valueOf(e.getValue()))).collect(Collectors.toList()));
            case "add_searched_word_for_trend.php": {
                String word = f.getOrDefault("clickedSearch", "").trim();
                if (!word.isEmpty()) data.trends.merge(word, 1, Integer::sum);
                return Map.of("sucesss", word.isEmpty() ? 0 : 1);
            }
            case "get_favorite_jalrerel.php": {
                // Like a query with "name IN (...)": each named columnist once.
                List<String> names = new ArrayList<>();
                JsonParser.parseString(f.getOrDefault("JSON", "{}")).getAsJsonObject().getAsJsonArray("name").forEach(name -> names.add(name.getAsString()));
                return list("favoriteJalrerel", data.columnists.stream().filter(c -> names.contains(c.name))
                        .map(c -> row(c.articles.get(0), base)).collect(Collectors.toList()));
            }
            case "change_jalrerel_favorite_state.php":
                if (named != null) named.favorites = Math.max(0, named.favorites + ("true".equals(f.get("state")) ? 1 : -1));
                return Map.of("sucesss", named == null ? 0 : 1);
            case "change_jalrerel_read_state.php":
                if (named != null) named.reads++;
                return Map.of("sucesss", named == null ? 0 : 1);
            case "get_historical_article.php":
                return list("historical", named == null ? List.of() : named.articles.stream().map(a -> Map.of("name", named.name, "date", date(a),
                        "url", url(a, base), "title", a.headline, "newspaper", named.newspaper.name, "article", Jsoup.parse(a.text).text())).collect(Collectors.toList()));
            default:
                return null;
        }
    }

    /** Names match folded; newspapers are stored folded, so the app sends a folded newspaper search; headlines and text case-insensitively. */
    private List<Map<String, Object>> search(String q, String what, String base) {
        String word = q.toLowerCase(TR);
        List<Map<String, Object>> rows = new ArrayList<>();
        if (q.isEmpty()) return rows;
        if (what.equals("for_name")) rows = latest(c -> fold(c.name).contains(fold(q)), false, "name", base);
        if (what.equals("for_newspaper")) rows = latest(c -> fold(c.newspaper.name).contains(q.toLowerCase(Locale.ROOT)), false, "name", base);
        for (Article a : articles.stream().sorted(Comparator.comparingInt(a -> a.days)).collect(Collectors.toList())) {
            String text = Jsoup.parse(a.text).text().toLowerCase(TR);
            int count = 0;
            for (int i = text.indexOf(word); i >= 0; i = text.indexOf(word, i + word.length())) count++;
            if (what.equals("for_headline") && a.headline.toLowerCase(TR).contains(word) || what.equals("for_article") && count > 0) rows.add(row(a, base));
            if (what.equals("for_article") && count > 0) rows.get(rows.size() - 1).put("textCount", String.valueOf(count));
        }
        if (what.equals("for_article")) rows.sort(Comparator.comparing(r -> -Integer.parseInt((String) r.get("textCount"))));
        rows.forEach(r -> r.put("xx", q));
        return rows;
    }

    /** Each chosen columnist's newest article (only those dated today if asked), sorted by name, favourites or reads. */
    private List<Map<String, Object>> latest(Predicate<Columnist> which, boolean today, String sort, String base) {
        Comparator<Columnist> order = "name".equals(sort) ? byName
                : "favorite".equals(sort) ? Comparator.comparingInt(c -> -c.favorites) : Comparator.comparingInt(c -> -c.reads);
        return data.columnists.stream().filter(which).sorted(order.thenComparing(byName)).map(c -> c.articles.get(0))
                .filter(a -> !today || a.days == 0).map(a -> row(a, base)).collect(Collectors.toList());
    }

    private Map<String, Object> row(Article a, String base) {
        Columnist c = a.by;
        Map<String, Object> row = new LinkedHashMap<>();
        row.put("jalrerelName", c.name);
        row.put("headline", a.headline);
        row.put("writingUrl", url(a, base));
        row.put("favoriteNumber", String.valueOf(c.favorites));
        row.put("readedNumber", String.valueOf(c.reads));
        row.put("newspaper", c.newspaper.key);
        row.put("trNewspaper", c.newspaper.name);
        row.put("articleDate", date(a));
        row.put("jalrerelImgUrl", c.image.isEmpty() ? "" : (c.paper.equals("fanatik") ? base.substring("http:".length()) : base) + c.image);
        return row;
    }

    private Map<String, Object> text(String url) throws IOException {
        Document doc = Jsoup.connect(url).get();
        Element article = Objects.requireNonNullElse(doc.selectFirst("#article"), doc.body());
        Map<String, Object> content = new LinkedHashMap<>();
        content.put("content", article.outerHtml());
        content.put("title", doc.title());
        content.put("url", url);
        content.put("wordCount", article.text().isEmpty() ? 0 : article.text().split("\\s+").length);
        return content;
    }

    private static String page(Article a) {
        String headline = Entities.escape(a.headline);
        return "<!DOCTYPE html><html lang=\"tr\"><head><meta charset=\"utf-8\"><meta name=\"viewport\" content=\"width=device-width\"><title>"
                + headline + "</title></head><body><h1>" + headline + "</h1><p class=\"byline\">"
                + Entities.escape(a.by.name + " - " + a.by.newspaper.name + " - " + date(a)) + "</p><div id=\"article\">" + a.text + "</div></body></html>";
    }

    private static byte[] picture(String path) throws IOException {
        BufferedImage image = new BufferedImage(96, 96, BufferedImage.TYPE_INT_RGB);
        int[] pixels = new int[96 * 96];
        Arrays.fill(pixels, Color.HSBtoRGB((path.hashCode() & 0xffff) / 65535f, 0.35f, 0.85f));
        image.setRGB(0, 0, 96, 96, pixels, 0, 96);
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ImageIO.write(image, "png", out);
        return out.toByteArray();
    }

    private Columnist columnist(String name) {
        return data.columnists.stream().filter(c -> c.name.equals(name)).findFirst().orElse(null);
    }

    private static Map<String, Object> list(String key, List<?> rows) {
        Map<String, Object> list = new LinkedHashMap<>();
        list.put("sucesss", 1);
        list.put(key, rows);
        return list;
    }

    private static String url(Article a, String base) {
        return base + "articles/" + a.id + ".html";
    }

    private static String date(Article a) {
        return LocalDate.now().minusDays(a.days).format(DATE);
    }

    private static String fold(String s) {
        return s.toLowerCase(TR).replace("\u0307", "").replace('ş', 's').replace('ç', 'c').replace('ğ', 'g')
                .replace('ı', 'i').replace('ü', 'u').replace('ö', 'o');
    }
}
