#!/bin/bash
# The test command: starts the stub server if none answers, runs the tests, stops the server it started.
cd "$(dirname "$0")/.."
mvn -B -q initialize || exit 1
if ! (exec 3<>/dev/tcp/127.0.0.1/9002) 2>/dev/null; then trap 'bash stubs/server/stop.sh' EXIT; fi
bash stubs/server/start.sh || exit 1
mvn -B test "$@"
exit $?
