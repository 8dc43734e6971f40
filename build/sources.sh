#!/bin/bash
# Called by Maven (phase generate-sources) with the build directory and the excluded.sources list:
# copies src/main/java to $1/app-src, less each file named at the start of a line of that list.
set -euo pipefail
BASE=$(cd "$(dirname "$0")/.." && pwd)
OUT="$1/app-src"
rm -rf "$OUT"
mkdir -p "$OUT"
cp -r "$BASE/src/main/java/." "$OUT"
while read -r path _; do
  if [ -n "$path" ]; then rm -f "$OUT/$path"; fi
done <<< "${2:-}"
