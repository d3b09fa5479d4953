// Part of the stand-in for the app's backend (see StubServer): the endpoints of the app's
// http/ListenBookApi (audio books, book lists, teachers, bookshelf, audition), the liked book lists
// (MyApi.getFavorites) and the search (UserApi.search). Book-list likes are the table book_likes
// {uid, books_id}, the bookshelf the table shelf {uid, audio_id}.
package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import static server.State.num;
import static server.State.pick;
import static server.State.str;
import static server.StubServer.fail;
import static server.StubServer.ok;

/**
 * Each handler here serves rows of audios, book_lists, teachers and labels from the shared State.
 * books_article adds one to clicks on the stored row before copying it, so every view counts.
 * book() adds ifbuy 1 when the logged-in user bought that audio as type 2. like_books toggles a
 * book_likes row, and joinshelf adds a shelf row only when none exists; iflike and ifjoinshelf
 * answer 0 when the row exists and 1 otherwise. search runs a plain substring match on two fields
 * in each of four tables.
 */
public class ListenBookEndpoints {
    public static void register(StubServer s) {
        s.route("index/Audio/select_books", r -> {
            JsonArray out = new JsonArray();
            for (JsonObject l : r.st.all("book_lists")) out.add(bookList(l));
            return ok(out);
        });
        s.route("index/Audio/books_article", r -> {
            JsonObject l = r.st.byId("book_lists", r.s("books_id"));
            if (l == null) return fail(400, "书单不存在");
            l.addProperty("clicks", (long) num(l, "clicks") + 1);
            JsonObject u = r.userOrNull();
            JsonObject out = pick(l, "id", "img", "title", "clicks", "epilogue");
            out.addProperty("count", l.getAsJsonArray("audio_ids").size());
            out.addProperty("iflike", u != null && liked(r.st, str(u, "id"), str(l, "id")) != null ? 0 : 1);
            JsonArray list = new JsonArray();
            for (var id : l.getAsJsonArray("audio_ids")) {
                JsonObject b = book(r, r.st.byId("audios", id.getAsString()));
                b.add("audio_id", b.remove("id"));
                b.add("audio_blurb", b.remove("description"));
                list.add(b);
            }
            out.add("list", list);
            return ok(out);
        });
        s.route("index/Audio/like_books", r -> {
            String uid = str(r.user(), "id");
            if (r.st.byId("book_lists", r.s("likes_id")) == null) return fail(400, "书单不存在");
            JsonObject like = liked(r.st, uid, r.s("likes_id"));
            if (like != null) {
                r.st.remove("book_likes", like);
                return ok("已取消收藏", null);
            }
            like = new JsonObject();
            like.addProperty("uid", uid);
            like.addProperty("books_id", r.s("likes_id"));
            r.st.add("book_likes", like);
            return ok("收藏成功", null);
        });
        s.route("index/user/likeslist", r -> {
            JsonArray out = new JsonArray();
            for (JsonObject like : r.st.where("book_likes", "uid", str(r.user(), "id")))
                out.add(bookList(r.st.byId("book_lists", str(like, "books_id"))));
            return ok(out);
        });
        s.route("index/audio/audio_index", r -> {
            JsonArray out = new JsonArray();
            for (JsonObject a : r.st.where("audios", "college_id", r.s("type")))
                if (r.s("label").equals("0") || str(a, "label_id").equals(r.s("label"))) out.add(book(r, a));
            return ok(out);
        });
        s.route("index/audio/audio_hao", r -> ok(books(r, "hao")));
        s.route("index/Audio/audio_new", r -> ok(books(r, "new")));
        s.route("index/Audio/qitatuijia", r -> {
            JsonArray out = new JsonArray();
            for (JsonObject a : r.st.all("audios")) if (!str(a, "id").equals(r.s("aid"))) out.add(book(r, a));
            return ok(out);
        });
        s.route("index/Audio/audio_article", r -> {
            JsonObject a = r.st.byId("audios", r.s("id"));
            if (a == null) return fail(400, "听书不存在");
            return ok(pick(a, "id", "thumb", "name", "description", "price", "length", "url"));
        });
        s.route("index/Audio/audition", r -> {
            JsonObject a = r.st.byId("audios", r.s("audio_id"));
            if (a == null || num(a, "audition") != 1) return fail(400, "该听书暂不支持试听");
            return ok(null);
        });
        s.route("index/Audio/ifjoinshelf", r -> ok(shelf(r) != null ? 0 : 1));
        s.route("index/Audio/joinshelf", r -> {
            if (r.st.byId("audios", r.s("audio_id")) == null) return fail(400, "听书不存在");
            if (shelf(r) == null) {
                JsonObject row = new JsonObject();
                row.addProperty("uid", str(r.user(), "id"));
                row.addProperty("audio_id", r.s("audio_id"));
                r.st.add("shelf", row);
            }
            return ok("已加入书架", null);
        });
        s.route("index/audio/label", r -> ok(r.st.all("labels")));
        s.route("index/Audio/teachers", r -> {
            JsonArray out = new JsonArray();
            for (JsonObject t : r.st.all("teachers")) out.add(teacher(r.st, t));
            return ok(out);
        });
        s.route("index/Audio/teacher", r -> {
            JsonObject t = r.st.byId("teachers", r.s("teacher_id"));
            return t == null ? fail(400, "老师不存在") : ok(teacher(r.st, t));
        });
        s.route("index/admin/search", r -> {
            String kw = r.s("search");
            JsonObject out = new JsonObject();
            out.add("audio", found(r.st, "audios", kw, "name", "description"));
            out.add("course", found(r.st, "courses", kw, "name", "description"));
            out.add("lecture", found(r.st, "lectures", kw, "name", "description"));
            out.add("books", found(r.st, "book_lists", kw, "title", "des"));
            return ok(out);
        });
    }

    /** A book-list row (BookListBean / CollectBean): number = its books. */
    static JsonObject bookList(JsonObject l) {
        JsonObject out = pick(l, "id", "thumb", "title", "des", "clicks");
        out.addProperty("number", l.getAsJsonArray("audio_ids").size());
        return out;
    }

    static JsonObject liked(State st, String uid, String booksId) {
        for (JsonObject like : st.where("book_likes", "uid", uid)) if (str(like, "books_id").equals(booksId)) return like;
        return null;
    }

    private static JsonObject shelf(Req r) {
        for (JsonObject row : r.st.where("shelf", "uid", str(r.user(), "id")))
            if (str(row, "audio_id").equals(r.s("audio_id"))) return row;
        return null;
    }

    /** A book row (BookBean) with ifbuy for the logged-in user, if any. */
    private static JsonObject book(Req r, JsonObject a) {
        JsonObject u = r.userOrNull();
        JsonObject out = pick(a, "id", "thumb", "url", "name", "description", "length");
        out.addProperty("ifbuy", u != null && r.st.bought(str(u, "id"), 2, str(a, "id")) ? 1 : 0);
        return out;
    }

    private static JsonArray books(Req r, String flag) {
        JsonArray out = new JsonArray();
        for (JsonObject a : r.st.all("audios")) if (num(a, flag) == 1) out.add(book(r, a));
        return out;
    }

    private static JsonObject teacher(State st, JsonObject t) {
        JsonObject out = pick(t, "id", "thumb", "name", "description", "head_num");
        JsonArray audio = new JsonArray();
        for (JsonObject a : st.where("audios", "teacher_id", str(t, "id")))
            audio.add(pick(a, "id", "thumb", "name", "description", "length"));
        out.addProperty("num", audio.size());
        out.add("audio", audio);
        return out;
    }

    /** Rows of table whose name or description field holds kw, with the fields the search shows. */
    private static JsonArray found(State st, String table, String kw, String name, String desc) {
        JsonArray out = new JsonArray();
        for (JsonObject o : st.all(table))
            if (str(o, name).contains(kw) || str(o, desc).contains(kw)) out.add(pick(o, "id", "thumb", name, desc));
        return out;
    }
}
