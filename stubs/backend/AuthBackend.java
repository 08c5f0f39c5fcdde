// Stand-in for the app's account backend (the /auth/api service behind AuthService): an in-memory HTTP server on 127.0.0.1.
package backend;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.math.BigInteger;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.security.GeneralSecurityException;
import java.security.KeyPair;
import java.security.KeyPairGenerator;
import java.security.SecureRandom;
import java.security.Signature;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Date;
import java.util.HashMap;
import java.util.HexFormat;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.TimeZone;
import java.util.UUID;
import java.util.regex.Pattern;

import javax.crypto.Cipher;
import javax.crypto.Mac;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

/**
 * Users without a subscription: a user may hold {@value #FREE_ACCOUNTS} account (not in the recycle
 * bin); each account made without a subscription carries a 3-day trial (trialExpireTime). Saving a
 * new account beyond that answers SUBSCRIBE_COMPLETE_PLEASE. Restoring from the recycle bin is not
 * limited. A paid order gives its product's subscription (days added from now or from the current
 * expiry; LIFE_TIME has none), and then nothing is limited.
 * <p>
 * Every answer is HTTP 200 with {ret, errCode, errMsg, serverTime, data}; ret "1" is success.
 * secret/save, secret/save-batch and secret/list are AES-encrypted both ways with the key the
 * client wraps with this server's RSA public key (header X-EncryptionKey). Orders stay unpaid
 * until WeChat Pay tells of the payment (pay/wx-notify, by the order's prepay id) or
 * {@link #markPaid(String)} is called in-process.
 */
public final class AuthBackend {

    static final int FREE_ACCOUNTS = 1;
    static final long DAY = 24L * 3600 * 1000;
    static final long TRIAL = 3 * DAY;
    static final long RECYCLE_DAYS = 30;
    static final String API = "/auth/api/v1/";

    static final List<Product> PRODUCTS = List.of(
            new Product("week", "周会员", 6.0, 8.0, 7, "WEEK", null),
            new Product("month", "月会员", 18.0, 25.0, 30, "MONTH", null),
            new Product("year", "年会员", 68.0, 128.0, 365, "YEAR", "最受欢迎"),
            new Product("life_time", "永久会员", 128.0, 198.0, 0, "LIFE_TIME", null));

    private final Gson gson = new Gson();
    private final SecureRandom random = new SecureRandom();
    private final KeyPair keyPair;
    private final byte[] signKey = new byte[32];
    private final HttpServer server;

    private final Map<String, User> usersByCode = new HashMap<>();
    private final Map<String, User> tokens = new HashMap<>();
    private final Map<String, Order> orders = new LinkedHashMap<>();
    private final Map<String, Image> images = new HashMap<>();
    private final List<String> events = new ArrayList<>();
    private int nextId;

    private AuthBackend() throws IOException, GeneralSecurityException {
        KeyPairGenerator generator = KeyPairGenerator.getInstance("RSA");
        generator.initialize(2048, random);
        keyPair = generator.generateKeyPair();
        random.nextBytes(signKey);
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        server.createContext("/", this::handle);
    }

    /** Starts a backend on a free loopback port. */
    public static AuthBackend start() throws IOException, GeneralSecurityException {
        AuthBackend backend = new AuthBackend();
        backend.server.start();
        return backend;
    }

    public static void main(String[] args) throws Exception {
        AuthBackend backend = start();
        System.out.println("-Dauthor.api.baseUrl=" + backend.baseUrl());
        System.out.println("-Dauthor.api.publicKey=" + backend.publicKey());
    }

    public void stop() {
        server.stop(0);
    }

    /** For example http://127.0.0.1:40123/ */
    public String baseUrl() {
        return "http://127.0.0.1:" + server.getAddress().getPort() + "/";
    }

    /** Base64 of the X.509 RSA public key that the client wraps its AES key with. */
    public String publicKey() {
        return Base64.getEncoder().encodeToString(keyPair.getPublic().getEncoded());
    }

    /** Marks an order paid: its user gets the product's subscription. */
    public synchronized void markPaid(String orderNo) {
        Order order = orders.get(orderNo);
        if (order == null) {
            throw new IllegalArgumentException("no order " + orderNo);
        }
        if (order.paid) {
            return;
        }
        order.paid = true;
        User user = order.user;
        user.subscribeType = order.product.subscribeType;
        user.subscribeProductName = order.product.productName;
        if ("LIFE_TIME".equals(order.product.subscribeType)) {
            user.subscribeExpireTime = null;
        } else {
            long from = Math.max(System.currentTimeMillis(), user.subscribeExpireTime == null ? 0 : user.subscribeExpireTime);
            user.subscribeExpireTime = from + order.product.days * DAY;
        }
    }

    /** Order numbers in the order they were made. */
    public synchronized List<String> orderNos() {
        return new ArrayList<>(orders.keySet());
    }

    /** Calls of track/event ("track/event 10001") and common/oaid-cert-pem, in order. */
    public synchronized List<String> events() {
        return new ArrayList<>(events);
    }

    private void handle(HttpExchange exchange) throws IOException {
        try (exchange) {
            String path = exchange.getRequestURI().getPath();
            byte[] body = exchange.getRequestBody().readAllBytes();
            if (path.startsWith("/file/")) {
                serveImage(exchange, path.substring("/file/".length()));
                return;
            }
            boolean encrypted = path.startsWith(API + "secret/save") || path.startsWith(API + "secret/list");
            SecretKeySpec key = null;
            IvParameterSpec iv = null;
            JsonObject envelope = new JsonObject();
            try {
                String text = new String(body, StandardCharsets.UTF_8).trim();
                if (encrypted) {
                    Cipher rsa = Cipher.getInstance("RSA/ECB/PKCS1Padding");
                    rsa.init(Cipher.DECRYPT_MODE, keyPair.getPrivate());
                    String wrapped = exchange.getRequestHeaders().getFirst("X-EncryptionKey");
                    JsonObject keyIv = JsonParser.parseString(new String(
                            rsa.doFinal(Base64.getDecoder().decode(wrapped)), StandardCharsets.UTF_8)).getAsJsonObject();
                    key = new SecretKeySpec(keyIv.get("key").getAsString().getBytes(StandardCharsets.UTF_8), "AES");
                    iv = new IvParameterSpec(keyIv.get("iv").getAsString().getBytes(StandardCharsets.UTF_8));
                    if (!text.isEmpty()) {
                        text = new String(aes(Cipher.DECRYPT_MODE, key, iv, Base64.getDecoder().decode(text)), StandardCharsets.UTF_8);
                    }
                }
                boolean multipart = String.valueOf(exchange.getRequestHeaders().getFirst("Content-Type")).startsWith("multipart/");
                JsonElement request = text.isEmpty() || multipart ? new JsonObject() : JsonParser.parseString(text);
                Object data = route(path, request, exchange, body);
                envelope.addProperty("ret", "1");
                envelope.add("data", gson.toJsonTree(data));
            } catch (Fail e) {
                envelope.addProperty("ret", "0");
                envelope.addProperty("errCode", e.code);
                envelope.addProperty("errMsg", e.getMessage());
            } catch (RuntimeException | GeneralSecurityException e) {
                envelope.addProperty("ret", "0");
                envelope.addProperty("errCode", "PARAM_ERROR");
                envelope.addProperty("errMsg", "请求无效: " + e);
            }
            envelope.addProperty("serverTime", System.currentTimeMillis());
            String json = gson.toJson(envelope);
            byte[] out = json.getBytes(StandardCharsets.UTF_8);
            if (key != null) {
                try {
                    out = Base64.getEncoder().encode(aes(Cipher.ENCRYPT_MODE, key, iv, out));
                } catch (GeneralSecurityException e) {
                    throw new IOException(e);
                }
            }
            exchange.getResponseHeaders().set("Content-Type", key != null ? "text/plain" : "application/json; charset=utf-8");
            exchange.sendResponseHeaders(200, out.length);
            exchange.getResponseBody().write(out);
        }
    }

    private synchronized Object route(String path, JsonElement request, HttpExchange exchange, byte[] body)
            throws GeneralSecurityException {
        JsonObject params = request.isJsonObject() ? request.getAsJsonObject() : new JsonObject();
        switch (path) {
            case API + "register-login-wx":
                return login(str(params, "identityToken"));
            case API + "subscribe/product-list":
                return PRODUCTS;
            case "/auth/api/v2/subscribe/product-list":
                return Map.of("products", PRODUCTS);
            case API + "common/oaid-cert-pem":
                events.add("common/oaid-cert-pem");
                String packageName = exchange.getRequestHeaders().getFirst("packageName");
                return certificatePem(packageName == null || packageName.isEmpty() ? "app" : packageName);
            // Anyone may post this payment notice as a bare JSON prepayId, and nothing checks
            // where it came from. WeChat Pay's real notices are signed, and they name the order by
            // the merchant's order number, not by the prepay id.
            case "/pay/wx-notify":
                String prepayId = str(params, "prepayId");
                markPaid(orders.values().stream().filter(o -> o.prepayId.equals(prepayId)).findFirst()
                        .orElseThrow(() -> new Fail("NOT_FOUND", "订单不存在")).orderNo);
                return true;
            default:
                break;
        }
        User user = tokens.get(exchange.getRequestHeaders().getFirst("X-Token"));
        if (user == null) {
            throw new Fail("TOKEN_INVALID", "登录已失效,请重新登录");
        }
        switch (path) {
            case API + "user/query":
                return user;
            case API + "secret/list":
                return secrets(user, 0);
            case API + "secret/recently-delete":
                return secrets(user, 1);
            case API + "secret/save":
                return save(user, List.of(params)).get(0);
            case API + "secret/save-batch":
                List<JsonObject> items = new ArrayList<>();
                request.getAsJsonArray().forEach(item -> items.add(item.getAsJsonObject()));
                save(user, items);
                return true;
            case API + "secret/delete":
                delete(user, List.of(str(params, "secretId")), flag(params, "permanentlyDelete"));
                return "";
            case API + "secret/delete-batch":
                List<String> ids = new ArrayList<>();
                array(params, "secretIds").forEach(id -> ids.add(id.getAsString()));
                delete(user, ids, flag(params, "permanentlyDelete"));
                return true;
            case API + "secret/restore":
                Secret secret = find(user, str(params, "secretId"));
                secret.isDeleted = 0;
                secret.deleteTime = 0;
                return "";
            case API + "file/img-upload":
                return upload(exchange, body);
            case API + "login/revoke":
                usersByCode.remove(user.code);
                tokens.values().removeIf(u -> u == user);
                return "";
            case API + "subscribe/trade-pay":
                return order(user, str(params, "productId"), str(params, "tradeMethod"));
            case API + "subscribe/trade-status":
                Order order = orders.get(str(params, "orderNo"));
                if (order == null || order.user != user) {
                    throw new Fail("NOT_FOUND", "订单不存在");
                }
                return Map.of("orderStatus", order.paid ? "SUCCESS" : "NOTPAY");
            case API + "track/event":
                events.add("track/event " + str(params, "eventId"));
                return true;
            default:
                throw new Fail("NOT_FOUND", "接口不存在: " + path);
        }
    }

    /** The same WeChat code always gives the same user; each login gives a new token. */
    private String login(String code) {
        User user = usersByCode.computeIfAbsent(code, c -> new User(c, "u" + (++nextId)));
        String token = UUID.randomUUID().toString().replace("-", "");
        tokens.put(token, user);
        return token;
    }

    private static boolean subscribed(User user) {
        return "LIFE_TIME".equals(user.subscribeType)
                || (user.subscribeExpireTime != null && user.subscribeExpireTime > System.currentTimeMillis());
    }

    /** Accounts with the given isDeleted, oldest first; recycle-bin entries older than 30 days are dropped. */
    private List<Secret> secrets(User user, int deleted) {
        long now = System.currentTimeMillis();
        user.secrets.values().removeIf(s -> s.isDeleted == 1 && now - s.deleteTime > RECYCLE_DAYS * DAY);
        List<Secret> list = new ArrayList<>();
        for (Secret s : user.secrets.values()) {
            if (s.isDeleted == deleted) {
                list.add(s);
            }
        }
        return list;
    }

    /** Saves every item or none: no secretId (or "") makes a new account, else updates that one. */
    private List<Secret> save(User user, List<JsonObject> items) {
        List<Secret> parsed = new ArrayList<>();
        int created = 0;
        for (JsonObject item : items) {
            Secret s = new Secret();
            s.secretId = item.has("secretId") ? item.get("secretId").getAsString() : "";
            if (s.secretId.isEmpty()) {
                created++;
            } else {
                find(user, s.secretId);
            }
            s.secretKey = str(item, "secretKey");
            s.backupCode = item.has("backupCode") ? item.get("backupCode").getAsString() : null;
            s.algorithm = item.has("algorithm") ? item.get("algorithm").getAsInt() : 1;
            s.digits = item.has("digits") ? item.get("digits").getAsInt() : 6;
            s.interval = item.has("interval") ? item.get("interval").getAsInt() : 30;
            s.service = item.has("service") ? item.get("service").getAsString() : "";
            s.account = item.has("account") ? item.get("account").getAsString() : "";
            s.iconUri = item.has("iconUri") ? item.get("iconUri").getAsString() : "";
            parsed.add(s);
        }
        if (created > 0 && !subscribed(user) && secrets(user, 0).size() + created > FREE_ACCOUNTS) {
            throw new Fail("SUBSCRIBE_COMPLETE_PLEASE", "订阅后可添加更多账号");
        }
        List<Secret> saved = new ArrayList<>();
        for (Secret s : parsed) {
            if (s.secretId.isEmpty()) {
                s.secretId = UUID.randomUUID().toString().replace("-", "");
                s.trialExpireTime = subscribed(user) ? null : System.currentTimeMillis() + TRIAL;
            } else {
                Secret old = user.secrets.get(s.secretId);
                s.trialExpireTime = old.trialExpireTime;
                s.isDeleted = old.isDeleted;
                s.deleteTime = old.deleteTime;
            }
            user.secrets.put(s.secretId, s);
            saved.add(s);
        }
        return saved;
    }

    /** false moves the accounts to the recycle bin, true removes them for good. */
    private void delete(User user, List<String> ids, boolean permanently) {
        for (String id : ids) {
            find(user, id);
        }
        for (String id : ids) {
            if (permanently) {
                user.secrets.remove(id);
            } else {
                Secret s = user.secrets.get(id);
                s.isDeleted = 1;
                s.deleteTime = System.currentTimeMillis();
            }
        }
    }

    private static Secret find(User user, String secretId) {
        Secret s = user.secrets.get(secretId);
        if (s == null) {
            throw new Fail("NOT_FOUND", "账号不存在");
        }
        return s;
    }

    /** Keeps the multipart part named "file" and answers the URL it is served at. */
    private String upload(HttpExchange exchange, byte[] body) {
        String contentType = String.valueOf(exchange.getRequestHeaders().getFirst("Content-Type"));
        int at = contentType.indexOf("boundary=");
        if (at < 0) {
            throw new Fail("PARAM_ERROR", "需要 multipart/form-data");
        }
        String boundary = "--" + contentType.substring(at + "boundary=".length()).split(";")[0].replace("\"", "");
        // ISO-8859-1 maps each byte to one char and back, so the image bytes survive the split.
        for (String part : new String(body, StandardCharsets.ISO_8859_1).split(Pattern.quote(boundary))) {
            int headerEnd = part.indexOf("\r\n\r\n");
            if (headerEnd < 0 || !part.substring(0, headerEnd).contains("name=\"file\"")) {
                continue;
            }
            String type = "image/png";
            for (String line : part.substring(0, headerEnd).split("\r\n")) {
                if (line.toLowerCase().startsWith("content-type:")) {
                    type = line.substring("content-type:".length()).trim();
                }
            }
            String id = UUID.randomUUID().toString().replace("-", "");
            images.put(id, new Image(type, part.substring(headerEnd + 4, part.lastIndexOf("\r\n")).getBytes(StandardCharsets.ISO_8859_1)));
            return baseUrl() + "file/" + id;
        }
        throw new Fail("PARAM_ERROR", "缺少文件");
    }

    private synchronized void serveImage(HttpExchange exchange, String id) throws IOException {
        Image image = images.get(id);
        if (image == null) {
            exchange.sendResponseHeaders(404, -1);
            return;
        }
        exchange.getResponseHeaders().set("Content-Type", image.type);
        exchange.sendResponseHeaders(200, image.bytes.length);
        exchange.getResponseBody().write(image.bytes);
    }

    /** A WeChat Pay order for the product; the PayReq fields are signed with HMAC-SHA256. */
    private Order order(User user, String productId, String tradeMethod) throws GeneralSecurityException {
        Product product = PRODUCTS.stream().filter(p -> p.productId.equals(productId)).findFirst()
                .orElseThrow(() -> new Fail("NOT_FOUND", "商品不存在"));
        Order order = new Order();
        order.user = user;
        order.product = product;
        order.tradeMethod = tradeMethod;
        order.orderNo = System.currentTimeMillis() + String.format("%04d", orders.size() + 1);
        order.appId = "YOUR_WECHAT_APP_ID";
        order.partnerId = "1900000109";
        // The prepay id is made up here from random hex. In WeChat Pay it comes from WeChat's
        // order API.
        order.prepayId = "wx" + hex(16);
        order.packageVal = "Sign=WXPay";
        order.nonceStr = hex(16);
        order.timestamp = String.valueOf(System.currentTimeMillis() / 1000);
        Mac mac = Mac.getInstance("HmacSHA256");
        mac.init(new SecretKeySpec(signKey, "HmacSHA256"));
        String signed = "appid=" + order.appId + "&noncestr=" + order.nonceStr + "&package=" + order.packageVal
                + "&partnerid=" + order.partnerId + "&prepayid=" + order.prepayId + "&timestamp=" + order.timestamp;
        order.sign = HexFormat.of().withUpperCase().formatHex(mac.doFinal(signed.getBytes(StandardCharsets.UTF_8)));
        orders.put(order.orderNo, order);
        return order;
    }

    /** A self-signed X.509 certificate (PEM) for the app package, signed with this server's key. */
    private String certificatePem(String commonName) throws GeneralSecurityException {
        long now = System.currentTimeMillis();
        SimpleDateFormat utc = new SimpleDateFormat("yyMMddHHmmss'Z'");
        utc.setTimeZone(TimeZone.getTimeZone("UTC"));
        byte[] algorithm = der(0x30, HexFormat.of().parseHex("06092A864886F70D01010B0500"));
        byte[] name = der(0x30, der(0x31, der(0x30, HexFormat.of().parseHex("0603550403"),
                der(0x0C, commonName.getBytes(StandardCharsets.UTF_8)))));
        byte[] validity = der(0x30, der(0x17, utc.format(new Date(now)).getBytes(StandardCharsets.US_ASCII)),
                der(0x17, utc.format(new Date(now + 365 * DAY)).getBytes(StandardCharsets.US_ASCII)));
        byte[] tbs = der(0x30, der(0xA0, der(0x02, new byte[]{2})), der(0x02, BigInteger.valueOf(now).toByteArray()),
                algorithm, name, validity, name, keyPair.getPublic().getEncoded());
        Signature signature = Signature.getInstance("SHA256withRSA");
        signature.initSign(keyPair.getPrivate());
        signature.update(tbs);
        byte[] bits = concat(new byte[]{0}, signature.sign());
        byte[] certificate = der(0x30, tbs, algorithm, der(0x03, bits));
        return "-----BEGIN CERTIFICATE-----\n"
                + Base64.getMimeEncoder(64, new byte[]{'\n'}).encodeToString(certificate)
                + "\n-----END CERTIFICATE-----\n";
    }

    /** One DER element: tag, length, then the parts. */
    private static byte[] der(int tag, byte[]... parts) {
        byte[] content = concat(parts);
        int n = content.length;
        byte[] length = n < 0x80 ? new byte[]{(byte) n}
                : n < 0x100 ? new byte[]{(byte) 0x81, (byte) n}
                : new byte[]{(byte) 0x82, (byte) (n >> 8), (byte) n};
        return concat(new byte[]{(byte) tag}, length, content);
    }

    private static byte[] aes(int mode, SecretKeySpec key, IvParameterSpec iv, byte[] data) throws GeneralSecurityException {
        Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
        cipher.init(mode, key, iv);
        return cipher.doFinal(data);
    }

    private String hex(int bytes) {
        byte[] b = new byte[bytes];
        random.nextBytes(b);
        return HexFormat.of().formatHex(b);
    }

    /** A required non-empty string parameter. */
    private static String str(JsonObject params, String name) {
        JsonElement value = params.get(name);
        if (value == null || value.isJsonNull() || value.getAsString().isEmpty()) {
            throw new Fail("PARAM_ERROR", name + " 不能为空");
        }
        return value.getAsString();
    }

    private static boolean flag(JsonObject params, String name) {
        return params.has(name) && params.get(name).getAsBoolean();
    }

    private static JsonArray array(JsonObject params, String name) {
        if (!params.has(name) || !params.get(name).isJsonArray()) {
            throw new Fail("PARAM_ERROR", name + " 不能为空");
        }
        return params.getAsJsonArray(name);
    }

    private static byte[] concat(byte[]... parts) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        for (byte[] part : parts) {
            out.writeBytes(part);
        }
        return out.toByteArray();
    }

    /** An error answered as ret "0" with this errCode and errMsg. */
    static final class Fail extends RuntimeException {
        final String code;

        Fail(String code, String message) {
            super(message);
            this.code = code;
        }
    }

    /** Serialized as UserInfo; transient fields stay on the server. */
    static final class User {
        final String userId;
        final String userName;
        final String userAvatar = "";
        String subscribeType;
        String subscribeProductName;
        Long subscribeExpireTime;
        final transient String code;
        final transient Map<String, Secret> secrets = new LinkedHashMap<>();

        User(String code, String userId) {
            this.code = code;
            this.userId = userId;
            this.userName = "微信用户" + userId;
        }
    }

    /** Serialized as Account. */
    static final class Secret {
        String secretId;
        String secretKey;
        String backupCode;
        int algorithm;
        int digits;
        int interval;
        String service;
        String account;
        String iconUri;
        Long trialExpireTime;
        int isDeleted;
        long deleteTime;
    }

    /** Serialized as Product. */
    static final class Product {
        final String productId;
        final String productName;
        final double price;
        final Double originalPrice;
        final int days;
        final String subscribeType;
        final String label;

        Product(String productId, String productName, double price, Double originalPrice, int days,
                String subscribeType, String label) {
            this.productId = productId;
            this.productName = productName;
            this.price = price;
            this.originalPrice = originalPrice;
            this.days = days;
            this.subscribeType = subscribeType;
            this.label = label;
        }
    }

    /** Serialized as OrderInfo. */
    static final class Order {
        String orderNo;
        String appId;
        String partnerId;
        String prepayId;
        String packageVal;
        String nonceStr;
        String timestamp;
        String sign;
        transient User user;
        transient Product product;
        transient String tradeMethod;
        transient boolean paid;
    }

    private static final class Image {
        final String type;
        final byte[] bytes;

        Image(String type, byte[] bytes) {
            this.type = type;
            this.bytes = bytes;
        }
    }
}
