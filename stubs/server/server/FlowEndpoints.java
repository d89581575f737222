/*
 * Handles gifts, moves from the bank to the usable accounts, and record paging against the shared
 * State. flow_give and flow_extraction need a login session and then checkTradePassword, where
 * three wrong passwords in a row lock the account for 24 hours. Amounts are checked with total and
 * removed by take, in bank order. A gift goes into the recipient's entry of the same type and end
 * date with can_present 0, or into a new one, and adds paired records of kinds 10 and 5. An
 * extraction credits the usable entry named 账本 and adds a kind 4 record.
 */
package server;

import static server.FlowServer.reply;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Map;

/**
 * The replacement server's endpoints for giving flow to friends, the received gifts, moving flow from the bank to the
 * usable accounts and the flow records (see FlowServer).
 */
class FlowEndpoints {
    /** wrong trade passwords in a row that lock the account's flow, and for how long */
    static final int TRIES = 3;
    static final long LOCK_MILLIS = 24 * 3600 * 1000L;

    static void register(FlowServer server) {
        final State state = server.state;
        server.register("flow_give", r -> {
            State.Account giver = state.bySession(r.get("contributor_phone"), r.get("event_session"));
            if (giver == null) {
                return reply("206", "会话已失效", null);
            }
            Map<String, Object> refused = checkTradePassword(giver, r.get("trans_token"));
            if (refused != null) {
                return refused;
            }
            State.Account recipient = state.accounts.get(r.get("recipient_phone"));
            String type = r.get("flow_type");
            int amount = Integer.parseInt(r.get("flow_number"));
            if (recipient == null || recipient == giver) {
                return reply("201", "该号码不能接受赠送", null);
            }
            if (amount <= 0 || amount > total(giver, type, true)) {
                return reply("201", "可赠送的流量不足", null);
            }
            String endTime = take(giver, type, amount, true);
            State.Flow flow = null;
            for (State.Flow f : recipient.bank) {
                if (f.type.equals(type) && f.can_present == 0 && endTime.equals(f.endTime)) {
                    flow = f;
                }
            }
            if (flow == null) {
                flow = new State.Flow();
                flow.type = type;
                flow.endTime = endTime;
                recipient.bank.add(flow);
            }
            flow.flow_number += amount;
            state.records.add(record(giver, 10, false, amount, type, recipient, r.get("message")));
            state.records.add(record(recipient, 5, true, amount, type, giver, r.get("message")));
            return reply("200", "赠送成功", null);
        });
        server.register("flow_extraction", r -> {
            State.Account account = state.bySession(r.get("phone"), r.get("event_session"));
            if (account == null) {
                return reply("206", "会话已失效", null);
            }
            Map<String, Object> refused = checkTradePassword(account, r.get("trade_pwd"));
            if (refused != null) {
                return refused;
            }
            String type = r.get("type");
            int amount = Integer.parseInt(r.get("balance"));
            if (amount <= 0 || amount > total(account, type, false)) {
                return reply("201", "流量不足", null);
            }
            take(account, type, amount, false);
            State.Usable usable = null;
            for (State.Usable u : account.usable) {
                if (u.type.equals(type) && "账本".equals(u.name)) {
                    usable = u;
                }
            }
            if (usable == null) {
                usable = new State.Usable();
                usable.type = type;
                usable.name = "账本";
                account.usable.add(usable);
            }
            usable.available += amount;
            state.records.add(record(account, 4, false, amount, type, null, ""));
            return reply("200", "提取成功", null);
        });
        server.register("give_flow_list", r -> {
            State.Account account = CoreEndpoints.readable(state, r.get("phone"), r.get("event_session"));
            if (account == null) {
                return reply("206", "会话已失效", null);
            }
            return reply("200", null, page(state, account.phone, true, 5, Integer.parseInt(r.get("page")),
                    Integer.parseInt(r.get("number"))));
        });
        server.register("get_flow_records", r -> {
            State.Account account = CoreEndpoints.readable(state, r.get("msisdn"), r.get("event_session"));
            if (account == null) {
                return reply("206", "会话已失效", null);
            }
            return reply("200", null, page(state, account.phone, Boolean.parseBoolean(r.get("isRecieve")), 0,
                    Integer.parseInt(r.get("page_number")), Integer.parseInt(r.get("page_count"))));
        });
    }

    /** null when the trade password opens the account's flow, else the answer: 204 wrong, 211 locked. */
    static Map<String, Object> checkTradePassword(State.Account account, String password) {
        long now = System.currentTimeMillis();
        if (account.lockedUntil > now) {
            return reply("211", "交易密码错误次数过多，流量已锁定", String.valueOf(account.lockedUntil - now));
        }
        if (account.payPassword != null && account.payPassword.equals(password)) {
            account.wrongTries = 0;
            return null;
        }
        if (++account.wrongTries < TRIES) {
            return reply("204", "交易密码错误", String.valueOf(TRIES - account.wrongTries));
        }
        account.wrongTries = 0;
        account.lockedUntil = now + LOCK_MILLIS;
        return reply("211", "交易密码错误次数过多，流量已锁定", String.valueOf(LOCK_MILLIS));
    }

    /** The bank's flow of a type (KB), only what may be given when giftable. */
    static int total(State.Account account, String type, boolean giftable) {
        int total = 0;
        for (State.Flow flow : account.bank) {
            if (flow.type.equals(type) && (!giftable || flow.can_present == 0)) {
                total += flow.flow_number;
            }
        }
        return total;
    }

    /** Takes the amount from the bank's entries of the type in order; gives the end date of the first one used. */
    static String take(State.Account account, String type, int amount, boolean giftable) {
        String endTime = null;
        for (State.Flow flow : account.bank) {
            if (amount > 0 && flow.type.equals(type) && (!giftable || flow.can_present == 0)) {
                int part = Math.min(amount, flow.flow_number);
                flow.flow_number -= part;
                amount -= part;
                endTime = endTime == null ? flow.endTime : endTime;
            }
        }
        return endTime;
    }

    /** A movement of the account's flow; other is the friend on the other side of a gift. */
    static State.Record record(State.Account account, int poolResource, boolean isRecieve, int amount, String type,
            State.Account other, String content) {
        State.Record record = new State.Record();
        record.phone = account.phone;
        record.poolResource = poolResource;
        record.isRecieve = isRecieve;
        record.flowNumber = String.valueOf(amount);
        record.restFlowNum = String.valueOf(total(account, type, false));
        record.flowType = type;
        record.time = new SimpleDateFormat("yyyyMMddHHmmss").format(new Date());
        record.content = content;
        if (other != null) {
            record.giverName = other.nickname.isEmpty() ? other.phone : other.nickname;
            record.giverNumber = other.phone;
            record.giverHead = other.head_image;
        }
        return record;
    }

    /** One page (from 1) of the phone's records, newest first; poolResource 0 takes every kind. */
    static List<State.Record> page(State state, String phone, boolean isRecieve, int poolResource, int page, int size) {
        List<State.Record> mine = new ArrayList<State.Record>();
        for (int i = state.records.size() - 1; i >= 0; i--) {
            State.Record record = state.records.get(i);
            if (record.phone.equals(phone) && record.isRecieve == isRecieve
                    && (poolResource == 0 || record.poolResource == poolResource)) {
                mine.add(record);
            }
        }
        int from = Math.min((page - 1) * size, mine.size());
        return new ArrayList<State.Record>(mine.subList(from, Math.min(from + size, mine.size())));
    }
}
