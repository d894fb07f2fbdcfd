#!/bin/bash
# Stops the stub server started by start.sh (by the pid it wrote) and waits until it has exited.
cd "$(dirname "$0")/../.."
P=target/stub/server.pid
if [ -f "$P" ]; then
  pid=$(cat "$P")
  kill "$pid" 2>/dev/null
  for i in $(seq 1 50); do kill -0 "$pid" 2>/dev/null || break; sleep 0.2; done
  rm -f "$P"
fi
exit 0
