/*
 * Stand-in for the app's REST server, which cannot be had here: a small HTTP server on this
 * machine's loopback address that serves the APIs the app's jobs call from the data file that it
 * holds (stubs/rest-data.json), doing the filtering, paging, signing and changes itself (kept in
 * memory while it runs). Every answer is the
 * app's envelope: errorCode (200 on success), errorDescription and response. The signed-in account
 * comes in the "uid" header.
 *
 * Alone: mvn -q compile exec:java -Dexec.mainClass=com.taltevo.server.RestServer
 */
package com.taltevo.server;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.Reader;
import java.net.InetAddress;
import java.math.BigDecimal;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.UUID;

public class RestServer {

    private static final int PAGE_SIZE = 10;

    private interface Api {
        JsonElement answer(JsonObject command, long uid);
    }

    private final HttpServer server;
    private final JsonObject data;
    private final Map<String, Api> apis = new HashMap<>();

    public RestServer(int port, String dataFile) throws IOException {
        try (Reader reader = Files.newBufferedReader(Paths.get(dataFile), StandardCharsets.UTF_8)) {
            data = JsonParser.parseReader(reader).getAsJsonObject();
        }
        apis.put("/community/listCommunityByNamespace", (command, uid) -> object("communities", data.get("communities")));
        apis.put("/rental/findRentalSites", (command, uid) -> findRentalSites(command));
        apis.put("/rental/listRentalBills", (command, uid) -> object("rentalBills", array(select("rentalBills",
                bill -> bill.get("uid").getAsLong() == uid
                        && same(bill, command, "resourceTypeId") && (!command.has("payMode") || same(bill, command, "payMode"))))));
        apis.put("/rental/getRentalBillPayInfo", (command, uid) -> payInfo(find("rentalBills", "id", command.get("id"))));
        apis.put("/rental/getRentalBillPayInfoV2", (command, uid) -> {
            JsonObject bill = find("rentalBills", "id", command.get("id"));
            bill.addProperty("orderCommitToken", UUID.randomUUID().toString());
            JsonObject preOrder = object("orderCommitToken", bill.get("orderCommitToken"));
            preOrder.add("amount", bill.get("amount"));
            return preOrder;
        });
        apis.put("/rental/changeRentalBillPayInfo", (command, uid) -> {
            find("rentalBills", "id", command.get("id")).add("amount", command.get("amount"));
            return null;
        });
        apis.put("/flow/getFlowCaseDetailById", (command, uid) -> flowCase(find("flowCases", "id", command.get("flowCaseId"))));
        apis.put("/pmtask/getTaskDetail", (command, uid) -> task(command));
        apis.put("/pmtask/acceptTask", (command, uid) -> {
            JsonObject task = task(command);
            task.addProperty("status", "ACCEPTED");
            return task;
        });
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.createContext("/", this::handle);
        server.start();
    }

    public int getPort() {
        return server.getAddress().getPort();
    }

    public void stop() {
        server.stop(0);
    }

    public static void main(String[] args) throws IOException {
        RestServer server = new RestServer(args.length > 0 ? Integer.parseInt(args[0]) : 8080,
                args.length > 1 ? args[1] : "stubs/rest-data.json");
        System.out.println("REST stand-in on http://localhost:" + server.getPort());
    }

    private synchronized void handle(HttpExchange exchange) throws IOException {
        JsonObject envelope = new JsonObject();
        Api api = apis.get(exchange.getRequestURI().getPath());
        try (Reader body = new InputStreamReader(exchange.getRequestBody(), StandardCharsets.UTF_8)) {
            JsonElement command = JsonParser.parseReader(body);
            String uid = exchange.getRequestHeaders().getFirst("uid");
            if (api == null) {
                envelope.addProperty("errorCode", 404);
                envelope.addProperty("errorDescription", "unknown API " + exchange.getRequestURI().getPath());
            } else {
                envelope.add("response", api.answer(command.isJsonObject() ? command.getAsJsonObject() : new JsonObject(),
                        uid == null ? 0 : Long.parseLong(uid)));
                envelope.addProperty("errorCode", 200);
                envelope.addProperty("errorDescription", "OK");
            }
        } catch (RuntimeException e) {
            envelope.addProperty("errorCode", 400);
            envelope.addProperty("errorDescription", String.valueOf(e.getMessage()));
        }
        byte[] answer = new Gson().toJson(envelope).getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        exchange.sendResponseHeaders(200, answer.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(answer);
        }
    }

    /**
     * Sites of the resource type, in the community and with the rental type when given, with no
     * bill inside the period when both ends are given; a page of them from the anchor's id on.
     */
    private JsonElement findRentalSites(JsonObject command) {
        List<JsonObject> sites = select("rentalSites", site -> same(site, command, "resourceTypeId")
                && (!command.has("communityId") || same(site, command, "communityId"))
                && (!command.has("rentalType") || site.getAsJsonArray("rentalTypes").contains(command.get("rentalType")))
                && (!command.has("startTime") || !command.has("endTime") || select("rentalBills",
                        bill -> bill.get("rentalSiteId").equals(site.get("rentalSiteId"))
                                && bill.get("startTime").getAsLong() < command.get("endTime").getAsLong()
                                && bill.get("endTime").getAsLong() > command.get("startTime").getAsLong()).isEmpty())
                && (!command.has("anchor") || site.get("rentalSiteId").getAsLong() >= command.get("anchor").getAsLong()));
        sites.sort(Comparator.comparingLong(site -> site.get("rentalSiteId").getAsLong()));
        JsonObject response = object("rentalSites", array(sites.subList(0, Math.min(PAGE_SIZE, sites.size()))));
        if (sites.size() > PAGE_SIZE) {
            response.add("nextPageAnchor", sites.get(PAGE_SIZE).get("rentalSiteId"));
        }
        return response;
    }

    /**
     * The bill as an order to pay, signed with the payment settings of the data file.
     */
    private JsonObject payInfo(JsonObject bill) {
        JsonObject payment = data.getAsJsonObject("payment");
        JsonObject order = object("orderNo", bill.get("orderNo"));
        order.addProperty("orderType", "rentalOrder");
        order.add("subject", bill.get("siteName"));
        order.addProperty("body", "场地预订");
        order.addProperty("totalFee", BigDecimal.valueOf(bill.get("amount").getAsLong(), 2));
        order.add("appKey", payment.get("appKey"));
        order.addProperty("timestamp", System.currentTimeMillis());
        order.addProperty("randomNum", new Random().nextInt(1000000));
        String signed = order.get("appKey").getAsString() + order.get("orderNo").getAsString() + order.get("totalFee").getAsString()
                + order.get("timestamp").getAsString() + order.get("randomNum").getAsString() + payment.get("secret").getAsString();
        try {
            StringBuilder signature = new StringBuilder();
            for (byte b : MessageDigest.getInstance("SHA-256").digest(signed.getBytes(StandardCharsets.UTF_8))) {
                signature.append(String.format("%02x", b));
            }
            order.addProperty("signature", signature.toString());
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
        return order;
    }

    /**
     * A flow case; the content of a reservation's case shows its bill as it is now.
     */
    private JsonObject flowCase(JsonObject flowCase) {
        JsonObject answer = flowCase.deepCopy();
        if (flowCase.has("rentalBillId")) {
            JsonObject bill = find("rentalBills", "id", flowCase.get("rentalBillId"));
            answer.addProperty("content", bill.get("siteName").getAsString() + "\n金额：¥"
                    + BigDecimal.valueOf(bill.get("amount").getAsLong(), 2).toPlainString());
        }
        return answer;
    }

    private JsonObject task(JsonObject command) {
        JsonObject task = find("pmTasks", "id", command.get("id"));
        if (!task.get("ownerId").equals(command.get("ownerId")) || !task.get("ownerType").equals(command.get("ownerType"))) {
            throw new IllegalArgumentException("no such task of this owner");
        }
        return task;
    }

    private JsonObject find(String table, String key, JsonElement value) {
        List<JsonObject> items = select(table, item -> item.get(key).equals(value));
        if (items.isEmpty()) {
            throw new IllegalArgumentException("no " + table + " with " + key + " " + value);
        }
        return items.get(0);
    }

    private interface Filter {
        boolean accept(JsonObject item);
    }

    private List<JsonObject> select(String table, Filter filter) {
        List<JsonObject> items = new ArrayList<>();
        for (JsonElement item : data.getAsJsonArray(table)) {
            if (filter.accept(item.getAsJsonObject())) {
                items.add(item.getAsJsonObject());
            }
        }
        return items;
    }

    private static boolean same(JsonObject item, JsonObject command, String key) {
        return item.has(key) && command.has(key) && item.get(key).getAsLong() == command.get(key).getAsLong();
    }

    private static JsonArray array(List<JsonObject> items) {
        JsonArray array = new JsonArray();
        items.forEach(array::add);
        return array;
    }

    private static JsonObject object(String key, JsonElement value) {
        JsonObject object = new JsonObject();
        object.add(key, value);
        return object;
    }
}
