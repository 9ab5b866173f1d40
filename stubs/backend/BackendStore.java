/*
 * Stand-in for the app's backend (the union-id, account, member, feedback and OCR servers, which
 * can't be had here): the server's own store. Everything lives in memory and is written whole to
 * one JSON file in the data directory after each change, so a restart keeps it.
 */
package backend;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/** The stand-in backend's records. Callers lock on the store around each change and then save(). */
public final class BackendStore {

    /** A device registered at /device/uid, with its last /device/system report. */
    public static final class Device {
        public String unionId;
        public String appDeviceId;
        /** Unix seconds of the first registration. */
        public long firstLinkTime;
        public String imei;
        public String imei2;
        public String androidId;
        public String oaid;
        public String coid;
        public String ncoid;
        public String appVersion;
        public long lastSeen;
        public Map<String, String> report;
        public long reportTime;
    }

    /** An account; times are unix seconds. */
    public static final class User {
        public long id;
        /** The sign-in code that stands for the user's identity. */
        public String code;
        public String identifier;
        public String wxOpenId;
        public String nickname;
        public String profilePhoto;
        public int sex;
        public String appDeviceId;
        public long createTime;
        public long vipStartTime;
        public long vipExpireTime;
        /** Remaining text recognitions. */
        public int surplus;
    }

    /** One half of a token pair: whose it is, and the other half. */
    public static final class Token {
        public long userId;
        public String pair;
        public long issued;
    }

    /** A VIP order; status 0 unpaid, 1 paid. */
    public static final class Order {
        public String orderNo;
        public long userId;
        public int packageId;
        public int packageType;
        public double amount;
        public int paymentChannel;
        public int status;
        public long createTime;
        public long payTime;
    }

    /** A feedback message: messageType 0 the user's, 1 the service's reply; status 1 read. */
    public static final class Feedback {
        public long id;
        /** The device (union id) the conversation belongs to. */
        public String unionId;
        public int messageType;
        public int feedbackType;
        public String content;
        public String phoneNumber;
        public int replySwitch;
        public String functionType;
        public int status;
        public String createTime;
    }

    /** A VIP package, in the shape the app's VipPackage reads (price is filled per user). */
    public static final class VipPackage {
        public int id;
        public int packageType;
        public double originalPrice;
        public double oldUserPrice;
        public double newUserPrice;
        public double price;
        public double discount;
        public int defaultSelected;
        public boolean isCheapest;
        public boolean isValid = true;

        VipPackage() {
        }

        VipPackage(int id, int packageType, double originalPrice, double oldUserPrice, double newUserPrice,
                   int defaultSelected, boolean isCheapest) {
            this.id = id;
            this.packageType = packageType;
            this.originalPrice = originalPrice;
            this.oldUserPrice = oldUserPrice;
            this.newUserPrice = newUserPrice;
            this.defaultSelected = defaultSelected;
            this.isCheapest = isCheapest;
        }
    }

    /** Everything the file holds. */
    public static final class Data {
        public Map<String, Device> devices = new LinkedHashMap<>();
        /** "o:oaid", "a:androidId", "i:imei", "i2:imei2" -> union id. */
        public Map<String, String> deviceIndex = new LinkedHashMap<>();
        public Map<Long, User> users = new LinkedHashMap<>();
        public Map<String, Long> usersByCode = new LinkedHashMap<>();
        public Map<String, Token> accessTokens = new LinkedHashMap<>();
        public Map<String, Token> refreshTokens = new LinkedHashMap<>();
        public Map<String, Order> orders = new LinkedHashMap<>();
        public List<Feedback> feedback = new ArrayList<>();
        public List<VipPackage> packages = new ArrayList<>();
        public String servicePhone = "400-000-0000";
        public int initialSurplus = 20;
        public long nextUserId = 10001;
        public long nextFeedbackId = 1;
    }

    private static final String FILE_NAME = "backend-store.json";
    private final Gson gson = new GsonBuilder().setPrettyPrinting().create();
    private final File file;
    public final Data data;

    private BackendStore(File file, Data data) {
        this.file = file;
        this.data = data;
    }

    /** Reads the store from dataDir, or starts an empty one with the fixed VIP packages. */
    public static BackendStore open(File dataDir) throws IOException {
        Files.createDirectories(dataDir.toPath());
        File file = new File(dataDir, FILE_NAME);
        Data data = null;
        if (file.isFile()) {
            data = new Gson().fromJson(new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8), Data.class);
        }
        if (data == null) {
            data = new Data();
        }
        if (data.packages == null || data.packages.isEmpty()) {
            data.packages = new ArrayList<>();
            data.packages.add(new VipPackage(1, 0, 30.0, 25.0, 18.0, 0, false));
            data.packages.add(new VipPackage(2, 1, 88.0, 68.0, 48.0, 0, false));
            data.packages.add(new VipPackage(3, 2, 298.0, 168.0, 128.0, 1, true));
        }
        BackendStore store = new BackendStore(file, data);
        store.save();
        return store;
    }

    /** Writes the whole store; call it holding the store's lock. */
    public void save() {
        try {
            File tmp = new File(file.getPath() + ".tmp");
            Files.write(tmp.toPath(), gson.toJson(data).getBytes(StandardCharsets.UTF_8));
            Files.move(tmp.toPath(), file.toPath(), StandardCopyOption.REPLACE_EXISTING, StandardCopyOption.ATOMIC_MOVE);
        } catch (IOException e) {
            throw new IllegalStateException("cannot write " + file, e);
        }
    }
}
