/*
 * Keeps one friend's conversation on screen and sends new text messages. The message list is the
 * same object stored in StoreUtils.chatMaps under the friend's id, created there if missing, so
 * entries added elsewhere appear here on the next refresh. An RxBus subscription refreshes the
 * list on each MqttMessageEvent and on the "dlpicfinish" command. send publishes over MQTT,
 * appends to the list and stores the message in the database.
 */
package com.lorverex.silence.chat;

import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.lorverex.silence.R;
import com.lorverex.silence.event.AppComEvent;
import com.lorverex.silence.event.MqttMessageEvent;
import com.lorverex.silence.model.Chat;
import com.lorverex.silence.model.Friend;
import com.lorverex.silence.model.MqttMessage;
import com.lorverex.silence.mqtt.MQTTService;
import com.lorverex.silence.preferences.Preferences;
import com.lorverex.silence.utils.DBManager;
import com.lorverex.silence.utils.StoreUtils;

import io.github.tortetor.music.RxBus;

import java.util.ArrayList;
import java.util.List;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;

/**
 * Chat with one friend (extra "chat"): shows StoreUtils.chatMaps' list of that friend, which
 * NetworkUtils fills as messages arrive, and sends typed texts over MQTT.
 */
public class ChatActivity extends AppCompatActivity {
    Friend friend;
    List<Chat> chatList;
    RecyclerView recyclerView;
    EditText et_message;
    ChatAdapter mAdapter;
    Subscription subscription;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_chat);
        // The friend arrives as a Parcelable extra; its id keys both the shared list and the
        // database rows.
        friend = getIntent().getParcelableExtra("chat");
        setTitle(friend.getDisplayName());
        chatList = StoreUtils.chatMaps.get(friend.getId());
        if (chatList == null) {
            chatList = new ArrayList<Chat>();
            // Putting the new list into the map lets later messages for this friend land in the
            // list shown here.
            StoreUtils.chatMaps.put(friend.getId(), chatList);
        }

        recyclerView = findViewById(R.id.recycler_view);
        et_message = findViewById(R.id.et_message);
        Button btn_send = findViewById(R.id.btn_send);
        mAdapter = new ChatAdapter();
        recyclerView.setAdapter(mAdapter);
        refresh();

        btn_send.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                send(et_message.getText().toString());
            }
        });

        // observeOn moves refreshes to the main thread, which the adapter requires; the
        // subscription is dropped in onDestroy.
        subscription = RxBus.getInstance()
                .toObservable()
                .observeOn(AndroidSchedulers.mainThread())
                .doOnNext(o -> {
                    // Any MQTT message or a "dlpicfinish" command redraws the whole list,
                    // whichever friend it concerns.
                    if (o instanceof MqttMessageEvent
                            || (o instanceof AppComEvent && "dlpicfinish".equals(((AppComEvent) o).com))) {
                        refresh();
                    }
                })
                .subscribe(RxBus.defaultSubscriber());
    }

    void send(String text) {
        // Empty text is ignored, but text made only of spaces is still sent.
        if (text.isEmpty()) {
            return;
        }
        // The payload is this MqttMessage serialized by fastjson. Example topic: friend id 1002
        // and own account 1001 give IMS/1002/chat/1001.
        MqttMessage message = new MqttMessage();
        message.setType("text");
        message.setTime(System.currentTimeMillis());
        message.setMessage(text);
        // The receiver takes the sender from the topic's last segment.
        MQTTService.publish("IMS/" + friend.getId() + "/chat/" + Preferences.getUserAccount(),
                JSON.toJSONString(message));

        // The local copy is marked as sent by this user and carries the published time; its type
        // is left unset, so the adapter draws it as text.
        Chat chat = new Chat();
        chat.setSelf(true);
        chat.setTime(message.getTime());
        chat.setMessage(text);
        chatList.add(chat);
        DBManager.getInstance(this).addMessage(friend.getId(), chat);
        et_message.setText("");
        refresh();
    }

    void refresh() {
        // Redraws every row, then scrolls to the last index so the newest message stays in view;
        // the empty check skips the scroll when that index would be -1.
        mAdapter.notifyDataSetChanged();
        if (!chatList.isEmpty()) {
            recyclerView.scrollToPosition(chatList.size() - 1);
        }
    }

    @Override
    protected void onDestroy() {
        subscription.unsubscribe();
        super.onDestroy();
    }

    class ChatAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_chat, parent, false);
            // An anonymous subclass because RecyclerView.ViewHolder is abstract; the row's views
            // are looked up by id at bind time.
            return new RecyclerView.ViewHolder(view) {
            };
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            Chat chat = chatList.get(position);
            LinearLayout item = (LinearLayout) holder.itemView;
            TextView tv_message = item.findViewById(R.id.tv_message);
            ImageView iv_pic = item.findViewById(R.id.iv_pic);
            // Own messages align to the end and received ones to the start, each with its own
            // bubble.
            item.setGravity(chat.isSelf() ? Gravity.END : Gravity.START);
            tv_message.setBackgroundResource(chat.isSelf() ? R.drawable.shape_chat_self : R.drawable.shape_chat_peer);
            if ("pic".equals(chat.getType())) {
                tv_message.setVisibility(View.GONE);
                iv_pic.setVisibility(View.VISIBLE);
                // For a picture, the message text is a file path, decoded on the main thread at
                // each bind.
                iv_pic.setImageBitmap(BitmapFactory.decodeFile(chat.getMessage()));
            } else {
                iv_pic.setVisibility(View.GONE);
                tv_message.setVisibility(View.VISIBLE);
                tv_message.setText(chat.getMessage());
            }
        }

        @Override
        public int getItemCount() {
            return chatList.size();
        }
    }
}
