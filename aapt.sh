#!/usr/bin/env bash
# Resource step of the Maven build (generate-sources): unpacks the AARs that Maven copied to
# TARGET/aars, puts their classes in TARGET/classes, and links the app's resources with theirs
# through Debian's aapt into R.java for every package and the resources apk that Robolectric loads.
# Usage: bash aapt.sh TARGET FRAMEWORK_RES_APK
set -euo pipefail
target=$1
framework=$2
cd "$(dirname "$0")"
res=(-S src/main/res)
packages=com.free.C_350_501_F
mkdir -p "$target/aar" "$target/classes" "$target/generated-sources/aapt"
for aar in "$target"/aars/*.aar; do
    dir=$target/aar/$(basename "$aar" .aar)
    rm -rf "$dir"
    unzip -qo "$aar" -d "$dir"
    for jar in "$dir"/classes.jar "$dir"/libs/*.jar; do
        [ -f "$jar" ] && unzip -qo "$jar" -d "$target/classes" -x 'META-INF/*'
    done
    [ -d "$dir/res" ] || continue
    # aapt v1 rejects some forms that newer tools accept: rewrite the unpacked copies.
    find "$dir/res" -path '*/values*/*.xml' -exec sed -i -E \
        's/<id name=/<item type="id" name=/g; s/<attr format="[^"]*" (name="android:)/<attr \1/g
        s/(<attr name="android:[^"]*") format="[^"]*"/\1/g' {} +
    find "$dir/res" -path '*/layout*/*.xml' -exec sed -i 's/="@id\//="@+id\//g' {} +
    res+=(-S "$dir/res")
    packages+=:$(grep -o 'package="[^"]*"' "$dir/AndroidManifest.xml" | head -n 1 | cut -d'"' -f2)
done
aapt package -f -m --auto-add-overlay --no-version-vectors -M src/main/AndroidManifest.xml \
    -I "$framework" "${res[@]}" -J "$target/generated-sources/aapt" -F "$target/app-resources.apk" \
    --extra-packages "$packages"
