#!/usr/bin/env bash
# Run by Maven (generate-sources). Unpacks the AARs copied to target/aar, puts their classes in
# target/classes so that they are on the compile and test class paths, and makes R for the app
# and each library, with the resource APK that Robolectric loads, in one aapt run.
set -e
cd "$(dirname "$0")"
res=(-S src/main/res)
pkgs=
for aar in target/aar/*.aar; do
    dir=${aar%.aar}
    rm -rf "$dir"
    unzip -q "$aar" -d "$dir"
    for jar in "$dir"/classes.jar "$dir"/libs/*.jar; do
        if [ -f "$jar" ]; then unzip -q -o "$jar" -d target/classes; fi
    done
    if [ -n "$(ls -A "$dir/res" 2>/dev/null)" ]; then res+=(-S "$dir/res"); fi
    if [ -s "$dir/R.txt" ]; then
        pkgs+=:$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml")
    fi
done
mkdir -p target/generated-sources/r
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml "${res[@]}" \
    -I /usr/share/android-framework-res/framework-res.apk --extra-packages "${pkgs#:}" \
    -J target/generated-sources/r -F target/resources.ap_
