// Local stand-in for the outside task wall the task centre shows (sdkApi/task/getList and the v1 calls
// around it): tasks from the seed's task_wall, ordered by the order type of the user's last sign.
package com.landavan.backend;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import static com.landavan.backend.BackendServer.fail;
import static com.landavan.backend.Store.map;

final class TaskWallApi {

    /** The dictionary of the task list's order types. */
    static final int ORDER_TYPES = 25;
    /** The task wall's success code (its envelope carries data as "extend"). */
    static final int WALL_OK = 2000;

    private final Store store;
    /** The last signed list query of each user: order type, page, page size. */
    private final Map<Long, String[]> signs = new HashMap<>();

    private TaskWallApi(Store store) {
        this.store = store;
    }

    static void register(BackendServer s, Store store) {
        TaskWallApi api = new TaskWallApi(store);
        s.post("v1/banner/list", true, r -> map("list", api.wall().get("banners").deepCopy()));
        s.post("v1/taskNav/list", true, r -> map("list", new ArrayList<>()));
        s.post("v1/sysDictionaryDetail/getSysDictionaryDetailList", true, api::dictionary);
        s.post("v1/tasks/getSign", true, api::sign);
        s.post("sdkApi/task/getList", true, api::tasks);
        s.post("v1/tasks/isJoinInfo", true, api::joinInfo);
    }

    private JsonObject wall() {
        return store.seed.getAsJsonObject("task_wall");
    }

    private Object dictionary(BackendServer.Req r) {
        if (LegacyApi.qInt(r, "sysDictionaryID", 0) != ORDER_TYPES) return map("list", new ArrayList<>());
        return map("list", wall().get("order_types").deepCopy());
    }

    /** Signs the list query the wall is asked next: remembers its order type and page. */
    private Object sign(BackendServer.Req r) {
        signs.put(r.user.id, new String[]{LegacyApi.q(r, "orderType"), LegacyApi.q(r, "pageNum"), LegacyApi.q(r, "pageSize")});
        return new JsonObject();
    }

    /** The tasks of the signed query: 0 the seed's order, 1 newest first, 2 highest reward first. */
    private Object tasks(BackendServer.Req r) {
        String[] sign = signs.get(r.user.id);
        if (sign == null) throw fail(401, "签名无效");
        List<JsonObject> all = new ArrayList<>();
        for (JsonElement e : wall().getAsJsonArray("tasks")) all.add(e.getAsJsonObject().deepCopy());
        if ("1".equals(sign[0])) all.sort(Comparator.comparingLong((JsonObject t) -> t.get("taskId").getAsLong()).reversed());
        if ("2".equals(sign[0])) all.sort(Comparator.comparing((JsonObject t) -> new BigDecimal(t.get("rewardPrice").getAsString())).reversed());
        int page = parse(sign[1], 1), size = parse(sign[2], 50);
        List<JsonObject> list = Store.page(all, page, size);
        BackendServer.Reply reply = new BackendServer.Reply(WALL_OK, "success", map("hasData", page * size < all.size() ? 1 : 0,
                "pageNum", page, "pageSize", size, "ratio", 1000, "unit", "金币", "list", list));
        reply.dataKey = "extend";
        return reply;
    }

    /** Whether the user may join the task: while it has places left. */
    private Object joinInfo(BackendServer.Req r) {
        for (JsonElement e : wall().getAsJsonArray("tasks")) {
            JsonObject t = e.getAsJsonObject();
            if (t.get("taskId").getAsString().equals(LegacyApi.q(r, "taskId"))) return map("isJoin", t.get("remainNum").getAsInt() > 0 ? 1 : 0);
        }
        throw fail(400, "任务不存在");
    }

    private static int parse(String s, int fallback) {
        try {
            return Math.max(1, Integer.parseInt(s));
        } catch (NumberFormatException e) {
            return fallback;
        }
    }
}
