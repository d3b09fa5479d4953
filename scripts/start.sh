#!/usr/bin/env bash
# The start: the stand-in server (stubs/server) as a process, then the app under Robolectric from its
# launcher activity (the runner StartApp), printing what each screen shows. The server keeps running:
# stop it with  kill $(cat target/server.pid)  (or the build directory given in BUILD_DIR).
# Arguments go to Maven, e.g. -o, -Dagree=false, -Dphone=13800000002; PORT sets the server's port.
set -euo pipefail
cd "$(dirname "$0")/.."
build=${BUILD_DIR:-target}
port=${PORT:-8989}
mvn -B -q test-compile dependency:build-classpath -DincludeGroupIds=com.google.code.gson,com.google.zxing -Dmdep.outputFile="$build/server-cp.txt" -DbuildDir="$build" "$@"
rm -f "$build/server.log"
java -cp "$build/test-classes:$(cat "$build/server-cp.txt")" server.StubServer "$port" > "$build/server.log" 2>&1 &
echo $! > "$build/server.pid"
until grep -qs "stand-in server on" "$build/server.log"; do
    kill -0 "$(cat "$build/server.pid")" 2>/dev/null || { cat "$build/server.log"; exit 1; }
    sleep 0.2
done
cat "$build/server.log"
mvn -B -q test -Dtest=StartApp -Dsurefire.failIfNoSpecifiedTests=false -DbuildDir="$build" \
    -Dshengkai.base_url="http://localhost:$port/" "$@"
