/*
 * Stand-in for the app's pay server (HTTP host 203.0.113.10, /hyrsServer/smart/): hands out order
 * ids and the order data the WeChat and Alipay clients take, and refuses registerVip and
 * uploadPayInfo, since nothing here is ever paid. It contacts no payment service and makes no
 * user VIP.
 */
package stubserver;

import com.alibaba.fastjson.JSONObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.math.BigInteger;
import java.net.URLDecoder;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicLong;

/**
 * Order ids are counted up from the clock reading at construction and are remembered only in
 * memory, so a restart forgets them. gowechatpay and goalipay answer with code FAIL for any id
 * that getOrderId has not issued. Each signature is the MD5 of the fields joined as key=value in
 * sorted key order, with no secret key. registerVip and uploadPayInfo always answer result FAIL,
 * so the two refusals use the key "result" while the order answers use "code". Any other path
 * under the prefix gets a 404 with no body.
 */
public class PayServer {
    static final String WECHAT_APPID = "YOUR_WECHAT_APP_ID";
    static final String WECHAT_PARTNER = "1900000109";
    static final String ALIPAY_APPID = "2021000000000000";

    private final AtomicLong nextOrderId = new AtomicLong(System.currentTimeMillis());
    private final Set<String> orders = ConcurrentHashMap.newKeySet();

    public static PayServer register(HttpServer server) {
        final PayServer pay = new PayServer();
        server.createContext("/hyrsServer/smart/", exchange -> pay.serve(exchange));
        return pay;
    }

    void serve(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath();
        Map<String, String> form = readForm(exchange);
        JSONObject answer;
        switch (path.substring("/hyrsServer/smart/".length())) {
            case "getOrderId":
                answer = getOrderId();
                break;
            case "gowechatpay":
                answer = wechatOrder(form);
                break;
            case "goalipay":
                answer = alipayOrder(form);
                break;
            case "registerVip":
                answer = refuse("no paid order for " + form.get("ID"));
                break;
            case "uploadPayInfo":
                answer = refuse("order " + form.get("orderId") + " is not paid");
                break;
            default:
                exchange.sendResponseHeaders(404, -1);
                exchange.close();
                return;
        }
        byte[] body = answer.toJSONString().getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=UTF-8");
        exchange.sendResponseHeaders(200, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }

    JSONObject getOrderId() {
        long id = nextOrderId.incrementAndGet();
        orders.add(String.valueOf(id));
        JSONObject jo = new JSONObject();
        jo.put("result", "SUCCESS");
        jo.put("orderid", id);
        return jo;
    }

    /** The fields PayUtil.openWxPay puts into WeChat's PayReq, signed over the sorted fields. */
    JSONObject wechatOrder(Map<String, String> form) {
        String orderId = form.get("orderId");
        if (!orders.contains(orderId)) {
            return fail("unknown order " + orderId);
        }
        Map<String, String> data = new TreeMap<>();
        data.put("appid", WECHAT_APPID);
        data.put("partnerid", WECHAT_PARTNER);
        data.put("prepayid", "wx" + orderId);
        data.put("package", "Sign=WXPay");
        data.put("noncestr", UUID.randomUUID().toString().replace("-", ""));
        data.put("timestamp", String.valueOf(System.currentTimeMillis() / 1000));
        data.put("sign", md5(join(data, false)).toUpperCase());
        JSONObject jo = new JSONObject();
        jo.put("code", "SUCCESS");
        jo.put("data", new JSONObject(new HashMap<String, Object>(data)));
        return jo;
    }

    /** The order string PayTask.payV2 takes: the app-pay request's fields, signed, URL-encoded. */
    JSONObject alipayOrder(Map<String, String> form) {
        String orderId = form.get("orderId");
        if (!orders.contains(orderId)) {
            return fail("unknown order " + orderId);
        }
        JSONObject biz = new JSONObject(true);
        biz.put("out_trade_no", orderId);
        biz.put("total_amount", form.get("price"));
        biz.put("subject", "order " + orderId);
        biz.put("product_code", "QUICK_MSECURITY_PAY");
        Map<String, String> p = new TreeMap<>();
        p.put("app_id", ALIPAY_APPID);
        p.put("biz_content", biz.toJSONString());
        p.put("charset", "utf-8");
        p.put("method", "alipay.trade.app.pay");
        p.put("sign_type", "MD5");
        p.put("timestamp", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date()));
        p.put("version", "1.0");
        String sign = md5(join(p, false));
        JSONObject jo = new JSONObject();
        jo.put("code", "SUCCESS");
        jo.put("data", join(p, true) + "&sign=" + sign);
        return jo;
    }

    private static JSONObject fail(String msg) {
        JSONObject jo = new JSONObject();
        jo.put("code", "FAIL");
        jo.put("msg", msg);
        return jo;
    }

    private static JSONObject refuse(String msg) {
        JSONObject jo = new JSONObject();
        jo.put("result", "FAIL");
        jo.put("msg", msg);
        return jo;
    }

    private static String join(Map<String, String> sorted, boolean encode) {
        StringBuilder sb = new StringBuilder();
        try {
            for (Map.Entry<String, String> e : sorted.entrySet()) {
                if (sb.length() > 0) {
                    sb.append('&');
                }
                sb.append(e.getKey()).append('=')
                        .append(encode ? URLEncoder.encode(e.getValue(), "UTF-8") : e.getValue());
            }
        } catch (java.io.UnsupportedEncodingException e) {
            throw new IllegalStateException(e);
        }
        return sb.toString();
    }

    private static String md5(String s) {
        try {
            byte[] d = MessageDigest.getInstance("MD5").digest(s.getBytes(StandardCharsets.UTF_8));
            return String.format("%032x", new BigInteger(1, d));
        } catch (java.security.NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }

    private static Map<String, String> readForm(HttpExchange exchange) throws IOException {
        ByteArrayOutputStream buf = new ByteArrayOutputStream();
        try (InputStream in = exchange.getRequestBody()) {
            byte[] b = new byte[4096];
            int n;
            while ((n = in.read(b)) != -1) {
                buf.write(b, 0, n);
            }
        }
        Map<String, String> form = new HashMap<>();
        for (String pair : new String(buf.toByteArray(), StandardCharsets.UTF_8).split("&")) {
            int eq = pair.indexOf('=');
            if (eq > 0) {
                form.put(URLDecoder.decode(pair.substring(0, eq), "UTF-8"),
                        URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
            }
        }
        return form;
    }
}
