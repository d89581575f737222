package server;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * The replacement server's state, in memory, seeded from stubs/server/seed.json: accounts with their passwords,
 * sessions, flow bank and usable flow, the text-message codes it "sent", flow records, red packets and stored files.
 */
public class State {
    public static class Flow {
        public String type;
        public int flow_number;
        public int can_present;
        public String endTime;
    }

    public static class Usable {
        public String type;
        public String name;
        public int available;
        public int useable;
    }

    public static class Account {
        public String phone;
        public String imsi;
        /** a customer of the carrier, who may use the app */
        public boolean valid = true;
        /** has registered with the app */
        public boolean registered = true;
        /** login and trade passwords as the app sends them (PasswordEncoder.encode); the seed holds them plain */
        public String password;
        public String payPassword;
        public String session;
        public String nickname = "";
        public String head_image = "";
        public String prd_inst_id;
        public String is_prepay = "0";
        public String is_gesture = "0";
        public int autotrans;
        public String trans_flag = "N";
        public String trans_total = "0";
        public String rule_flag = "";
        public String rule_name = "";
        public String value = "";
        /** get_phone_number named it from its SIM, so the network's "LLWY" session is its own */
        public transient boolean networkSession;
        public int wrongTries;
        /** the trade password is refused until then (ms), after too many wrong ones */
        public long lockedUntil;
        public List<Flow> bank = new ArrayList<Flow>();
        public List<Usable> usable = new ArrayList<Usable>();
    }

    /** One movement of flow, as the records screens show it (poolResource: see ActivityFlowRecord). */
    public static class Record {
        public String phone;
        public int poolResource;
        public boolean isRecieve;
        public String flowNumber;
        public String restFlowNum;
        public String flowType;
        public String time;
        public String giverName;
        public String giverNumber;
        public String giverHead;
        public String content;
        /** list_tel has told the phone of it */
        public transient boolean told;
    }

    public static class Grab {
        public int lucky_serial;
        public String phone;
        public int flowNum;
        public String time;
        public String content = "";
        public String userPicUrl;
        public int is_think;
    }

    public static class Packet {
        public int serial;
        public String maker;
        public String luckyType;
        public String flowType;
        public int total;
        public int number;
        public String message;
        public String time;
        public boolean closed;
        public List<String> recipients = new ArrayList<String>();
        public List<Grab> grabs = new ArrayList<Grab>();
        /** recipients list_tel has told of it */
        public transient List<String> told = new ArrayList<String>();
    }

    public static class Version {
        public int code;
        public String name;
        public String desc;
        public String url;
    }

    public Map<String, Account> accounts = new LinkedHashMap<String, Account>();
    public Version version;
    public String phoneRegex;
    public List<Record> records = new ArrayList<Record>();
    public List<Packet> packets = new ArrayList<Packet>();
    /** the last text-message code sent to each phone */
    public transient Map<String, String> codes = new HashMap<String, String>();
    /** stored uploads by path, e.g. head/13300000001.png */
    public transient Map<String, byte[]> files = new HashMap<String, byte[]>();

    /** Back to the seed data. */
    public synchronized void reset() throws IOException {
        State seed = FlowServer.GSON.fromJson(new String(Files.readAllBytes(FlowServer.HOME.resolve("seed.json")),
                StandardCharsets.UTF_8), State.class);
        accounts = new LinkedHashMap<String, Account>();
        for (Account account : seed.accounts.values()) {
            account.password = encode(account.password);
            account.payPassword = encode(account.payPassword);
            accounts.put(account.phone, account);
        }
        version = seed.version;
        phoneRegex = seed.phoneRegex;
        records = seed.records;
        packets = seed.packets;
        codes.clear();
        files.clear();
    }

    private static String encode(String plain) {
        return plain == null ? null : com.sylezo.ljyh.util.PasswordEncoder.encode(plain);
    }

    /**
     * The account whose session the app sends, or null (the app then answers 206): its login session, or the network's
     * "LLWY" session of a registered customer that the IMSI lookup named (the start after a gesture unlock).
     */
    public Account bySession(String phone, String session) {
        Account account = accounts.get(phone);
        if (account != null && "LLWY".equals(session) && account.networkSession && account.registered) {
            return account;
        }
        return account != null && session != null && session.equals(account.session) ? account : null;
    }

    public static String now() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
    }
}
