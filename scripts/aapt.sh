#!/bin/bash
# Generates R for the app and for each library with Debian's aapt (v1), links the resources
# into target/resources.ap_ for Robolectric, and puts each AAR's classes on the class path.
# Called by the pom in generate-sources: aapt.sh <build directory> <framework-res.apk>
set -euo pipefail
cd "$(dirname "$0")/.."
OUT=$1
FRAMEWORK=$2
AARS=$OUT/aars
WORK=$OUT/aar-unpacked
mkdir -p "$OUT/classes" "$OUT/generated-sources/r" "$WORK"
# drop what is left of AARs that are no longer dependencies
for d in "$WORK"/*/; do [ -e "$AARS/$(basename "$d").aar" ] || rm -rf "$d"; done
res=()
# packages whose R the code names: the app's stand-in libraries share the app's resources
pkgs=(com.hjq.base com.umeng)
for aar in "$AARS"/*.aar; do
  name=$(basename "$aar" .aar)
  dir=$WORK/$name
  if [ ! -d "$dir" ] || [ "$aar" -nt "$dir" ]; then
    rm -rf "$dir"; mkdir -p "$dir"
    unzip -qo "$aar" -d "$dir"
    # aapt v1 refuses <id name="x"/> among a library's values
    for v in "$dir"/res/values*/*.xml; do
      [ -f "$v" ] && sed -i -E 's#<id name="([^"]*)"[^>]*/>#<item type="id" name="\1"/>#g' "$v"
    done
  fi
  for jar in "$dir"/classes.jar "$dir"/libs/*.jar; do
    [ -f "$jar" ] && unzip -qqo "$jar" -d "$OUT/classes" -x 'META-INF/*' 'module-info.class' 2>/dev/null || true
  done
  if [ -d "$dir/res" ] && [ -n "$(ls -A "$dir/res")" ]; then
    res+=(-S "$dir/res")
    pkgs+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -1)")
  fi
done
extra=$(IFS=:; echo "${pkgs[*]}")
assets=(); [ -d src/main/assets ] && assets=(-A src/main/assets)
aapt package -f -m --auto-add-overlay --no-version-vectors \
  -M src/main/AndroidManifest.xml -S src/main/res "${res[@]}" "${assets[@]}" \
  -I "$FRAMEWORK" -J "$OUT/generated-sources/r" -F "$OUT/resources.ap_" \
  --extra-packages "$extra"
