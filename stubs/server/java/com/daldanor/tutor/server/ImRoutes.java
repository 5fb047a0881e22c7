// Stands in for the school's server (which can't be had): naming the IM accounts of chats.
package com.daldanor.tutor.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.Map;

/**
 * im/find: names the IM accounts in im_account ("a,b"). account_type "1" takes them as users
 * (students' im_account, teachers' im_user_name), "2" as IM group ids (im_gourp_id of
 * "im_groups"). Each known account gives {im_account, id, is_focus, user_name, user_photo};
 * is_focus says whether user_id follows the student; groups have no photo. Unknown accounts are left out.
 */
public final class ImRoutes {

    private ImRoutes() {
    }

    public static void register(Map<String, Route> routes) {
        routes.put("im/find", ImRoutes::find);
    }

    static Object find(JsonObject body, Store store) throws Failure {
        String type = Route.str(body, "account_type");
        if (!"1".equals(type) && !"2".equals(type)) {
            throw new Failure("参数错误");
        }
        String userId = Route.str(body, "user_id");
        JsonArray found = new JsonArray();
        for (String account : Route.str(body, "im_account").split(",")) {
            account = account.trim();
            if (account.isEmpty()) {
                continue;
            }
            JsonObject student = "1".equals(type) ? store.find("students", "im_account", account) : null;
            JsonObject teacher = "1".equals(type) ? store.find("teachers", "im_user_name", account) : null;
            JsonObject group = "2".equals(type) ? store.find("im_groups", "im_gourp_id", account) : null;
            if (student != null) {
                boolean focus = ContactRoutes.isFocus(store, userId, Route.str(student, "id"));
                found.add(user(account, student, focus ? 1 : 0, "student_name", "user_photo"));
            } else if (teacher != null) {
                found.add(user(account, teacher, 0, "techer_name", "techer_photo"));
            } else if (group != null) {
                found.add(user(account, group, 0, "group_name", null));
            }
        }
        return found;
    }

    private static JsonObject user(String account, JsonObject row, int focus, String nameKey, String photoKey) {
        JsonObject info = new JsonObject();
        info.addProperty("im_account", account);
        info.add("id", row.get("id"));
        info.addProperty("is_focus", focus);
        info.addProperty("user_name", Route.str(row, nameKey));
        info.addProperty("user_photo", photoKey == null ? "" : Route.str(row, photoKey));
        return info;
    }
}
