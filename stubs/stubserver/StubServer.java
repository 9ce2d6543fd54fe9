// Stand-in for the app server (BuildUtil.SERVER_URL), which can't be had here: a small HTTP server
// on 127.0.0.1 that answers every call of com.cyterel.app.data.PremiseService under /v1 from state
// it keeps while it runs. It serves the places, tasks, config and FAQ of a seed file, signs
// workers in with the tokens the sign-in stand-ins issue ("google-token:<account>",
// "facebook-token:<user>"), registers new workers, and keeps their profiles, sessions,
// observations and photos, points, transactions and cash-outs, and the phones' push tokens. It
// pays out nothing and pushes nothing. Start it with
// `java ... stubserver.StubServer [port] [seed.json]`; tests start it in-process on a free port.
package stubserver;

import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.fasterxml.jackson.databind.node.ArrayNode;
import com.fasterxml.jackson.databind.node.ObjectNode;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.Executors;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.zip.GZIPInputStream;

public class StubServer {

    public static final String GOOGLE_TOKEN_PREFIX = "google-token:";
    public static final String FACEBOOK_TOKEN_PREFIX = "facebook-token:";

    private final ObjectMapper mapper = new ObjectMapper();
    private final ObjectNode seed;
    private final HttpServer http;
    private final Map<String, ObjectNode> workers = new LinkedHashMap<>();   // username -> worker
    private final Map<String, String> accounts = new HashMap<>();            // "provider:account" -> username
    private final Map<String, String> sessions = new HashMap<>();            // cookie -> username
    private final Map<String, ObjectNode> uploadSlots = new HashMap<>();     // upload key -> slot
    private final Map<String, ObjectNode> observationTransactions = new HashMap<>(); // observation uuid -> its transaction
    private long clockOffsetMs;
    private int nextAccountId = 1;
    private final Map<String, byte[]> photos = new HashMap<>();              // upload key -> bytes
    private int nextWorker = 1;

    public StubServer(int port, InputStream seedJson) throws IOException {
        seed = (ObjectNode) mapper.readTree(seedJson);
        for (JsonNode known : seed.path("workers")) {
            ObjectNode worker = newWorker(known.path("provider").asText(), known.path("account").asText(),
                    known.path("city"), known.path("country"));
            worker.setAll((ObjectNode) known.path("profile"));
            worker.put("points", known.path("points").asInt(0));
            worker.put("terminated", known.path("terminated").asBoolean(false));
            worker.put("waitlisted", known.path("waitlisted").asBoolean(false));
        }
        http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        http.setExecutor(Executors.newFixedThreadPool(4));
        http.createContext("/", this::handle);
    }

    public static StubServer startWithSeed(int port) throws IOException {
        StubServer server = new StubServer(port, StubServer.class.getResourceAsStream("seed.json"));
        server.start();
        return server;
    }

    public void start() {
        http.start();
    }

    public void stop() {
        http.stop(0);
        ((java.util.concurrent.ExecutorService) http.getExecutor()).shutdownNow();
    }

    public int getPort() {
        return http.getAddress().getPort();
    }

    public String getUrl() {
        return "http://127.0.0.1:" + getPort();
    }

    /** What the server holds of a worker, by account; null for an unknown one. */
    public synchronized ObjectNode worker(String provider, String account) {
        String username = accounts.get(provider + ":" + account);
        return username == null ? null : workers.get(username).deepCopy();
    }

    public synchronized byte[] photo(String key) {
        return photos.get(key);
    }

    /** Sets the server's clock this far from the machine's. */
    public synchronized void setClockOffset(long offsetMs) {
        clockOffsetMs = offsetMs;
    }

    /**
     * Accepts a worker's observation, as the server's reviewers would: the worker earns its points
     * and the observation's transaction becomes an accepted one.
     */
    public synchronized void accept(String provider, String account, String uuid) {
        ObjectNode worker = workers.get(accounts.get(provider + ":" + account));
        for (JsonNode obs : worker.path("observations")) {
            if (obs.path("uuid").asText().equals(uuid)) {
                ((ObjectNode) obs).put("status", "accept");
                worker.put("points", worker.path("points").asInt() + obs.path("points").asInt());
                observationTransactions.get(uuid).put("type", "observation_accept").put("status_text", "Accepted");
            }
        }
    }

    /** Changes the config the server hands out, as its operators would. */
    public synchronized void setConfig(String field, JsonNode value) {
        ((ObjectNode) seed.path("config")).set(field, value);
    }

    public static void main(String[] args) throws IOException {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 8080;
        InputStream seedJson = args.length > 1 ? new java.io.FileInputStream(args[1]) : StubServer.class.getResourceAsStream("seed.json");
        StubServer server = new StubServer(port, seedJson);
        server.start();
        System.out.println("Stub app server listening on " + server.getUrl());
    }

    // ---- HTTP ----

    /** A reply with no body, as the photo store gives for a stored photo. */
    private static final JsonNode NO_CONTENT = new com.fasterxml.jackson.databind.node.TextNode("");

    private static final class Reply extends RuntimeException {
        final int status;
        final JsonNode body;

        Reply(int status, JsonNode body) {
            super(null, null, false, false);
            this.status = status;
            this.body = body;
        }
    }

    private Reply error(int status, String reason, String message) {
        ObjectNode body = mapper.createObjectNode();
        body.put("reason", reason);
        body.put("description", message);
        body.put("message", message);
        return new Reply(status, body);
    }

    private void handle(HttpExchange exchange) throws IOException {
        int status = 200;
        JsonNode reply;
        try {
            byte[] body = readBody(exchange);
            synchronized (this) {
                reply = route(exchange, body);
            }
        } catch (Reply r) {
            status = r.status;
            reply = r.body;
        } catch (RuntimeException e) {
            status = 500;
            reply = error(500, "HTTP_ERROR", String.valueOf(e)).body;
        }
        // Every answer carries the server's clock, as the app's clock check reads it.
        exchange.getResponseHeaders().set("Premise-Timestamp", Long.toString(System.currentTimeMillis() + clockOffsetMs));
        if (reply == NO_CONTENT) {
            exchange.sendResponseHeaders(204, -1);
            exchange.close();
            return;
        }
        byte[] out = mapper.writeValueAsBytes(reply);
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        exchange.getResponseHeaders().set("Date", java.time.format.DateTimeFormatter.RFC_1123_DATE_TIME
                .format(java.time.ZonedDateTime.now(java.time.ZoneOffset.UTC)));
        exchange.sendResponseHeaders(status, out.length);
        try (OutputStream os = exchange.getResponseBody()) {
            os.write(out);
        }
    }

    private static byte[] readBody(HttpExchange exchange) throws IOException {
        InputStream in = exchange.getRequestBody();
        if ("gzip".equalsIgnoreCase(exchange.getRequestHeaders().getFirst("Content-Encoding"))) {
            in = new GZIPInputStream(in);
        }
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        byte[] buffer = new byte[8192];
        for (int n; (n = in.read(buffer)) > 0; ) {
            bytes.write(buffer, 0, n);
        }
        return bytes.toByteArray();
    }

    private JsonNode json(byte[] body) {
        try {
            return body.length == 0 ? mapper.createObjectNode() : mapper.readTree(body);
        } catch (IOException e) {
            throw error(400, "HTTP_ERROR", "Malformed JSON");
        }
    }

    private static Map<String, String> query(HttpExchange exchange) {
        Map<String, String> params = new HashMap<>();
        String raw = exchange.getRequestURI().getRawQuery();
        if (raw != null) {
            for (String pair : raw.split("&")) {
                String[] kv = pair.split("=", 2);
                try {
                    params.put(URLDecoder.decode(kv[0], "UTF-8"), kv.length > 1 ? URLDecoder.decode(kv[1], "UTF-8") : "");
                } catch (java.io.UnsupportedEncodingException e) {
                    throw new IllegalStateException(e);
                }
            }
        }
        return params;
    }

    private JsonNode route(HttpExchange exchange, byte[] body) {
        String method = exchange.getRequestMethod();
        String path = exchange.getRequestURI().getPath();
        Matcher m;
        if (method.equals("POST") && (m = Pattern.compile("/uploads/([\\w-]+)/?").matcher(path)).matches()) {
            return receivePhoto(m.group(1), exchange, body);
        }
        if (!path.startsWith("/v1/")) {
            throw error(404, "HTTP_ERROR", "No such path: " + path);
        }
        path = path.substring(3);
        if (method.equals("POST") && (m = Pattern.compile("/auth/(\\w+)").matcher(path)).matches()) {
            return authenticate(m.group(1), json(body));
        }
        if (method.equals("POST") && (m = Pattern.compile("/register/(\\w+)").matcher(path)).matches()) {
            return register(m.group(1), json(body));
        }
        ObjectNode worker = signedInWorker(exchange);
        String route = method + " " + path;
        switch (route) {
            case "POST /logout":
                sessions.values().remove(worker.path("uid").asText());
                return mapper.createObjectNode();
            case "POST /invite":
                worker.put("invite_url", json(body).path("invite_url").asText());
                return signInReply(worker, null);
            case "GET /config":
                return seed.path("config");
            case "GET /profile":
                return profile(worker);
            case "POST /profile":
                return updateProfile(worker, json(body));
            case "POST /demographics":
                worker.set("demographic_data", json(body).path("demographic_data"));
                return mapper.createObjectNode().set("demographic_data", worker.path("demographic_data"));
            case "POST /places/nearby":
                return nearbyPlaces(json(body));
            case "GET /places/history":
                return placeHistory(worker);
            case "GET /places/documented":
                return documentedPlaces(worker);
            case "POST /tasks":
                return tasks(worker, json(body));
            case "POST /uploads/signed-url":
                return signedUrl(exchange, json(body));
            case "GET /observations/counts":
                return observationCounts(worker);
            case "GET /points":
                return points(worker);
            case "GET /transactions":
                return worker.path("transactions");
            case "POST /paypal/account":
                return savePaypalAccount(worker, json(body));
            case "POST /paypal/cashout":
                return cashout(worker, json(body).path("point_amount").asInt(), "PayPal", worker.path("paypal_accounts").size() > 0);
            case "POST /redeem/topup":
                return topup(worker, json(body).path("request"));
            case "GET /faq":
                return seed.path("faq");
            case "POST /location":
                worker.set("last_location", json(body));
                return mapper.createObjectNode();
            case "POST /phone-state":
                ((ArrayNode) worker.withArray("phone_states")).addAll((ArrayNode) json(body).path("measurements"));
                return mapper.createObjectNode();
            case "POST /push-token":
                worker.withArray("push_tokens").add(json(body).asText());
                return mapper.createObjectNode();
            default:
                break;
        }
        if (method.equals("GET") && (m = Pattern.compile("/places/([^/]+)/observations").matcher(path)).matches()) {
            return observationsAtPlace(worker, m.group(1));
        }
        if (method.equals("POST") && (m = Pattern.compile("/observations/([\\w-]+)").matcher(path)).matches()) {
            return observation(worker, m.group(1), json(body));
        }
        if (method.equals("POST") && (m = Pattern.compile("/tasks/preview/([\\w-]+)").matcher(path)).matches()) {
            return preview(worker, m.group(1));
        }
        if (method.equals("POST") && (m = Pattern.compile("/templates/([\\w-]+)/preview").matcher(path)).matches()) {
            return previewTemplate(worker, m.group(1));
        }
        if (method.equals("POST") && (m = Pattern.compile("/providers/([\\w-]+)/cashout").matcher(path)).matches()) {
            String provider = m.group(1);
            boolean hasAccount = false;
            for (JsonNode name : worker.path("providers_accounts")) {
                hasAccount |= name.asText().equals(provider);
            }
            return cashout(worker, json(body).path("point_amount").asInt(), provider, hasAccount);
        }
        throw error(404, "HTTP_ERROR", "No such call: " + route);
    }

    // ---- sign-in ----

    private String account(String provider, JsonNode request) {
        String token = request.path("provider_token").asText("");
        String prefix = provider.equals("google") ? GOOGLE_TOKEN_PREFIX : provider.equals("facebook") ? FACEBOOK_TOKEN_PREFIX : null;
        if (prefix == null || !token.startsWith(prefix) || token.length() == prefix.length()) {
            ObjectNode body = mapper.createObjectNode();
            body.put("reason", "HTTP_ERROR");
            throw new Reply(401, body);
        }
        return token.substring(prefix.length());
    }

    private JsonNode authenticate(String provider, JsonNode request) {
        String account = account(provider, request);
        String username = accounts.get(provider + ":" + account);
        if (username == null) {
            ObjectNode reply = mapper.createObjectNode();
            reply.set("country_locations", seed.path("country_locations"));
            return reply;
        }
        return signInReply(workers.get(username), newSession(workers.get(username)));
    }

    private JsonNode register(String provider, JsonNode request) {
        String account = account(provider, request);
        if (!request.path("selected_city").isObject() || !request.path("selected_country").isObject()) {
            throw error(400, "HTTP_ERROR", "A city must be chosen");
        }
        String key = provider + ":" + account;
        ObjectNode worker = accounts.containsKey(key) ? workers.get(accounts.get(key))
                : newWorker(provider, account, request.path("selected_city"), request.path("selected_country"));
        if (request.hasNonNull("email")) {
            worker.put("email", request.path("email").asText());
        }
        return signInReply(worker, newSession(worker));
    }

    private ObjectNode newWorker(String provider, String account, JsonNode city, JsonNode country) {
        int number = nextWorker++;
        String username = "worker-" + number;
        ObjectNode worker = mapper.createObjectNode();
        worker.put("uid", username);
        worker.put("user_id", number);
        worker.put("full_name", account);
        if (account.contains("@")) {
            worker.put("email", account);
        }
        worker.set("city_full", city);
        worker.set("country_full", country);
        worker.putArray("paypal_accounts");
        worker.putArray("providers_accounts");
        worker.putArray("targeting_labels");
        worker.put("ctime_ms", System.currentTimeMillis());
        worker.put("points", 0);
        worker.putArray("observations");
        worker.putArray("transactions");
        workers.put(username, worker);
        accounts.put(provider + ":" + account, username);
        return worker;
    }

    private String newSession(ObjectNode worker) {
        if (worker.path("terminated").asBoolean()) {
            ObjectNode body = mapper.createObjectNode();
            body.put("reason", "DISABLED_ACCOUNT");
            body.put("description", "This account has been closed.");
            body.put("message", "Contact support if you think this is a mistake.");
            throw new Reply(403, body);
        }
        String cookie = "session-" + UUID.randomUUID();
        sessions.put(cookie, worker.path("uid").asText());
        return cookie;
    }

    private ObjectNode signInReply(ObjectNode worker, String cookie) {
        ObjectNode reply = mapper.createObjectNode();
        if (cookie != null) {
            reply.put("cookie", cookie);
        }
        reply.set("user", profile(worker));
        reply.set("config", seed.path("config"));
        return reply;
    }

    private ObjectNode signedInWorker(HttpExchange exchange) {
        String cookie = exchange.getRequestHeaders().getFirst("Cookie");
        String username = cookie == null ? null : sessions.get(cookie);
        if (username == null) {
            throw new Reply(401, mapper.createObjectNode());
        }
        ObjectNode worker = workers.get(username);
        if (worker.path("terminated").asBoolean()) {
            newSession(worker);
        }
        return worker;
    }

    // ---- profile ----

    private static final String[] PROFILE_FIELDS = {"uid", "email", "first_name", "last_name", "full_name", "city_full",
            "country_full", "phone_msisdn", "paypal_accounts", "providers_accounts", "avatar_url", "demographic_data",
            "tos_accept_ts", "has_updated_phone_contacts", "targeting_labels", "ctime_ms"};

    private ObjectNode profile(ObjectNode worker) {
        ObjectNode profile = mapper.createObjectNode();
        for (String field : PROFILE_FIELDS) {
            if (worker.hasNonNull(field)) {
                profile.set(field, worker.get(field));
            }
        }
        return profile;
    }

    private JsonNode updateProfile(ObjectNode worker, JsonNode update) {
        for (String required : new String[]{"first_name", "last_name"}) {
            if (update.has(required) && update.path(required).asText().trim().isEmpty()) {
                throw error(400, "HTTP_ERROR", "The " + required.replace('_', ' ') + " can't be empty");
            }
        }
        for (String field : PROFILE_FIELDS) {
            if (!field.equals("uid") && !field.equals("ctime_ms") && update.has(field)) {
                worker.set(field, update.get(field));
            }
        }
        if (!update.has("full_name") && (update.has("first_name") || update.has("last_name"))) {
            worker.put("full_name", (worker.path("first_name").asText("") + " " + worker.path("last_name").asText("")).trim());
        }
        return profile(worker);
    }

    // ---- places and tasks ----

    private static double distanceMeters(double lat1, double lng1, double lat2, double lng2) {
        double dLat = Math.toRadians(lat2 - lat1), dLng = Math.toRadians(lng2 - lng1);
        double a = Math.sin(dLat / 2) * Math.sin(dLat / 2)
                + Math.cos(Math.toRadians(lat1)) * Math.cos(Math.toRadians(lat2)) * Math.sin(dLng / 2) * Math.sin(dLng / 2);
        return 6371000.0 * 2 * Math.atan2(Math.sqrt(a), Math.sqrt(1 - a));
    }

    private JsonNode nearbyPlaces(JsonNode request) {
        double lat = request.path("lat").asDouble(), lng = request.path("long").asDouble();
        double radius = request.path("radius").asDouble(10000);
        List<JsonNode> near = new ArrayList<>();
        for (JsonNode place : seed.path("places")) {
            if (distanceMeters(lat, lng, place.path("loc_lat").asDouble(), place.path("loc_long").asDouble()) <= radius) {
                near.add(place);
            }
        }
        near.sort((a, b) -> Double.compare(
                distanceMeters(lat, lng, a.path("loc_lat").asDouble(), a.path("loc_long").asDouble()),
                distanceMeters(lat, lng, b.path("loc_lat").asDouble(), b.path("loc_long").asDouble())));
        ObjectNode reply = mapper.createObjectNode();
        reply.putArray("mri").addAll(near);
        reply.putArray("google");
        return reply;
    }

    private int capturesBy(ObjectNode worker, String itemUid, String placeUuid) {
        int count = 0;
        for (JsonNode obs : worker.path("observations")) {
            if (obs.path("item").asText().equals(itemUid) && (placeUuid == null || placeUuid.equals(obs.path("place_uuid").asText(null)))) {
                count++;
            }
        }
        return count;
    }

    private ObjectNode tasksReply(ObjectNode worker, JsonNode items, JsonNode itemTasks, List<String> knownTemplates) {
        ObjectNode reply = mapper.createObjectNode();
        reply.put("generation", seed.path("generation").asText());
        ArrayNode withForms = reply.putArray("items");
        for (JsonNode item : items) {
            ObjectNode copy = item.deepCopy();
            // Onboarding items carry their form, which the onboarding chat reads from the item.
            if (copy.path("work_item").path("type").asText().equals("NUX")) {
                ((ObjectNode) copy.path("work_item")).set("flex", seed.path("templates").path(copy.path("template_checksum").asText()));
            }
            withForms.add(copy);
        }
        ArrayNode stubs = reply.putArray("item_tasks");
        for (JsonNode stub : itemTasks) {
            ObjectNode copy = stub.deepCopy();
            ObjectNode restrictions = (ObjectNode) copy.path("restrictions");
            restrictions.put("actual_captures", capturesBy(worker, copy.path("entity_uuid").asText(),
                    restrictions.path("place_uuid").asText(null)));
            stubs.add(copy);
        }
        for (String field : new String[]{"categories", "places", "polygons", "place_tasks", "polygon_tasks"}) {
            reply.set(field, seed.path(field));
        }
        ObjectNode templates = reply.putObject("templates");
        Iterator<Map.Entry<String, JsonNode>> all = seed.path("templates").fields();
        while (all.hasNext()) {
            Map.Entry<String, JsonNode> template = all.next();
            if (!knownTemplates.contains(template.getKey())) {
                templates.set(template.getKey(), template.getValue());
            }
        }
        reply.set("place_create_item_uid", seed.path("place_create_item_uid"));
        reply.set("place_select_item_uid", seed.path("place_select_item_uid"));
        return reply;
    }

    private JsonNode tasks(ObjectNode worker, JsonNode request) {
        List<String> known = new ArrayList<>();
        for (JsonNode checksum : request.path("templates")) {
            known.add(checksum.asText());
        }
        if (worker.path("waitlisted").asBoolean()) {
            // A worker on the waitlist is given no work yet.
            ObjectNode reply = tasksReply(worker, mapper.createArrayNode(), mapper.createArrayNode(), known);
            reply.putArray("place_tasks");
            reply.putArray("polygon_tasks");
            return reply;
        }
        return tasksReply(worker, seed.path("items"), seed.path("item_tasks"), known);
    }

    private JsonNode preview(ObjectNode worker, String itemUid) {
        ArrayNode items = mapper.createArrayNode();
        ArrayNode stubs = mapper.createArrayNode();
        for (JsonNode item : seed.path("items")) {
            if (item.path("entity_uuid").asText().equals(itemUid)) {
                items.add(item);
            }
        }
        for (JsonNode stub : seed.path("item_tasks")) {
            if (stub.path("entity_uuid").asText().equals(itemUid)) {
                stubs.add(stub);
            }
        }
        return tasksReply(worker, items, stubs, new ArrayList<String>());
    }

    private JsonNode previewTemplate(ObjectNode worker, String checksum) {
        ArrayNode items = mapper.createArrayNode();
        for (JsonNode item : seed.path("items")) {
            if (item.path("template_checksum").asText().equals(checksum)) {
                items.add(item);
            }
        }
        return tasksReply(worker, items, mapper.createArrayNode(), new ArrayList<String>());
    }

    private JsonNode placeByUuid(String uuid) {
        for (JsonNode place : seed.path("places")) {
            if (place.path("uuid").asText().equals(uuid)) {
                return place;
            }
        }
        return null;
    }

    private JsonNode placeHistory(ObjectNode worker) {
        Map<String, ObjectNode> byPlace = new LinkedHashMap<>();
        for (JsonNode obs : worker.path("observations")) {
            String placeUuid = obs.path("place_uuid").asText(null);
            JsonNode place = placeUuid == null ? null : placeByUuid(placeUuid);
            if (place == null) {
                continue;
            }
            ObjectNode myPlace = byPlace.get(placeUuid);
            if (myPlace == null) {
                myPlace = mapper.createObjectNode();
                myPlace.put("uid", placeUuid);
                myPlace.put("count_in_trailing_duration", 0);
                myPlace.put("duration", 30L * 24 * 3600 * 1000);
                myPlace.put("duration_description", "30 days");
                ObjectNode named = myPlace.putObject("named_location");
                named.set("name", place.path("name"));
                named.set("address", place.path("formatted_address"));
                named.set("lat", place.path("loc_lat"));
                named.set("long", place.path("loc_long"));
                byPlace.put(placeUuid, myPlace);
            }
            myPlace.put("count_in_trailing_duration", myPlace.path("count_in_trailing_duration").asInt() + 1);
            myPlace.put("last_visit", Math.max(myPlace.path("last_visit").asLong(0), obs.path("created_at").asLong()));
        }
        ObjectNode reply = mapper.createObjectNode();
        reply.putArray("places").addAll(byPlace.values());
        return reply;
    }

    private JsonNode documentedPlaces(ObjectNode worker) {
        ObjectNode reply = mapper.createObjectNode();
        ArrayNode documented = reply.putArray("documented");
        for (JsonNode obs : worker.path("observations")) {
            String placeUuid = obs.path("place_uuid").asText(null);
            if (placeUuid != null && obs.path("item").asText().equals(seed.path("place_create_item_uid").asText())) {
                documented.add(placeUuid);
            }
        }
        return reply;
    }

    private JsonNode observationsAtPlace(ObjectNode worker, String placeUuid) {
        ArrayNode reply = mapper.createArrayNode();
        for (JsonNode obs : worker.path("observations")) {
            if (placeUuid.equals(obs.path("place_uuid").asText(null))) {
                ObjectNode abbreviated = reply.addObject();
                abbreviated.set("observation_uid", obs.path("uuid"));
                abbreviated.set("created_at", obs.path("created_at"));
                abbreviated.set("capture_description", obs.path("description"));
                abbreviated.set("points", obs.path("points"));
            }
        }
        return reply;
    }

    // ---- observations, photos, points ----

    private JsonNode observation(ObjectNode worker, String uuid, JsonNode request) {
        JsonNode upload = request.path("observation");
        if (!upload.isObject() || !uuid.equals(upload.path("uuid").asText())) {
            throw error(400, "HTTP_ERROR", "The observation doesn't match its uuid");
        }
        if (upload.hasNonNull("photo_uri")) {
            String key = upload.path("photo_uri").asText().replaceAll(".*/uploads/([\\w-]+)/?$", "$1");
            if (!photos.containsKey(key)) {
                throw error(400, "HTTP_ERROR", "The observation's photo was not uploaded");
            }
        }
        for (JsonNode obs : worker.path("observations")) {
            if (obs.path("uuid").asText().equals(uuid)) {
                ObjectNode reply = mapper.createObjectNode();
                reply.set("observation", obs);
                return reply;
            }
        }
        // The server pays what it offers for the task, whatever the phone says.
        int points = upload.path("task").path("metadata").path("points").asInt();
        ObjectNode obs = ((ArrayNode) worker.path("observations")).addObject();
        obs.put("uuid", uuid);
        obs.put("item", upload.path("entity_uuid").asText());
        obs.put("created_at", upload.path("created").asLong());
        obs.set("place_uuid", upload.path("place").path("uuid"));
        obs.put("description", upload.path("task").path("work_item").path("short_prompt").asText(""));
        obs.put("points", points);
        obs.put("complete", upload.path("complete").asBoolean(true));
        obs.set("outputs", upload.path("outputs"));
        obs.set("photo_uri", upload.path("photo_uri"));
        obs.set("battery_info", upload.path("battery_info"));
        obs.put("status", "unreviewed");
        obs.put("type", upload.path("task").path("work_item").path("type").asText("FLEX").toLowerCase(java.util.Locale.US));
        ObjectNode transaction = ((ArrayNode) worker.path("transactions")).addObject();
        transaction.put("type", "observation_pending");
        transaction.put("ctime", upload.path("created").asLong());
        transaction.put("points", points);
        transaction.put("text", obs.path("description").asText());
        transaction.put("title", obs.path("description").asText());
        transaction.put("status_text", "In review");
        observationTransactions.put(uuid, transaction);
        // What was observed: the photo and the place, which the worker's history shows in full.
        ObjectNode observed = transaction.putObject("observation_data");
        observed.set("photo", upload.path("photo_uri"));
        observed.set("location", placeByUuid(upload.path("place").path("uuid").asText()));
        ObjectNode reply = mapper.createObjectNode();
        reply.set("observation", obs);
        return reply;
    }

    private JsonNode signedUrl(HttpExchange exchange, JsonNode request) {
        String key = UUID.randomUUID().toString();
        ObjectNode slot = mapper.createObjectNode();
        slot.put("content_type", request.path("content_type").asText("image/jpeg"));
        slot.put("signature", UUID.randomUUID().toString());
        slot.put("policy", UUID.randomUUID().toString());
        uploadSlots.put(key, slot);
        ObjectNode reply = mapper.createObjectNode();
        reply.put("uri", "http://" + exchange.getRequestHeaders().getFirst("Host") + "/uploads/" + key);
        reply.put("expires_at", String.valueOf(System.currentTimeMillis() + 3600_000L));
        ObjectNode fields = reply.putObject("fields");
        fields.put("key", key);
        fields.put("AWSAccessKeyId", "stub-access-key");
        fields.set("signature", slot.path("signature"));
        fields.set("policy", slot.path("policy"));
        return reply;
    }

    private JsonNode receivePhoto(String key, HttpExchange exchange, byte[] body) {
        ObjectNode slot = uploadSlots.get(key);
        if (slot == null) {
            throw error(403, "HTTP_ERROR", "Unknown upload");
        }
        Map<String, byte[]> parts = multipart(exchange.getRequestHeaders().getFirst("Content-Type"), body);
        // The signature and policy are only compared as plain text with the random strings that
        // signedUrl put in the slot, and the slot's expires_at is never checked. Amazon S3's
        // browser POST uploads, whose form fields these mirror, work differently: they check the
        // signature as a keyed hash of the policy and refuse an upload once the policy has
        // expired.
        if (!slot.path("signature").asText().equals(text(parts.get("signature")))
                || !slot.path("policy").asText().equals(text(parts.get("policy")))) {
            throw error(403, "HTTP_ERROR", "Signature does not match");
        }
        byte[] file = parts.get("file");
        if (file == null || file.length == 0) {
            throw error(400, "HTTP_ERROR", "No file");
        }
        photos.put(key, file);
        uploadSlots.remove(key);
        return NO_CONTENT;
    }

    private static String text(byte[] bytes) {
        return bytes == null ? null : new String(bytes, StandardCharsets.UTF_8).trim();
    }

    /** The parts of a multipart/form-data body, by name. */
    static Map<String, byte[]> multipart(String contentType, byte[] body) {
        Map<String, byte[]> parts = new HashMap<>();
        Matcher b = Pattern.compile("boundary=\"?([^\";]+)\"?").matcher(contentType == null ? "" : contentType);
        if (!b.find()) {
            return parts;
        }
        byte[] delimiter = ("--" + b.group(1)).getBytes(StandardCharsets.ISO_8859_1);
        String all = new String(body, StandardCharsets.ISO_8859_1);
        String boundary = new String(delimiter, StandardCharsets.ISO_8859_1);
        for (String part : all.split(Pattern.quote(boundary))) {
            int headerEnd = part.indexOf("\r\n\r\n");
            if (headerEnd < 0) {
                continue;
            }
            Matcher name = Pattern.compile("name=\"([^\"]+)\"").matcher(part.substring(0, headerEnd));
            if (!name.find()) {
                continue;
            }
            String content = part.substring(headerEnd + 4);
            if (content.endsWith("\r\n")) {
                content = content.substring(0, content.length() - 2);
            }
            parts.put(name.group(1), content.getBytes(StandardCharsets.ISO_8859_1));
        }
        return parts;
    }

    /** The worker's observations counted by review status, one list for each observation type. */
    private JsonNode observationCounts(ObjectNode worker) {
        Map<String, Map<String, Integer>> byType = new LinkedHashMap<>();
        for (JsonNode obs : worker.path("observations")) {
            String type = obs.path("type").asText("flex");
            Map<String, Integer> counts = byType.get(type);
            if (counts == null) {
                counts = new LinkedHashMap<>();
                byType.put(type, counts);
            }
            String status = obs.path("status").asText();
            counts.put(status, counts.containsKey(status) ? counts.get(status) + 1 : 1);
        }
        ArrayNode reply = mapper.createArrayNode();
        for (Map.Entry<String, Map<String, Integer>> type : byType.entrySet()) {
            ObjectNode entry = reply.addObject();
            entry.put("type", type.getKey());
            ArrayNode counts = entry.putArray("counts");
            for (Map.Entry<String, Integer> count : type.getValue().entrySet()) {
                counts.addObject().put("status", count.getKey()).put("count", count.getValue());
            }
        }
        return reply;
    }

    private JsonNode points(ObjectNode worker) {
        ObjectNode reply = mapper.createObjectNode();
        reply.putObject("bank").put("redeemable_points", worker.path("points").asInt());
        JsonNode cashoutInfo = seed.path("config").path("cashout_info");
        ObjectNode money = reply.putObject("display").putObject("money");
        money.set("currency", cashoutInfo.path("currency"));
        money.put("amount", worker.path("points").asInt() * cashoutInfo.path("points_conversion").asDouble());
        return reply;
    }

    // ---- redeeming ----

    private JsonNode savePaypalAccount(ObjectNode worker, JsonNode request) {
        String email = request.path("email").asText("").trim();
        if (!email.matches("[^@\\s]+@[^@\\s]+\\.[^@\\s]+")) {
            throw error(400, "HTTP_ERROR", "Enter a valid PayPal email address");
        }
        ArrayNode accounts = worker.putArray("paypal_accounts");
        ObjectNode account = accounts.addObject();
        account.put("id", request.hasNonNull("id") ? request.path("id").asInt() : nextAccountId++);
        account.put("paypal_email", email);
        // The holder's names as the worker gave them, else split from the full name.
        String[] names = worker.path("full_name").asText("").split(" ", 2);
        account.put("first_name", worker.path("first_name").asText(names[0]));
        account.put("last_name", worker.path("last_name").asText(names.length > 1 ? names[1] : ""));
        account.set("user_id", worker.path("user_id"));
        return profile(worker);
    }

    private JsonNode cashout(ObjectNode worker, int points, String provider, boolean hasAccount) {
        int required = seed.path("config").path("required_points_to_cashout").asInt();
        if (!hasAccount) {
            throw error(400, "HTTP_ERROR", "Add a " + provider + " account first");
        }
        if (points <= 0 || points < required || points > worker.path("points").asInt()) {
            throw error(400, "NOT_ENOUGH_POINT", "Not enough points to cash out");
        }
        worker.put("points", worker.path("points").asInt() - points);
        ObjectNode transaction = ((ArrayNode) worker.path("transactions")).addObject();
        transaction.put("type", "topup_in-progress");
        transaction.put("ctime", System.currentTimeMillis());
        transaction.put("points", -points);
        transaction.put("text", "Cash-out with " + provider);
        transaction.put("title", provider);
        transaction.put("status_text", "Requested");
        return mapper.createObjectNode();
    }

    private JsonNode topup(ObjectNode worker, JsonNode request) {
        if (!request.hasNonNull("phone_number")) {
            throw error(400, "HTTP_ERROR", "A phone number is required");
        }
        JsonNode reply = cashout(worker, request.path("point_amount").asInt(), "top-up to " + request.path("phone_number").asText(), true);
        return reply;
    }
}
