// Stands in for the school's server (which can't be had): students' card consumption.
package com.daldanor.tutor.server;

import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Comparator;
import java.util.List;
import java.util.Map;

/**
 * consume/details (balance and the sums of the last 30 days) and consume/list (the records, newest
 * first, paged). Records live in "consume_records" with signed amounts: spending (消费) and
 * deductions (扣款) below zero, deposits (存款), bank transfers (圈存) and subsidies (补助) above.
 */
public final class ConsumeRoutes {

    static final long DAY = 24L * 60 * 60 * 1000;

    private ConsumeRoutes() {
    }

    public static void register(Map<String, Route> routes) {
        routes.put("consume/details", ConsumeRoutes::details);
        routes.put("consume/list", ConsumeRoutes::list);
    }

    /** The student's balance (all records) and the sums of the records of the last 30 days. */
    static Object details(JsonObject body, Store store) throws Failure {
        JsonObject student = student(body, store);
        long from = System.currentTimeMillis() - 30 * DAY;
        double balance = 0, cunKuan = 0, xiaoFei = 0, quanCun = 0, kouKuan = 0, buZhu = 0;
        for (JsonObject record : records(store, student)) {
            double amount = record.get("amount").getAsDouble();
            balance += amount;
            if (record.get("consume_time").getAsLong() < from) {
                continue;
            }
            switch (Route.str(record, "consume_type")) {
                case "存款": cunKuan += amount; break;
                case "圈存": quanCun += amount; break;
                case "补助": buZhu += amount; break;
                case "消费": xiaoFei -= amount; break;
                case "扣款": kouKuan -= amount; break;
                default: break;
            }
        }
        JsonObject item = new JsonObject();
        item.addProperty("balance_fee", cents(balance));
        item.addProperty("cun_kuan", cents(cunKuan));
        item.addProperty("xiao_fei", cents(xiaoFei));
        item.addProperty("xiao_fei_by_day", cents(xiaoFei) / 30);
        item.addProperty("quan_cun", cents(quanCun));
        item.addProperty("kou_kuan", cents(kouKuan));
        item.addProperty("bu_zhu", cents(buZhu));
        item.addProperty("sex", student.get("sex").getAsInt());
        return item;
    }

    /** One page (page_no from 1, page_size, 10 by default) of the student's records, newest first. */
    static Object list(JsonObject body, Store store) throws Failure {
        List<JsonObject> records = records(store, student(body, store));
        records.sort(Comparator.comparingLong((JsonObject r) -> r.get("consume_time").getAsLong()).reversed());
        List<JsonObject> page = new ArrayList<>();
        for (JsonObject record : Store.page(records, Route.num(body, "page_no", 1), Route.num(body, "page_size", 10))) {
            JsonObject info = new JsonObject();
            for (String key : new String[]{"id", "consume_time", "place", "consume_type", "amount"}) {
                info.add(key, record.get(key));
            }
            page.add(info);
        }
        return page;
    }

    private static JsonObject student(JsonObject body, Store store) throws Failure {
        JsonObject student = store.find("students", "id", Route.str(body, "student_id"));
        if (student == null) {
            throw new Failure("学生不存在");
        }
        return student;
    }

    /** The student's records, each with consume_time (made from the seed's days_ago and at on first use). */
    private static List<JsonObject> records(Store store, JsonObject student) {
        synchronized (store) {
            for (JsonObject record : store.all("consume_records")) {
                if (!record.has("consume_time")) {
                    String[] at = Route.str(record, "at").split(":");
                    Calendar time = Calendar.getInstance();
                    time.add(Calendar.DAY_OF_MONTH, -record.get("days_ago").getAsInt());
                    time.set(Calendar.HOUR_OF_DAY, Integer.parseInt(at[0]));
                    time.set(Calendar.MINUTE, Integer.parseInt(at[1]));
                    time.set(Calendar.SECOND, 0);
                    time.set(Calendar.MILLISECOND, 0);
                    record.addProperty("consume_time", time.getTimeInMillis());
                }
            }
            return store.where("consume_records", "student_id", Route.str(student, "id"));
        }
    }

    private static double cents(double amount) {
        return Math.round(amount * 100) / 100.0;
    }
}
