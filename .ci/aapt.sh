#!/bin/sh
# Unpacks each AAR that Maven resolved (classes into target/classes) and makes R.java and the resource apk with aapt.
set -e
T=target; mkdir -p $T/aar $T/classes $T/generated-sources/r; RES=""; PKGS=""
for f in "$@"; do case "$f" in *.aar) d=$T/aar/$(basename "$f" .aar); rm -rf "$d"; unzip -qo "$f" -d "$d"
  for j in "$d"/classes.jar "$d"/libs/*.jar; do [ -f "$j" ] && unzip -qqo "$j" -d $T/classes -x 'META-INF/*'; done
  if [ -d "$d/res" ]; then RES="$RES -S $d/res"; sed -i 's/<id name=/<item type="id" name=/g' "$d"/res/values/*.xml 2>/dev/null || true; fi
  [ -s "$d/R.txt" ] && PKGS="$PKGS:$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml")";; esac; done
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml -S src/main/res $RES \
  -I /usr/share/android-framework-res/framework-res.apk --extra-packages "${PKGS#:}" -J $T/generated-sources/r -F $T/pierdofon.apk
