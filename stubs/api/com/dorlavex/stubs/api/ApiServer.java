/*
 * STAND-IN for the app's REST server: the backend at Config.get().getApiEndpoint() that every
 * Retrofit interface of com.dorlavex.mobile calls (auth, users, subscriptions, tags, feeds,
 * streams, bookmarks, relevances, viewings, read records, notifications, purchases). That server
 * is not available, so this small in-memory replacement does the same work on the state it holds.
 * JSON as the app reads it: snake_case keys (Gson LOWER_CASE_WITH_UNDERSCORES), dates as epoch
 * milliseconds. Feeds and entries come from the made-up seed.json (SeedData). Plain JDK sockets + Gson.
 */
package com.dorlavex.stubs.api;

import com.dorlavex.stubs.api.Http.ApiError;
import com.dorlavex.stubs.api.Http.Call;
import com.dorlavex.stubs.api.Http.Handler;
import com.dorlavex.stubs.api.Http.Reply;
import com.dorlavex.stubs.api.Http.Request;
import com.dorlavex.stubs.api.Http.Route;
import com.google.gson.FieldNamingPolicy;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;

import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;
import org.xml.sax.SAXException;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.RejectedExecutionException;
import java.util.concurrent.TimeUnit;
import java.util.stream.Collectors;

import javax.xml.parsers.DocumentBuilderFactory;

/**
 * In a test: {@code ApiServer api = new ApiServer(0); api.start();}, point the app's endpoint
 * setting at {@link #getEndpoint()}, and {@link #stop()} at the end. Standalone: {@link #main}.
 * Every path but /auth/* and POST /users/ needs the server's own token (the access_token of an
 * AccessToken answer) in the Authorization header, "Bearer " prefix optional; a missing or unknown
 * token gives 401, another user's path 403.
 */
public class ApiServer {

    static final String QUICK_USER_DOMAIN = "@quickuser.newsreader.example";
    private static final String TRENDING = "TractionPredictor";
    private static final String BY_TIME = "TimePredictor";
    private static final int PAGE_SIZE = 20;
    private static final long CODE_LIFETIME = TimeUnit.HOURS.toMillis(1);
    private static final String[] TOKEN_HEADERS = {"Authorization", "X-Access-Token", "Access-Token"};

    private final Gson gson = new GsonBuilder()
            .setFieldNamingPolicy(FieldNamingPolicy.LOWER_CASE_WITH_UNDERSCORES).create();
    private final SecureRandom random = new SecureRandom();
    private final List<Route> routes = new ArrayList<>();
    private final int requestedPort;
    private ServerSocket server;
    private ExecutorService executor;
    private long sequence;

    private final Map<String, Model.Feed> feeds = new LinkedHashMap<>();
    private final Map<String, Model.Entry> entries = new LinkedHashMap<>();
    private final List<Model.Tag> prototypeTags;
    private final Map<String, Model.User> users = new LinkedHashMap<>();
    private final Map<String, String> tokens = new HashMap<>();             // server token -> user id
    private final Map<String, String> outsideAccounts = new HashMap<>();    // "system:account" -> user id
    private final Map<String, String> outsideTokenEmails = new HashMap<>(); // "system:outside token" -> email
    private final Map<String, Object[]> emailCodes = new HashMap<>();       // code -> {email, expiry}
    private final Map<String, String> lastCodes = new HashMap<>();          // email -> last code sent
    private final Map<String, Model.Tag> tags = new LinkedHashMap<>();
    private final Map<String, Model.Relevance> relevances = new LinkedHashMap<>(); // "user/entry"
    private final Map<String, Model.ReadRecord> readRecords = new HashMap<>();     // "user/entry"
    private final Set<String> viewed = new HashSet<>();                            // "user/entry"
    private final List<Model.Viewing> viewings = new ArrayList<>();
    private final Map<String, Model.Bookmark> bookmarks = new LinkedHashMap<>();
    private final List<Model.Social> socials = new ArrayList<>();
    private final Map<String, Model.NotificationRegistration> registrations = new LinkedHashMap<>();
    private final Map<String, Model.Notification> notifications = new HashMap<>();
    private final List<Model.Purchase> purchases = new ArrayList<>();

    /** Port from the system property api.port; 0 (a free port) when unset. */
    public ApiServer() {
        this(Integer.getInteger("api.port", 0));
    }

    /** @param port the loopback port to bind, 0 for a free one */
    public ApiServer(int port) {
        this.requestedPort = port;
        SeedData seed = new SeedData(System.currentTimeMillis());
        seed.feeds.forEach(f -> feeds.put(f.id, f));
        seed.entries.forEach(e -> entries.put(e.id, e));
        prototypeTags = seed.prototypeTags;
        routes();
    }

    /** Usage: ApiServer [port]; without it the api.port property, else a free port. Runs until killed. */
    public static void main(String[] args) throws Exception {
        ApiServer api = new ApiServer(args.length > 0 ? Integer.parseInt(args[0]) : Integer.getInteger("api.port", 0));
        api.start();
        Runtime.getRuntime().addShutdownHook(new Thread(api::stop));
        System.out.println("[ApiServer] listening on " + api.getEndpoint());
        new CountDownLatch(1).await();
    }

    /** Binds the loopback address and serves on daemon threads until {@link #stop()}. */
    public synchronized void start() throws IOException {
        ServerSocket listening = new ServerSocket(requestedPort, 50, InetAddress.getLoopbackAddress());
        ExecutorService workers = Executors.newCachedThreadPool(r -> {
            Thread t = new Thread(r, "ApiServer");
            t.setDaemon(true);
            return t;
        });
        workers.execute(() -> {
            while (!listening.isClosed()) {
                try {
                    Socket socket = listening.accept();
                    try {
                        workers.execute(() -> Http.serve(socket, this::handle, gson));
                    } catch (RejectedExecutionException e) {
                        socket.close(); // came in as stop() ran
                    }
                } catch (IOException e) {
                    // closed by stop()
                }
            }
        });
        server = listening;
        executor = workers;
    }

    public int getPort() {
        return server.getLocalPort();
    }

    /** The base URL for the app's API endpoint setting, e.g. http://127.0.0.1:PORT (no slash). */
    public String getEndpoint() {
        String host = server.getInetAddress().getHostAddress();
        return "http://" + (host.contains(":") ? "[" + host + "]" : host) + ":" + getPort();
    }

    public synchronized void stop() {
        if (server != null) {
            try {
                server.close();
            } catch (IOException e) {
                // already closed
            }
            executor.shutdownNow();
            try {
                executor.awaitTermination(2, TimeUnit.SECONDS);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
            server = null;
        }
    }

    // ---- calls for tests ----------------------------------------------------------------------

    /** The last sign-in code "sent" (written to System.out) to this email, or null. */
    public synchronized String lastCodeFor(String email) {
        return email == null ? null : lastCodes.get(email.trim().toLowerCase(Locale.ROOT));
    }

    /**
     * Tells the server which email an outside token ("google"/"facebook") belongs to, as the
     * provider would. Without it the account is keyed by the social profile id the app sends.
     */
    public synchronized void linkOutsideToken(String system, String outsideToken, String email) {
        outsideTokenEmails.put(system + ":" + outsideToken, email);
    }

    /** Marks the user's stored purchases of this SKU as validated until the given time. */
    public synchronized boolean validatePurchase(String userId, String sku, long validUntilMillis) {
        boolean found = false;
        for (Model.Purchase p : purchases) {
            if (p.userId.equals(userId) && sku.equals(p.sku)) {
                p.validUntil = validUntilMillis;
                p.lastValidated = System.currentTimeMillis();
                found = true;
            }
        }
        return found;
    }

    public synchronized boolean isNotificationRead(String notificationId) {
        Model.Notification n = notifications.get(notificationId);
        return n != null && n.isRead;
    }

    // ---- routes -------------------------------------------------------------------------------

    private void routes() {
        open("POST", "/auth/google_token", c -> outsideToken(c, "google"));
        open("POST", "/auth/facebook_token", c -> outsideToken(c, "facebook"));
        open("GET", "/auth/quick_user_token", this::quickUserToken);
        open("POST", "/auth/email_initiate_registration", this::emailInitiate);
        open("POST", "/auth/email_registration_token", this::emailToken);
        open("POST", "/users", this::createQuickUser);
        on("GET", "/users/me", c -> c.me);
        on("PUT", "/users/{u}", this::putUser);
        on("GET", "/users/{u}/subscriptions", c -> feedsOf(self(c).subscriptions));
        on("POST", "/users/{u}/subscriptions", this::subscribe);
        on("DELETE", "/users/{u}/subscriptions/{f}", this::unsubscribe);
        on("POST", "/users/{u}/socials", this::addSocial);
        on("POST", "/users/{u}/opml", this::importOpml);
        on("GET", "/users/{u}/tags", c -> tagsOf(self(c)));
        on("POST", "/users/{u}/tags", this::createTag);
        on("GET", "/users/{u}/tags/{t}", this::tag);
        on("PUT", "/users/{u}/tags/{t}", this::updateTag);
        on("DELETE", "/users/{u}/tags/{t}", this::deleteTag);
        on("GET", "/users/{u}/tags/{t}/feeds", c -> feedsOf(tag(c).feedIds));
        on("POST", "/users/{u}/tags/{t}/feeds", this::addTagFeed);
        on("DELETE", "/users/{u}/tags/{t}/feeds/{f}", this::removeTagFeed);
        on("GET", "/feeds", this::findFeeds);
        on("GET", "/feed_entries/{e}", c -> entry(c.param(0)));
        on("GET", "/feed_entries/{e}/similar", this::similar);
        on("GET", "/users/{u}/stream", this::stream);
        on("POST", "/users/{u}/bookmarks", this::addBookmark);
        on("GET", "/users/{u}/bookmarks", c -> counted(activeBookmarks(self(c))));
        on("HEAD", "/users/{u}/bookmarks", c -> counted(activeBookmarks(self(c))));
        on("DELETE", "/users/{u}/bookmarks/{b}", this::dismissBookmark);
        on("DELETE", "/users/{u}/bookmarks", this::clearBookmarks);
        on("POST", "/users/{u}/feed_relevancies", this::addRelevance);
        on("POST", "/users/{u}/entry_viewings", this::addViewing);
        on("POST", "/users/{u}/read_records", this::addReadRecord);
        on("POST", "/users/{u}/notification_registrations", this::addRegistration);
        on("PUT", "/users/{u}/notifications/{n}", this::markRead);
        on("GET", "/users/{u}/purchases", this::lastPurchase);
        on("POST", "/users/{u}/purchases", this::addPurchase);
        on("GET", "/users/{u}/purchases_profile", this::purchaseProfile);
    }

    // ---- auth ---------------------------------------------------------------------------------

    /** Exchanges a Google/Facebook token for the server's own; the account's user is made on first sight. */
    private Object outsideToken(Call c, String system) {
        String outside = c.q("access_token");
        if (empty(outside)) {
            throw new ApiError(401, "no " + system + " token");
        }
        Model.User body = c.body(Model.User.class, false);
        String email = outsideTokenEmails.get(system + ":" + outside);
        String socialId = body != null && present(body.socialProfile) && body.socialProfile.isJsonObject()
                ? string(body.socialProfile.getAsJsonObject(), "id") : null;
        String account = system + ":" + (email != null ? email : !empty(socialId) ? socialId : outside);
        Model.User u = users.get(outsideAccounts.get(account));
        if (u == null) {
            u = signIn(body, email != null ? email
                    : account.replaceAll("[^A-Za-z0-9._-]", "-") + "@users.newsreader.example");
        }
        copyProfile(u, body);
        outsideAccounts.put(account, u.id);
        return issue(u);
    }

    private Object quickUserToken(Call c) {
        Model.User u = byEmail(c.q("access_token"));
        if (u == null || !isQuick(u)) {
            throw new ApiError(401, "not a quick user");
        }
        return issue(u);
    }

    /** Makes a one-time code and "sends" it by writing it to the log. */
    private Object emailInitiate(Call c) {
        Model.User body = c.body(Model.User.class, false);
        String email = firstNonEmpty(c.q("email"), body != null ? body.email : null);
        if (email == null || !email.contains("@") || email.endsWith(QUICK_USER_DOMAIN)) {
            throw new ApiError(400, "a valid email is needed");
        }
        String code;
        do {
            code = String.format(Locale.ROOT, "%06d", random.nextInt(1000000));
        } while (emailCodes.containsKey(code));
        emailCodes.put(code, new Object[]{email, System.currentTimeMillis() + CODE_LIFETIME});
        lastCodes.put(email.toLowerCase(Locale.ROOT), code);
        System.out.println("[ApiServer] sign-in code for " + email + ": " + code);
        return new Reply(204, null);
    }

    /** The code (typed, or from the email link) is good once, for an hour. */
    private Object emailToken(Call c) {
        String code = c.q("access_token");
        Object[] sent = code == null ? null : emailCodes.remove(code.trim());
        if (sent == null || (Long) sent[1] < System.currentTimeMillis()) {
            throw new ApiError(401, "unknown or expired code");
        }
        return issue(signIn(c.body(Model.User.class, false), (String) sent[0]));
    }

    /** The user with this email, else the quick user named in the body (upgraded), else a new one. */
    private Model.User signIn(Model.User body, String email) {
        Model.User u = byEmail(email);
        Model.User quick = body != null && body.id != null ? users.get(body.id) : null;
        if (u == null) {
            u = quick != null && isQuick(quick) ? quick : newUser(body);
            u.email = email;
        }
        copyProfile(u, body);
        return u;
    }

    private Object createQuickUser(Call c) {
        Model.User u = newUser(c.body(Model.User.class, false));
        u.email = u.id + QUICK_USER_DOMAIN;
        return u;
    }

    private Model.AccessToken issue(Model.User u) {
        byte[] bytes = new byte[20];
        random.nextBytes(bytes);
        StringBuilder token = new StringBuilder();
        for (byte b : bytes) {
            token.append(String.format("%02x", b));
        }
        tokens.put(token.toString(), u.id);
        Model.AccessToken t = new Model.AccessToken();
        t.accessToken = token.toString();
        t.userId = u.id;
        t.userEmail = u.email;
        t.creationDate = u.lastLoginDate = System.currentTimeMillis();
        return t;
    }

    /** A new user starts with a copy of each prototype tag (topic) and follows their feeds. */
    private Model.User newUser(Model.User body) {
        Model.User u = new Model.User();
        u.id = newId("user-");
        u.realm = body != null && body.realm != null ? body.realm : "dorlavex.com";
        u.registrationDate = System.currentTimeMillis();
        copyProfile(u, body);
        users.put(u.id, u);
        for (Model.Tag p : prototypeTags) {
            Model.Tag t = copyTag(u, p);
            t.prototypeId = p.id;
            t.prototypeName = p.name;
            t.isFromPrototype = true;
            p.feedIds.forEach(f -> addOnce(u.subscriptions, f));
        }
        return u;
    }

    private void copyProfile(Model.User u, Model.User body) {
        if (body != null) {
            u.name = body.name != null ? body.name : u.name;
            u.campaign = present(body.campaign) ? body.campaign : u.campaign;
            u.settings = present(body.settings) ? body.settings : u.settings;
            u.systemProfile = present(body.systemProfile) ? body.systemProfile : u.systemProfile;
            u.socialProfile = present(body.socialProfile) ? body.socialProfile : u.socialProfile;
            u.potentialEmails = body.potentialEmails != null ? body.potentialEmails : u.potentialEmails;
        }
    }

    private Model.User authenticate(Request request) {
        for (String name : TOKEN_HEADERS) {
            String value = request.headers.get(name.toLowerCase(Locale.ROOT));
            if (!empty(value)) {
                String token = value.trim().replaceFirst("^\\S+\\s+", "");
                if (!tokens.containsKey(token)) {
                    throw new ApiError(401, "unknown access token");
                }
                return users.get(tokens.get(token));
            }
        }
        throw new ApiError(401, "no access token");
    }

    /** The path's {userId} (the id, or the email) must be the caller. */
    private Model.User self(Call c) {
        String id = c.param(0);
        if (id.equals(c.me.id) || id.equalsIgnoreCase(c.me.email)) {
            return c.me;
        }
        throw new ApiError(users.containsKey(id) || byEmail(id) != null ? 403 : 404, "not your user: " + id);
    }

    // ---- users, subscriptions, OPML -----------------------------------------------------------

    /** Profile fields and the bootstrap; subscriptions change only through their own paths. */
    private Object putUser(Call c) {
        Model.User u = self(c);
        Model.User body = c.body(Model.User.class, true);
        copyProfile(u, body);
        u.realm = body.realm != null ? body.realm : u.realm;
        if (body.bootstrap != null) {
            applyBootstrap(u, body.bootstrap);
        }
        return u;
    }

    /**
     * Copies each prototype tag named by id or name to the user once, marked as bootstrapped.
     * clean_current_tags drops the user's tags first, only when something new is applied.
     */
    private void applyBootstrap(Model.User u, Model.Bootstrap b) {
        u.bootstrap = u.bootstrap != null ? u.bootstrap : new Model.Bootstrap();
        List<String> sources = new ArrayList<>(orEmpty(b.sourceTagIds));
        sources.addAll(orEmpty(b.sourceTagNames));
        Set<Model.Tag> fresh = new LinkedHashSet<>();
        for (String s : sources) {
            for (Model.Tag p : prototypeTags) {
                if ((p.id.equals(s.trim()) || p.name.equalsIgnoreCase(s.trim())) && !u.bootstrap.appliedTagIds.contains(p.id)) {
                    fresh.add(p);
                }
            }
        }
        if (b.cleanCurrentTags && !fresh.isEmpty()) {
            tags.values().removeIf(t -> t.userId.equals(u.id));
        }
        for (Model.Tag p : fresh) {
            Model.Tag t = copyTag(u, p);
            t.sourceTagId = p.id;
            t.isFromBootstrap = true;
            t.bootstrapName = p.name;
            u.bootstrap.appliedTagIds.add(p.id);
        }
        orEmpty(b.sourceTagIds).forEach(id -> addOnce(u.bootstrap.sourceTagIds, id));
        orEmpty(b.sourceTagNames).forEach(name -> addOnce(u.bootstrap.sourceTagNames, name));
    }

    private Object subscribe(Call c) {
        Model.User u = self(c);
        Model.Feed f = resolveFeed(c.body(Model.Feed.class, true), u);
        addOnce(u.subscriptions, f.id);
        u.unsubscribed.remove(f.id);
        return f;
    }

    private Object unsubscribe(Call c) {
        Model.User u = self(c);
        Model.Feed f = feeds.get(c.param(1));
        if (f == null) {
            throw new ApiError(404, "no feed " + c.param(1));
        }
        u.subscriptions.remove(f.id);
        addOnce(u.unsubscribed, f.id);
        return u;
    }

    /** Each outline with an xmlUrl becomes a subscription; a parent outline names its topic (tag). */
    private Object importOpml(Call c) throws Exception {
        Model.User u = self(c);
        DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
        factory.setFeature("http://apache.org/xml/features/disallow-doctype-decl", true);
        NodeList outlines;
        try {
            outlines = factory.newDocumentBuilder().parse(new ByteArrayInputStream(c.bytes)).getElementsByTagName("outline");
        } catch (SAXException e) {
            throw new ApiError(400, "not OPML: " + e.getMessage());
        }
        int added = 0;
        for (int i = 0; i < outlines.getLength(); i++) {
            Element o = (Element) outlines.item(i);
            Node parent = o.getParentNode();
            if (empty(o.getAttribute("xmlUrl"))) {
                continue;
            }
            Model.Feed wanted = new Model.Feed();
            wanted.url = o.getAttribute("xmlUrl").trim();
            wanted.title = firstNonEmpty(o.getAttribute("title"), o.getAttribute("text"));
            wanted.link = firstNonEmpty(o.getAttribute("htmlUrl"), null);
            Model.Feed f = resolveFeed(wanted, u);
            addOnce(u.subscriptions, f.id);
            u.unsubscribed.remove(f.id);
            String topic = parent instanceof Element && "outline".equals(((Element) parent).getTagName())
                    ? firstNonEmpty(((Element) parent).getAttribute("text"), ((Element) parent).getAttribute("title")) : null;
            if (topic != null) {
                Model.Tag t = tagsOf(u).stream().filter(x -> x.name.equalsIgnoreCase(topic)).findFirst()
                        .orElseGet(() -> newTag(u, topic));
                addOnce(t.feedIds, f.id);
                addOnce(t.subscribedFeedIds, f.id);
            }
            added++;
        }
        if (added == 0) {
            throw new ApiError(400, "no feed outlines in the OPML");
        }
        return u;
    }

    /** A known feed by id, else by URL, else a new feed with that URL, added by this user. */
    private Model.Feed resolveFeed(Model.Feed wanted, Model.User u) {
        if (!empty(wanted.id)) {
            if (!feeds.containsKey(wanted.id)) {
                throw new ApiError(404, "no feed " + wanted.id);
            }
            return feeds.get(wanted.id);
        }
        if (empty(wanted.url)) {
            throw new ApiError(400, "a feed needs an id or a url");
        }
        for (Model.Feed f : feeds.values()) {
            if (f.url.equalsIgnoreCase(wanted.url.trim())) {
                return f;
            }
        }
        Model.Feed f = new Model.Feed();
        f.id = newId("feed-");
        f.url = wanted.url.trim();
        f.title = firstNonEmpty(wanted.title, f.url);
        f.link = wanted.link;
        f.description = wanted.description;
        feeds.put(f.id, f);
        u.userAddedFeedIds.add(f.id);
        return f;
    }

    private Object addSocial(Call c) {
        Model.User u = self(c);
        Model.Social s = c.body(Model.Social.class, true);
        s.id = newId("social-");
        s.userId = s.userId != null ? s.userId : u.id;
        s.creationDate = s.creationDate != null ? s.creationDate : System.currentTimeMillis();
        socials.add(s);
        return s;
    }

    // ---- tags and feeds -----------------------------------------------------------------------

    private List<Model.Tag> tagsOf(Model.User u) {
        return tags.values().stream().filter(t -> t.userId.equals(u.id)).collect(Collectors.toList());
    }

    private Model.Tag newTag(Model.User u, String name) {
        Model.Tag t = new Model.Tag();
        t.id = newId("tag-");
        t.userId = u.id;
        t.name = name;
        t.creationDate = t.lastUpdated = System.currentTimeMillis();
        tags.put(t.id, t);
        return t;
    }

    private Model.Tag copyTag(Model.User u, Model.Tag prototype) {
        Model.Tag t = newTag(u, prototype.name);
        t.icon = prototype.icon;
        t.feedIds.addAll(prototype.feedIds);
        t.subscribedFeedIds.addAll(prototype.feedIds);
        return t;
    }

    private Model.Tag tag(Call c) {
        Model.User u = self(c);
        Model.Tag t = tags.get(c.param(1));
        if (t == null || !t.userId.equals(u.id)) {
            throw new ApiError(404, "no tag " + c.param(1));
        }
        return t;
    }

    private Object createTag(Call c) {
        Model.User u = self(c);
        Model.Tag body = c.body(Model.Tag.class, true);
        if (empty(body.name)) {
            throw new ApiError(400, "a tag needs a name");
        }
        Model.Tag t = newTag(u, body.name.trim());
        t.icon = body.icon;
        t.isModifiedByUser = true;
        orEmpty(body.feedIds).stream().filter(feeds::containsKey).forEach(f -> {
            addOnce(t.feedIds, f);
            addOnce(t.subscribedFeedIds, f);
        });
        return t;
    }

    private Object updateTag(Call c) {
        Model.Tag t = touched(tag(c));
        Model.Tag body = c.body(Model.Tag.class, true);
        t.name = empty(body.name) ? t.name : body.name.trim();
        t.icon = body.icon != null ? body.icon : t.icon;
        return t;
    }

    /** Answers the removed tag, marked inactive. */
    private Object deleteTag(Call c) {
        Model.Tag t = touched(tag(c));
        tags.remove(t.id);
        t.inactive = true;
        return t;
    }

    private Object addTagFeed(Call c) {
        Model.Tag t = touched(tag(c));
        Model.Feed f = resolveFeed(c.body(Model.Feed.class, true), c.me);
        addOnce(t.feedIds, f.id);
        addOnce(t.subscribedFeedIds, f.id);
        t.unsubscribedFeedIds.remove(f.id);
        return t;
    }

    private Object removeTagFeed(Call c) {
        Model.Tag t = tag(c);
        String feedId = c.param(2);
        if (!t.feedIds.remove(feedId)) {
            throw new ApiError(404, "feed " + feedId + " is not in tag " + t.id);
        }
        t.subscribedFeedIds.remove(feedId);
        addOnce(touched(t).unsubscribedFeedIds, feedId);
        return t;
    }

    private static Model.Tag touched(Model.Tag t) {
        t.isModifiedByUser = true;
        t.lastUpdated = System.currentTimeMillis();
        return t;
    }

    /** search_text matches titles and URLs (case-insensitive); otherwise the feeds named by feed_ids. */
    private Object findFeeds(Call c) {
        if (c.q("search_text") == null) {
            return feedsOf(c.qs("feed_ids"));
        }
        String needle = c.q("search_text").trim().toLowerCase(Locale.ROOT);
        return feeds.values().stream()
                .filter(f -> (f.title + " " + f.url + " " + f.link).toLowerCase(Locale.ROOT).contains(needle))
                .collect(Collectors.toList());
    }

    private List<Model.Feed> feedsOf(Collection<String> ids) {
        return ids.stream().filter(feeds::containsKey).map(feeds::get).collect(Collectors.toList());
    }

    private Model.Entry entry(String id) {
        if (id == null || !entries.containsKey(id)) {
            throw new ApiError(404, "no feed entry " + id);
        }
        return entries.get(id);
    }

    /** Entries sharing tags (2 each) or the feed (1) with this one, best first, at most five. */
    private Object similar(Call c) {
        Model.Entry e = entry(c.param(0));
        return entries.values().stream().filter(o -> o != e && similarity(e, o) > 0)
                .sorted(Comparator.comparingInt((Model.Entry o) -> -similarity(e, o)).thenComparing(o -> -o.published))
                .limit(5).collect(Collectors.toList());
    }

    private static int similarity(Model.Entry a, Model.Entry b) {
        return (a.feed.id.equals(b.feed.id) ? 1 : 0) + 2 * (int) a.tags.stream().filter(b.tags::contains).count();
    }

    // ---- streams ------------------------------------------------------------------------------

    /**
     * entry_ids: those entries in order (limit_result of them when > 0). Otherwise a ranked list:
     * bookmarked_entries, stream_type=liked_entries, tag_id, or the user's feeds; predictor
     * TractionPredictor = trending (all feeds, by likes), TimePredictor = newest first, else by the
     * user's liking of each feed. It answers limit_result entries (PAGE_SIZE when 0) after the first
     * last_rank (the count the app already shows; page only numbers the request). Dismissed entries
     * leave every ranked stream but the bookmarked and liked ones.
     */
    private Object stream(Call c) {
        Model.User u = self(c);
        int limit = c.qInt("limit_result");
        List<Model.Entry> ranked;
        if (!c.qs("entry_ids").isEmpty()) {
            ranked = new LinkedHashSet<>(c.qs("entry_ids")).stream().filter(entries::containsKey).map(entries::get)
                    .collect(Collectors.toList());
            limit = limit > 0 ? limit : ranked.size();
        } else if ("true".equalsIgnoreCase(c.q("bookmarked_entries"))) {
            ranked = activeBookmarks(u).stream().map(b -> entries.get(b.feedEntryId)).collect(Collectors.toList());
        } else if ("liked_entries".equals(c.q("stream_type"))) {
            ranked = relevances.values().stream().filter(r -> r.userId.equals(u.id) && "like".equals(r.value))
                    .sorted(Comparator.comparing((Model.Relevance r) -> -r.date))
                    .map(r -> r.feedEntry).collect(Collectors.toList());
        } else {
            Collection<String> feedIds = c.q("tag_id") != null ? tag(c.withParam(c.q("tag_id"))).feedIds
                    : TRENDING.equals(c.q("predictor")) ? null : streamFeeds(u);
            ranked = rank(u, feedIds, c.q("predictor"));
        }
        int offset = c.qs("entry_ids").isEmpty() ? Math.max(0, c.qInt("last_rank")) : 0;
        int end = Math.min(ranked.size(), offset + (limit > 0 ? limit : PAGE_SIZE));
        String requestId = UUID.randomUUID().toString();
        long now = System.currentTimeMillis();
        List<Model.StreamEntry> page = new ArrayList<>();
        for (int i = offset; i < end; i++) {
            page.add(streamEntry(u, ranked.get(i), i + 1, requestId, now));
        }
        return page;
    }

    /** The user's subscriptions and the feeds of the user's tags, less the unsubscribed ones. */
    private Set<String> streamFeeds(Model.User u) {
        Set<String> ids = new LinkedHashSet<>(u.subscriptions);
        tagsOf(u).forEach(t -> ids.addAll(t.feedIds));
        ids.removeAll(u.unsubscribed);
        return ids;
    }

    /** The entries of these feeds (all when null) the user has not dismissed, best first. */
    private List<Model.Entry> rank(Model.User u, Collection<String> feedIds, String predictor) {
        Comparator<Model.Entry> newest = Comparator.comparing((Model.Entry e) -> -e.published);
        Comparator<Model.Entry> order = TRENDING.equals(predictor)
                ? Comparator.comparingLong((Model.Entry e) -> -likes(e.id)).thenComparing(newest)
                : BY_TIME.equals(predictor) ? newest
                : Comparator.comparingDouble((Model.Entry e) -> -affinity(u, e.feed.id)).thenComparing(newest);
        return entries.values().stream()
                .filter(e -> feedIds == null || feedIds.contains(e.feed.id))
                .filter(e -> !relevances.containsKey(key(u, e.id)) || !"dislike".equals(relevances.get(key(u, e.id)).value))
                .sorted(order).collect(Collectors.toList());
    }

    private long likes(String entryId) {
        return relevances.values().stream().filter(r -> r.feedEntry.id.equals(entryId) && "like".equals(r.value)).count();
    }

    /** (likes + 1) / (likes + dismisses + 2) over the user's verdicts on the feed's entries. */
    private double affinity(Model.User u, String feedId) {
        int liked = 0;
        int dismissed = 0;
        for (Model.Relevance r : relevances.values()) {
            if (r.userId.equals(u.id) && feedId.equals(r.feedEntry.feed.id)) {
                liked += "like".equals(r.value) ? 1 : 0;
                dismissed += "dislike".equals(r.value) ? 1 : 0;
            }
        }
        return (liked + 1.0) / (liked + dismissed + 2.0);
    }

    private Model.StreamEntry streamEntry(Model.User u, Model.Entry e, int rank, String requestId, long now) {
        Model.Trace trace = new Model.Trace();
        trace.userId = u.id;
        trace.feedEntryId = e.id;
        trace.serverRequestId = requestId;
        trace.rank = rank;
        trace.serverRequestDate = trace.traceRecordDate = now;
        Model.Metadata m = new Model.Metadata();
        m.images = e.images;
        m.thumbnail = e.thumbnail;
        m.redirectUrl = m.previewRedirectUrl = e.url;
        m.entryPreviewUrl = firstNonEmpty(e.canonicalUrl, e.url);
        m.isViewed = viewed.contains(key(u, e.id));
        m.tracePrototype = trace;
        Model.Prediction p = new Model.Prediction();
        p.feedId = e.feed.id;
        p.entryId = e.id;
        p.show = true;
        p.score = affinity(u, e.feed.id);
        Model.StreamEntry s = new Model.StreamEntry();
        s.feedEntry = e;
        s.feedRelevance = relevances.get(key(u, e.id));
        s.feedReadRecord = readRecords.get(key(u, e.id));
        s.prediction = p;
        s.metadata = m;
        s.bookmark = activeBookmark(u, e.id);
        return s;
    }

    // ---- bookmarks ----------------------------------------------------------------------------

    private List<Model.Bookmark> activeBookmarks(Model.User u) {
        return bookmarks.values().stream().filter(b -> b.userId.equals(u.id) && !b.dismissed)
                .sorted(Comparator.comparing((Model.Bookmark b) -> -b.creationDate)).collect(Collectors.toList());
    }

    private Model.Bookmark activeBookmark(Model.User u, String entryId) {
        return activeBookmarks(u).stream().filter(b -> b.feedEntryId.equals(entryId)).findFirst().orElse(null);
    }

    /** The list with its size in the Entity-Count header (HEAD sends the header alone). */
    private static Reply counted(List<Model.Bookmark> list) {
        return new Reply(200, list).header("Entity-Count", String.valueOf(list.size()));
    }

    /** One live bookmark per entry: bookmarking a bookmarked entry answers the existing one. */
    private Object addBookmark(Call c) {
        Model.User u = self(c);
        Model.Bookmark b = c.body(Model.Bookmark.class, true);
        Model.Entry e = entry(b.feedEntryId != null ? b.feedEntryId : b.feedEntry != null ? b.feedEntry.id : null);
        Model.Bookmark existing = activeBookmark(u, e.id);
        if (existing != null) {
            return existing;
        }
        b.id = newId("bookmark-");
        b.userId = u.id;
        b.feedEntryId = e.id;
        b.feedEntry = e;
        b.dismissed = false;
        b.creationDate = b.creationDate != null ? b.creationDate : System.currentTimeMillis();
        bookmarks.put(b.id, b);
        return b;
    }

    /** By bookmark id, or by the entry id of the user's live bookmark; answers it dismissed. */
    private Object dismissBookmark(Call c) {
        Model.User u = self(c);
        Model.Bookmark b = bookmarks.get(c.param(1));
        b = b != null && b.userId.equals(u.id) && !b.dismissed ? b : activeBookmark(u, c.param(1));
        if (b == null) {
            throw new ApiError(404, "no bookmark " + c.param(1));
        }
        b.dismissed = true;
        return b;
    }

    private Object clearBookmarks(Call c) {
        activeBookmarks(self(c)).forEach(b -> b.dismissed = true);
        return new Reply(204, null).header("Entity-Count", "0");
    }

    // ---- relevances, viewings, read records ---------------------------------------------------

    /**
     * One verdict per user and entry: "like", "dislike" (dismiss) or "" (undo). An "opened" report
     * with an empty value only marks the entry opened and keeps the verdict.
     */
    private Object addRelevance(Call c) {
        Model.User u = self(c);
        Model.Relevance body = c.body(Model.Relevance.class, true);
        Model.Entry e = entry(body.feedEntry != null ? body.feedEntry.id : null);
        String value = body.value == null ? "" : body.value;
        if (!value.isEmpty() && !"like".equals(value) && !"dislike".equals(value)) {
            throw new ApiError(400, "value must be like, dislike or empty");
        }
        Model.Relevance r = relevances.remove(key(u, e.id));
        if (r == null) {
            r = new Model.Relevance();
            r.id = newId("relevance-");
            r.userId = u.id;
            r.feedEntry = e;
            r.value = "";
        }
        long now = System.currentTimeMillis();
        if (body.isOpened) {
            r.isOpened = true;
            r.openedDate = body.openedDate != null ? body.openedDate : now;
        }
        if (!body.isOpened || !value.isEmpty() || r.date == null) {
            r.value = value.isEmpty() && body.isOpened ? r.value : value;
            r.date = body.date != null ? body.date : now;
        }
        r.trace = body.trace != null ? body.trace : r.trace;
        relevances.put(key(u, e.id), r);
        return r;
    }

    private Object addViewing(Call c) {
        Model.User u = self(c);
        Model.Viewing v = c.body(Model.Viewing.class, true);
        Model.Entry e = entry(v.feedEntryId);
        v.id = newId("viewing-");
        v.userId = u.id;
        v.feedId = e.feed.id;
        v.date = v.date != null ? v.date : System.currentTimeMillis();
        viewings.add(v);
        viewed.add(key(u, e.id));
        return v;
    }

    /** Keeps the read record (shown on the entry in streams) and answers it as a viewing. */
    private Object addReadRecord(Call c) {
        Model.User u = self(c);
        Model.ReadRecord r = c.body(Model.ReadRecord.class, true);
        Model.Entry e = entry(r.feedEntryId);
        r.userId = u.id;
        r.date = r.date != null ? r.date : System.currentTimeMillis();
        readRecords.put(key(u, e.id), r);
        Model.Viewing v = new Model.Viewing();
        v.id = newId("read-");
        v.userId = u.id;
        v.feedEntryId = e.id;
        v.feedId = e.feed.id;
        v.date = r.date;
        return v;
    }

    // ---- notifications and purchases ----------------------------------------------------------

    /** One registration per device registration id, owned by the user who sent it last. */
    private Object addRegistration(Call c) {
        Model.User u = self(c);
        Model.NotificationRegistration body = c.body(Model.NotificationRegistration.class, true);
        if (empty(body.registrationId)) {
            throw new ApiError(400, "registration_id is needed");
        }
        Model.NotificationRegistration r = registrations.computeIfAbsent(body.registrationId, k -> body);
        r.id = r.id != null && r != body ? r.id : newId("registration-");
        r.creationDate = r.creationDate != null ? r.creationDate : System.currentTimeMillis();
        r.userId = u.id;
        return r;
    }

    private Object markRead(Call c) {
        Model.User u = self(c);
        Model.Notification body = c.body(Model.Notification.class, false);
        Model.Notification n = notifications.computeIfAbsent(c.param(1), k -> new Model.Notification());
        if (n.userId != null && !n.userId.equals(u.id)) {
            throw new ApiError(403, "not your notification");
        }
        n.id = c.param(1);
        n.userId = u.id;
        n.isRead = body == null || body.isRead;
        n.readDate = !n.isRead ? null : body != null && body.readDate != null ? body.readDate : System.currentTimeMillis();
        return n;
    }

    private List<Model.Purchase> purchasesOf(Model.User u) {
        return purchases.stream().filter(p -> p.userId.equals(u.id)).collect(Collectors.toList());
    }

    /** The sku comes from provider_data.productId; a purchase token already stored answers that one. */
    private Object addPurchase(Call c) {
        Model.User u = self(c);
        Model.Purchase p = c.body(Model.Purchase.class, true);
        JsonObject data = p.providerData != null ? p.providerData : new JsonObject();
        String token = string(data, "purchaseToken");
        for (Model.Purchase existing : purchasesOf(u)) {
            if (token != null && existing.providerData != null && token.equals(string(existing.providerData, "purchaseToken"))) {
                return existing;
            }
        }
        p.id = newId("purchase-");
        p.userId = u.id;
        p.sku = p.sku != null ? p.sku : string(data, "productId");
        p.providerId = firstNonEmpty(string(data, "orderId"), token);
        p.purchaseDate = p.purchaseDate != null ? p.purchaseDate : System.currentTimeMillis();
        p.lastValidated = p.validUntil = p.cancelledDate = null;
        purchases.add(p);
        return p;
    }

    private Object lastPurchase(Call c) {
        List<Model.Purchase> list = purchasesOf(self(c));
        if (list.isEmpty()) {
            throw new ApiError(404, "no purchases");
        }
        return list.get(list.size() - 1);
    }

    /** Premium only while a purchase the server validated (validatePurchase) runs. */
    private Object purchaseProfile(Call c) {
        Model.PurchaseProfile profile = new Model.PurchaseProfile();
        profile.userId = self(c).id;
        profile.purchases = purchasesOf(c.me);
        long now = System.currentTimeMillis();
        for (Model.Purchase p : profile.purchases) {
            if (p.cancelledDate == null && p.validUntil != null && p.validUntil > now) {
                profile.isPremium = true;
                profile.premiumUntil = Math.max(p.validUntil, profile.premiumUntil == null ? 0 : profile.premiumUntil);
            }
        }
        return profile;
    }

    // ---- helpers ------------------------------------------------------------------------------

    private String newId(String prefix) {
        return prefix + (++sequence);
    }

    private Model.User byEmail(String email) {
        return email == null ? null : users.values().stream()
                .filter(u -> email.trim().equalsIgnoreCase(u.email)).findFirst().orElse(null);
    }

    private static boolean isQuick(Model.User u) {
        return u.email != null && u.email.endsWith(QUICK_USER_DOMAIN);
    }

    private static String key(Model.User u, String entryId) {
        return u.id + "/" + entryId;
    }

    private static boolean empty(String s) {
        return s == null || s.trim().isEmpty();
    }

    private static boolean present(JsonElement e) {
        return e != null && !e.isJsonNull();
    }

    private static String firstNonEmpty(String a, String b) {
        return !empty(a) ? a.trim() : !empty(b) ? b.trim() : null;
    }

    private static String string(JsonObject o, String name) {
        return o.has(name) && o.get(name).isJsonPrimitive() ? o.get(name).getAsString() : null;
    }

    private static List<String> orEmpty(List<String> list) {
        return list != null ? list : Collections.<String>emptyList();
    }

    private static <T> void addOnce(List<T> list, T item) {
        if (!list.contains(item)) {
            list.add(item);
        }
    }

    // ---- HTTP ---------------------------------------------------------------------------------

    private void open(String method, String pattern, Handler handler) {
        routes.add(new Route(method, pattern, true, handler));
    }

    private void on(String method, String pattern, Handler handler) {
        routes.add(new Route(method, pattern, false, handler));
    }

    private Reply handle(Request request) {
        Reply reply;
        try {
            reply = dispatch(request);
        } catch (ApiError e) {
            reply = Http.error(e.status, e.getMessage());
        } catch (JsonParseException | IllegalStateException | ClassCastException | NumberFormatException e) {
            reply = Http.error(400, "bad request: " + e.getMessage());
        } catch (Exception e) {
            e.printStackTrace();
            reply = Http.error(500, String.valueOf(e));
        }
        if (Boolean.getBoolean("api.log")) {
            System.out.println("[ApiServer] " + request.method + " " + request.path + " -> " + reply.status);
        }
        return reply;
    }

    /** One call at a time: the state is plain collections. */
    private synchronized Reply dispatch(Request request) throws Exception {
        String[] parts = request.path.replaceAll("^/+|/+$", "").split("/+");
        boolean pathKnown = false;
        for (Route route : routes) {
            List<String> params = route.match(parts);
            pathKnown |= params != null;
            if (params != null && route.method.equals(request.method)) {
                Call call = new Call(params, Http.query(request.rawQuery), request.body, gson);
                call.me = route.open ? null : authenticate(request);
                Object result = route.handler.handle(call);
                return result instanceof Reply ? (Reply) result : new Reply(200, result);
            }
        }
        throw new ApiError(pathKnown ? 405 : 404, request.method + " " + request.path);
    }
}
