/*
 * Stand-in for the app's backend: one small HTTP server on 127.0.0.1 that serves every address the
 * app calls (union-id and device report, server time, agreement pages, accounts, VIP packages and
 * orders, feedback, OCR) and does the work behind each with its own store (BackendStore). Billing
 * can't be had: orders stay unpaid until a test calls markPaid. OCR runs Debian's tesseract.
 * The API addresses answer only requests that carry the app's signature (403 otherwise).
 */
package backend;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.seldeno.common.love.Love;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.security.MessageDigest;
import java.security.SecureRandom;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicLong;

/**
 * Start it with {@code new BackendServer().start(port, dataDir)} (port 0 picks a free one), read
 * {@link #origin()}, and {@link #stop()} it. From the command line: {@code main [port] [dataDir]}.
 */
public final class BackendServer {
    public static final int DEFAULT_PORT = 8999;
    public static final String DEFAULT_DATA_DIR = "target/backend-data";
    /** The union-id protocol's key, as the app's DeviceInfoProvider.encryptKey() names it. */
    public static final String ENCRYPT_KEY = "YOUR_ENCRYPT_KEY";
    /** The API signature's secret, as the app's SignInterceptor names it. */
    public static final String SIGN_SECRET = "SIGN_SECRET_PLACEHOLDER";
    /** Codes of the general envelope {data, code, message}; 0 is success. */
    public static final int OK = 0;
    public static final int BAD_REQUEST = 400;
    public static final int TOKEN_INVALID = 401;
    public static final int NOT_FOUND = 404;
    public static final int OCR_FAILED = 500;
    public static final int QUOTA_USED_UP = 1001;

    private static final long DAY = 24L * 60 * 60;
    private static final String JSON = "application/json; charset=utf-8";
    private static final String PLAIN = "text/plain; charset=utf-8";
    private static final String HTML = "text/html; charset=utf-8";

    private final Gson gson = new GsonBuilder().disableHtmlEscaping().create();
    private final SecureRandom random = new SecureRandom();
    private final AtomicLong logIds = new AtomicLong(System.currentTimeMillis() * 1000);
    private HttpServer http;
    private ExecutorService pool;
    private BackendStore store;

    public synchronized BackendServer start(int port, File dataDir) throws IOException {
        if (http != null) {
            throw new IllegalStateException("already started");
        }
        store = BackendStore.open(dataDir);
        http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        pool = Executors.newFixedThreadPool(4, r -> {
            Thread t = new Thread(r, "backend");
            t.setDaemon(true);
            return t;
        });
        http.setExecutor(pool);
        http.createContext("/", this::handle);
        http.start();
        return this;
    }

    public synchronized void stop() {
        if (http != null) {
            http.stop(0);
            pool.shutdownNow();
            http = null;
            pool = null;
        }
    }

    public int port() {
        return http.getAddress().getPort();
    }

    /** The address the app's setting takes, e.g. http://127.0.0.1:8999. */
    public String origin() {
        return "http://127.0.0.1:" + port();
    }

    public BackendStore store() {
        return store;
    }

    /**
     * The billing side, which can't be had: marks an unpaid order paid and makes its user VIP for
     * the package's term (month 30, season 90, year 365 days, added after a running term). Only a
     * test calls this; no HTTP address leads here. Returns false for an unknown or paid order.
     */
    public boolean markPaid(String orderNo) {
        synchronized (store) {
            BackendStore.Order order = store.data.orders.get(orderNo);
            if (order == null || order.status == 1) {
                return false;
            }
            long now = now();
            order.status = 1;
            order.payTime = now;
            BackendStore.User user = store.data.users.get(order.userId);
            if (user != null) {
                long days = order.packageType == 1 ? 90 : order.packageType == 2 ? 365 : 30;
                if (user.vipExpireTime > now) {
                    user.vipExpireTime += days * DAY;
                } else {
                    user.vipStartTime = now;
                    user.vipExpireTime = now + days * DAY;
                }
            }
            store.save();
            return true;
        }
    }

    public static void main(String[] args) throws IOException {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : DEFAULT_PORT;
        File dataDir = new File(args.length > 1 ? args[1] : DEFAULT_DATA_DIR);
        BackendServer server = new BackendServer().start(port, dataDir);
        Runtime.getRuntime().addShutdownHook(new Thread(server::stop));
        System.out.println("backend stand-in on " + server.origin() + ", data in " + dataDir.getAbsolutePath());
    }

    // ---- dispatch ----

    /** One request as the handlers see it. */
    private static final class Call {
        HttpExchange ex;
        String path;
        Map<String, String> query;
        byte[] body;

        String header(String name) {
            return ex.getRequestHeaders().getFirst(name);
        }

        String bodyText() {
            return new String(body, StandardCharsets.UTF_8);
        }
    }

    private void handle(HttpExchange ex) throws IOException {
        try {
            Call c = new Call();
            c.ex = ex;
            // The raw target, so a doubled slash ("//Time/GetServerTime") isn't read as a host.
            String target = ex.getRequestURI().toString();
            int q = target.indexOf('?');
            String rawPath = q < 0 ? target : target.substring(0, q);
            if (rawPath.startsWith("http://") || rawPath.startsWith("https://")) {
                int slash = rawPath.indexOf('/', rawPath.indexOf("//") + 2);
                rawPath = slash < 0 ? "/" : rawPath.substring(slash);
            }
            c.path = ("/" + rawPath).replaceAll("/+", "/");
            c.query = parsePairs(q < 0 ? "" : target.substring(q + 1), true);
            try (InputStream in = ex.getRequestBody()) {
                c.body = in.readAllBytes();
            }
            giveCookie(ex);
            route(c);
        } catch (Exception e) {
            e.printStackTrace();
            send(ex, 500, PLAIN, ("server error: " + e).getBytes(StandardCharsets.UTF_8));
        } finally {
            ex.close();
        }
    }

    private void route(Call c) throws Exception {
        if (SIGNED.contains(c.path) && !signed(c)) {
            send(c.ex, 403, PLAIN, "bad signature".getBytes(StandardCharsets.UTF_8));
            return;
        }
        switch (c.path) {
            case "/Time/GetServerTime": serverTime(c); break;
            case "/device/uid": deviceUid(c); break;
            case "/device/system": deviceSystem(c); break;
            case "/agreement/getAgreement": agreement(c); break;
            case "/agreement/privacy.html": page(c, "隐私政策", PRIVACY); break;
            case "/agreement/user.html": page(c, "用户协议", USER_AGREEMENT); break;
            case "/agreement/sdk.html": page(c, "第三方SDK列表", SDK_LIST); break;
            case "/agreement/member.html": page(c, "会员服务协议", MEMBER_SERVICE); break;
            // The app's built-in addresses of the same pages, used while it has no agreement answer.
            case "/newdoc/AIqnsmw/319/privacy.html": page(c, "隐私政策", PRIVACY); break;
            case "/newdoc/AIqnsmw/318/service.html": page(c, "用户协议", USER_AGREEMENT); break;
            case "/newdoc/AIqnsmw/320/platform.html": page(c, "第三方SDK列表", SDK_LIST); break;
            case "/newdoc/AIqnsmw/322/privacy.html": page(c, "会员服务协议", MEMBER_SERVICE); break;
            case "/user/login": login(c); break;
            case "/user/refreshToken": refreshToken(c); break;
            case "/user/member": member(c); break;
            case "/user/revoke": revoke(c); break;
            case "/member/getPackage": packages(c); break;
            case "/member/buyMember": buyMember(c); break;
            case "/pay/orderStatus": orderStatus(c); break;
            case "/userFeedback/add": feedbackAdd(c); break;
            case "/userFeedback/list": feedbackList(c); break;
            case "/userFeedback/read": feedbackRead(c); break;
            case "/ocr/scan": ocrScan(c); break;
            case "/ocr/surplus": ocrSurplus(c); break;
            default: send(c.ex, 404, PLAIN, ("no such address: " + c.path).getBytes(StandardCharsets.UTF_8));
        }
    }

    // ---- request signature ----

    /** The app's API addresses (ApiService, AccountApi), which its SignInterceptor signs. */
    private static final Set<String> SIGNED = Set.of("/agreement/getAgreement",
            "/user/login", "/user/refreshToken", "/user/member", "/user/revoke", "/member/getPackage",
            "/member/buyMember", "/pay/orderStatus", "/userFeedback/add", "/userFeedback/list",
            "/userFeedback/read", "/ocr/scan", "/ocr/surplus");

    /** sign = md5(tid + md5(secret)), in the query, or in the fields of a form body. */
    private static boolean signed(Call c) {
        String type = c.header("Content-Type");
        Map<String, String> p = type != null && type.startsWith("application/x-www-form-urlencoded")
                ? parsePairs(c.bodyText(), true) : c.query;
        String tid = p.get("tid");
        return tid != null && md5(tid + md5(SIGN_SECRET)).equals(p.get("sign"));
    }

    // ---- server time and union id ----

    private void serverTime(Call c) throws IOException {
        Map<String, Object> detail = obj("dt", String.valueOf(now()), "status", 200);
        json(c.ex, obj("detail", detail));
    }

    /** Registers a device (or finds it again by union id or any of its identifiers). */
    private void deviceUid(Call c) throws IOException {
        Map<String, String> p = decrypt(c);
        if (p == null) {
            return;
        }
        Map<String, Object> data;
        synchronized (store) {
            BackendStore.Data d = store.data;
            BackendStore.Device device = d.devices.get(p.getOrDefault("union_id", ""));
            String[][] ids = {{"o:", p.get("oaid")}, {"a:", p.get("androidId")},
                    {"i:", p.get("imei")}, {"i2:", p.get("imei2")}};
            for (String[] id : ids) {
                if (device == null && usable(id[1]) && d.deviceIndex.containsKey(id[0] + id[1])) {
                    device = d.devices.get(d.deviceIndex.get(id[0] + id[1]));
                }
            }
            if (device == null) {
                device = new BackendStore.Device();
                device.unionId = hex(16);
                device.appDeviceId = hex(16);
                device.firstLinkTime = now();
                d.devices.put(device.unionId, device);
            }
            for (String[] id : ids) {
                if (usable(id[1])) {
                    d.deviceIndex.put(id[0] + id[1], device.unionId);
                }
            }
            if (usable(p.get("oaid"))) device.oaid = p.get("oaid");
            if (usable(p.get("androidId"))) device.androidId = p.get("androidId");
            if (usable(p.get("imei"))) device.imei = p.get("imei");
            if (usable(p.get("imei2"))) device.imei2 = p.get("imei2");
            device.coid = p.get("coid");
            device.ncoid = p.get("ncoid");
            device.appVersion = p.get("appVersion");
            device.lastSeen = now();
            store.save();
            data = obj("unionId", device.unionId, "appDeviceId", device.appDeviceId,
                    "firstLinkTime", String.valueOf(device.firstLinkTime));
        }
        encrypted(c.ex, obj("code", 0, "message", "success", "data", data));
    }

    /** Stores a device's system report under its union id. */
    private void deviceSystem(Call c) throws IOException {
        Map<String, String> p = decrypt(c);
        if (p == null) {
            return;
        }
        synchronized (store) {
            BackendStore.Device device = store.data.devices.get(p.getOrDefault("unionId", ""));
            if (device == null) {
                encrypted(c.ex, obj("code", NOT_FOUND, "message", "unknown device"));
                return;
            }
            device.report = p;
            device.reportTime = now();
            store.save();
        }
        encrypted(c.ex, obj("code", 0, "message", "success"));
    }

    /** The union-id bodies: "&k=v&k2=v2..." encrypted by Love under the shared key. */
    private Map<String, String> decrypt(Call c) throws IOException {
        String plain;
        try {
            plain = Love.d2(null, c.bodyText(), ENCRYPT_KEY);
        } catch (RuntimeException e) {
            send(c.ex, 400, PLAIN, "body not readable".getBytes(StandardCharsets.UTF_8));
            return null;
        }
        return parsePairs(plain, false);
    }

    private static boolean usable(String id) {
        return id != null && !id.isBlank() && !"null".equals(id) && !"0".equals(id);
    }

    // ---- agreement pages ----

    private void agreement(Call c) throws IOException {
        String host = c.header("Host");
        String base = "http://" + (host == null || host.isBlank() ? "127.0.0.1:" + port() : host) + "/agreement/";
        json(c.ex, obj("privacyUrl", base + "privacy.html", "serviceUrl", base + "user.html",
                "platformUrl", base + "sdk.html", "memberServiceUrl", base + "member.html"));
    }

    private void page(Call c, String title, String[] lines) throws IOException {
        StringBuilder sb = new StringBuilder("<!DOCTYPE html>\n<html lang=\"zh-CN\"><head><meta charset=\"utf-8\">"
                + "<meta name=\"viewport\" content=\"width=device-width, initial-scale=1\"><title>")
                .append(title).append("</title></head>\n<body><h1>").append(title).append("</h1>\n");
        for (String line : lines) {
            sb.append("<p>").append(line).append("</p>\n");
        }
        sb.append("</body></html>\n");
        send(c.ex, 200, HTML, sb.toString().getBytes(StandardCharsets.UTF_8));
    }

    private static final String[] PRIVACY = {
            "我们重视您的个人信息保护。您同意本政策后，本应用才会收集设备标识（如 Android ID、OAID）和设备型号、系统版本，用于统计和账号服务。",
            "您使用文字识别时，所选页面的图片会上传到服务器识别文字，识别完成后图片不保留。",
            "您提交的意见反馈和联系方式仅用于回复您的问题。",
            "您可以在“我的-设置”中注销账号，注销后您的账号、会员和识别次数信息将被删除。"
    };
    private static final String[] USER_AGREEMENT = {
            "欢迎使用本应用。本应用提供文档扫描、图片处理、文字识别和文件分享等功能。",
            "您使用微信登录后即可使用账号功能；请妥善保管您的账号，不要用本应用处理违法内容。",
            "文字识别每个账号有一定的使用次数，次数用完后无法继续识别。",
            "我们可能更新本协议，更新后会在应用内提示您。"
    };
    private static final String[] SDK_LIST = {
            "微信开放平台 SDK：用于微信登录、分享和支付，收集设备标识和网络信息。",
            "友盟统计 SDK：用于统计分析，收集设备标识（Android ID、OAID）和设备信息。",
            "支付宝 SDK：用于支付宝支付，收集设备标识和网络信息。"
    };
    private static final String[] MEMBER_SERVICE = {
            "开通会员后，您可以使用会员专属功能，会员有效期按您购买的套餐计算：月卡30天、季卡90天、年卡365天。",
            "续费时，新的有效期从当前有效期结束时开始计算。",
            "会员服务为虚拟商品，开通后不支持退款。"
    };

    // ---- accounts ----

    /** The sign-in code stands for the user's identity: same code, same user; a new code makes one. */
    private void login(Call c) throws IOException {
        JsonObject body = jsonBody(c);
        String code = str(body, "code");
        if (code == null || code.isBlank()) {
            api(c.ex, null, BAD_REQUEST, "缺少登录凭证");
            return;
        }
        Map<String, Object> resp;
        synchronized (store) {
            BackendStore.Data d = store.data;
            Long id = d.usersByCode.get(code);
            BackendStore.User user = id == null ? null : d.users.get(id);
            if (user == null) {
                user = new BackendStore.User();
                user.id = d.nextUserId++;
                user.code = code;
                user.identifier = "wxu_" + hex(12);
                user.wxOpenId = "wxo_" + hex(12);
                String nickname = str(body, "nickname");
                user.nickname = nickname == null || nickname.isBlank() ? "微信用户" + user.id : nickname;
                String photo = str(body, "profilePhoto");
                user.profilePhoto = photo == null ? "" : photo;
                user.sex = body.has("sex") && !body.get("sex").isJsonNull() ? body.get("sex").getAsInt() : 0;
                user.createTime = now();
                user.surplus = d.initialSurplus;
                d.users.put(user.id, user);
                d.usersByCode.put(code, user.id);
            }
            user.appDeviceId = str(body, "appDeviceId");
            String[] tokens = issueTokens(user.id);
            store.save();
            resp = obj("nickname", user.nickname, "profilePhoto", user.profilePhoto,
                    "vipStatus", vipStatus(user), "vipStartTime", user.vipStartTime, "vipExpireTime", user.vipExpireTime,
                    "userAuth", obj("accessToken", tokens[0], "refreshToken", tokens[1],
                            "userId", String.valueOf(user.id), "identifier", user.identifier, "wxOpenId", user.wxOpenId));
        }
        api(c.ex, resp, OK, "success");
    }

    /** A refresh token buys a new pair once; the old pair stops working. */
    private void refreshToken(Call c) throws IOException {
        String refresh = c.query.get("refreshToken");
        Map<String, Object> resp;
        synchronized (store) {
            BackendStore.Token old = refresh == null ? null : store.data.refreshTokens.remove(refresh);
            if (old == null || !store.data.users.containsKey(old.userId)) {
                api(c.ex, null, TOKEN_INVALID, "登录已失效，请重新登录");
                return;
            }
            store.data.accessTokens.remove(old.pair);
            String[] tokens = issueTokens(old.userId);
            store.save();
            resp = obj("accessToken", tokens[0], "refreshToken", tokens[1]);
        }
        api(c.ex, resp, OK, "success");
    }

    private void member(Call c) throws IOException {
        Map<String, Object> resp;
        synchronized (store) {
            BackendStore.User user = signedIn(c);
            if (user == null) {
                return;
            }
            int vip = vipStatus(user);
            resp = obj("birthday", "", "city", "", "country", "", "id", user.id,
                    "memberState", user.vipExpireTime == 0 ? 0 : vip == 1 ? 1 : 2,
                    "nickname", user.nickname, "profilePhoto", user.profilePhoto, "province", "",
                    "sex", user.sex, "status", 1, "vipExpireTime", user.vipExpireTime,
                    "vipStartTime", user.vipStartTime, "vipStatus", vip);
        }
        api(c.ex, resp, OK, "success");
    }

    /** Deletes the account, its tokens and its sign-in link; the same code later makes a new user. */
    private void revoke(Call c) throws IOException {
        synchronized (store) {
            BackendStore.User user = signedIn(c);
            if (user == null) {
                return;
            }
            BackendStore.Data d = store.data;
            d.users.remove(user.id);
            d.usersByCode.remove(user.code);
            d.accessTokens.values().removeIf(t -> t.userId == user.id);
            d.refreshTokens.values().removeIf(t -> t.userId == user.id);
            store.save();
        }
        api(c.ex, null, OK, "success");
    }

    // ---- VIP packages and orders ----

    /** The packages, priced for the caller: new-user price until a paid order, then the old-user price. */
    private void packages(Call c) throws IOException {
        List<Map<String, Object>> list = new ArrayList<>();
        synchronized (store) {
            BackendStore.User user = null;
            if (c.header("accessToken") != null) {
                user = signedIn(c);
                if (user == null) {
                    return;
                }
            }
            boolean paidBefore = false;
            for (BackendStore.Order o : store.data.orders.values()) {
                paidBefore |= user != null && o.userId == user.id && o.status == 1;
            }
            for (BackendStore.VipPackage p : store.data.packages) {
                if (!p.isValid) {
                    continue;
                }
                double price = paidBefore ? p.oldUserPrice : p.newUserPrice;
                list.add(obj("id", p.id, "packageType", p.packageType, "originalPrice", p.originalPrice,
                        "oldUserPrice", p.oldUserPrice, "newUserPrice", p.newUserPrice, "price", price,
                        "discount", Math.round(price / p.originalPrice * 100) / 10.0,
                        "defaultSelected", p.defaultSelected, "isCheapest", p.isCheapest, "isValid", true));
            }
        }
        api(c.ex, list, OK, "success");
    }

    /** Places an order for a package; it stays unpaid (status 0) until markPaid. */
    private void buyMember(Call c) throws IOException {
        JsonObject body = jsonBody(c);
        Map<String, Object> resp;
        synchronized (store) {
            BackendStore.User user = signedIn(c);
            if (user == null) {
                return;
            }
            int packageId = body.has("packageId") ? body.get("packageId").getAsInt() : -1;
            BackendStore.VipPackage pkg = null;
            for (BackendStore.VipPackage p : store.data.packages) {
                if (p.id == packageId && p.isValid) {
                    pkg = p;
                }
            }
            if (pkg == null) {
                api(c.ex, null, BAD_REQUEST, "套餐不存在");
                return;
            }
            boolean paidBefore = false;
            for (BackendStore.Order o : store.data.orders.values()) {
                paidBefore |= o.userId == user.id && o.status == 1;
            }
            BackendStore.Order order = new BackendStore.Order();
            order.orderNo = new SimpleDateFormat("yyyyMMddHHmmss", Locale.US).format(new Date())
                    + (100000 + random.nextInt(900000));
            order.userId = user.id;
            order.packageId = pkg.id;
            order.packageType = pkg.packageType;
            order.amount = paidBefore ? pkg.oldUserPrice : pkg.newUserPrice;
            order.paymentChannel = body.has("paymentChannel") ? body.get("paymentChannel").getAsInt() : 0;
            order.createTime = now();
            store.data.orders.put(order.orderNo, order);
            store.save();
            String nonce = hex(16);
            String timeStamp = String.valueOf(order.createTime);
            String prepayId = "wx" + hex(14);
            String sign = sha256("appid=YOUR_WECHAT_APP_ID&noncestr=" + nonce + "&package=Sign=WXPay&partnerid=YOUR_MCH_ID"
                    + "&prepayid=" + prepayId + "&timestamp=" + timeStamp + "&key=YOUR_PAY_KEY").toUpperCase(Locale.US);
            String orderInfo = order.paymentChannel == 1
                    ? "app_id=YOUR_ALIPAY_APP_ID&out_trade_no=" + order.orderNo + "&total_amount=" + order.amount
                    + "&subject=VIP" + pkg.packageType + "&sign=" + sha256(order.orderNo + order.amount + "YOUR_PAY_KEY")
                    : "";
            resp = obj("orderNo", order.orderNo, "appId", "YOUR_WECHAT_APP_ID", "partnerId", "YOUR_MCH_ID",
                    "prepayId", prepayId, "packageValue", "Sign=WXPay", "nonceStr", nonce, "timeStamp", timeStamp,
                    "sign", sign, "orderInfo", orderInfo);
        }
        api(c.ex, resp, OK, "success");
    }

    private void orderStatus(Call c) throws IOException {
        Map<String, Object> resp;
        synchronized (store) {
            BackendStore.User user = signedIn(c);
            if (user == null) {
                return;
            }
            BackendStore.Order order = store.data.orders.get(c.query.getOrDefault("orderNo", ""));
            if (order == null || order.userId != user.id) {
                api(c.ex, null, NOT_FOUND, "订单不存在");
                return;
            }
            resp = obj("orderNo", order.orderNo, "status", order.status);
        }
        api(c.ex, resp, OK, "success");
    }

    // ---- feedback (per device: the union id the common parameters carry) ----

    private void feedbackAdd(Call c) throws IOException {
        JsonObject body = jsonBody(c);
        String content = str(body, "content");
        if (content == null || content.isBlank()) {
            feedbackResult(c.ex, false, "400", "反馈内容不能为空", null);
            return;
        }
        synchronized (store) {
            BackendStore.Feedback f = new BackendStore.Feedback();
            f.id = store.data.nextFeedbackId++;
            f.unionId = device(c);
            f.messageType = 0;
            f.feedbackType = body.has("feedbackType") ? body.get("feedbackType").getAsInt() : 0;
            f.content = content;
            f.phoneNumber = str(body, "phoneNumber");
            f.replySwitch = body.has("replySwitch") ? body.get("replySwitch").getAsInt() : 0;
            f.functionType = str(body, "functionType");
            f.status = 1;
            f.createTime = timeText(System.currentTimeMillis());
            store.data.feedback.add(f);
            store.save();
        }
        feedbackResult(c.ex, true, "0", "success", null);
    }

    /** Newest first, page by page (page from 1); unreadCount counts the unread replies. */
    private void feedbackList(Call c) throws IOException {
        int page = Math.max(1, intParam(c, "page", 1));
        int limit = Math.max(1, intParam(c, "limit", 10));
        List<Map<String, Object>> items = new ArrayList<>();
        int unread = 0;
        String phone;
        synchronized (store) {
            String unionId = device(c);
            List<BackendStore.Feedback> mine = new ArrayList<>();
            for (BackendStore.Feedback f : store.data.feedback) {
                if (f.unionId.equals(unionId)) {
                    mine.add(0, f);
                    if (f.messageType == 1 && f.status == 0) {
                        unread++;
                    }
                }
            }
            for (int i = (page - 1) * limit; i < Math.min(mine.size(), page * limit); i++) {
                BackendStore.Feedback f = mine.get(i);
                items.add(obj("id", f.id, "messageType", f.messageType, "content", f.content, "status", f.status,
                        "createTime", f.createTime, "functionType", f.functionType));
            }
            phone = store.data.servicePhone;
        }
        feedbackResult(c.ex, true, "0", "success",
                obj("feedbackList", items, "servicePhone", phone, "unreadCount", unread));
    }

    private void feedbackRead(Call c) throws IOException {
        synchronized (store) {
            String unionId = device(c);
            for (BackendStore.Feedback f : store.data.feedback) {
                if (f.unionId.equals(unionId)) {
                    f.status = 1;
                }
            }
            store.save();
        }
        feedbackResult(c.ex, true, "0", "success", null);
    }

    private static String device(Call c) {
        String id = c.query.get("union_id");
        if (id == null || id.isEmpty()) {
            id = c.query.getOrDefault("unionId", "");
        }
        return id;
    }

    private void feedbackResult(HttpExchange ex, boolean success, String code, String message, Object data)
            throws IOException {
        json(ex, obj("code", code, "success", success, "message", message, "data", data));
    }

    // ---- OCR ----

    /** Runs tesseract (chi_sim+eng) on the Base64 image; one result per non-empty line; a success costs one. */
    private void ocrScan(Call c) throws IOException {
        long userId;
        synchronized (store) {
            BackendStore.User user = signedIn(c);
            if (user == null) {
                return;
            }
            if (user.surplus <= 0) {
                api(c.ex, null, QUOTA_USED_UP, "识别次数已用完");
                return;
            }
            userId = user.id;
        }
        String content = str(jsonBody(c), "content");
        byte[] image;
        try {
            image = Base64.getMimeDecoder().decode(content == null ? "" : content);
        } catch (IllegalArgumentException e) {
            image = new byte[0];
        }
        if (image.length == 0) {
            api(c.ex, null, BAD_REQUEST, "图片内容为空");
            return;
        }
        List<String> lines = tesseract(image);
        if (lines == null) {
            api(c.ex, null, OCR_FAILED, "识别失败");
            return;
        }
        synchronized (store) {
            BackendStore.User user = store.data.users.get(userId);
            if (user != null) {
                user.surplus = Math.max(0, user.surplus - 1);
                store.save();
            }
        }
        List<Map<String, Object>> words = new ArrayList<>();
        for (String line : lines) {
            words.add(obj("words", line));
        }
        api(c.ex, obj("log_id", logIds.incrementAndGet(), "wordsResults", words, "wordsResultNum", words.size()),
                OK, "success");
    }

    private void ocrSurplus(Call c) throws IOException {
        int surplus;
        synchronized (store) {
            BackendStore.User user = signedIn(c);
            if (user == null) {
                return;
            }
            surplus = user.surplus;
        }
        api(c.ex, surplus, OK, "success");
    }

    /** The recognised lines, or null when tesseract fails. */
    static List<String> tesseract(byte[] image) throws IOException {
        File in = File.createTempFile("backend-ocr", ".img");
        try {
            Files.write(in.toPath(), image);
            Process proc = new ProcessBuilder("tesseract", in.getPath(), "stdout", "-l", "chi_sim+eng")
                    .redirectError(ProcessBuilder.Redirect.DISCARD).start();
            byte[] out;
            try (InputStream stdout = proc.getInputStream()) {
                out = stdout.readAllBytes();
            }
            if (!proc.waitFor(120, TimeUnit.SECONDS)) {
                proc.destroyForcibly();
                return null;
            }
            if (proc.exitValue() != 0) {
                return null;
            }
            List<String> lines = new ArrayList<>();
            for (String line : new String(out, StandardCharsets.UTF_8).split("\\R")) {
                // tesseract puts a space between Chinese characters; they are written without one.
                line = line.replaceAll("(?<=[\\p{IsHan}\\p{InCJKSymbolsAndPunctuation}\\p{InHalfwidthAndFullwidthForms}])"
                        + "\\s+(?=[\\p{IsHan}\\p{InCJKSymbolsAndPunctuation}\\p{InHalfwidthAndFullwidthForms}])", "").trim();
                if (!line.isEmpty()) {
                    lines.add(line);
                }
            }
            return lines;
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
            return null;
        } finally {
            Files.deleteIfExists(in.toPath());
        }
    }

    // ---- helpers ----

    /** The user whose access token the request's accessToken header carries; call holding the lock. */
    private BackendStore.User user(Call c) {
        String token = c.header("accessToken");
        BackendStore.Token t = token == null ? null : store.data.accessTokens.get(token);
        return t == null ? null : store.data.users.get(t.userId);
    }

    /** The caller's user; without a valid token it answers "login expired" and gives null. */
    private BackendStore.User signedIn(Call c) throws IOException {
        BackendStore.User user = user(c);
        if (user == null) {
            api(c.ex, null, TOKEN_INVALID, "登录已失效，请重新登录");
        }
        return user;
    }

    private String[] issueTokens(long userId) {
        String access = hex(24);
        String refresh = hex(24);
        BackendStore.Token a = new BackendStore.Token();
        a.userId = userId;
        a.pair = refresh;
        a.issued = now();
        BackendStore.Token r = new BackendStore.Token();
        r.userId = userId;
        r.pair = access;
        r.issued = a.issued;
        store.data.accessTokens.put(access, a);
        store.data.refreshTokens.put(refresh, r);
        return new String[]{access, refresh};
    }

    private static int vipStatus(BackendStore.User user) {
        return user.vipExpireTime > now() ? 1 : 0;
    }

    /** A persistent visitor cookie, so the app's cookie jar has something to keep. */
    private void giveCookie(HttpExchange ex) {
        List<String> cookies = ex.getRequestHeaders().get("Cookie");
        if (cookies == null || cookies.stream().noneMatch(s -> s.matches("(?s).*\\bsid=.*"))) {
            ex.getResponseHeaders().add("Set-Cookie", "sid=" + hex(16) + "; Max-Age=31536000; Path=/; HttpOnly");
        }
    }

    private void api(HttpExchange ex, Object data, int code, String message) throws IOException {
        json(ex, obj("data", data, "code", code, "message", message));
    }

    private void json(HttpExchange ex, Object value) throws IOException {
        send(ex, 200, JSON, gson.toJson(value).getBytes(StandardCharsets.UTF_8));
    }

    /** An answer the union-id client decrypts: the JSON under Love, flagged by x-r-a: 1. */
    private void encrypted(HttpExchange ex, Object value) throws IOException {
        ex.getResponseHeaders().set("x-r-a", "1");
        send(ex, 200, PLAIN, Love.e(null, gson.toJson(value), ENCRYPT_KEY).getBytes(StandardCharsets.UTF_8));
    }

    private static void send(HttpExchange ex, int status, String type, byte[] body) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(status, body.length == 0 ? -1 : body.length);
        if (body.length > 0) {
            try (OutputStream out = ex.getResponseBody()) {
                out.write(body);
            }
        }
    }

    private JsonObject jsonBody(Call c) {
        try {
            JsonObject o = JsonParser.parseString(c.bodyText()).getAsJsonObject();
            return o == null ? new JsonObject() : o;
        } catch (RuntimeException e) {
            return new JsonObject();
        }
    }

    private static String str(JsonObject o, String name) {
        return o.has(name) && !o.get(name).isJsonNull() ? o.get(name).getAsString() : null;
    }

    private static int intParam(Call c, String name, int fallback) {
        try {
            return Integer.parseInt(c.query.getOrDefault(name, ""));
        } catch (NumberFormatException e) {
            return fallback;
        }
    }

    /** "a=1&b=2" (or "&a=1&b=2") to a map; the first of repeated names wins. */
    private static Map<String, String> parsePairs(String text, boolean urlEncoded) {
        Map<String, String> map = new HashMap<>();
        for (String part : text.split("&")) {
            if (part.isEmpty()) {
                continue;
            }
            int eq = part.indexOf('=');
            String k = eq < 0 ? part : part.substring(0, eq);
            String v = eq < 0 ? "" : part.substring(eq + 1);
            if (urlEncoded) {
                k = URLDecoder.decode(k, StandardCharsets.UTF_8);
                v = URLDecoder.decode(v, StandardCharsets.UTF_8);
            }
            map.putIfAbsent(k, v);
        }
        return map;
    }

    private static Map<String, Object> obj(Object... kv) {
        Map<String, Object> map = new LinkedHashMap<>();
        for (int i = 0; i < kv.length; i += 2) {
            map.put((String) kv[i], kv[i + 1]);
        }
        return map;
    }

    private String hex(int bytes) {
        byte[] b = new byte[bytes];
        random.nextBytes(b);
        StringBuilder sb = new StringBuilder();
        for (byte x : b) {
            sb.append(String.format("%02x", x));
        }
        return sb.toString();
    }

    private static String sha256(String text) {
        return digest("SHA-256", text);
    }

    private static String md5(String text) {
        return digest("MD5", text);
    }

    private static String digest(String algorithm, String text) {
        try {
            StringBuilder sb = new StringBuilder();
            for (byte x : MessageDigest.getInstance(algorithm).digest(text.getBytes(StandardCharsets.UTF_8))) {
                sb.append(String.format("%02x", x));
            }
            return sb.toString();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    private static long now() {
        return System.currentTimeMillis() / 1000;
    }

    private static String timeText(long millis) {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US).format(new Date(millis));
    }
}
