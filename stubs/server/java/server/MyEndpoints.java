// Part of the stand-in for the app's backend (see StubServer): the endpoints of the app's
// http/MyApi (profile, config, upload).
package server;

import com.google.gson.JsonObject;

import static server.State.num;
import static server.State.pick;
import static server.State.str;
import static server.StubServer.fail;
import static server.StubServer.ok;

public class MyEndpoints {
    static final String[] EDITABLE = {"nickname", "headimgurl", "voids", "sex", "birth", "education", "trade", "profession"};

    public static void register(StubServer s) {
        // ConfigBean and ConfigBean.XieyiBean read the same answer
        s.route("index/admin/jichu", r -> ok(r.st.obj("config")));
        s.route("index/user/userInfo", r -> ok(userInfo(r.st, r.user())));
        s.route("index/user/editInfo", r -> {
            JsonObject u = r.user();
            for (String f : EDITABLE) {
                if (r.p(f) == null) continue;
                if (f.equals("sex")) u.addProperty(f, r.i(f));
                // an avatar uploaded here comes back as this server's URL: kept relative like the seed's
                else u.addProperty(f, r.p(f).startsWith(r.base()) ? r.p(f).substring(r.base().length()) : r.p(f));
            }
            return ok("修改成功", null);
        });
        s.route("index/admin/picterUp", r -> {
            r.user();
            byte[] img = r.file("images");
            if (img == null || img.length == 0) return fail(400, "请选择图片");
            String path = "uploads/" + (r.st.uploads.size() + 1) + ".jpg";
            r.st.uploads.put(path, img);
            JsonObject out = new JsonObject();
            out.addProperty("images", path);
            return ok("上传成功", out);
        });
    }

    /** The user's profile (UserInfo) with counts computed from the state. */
    public static JsonObject userInfo(State st, JsonObject u) {
        String uid = str(u, "id");
        JsonObject out = pick(u, "id", "phone", "nickname", "headimgurl", "openid", "sex", "voids", "birth", "profession",
                "education", "trade", "cash", "ifxin", "v1_time", "v2_time", "create_time");
        out.addProperty("follow_num", st.where("follows", "uid", uid).size());
        out.addProperty("fans_num", st.where("follows", "to_uid", uid).size());
        long study = 0;
        for (JsonObject rec : st.where("records", "uid", uid)) study += (long) num(rec, "read_time");
        out.addProperty("study_time", study);
        out.addProperty("status", 1);
        return out;
    }
}
