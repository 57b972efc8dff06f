// Stand-in for the game server, which can't be had here (its address is hidden): a WebSocket server
// on loopback speaking the app's socket protocol (protocol.Packet, calvoLio.Protocol). It answers the
// hand-shake with its code, each heartbeat with a heartbeat, each request by its route from the
// request it got, and pushes messages to every hand-shaken client. The app's billing and time requests go
// on routes whose names are hidden (empty at run time), so it tells them apart by their fields: it sells
// the products of the system properties "game.products" (in-app) and "game.subscriptions"
// (comma-separated store product ids; catalogue ids count from 1), creates orders, verifies a receipt
// against the newest open order of its product and pushes the paid order, consumes paid orders, and tells its
// time (the machine's clock plus clockOffsetMillis).
package gameserver;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.ByteBuffer;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.atomic.AtomicInteger;

import org.java_websocket.WebSocket;
import org.java_websocket.handshake.ClientHandshake;
import org.java_websocket.server.WebSocketServer;
import org.json.JSONObject;

import calvoLio.Protocol;
import protocol.Packet;
import valdeTec.Echo;
import valdeTec.MessageTypes;
import valdeTec.Response;

public class GameServer extends WebSocketServer {
    /** How many heartbeats the server has answered. */
    public final AtomicInteger heartbeats = new AtomicInteger();
    /** The server's clock runs this far ahead of the machine's. */
    public volatile long clockOffsetMillis;
    /** Orders by id: their product, and whether they are paid and consumed. */
    public final Map<Long, JsonObject> orders = new ConcurrentHashMap<>();
    private final AtomicInteger lastOrder = new AtomicInteger();
    private final Set<WebSocket> sessions = ConcurrentHashMap.newKeySet();
    private final CountDownLatch started = new CountDownLatch(1);

    /** Starts a server on the port (0: any free one) and returns once it listens. */
    public static GameServer start(int port) throws InterruptedException {
        GameServer server = new GameServer(port);
        server.start();
        server.started.await();
        return server;
    }

    private GameServer(int port) {
        super(new InetSocketAddress(InetAddress.getLoopbackAddress(), port));
        setReuseAddr(true);
    }

    /** The address to give the app in the "game.server" system property. */
    public String url() {
        return "ws://127.0.0.1:" + getPort() + "/";
    }

    /** Pushes a message on a route to every hand-shaken client. */
    public void push(String route, String message) {
        byte[] frame = new Packet.Response(Packet.PUSH, 0, route, message).toFrame().toByteArray();
        for (WebSocket session : sessions) {
            session.send(frame);
        }
    }

    @Override
    public void onMessage(WebSocket conn, ByteBuffer bytes) {
        Packet.Frame frame = Packet.Frame.parse(bytes);
        try {
            if (frame.type == Packet.HANDSHAKE) {
                int code = Protocol.CODE_OK;
                try {
                    new JSONObject(frame.text());
                } catch (Exception e) {
                    code = Protocol.CODE_ERROR_500;
                }
                conn.send(new Packet.Frame(Packet.HANDSHAKE, new JSONObject().put(Protocol.codeKey, code).toString()).toByteArray());
            } else if (frame.type == Packet.HANDSHAKE_ACK) {
                sessions.add(conn);
            } else if (frame.type == Packet.HEARTBEAT) {
                heartbeats.incrementAndGet();
                conn.send(frame.toByteArray());
            } else if (frame.type == Packet.DATA) {
                Packet.Response request = Packet.Response.parse(frame);
                String answer = answer(request.route, String.valueOf(request.getData()));
                conn.send(new Packet.Response(Packet.RESPONSE, request.id, request.route, answer).toFrame().toByteArray());
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /** The answer to a request: an echo sends the request back; a route it doesn't serve is not implemented. */
    private String answer(String route, String request) {
        Response<Object> response = new Response<>();
        JsonObject body = Echo.c2sEcho.equals(route) ? null : JsonParser.parseString(request).getAsJsonObject();
        if (body != null && body.has("types")) {
            JsonObject catalog = new JsonObject();
            catalog.add("inapps", goods("game.products", 1));
            catalog.add("subscriptions", goods("game.subscriptions", 1 + goods("game.products", 1).size()));
            return result(0, null, catalog);
        } else if (body != null && body.has("goodsId")) {
            String productId = productOf(body.get("goodsId").getAsLong());
            if (productId == null) {
                return result(1, "no such goods", null);
            }
            JsonObject order = new JsonObject();
            order.addProperty("id", lastOrder.incrementAndGet());
            order.addProperty("productId", productId);
            orders.put(order.get("id").getAsLong(), order);
            return result(0, null, order);
        } else if (body != null && body.has("receipt")) {
            return verify(body.getAsJsonObject("receipt"));
        } else if (body != null && body.has("id") && body.get("id").getAsLong() > 0) {
            JsonObject order = orders.get(body.get("id").getAsLong());
            if (order == null || !order.has("purchaseToken") || order.has("consumed")) {
                return result(1, "not a paid order", null);
            }
            order.addProperty("consumed", true);
            return result(0, null, null);
        } else if (body != null && body.size() == 0) {
            JsonObject time = new JsonObject();
            time.addProperty("time", (System.currentTimeMillis() + clockOffsetMillis) / 1000);
            return result(0, null, time);
        } else if (Echo.c2sEcho.equals(route)) {
            response.type = MessageTypes.s2cEcho;
            response.status = String.valueOf(Protocol.CODE_OK);
            response.data = JsonParser.parseString(request);
        } else {
            response.status = String.valueOf(Protocol.CODE_ERROR_501);
        }
        return new Gson().toJson(response);
    }

    /** The catalogue entries of the products named by a system property, their ids counting from first. */
    private static JsonArray goods(String property, long first) {
        JsonArray list = new JsonArray();
        for (String productId : System.getProperty(property, "").split(",")) {
            if (productId.isEmpty()) continue;
            JsonObject product = new JsonObject();
            product.addProperty("productId", productId);
            JsonObject entry = new JsonObject();
            entry.addProperty("id", first + list.size());
            entry.add("product", product);
            list.add(entry);
        }
        return list;
    }

    private static String productOf(long goodsId) {
        JsonArray all = goods("game.products", 1);
        all.addAll(goods("game.subscriptions", 1 + all.size()));
        for (int i = 0; i < all.size(); i++) {
            JsonObject entry = all.get(i).getAsJsonObject();
            if (entry.get("id").getAsLong() == goodsId) {
                return entry.getAsJsonObject("product").get("productId").getAsString();
            }
        }
        return null;
    }

    /** Pays the newest open order of the receipt's product and pushes it to the app as a paid order. */
    private String verify(JsonObject receipt) {
        JsonObject purchase;
        try {
            purchase = JsonParser.parseString(receipt.get("purchaseData").getAsString()).getAsJsonObject();
        } catch (Exception e) {
            return result(1, "unreadable receipt", null);
        }
        if (!receipt.has("signature") || receipt.get("signature").getAsString().isEmpty() || !purchase.has("productId")) {
            return result(1, "unsigned receipt", null);
        }
        JsonObject paid = null;
        for (JsonObject order : new java.util.TreeMap<>(orders).descendingMap().values()) {
            if (order.get("productId").equals(purchase.get("productId")) && !order.has("purchaseToken")) {
                paid = order;
                break;
            }
        }
        if (paid == null) {
            return result(1, "no open order", null);
        }
        paid.add("purchaseToken", purchase.get("purchaseToken"));
        JsonObject item = paid.deepCopy();
        item.addProperty("status", 1);
        item.addProperty("receiptJson", purchase.toString());
        JsonArray items = new JsonArray();
        items.add(item);
        JsonObject notice = new JsonObject();
        notice.add("items", items);
        // the app's push routes are hidden too (empty at run time)
        push("", notice.toString());
        return result(0, null, null);
    }

    private static String result(int code, String message, JsonObject data) {
        JsonObject result = new JsonObject();
        result.addProperty("code", code);
        if (message != null) result.addProperty("message", message);
        if (data != null) result.add("data", data);
        return result.toString();
    }

    @Override
    public void onMessage(WebSocket conn, String message) {
    }

    @Override
    public void onOpen(WebSocket conn, ClientHandshake handshake) {
    }

    @Override
    public void onClose(WebSocket conn, int code, String reason, boolean remote) {
        sessions.remove(conn);
    }

    @Override
    public void onError(WebSocket conn, Exception ex) {
        System.out.println("game server: " + ex);
    }

    @Override
    public void onStart() {
        started.countDown();
    }

    public static void main(String[] args) throws InterruptedException {
        GameServer server = start(args.length > 0 ? Integer.parseInt(args[0]) : 8091);
        System.out.println("game server at " + server.url());
    }
}
