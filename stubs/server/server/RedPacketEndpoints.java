package server;

import static server.FlowServer.reply;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;

/**
 * The replacement server's endpoints for flow red packets (see FlowServer): make a packet from the maker's flow bank,
 * send it to friends, the sent/received lists, grab a share, the grabs of a packet, thanks, and list_tel, what arrived
 * for a phone since it last asked (packets sent to it, flow credited to it), which the app's JCService polls.
 */
class RedPacketEndpoints {
    /** flow pools by the index the app's AppUtils.getFlowTypeCode maps to a type */
    static final List<String> POOLS = Arrays.asList("gjll", "bdhmll", "bdll", "gnhmll", "gnll", "dx", "yy");
    static final Random RANDOM = new Random();

    static void register(FlowServer server) {
        final State state = server.state;
        server.register("make_redpaper", r -> {
            State.Account account = state.bySession(r.get("phone"), r.get("event_session"));
            if (account == null) {
                return reply("206", "会话已失效", null);
            }
            Map<String, Object> refused = FlowEndpoints.checkTradePassword(account, r.get("trans_token"));
            if (refused != null) {
                return refused;
            }
            int number = Integer.parseInt(r.get("lucky_number"));
            int balance = Integer.parseInt(r.get("lucky_balance"));
            State.Flow flow = flow(account, r.get("flow_type"), false);
            if (number < 1 || balance < number || flow == null || flow.flow_number < balance) {
                return reply("212", "可赠送流量不足", "");
            }
            flow.flow_number -= balance;
            State.Packet packet = new State.Packet();
            for (State.Packet p : state.packets) {
                packet.serial = Math.max(packet.serial, p.serial);
            }
            packet.serial++;
            packet.maker = account.phone;
            packet.luckyType = r.get("lucky_type");
            packet.flowType = flow.type;
            packet.total = balance;
            packet.number = number;
            packet.message = r.get("message");
            packet.time = State.now();
            state.packets.add(packet);
            record(state, account, 9, false, balance, flow, null, packet.message);
            return reply("200", "红包已生成", String.valueOf(packet.serial));
        });
        server.register("send_redpaper", r -> {
            State.Account account = state.bySession(r.get("phone"), r.get("event_session"));
            if (account == null) {
                return reply("206", "会话已失效", null);
            }
            State.Packet packet = packet(state, r.get("lucky_serial"));
            if (packet == null || !packet.maker.equals(account.phone)) {
                return reply("201", "没有这个红包", null);
            }
            // each friend comes as "phone&flag" (flag 1: not registered)
            for (String friend : FlowServer.GSON.fromJson(r.get("list"), String[].class)) {
                String phone = friend.split("&")[0];
                if (!packet.recipients.contains(phone)) {
                    packet.recipients.add(phone);
                }
            }
            return reply("200", "红包已发出", null);
        });
        server.register("get_redpaper_records", r -> {
            State.Account account = CoreEndpoints.readable(state, r.get("msisdn"), r.get("event_session"));
            if (account == null) {
                return reply("206", "会话已失效", null);
            }
            boolean sent = "0".equals(r.get("oper_type"));
            List<Map<String, Object>> list = new ArrayList<Map<String, Object>>();
            for (int i = state.packets.size() - 1; i >= 0; i--) {
                State.Packet packet = state.packets.get(i);
                if (sent ? packet.maker.equals(account.phone)
                        : packet.recipients.contains(account.phone) || grab(packet, account.phone) != null) {
                    list.add(entity(state, packet, account.phone, sent));
                }
            }
            int count = Integer.parseInt(r.get("page_count"));
            int from = Math.min(list.size(), (Integer.parseInt(r.get("page_number")) - 1) * count);
            return reply("200", null, new ArrayList<Map<String, Object>>(
                    list.subList(from, Math.min(list.size(), from + count))));
        });
        server.register("rush_red_paper", r -> {
            State.Account account = state.bySession(r.get("msisdn"), r.get("event_session"));
            if (account == null) {
                return reply("206", "会话已失效", null);
            }
            State.Packet packet = packet(state, r.get("lucky_serial"));
            if (packet != null && grab(packet, account.phone) != null) {
                return reply("228", "已经抢过这个红包", null);
            }
            if (packet == null || packet.closed || packet.grabs.size() >= packet.number) {
                return reply("229", "红包已被抢完", null);
            }
            int left = packet.number - packet.grabs.size();
            int rest = packet.total;
            for (State.Grab grab : packet.grabs) {
                rest -= grab.flowNum;
            }
            // an even share, or a random one up to twice the even share; each grab after it still gets at least 1 KB
            int share = left == 1 ? rest : "1".equals(packet.luckyType)
                    ? 1 + RANDOM.nextInt(Math.min(2 * rest / left, rest - left + 1)) : rest / left;
            State.Grab grab = new State.Grab();
            grab.lucky_serial = packet.serial;
            grab.phone = account.phone;
            grab.flowNum = share;
            grab.time = State.now();
            grab.userPicUrl = account.head_image;
            packet.grabs.add(grab);
            State.Flow flow = flow(account, packet.flowType, true);
            flow.flow_number += share;
            record(state, account, 1, true, share, flow, state.accounts.get(packet.maker), packet.message);
            return reply("200", "抢到了", null);
        });
        server.register("get_redpaper_detials", r -> {
            State.Account account = CoreEndpoints.readable(state, r.get("msisdn"), r.get("event_session"));
            if (account == null) {
                return reply("206", "会话已失效", null);
            }
            State.Packet packet = packet(state, r.get("lucky_serial"));
            return packet == null ? reply("201", "没有这个红包", null) : reply("200", null, packet.grabs);
        });
        server.register("acknowledge", r -> {
            State.Account account = state.bySession(r.get("phone"), r.get("event_session"));
            if (account == null) {
                return reply("206", "会话已失效", null);
            }
            State.Packet packet = packet(state, r.get("lucky_serial"));
            State.Grab grab = packet == null ? null : grab(packet, account.phone);
            if (grab == null) {
                return reply("201", "没有抢到这个红包", null);
            }
            grab.content = r.get("content");
            grab.is_think = 1;
            return reply("200", "感谢成功", null);
        });
        server.register("list_tel", r -> {
            State.Account account = state.bySession(r.get("phone"), r.get("event_session"));
            if (account == null) {
                return reply("206", "会话已失效", null);
            }
            List<Map<String, Object>> lucky = new ArrayList<Map<String, Object>>();
            for (State.Packet packet : state.packets) {
                if (packet.recipients.contains(account.phone) && !packet.told.contains(account.phone)) {
                    packet.told.add(account.phone);
                    lucky.add(entity(state, packet, account.phone, false));
                }
            }
            for (Map<String, Object> packet : lucky) {
                packet.put("rob_flag", lucky.size());
            }
            List<Map<String, Object>> balance = new ArrayList<Map<String, Object>>();
            for (State.Record record : state.records) {
                if (record.phone.equals(account.phone) && record.isRecieve && !record.told) {
                    record.told = true;
                    Map<String, Object> item = new LinkedHashMap<String, Object>();
                    item.put("chg_balance", record.flowNumber);
                    item.put("flow_change", Integer.parseInt(record.flowNumber));
                    item.put("head_image", record.giverHead);
                    item.put("pool_object", POOLS.indexOf(record.flowType));
                    item.put("user_name", record.giverName);
                    balance.add(item);
                }
            }
            Map<String, Object> result = new LinkedHashMap<String, Object>();
            result.put("lucky_list", lucky);
            result.put("balance_list", balance);
            return reply("200", null, result);
        });
    }

    /** A packet as the lists read it; state: sent 2 = closed or all grabbed; received 1 = to grab, 0 = grabbed, 2 = none left. */
    static Map<String, Object> entity(State state, State.Packet packet, String phone, boolean sent) {
        State.Account maker = state.accounts.get(packet.maker);
        boolean over = packet.closed || packet.grabs.size() >= packet.number;
        Map<String, Object> entity = new LinkedHashMap<String, Object>();
        entity.put("id", packet.serial);
        entity.put("name", maker.nickname);
        entity.put("phone", maker.phone);
        entity.put("picUrl", maker.head_image);
        entity.put("message", packet.message);
        entity.put("time", packet.time);
        entity.put("totalFlow", packet.total);
        entity.put("totalNum", packet.number);
        entity.put("recieveNum", packet.grabs.size());
        entity.put("state", sent ? (over ? 2 : 1) : grab(packet, phone) != null ? 0 : over ? 2 : 1);
        entity.put("send", sent);
        return entity;
    }

    static State.Packet packet(State state, String serial) {
        for (State.Packet packet : state.packets) {
            if (String.valueOf(packet.serial).equals(serial)) {
                return packet;
            }
        }
        return null;
    }

    static State.Grab grab(State.Packet packet, String phone) {
        for (State.Grab grab : packet.grabs) {
            if (grab.phone.equals(phone)) {
                return grab;
            }
        }
        return null;
    }

    /** The account's giftable bank flow of a type; made when asked to and it has none. */
    static State.Flow flow(State.Account account, String type, boolean make) {
        for (State.Flow flow : account.bank) {
            if (flow.type.equals(type) && flow.can_present == 0) {
                return flow;
            }
        }
        if (!make) {
            return null;
        }
        State.Flow flow = new State.Flow();
        flow.type = type;
        account.bank.add(flow);
        return flow;
    }

    /** A flow movement for the records screens (poolResource 1: red packet received, 9: red packet made). */
    static void record(State state, State.Account account, int poolResource, boolean in, int kb, State.Flow flow,
            State.Account giver, String content) {
        State.Record record = FlowEndpoints.record(account, poolResource, in, kb, flow.type, null, content);
        record.restFlowNum = String.valueOf(flow.flow_number);
        record.giverName = giver == null ? null : giver.nickname;
        record.giverHead = giver == null ? null : giver.head_image;
        state.records.add(record);
    }
}
