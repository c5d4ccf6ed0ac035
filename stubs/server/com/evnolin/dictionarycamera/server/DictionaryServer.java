// Local replacement for the real services (test scope): the server the app's api clients reach in this build.
package com.evnolin.dictionarycamera.server;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.Reader;
import java.io.UnsupportedEncodingException;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/**
 * Local replacement for the real services (the app's own server, the Japanese dictionary site, jisho.org,
 * the english dictionary, the Wikipedias, the two Chinese dictionary sites and the web search), on
 * http://127.0.0.1:18080/ as stubs/res/values/endpoints.xml says. Every answer is looked up in data.json
 * (beside this file) from the request; posted searches and quiz answers are kept while it runs, and the
 * ranking is counted from the posted searches.
 * Tests: {@code DictionaryServer server = new DictionaryServer(); server.start(); ... server.stop();}
 */
public class DictionaryServer {

    public static final int PORT = 18080;
    private static final String DATA = "stubs/server/com/evnolin/dictionarycamera/server/data.json";

    private final JsonObject data;
    private final List<String[]> searches = new ArrayList<>();  // searchType, locale, word
    private final Map<String, int[]> answers = new HashMap<>();  // "vocabulary:id" / "kanji:id" -> correct, incorrect
    private HttpServer server;

    public DictionaryServer() {
        data = readData();
    }

    public static void main(String[] args) throws IOException {
        new DictionaryServer().start();
        System.out.println("Dictionary replacement server on http://127.0.0.1:" + PORT + "/");
    }

    public void start() throws IOException {
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", PORT), 0);
        server.createContext("/", this::handle);
        server.start();
    }

    public void stop() {
        if (server != null) {
            server.stop(0);
            server = null;
        }
    }

    private static JsonObject readData() {
        InputStream in = DictionaryServer.class.getResourceAsStream("data.json");
        try {
            if (in == null) {
                in = Files.newInputStream(Paths.get(DATA));
            }
            try (Reader reader = new InputStreamReader(in, StandardCharsets.UTF_8)) {
                return new JsonParser().parse(reader).getAsJsonObject();
            }
        } catch (IOException e) {
            throw new IllegalStateException("cannot read " + DATA, e);
        }
    }

    private synchronized void handle(HttpExchange exchange) throws IOException {
        try {
            String[] path = exchange.getRequestURI().getRawPath().substring(1).split("/");
            for (int i = 0; i < path.length; i++) {
                path[i] = decode(path[i]);
            }
            Map<String, String> params = parseParams(exchange.getRequestURI().getRawQuery());
            if ("POST".equals(exchange.getRequestMethod())) {
                try (InputStream body = exchange.getRequestBody()) {
                    params.putAll(parseParams(new String(readAll(body), StandardCharsets.UTF_8)));
                }
            }
            switch (path[0]) {
                case "srch":
                    if (path.length >= 4) {
                        siteSearch(exchange, path[1], path[2], path[3]);
                        return;
                    }
                    break;
                case "jn":
                    if (path.length >= 2 && siteEntry(exchange, "jn", path[1])) {
                        return;
                    }
                    break;
                case "word":
                    if (params.containsKey("dic") && siteEntry(exchange, params.get("dic"), params.get("id"))) {
                        return;
                    }
                    break;
                case "mecab":
                    if (path.length >= 2) {
                        mecab(exchange, path[1], params);
                        return;
                    }
                    break;
                case "jisho":
                    sendJson(exchange, jisho(params.get("keyword")));
                    return;
                case "wordnik":
                    if (path.length >= 3) {
                        sendJson(exchange, wordnik(path[2], "entries".equals(path[1])));
                        return;
                    }
                    break;
                case "enwiki":
                case "jawiki":
                case "zhwiki":
                    sendJson(exchange, wiki(path[0].substring(0, 2), params));
                    return;
                case "moedict":
                    sendHtml(exchange, 200, chinese(params.get("word")));
                    return;
                case "cdict":
                    sendHtml(exchange, 200, chineseEnglish(params.get("q")));
                    return;
                case "web":
                    sendHtml(exchange, 200, webSearch(params.get("q")));
                    return;
                default:
                    break;
            }
            sendHtml(exchange, 404, page("Not Found", "<p>Not Found</p>"));
        } catch (RuntimeException e) {
            sendHtml(exchange, 500, page("Error", "<p>" + escape(e.toString()) + "</p>"));
        }
    }

    // ---- the Japanese dictionary site: /srch/{code}/{word}/{mode}/, /jn/{id}/meaning/m0u/, /word/detail?dic=ej&id={id}

    private void siteSearch(HttpExchange exchange, String code, String word, String mode) throws IOException {
        List<JsonObject> hits = new ArrayList<>();
        for (JsonObject entry : objects(data.getAsJsonArray("site"))) {
            String dic = str(entry, "dic");
            boolean inDictionary = code.equals("all") || code.equals(dic) || (code.equals("en") && (dic.equals("ej") || dic.equals("je")));
            if (inDictionary && siteMatches(entry, word, mode)) {
                hits.add(entry);
            }
        }
        if (hits.size() == 1 && !mode.equals("m6u")) {
            exchange.getResponseHeaders().set("Location", "/" + entryPath(hits.get(0)));
            exchange.sendResponseHeaders(302, -1);
            exchange.close();
            return;
        }
        StringBuilder list = new StringBuilder("<div class=\"section\"><ul class=\"content_list idiom lsize\">");
        for (JsonObject entry : hits) {
            list.append("<li><a href=\"/").append(escape(entryPath(entry))).append("\"><p class=\"title\">")
                    .append(escape(str(entry, "title"))).append("</p><p class=\"text\">")
                    .append(escape(stripTags(str(entry, "meaning")))).append("</p></a></li>");
        }
        list.append("</ul>");
        if (hits.isEmpty()) {
            list.append("<p class=\"noresult\">「").append(escape(word)).append("」に一致する言葉は見つかりませんでした。</p>");
        }
        sendHtml(exchange, 200, page("「" + word + "」の検索結果", list.append("</div>").toString()));
    }

    private static boolean siteMatches(JsonObject entry, String word, String mode) {
        String title = str(entry, "title").toLowerCase(Locale.ROOT);
        String reading = str(entry, "reading").toLowerCase(Locale.ROOT);
        String w = word.toLowerCase(Locale.ROOT);
        switch (mode) {
            case "m0u":
                return title.equals(w) || reading.equals(w);
            case "m6u":
                return title.contains(w) || stripTags(str(entry, "meaning")).toLowerCase(Locale.ROOT).contains(w);
            default:
                return title.startsWith(w) || reading.startsWith(w);
        }
    }

    private static String entryPath(JsonObject entry) {
        String dic = str(entry, "dic");
        long id = entry.get("id").getAsLong();
        return dic.equals("jn") ? "jn/" + id + "/meaning/m0u/" : "word/detail?dic=" + dic + "&id=" + id;
    }

    private boolean siteEntry(HttpExchange exchange, String dic, String id) throws IOException {
        for (JsonObject entry : objects(data.getAsJsonArray("site"))) {
            if (str(entry, "dic").equals(dic) && String.valueOf(entry.get("id").getAsLong()).equals(id)) {
                String title = escape(str(entry, "title"));
                String body = dic.equals("jn")
                        ? "<div class=\"basic_title\"><h1>" + title + "<span class=\"yomi\">" + escape(str(entry, "reading"))
                        + "</span></h1></div><div class=\"contents_area meaning_area cx\"><div class=\"contents\"><div class=\"text\">"
                        + str(entry, "meaning") + "</div></div></div>"
                        : "<div class=\"contents-wrap-b\"><div class=\"basic_title\"><h1>" + title
                        + "</h1></div><div class=\"content-box\">" + str(entry, "meaning") + "</div></div>";
                sendHtml(exchange, 200, page(str(entry, "title") + "の意味", body));
                return true;
            }
        }
        return false;
    }

    // ---- the app's own server: /mecab/...

    private void mecab(HttpExchange exchange, String route, Map<String, String> params) throws IOException {
        switch (route) {
            case "search_words":
                searches.add(new String[]{params.get("searchType"), params.get("locale"), params.get("value")});
                sendJson(exchange, new JsonObject());
                return;
            case "vocabulary_answers":
            case "kanji_answers":
                String key = route.replace("_answers", ":") + params.get("value");
                int[] counts = answers.computeIfAbsent(key, k -> new int[2]);
                counts["true".equals(params.get("correct")) ? 0 : 1]++;
                sendJson(exchange, new JsonObject());
                return;
            case "ranking":
                sendJson(exchange, ranking(params.getOrDefault("searchType", "0"), params.get("locale")));
                return;
            case "push_contents":
                JsonArray quotes = new JsonArray();
                for (JsonObject quote : objects(data.getAsJsonArray("quotes"))) {
                    if (str(quote, "feedType").equals(params.get("feedType")) && str(quote, "locale").equals(params.get("locale"))
                            && String.valueOf(quote.get("feedId").getAsInt()).equals(params.get("id"))) {
                        quotes.add(quote);
                    }
                }
                sendJson(exchange, quotes);
                return;
            case "vocabulary_skills":
                sendJson(exchange, quizzes("vocabularySkills", "vocabulary:", params.get("id")));
                return;
            case "kanjis":
                sendJson(exchange, quizzes("kanjis", "kanji:", params.get("id")));
                return;
            default:
                sendHtml(exchange, 404, page("Not Found", "<p>Not Found</p>"));
        }
    }

    private JsonArray ranking(String searchType, String locale) {
        Map<String, Integer> counts = new LinkedHashMap<>();
        for (String[] search : searches) {
            if (search[0] != null && search[0].equals(searchType) && search[1] != null && search[1].equals(locale) && search[2] != null) {
                counts.merge(search[2], 1, Integer::sum);
            }
        }
        JsonArray words = new JsonArray();
        counts.entrySet().stream().sorted((a, b) -> b.getValue() - a.getValue()).forEach(e -> {
            JsonObject word = new JsonObject();
            word.addProperty("value", e.getKey());
            word.addProperty("count", e.getValue());
            words.add(word);
        });
        JsonObject ranking = new JsonObject();
        ranking.addProperty("searchType", Integer.parseInt(searchType));
        ranking.addProperty("locale", locale);
        ranking.addProperty("value", words.toString());
        JsonArray list = new JsonArray();
        list.add(ranking);
        return list;
    }

    /** Three quizzes from the id on, with the answers posted so far counted in. */
    private JsonArray quizzes(String name, String answerKey, String from) {
        int first = Integer.parseInt(from);
        JsonArray list = new JsonArray();
        for (JsonObject quiz : objects(data.getAsJsonArray(name))) {
            int id = quiz.get("id").getAsInt();
            if (id >= first && id < first + 3) {
                JsonObject copy = quiz.deepCopy();
                int[] counts = answers.getOrDefault(answerKey + id, new int[2]);
                copy.addProperty("correct", counts[0]);
                copy.addProperty("incorrect", counts[1]);
                list.add(copy);
            }
        }
        return list;
    }

    // ---- jisho.org: /jisho/api/v1/search/words?keyword=

    private JsonObject jisho(String keyword) {
        String k = keyword == null ? "" : keyword.toLowerCase(Locale.ROOT);
        JsonArray found = new JsonArray();
        for (JsonObject word : objects(data.getAsJsonArray("jisho"))) {
            boolean match = !k.isEmpty() && (str(word, "word").startsWith(k) || str(word, "reading").startsWith(k));
            for (JsonElement english : word.getAsJsonArray("english")) {
                match |= !k.isEmpty() && english.getAsString().toLowerCase(Locale.ROOT).contains(k);
            }
            if (match) {
                JsonObject japanese = new JsonObject();
                japanese.addProperty("word", str(word, "word"));
                japanese.addProperty("reading", str(word, "reading"));
                JsonObject sense = new JsonObject();
                sense.add("english_definitions", word.get("english"));
                sense.add("parts_of_speech", word.get("pos"));
                JsonObject item = new JsonObject();
                item.addProperty("slug", str(word, "word"));
                item.add("japanese", single(japanese));
                item.add("senses", single(sense));
                found.add(item);
            }
        }
        // The real Jisho search API answers a "meta" object with the status beside "data", and its
        // items carry more fields, such as is_common, jlpt and tags. This stub answers only
        // "data", and each item has only slug, japanese and senses.
        JsonObject answer = new JsonObject();
        answer.add("data", found);
        return answer;
    }

    // ---- the english dictionary: /wordnik/search/{word}, /wordnik/entries/{word}

    private JsonObject wordnik(String word, boolean entry) {
        String w = word.toLowerCase(Locale.ROOT);
        JsonArray results = new JsonArray();
        for (JsonObject item : objects(data.getAsJsonArray("wordnik"))) {
            String name = str(item, "word");
            if (entry ? name.equals(w) : !w.isEmpty() && name.startsWith(w)) {
                JsonObject result = new JsonObject();
                result.addProperty("word", name);
                if (entry) {
                    JsonObject senses = new JsonObject();
                    senses.add("definitions", item.get("definitions"));
                    senses.add("examples", item.get("examples"));
                    JsonObject lexicalEntry = new JsonObject();
                    lexicalEntry.addProperty("lexicalCategory", str(item, "category"));
                    lexicalEntry.add("entries", single(senses));
                    result.add("lexicalEntries", single(lexicalEntry));
                }
                results.add(result);
            }
        }
        JsonObject answer = new JsonObject();
        answer.add("results", results);
        return answer;
    }

    // ---- the Wikipedias: /{en,ja,zh}wiki/w/api.php?action=query&pageids= | &list=prefixsearch&pssearch=

    private JsonObject wiki(String language, Map<String, String> params) {
        List<JsonObject> pages = objects(data.getAsJsonObject("wiki").getAsJsonArray(language));
        JsonObject query = new JsonObject();
        // MediaWiki caps prefix search results at pslimit, which is 10 by default. This stub
        // ignores pslimit and lists every page whose title starts with pssearch.
        if ("prefixsearch".equals(params.get("list"))) {
            String prefix = params.getOrDefault("pssearch", "").toLowerCase(Locale.ROOT);
            JsonArray found = new JsonArray();
            for (JsonObject page : pages) {
                if (!prefix.isEmpty() && str(page, "title").toLowerCase(Locale.ROOT).startsWith(prefix)) {
                    JsonObject search = new JsonObject();
                    search.addProperty("ns", 0);
                    search.addProperty("title", str(page, "title"));
                    search.addProperty("pageid", page.get("pageid").getAsLong());
                    found.add(search);
                }
            }
            query.add("prefixsearch", found);
        } else {
            // MediaWiki accepts several ids in pageids, separated by "|", and honours action and
            // prop. This stub treats the whole pageids value as one id, ignores the other
            // parameters, and answers every request without list=prefixsearch as a page lookup.
            String id = params.getOrDefault("pageids", "");
            JsonObject result = new JsonObject();
            result.addProperty("missing", "");
            for (JsonObject page : pages) {
                if (String.valueOf(page.get("pageid").getAsLong()).equals(id)) {
                    JsonObject revision = new JsonObject();
                    revision.addProperty("*", str(page, "html"));
                    result = new JsonObject();
                    result.addProperty("pageid", page.get("pageid").getAsLong());
                    result.addProperty("ns", 0);
                    result.addProperty("title", str(page, "title"));
                    result.add("revisions", single(revision));
                }
            }
            JsonObject byId = new JsonObject();
            byId.add(id, result);
            query.add("pages", byId);
        }
        JsonObject answer = new JsonObject();
        answer.add("query", query);
        return answer;
    }

    // ---- the Chinese sites: /moedict/search.jsp?word= (resultbox), /cdict/search?q= (mainbox)

    private String chinese(String word) {
        for (JsonObject entry : objects(data.getAsJsonArray("chinese"))) {
            if (str(entry, "word").equals(word)) {
                return page(word, "<div class=\"resultbox\"><h3 class=\"word\">" + escape(word) + "</h3><p class=\"zhuyin\">"
                        + escape(str(entry, "zhuyin")) + "</p>" + listItems(entry) + "</div>");
            }
        }
        return page(String.valueOf(word), "<div class=\"resultbox\"><p>查不到此單字</p></div>");
    }

    private String chineseEnglish(String word) {
        String w = word == null ? "" : word.toLowerCase(Locale.ROOT);
        for (JsonObject entry : objects(data.getAsJsonArray("chineseEnglish"))) {
            if (!w.isEmpty() && (str(entry, "word").equals(w) || text(entry).contains(w))) {
                return page(str(entry, "word"), "<div class=\"mainbox\"><h2 class=\"word\">" + escape(str(entry, "word")) + "</h2>"
                        + listItems(entry) + "</div>");
            }
        }
        return page(w, "<div class=\"mainbox\"><p>找不到相關中英文資料</p></div>");
    }

    // ---- the web search: /web/search?q=

    private String webSearch(String q) {
        String w = q == null ? "" : q.toLowerCase(Locale.ROOT);
        StringBuilder results = new StringBuilder();
        for (String name : new String[]{"site", "wordnik", "chinese", "chineseEnglish"}) {
            for (JsonObject entry : objects(data.getAsJsonArray(name))) {
                String title = entry.has("title") ? str(entry, "title") : str(entry, "word");
                if (!w.isEmpty() && text(entry).toLowerCase(Locale.ROOT).contains(w)) {
                    results.append("<li>").append(escape(title)).append("</li>");
                }
            }
        }
        return page(q + " - Search", results.length() == 0
                ? "<p class=\"noresult\">" + escape(q) + " - No results.</p>" : "<ul class=\"results\">" + results + "</ul>");
    }

    // ---- helpers

    private static String listItems(JsonObject entry) {
        StringBuilder sb = new StringBuilder("<ol>");
        for (JsonElement meaning : entry.getAsJsonArray("meanings")) {
            sb.append("<li>").append(escape(meaning.getAsString())).append("</li>");
        }
        return sb.append("</ol>").toString();
    }

    private static String page(String title, String body) {
        return "<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>" + escape(title) + "</title></head><body>"
                + body + "</body></html>";
    }

    private static JsonArray single(JsonElement element) {
        JsonArray array = new JsonArray();
        array.add(element);
        return array;
    }

    private static List<JsonObject> objects(JsonArray array) {
        List<JsonObject> list = new ArrayList<>();
        for (JsonElement element : array) {
            list.add(element.getAsJsonObject());
        }
        return list;
    }

    private static String str(JsonObject object, String name) {
        return object.has(name) && !object.get(name).isJsonNull() ? object.get(name).getAsString() : "";
    }

    /** The words and meanings of a data entry, without markup. */
    private static String text(JsonObject entry) {
        StringBuilder sb = new StringBuilder();
        for (Map.Entry<String, JsonElement> field : entry.entrySet()) {
            if (field.getValue().isJsonArray()) {
                for (JsonElement item : field.getValue().getAsJsonArray()) {
                    sb.append(item.getAsString()).append('\n');
                }
            } else if (field.getValue().isJsonPrimitive() && !field.getKey().equals("dic")) {
                sb.append(stripTags(field.getValue().getAsString())).append('\n');
            }
        }
        return sb.toString();
    }

    private static String stripTags(String html) {
        return html.replaceAll("<[^>]*>", "");
    }

    private static String escape(String text) {
        return text.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\"", "&quot;");
    }

    private static String decode(String text) {
        try {
            return URLDecoder.decode(text.replace("+", "%2B"), "UTF-8");
        } catch (UnsupportedEncodingException e) {
            return text;
        }
    }

    private static Map<String, String> parseParams(String query) throws UnsupportedEncodingException {
        Map<String, String> params = new HashMap<>();
        if (query != null && !query.isEmpty()) {
            for (String pair : query.split("&")) {
                int eq = pair.indexOf('=');
                String name = URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), "UTF-8");
                params.put(name, eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
            }
        }
        return params;
    }

    private static byte[] readAll(InputStream in) throws IOException {
        java.io.ByteArrayOutputStream out = new java.io.ByteArrayOutputStream();
        byte[] buffer = new byte[4096];
        for (int n; (n = in.read(buffer)) > 0; ) {
            out.write(buffer, 0, n);
        }
        return out.toByteArray();
    }

    private static void sendJson(HttpExchange exchange, JsonElement json) throws IOException {
        send(exchange, 200, "application/json; charset=utf-8", new Gson().toJson(json));
    }

    private static void sendHtml(HttpExchange exchange, int status, String html) throws IOException {
        send(exchange, status, "text/html; charset=utf-8", html);
    }

    private static void send(HttpExchange exchange, int status, String contentType, String body) throws IOException {
        byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", contentType);
        exchange.sendResponseHeaders(status, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }
}
