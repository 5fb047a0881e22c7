// Stands in for the school's server (which can't be had): a teacher's contacts, follows and IM groups.
package com.daldanor.tutor.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Map;

/**
 * imGroup/classList, im/list (by class_id, by is_handle or focus=1), imGroup/isHandleList,
 * im/focus, imGroup/groupList, student/details, techer/details. Follows live in "focus"
 * ({user_id, focus_user_id}); every student in a list carries is_focus for the asking user.
 */
public final class ContactRoutes {

    private ContactRoutes() {
    }

    public static void register(Map<String, Route> routes) {
        routes.put("imGroup/classList", ContactRoutes::classList);
        routes.put("im/list", ContactRoutes::studentList);
        routes.put("imGroup/isHandleList", ContactRoutes::handlerGroups);
        routes.put("im/focus", ContactRoutes::focus);
        routes.put("imGroup/groupList", ContactRoutes::imGroups);
        routes.put("student/details", ContactRoutes::studentDetail);
        routes.put("techer/details", ContactRoutes::teacherDetail);
    }

    /** The classes the teacher teaches or manages, each with its people_count. */
    static Object classList(JsonObject body, Store store) throws Failure {
        JsonObject teacher = teacher(store, Route.str(body, "user_id"));
        JsonArray classes = new JsonArray();
        for (JsonObject row : store.all("classes")) {
            String classId = Route.str(row, "class_id");
            if (teaches(teacher, classId)) {
                JsonObject info = row.deepCopy();
                info.addProperty("people_count", store.where("students", "class_id", classId).size());
                classes.add(info);
            }
        }
        return classes;
    }

    /** One of three lists, told apart by the keys: class_id, is_handle, or focus=1. */
    static Object studentList(JsonObject body, Store store) throws Failure {
        JsonObject teacher = teacher(store, Route.str(body, "user_id"));
        String userId = Route.str(teacher, "id");
        List<JsonObject> students = new ArrayList<>();
        JsonObject data = new JsonObject();
        if (body.has("class_id")) {
            String classId = Route.str(body, "class_id");
            JsonArray teachers = new JsonArray();
            for (JsonObject row : store.all("teachers")) {
                if (teaches(row, classId)) {
                    JsonObject info = row.deepCopy();
                    info.remove("password");
                    teachers.add(info);
                }
            }
            students = store.where("students", "class_id", classId);
            data.add("techer_list", teachers);
        } else if (body.has("is_handle")) {
            JsonObject group = handlerGroup(store, userId, Route.str(body, "is_handle"));
            for (JsonElement id : group.getAsJsonArray("student_ids")) {
                students.add(store.find("students", "id", id.getAsString()));
            }
        } else if ("1".equals(Route.str(body, "focus"))) {
            List<JsonObject> follows = store.where("focus", "user_id", userId);
            Collections.reverse(follows);
            for (JsonObject follow : follows) {
                students.add(store.find("students", "id", Route.str(follow, "focus_user_id")));
            }
        } else {
            throw new Failure("参数错误");
        }
        data.addProperty("count", students.size());
        if (!body.has("class_id")) {
            students = Store.page(students, Route.num(body, "page_no", 1), Route.num(body, "page_size", 10));
        }
        JsonArray list = new JsonArray();
        for (JsonObject student : students) {
            JsonObject info = student.deepCopy();
            info.addProperty("is_focus", isFocus(store, userId, Route.str(student, "id")) ? 1 : 0);
            list.add(info);
        }
        data.add("list", list);
        return data;
    }

    /** The teacher's handler groups: {is_handle, group_name, people_count}. */
    static Object handlerGroups(JsonObject body, Store store) throws Failure {
        JsonObject teacher = teacher(store, Route.str(body, "user_id"));
        JsonArray groups = new JsonArray();
        for (JsonObject row : store.where("handler_groups", "teacher_id", Route.str(teacher, "id"))) {
            JsonObject info = new JsonObject();
            info.add("is_handle", row.get("is_handle"));
            info.add("group_name", row.get("group_name"));
            info.addProperty("people_count", row.getAsJsonArray("student_ids").size());
            groups.add(info);
        }
        return groups;
    }

    /** Follows the student, or unfollows one already followed; answers "ok". */
    static Object focus(JsonObject body, Store store) throws Failure {
        JsonObject teacher = teacher(store, Route.str(body, "user_id"));
        String userId = Route.str(teacher, "id");
        String studentId = Route.str(body, "focus_user_id");
        if (store.find("students", "id", studentId) == null) {
            throw new Failure("学生不存在");
        }
        synchronized (store) {
            for (JsonObject follow : store.where("focus", "user_id", userId)) {
                if (Store.matches(follow, "focus_user_id", studentId)) {
                    store.delete("focus", follow.get("id").getAsInt());
                    return "ok";
                }
            }
            JsonObject follow = new JsonObject();
            follow.addProperty("user_id", Integer.parseInt(userId));
            follow.addProperty("focus_user_id", Integer.parseInt(studentId));
            store.insert("focus", follow);
        }
        return "ok";
    }

    /** The IM groups the teacher belongs to whose name holds search_name: {id, im_gourp_id, group_name}. */
    static Object imGroups(JsonObject body, Store store) throws Failure {
        JsonObject teacher = teacher(store, Route.str(body, "user_id"));
        JsonPrimitive account = new JsonPrimitive(Route.str(teacher, "im_user_name"));
        String name = Route.str(body, "search_name").trim();
        JsonArray groups = new JsonArray();
        for (JsonObject row : store.all("im_groups")) {
            if (row.getAsJsonArray("members").contains(account) && Route.str(row, "group_name").contains(name)) {
                JsonObject info = new JsonObject();
                for (String key : new String[] {"id", "im_gourp_id", "group_name"}) {
                    info.add(key, row.get(key));
                }
                groups.add(info);
            }
        }
        return groups;
    }

    static Object studentDetail(JsonObject body, Store store) throws Failure {
        JsonObject student = store.find("students", "id", Route.str(body, "student_id"));
        if (student == null) {
            throw new Failure("学生不存在");
        }
        JsonObject detail = student.deepCopy();
        detail.add("parent_im_account", student.get("im_account"));
        return detail;
    }

    static Object teacherDetail(JsonObject body, Store store) throws Failure {
        JsonObject info = teacher(store, Route.str(body, "techer_id")).deepCopy();
        info.remove("password");
        return info;
    }

    private static JsonObject teacher(Store store, String id) throws Failure {
        JsonObject teacher = store.find("teachers", "id", id);
        if (teacher == null) {
            throw new Failure("用户不存在");
        }
        return teacher;
    }

    /** Whether the class is among the teacher's taught (tech_class_id) or managed classes. */
    private static boolean teaches(JsonObject teacher, String classId) {
        return Arrays.asList(Route.str(teacher, "tech_class_id").split(",")).contains(classId)
                || Route.str(teacher, "manage_class_id").equals(classId);
    }

    private static JsonObject handlerGroup(Store store, String userId, String isHandle) throws Failure {
        for (JsonObject group : store.where("handler_groups", "is_handle", isHandle)) {
            if (Store.matches(group, "teacher_id", userId)) {
                return group;
            }
        }
        throw new Failure("分组不存在");
    }

    /** Whether the user follows the student. */
    static boolean isFocus(Store store, String userId, String studentId) {
        for (JsonObject follow : store.where("focus", "user_id", userId)) {
            if (Store.matches(follow, "focus_user_id", studentId)) {
                return true;
            }
        }
        return false;
    }
}
