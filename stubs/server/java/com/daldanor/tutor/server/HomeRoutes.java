// Stands in for the school's server (which can't be had): the home screen's banners and badge counts.
package com.daldanor.tutor.server;

import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * banner/list (the banners of a school) and push/count (the home badges, counted from the store;
 * the counts of features without data are 0).
 */
public final class HomeRoutes {

    private HomeRoutes() {
    }

    public static void register(Map<String, Route> routes) {
        routes.put("banner/list", HomeRoutes::banners);
        routes.put("push/count", HomeRoutes::counts);
    }

    /** [{id, title, img_url, url, content}] of the school. */
    static Object banners(JsonObject body, Store store) {
        List<JsonObject> banners = new ArrayList<>();
        for (JsonObject row : store.where("banners", "school_id", Route.str(body, "school_id"))) {
            JsonObject banner = row.deepCopy();
            banner.remove("school_id");
            banners.add(banner);
        }
        return banners;
    }

    /** The teacher's count of pending teachers' leave to approve. */
    static Object counts(JsonObject body, Store store) throws Failure {
        String userId = Route.str(body, "user_id");
        if (store.find("teachers", "id", userId) == null) {
            throw new Failure("用户不存在");
        }
        JsonObject counts = new JsonObject();
        counts.addProperty("teacher_leave_count", LeaveRoutes.teacherLeaveCount(store, userId));
        return counts;
    }
}
