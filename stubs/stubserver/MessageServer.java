/*
 * Stand-in for the app's MQTT message server (it can't be had here): a paho client of the broker
 * that reads commands on the topic IMS/server. getUser answers getUserAck (account, name, icon of
 * the account "opsite") on the asker's topic, nothing for an unknown account; addFriend records
 * the pair and tells the other side (rspAdd on its topic, so both apps list each other); delfile
 * deletes a fetched picture from the folder FileServer serves under /phototemp/.
 * Every command needs the token that AccountServer gave the asking account at login.
 */
package stubserver;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;

import org.eclipse.paho.client.mqttv3.IMqttDeliveryToken;
import org.eclipse.paho.client.mqttv3.MqttCallback;
import org.eclipse.paho.client.mqttv3.MqttClient;
import org.eclipse.paho.client.mqttv3.MqttConnectOptions;
import org.eclipse.paho.client.mqttv3.MqttException;
import org.eclipse.paho.client.mqttv3.MqttMessage;
import org.eclipse.paho.client.mqttv3.persist.MemoryPersistence;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class MessageServer {
    private final AccountServer accounts;
    private final File photoFolder;
    private final MqttClient client;
    // Answers go out from here, not from paho's callback thread.
    private final ExecutorService sender = Executors.newSingleThreadExecutor();

    private MessageServer(AccountServer accounts, File filesFolder, MqttClient client) {
        this.accounts = accounts;
        this.photoFolder = new File(filesFolder, "phototemp");
        this.client = client;
    }

    /** Connects to the broker (user and password as the app sends them) and listens on IMS/server. */
    public static MessageServer start(AccountServer accounts, String broker, File filesFolder) throws MqttException {
        MqttClient client = new MqttClient(broker, "IMS-server-" + System.nanoTime(), new MemoryPersistence());
        final MessageServer server = new MessageServer(accounts, filesFolder, client);
        client.setCallback(new MqttCallback() {
            @Override
            public void connectionLost(Throwable cause) {
                System.out.println("message server: connection lost: " + cause);
            }

            @Override
            public void messageArrived(String topic, MqttMessage message) {
                final String text = new String(message.getPayload(), StandardCharsets.UTF_8);
                server.sender.execute(() -> server.handle(text));
            }

            @Override
            public void deliveryComplete(IMqttDeliveryToken token) {
            }
        });
        MqttConnectOptions options = new MqttConnectOptions();
        options.setCleanSession(true);
        options.setAutomaticReconnect(true);
        options.setUserName("mosquitto");
        options.setPassword("MQTT_PASSWORD_PLACEHOLDER".toCharArray());
        client.connect(options);
        client.subscribe("IMS/server", 1);
        System.out.println("stub message server on " + broker + ", topic IMS/server");
        return server;
    }

    public void stop() throws MqttException {
        sender.shutdown();
        client.disconnect();
        client.close();
    }

    void handle(String text) {
        try {
            JSONObject req = JSON.parseObject(text);
            String cmd = req.getString("cmd");
            String userid = req.getString("userid");
            if (!accounts.validToken(userid, req.getString("token"))) {
                System.out.println("message server: " + cmd + " from " + userid + " without a valid token");
                return;
            }
            if ("getUser".equals(cmd)) {
                String opsite = req.getString("opsite");
                AccountServer.Account account = opsite == null ? null : accounts.accounts.get(opsite);
                if (account != null) {
                    JSONObject ack = new JSONObject();
                    ack.put("cmd", "getUserAck");
                    ack.put("account", opsite);
                    ack.put("name", account.name);
                    ack.put("icon", account.icon);
                    client.publish(req.getString("topic"), ack.toJSONString().getBytes(StandardCharsets.UTF_8), 1, false);
                }
            } else if ("addFriend".equals(cmd)) {
                // A new pair is told to the other side as if it had accepted in turn: its app adds
                // the friend and records the reverse pair, whose notice the asker's app, already
                // knowing the friend, ignores.
                String opsite = req.getString("opsite");
                if (opsite != null && accounts.accounts.containsKey(opsite)
                        && accounts.friendPairs.add(userid + "/" + opsite)) {
                    AccountServer.Account account = accounts.accounts.get(userid);
                    JSONObject rsp = new JSONObject();
                    rsp.put("cmd", "rspAdd");
                    rsp.put("userid", userid);
                    rsp.put("name", account.name);
                    rsp.put("icon", account.icon);
                    client.publish("IMS/" + opsite + "/com", rsp.toJSONString().getBytes(StandardCharsets.UTF_8), 1, false);
                }
            } else if ("delfile".equals(cmd)) {
                String name = req.getString("filename");
                File file = name == null ? null : new File(photoFolder, name);
                // Only a plain file name inside the folder.
                if (file != null && photoFolder.getCanonicalFile().equals(file.getCanonicalFile().getParentFile())) {
                    file.delete();
                }
            }
        } catch (Exception e) {
            System.out.println("message server: " + e);
        }
    }
}
