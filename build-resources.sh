#!/bin/bash
# Unpacks the AARs that target/aars.txt lists (their classes into target/classes, the test-only
# ones into target/test-aar-classes, which surefire adds) and links the app's resources with
# theirs through Debian's aapt: R classes into target/generated-sources/r, the resources apk that
# Robolectric loads into target/resources.apk.
set -e
cd "$(dirname "$0")/target"
rm -rf aar generated-sources/r
mkdir -p aar classes test-aar-classes generated-sources/r
res=() packages=() i=0
for aar in $(tr ':' '\n' < aars.txt); do
    i=$((i + 1))
    dir=aar/$i-$(basename "$aar" .aar)
    unzip -qo "$aar" -d "$dir"
    out=classes
    case "$aar" in */androidx/test/*) out=test-aar-classes ;; esac
    if [ -f "$dir/classes.jar" ]; then unzip -qo "$dir/classes.jar" -d "$out"; fi
    if [ "$out" = classes ] && [ -d "$dir/res" ]; then res+=(-S "$dir/res"); fi
    if [ "$out" = classes ] && [ -s "$dir/R.txt" ]; then
        packages+=("$(grep -o 'package="[^"]*"' "$dir/AndroidManifest.xml" | head -1 | cut -d'"' -f2)")
    fi
done
extra=$(IFS=:; echo "${packages[*]}")
aapt package -f -m --auto-add-overlay \
    -M ../src/main/AndroidManifest.xml -S ../src/main/res "${res[@]}" \
    -I /usr/share/android-framework-res/framework-res.apk \
    --extra-packages "$extra" -J generated-sources/r -F resources.apk
