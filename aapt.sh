#!/usr/bin/env bash
# Unpacks the AARs that Maven copied to target/aar-files and target/test-aar-files: their
# classes go into target/classes and target/test-aar-classes (as an APK holds its libraries'
# classes), their res/ goes with src/main/res into one aapt call, which writes R for the app
# and for each library package, and the resources .ap_ that Robolectric loads.
# Usage: aapt.sh <target dir> <framework-res.apk>
set -euo pipefail
target=$1
framework=$2
cd "$(dirname "$0")"
unpack() { # <aar files dir> <classes dir>
    [ -d "$1" ] || return 0
    for file in "$1"/*.aar; do
        dir="$target/aars/$(basename "$file" .aar)"
        rm -rf "$dir" && mkdir -p "$dir" && unzip -q -o "$file" -d "$dir"
        for jar in "$dir"/classes.jar "$dir"/libs/*.jar; do
            if [ -f "$jar" ]; then unzip -q -o "$jar" -d "$2" -x 'META-INF/*' || [ $? -eq 11 ]; fi
        done
    done
}
rm -rf "$target/aars"
unpack "$target/aar-files" "$target/classes"
unpack "$target/test-aar-files" "$target/test-aar-classes"
args=()
packages=()
for file in "$target"/aar-files/*.aar; do
    dir="$target/aars/$(basename "$file" .aar)"
    if [ -d "$dir/res" ]; then args+=(-S "$dir/res"); fi
    packages+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -n 1)")
done
mkdir -p "$target/generated-sources/r"
assets=()
if [ -d src/main/assets ]; then assets=(-A src/main/assets); fi
extra=$(IFS=:; echo "${packages[*]}")
aapt package -f -m --auto-add-overlay \
    -M src/main/AndroidManifest.xml -S src/main/res "${args[@]}" ${assets[@]+"${assets[@]}"} \
    -I "$framework" --extra-packages "$extra" \
    -J "$target/generated-sources/r" -F "$target/resources.ap_"
# ButterKnife's R2 (final copies of R for annotations), as its Gradle plugin would make it
sed 's/^public final class R {/public final class R2 {/' "$target/generated-sources/r/com/taldevex/xbed/R.java" \
    > "$target/generated-sources/r/com/taldevex/xbed/R2.java"
