#!/usr/bin/env bash
# Starts the desktop client: builds if needed, puts this machine's LWJGL native first on the classpath,
# starts Xvfb when there is no display, and runs pw.mirivia.desktop.DesktopLauncher.
set -e
cd "$(dirname "$0")"
mvn -q -B -DskipTests compile dependency:build-classpath -Dmdep.outputFile=target/classpath.txt
natives=target/natives
mkdir -p "$natives"
# LWJGL 2's natives on Maven Central are x86 only: libGDX extracts liblwjgl64.so from the classpath,
# so the machine's own build from Debian's liblwjgl-java-jni goes first under that name.
if [ -f /usr/lib/jni/liblwjgl.so ]; then cp -f /usr/lib/jni/liblwjgl.so "$natives/liblwjgl64.so"; fi
if [ -z "$DISPLAY" ]; then
  export DISPLAY=:77
  Xvfb "$DISPLAY" -screen 0 1280x720x24 >/dev/null 2>&1 &
  trap 'kill $! 2>/dev/null' EXIT
  sleep 1
fi
java --add-opens java.base/java.nio.charset=ALL-UNNAMED -cp "$natives:target/classes:$(cat target/classpath.txt)" \
  pw.mirivia.desktop.DesktopLauncher "$@"
