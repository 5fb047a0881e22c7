// Stands in for the school's server (which can't be had): text messages to parents, new IM groups, student search.
package com.daldanor.tutor.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * group/send, imGroup/create, im/search. Sent messages go to the "group_messages" table and
 * System.out; new IM groups go to the "im_groups" table, which imGroup/groupList lists.
 */
public final class MessageRoutes {

    private MessageRoutes() {
    }

    public static void register(Map<String, Route> routes) {
        routes.put("group/send", MessageRoutes::sendGroupMessage);
        routes.put("imGroup/create", MessageRoutes::createImGroup);
        routes.put("im/search", MessageRoutes::searchStudents);
    }

    /** Keeps a text to the parents of the students in receiver_id ("100,101"); answers "ok". */
    static Object sendGroupMessage(JsonObject body, Store store) throws Failure {
        String content = Route.str(body, "content");
        if (content.trim().isEmpty()) {
            throw new Failure("短信内容不能为空");
        }
        List<String> mobiles = new ArrayList<>();
        for (String id : Route.str(body, "receiver_id").split(",")) {
            JsonObject student = store.find("students", "id", id.trim());
            if (student == null) {
                throw new Failure("收信人不存在: " + id);
            }
            mobiles.add(Route.str(student, "parent_mobile"));
        }
        JsonObject message = new JsonObject();
        for (String key : new String[] {"sender_id", "sender_role", "receiver_id", "receiver_role", "school_id", "content"}) {
            message.addProperty(key, Route.str(body, key));
        }
        message.addProperty("mobiles", String.join(",", mobiles));
        store.insert("group_messages", message);
        System.out.println("SMS from " + Route.str(body, "sender_role") + " " + Route.str(body, "sender_id")
                + " to " + message.get("mobiles").getAsString() + ": " + content);
        return "ok";
    }

    /** Makes an IM group of the owner (a teacher's account) and the IM accounts in group_user. */
    static Object createImGroup(JsonObject body, Store store) throws Failure {
        String name = Route.str(body, "group_name").trim();
        JsonObject owner = store.find("teachers", "account", Route.str(body, "owner"));
        if (name.isEmpty()) {
            throw new Failure("群组名称不能为空");
        }
        if (owner == null || !Store.matches(owner, "school_id", Route.str(body, "school_id"))) {
            throw new Failure("群主不存在");
        }
        JsonArray members = new JsonArray();
        members.add(Route.str(owner, "im_user_name"));
        for (String account : Route.str(body, "group_user").split(",")) {
            if (!account.trim().isEmpty() && !members.contains(new JsonPrimitive(account.trim()))) {
                members.add(account.trim());
            }
        }
        if (members.size() < 2) {
            throw new Failure("请选择交流对象");
        }
        JsonObject group = new JsonObject();
        synchronized (store) {
            int id = store.nextId("im_groups");
            group.addProperty("id", id);
            group.addProperty("im_gourp_id", String.valueOf(150000000 + id));
            group.addProperty("group_name", name);
            group.addProperty("owner", Route.str(owner, "account"));
            group.addProperty("school_id", Route.str(owner, "school_id"));
            group.add("members", members);
            store.insert("im_groups", group);
        }
        JsonObject info = new JsonObject();
        for (String key : new String[] {"id", "im_gourp_id", "group_name"}) {
            info.add(key, group.get(key));
        }
        return info;
    }

    /** Students of the teacher's school whose name holds student_name, with is_focus: {count, list}. */
    static Object searchStudents(JsonObject body, Store store) throws Failure {
        JsonObject teacher = store.byId("teachers", Route.num(body, "user_id", -1));
        if (teacher == null) {
            throw new Failure("用户不存在");
        }
        String key = Route.str(body, "student_name").trim();
        String schoolId = Route.str(teacher, "school_id");
        JsonArray list = new JsonArray();
        for (JsonObject student : store.where("students", "school_id", schoolId)) {
            if (Route.str(student, "student_name").contains(key)) {
                JsonObject info = student.deepCopy();
                info.addProperty("is_focus", ContactRoutes.isFocus(store, Route.str(teacher, "id"), Route.str(student, "id")) ? 1 : 0);
                list.add(info);
            }
        }
        JsonObject data = new JsonObject();
        data.addProperty("count", list.size());
        data.add("list", list);
        return data;
    }
}
