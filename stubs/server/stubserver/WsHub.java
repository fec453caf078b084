// Stand-in for the app's server: the websocket side (org.java_websocket) on an ephemeral
// 127.0.0.1 port. Not the real service.
//   ws://127.0.0.1:<port>/notify?uid=&token=        global channel (login notify_url): system_msg,
//        send_pri_msg, logout, live_notify, pay_success, user_to_connect, anchor_to_connect, ...
//   ws://127.0.0.1:<port>/room/<anchor>?uid=&token=  live-room channel (enterRoom / startLive notify):
//        join, leave, public_msg, barrage, send_gift, attitude, level_up, stop_live, changeLive, ...
// Every frame is {"type":..., "notice":..., "data":{...}}; clients only listen (the app's heartbeat "" is ignored).
package stubserver;

import org.java_websocket.WebSocket;
import org.java_websocket.drafts.Draft;
import org.java_websocket.drafts.Draft_6455;
import org.java_websocket.extensions.IExtension;
import org.java_websocket.handshake.ClientHandshake;
import org.java_websocket.protocols.IProtocol;
import org.java_websocket.protocols.Protocol;
import org.java_websocket.server.WebSocketServer;

import java.net.InetSocketAddress;
import java.net.URI;
import java.net.URLDecoder;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

public class WsHub extends WebSocketServer {
    /** What a socket is: kind "notify" or "room", its user and (for rooms) the anchor uid. */
    static class Peer {
        String kind, uid, room;
    }

    StubServer srv;
    private final CountDownLatch started = new CountDownLatch(1);

    WsHub() {
        super(new InetSocketAddress("127.0.0.1", 0), Collections.<Draft>singletonList(new Draft_6455(
                Collections.<IExtension>emptyList(), Arrays.<IProtocol>asList(new Protocol("my-protocol"), new Protocol("")))));
        setReuseAddr(true);
    }

    void startAndWait() {
        start();
        try {
            if (!started.await(10, TimeUnit.SECONDS)) throw new IllegalStateException("websocket server did not start");
        } catch (InterruptedException e) {
            throw new IllegalStateException(e);
        }
    }

    @Override
    public void onStart() {
        started.countDown();
    }

    @Override
    public void onOpen(WebSocket conn, ClientHandshake hs) {
        URI uri = URI.create(hs.getResourceDescriptor());
        Map<String, String> q = new HashMap<>();
        if (uri.getRawQuery() != null) for (String kv : uri.getRawQuery().split("&")) {
            int i = kv.indexOf('=');
            try {
                if (i > 0) q.put(kv.substring(0, i), URLDecoder.decode(kv.substring(i + 1), "UTF-8"));
            } catch (Exception ignored) {
            }
        }
        String path = uri.getPath() == null ? "" : uri.getPath();
        State st = srv.st;
        synchronized (st) {
            String token = q.getOrDefault("token", ""); // a room socket without a token: an anonymous viewer, who only listens
            String uid = token.isEmpty() && path.startsWith("/room/") ? "" : st.sessions.get(token);
            if (uid == null || (q.containsKey("uid") && !uid.equals(q.get("uid")))) {
                conn.close(4403, "bad token");
                return;
            }
            Peer p = new Peer();
            p.uid = uid;
            if (path.startsWith("/room/")) {
                p.kind = "room";
                p.room = path.substring(6);
                if (st.room(p.room) == null) {
                    conn.close(4404, "no such room");
                    return;
                }
                conn.setAttachment(p);
                LiveRoutes.join(srv, st.room(p.room), st.user(uid));
            } else if (path.startsWith("/notify")) {
                p.kind = "notify";
                conn.setAttachment(p);
            } else {
                conn.close(4404, "unknown channel");
            }
        }
    }

    @Override
    public void onClose(WebSocket conn, int code, String reason, boolean remote) {
        Peer p = conn.getAttachment();
        if (p == null || !"room".equals(p.kind)) return;
        State st = srv.st;
        synchronized (st) {
            for (WebSocket c : getConnections()) {
                Peer o = c.getAttachment();
                if (c != conn && o != null && "room".equals(o.kind) && o.room.equals(p.room) && o.uid.equals(p.uid)) return;
            }
            LiveRoutes.leave(srv, st.room(p.room), p.uid);
        }
    }

    @Override
    public void onMessage(WebSocket conn, String message) {
        // receive-only clients; the global service sends "" as a heartbeat
    }

    @Override
    public void onError(WebSocket conn, Exception ex) {
        if (conn == null) started.countDown();
    }

    static String frame(String type, Object data, String notice) {
        return StubServer.GSON.toJson(StubServer.o("type", type, "notice", notice == null ? "" : notice, "data", data));
    }

    /** Sends to every global (notify) socket of the user. */
    public int toUser(String uid, String type, Object data) {
        return send(uid, null, frame(type, data, null));
    }

    /** Broadcasts to every socket of the anchor's room. */
    public int toRoom(String anchor, String type, Object data) {
        return send(null, anchor, frame(type, data, null));
    }

    private int send(String uid, String room, String text) {
        int n = 0;
        for (WebSocket c : getConnections()) {
            Peer p = c.getAttachment();
            if (p == null || !c.isOpen()) continue;
            boolean hit = room != null ? "room".equals(p.kind) && room.equals(p.room) : "notify".equals(p.kind) && p.uid.equals(uid);
            if (hit) {
                c.send(text);
                n++;
            }
        }
        return n;
    }
}
