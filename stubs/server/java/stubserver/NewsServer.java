// A working replacement of the app's news API (/api/mobileapi/, see api.md) for tests and the start command;
// no server of the real service can be had. Serves 127.0.0.1 only, from seed.json beside it, with its state in memory.
package stubserver;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.Reader;
import java.io.UncheckedIOException;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.function.Predicate;

/**
 * Serves a JSON news API over HTTP on the loopback address, from state that start reads once from
 * the seed file and then keeps and changes in memory for the server's life. Each request goes
 * through handle, which splits off the endpoint name and an optional path argument, merges query
 * and form parameters, and hands them to answer, whose per-endpoint methods build the reply from
 * the category, news, user and comment lists. Likes, subscriptions, registrations, comments and
 * visit counts change the stored objects in place, so later GETs see them. A test can call fail
 * and cacheable at any time to change how the following replies are made.
 */
public class NewsServer {

    /**
     * The context is registered under this prefix, and handle cuts exactly this many characters
     * off the raw path, so the first remaining segment is the endpoint name.
     */
    private static final String BASE = "/api/mobileapi/";
    /**
     * These names are answered only for POST and every other name only for GET; a request with the
     * other method gets null from handle and so a 404.
     */
    private static final List<String> POSTS = Arrays.asList("news_add_to_liked", "user_comments",
            "add_to_subscribes", "add_comment", "user_register", "news_visited", "contact");
    /**
     * Category slugs that toggleSubscribe refuses and subscribes leaves out.
     */
    private static final List<String> SPECIAL = Arrays.asList("popular", "topstories", "video");
    /**
     * Values of news_type that put an article in the video tab.
     */
    private static final List<String> VIDEO_TYPES = Arrays.asList("video", "youtube", "embed");
    /**
     * The article fields that cards copies into each list item.
     */
    private static final String[] CARD_KEYS = {"news_id", "news_title", "news_type", "news_image",
            "news_date", "news_visited", "news_cat_id"};

    private final HttpServer http;
    private final JsonObject seed;
    /**
     * These hold the very JsonObjects of the parsed seed, so every in-place change (likes, visits,
     * push ids) lives in them until the server stops; nothing is written back to the file.
     */
    private final List<JsonObject> cats, news, users, comments;
    /**
     * Messages accepted by contact are appended here.
     */
    private final List<JsonObject> contacts = new ArrayList<>();
    // Endpoints that answer 500, as a failing server does.
    private final Set<String> failing = ConcurrentHashMap.newKeySet();
    // Whether the app's HTTP cache may keep the replies (see cacheable).
    private volatile boolean cacheable;

    private NewsServer(HttpServer http, JsonObject seed) {
        this.http = http;
        this.seed = seed;
        // A seed without any one of these four arrays makes construction fail, because
        // getAsJsonArray then gives null.
        cats = list(seed, "categories");
        news = list(seed, "news");
        users = list(seed, "users");
        comments = list(seed, "comments");
        // Lists show the newest news first.
        news.sort(Comparator.comparingLong((JsonObject n) -> num(n, "news_date")).reversed());
    }

    /** Port 0 takes a free port. The seed is read from the system property stub.seed, else stubs/server/seed.json. */
    public static NewsServer start(int port) {
        // The reader is closed once the seed is parsed; the server keeps running on the parsed
        // tree. A missing file or a port that cannot be bound ends up as an UncheckedIOException.
        try (Reader r = Files.newBufferedReader(Paths.get(System.getProperty("stub.seed", "stubs/server/seed.json")))) {
            // A backlog of 0 lets the system choose its default queue length.
            HttpServer http = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
            NewsServer server = new NewsServer(http, new JsonParser().parse(r).getAsJsonObject());
            // No executor: requests are handled one at a time on the server's own thread, so the state needs no locks.
            http.createContext(BASE, server::handle);
            http.start();
            return server;
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    public int port() {
        // With port 0 this gives the port actually bound.
        return http.getAddress().getPort();
    }

    /** The value for the system property api.url (Config.API_URL), which already holds "api/mobileapi/". */
    public String apiUrl() {
        return "http://127.0.0.1:" + port() + BASE;
    }

    /** From now on only the given endpoints answer 500; none given, every endpoint works again. */
    public void fail(String... endpoints) {
        // Clearing first makes each call replace the set. Names are compared with the first path
        // segment, so fail("news") makes /api/mobileapi/news/3 answer 500, whatever the method.
        failing.clear();
        failing.addAll(Arrays.asList(endpoints));
    }

    /**
     * From now on the app's HTTP cache may keep the replies, which say they are an hour old
     * (Age: 3600), as a reply fetched an hour ago would be; false keeps them out of it again.
     */
    public void cacheable(boolean on) {
        cacheable = on;
    }

    public void stop() {
        // A delay of 0 stops at once without waiting for exchanges in progress.
        http.stop(0);
    }

    public static void main(String[] args) {
        NewsServer server = start(Integer.parseInt(args[0]));
        System.out.println("News API stub serving at " + server.apiUrl());
    }

    private void handle(HttpExchange ex) throws IOException {
        // For example, the raw path /api/mobileapi/news/5 splits into ["news", "5"]; the bare
        // prefix leaves [""], which no endpoint matches, so it gets a 404.
        String[] path = ex.getRequestURI().getRawPath().substring(BASE.length()).split("/");
        Map<String, String> p = params(ex.getRequestURI().getRawQuery());
        // Form parameters are put after query ones, so a key in both keeps the body's value.
        p.putAll(params(new String(ex.getRequestBody().readAllBytes(), StandardCharsets.UTF_8)));
        JsonElement out;
        int code = 200;
        try {
            // Checked before the method, so a failing endpoint answers 500 even to the wrong
            // method.
            if (failing.contains(path[0])) throw new IllegalStateException("made to fail");
            boolean post = POSTS.contains(path[0]);
            // Segments after the second are ignored, and a missing second segment becomes "".
            out = post == ex.getRequestMethod().equals("POST") ? answer(path[0], path.length > 1 ? decode(path[1]) : "", p) : null;
        } catch (RuntimeException e) {
            e.printStackTrace();
            out = resp(0, "Server error: " + e);
            code = 500;
        }
        // Null means an unknown endpoint name or the wrong method for a known one.
        if (out == null) {
            out = resp(0, "No such endpoint: " + ex.getRequestMethod() + " " + ex.getRequestURI());
            code = 404;
        }
        byte[] body = new Gson().toJson(out).getBytes(StandardCharsets.UTF_8);
        ex.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        // Keeps the app's HTTP cache from storing replies, so a GET after a change sees the change.
        if (cacheable) ex.getResponseHeaders().set("Age", "3600");
        else ex.getResponseHeaders().set("Vary", "*");
        // Gson always writes at least "{}", so the fixed length is never 0, which HttpExchange
        // would take as a chunked reply.
        ex.sendResponseHeaders(code, body.length);
        ex.getResponseBody().write(body);
        ex.close();
    }

    private JsonElement answer(String name, String arg, Map<String, String> p) {
        // Looked up for every endpoint; a missing parameter finds nothing, because
        // String.equals(null) is false, so user or item is then null.
        JsonObject user = find(users, "user_token", p.get("user_token"));
        JsonObject item = find(news, "news_id", p.get("news_id"));
        switch (name) {
            case "categories":
                return categories();
            case "subcats":
                // Without a category_id parameter no category matches, and the array is empty.
                return array(cats, c -> str(c, "category_parent").equals(p.get("category_id")));
            case "news":
                return page(cards(news, n -> str(n, "news_cat_id").equals(arg)), p);
            case "news_single":
                // Unlike the other article endpoints, this one takes the id from the path, not
                // from the news_id parameter.
                return single(find(news, "news_id", arg));
            case "tab_news":
                // The tab name comes from the path: "top", "video" or "mostviewed"; any other name
                // gives an empty list.
                return page(cards(tab(arg), n -> true), p);
            case "banners":
                return banners();
            case "liked_news":
                return page(cards(liked(user), n -> true), p);
            case "check_liked_news":
                return checkLiked(user, item);
            case "news_add_to_liked":
                return toggleLike(user, item);
            case "comments":
                return page(comments(c -> str(c, "comment_news_id").equals(arg)), p);
            case "user_comments":
                // Without a known user no comment matches, so the reply is an empty array.
                return page(comments(c -> user != null && str(c, "user_token").equals(str(user, "user_token"))), p);
            case "add_to_subscribes":
                return toggleSubscribe(user, find(cats, "category_id", p.get("category_id")), p.get("push_id"));
            case "add_comment":
                return addComment(user, item, p.getOrDefault("comment", "").trim());
            case "user_register":
                return register(p);
            case "subscribes":
                return user == null ? new JsonArray() : subscribes(user);
            case "search":
                return search(p.getOrDefault("text", "").trim().toLowerCase());
            case "news_visited":
                return visited(item);
            case "contact":
                return contact(p);
            default:
                return null;
        }
    }

    // Element 0 also carries the stamp and the settings; subcategories (with a category_parent) are left out.
    private JsonArray categories() {
        // array() deep-copies, so adding the stamp and settings below leaves the stored first
        // category unchanged. With no top-level category, get(0) throws and the request answers
        // 500.
        JsonArray out = array(cats, c -> !c.has("category_parent"));
        JsonObject first = out.get(0).getAsJsonObject();
        first.add("cats_last_update", seed.get("cats_last_update"));
        first.add("settings", seed.get("settings"));
        return out;
    }

    /**
     * Articles are taken in stored order, newest first; List.sort is stable, so most-viewed
     * articles with equal counts stay newest first.
     */
    private List<JsonObject> tab(String type) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject n : news) {
            if (type.equals("mostviewed") || (type.equals("top") && str(n, "news_show_in_top").equals("1"))
                    || (type.equals("video") && VIDEO_TYPES.contains(str(n, "news_type")))) {
                out.add(n);
            }
        }
        if (type.equals("mostviewed")) out.sort(Comparator.comparingLong((JsonObject n) -> num(n, "news_visited")).reversed());
        return out;
    }

    private JsonObject single(JsonObject n) {
        // An unknown id answers an empty object with status 200.
        if (n == null) return new JsonObject();
        // The copy keeps category_name, comments_cnt and related out of the stored article.
        JsonObject out = n.deepCopy();
        out.addProperty("category_name", catName(n));
        out.addProperty("comments_cnt", String.valueOf(comments(c -> str(c, "comment_news_id").equals(str(n, "news_id"))).size()));
        // The identity check leaves the article itself out; related holds at most the first four
        // cards of its category, newest first.
        List<JsonObject> related = cards(news, o -> o != n && str(o, "news_cat_id").equals(str(n, "news_cat_id")));
        out.add("related", toArray(related.subList(0, Math.min(4, related.size()))));
        return out;
    }

    private JsonArray banners() {
        JsonArray out = new JsonArray();
        // cards builds fresh objects, so the banner fields are added only to the reply.
        for (JsonObject n : cards(tab("top"), n -> true)) {
            n.addProperty("banner_id", str(n, "news_id"));
            n.addProperty("banner_title", str(n, "news_title"));
            n.addProperty("banner_image", str(n, "news_image"));
            n.addProperty("banner_type", "news");
            n.addProperty("banner_post_value", str(n, "news_id"));
            out.add(n);
        }
        return out;
    }

    // Liked news, the last liked first.
    private List<JsonObject> liked(JsonObject user) {
        List<JsonObject> out = new ArrayList<>();
        if (user != null) {
            // Inserting at the front turns the stored order around, so the last id liked comes
            // first.
            for (JsonElement id : user.getAsJsonArray("liked")) out.add(0, find(news, "news_id", id.getAsString()));
        }
        return out;
    }

    private JsonObject checkLiked(JsonObject user, JsonObject n) {
        JsonObject out = new JsonObject();
        // total_likes counts every user who likes the article; status is 0 without a known user or
        // article, 2 if this user likes it and 1 if not. For example, an article liked by two
        // users, one of them the requester, gives status 2 and total_likes 2.
        int likes = 0;
        for (JsonObject u : users) {
            if (n != null && u.getAsJsonArray("liked").contains(n.get("news_id"))) likes++;
        }
        out.addProperty("status", user == null || n == null ? 0 : user.getAsJsonArray("liked").contains(n.get("news_id")) ? 2 : 1);
        out.addProperty("total_likes", likes);
        return out;
    }

    // 1 = now liked, 0 = now unliked; -1 for an unknown user or article, since 0 already means "unliked".
    private JsonObject toggleLike(JsonObject user, JsonObject n) {
        if (user == null || n == null) return resp(-1, "Unknown user or article");
        JsonArray liked = user.getAsJsonArray("liked");
        // remove matches by JSON equality against the article's own news_id element, so toggling
        // twice gives back the original list.
        if (liked.remove(n.get("news_id"))) return resp(0, "Removed from liked news");
        liked.add(n.get("news_id"));
        return resp(1, "Added to liked news");
    }

    // Newest first, with the author's name and photo and the article's title and type.
    private List<JsonObject> comments(Predicate<JsonObject> which) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject c : comments) {
            if (!which.test(c)) continue;
            JsonObject u = find(users, "user_token", str(c, "user_token"));
            JsonObject n = find(news, "news_id", str(c, "comment_news_id"));
            JsonObject o = new JsonObject();
            // Only these four fields of the stored comment are copied, so the commenter's token
            // stays out of the reply.
            for (String k : new String[]{"comment_id", "comment_news_id", "comment_text", "comment_date"}) o.add(k, c.get(k));
            o.addProperty("user_fullname", u == null ? "" : str(u, "fullname"));
            o.addProperty("user_photo_url", u == null ? "" : str(u, "photo"));
            o.addProperty("news_title", n == null ? "" : str(n, "news_title"));
            o.addProperty("news_type", n == null ? "image" : str(n, "news_type"));
            // Each match goes to the front and the stable sort below keeps that order, so comments
            // with equal dates show the later stored one first.
            out.add(0, o);
        }
        out.sort(Comparator.comparingLong((JsonObject c) -> num(c, "comment_date")).reversed());
        return out;
    }

    private JsonObject addComment(JsonObject user, JsonObject n, String text) {
        if (user == null) return resp(0, "Please sign in to comment");
        if (n == null) return resp(0, "This article does not exist");
        if (text.isEmpty()) return resp(0, "The comment is empty");
        JsonObject c = new JsonObject();
        // The id is the new list length, for example "13" when 12 comments are stored.
        c.addProperty("comment_id", String.valueOf(comments.size() + 1));
        c.add("comment_news_id", n.get("news_id"));
        c.add("user_token", user.get("user_token"));
        c.addProperty("comment_text", text);
        // The date is stored as a string of seconds since the epoch.
        c.addProperty("comment_date", String.valueOf(System.currentTimeMillis() / 1000));
        comments.add(c);
        return resp(1, "Your comment has been added");
    }

    // 1 = now subscribed, 2 = now unsubscribed; the three special tabs cannot be subscribed to.
    private JsonObject toggleSubscribe(JsonObject user, JsonObject cat, String pushId) {
        // A special tab answers status 0 just like an unknown user or category.
        if (user == null || cat == null || SPECIAL.contains(str(cat, "category_slug"))) return resp(0, "Unknown user or category");
        // A push id sent along is stored even when the toggle below unsubscribes.
        if (pushId != null) user.addProperty("push_id", pushId);
        JsonArray subs = user.getAsJsonArray("subscribes");
        // Removing an id already there is the unsubscribe; otherwise it is added, so each call
        // flips the state.
        if (subs.remove(cat.get("category_id"))) return resp(2, "Unsubscribed");
        subs.add(cat.get("category_id"));
        return resp(1, "Subscribed");
    }

    // One entry per category that is not a special tab, subscribed 1 or 0 for this user.
    private JsonArray subscribes(JsonObject user) {
        JsonArray out = new JsonArray();
        // Subcategories are listed as well; only the special slugs are skipped.
        for (JsonObject c : cats) {
            if (SPECIAL.contains(str(c, "category_slug"))) continue;
            JsonObject o = new JsonObject();
            o.add("category_id", c.get("category_id"));
            o.add("category_name", c.get("category_name"));
            o.addProperty("subscribed", user.getAsJsonArray("subscribes").contains(c.get("category_id")) ? 1 : 0);
            out.add(o);
        }
        return out;
    }

    // The same email always gets the same token; non-empty fields of a known user are updated.
    private JsonObject register(Map<String, String> p) {
        String email = p.getOrDefault("email", "").trim().toLowerCase();
        if (email.isEmpty()) {
            JsonObject out = resp(0, "An email is required");
            out.add("subscribes", new JsonArray());
            return out;
        }
        JsonObject user = find(users, "email", email);
        if (user == null) {
            user = new JsonObject();
            user.addProperty("email", email);
            // The token is a random UUID with its dashes removed, 32 hex characters.
            user.addProperty("user_token", UUID.randomUUID().toString().replace("-", ""));
            user.add("liked", new JsonArray());
            user.add("subscribes", new JsonArray());
            users.add(user);
        }
        // Missing or empty fields keep their old values; a new user sent without fullname has no
        // such key, which str reads as "".
        for (String k : new String[]{"fullname", "photo", "provider", "push_id"}) {
            if (!p.getOrDefault(k, "").isEmpty()) user.addProperty(k, p.get(k));
        }
        JsonObject out = resp(1, "Welcome");
        out.add("user_token", user.get("user_token"));
        out.add("subscribes", subscribes(user));
        return out;
    }

    // Matches the text in titles and bodies; no paging.
    private JsonArray search(String text) {
        // Empty text matches nothing, so the reply is an empty array; matches come newest first
        // and are not paged.
        return toArray(cards(news, n -> !text.isEmpty() && (str(n, "news_title").toLowerCase().contains(text)
                || str(n, "news_description").toLowerCase().contains(text))));
    }

    private JsonObject visited(JsonObject n) {
        if (n == null) return resp(0, "This article does not exist");
        // The count is stored back as a string; a missing or non-numeric count reads as 0 and
        // becomes "1".
        n.addProperty("news_visited", String.valueOf(num(n, "news_visited") + 1));
        return resp(1, "Visit counted");
    }

    private JsonObject contact(Map<String, String> p) {
        JsonObject msg = new JsonObject();
        // Each of the three must be non-blank; the first blank one ends the call before anything
        // is stored. Values are stored untrimmed.
        for (String k : new String[]{"username", "email", "message"}) {
            if (p.getOrDefault(k, "").trim().isEmpty()) return resp(0, "Please fill in your name, email and message");
            msg.addProperty(k, p.get(k));
        }
        contacts.add(msg);
        return resp(1, "Thank you, your message has been sent");
    }

    // List items: the card keys plus the category name and the comment count.
    private List<JsonObject> cards(List<JsonObject> from, Predicate<JsonObject> which) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject n : from) {
            if (!which.test(n)) continue;
            JsonObject o = new JsonObject();
            for (String k : CARD_KEYS) o.add(k, n.get(k));
            o.addProperty("category_name", catName(n));
            // The count comes from building that article's comment list and taking its size.
            o.addProperty("comments_cnt", String.valueOf(comments(c -> str(c, "comment_news_id").equals(str(n, "news_id"))).size()));
            out.add(o);
        }
        return out;
    }

    // page is an item offset; every item carries total_rows and pages = ceil(total / per_page).
    private static JsonArray page(List<JsonObject> items, Map<String, String> p) {
        // page is an item offset, not a page number: a negative one becomes 0, and a missing,
        // non-numeric or non-positive per_page becomes 10. For example, 23 items with page=20 and
        // per_page=10 give items 20 to 22, each with total_rows 23 and pages 3; an offset past the
        // end gives an empty array.
        long offset = Math.max(0, num(p.get("page"), 0)), perPage = num(p.get("per_page"), 10);
        if (perPage <= 0) perPage = 10;
        JsonArray out = new JsonArray();
        for (long i = offset; i < items.size() && i < offset + perPage; i++) {
            JsonObject o = items.get((int) i);
            // The items are fresh objects from cards or comments, so the counts go only into the
            // reply.
            o.addProperty("total_rows", items.size());
            o.addProperty("pages", (items.size() + perPage - 1) / perPage);
            out.add(o);
        }
        return out;
    }

    private String catName(JsonObject n) {
        // An article whose category is unknown gets an empty name.
        JsonObject c = find(cats, "category_id", str(n, "news_cat_id"));
        return c == null ? "" : str(c, "category_name");
    }

    private static JsonObject resp(int status, String message) {
        JsonObject out = new JsonObject();
        out.addProperty("status", status);
        out.addProperty("message", message);
        return out;
    }

    private static JsonObject find(List<JsonObject> list, String key, String value) {
        for (JsonObject o : list) {
            // Returns the first match. A missing key reads as "", so an empty value would match an
            // object without that key.
            if (str(o, key).equals(value)) return o;
        }
        return null;
    }

    private static JsonArray array(List<JsonObject> list, Predicate<JsonObject> which) {
        JsonArray out = new JsonArray();
        for (JsonObject o : list) {
            // Deep copies let callers add fields without touching the stored objects.
            if (which.test(o)) out.add(o.deepCopy());
        }
        return out;
    }

    private static JsonArray toArray(List<JsonObject> list) {
        JsonArray out = new JsonArray();
        // The objects are added as they are, not copied.
        list.forEach(out::add);
        return out;
    }

    private static List<JsonObject> list(JsonObject seed, String key) {
        List<JsonObject> out = new ArrayList<>();
        seed.getAsJsonArray(key).forEach(e -> out.add(e.getAsJsonObject()));
        return out;
    }

    private static String str(JsonObject o, String key) {
        JsonElement e = o.get(key);
        // A missing key or a JSON null gives ""; a number gives its text, and an object or array
        // makes Gson's getAsString throw.
        return e == null || e.isJsonNull() ? "" : e.getAsString();
    }

    private static long num(JsonObject o, String key) {
        return num(str(o, key), 0);
    }

    private static long num(String s, long fallback) {
        try {
            // Long.parseLong throws NumberFormatException for null, "" and non-numeric text alike,
            // so all of them give the fallback.
            return Long.parseLong(s);
        } catch (NumberFormatException e) {
            return fallback;
        }
    }

    private static Map<String, String> params(String s) {
        Map<String, String> out = new HashMap<>();
        // A null or empty query or body gives an empty map.
        if (s == null || s.isEmpty()) return out;
        for (String pair : s.split("&")) {
            int i = pair.indexOf('=');
            // Only the first '=' splits, so a value may contain '='; a key with no '=' maps to "".
            // For example, "a=1&b&c=x%20y" gives a="1", b="" and c="x y", and a repeated key keeps
            // its last value.
            out.put(decode(i < 0 ? pair : pair.substring(0, i)), i < 0 ? "" : decode(pair.substring(i + 1)));
        }
        return out;
    }

    private static String decode(String s) {
        // URLDecoder also turns '+' into a space, as form encoding does.
        return URLDecoder.decode(s, StandardCharsets.UTF_8);
    }
}
