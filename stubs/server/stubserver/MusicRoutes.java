// Stand-in for the outside music API (NetConstant.BAIDU_MUSIC_API), served on the same HTTP server under
// /music/ from the seed's song catalogue (songs). Not the real service. Raw JSON replies (no {c, m, d}):
//   GET /music/v1/restserver/ting?method=baidu.ting.billboard.billList&type&size&offset
//       -> {error_code 22000, billboard{billboard_type, billboard_songnum, havemore}, song_list[{song_id, title, author, pic_small, pic_big, file_duration}]}
//   ...?method=baidu.ting.search.catalogSug&query -> {error_code, order "song", song[{songid, songname, artistname}]} (title or author contains query)
//   ...?method=baidu.ting.song.playAAC&songid     -> {error_code, songinfo{song_id, title, author, pic_small}, bitrate{file_link, file_duration}}
// Unknown song / method / parameter: {error_code 22001|22005|22232, error_message}. Song files: a silent WAV as long as the song.
package stubserver;

import com.sun.net.httpserver.HttpExchange;
import stubserver.State.Song;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import static stubserver.State.str;
import static stubserver.StubServer.o;

class MusicRoutes {
    static final String PREFIX = "/music/";

    static void install(StubServer s) {
        State st = s.st;
        for (Song g : st.songs) { // catalogue files served by the stub
            String local = st.base + "/files/";
            if (g.file_link != null && g.file_link.startsWith(local) && !st.files.containsKey(g.file_link.substring(local.length())))
                st.files.put(g.file_link.substring(local.length()), wav(g.duration));
        }
        s.http.createContext(PREFIX, ex -> {
            Object reply;
            int status = 200;
            try {
                Map<String, String> q = query(ex.getRequestURI().getRawQuery());
                if (!ex.getRequestURI().getPath().equals(PREFIX + "v1/restserver/ting")) {
                    status = 404;
                    reply = error(22005, "unknown path");
                } else {
                    synchronized (st) {
                        reply = answer(st, q);
                    }
                }
            } catch (Exception e) {
                status = 500;
                reply = error(500, String.valueOf(e));
            }
            send(ex, status, reply);
        });
    }

    static Object answer(State st, Map<String, String> q) {
        String m = q.getOrDefault("method", "");
        if (m.equals("baidu.ting.billboard.billList")) {
            int type, size, offset;
            try {
                type = Integer.parseInt(q.getOrDefault("type", "2"));
                size = Math.max(0, Integer.parseInt(q.getOrDefault("size", "10")));
                offset = Math.max(0, Integer.parseInt(q.getOrDefault("offset", "0")));
            } catch (NumberFormatException e) {
                return error(22232, "param error");
            }
            List<Song> hits = State.filter(st.songs, g -> g.types.contains(type));
            List<Object> rows = new ArrayList<>();
            for (int i = offset; i < Math.min(hits.size(), offset + size); i++) {
                Song g = hits.get(i);
                rows.add(o("song_id", g.song_id, "title", g.title, "author", g.author, "pic_small", g.pic, "pic_big", g.pic,
                        "file_duration", str(g.duration)));
            }
            return o("error_code", 22000, "billboard", o("billboard_type", str(type), "billboard_songnum", str(hits.size()),
                    "havemore", offset + size < hits.size() ? 1 : 0), "song_list", rows);
        }
        if (m.equals("baidu.ting.search.catalogSug")) {
            String key = q.getOrDefault("query", "").trim().toLowerCase();
            if (key.isEmpty()) return error(22232, "param error");
            List<Object> rows = new ArrayList<>();
            for (Song g : st.songs)
                if (g.title.toLowerCase().contains(key) || g.author.toLowerCase().contains(key))
                    rows.add(o("songid", g.song_id, "songname", g.title, "artistname", g.author));
            return o("error_code", 22000, "order", "song", "song", rows);
        }
        if (m.equals("baidu.ting.song.playAAC")) {
            String id = q.get("songid");
            Song g = id == null ? null : State.find(st.songs, x -> id.equals(x.song_id));
            if (g == null) return error(22001, "song not found");
            return o("error_code", 22000, "songinfo", o("song_id", g.song_id, "title", g.title, "author", g.author, "pic_small", g.pic),
                    "bitrate", o("file_link", g.file_link, "file_duration", str(g.duration)));
        }
        return error(22005, "method not exist");
    }

    static Map<String, Object> error(int code, String msg) {
        return o("error_code", code, "error_message", msg);
    }

    static Map<String, String> query(String raw) throws IOException {
        Map<String, String> q = new HashMap<>();
        if (raw == null) return q;
        for (String pair : raw.split("&")) {
            int i = pair.indexOf('=');
            if (pair.isEmpty()) continue;
            q.put(URLDecoder.decode(i < 0 ? pair : pair.substring(0, i), "UTF-8"), i < 0 ? "" : URLDecoder.decode(pair.substring(i + 1), "UTF-8"));
        }
        return q;
    }

    static void send(HttpExchange ex, int status, Object reply) throws IOException {
        byte[] out = StubServer.GSON.toJson(reply).getBytes(StandardCharsets.UTF_8);
        ex.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        ex.sendResponseHeaders(status, out.length);
        try (OutputStream os = ex.getResponseBody()) {
            os.write(out);
        }
    }

    /** A silent 8 kHz 8-bit mono WAV of the given length (at least 1 s). */
    static byte[] wav(long seconds) {
        int n = (int) (8000 * Math.max(1, Math.min(seconds, 600)));
        ByteArrayOutputStream b = new ByteArrayOutputStream(44 + n);
        b.write("RIFF".getBytes(StandardCharsets.US_ASCII), 0, 4);
        le(b, 36 + n, 4);
        b.write("WAVEfmt ".getBytes(StandardCharsets.US_ASCII), 0, 8);
        for (int[] f : new int[][]{{16, 4}, {1, 2}, {1, 2}, {8000, 4}, {8000, 4}, {1, 2}, {8, 2}}) le(b, f[0], f[1]); // PCM mono 8 kHz 8-bit
        b.write("data".getBytes(StandardCharsets.US_ASCII), 0, 4);
        le(b, n, 4);
        for (int i = 0; i < n; i++) b.write(0x80);
        return b.toByteArray();
    }

    static void le(ByteArrayOutputStream b, int v, int bytes) {
        for (int i = 0; i < bytes; i++) b.write((v >> (8 * i)) & 0xff);
    }
}
