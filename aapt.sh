#!/bin/sh
# Run by Maven (exec-maven-plugin, phase generate-sources) after maven-dependency-plugin has
# copied every AAR dependency to target/aar. Unpacks each AAR; puts its classes.jar's classes
# into target/classes (Maven puts no AAR on a class path; target/classes is on all of them);
# runs aapt over the app's res/ + assets/ and every AAR's res/, writing R.java for the app and
# for each AAR that has resources; tells Robolectric where the resource APK and manifest are.
set -e
T=$PWD/target S= P=
mkdir -p "$T/classes" "$T/generated-sources/r" "$T/test-classes/com/android/tools"
for a in "$T"/aar/*.aar; do
  d=${a%.aar}
  rm -rf "$d"; mkdir "$d"; (cd "$d" && jar xf "$a")
  (cd "$T/classes" && jar xf "$d/classes.jar")
  if [ -n "$(ls -A "$d/res" 2>/dev/null)" ]; then
    S="$S -S $d/res"
    P="$P:$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml")"
  fi
done
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml -S src/main/res $S \
  -A src/main/assets -I /usr/share/android-framework-res/framework-res.apk \
  -J "$T/generated-sources/r" -F "$T/resources.ap_" --extra-packages "${P#:}"
printf 'android_resource_apk=%s\nandroid_merged_manifest=%s\n' "$T/resources.ap_" \
  "$PWD/src/main/AndroidManifest.xml" > "$T/test-classes/com/android/tools/test_config.properties"
