#!/bin/bash
# Unpacks the AAR dependencies onto the class path and links all resources with aapt into
# R.java and target/resources.ap_, which Robolectric reads through test_config.properties.
set -e
cd "$(dirname "$0")"
T=$PWD/target
GEN=$T/generated-sources/r
mkdir -p "$T/classes" "$T/test-classes/com/android/tools" "$GEN"
RES=()
PKGS=()
for aar in "$T"/aars/*.aar; do
    dir=$T/aar/$(basename "$aar" .aar)
    rm -rf "$dir" && mkdir -p "$dir"
    unzip -qo "$aar" -d "$dir"
    for jar in "$dir"/classes.jar "$dir"/libs/*.jar; do
        [ -f "$jar" ] && unzip -qo "$jar" -d "$T/classes"
    done
    [ -d "$dir/res" ] && RES+=(-S "$dir/res")
    PKGS+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -1)")
done
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml -S src/main/res "${RES[@]}" \
    -I /usr/share/android-framework-res/framework-res.apk -J "$GEN" \
    --custom-package vn.remove.photo.content --extra-packages "$(IFS=:; echo "${PKGS[*]}")" \
    -F "$T/resources.ap_"
cat > "$T/test-classes/com/android/tools/test_config.properties" <<PROPS
android_merged_manifest=$PWD/src/main/AndroidManifest.xml
android_resource_apk=$T/resources.ap_
android_custom_package=vn.remove.photo.content
PROPS
