/*
 * Stand-in for the app's TCP account server (port 5009; it can't be had here). It speaks the JSON
 * that NetworkUtils and the account screens send and parse, one object per message, and keeps
 * the accounts in memory: reqSms (the code is printed on the console, no SMS can be sent here),
 * register, login (loginAck with the key "reslut", as NetworkUtils reads it) and rename.
 * MessageServer reads the same accounts and tokens.
 */
package stubserver;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;

import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.Reader;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.security.SecureRandom;
import java.util.Map;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

public class AccountServer {
    /** How long a phone must wait before it may ask for another code. */
    static final long SMS_INTERVAL_MS = 60000;

    static class Account {
        String password;
        String name;
        String icon = "";
        volatile String token;
    }

    final Map<String, Account> accounts = new ConcurrentHashMap<>();
    final Map<String, String> smsCodes = new ConcurrentHashMap<>();
    final Map<String, Long> smsTimes = new ConcurrentHashMap<>();
    /** Friend pairs recorded by MessageServer's addFriend, "a/b" with a the asking side. */
    final Set<String> friendPairs = ConcurrentHashMap.newKeySet();
    private final SecureRandom random = new SecureRandom();
    private final ServerSocket serverSocket;

    private AccountServer(ServerSocket serverSocket) {
        this.serverSocket = serverSocket;
    }

    /** Listens on 127.0.0.1:port and serves every connection on its own thread. */
    public static AccountServer start(int port) throws IOException {
        ServerSocket socket = new ServerSocket();
        socket.setReuseAddress(true);
        socket.bind(new java.net.InetSocketAddress(InetAddress.getByName("127.0.0.1"), port));
        final AccountServer server = new AccountServer(socket);
        Thread accept = new Thread(() -> {
            while (!socket.isClosed()) {
                try {
                    Socket client = socket.accept();
                    Thread t = new Thread(() -> server.serve(client), "account-client");
                    t.setDaemon(true);
                    t.start();
                } catch (IOException e) {
                    // closed by stop()
                }
            }
        }, "account-server");
        accept.setDaemon(true);
        accept.start();
        System.out.println("stub account server on 127.0.0.1:" + socket.getLocalPort());
        return server;
    }

    public void stop() throws IOException {
        serverSocket.close();
    }

    boolean validToken(String phone, String token) {
        Account account = phone == null ? null : accounts.get(phone);
        return account != null && account.token != null && account.token.equals(token);
    }

    void serve(Socket client) {
        try (Socket s = client) {
            Reader in = new InputStreamReader(s.getInputStream(), StandardCharsets.UTF_8);
            OutputStream out = s.getOutputStream();
            // The client writes objects back to back with no separator: split them at the end of
            // each top-level {...}, minding strings.
            StringBuilder sb = new StringBuilder();
            int depth = 0;
            boolean inString = false, escape = false;
            int c;
            while ((c = in.read()) != -1) {
                if (depth == 0 && c != '{') {
                    continue;
                }
                sb.append((char) c);
                if (inString) {
                    if (escape) {
                        escape = false;
                    } else if (c == '\\') {
                        escape = true;
                    } else if (c == '"') {
                        inString = false;
                    }
                } else if (c == '"') {
                    inString = true;
                } else if (c == '{') {
                    depth++;
                } else if (c == '}' && --depth == 0) {
                    String reply = handle(JSON.parseObject(sb.toString()));
                    sb.setLength(0);
                    if (reply != null) {
                        out.write(reply.getBytes(StandardCharsets.UTF_8));
                        out.flush();
                    }
                }
            }
        } catch (Exception e) {
            System.out.println("account server: connection ended: " + e);
        }
    }

    /** The answer to one request, or null when there is none. */
    String handle(JSONObject req) {
        String cmd = req.getString("cmd");
        String phone = req.getString("phone");
        JSONObject ack = new JSONObject();
        if ("reqSms".equals(cmd)) {
            ack.put("cmd", "reqSmsAck");
            Long last = smsTimes.get(phone);
            long now = System.currentTimeMillis();
            if (phone == null || (last != null && now - last < SMS_INTERVAL_MS)) {
                ack.put("result", "fail");
            } else {
                String code = String.format("%06d", random.nextInt(1000000));
                smsCodes.put(phone, code);
                smsTimes.put(phone, now);
                System.out.println("SMS code for " + phone + ": " + code);
                ack.put("result", "ok");
            }
        } else if ("register".equals(cmd)) {
            ack.put("cmd", "registerAck");
            String code = phone == null ? null : smsCodes.get(phone);
            String password = req.getString("password");
            if (code == null || !code.equals(req.getString("smscode"))) {
                ack.put("result", "fail");
                ack.put("error", "验证码错误");
            } else if (accounts.containsKey(phone)) {
                ack.put("result", "fail");
                ack.put("error", "该手机号已注册");
            } else if (password == null || password.isEmpty()) {
                ack.put("result", "fail");
                ack.put("error", "密码为空");
            } else {
                Account account = new Account();
                account.password = password;
                account.name = req.getString("name");
                accounts.put(phone, account);
                smsCodes.remove(phone);
                ack.put("result", "ok");
            }
        } else if ("login".equals(cmd)) {
            ack.put("cmd", "loginAck");
            Account account = phone == null ? null : accounts.get(phone);
            if (account != null && account.password.equals(req.getString("password"))) {
                account.token = UUID.randomUUID().toString();
                ack.put("reslut", 0);
                ack.put("token", account.token);
                ack.put("name", account.name);
                ack.put("icon", account.icon);
            } else {
                ack.put("reslut", 1);
                ack.put("error", account == null ? "账号不存在" : "密码错误");
            }
        } else if ("rename".equals(cmd)) {
            String newname = req.getString("newname");
            if (!validToken(phone, req.getString("token")) || newname == null || newname.isEmpty()) {
                return null;
            }
            accounts.get(phone).name = newname;
            ack.put("cmd", "renameAck");
            ack.put("newname", newname);
        } else {
            return null;
        }
        return ack.toJSONString();
    }
}
