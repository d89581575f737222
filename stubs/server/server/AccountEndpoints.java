package server;

import static server.FlowServer.reply;

import com.sylezo.ljyh.util.PasswordEncoder;

import java.security.SecureRandom;
import java.util.UUID;

/**
 * The replacement server's endpoints for text-message codes, register, password changes and the gesture flag
 * (see FlowServer). A code it "sends" is printed to its log and kept in {@link State#codes} until it is used.
 */
class AccountEndpoints {
    private static final SecureRandom RANDOM = new SecureRandom();

    static void register(FlowServer server) {
        final State state = server.state;
        // type 0 sends a code to the phone; type 1 checks the code the user typed (yan)
        server.register("getmessagecode", r -> {
            String phone = r.get("phone");
            State.Account account = state.accounts.get(phone);
            if ("1".equals(r.get("type"))) {
                if (account == null || !account.registered) {
                    return reply("209", "该号码尚未注册", null);
                }
                if (!codeMatches(state, phone, r.get("yan"))) {
                    return reply("204", "验证码错误", null);
                }
                state.codes.remove(phone);
                return reply("200", "验证成功", phone);
            }
            if (account == null) {
                return reply("201", "用户不存在", null);
            }
            String code = String.format("%06d", RANDOM.nextInt(1000000));
            state.codes.put(phone, code);
            System.out.println("[server] 短信验证码 " + phone + ": " + code);
            return reply("200", "验证码已发送", null);
        });
        server.register("regist", r -> {
            State.Account account = state.accounts.get(r.get("phone"));
            if (account == null || !account.valid) {
                return reply("201", "该号码不能使用本业务", null);
            }
            if (account.registered) {
                return reply("201", "该号码已注册", null);
            }
            if (!codeMatches(state, account.phone, r.get("verificationcode"))) {
                return reply("205", "验证码错误", null);
            }
            state.codes.remove(account.phone);
            account.registered = true;
            account.password = r.get("loginpassword");
            // the app sends an empty trade password (encoded) when it is to be set later
            account.payPassword = PasswordEncoder.encode("").equals(r.get("paypassword")) ? null : r.get("paypassword");
            account.autotrans = Integer.parseInt(r.get("autotrans"));
            account.session = UUID.randomUUID().toString().replace("-", "");
            return reply("200", "注册成功", CoreEndpoints.userInfo(account));
        });
        // loginflag 0: forgotten login password (no session); 1: login password; 2: trade password
        server.register("changepassword", r -> {
            String phone = r.get("phone");
            State.Account account = state.accounts.get(phone);
            if (account == null || !account.registered) {
                return reply("209", "该号码尚未注册", null);
            }
            boolean trade = "2".equals(r.get("loginflag"));
            if (!"0".equals(r.get("loginflag")) && CoreEndpoints.readable(state, phone, r.get("event_session")) == null) {
                return reply("206", "会话已失效", null);
            }
            if (!state.codes.containsKey(phone)) {
                return reply("210", "验证码已失效，请重新获取", null);
            }
            if (!codeMatches(state, phone, r.get("verificationcode"))) {
                return reply("205", "验证码错误", null);
            }
            String password = r.get("password");
            if (password.equals(trade ? account.password : account.payPassword)) {
                return reply("230", "登录密码与交易密码不能相同", null);
            }
            state.codes.remove(phone);
            if (trade) {
                account.payPassword = password;
            } else {
                account.password = password;
            }
            return reply("200", "修改成功", null);
        });
        // type 3 resets (clears) the account's gesture password; any other type records that one is set
        server.register("gesture_password", r -> {
            State.Account account = CoreEndpoints.readable(state, r.get("msisdn"), r.get("event_session"));
            if (account == null) {
                return reply("206", "会话已失效", null);
            }
            account.is_gesture = "3".equals(r.get("type")) ? "0" : "1";
            return reply("200", "操作成功", account.is_gesture);
        });
    }

    /** The code last sent to the phone, as typed (regist, type 1) or encoded (changepassword). */
    private static boolean codeMatches(State state, String phone, String sent) {
        String code = state.codes.get(phone);
        return code != null && (code.equals(sent) || PasswordEncoder.encode(code).equals(sent));
    }
}
