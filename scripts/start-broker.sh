#!/usr/bin/env bash
# Starts Debian's mosquitto on 127.0.0.1:1883 with the user and password that MQTTService sends,
# unless a broker already listens there.
set -eu
if (exec 3<>/dev/tcp/127.0.0.1/1883) 2>/dev/null; then exit 0; fi
dir=$(mktemp -d)
chmod 755 "$dir"
mosquitto_passwd -b -c "$dir/passwd" mosquitto MQTT_PASSWORD_PLACEHOLDER
cat > "$dir/mosquitto.conf" <<CONF
listener 1883 127.0.0.1
allow_anonymous false
password_file $dir/passwd
CONF
mosquitto -d -c "$dir/mosquitto.conf"
for i in $(seq 1 50); do (exec 3<>/dev/tcp/127.0.0.1/1883) 2>/dev/null && exit 0; sleep 0.1; done
echo "mosquitto did not start" >&2; exit 1
