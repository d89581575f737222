/*
 * Registers handlers on FlowServer that answer from, and update, the shared State. Login first
 * checks a MiscUtils.makeToken signature over its fields, then either logs out (login_type 1) or
 * issues a fresh session. get_phone_number finds an account by IMSI. The home-tab reads go through
 * readable, which also accepts the "LLWY" session of a valid account. The writes (autotrans,
 * nickname and the head upload, which takes phone and session from the path) need the login
 * session through bySession. userInfo builds the account map that login and regist return.
 */
package server;

import static server.FlowServer.reply;

import com.sylezo.ljyh.util.MiscUtils;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.UUID;

/** The replacement server's endpoints for start-up, login and the four home tabs (see FlowServer). */
class CoreEndpoints {
    static void register(FlowServer server) {
        final State state = server.state;
        server.register("login", r -> {
            State.Account account = state.accounts.get(r.get("phone"));
            // the app signs a login with its fields in this order (MiscUtils.makeToken)
            if (!MiscUtils.makeToken(r.get("phone") + r.get("loginpassword") + r.get("status") + r.get("login_type")
                    + r.get("session_id") + r.get("time")).equals(r.get("token"))) {
                return reply("203", "请求校验失败", null);
            }
            if ("1".equals(r.get("login_type"))) {
                if (account != null) {
                    account.session = null;
                }
                return reply("200", "已退出", null);
            }
            if (account == null || !account.registered) {
                return reply("209", "该号码尚未注册", null);
            }
            if (!account.password.equals(r.get("loginpassword"))) {
                return reply("204", "密码错误", null);
            }
            account.session = UUID.randomUUID().toString().replace("-", "");
            return reply("200", "登录成功", userInfo(account));
        });
        server.register("get_phone_number", r -> {
            for (State.Account account : state.accounts.values()) {
                if (account.imsi != null && account.imsi.equals(r.get("imsi"))) {
                    account.networkSession = true;
                    return reply("200", null, userInfo(account));
                }
            }
            return reply("201", "未能取得号码", null);
        });
        server.register("varify_phone_valid", r -> {
            State.Account account = state.accounts.get(r.get("phone"));
            return reply("200", state.phoneRegex, account != null && account.valid);
        });
        server.register("get_flowbank", r -> {
            State.Account account = readable(state, r.get("phone"), r.get("event_session"));
            if (account == null) {
                return reply("206", "会话已失效", null);
            }
            Map<String, Object> bank = new LinkedHashMap<String, Object>();
            String today = new SimpleDateFormat("yyyyMMdd").format(new Date());
            int given = 0, giving = 0, givenThisMonth = 0;
            for (State.Record record : state.records) {
                if (record.phone.equals(account.phone) && (record.poolResource == 5 || record.poolResource == 10)) {
                    if (record.isRecieve) {
                        given += Integer.parseInt(record.flowNumber);
                    } else {
                        giving += Integer.parseInt(record.flowNumber);
                        if (record.time != null && record.time.startsWith(today.substring(0, 6))) {
                            givenThisMonth += Integer.parseInt(record.flowNumber);
                        }
                    }
                }
            }
            bank.put("list", account.bank);
            bank.put("time", today);
            bank.put("given", String.valueOf(given));
            bank.put("giving", String.valueOf(giving));
            bank.put("total_trans", String.valueOf(givenThisMonth));
            return reply("200", null, bank);
        });
        server.register("get_flowaccount", r -> {
            State.Account account = readable(state, r.get("phone"), r.get("event_session"));
            return account == null ? reply("206", "会话已失效", null) : reply("200", null, account.usable);
        });
        server.register("update_version", r -> reply("200", null, state.version));
        server.register("autotrans", r -> {
            State.Account account = state.bySession(r.get("phone"), r.get("event_session"));
            if (account == null) {
                return reply("206", "会话已失效", null);
            }
            account.autotrans = Integer.parseInt(r.get("autotrans"));
            return reply("200", "修改成功", null);
        });
        server.register("update_nickname", r -> {
            State.Account account = state.bySession(r.get("phone"), r.get("event_session"));
            if (account == null) {
                return reply("206", "会话已失效", null);
            }
            account.nickname = r.get("nickname");
            return reply("200", "修改成功", null);
        });
        server.register("uploading_head_portrait", r -> {
            State.Account account = state.bySession(r.after("uploading_head_portrait", 1),
                    r.after("uploading_head_portrait", 2));
            if (account == null) {
                return reply("206", "会话已失效", null);
            }
            if (r.files.isEmpty()) {
                return reply("201", "没有图片", null);
            }
            String path = "head/" + account.phone + "_" + System.currentTimeMillis() + ".jpg";
            state.files.put(path, r.files.values().iterator().next());
            account.head_image = path;
            return reply("200", "上传成功", path);
        });
    }

    /**
     * The account for a read: by its login session, or by the phone alone when the app sends the network's "LLWY"
     * session of a phone the carrier knows (the app's phone-only mode, after get_phone_number / varify_phone_valid).
     */
    static State.Account readable(State state, String phone, String session) {
        State.Account account = state.accounts.get(phone);
        if (account != null && "LLWY".equals(session) && account.valid) {
            return account;
        }
        return state.bySession(phone, session);
    }

    static Map<String, Object> userInfo(State.Account account) {
        Map<String, Object> info = new LinkedHashMap<String, Object>();
        info.put("nickname", account.nickname);
        info.put("head_image", account.head_image);
        info.put("userId", account.phone);
        info.put("phone", account.phone);
        info.put("autotrans", account.autotrans);
        info.put("event_session", account.session);
        info.put("is_transpwd", account.payPassword == null ? "0" : "1");
        info.put("trans_flag", account.trans_flag);
        info.put("trans_total", account.trans_total);
        info.put("is_prepay", account.is_prepay);
        info.put("is_gesture", account.is_gesture);
        info.put("prd_inst_id", account.prd_inst_id);
        info.put("rule_flag", account.rule_flag);
        info.put("rule_name", account.rule_name);
        info.put("value", account.value);
        return info;
    }
}
