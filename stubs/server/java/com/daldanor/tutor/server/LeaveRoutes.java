// Stands in for the school's server (which can't be had): leave types, teachers' leave and its
// approval, and parents' leave as the class teacher sees it.
package com.daldanor.tutor.server;

import com.google.gson.JsonObject;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.Date;
import java.util.List;
import java.util.Map;

/**
 * leave/typeList, leave/teacher/{add,list,del,permission/list,update}, leave/list, leave/del.
 * Status: 0 pending, 1 passed, 2 not passed. Teachers' requests live in "teacher_leaves", parents'
 * in "leaves"; times are epoch milliseconds. A teacher with is_have_teacher_leave = 1 approves the
 * requests of the other teachers of the school; a class teacher sees the parents' requests of the
 * classes in manage_class_id.
 */
public final class LeaveRoutes {

    private static final String FORM = "yyyy-MM-dd HH:mm";

    private LeaveRoutes() {
    }

    public static void register(Map<String, Route> routes) {
        routes.put("leave/typeList", (body, store) -> types(body, store));
        routes.put("leave/teacher/add", LeaveRoutes::addTeacherLeave);
        routes.put("leave/teacher/list", (body, store) -> page(body, store.filter("teacher_leaves",
                row -> Store.matches(row, "teacher_id", Route.str(body, "techer_id"))
                        && Store.matches(row, "status", Route.str(body, "status")))));
        routes.put("leave/teacher/del", LeaveRoutes::deleteTeacherLeave);
        routes.put("leave/teacher/permission/list", (body, store) -> page(body,
                toApprove(store, Route.str(body, "techer_id"), Route.str(body, "status"))));
        routes.put("leave/teacher/update", LeaveRoutes::updateTeacherLeave);
        routes.put("leave/list", (body, store) -> page(body,
                parentsLeave(store, Route.str(body, "techer_id"), Route.str(body, "status"))));
        routes.put("leave/del", (body, store) -> {
            if (!store.delete("leaves", Route.num(body, "leave_id", -1))) {
                throw new Failure("请假记录不存在");
            }
            return "ok";
        });
    }

    /** Pending teachers' requests this teacher may approve (the 教师审批 badge). */
    public static int teacherLeaveCount(Store store, String teacherId) {
        return toApprove(store, teacherId, "0").size();
    }

    /** [{id, type}] for the school and user type. */
    static Object types(JsonObject body, Store store) {
        List<JsonObject> types = new ArrayList<>();
        for (JsonObject row : store.where("leave_types", "school_id", Route.str(body, "school_id"))) {
            if (Store.matches(row, "user_type", Route.str(body, "user_type"))) {
                JsonObject type = new JsonObject();
                type.add("id", row.get("id"));
                type.add("type", row.get("type"));
                types.add(type);
            }
        }
        return types;
    }

    static Object addTeacherLeave(JsonObject body, Store store) throws Failure {
        JsonObject teacher = store.find("teachers", "id", Route.str(body, "techer_id"));
        if (teacher == null) {
            throw new Failure("教师不存在");
        }
        JsonObject type = store.find("leave_types", "id", Route.str(body, "leave_type_id"));
        if (type == null || !Store.matches(type, "school_id", Route.str(teacher, "school_id"))) {
            throw new Failure("请选择请假类型");
        }
        long start = time(Route.str(body, "start_time"));
        long end = time(Route.str(body, "end_time"));
        if (end < start) {
            throw new Failure("结束时间不能早于开始时间");
        }
        if (Route.str(body, "remarks").trim().isEmpty()) {
            throw new Failure("请描述请假说明");
        }
        JsonObject row = new JsonObject();
        row.addProperty("teacher_id", teacher.get("id").getAsInt());
        row.addProperty("teacher_name", Route.str(teacher, "techer_name"));
        row.addProperty("sex", Route.num(teacher, "sex", 0));
        row.addProperty("school_id", Route.num(teacher, "school_id", 0));
        row.addProperty("grade_id", Route.num(teacher, "grade_id", 0));
        row.addProperty("grade_name", Route.str(teacher, "grade_name"));
        row.addProperty("grade_type", Route.str(teacher, "grade_type"));
        row.addProperty("grade_group_id", Route.num(teacher, "grade_id", 0));
        row.addProperty("grade_group_name", Route.str(teacher, "grade_name") + "组");
        row.addProperty("leave_type_id", type.get("id").getAsInt());
        row.addProperty("leave_type", Route.str(type, "type"));
        row.addProperty("start_time", start);
        row.addProperty("end_time", end);
        row.addProperty("remarks", Route.str(body, "remarks").trim());
        row.addProperty("status", 0);
        row.addProperty("refund_remarks", "");
        row.addProperty("audit_time", "");
        row.addProperty("create_time", System.currentTimeMillis());
        store.insert("teacher_leaves", row);
        return "ok";
    }

    /** Deletes a teacher's request; the author's id must come with it. */
    static Object deleteTeacherLeave(JsonObject body, Store store) throws Failure {
        JsonObject row = store.find("teacher_leaves", "id", Route.str(body, "leave_id"));
        if (row == null || !Store.matches(row, "teacher_id", Route.str(body, "techer_id"))) {
            throw new Failure("请假记录不存在");
        }
        store.delete("teacher_leaves", row.get("id").getAsInt());
        return "ok";
    }

    /** Approves (status 1) or rejects (status 2, with refund_remarks) a pending request. */
    static Object updateTeacherLeave(JsonObject body, Store store) throws Failure {
        String approverId = Route.str(body, "techer_id");
        String status = Route.str(body, "status");
        String reason = Route.str(body, "refund_remarks").trim();
        JsonObject row = null;
        for (JsonObject r : toApprove(store, approverId, "0")) {
            if (Store.matches(r, "id", Route.str(body, "leave_id"))) {
                row = r;
            }
        }
        if (row == null) {
            throw new Failure("没有可审批的请假记录");
        }
        if (!"1".equals(status) && !"2".equals(status)) {
            throw new Failure("审批状态错误");
        }
        if ("2".equals(status) && reason.isEmpty()) {
            throw new Failure("请输入驳回理由");
        }
        synchronized (store) {
            row.addProperty("status", Integer.parseInt(status));
            row.addProperty("refund_remarks", "2".equals(status) ? reason : "");
            row.addProperty("audit_time", new SimpleDateFormat(FORM).format(new Date()));
            row.addProperty("auditor_id", Integer.parseInt(approverId));
        }
        return "ok";
    }

    /** The other teachers' requests of the approver's school, when the teacher approves. */
    static List<JsonObject> toApprove(Store store, String approverId, String status) {
        JsonObject approver = store.find("teachers", "id", approverId);
        if (approver == null || !Store.matches(approver, "is_have_teacher_leave", "1")) {
            return new ArrayList<>();
        }
        String school = Route.str(approver, "school_id");
        return store.filter("teacher_leaves", row -> Store.matches(row, "school_id", school)
                && !Store.matches(row, "teacher_id", approverId) && Store.matches(row, "status", status));
    }

    /** Parents' requests of the classes the teacher manages. */
    static List<JsonObject> parentsLeave(Store store, String teacherId, String status) {
        JsonObject teacher = store.find("teachers", "id", teacherId);
        if (teacher == null) {
            return new ArrayList<>();
        }
        List<String> classes = Arrays.asList(Route.str(teacher, "manage_class_id").split(","));
        return store.filter("leaves", row -> classes.contains(Route.str(row, "class_id"))
                && Store.matches(row, "status", status));
    }

    /** Newest first, one page (page_no from 1, page_size). */
    static List<JsonObject> page(JsonObject body, List<JsonObject> rows) {
        rows.sort(Comparator.comparingLong((JsonObject r) -> r.get("create_time").getAsLong())
                .thenComparingInt(r -> r.get("id").getAsInt()).reversed());
        return Store.page(rows, Route.num(body, "page_no", 1), Route.num(body, "page_size", 10));
    }

    private static long time(String text) throws Failure {
        try {
            SimpleDateFormat format = new SimpleDateFormat(FORM);
            format.setLenient(false);
            return format.parse(text.trim()).getTime();
        } catch (ParseException e) {
            throw new Failure("请选择开始和结束时间");
        }
    }
}
