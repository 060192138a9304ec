package com.lorverex.silence.social;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.lorverex.silence.mqtt.MQTTService;
import com.lorverex.silence.mqtt.NetworkUtils;
import com.lorverex.silence.preferences.Preferences;
import com.lorverex.silence.tcp.TcpService;
import com.lorverex.silence.utils.DBManager;
import com.lorverex.silence.utils.StoreUtils;

import io.github.tortetor.music.RxBus;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Random;
import java.util.concurrent.Callable;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import stubserver.AccountServer;

/** Shared by the social tests: resets the app's singletons and waits for network answers. */
final class Social {
    static final ByteArrayOutputStream console = new ByteArrayOutputStream();

    static {
        // Keeps what the stub servers print (the SMS codes) while still printing it.
        final PrintStream out = System.out;
        System.setOut(new PrintStream(new java.io.OutputStream() {
            @Override
            public synchronized void write(int b) {
                out.write(b);
                console.write(b);
            }
        }, true));
    }

    static void set(Class<?> c, String field, Object value) throws Exception {
        Field f = c.getDeclaredField(field);
        f.setAccessible(true);
        f.set(null, value);
    }

    static Object get(Class<?> c, String field) throws Exception {
        Field f = c.getDeclaredField(field);
        f.setAccessible(true);
        return f.get(null);
    }

    /** A fresh process: no bus subscribers, no session, no saved data, no connections. */
    static void reset() throws Exception {
        TcpService tcp = (TcpService) get(TcpService.class, "mTcpService");
        if (tcp != null) {
            tcp.disConnect();
        }
        MQTTService.mqttDisconnect();
        set(MQTTService.class, "client", null);
        set(MQTTService.class, "initFirst", true);
        set(MQTTService.class, "hasSubscribe", false);
        set(TcpService.class, "mTcpService", null);
        set(RxBus.class, "sInstance", null);
        set(NetworkUtils.class, "mNetworkUtils", null);
        set(DBManager.class, "mDBManager", null);
        for (String f : new String[]{"account", "password", "token", "name", "icon", "preferences"}) {
            set(Preferences.class, f, null);
        }
        Preferences.setLoginedFlag(false);
        StoreUtils.friends = new ArrayList<>();
        StoreUtils.chatMaps.clear();
    }

    /** The account server on 5009; another test run on this machine may hold the port a while. */
    static AccountServer accountServer() throws Exception {
        for (int i = 0; ; i++) {
            try {
                return AccountServer.start(5009);
            } catch (java.net.BindException e) {
                if (i > 300) {
                    throw e;
                }
                Thread.sleep(100);
            }
        }
    }

    /** Runs the main looper until the condition holds (10 s at most). */
    static void waitFor(Callable<Boolean> condition) throws Exception {
        for (int i = 0; i < 200; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.call()) {
                return;
            }
            Thread.sleep(50);
        }
        throw new AssertionError("timed out");
    }

    /** A phone number of the app's rule, new to every run (the broker keeps sessions by account). */
    static String newPhone() {
        return "138" + String.format("%08d", new Random().nextInt(100000000));
    }

    /** Registers an account through the server's own protocol, as RegisterActivity does. */
    static void register(String phone, String password, String name) throws Exception {
        try (java.net.Socket s = new java.net.Socket("127.0.0.1", 5009)) {
            java.io.InputStream in = s.getInputStream();
            byte[] buf = new byte[1000];
            s.getOutputStream().write(("{\"cmd\":\"reqSms\",\"phone\":\"" + phone + "\"}").getBytes("UTF-8"));
            in.read(buf);
            s.getOutputStream().write(("{\"cmd\":\"register\",\"phone\":\"" + phone + "\",\"password\":\""
                    + com.lorverex.silence.utils.MD5Util.MD5(password) + "\",\"smscode\":\"" + smsCode(phone)
                    + "\",\"name\":\"" + name + "\"}").getBytes("UTF-8"));
            in.read(buf);
        }
    }

    static String smsCode(String phone) throws Exception {
        Pattern p = Pattern.compile("SMS code for " + phone + ": (\\d{6})");
        Matcher m = null;
        for (int i = 0; i < 100 && !(m = p.matcher(console.toString("UTF-8"))).find(); i++) {
            Thread.sleep(50);
        }
        return m.group(1);
    }
}
