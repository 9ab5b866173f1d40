#!/bin/bash
# Starts the app as its host here does: the backend's stand-in server first (stubs/backend), then the
# app under Robolectric (src/test/java/com/seldeno/aggocr/AppHost.kt), which saves the screen to
# target/screen.png. Extra arguments go to Maven, e.g. -Daggocr.runSeconds=5.
set -e
cd "$(dirname "$0")/.."
PORT=${AGGOCR_PORT:-8999}
mvn -B -q test-compile dependency:build-classpath -Dmdep.outputFile=target/classpath.txt > /dev/null
java -cp "target/classes:$(cat target/classpath.txt)" backend.BackendServer "$PORT" target/backend-data &
SERVER=$!
trap 'kill $SERVER 2>/dev/null' EXIT
# Up to 10 s for the server's port; without it the app would run against no backend.
for i in $(seq 50); do
    (echo > /dev/tcp/127.0.0.1/$PORT) 2>/dev/null && break
    kill -0 $SERVER 2>/dev/null || { echo "start.sh: the backend stand-in exited before it opened port $PORT" >&2; exit 1; }
    [ $i -lt 50 ] || { echo "start.sh: the backend stand-in did not open port $PORT within 10 s" >&2; exit 1; }
    sleep 0.2
done
mvn -B -q surefire:test -Dtest=AppHost -Daggocr.backend=http://127.0.0.1:$PORT "$@"
echo "screen: target/screen.png"
