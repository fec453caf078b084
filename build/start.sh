#!/usr/bin/env bash
# The start command: builds, then runs the app from HnSplashActivity under Robolectric against the
# stand-in server (AppConsole). Reads actions from standard input, one a line (the README lists them:
# tap, touch, type, enter, swipe, hold, js, back, wait, pick, allow, screen, quit).
set -e
cd "$(dirname "$0")/.."
mvn -q -B test-compile < /dev/null
exec mvn -q -B exec:java
