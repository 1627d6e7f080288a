// Local stand-in for the app's backend: the catalogues of the screens no launcher path opens
// (instruments, knowledge, self-inspection plans, credit standing, supervisor types), read from the
// seed's "catalogue" key. Lists take pageNum, pageSize and their filters in the query string.
package com.landavan.backend;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import static com.landavan.backend.BackendServer.fail;
import static com.landavan.backend.LegacyApi.q;
import static com.landavan.backend.LegacyApi.qInt;
import static com.landavan.backend.Store.map;

final class CatalogueApi {

    private final Store store;

    private CatalogueApi(Store store) {
        this.store = store;
    }

    static void register(BackendServer s, Store store) {
        CatalogueApi api = new CatalogueApi(store);
        s.post("wechat/instrumentTypeManagement/classify", true, r -> api.types("instrument_types", "instrumentTypeName"));
        s.post("wechat/instrumentManagement", true, r -> api.list(r, "instruments", "instrumentName"));
        s.post("wechat/instrumentManagement/{id}", true, r -> api.instrument(r.id));
        s.post("wechat/knowledgeManagement", true, r -> api.list(r, "knowledge", "title"));
        s.post("wechat/knowledgeManagement/{id}", true, r -> api.detail("knowledge", r.id, "knowledgeContent", "knowledgeVideo"));
        s.post("wechat/selfInspectionManagement/classify", true, r -> api.types("self_inspection_types", "typeName"));
        s.post("wechat/selfInspection", true, r -> api.list(r, "self_inspection", "title"));
        s.post("wechat/selfInspection/{id}", true, r -> api.detail("self_inspection", r.id, "content", "video"));
        s.post("wechat/creditStanding", true, r -> api.list(r, "credit_standing", "title"));
        s.post("wechat/creditStanding/{id}", true, r -> api.detail("credit_standing", r.id, "content", "video"));
        s.post("wechat/supervisorType/classify", true, r -> api.types("supervisor_types", "typeName"));
    }

    private List<JsonObject> items(String key) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonElement e : store.seed.getAsJsonObject("catalogue").getAsJsonArray(key)) out.add(e.getAsJsonObject());
        return out;
    }

    private JsonObject item(String key, long id) {
        for (JsonObject o : items(key)) if (o.get("id").getAsLong() == id) return o;
        throw fail(400, "内容不存在");
    }

    private static String str(JsonObject o, String key) {
        JsonElement e = o.get(key);
        return e == null || e.isJsonNull() ? "" : e.getAsString();
    }

    /** A type tree, each level's name under the member the screen's adapter reads. */
    private Object types(String key, String nameKey) {
        List<Map<String, Object>> out = new ArrayList<>();
        for (JsonObject t : items(key)) {
            List<Map<String, Object>> children = new ArrayList<>();
            if (t.has("children")) {
                for (JsonElement c : t.getAsJsonArray("children")) {
                    JsonObject child = c.getAsJsonObject();
                    children.add(map("id", child.get("id").getAsLong(), nameKey, str(child, "name")));
                }
            }
            out.add(map("id", t.get("id").getAsLong(), nameKey, str(t, "name"), "typeImage", "", "children", children));
        }
        return out;
    }

    /** A page of a catalogue, filtered by type (typeOne, typeTwo) and by a word in the name (condition). */
    private Object list(BackendServer.Req r, String key, String nameKey) {
        String one = q(r, "typeOne"), two = q(r, "typeTwo"), word = q(r, "condition");
        List<Map<String, Object>> list = new ArrayList<>();
        for (JsonObject o : items(key)) {
            if (!one.isEmpty() && !one.equals(str(o, "type_one"))) continue;
            if (!two.isEmpty() && !two.equals(str(o, "type_two"))) continue;
            if (!str(o, "name").contains(word)) continue;
            list.add(map("id", str(o, "id"), nameKey, str(o, "name"), "cover", "", "image", "", "gmtCreated", str(o, "created")));
        }
        int page = qInt(r, "pageNum", 1), size = qInt(r, "pageSize", 10);
        return map("isLastPage", page * size >= list.size(), "list", Store.page(list, page, size));
    }

    /** An article: its title, date and text, with no cover image or video ("" each). */
    private Object detail(String key, long id, String contentKey, String videoKey) {
        JsonObject o = item(key, id);
        return map("title", str(o, "name"), "gmtCreated", str(o, "created"), contentKey, str(o, "content"),
                "cover", "", "image", "", videoKey, "");
    }

    private Object instrument(long id) {
        JsonObject o = item("instruments", id);
        return map("instrumentName", str(o, "name"), "cover", "", "images", new ArrayList<>(),
                "instrumentContent", str(o, "content"), "instrumentVideo", "",
                "certificateContent", str(o, "certificate"), "certificateVideo", "");
    }
}
