// Stands in for the school's server (which can't be had): schools, teacher login and password reset.
package com.daldanor.tutor.server;

import com.google.gson.JsonObject;

import java.security.SecureRandom;
import java.util.Map;

/**
 * school/list, techer/login, msg/send, techer/findPassword. Passwords are stored as the app sends
 * them (MD5 three times, lowercase hex); SMS codes go to the "sms_codes" table and System.out.
 */
public final class LoginRoutes {

    private static final SecureRandom RANDOM = new SecureRandom();

    private LoginRoutes() {
    }

    public static void register(Map<String, Route> routes) {
        routes.put("school/list", (body, store) -> store.all("schools"));
        routes.put("techer/login", LoginRoutes::login);
        routes.put("msg/send", LoginRoutes::sendCode);
        routes.put("techer/findPassword", LoginRoutes::findPassword);
    }

    /** The teacher's UserInfo (the row without its password). */
    static Object login(JsonObject body, Store store) throws Failure {
        String account = Route.str(body, "account");
        String schoolId = Route.str(body, "school_id");
        for (JsonObject teacher : store.where("teachers", "account", account)) {
            if (Store.matches(teacher, "school_id", schoolId)
                    && Route.str(teacher, "password").equalsIgnoreCase(Route.str(body, "password"))) {
                JsonObject info = teacher.deepCopy();
                info.remove("password");
                return info;
            }
        }
        throw new Failure("账号或密码错误");
    }

    /** Makes a 6-digit code for a teacher's mobile; answers the code's id. */
    static Object sendCode(JsonObject body, Store store) throws Failure {
        String mobile = Route.str(body, "mobile");
        if (mobile.isEmpty() || store.find("teachers", "account", mobile) == null) {
            throw new Failure("该手机号未注册");
        }
        JsonObject sms = new JsonObject();
        sms.addProperty("mobile", mobile);
        sms.addProperty("code", String.format("%06d", RANDOM.nextInt(1000000)));
        store.insert("sms_codes", sms);
        System.out.println("SMS code for " + mobile + ": " + sms.get("code").getAsString());
        return sms.get("id").getAsInt();
    }

    /** Checks the SMS code sent to the mobile, then sets the new password of its teachers. */
    static Object findPassword(JsonObject body, Store store) throws Failure {
        String mobile = Route.str(body, "mobile");
        String password = Route.str(body, "password");
        JsonObject sms = store.byId("sms_codes", Route.num(body, "msg_id", -1));
        if (sms == null || !Store.matches(sms, "mobile", mobile) || !Store.matches(sms, "code", Route.str(body, "msg_code"))) {
            throw new Failure("验证码错误");
        }
        if (password.isEmpty()) {
            throw new Failure("密码不能为空");
        }
        synchronized (store) {
            for (JsonObject teacher : store.where("teachers", "account", mobile)) {
                teacher.addProperty("password", password);
            }
            store.delete("sms_codes", sms.get("id").getAsInt());
        }
        return "ok";
    }
}
