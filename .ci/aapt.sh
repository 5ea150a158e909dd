#!/usr/bin/env bash
# Build step (run by the pom in generate-sources): unpacks the AARs that Maven copied to <build>/aar,
# puts their classes on the class path (<build>/classes) and makes R for the app, its libraries and
# every AAR, plus the resource package Robolectric loads.
set -euo pipefail
build=$1
root=$(cd "$(dirname "$0")/.." && pwd)
unpacked=$build/aar-unpacked
mkdir -p "$unpacked" "$build/classes" "$build/generated-sources/r" "$build/test-classes/com/android/tools"
res_args=() packages=()
for aar in "$build"/aar/*.aar; do
  name=$(basename "$aar" .aar)
  dir=$unpacked/$name
  if [ ! -d "$dir" ]; then
    mkdir -p "$dir" && unzip -q -o "$aar" -d "$dir"
  fi
  [ -f "$dir/classes.jar" ] && unzip -q -o "$dir/classes.jar" -d "$build/classes"
  if [ -d "$dir/res" ] && [ -n "$(ls -A "$dir/res")" ]; then
    res_args+=(-S "$dir/res")
    packages+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -n 1)")
  fi
done
extra=$(IFS=:; echo "${packages[*]}:com.cynonex.mobile.libbase:com.cynonex.mobile.libcommon")
aapt package -f -m --auto-add-overlay -J "$build/generated-sources/r" \
  -M "$root/src/main/AndroidManifest.xml" -S "$root/src/main/res" "${res_args[@]}" \
  -I /usr/share/android-framework-res/framework-res.apk --extra-packages "$extra" \
  -F "$build/resources.ap_"
cat > "$build/test-classes/com/android/tools/test_config.properties" <<PROPS
android_merged_manifest=$root/src/main/AndroidManifest.xml
android_resource_apk=$build/resources.ap_
android_custom_package=com.cynonex.gwais
PROPS
