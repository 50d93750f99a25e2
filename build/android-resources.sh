#!/usr/bin/env bash
# Build step (run by Maven in generate-sources): takes each AAR's classes.jar into target/classes,
# links the app's and the AARs' resources with Debian's aapt into R classes and target/resources.ap_,
# and writes the test_config.properties through which Robolectric finds them.
set -euo pipefail
cd "$(dirname "$0")/.."
base=$PWD; t=$base/target
mkdir -p "$t/classes" "$t/generated-sources/r" "$t/test-classes/com/android/tools" src/main/assets
res=(); pkgs=()
for aar in "$t"/aars/*.aar; do
  d=${aar%.aar}; rm -rf "$d"; mkdir -p "$d"
  unzip -q -o "$aar" -d "$d" 'classes.jar' 'res/*' 'AndroidManifest.xml' 2>/dev/null || true
  [ -f "$d/classes.jar" ] && unzip -q -o "$d/classes.jar" -d "$t/classes"
  pkg=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -1)
  # the old support library (Fresco's run time) brings classes only: its resources repeat AndroidX's
  if [ -d "$d/res" ] && [ -n "$(ls -A "$d/res")" ] && [[ $pkg != android.support.* ]]; then
    res+=(-S "$d/res"); pkgs+=("$pkg")
  fi
done
# AARs that only the tests use (androidx.test's monitor) go onto the test class path
for aar in "$t"/test-aars/*.aar; do
  if [ ! -f "$t/aars/${aar##*/}" ]; then
    unzip -p "$aar" classes.jar > "$t/test.jar" && unzip -q -o "$t/test.jar" -d "$t/test-classes"
  fi
done
rm -rf "$t/generated-sources/r"/*
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml -S src/main/res "${res[@]}" \
  -A src/main/assets -I /usr/share/android-framework-res/framework-res.apk \
  -F "$t/resources.ap_" -J "$t/generated-sources/r" --extra-packages "$(IFS=:; echo "${pkgs[*]}")"
cat > "$t/test-classes/com/android/tools/test_config.properties" <<P
android_resource_apk=$t/resources.ap_
android_merged_manifest=$base/src/main/AndroidManifest.xml
android_merged_assets=$base/src/main/assets
android_custom_package=com.elrador.independenceday.photo.frames
P
