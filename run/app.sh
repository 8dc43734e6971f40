#!/bin/bash
# Starts the stand-in backend (stubs/server) on localhost:8080 in the background, then the app
# under Robolectric; the app's commands come from stdin (see README).
set -euo pipefail
cd "$(dirname "$0")/.."
mvn -B -q test-compile dependency:build-classpath -Dmdep.outputFile=target/cp.txt \
  -Dmdep.includeScope=test -Dmdep.excludeTypes=aar < /dev/null
CP=target/test-classes:target/classes:$(cat target/cp.txt)
java -cp "$CP" server.StubServer < /dev/null &
SERVER=$!
trap 'kill $SERVER 2>/dev/null' EXIT
until (echo > /dev/tcp/localhost/8080) 2>/dev/null; do sleep 1; done
java -Drobolectric.usePreinstrumentedJars=false -cp "$CP" nl.selvalia.dorus.run.AppRunner
