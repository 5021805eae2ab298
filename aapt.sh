#!/usr/bin/env bash
# Run by Maven (generate-sources) from the build directory: unpacks each AAR that
# copy-dependencies put in aar/ (its classes.jar into classes/, or test-classes/ for the test
# AARs; its res/ for aapt), makes R and the resource apk with Debian's aapt, and points
# Robolectric at them through test_config.properties.
# Usage: aapt.sh BASEDIR FRAMEWORK_RES_APK
set -e
base=$1
rm -rf aar-x generated-sources/r
mkdir -p aar-x classes test-classes/com/android/tools generated-sources/r
res=""
for a in aar/*.aar; do
  n=$(basename "$a" .aar)
  unzip -qo "$a" -d "aar-x/$n"
  out=classes
  case $n in monitor-*|espresso-*) out=test-classes ;; esac
  unzip -qo "aar-x/$n/classes.jar" -d "$out" -x 'META-INF/*'
  if [ $out = classes ] && [ -n "$(ls -A "aar-x/$n/res" 2>/dev/null)" ]; then res="$res -S aar-x/$n/res"; fi
done
aapt package -f -m --auto-add-overlay -M "$base/src/main/AndroidManifest.xml" -S "$base/src/main/res" $res \
  -I "$2" -J generated-sources/r -F resources.ap_ --extra-packages android.support.v7.appcompat:com.google.android.gms
printf 'android_merged_manifest=%s\nandroid_resource_apk=%s\nandroid_custom_package=com.evrifen.livewallpaper\n' \
  "$base/src/main/AndroidManifest.xml" "$PWD/resources.ap_" > test-classes/com/android/tools/test_config.properties
