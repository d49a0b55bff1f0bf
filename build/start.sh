#!/usr/bin/env bash
# The README's start command: builds the app and runs it under Robolectric (its host here) from
# WelcomeActivity with the backend stand-in running, and prints where it landed and what the screen
# shows (first run: GuideActivity; next run: MainActivity with the practice tab loaded).
set -euo pipefail
cd "$(dirname "$0")/.."
mvn -B -q test -Dtest=LaunchTest -Ddubbing.print=true -Dtest.output.redirect=false 2>&1 \
  | grep -v '^WARNING\|^\[' | sed -n '/^Landed on/,/^$/p' | grep -v '^$' || true
