#!/bin/bash
# Starts the stub server (the stand-in for the app's remote services) in the background:
# HTTPS on 127.0.0.1:9002 for every service host name, plain HTTP on 127.0.0.1:9080 for the SMS gateway.
set -e
cd "$(dirname "$0")/../.."
D=target/stub
mkdir -p "$D/classes"
GSON=target/stub-lib/gson.jar
[ -f "$GSON" ] || mvn -B -q initialize
up() { (exec 3<>/dev/tcp/127.0.0.1/9002) 2>/dev/null; }
if [ ! -f "$D/classes/.built" ] || [ -n "$(find stubs/server/src -newer "$D/classes/.built")" ]; then
  javac -d "$D/classes" -cp "$GSON" stubs/server/src/stub/*.java
  touch "$D/classes/.built"
fi
if [ ! -f "$D/keystore.jks" ]; then
  keytool -genkeypair -alias stub -keyalg RSA -keysize 2048 -validity 3650 -storetype JKS \
    -keystore "$D/keystore.jks" -storepass changeit -keypass changeit -dname "CN=services.example" \
    -ext SAN=dns:services.example,dns:service.example,dns:app-server.example,dns:records.example,dns:fame.example,dns:docs.example,ip:127.0.0.1 \
    >/dev/null 2>&1
fi
if up; then
  echo "stub server already answers on 127.0.0.1:9002"
else
  nohup java -cp "$D/classes:$GSON" stub.Stub "$D" stubs/server/seed.json >"$D/server.log" 2>&1 &
  echo $! >"$D/server.pid"
  for i in $(seq 1 60); do up && break; sleep 0.5; done
  up || { echo "stub server did not start; see $D/server.log" >&2; exit 1; }
fi
echo "stub server: https://127.0.0.1:9002 (services/service/app-server/records/fame/docs.example), http://127.0.0.1:9080"
echo "log: $PWD/$D/server.log"
