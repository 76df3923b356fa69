/*
 * Replacement for the app's backend at Global.NetwrokAddress, which cannot be had, with the SMS
 * gateway stand-in inside it. A loopback HTTP server (NanoHTTPD) answers the form POSTs
 * "<address>/index.php?m=android&c=<C>&a=<A>" with {"command","msg","state","other"}, computed
 * from in-memory data loaded from a seed file (stubs/seed.json), and serves the pictures under
 * "<address>Uploads/" from the Uploads folder beside the seed. Tests and the start run it
 * in-process: Backend.start(seed), then point Global.NetwrokAddress at url().
 */
package backend;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import fi.iki.elonen.NanoHTTPD;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.IOException;
import java.io.UncheckedIOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.Set;
import java.util.regex.Pattern;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

public class Backend extends NanoHTTPD {
    private static final Gson GSON = new GsonBuilder().serializeNulls().disableHtmlEscaping().create();
    private static final DateTimeFormatter TIME = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss");
    private static final Pattern EMAIL = Pattern.compile(
            "^[a-z0-9A-Z]([-|_|\\.]?[a-z0-9A-Z])+@([a-z0-9A-Z]+(-[a-z0-9A-Z]+)?\\.)+[a-zA-Z]{2,}$");
    /** Fields of a site row; every list of sites, purchases and orders carries them. */
    private static final String[] SITE = {"web_address_id", "web_id", "web_name", "web_address",
            "web_explain", "web_headlines", "high_lv", "type_id", "day_pric", "month_price",
            "quarter_price", "half_year_price", "year_price", "sub_price", "sum", "instructions"};
    private static final String[] PURCHASE = {"accoutn_id", "o2o_user_id", "buy_type",
            "purchase_date", "end_date", "pay_type"};
    private static final String[] ORDER = {"order_id", "o2o_user_id", "web_url", "email",
            "leave_word", "type", "date_time", "send_time", "file_download_url",
            "file_download_url1", "file_download_url2", "filename"};
    /** Price field of each period 1-5 (day, month, quarter, half year, year). */
    private static final String[] PRICE = {null, "day_pric", "month_price", "quarter_price",
            "half_year_price", "year_price"};
    /** Periods each site type_id sells, as CommodityDetailsActivity shows them; 14 sells none. */
    private static final Map<String, String> PERIODS = new HashMap<>();
    static {
        String[] sets = {"", "1", "2", "3", "4", "5", "12", "23", "34", "45", "345", "2345", "234"};
        for (int t = 1; t < sets.length; t++) PERIODS.put(String.valueOf(t), sets[t]);
    }

    private final File uploads;
    private final Random random = new Random();
    private final Map<String, String> smsCodes = new HashMap<>();
    private final Set<String> tasks = new HashSet<>();
    private final List<Map<String, String>> users, categories, banners, sites, credentials,
            purchases, orders, emails, collections;
    private final String appVersion;
    private String msg;

    /** Loads the seed (path relative to the working directory) and listens on a free loopback port. */
    public static Backend start(String seedPath) {
        try {
            return new Backend(new File(seedPath));
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    private Backend(File seed) throws IOException {
        super("127.0.0.1", 0);
        JsonObject s = JsonParser.parseString(
                new String(Files.readAllBytes(seed.toPath()), StandardCharsets.UTF_8)).getAsJsonObject();
        uploads = new File(seed.getAbsoluteFile().getParentFile(), "Uploads");
        appVersion = s.get("app_version").getAsString();
        users = rows(s, "users");
        categories = rows(s, "categories");
        banners = rows(s, "banners");
        sites = rows(s, "sites");
        credentials = rows(s, "credentials");
        purchases = rows(s, "purchases");
        orders = rows(s, "orders");
        emails = rows(s, "emails");
        collections = rows(s, "collections");
        for (Map<String, String> t : rows(s, "tasks")) tasks.add(t.get("o2o_user_id") + "\n" + t.get("task_id"));
        // dates are stored as day offsets from now, so the seed means the same whatever day it runs
        LocalDateTime now = LocalDateTime.now();
        for (Map<String, String> p : purchases) {
            p.put("purchase_date", now.plusDays(Long.parseLong(p.remove("purchase_days"))).format(TIME));
            p.put("end_date", now.plusDays(Long.parseLong(p.remove("end_days"))).format(TIME));
        }
        for (Map<String, String> o : orders) {
            o.put("date_time", now.plusDays(Long.parseLong(o.remove("date_days"))).format(TIME));
            o.put("send_time", "1".equals(o.get("type")) ? now.format(TIME) : "");
        }
        start(SOCKET_READ_TIMEOUT, true);
    }

    public String url() {
        return "http://127.0.0.1:" + getListeningPort() + "/";
    }

    /** The last code the SMS stand-in "sent" to this number, or null. */
    public synchronized String smsCode(String mobile) {
        return smsCodes.get(mobile);
    }

    /** The operator's call: the download order is sent (type "1") with links "address|password". */
    public synchronized void markSent(String orderId, String url, String url1, String url2) {
        Map<String, String> o = find(orders, "order_id", orderId);
        if (o == null) throw new Refused("订单不存在");
        o.put("type", "1");
        o.put("file_download_url", url == null ? "" : url);
        o.put("file_download_url1", url1 == null ? "" : url1);
        o.put("file_download_url2", url2 == null ? "" : url2);
        o.put("send_time", LocalDateTime.now().format(TIME));
        o.put("reported", "0");
    }

    @Override
    public Response serve(IHTTPSession session) {
        String path = session.getUri().replaceFirst("^/+", "");
        if (path.startsWith("Uploads/")) {
            File f = new File(uploads, path.substring("Uploads/".length()));
            if (path.contains("..") || !f.isFile()) {
                return newFixedLengthResponse(Response.Status.NOT_FOUND, MIME_PLAINTEXT, "");
            }
            try {
                return newFixedLengthResponse(Response.Status.OK, "image/png",
                        new ByteArrayInputStream(Files.readAllBytes(f.toPath())), f.length());
            } catch (IOException e) {
                throw new UncheckedIOException(e);
            }
        }
        Map<String, String> p = new HashMap<>();
        try {
            session.parseBody(new HashMap<>());
        } catch (IOException | ResponseException e) {
            return newFixedLengthResponse(Response.Status.BAD_REQUEST, MIME_PLAINTEXT, String.valueOf(e));
        }
        session.getParameters().forEach((k, v) -> p.put(k, v.get(0)));
        return newFixedLengthResponse(Response.Status.OK, "application/json; charset=utf-8",
                answer(p.get("c"), p.get("a"), p, session.getRemoteIpAddress()));
    }

    private synchronized String answer(String c, String a, Map<String, String> p, String caller) {
        msg = "ok";
        String state = "ok";
        Object other;
        try {
            other = call(c + "/" + a, p, caller);
        } catch (RuntimeException r) {
            state = "error";
            other = msg = r instanceof Refused ? r.getMessage() : "服务器错误：" + r;
        }
        Map<String, Object> reply = new LinkedHashMap<>();
        reply.put("command", a);
        reply.put("msg", msg);
        reply.put("state", state);
        reply.put("other", other);
        return GSON.toJson(reply);
    }

    private Object call(String call, Map<String, String> p, String caller) {
        String uid = p.getOrDefault("o2o_user_id", "");
        LocalDateTime now = LocalDateTime.now();
        switch (call) {
            case "Sms/getSmsCode": {
                String mobile = p.getOrDefault("mobile", "");
                if (!mobile.matches("\\d{11}")) throw new Refused("请输入11位手机号码");
                String code = String.format("%06d", random.nextInt(1000000));
                smsCodes.put(mobile, code);
                // The code is printed to standard output instead of being sent as a text message,
                // so it can only be read through smsCode or the console.
                System.out.println("SMS to " + mobile + ": " + code);
                return "验证码已发送";
            }
            case "Public/loginPhone": {
                String phone = p.getOrDefault("username", "");
                String code = smsCodes.get(phone);
                if (code == null || !code.equals(p.get("verifycode"))) throw new Refused("验证码错误");
                Map<String, String> u = find(users, "phone", phone);
                if (u == null) {
                    u = new LinkedHashMap<>();
                    u.put("o2o_user_id", nextId(users, "o2o_user_id"));
                    u.put("phone", phone);
                    u.put("money", "0");
                    users.add(u);
                }
                msg = "登录成功";
                return pick(u, "o2o_user_id");
            }
            case "UserMember/setUserTimeIP": {
                Map<String, String> u = user(uid);
                u.put("last_time", now.format(TIME));
                u.put("last_ip", caller);
                return "";
            }
            case "UserMember/getUserInfo":
                return pick(user(uid), "o2o_user_id", "phone", "money");
            case "AppUpdate/getAppUpdate":
                return Map.of("version", appVersion);
            case "Carousel/getCarouselList":
                return banners;
            case "CommodityType/getCommodityTypeHeadList": {
                List<Map<String, String>> head = new ArrayList<>();
                for (Map<String, String> t : categories) if ("1".equals(t.get("head")) && head.size() < 7) head.add(category(t));
                return head;
            }
            case "CommodityType/getCommodityTypeList": {
                List<Map<String, String>> all = new ArrayList<>();
                for (Map<String, String> t : categories) all.add(category(t));
                return all;
            }
            case "Webname/getHeadList":
                return siteRows(null, null);
            case "Webname/getWebTypeList":
                return siteRows(p.getOrDefault("web_id", ""), null);
            case "Webname/getWebnameSearchList": {
                List<Map<String, String>> found = siteRows(null, p.getOrDefault("serach", "").toLowerCase());
                int page = Math.max(1, Integer.parseInt(p.getOrDefault("page", "1"))), size = 20;
                return found.subList(Math.min(found.size(), (page - 1) * size), Math.min(found.size(), page * size));
            }
            case "Webname/getWebDetails":
                return siteRow(site(p.get("web_address_id")));
            case "Collection/getCollection":
                return owned(collections, uid, "web_address_id", p.get("web_address_id")) != null ? "已收藏" : "收藏";
            case "Collection/CollectionAdd": {
                user(uid);
                Map<String, String> fav = owned(collections, uid, "web_address_id", p.get("web_address_id"));
                if (fav != null) {
                    collections.remove(fav);
                    msg = "已取消收藏";
                    return "收藏";
                }
                site(p.get("web_address_id"));
                fav = new LinkedHashMap<>();
                fav.put("o2o_user_id", uid);
                fav.put("web_address_id", p.get("web_address_id"));
                collections.add(fav);
                msg = "收藏成功";
                return "已收藏";
            }
            case "Collection/getCollectionList": {
                List<Map<String, String>> list = new ArrayList<>();
                for (Map<String, String> fav : collections) {
                    if (!uid.equals(fav.get("o2o_user_id"))) continue;
                    Map<String, String> row = siteRow(site(fav.get("web_address_id")));
                    row.put("o2o_user_id", uid);
                    list.add(row);
                }
                return list;
            }
            case "CtyAccounts/BuySelectAccount": {
                Map<String, String> u = user(uid);
                Map<String, String> site = site(p.get("web_address_id"));
                String period = p.getOrDefault("type_id", "");
                if (!period.matches("[1-5]") || !PERIODS.getOrDefault(site.get("type_id"), "").contains(period))
                    throw new Refused("该网站不支持此购买类型");
                int price = Integer.parseInt(site.get(PRICE[Integer.parseInt(period)]));
                take(u, price);
                LocalDateTime end = period.equals("1") ? now.plusDays(1) : period.equals("2") ? now.plusMonths(1)
                        : period.equals("3") ? now.plusMonths(3) : period.equals("4") ? now.plusMonths(6) : now.plusYears(1);
                Map<String, String> buy = new LinkedHashMap<>();
                buy.put("accoutn_id", nextId(purchases, "accoutn_id"));
                buy.put("o2o_user_id", uid);
                buy.put("web_address_id", site.get("web_address_id"));
                buy.put("buy_type", period);
                buy.put("purchase_date", now.format(TIME));
                buy.put("end_date", end.format(TIME));
                buy.put("pay_type", "1");
                purchases.add(buy);
                msg = "购买成功，花费" + price + "金币";
                return pick(buy, "accoutn_id");
            }
            case "CtyAccounts/BuySubDownloadAccount": {
                Map<String, String> u = user(uid);
                Map<String, String> site = site(p.get("web_address_id"));
                take(u, Integer.parseInt(site.get("sub_price")));
                Map<String, String> o = new LinkedHashMap<>();
                o.put("order_id", nextId(orders, "order_id"));
                o.put("o2o_user_id", uid);
                o.put("web_address_id", site.get("web_address_id"));
                o.put("web_url", p.getOrDefault("web_url", ""));
                o.put("email", p.getOrDefault("email", ""));
                o.put("leave_word", p.getOrDefault("leave_word", ""));
                o.put("type", "0");
                o.put("date_time", now.format(TIME));
                o.put("send_time", "");
                o.put("file_download_url", "");
                o.put("file_download_url1", "");
                o.put("file_download_url2", "");
                o.put("filename", "");
                o.put("reported", "0");
                orders.add(o);
                msg = "下单成功";
                return o.get("order_id");
            }
            case "BuyAccount/getExpiredList":
            case "BuyAccount/getExpiredPromptList":
            case "BuyAccount/getUnExpiredList":
            case "BuyAccount/getDayExpiredList": {
                List<Map<String, String>> list = new ArrayList<>();
                for (Map<String, String> buy : purchases) {
                    if (!uid.equals(buy.get("o2o_user_id"))) continue;
                    LocalDateTime end = LocalDateTime.parse(buy.get("end_date"), TIME);
                    boolean ended = end.isBefore(now);
                    boolean keep = call.endsWith("UnExpiredList") ? !ended
                            : call.endsWith("DayExpiredList") ? !ended && !end.isAfter(now.plusDays(3)) : ended;
                    if (keep) list.add(purchaseRow(buy));
                }
                // MainActivity takes anything but a JSON null as "there are some" for the two prompts
                boolean prompt = call.endsWith("PromptList") || call.endsWith("DayExpiredList");
                return prompt && list.isEmpty() ? null : list;
            }
            case "BuyAccount/getBuyAccountInfo":
                return purchaseRow(purchase(p.get("accoutn_id")));
            case "BuyAccount/getBuyAccountPasswrod": {
                Map<String, String> buy = purchase(p.get("accoutn_id"));
                if (!uid.equals(buy.get("o2o_user_id"))) throw new Refused("这不是您购买的帐号");
                Map<String, String> cred = find(credentials, "web_address_id", buy.get("web_address_id"));
                if (cred == null) throw new Refused("该帐号暂无密码，请联系客服");
                Map<String, String> row = pick(cred, "accounts", "answer", "question", "accounts360",
                        "act_type", "act_input_id", "pswd_input_id", "submit_id");
                row.put("passwrod", encrypt(cred.get("passwrod")));
                row.put("passwrod360", encrypt(cred.get("passwrod360")));
                return row;
            }
            case "SubDownload/getSubDownloadList": {
                List<Map<String, String>> list = new ArrayList<>();
                for (Map<String, String> o : orders) if (uid.equals(o.get("o2o_user_id"))) list.add(orderRow(o));
                return list;
            }
            case "SubDownload/getSubAccountInfo": {
                Map<String, String> o = find(orders, "order_id", p.get("order_id"));
                if (o == null || !uid.equals(o.get("o2o_user_id"))) throw new Refused("订单不存在");
                return orderRow(o);
            }
            case "SubDownload/GetSubOreder": {
                List<Map<String, String>> list = new ArrayList<>();
                for (Map<String, String> o : orders) {
                    if (uid.equals(o.get("o2o_user_id")) && "1".equals(o.get("type")) && !"1".equals(o.get("reported"))) {
                        o.put("reported", "1");
                        list.add(orderRow(o));
                    }
                }
                return list;
            }
            case "Operator/markSent":
                markSent(p.get("order_id"), p.get("url"), p.get("url1"), p.get("url2"));
                return "";
            case "Task/getTask":
                if (!tasks.contains(uid + "\n" + p.get("task_id"))) throw new Refused("请先完成分享任务");
                return "";
            case "Task/setTask": {
                Map<String, String> u = user(uid);
                if (tasks.add(uid + "\n" + p.get("task_id"))) {
                    u.put("money", String.valueOf(Integer.parseInt(u.get("money")) + 1));
                    msg = "任务完成，奖励1金币";
                } else {
                    msg = "任务已完成";
                }
                return "";
            }
            case "Myemail/getMyEmailList": {
                List<Map<String, String>> list = new ArrayList<>();
                for (Map<String, String> e : emails) if (uid.equals(e.get("o2o_user_id"))) list.add(new LinkedHashMap<>(e));
                return list;
            }
            case "Myemail/MyemailAdd": {
                user(uid);
                String email = p.getOrDefault("email", "").trim();
                if (!EMAIL.matcher(email).matches()) throw new Refused("邮箱格式不正确");
                if (owned(emails, uid, "email", email) != null) throw new Refused("该邮箱已添加");
                Map<String, String> e = new LinkedHashMap<>();
                e.put("id", nextId(emails, "id"));
                e.put("o2o_user_id", uid);
                e.put("email", email);
                e.put("is_default", "0");
                emails.add(e);
                msg = "添加成功";
                return "";
            }
            case "Myemail/MyemailDel": {
                Map<String, String> e = owned(emails, uid, "email", p.get("email"));
                if (e == null) throw new Refused("邮箱不存在");
                emails.remove(e);
                msg = "删除成功";
                return "";
            }
            case "Myemail/MyemailDefault": {
                Map<String, String> chosen = owned(emails, uid, "email", p.get("email"));
                if (chosen == null) throw new Refused("邮箱不存在");
                for (Map<String, String> e : emails) if (uid.equals(e.get("o2o_user_id"))) e.put("is_default", e == chosen ? "1" : "0");
                msg = "已设为默认邮箱";
                return "";
            }
            default:
                throw new Refused("未知的请求");
        }
    }

    private Map<String, String> user(String uid) {
        Map<String, String> u = find(users, "o2o_user_id", uid);
        if (u == null) throw new Refused("请先登录");
        return u;
    }

    private Map<String, String> site(String id) {
        Map<String, String> s = find(sites, "web_address_id", id);
        if (s == null) throw new Refused("网站不存在");
        return s;
    }

    private Map<String, String> purchase(String id) {
        Map<String, String> b = find(purchases, "accoutn_id", id);
        if (b == null) throw new Refused("帐号不存在");
        return b;
    }

    /** The user's row whose key holds value, or null. */
    private static Map<String, String> owned(List<Map<String, String>> rows, String uid, String key, String value) {
        for (Map<String, String> r : rows)
            if (uid.equals(r.get("o2o_user_id")) && r.get(key).equals(value)) return r;
        return null;
    }

    private void take(Map<String, String> user, int price) {
        int money = Integer.parseInt(user.get("money"));
        if (money < price) throw new Refused("金币不足，请先充值");
        user.put("money", String.valueOf(money - price));
    }

    private Map<String, String> category(Map<String, String> t) {
        return pick(t, "id", "web_id", "typename", "pic", "web_address");
    }

    /** Sites of one category (web_id) or whose name or address contains text; null = no filter. */
    private List<Map<String, String>> siteRows(String webId, String text) {
        List<Map<String, String>> list = new ArrayList<>();
        for (Map<String, String> s : sites) {
            if (webId != null && !webId.equals(s.get("web_id"))) continue;
            if (text != null && !s.get("web_name").toLowerCase().contains(text)
                    && !s.get("web_address").toLowerCase().contains(text)) continue;
            list.add(siteRow(s));
        }
        return list;
    }

    private Map<String, String> siteRow(Map<String, String> s) {
        Map<String, String> row = pick(s, SITE);
        row.put("id", s.get("web_address_id"));
        Map<String, String> t = find(categories, "web_id", s.get("web_id"));
        row.put("typename", t == null ? "" : t.get("typename"));
        row.put("pic", t == null ? "" : t.get("pic"));
        return row;
    }

    private Map<String, String> purchaseRow(Map<String, String> buy) {
        Map<String, String> row = siteRow(site(buy.get("web_address_id")));
        row.putAll(pick(buy, PURCHASE));
        row.put("id", buy.get("accoutn_id"));
        boolean ended = LocalDateTime.parse(buy.get("end_date"), TIME).isBefore(LocalDateTime.now());
        row.put("overdue", ended ? "1" : "0");
        return row;
    }

    private Map<String, String> orderRow(Map<String, String> o) {
        Map<String, String> row = siteRow(site(o.get("web_address_id")));
        row.putAll(pick(o, ORDER));
        row.put("id", o.get("order_id"));
        return row;
    }

    /** A copy of the named fields, missing ones as "" (the app calls toString() on every value). */
    private static Map<String, String> pick(Map<String, String> from, String... keys) {
        Map<String, String> row = new LinkedHashMap<>();
        for (String k : keys) row.put(k, from.getOrDefault(k, ""));
        return row;
    }

    private static Map<String, String> find(List<Map<String, String>> rows, String key, String value) {
        for (Map<String, String> r : rows) if (r.get(key) != null && r.get(key).equals(value)) return r;
        return null;
    }

    private static String nextId(List<Map<String, String>> rows, String key) {
        long max = 0;
        for (Map<String, String> r : rows) max = Math.max(max, Long.parseLong(r.get(key)));
        return String.valueOf(max + 1);
    }

    /** Seed array of objects as rows of strings (numbers become "12", as a PHP backend sends them). */
    private static List<Map<String, String>> rows(JsonObject seed, String name) {
        List<Map<String, String>> list = new ArrayList<>();
        if (!seed.has(name)) return list;
        for (JsonElement e : seed.getAsJsonArray(name)) {
            Map<String, String> row = new LinkedHashMap<>();
            for (Map.Entry<String, JsonElement> f : e.getAsJsonObject().entrySet())
                row.put(f.getKey(), f.getValue().isJsonNull() ? "" : f.getValue().getAsString());
            list.add(row);
        }
        return list;
    }

    /** The MCrypt scheme: AES/CBC/NoPadding, zero-padded UTF-8, lowercase hex. */
    static String encrypt(String plain) {
        try {
            byte[] text = plain.getBytes(StandardCharsets.UTF_8);
            byte[] padded = Arrays.copyOf(text, (text.length + 15) / 16 * 16);
            Cipher cipher = Cipher.getInstance("AES/CBC/NoPadding");
            cipher.init(Cipher.ENCRYPT_MODE,
                    new SecretKeySpec("selnolorMCryptK1".getBytes(StandardCharsets.UTF_8), "AES"),
                    new IvParameterSpec("fedcba9876543210".getBytes(StandardCharsets.UTF_8)));
            StringBuilder hex = new StringBuilder();
            for (byte b : cipher.doFinal(padded)) hex.append(String.format("%02x", b & 0xff));
            return hex.toString();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    /** A refused call: state "error", the text in "other" (and "msg"). */
    @SuppressWarnings("serial")
    private static class Refused extends RuntimeException {
        Refused(String text) {
            super(text);
        }
    }
}
