#!/bin/bash
# Unpacks the AARs that maven-dependency-plugin copied to target/aars, puts their
# classes into target/classes (the test-only ones into target/test-classes) and runs aapt over the app's and the AARs' resources:
# R for every module package and library package, and target/resources.ap_.
set -e
cd "$(dirname "$0")/.."
T=target
mkdir -p $T/aar $T/classes $T/generated-sources/r src/main/assets
RES="-S src/main/res"
PKGS="belmevo.app.ui.deal:belmevo.app.ui.track:belmevo.app.ui.user:belmevo.app.uikit"
for aar in $T/aars/*.aar; do
  [ -e "$aar" ] || continue
  name=$(basename "$aar" .aar)
  dir=$T/aar/$name
  if [ ! -d "$dir" ]; then
    mkdir -p "$dir" && unzip -q -o "$aar" -d "$dir"
    for jar in "$dir"/classes.jar "$dir"/libs/*.jar; do
      [ -f "$jar" ] && (cd $T/classes && unzip -q -o "../../$jar" -x 'META-INF/*' || [ $? = 11 ])
    done
  fi
  [ -d "$dir/res" ] && RES="$RES -S $dir/res"
  pkg=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -1)
  [ -n "$pkg" ] && PKGS="$PKGS:$pkg"
done
# AARs that only the tests use (Robolectric's androidx.test): their classes go to target/test-classes.
mkdir -p $T/test-classes
for aar in $T/test-aars/*.aar; do
  [ -e "$aar" ] && [ ! -e "$T/aars/$(basename "$aar")" ] || continue
  unzip -q -o -j "$aar" classes.jar -d $T/test-aar && (cd $T/test-classes && unzip -q -o ../test-aar/classes.jar -x 'META-INF/*' || [ $? = 11 ])
done
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml $RES -A src/main/assets \
  -I /usr/share/android-framework-res/framework-res.apk -J $T/generated-sources/r \
  -F $T/resources.ap_ --extra-packages "$PKGS"
