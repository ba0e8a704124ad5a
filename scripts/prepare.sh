#!/usr/bin/env bash
# Build preparation, run by Maven (generate-sources):
#  1. stages the sources named in build-files.txt from src/main/java into target/compiled-src;
#  2. unpacks the AARs that Maven copied into target/aar (classes into target/classes or target/test-classes);
#  3. makes the R classes and the resource APK with Debian's aapt, for Robolectric.
set -euo pipefail
cd "$(dirname "$0")/.."
T=target
FW=/usr/share/android-framework-res/framework-res.apk

# 1. sources
python3 scripts/stage.py build-files.txt src/main/java "$T/compiled-src"

# 2. AARs
unpack() { # $1 = folder of .aar files, $2 = classes folder, $3 = list of unpacked folders
  : > "$3"
  for aar in "$1"/*.aar; do
    [ -e "$aar" ] || continue
    d="$T/aar-x/$(basename "$aar" .aar)"
    if [ ! -d "$d" ]; then
      mkdir -p "$d"; unzip -qo "$aar" -d "$d"
      for j in "$d"/classes.jar "$d"/libs/*.jar; do [ -f "$j" ] && unzip -qo "$j" -d "$d/jar" || true; done
      [ -d "$d/res" ] && python3 scripts/fixres.py "$d/res"
    fi
    [ -d "$d/jar" ] && cp -rn "$d/jar/." "$2/" 2>/dev/null || true
    echo "$d" >> "$3"
  done
}
mkdir -p "$T/classes" "$T/test-classes"
unpack "$T/aar/main" "$T/classes" "$T/aar-main.txt"
comm -13 <(ls "$T/aar/main" | sort) <(ls "$T/aar/all" | sort) | sed "s#^#$T/aar/all/#" > "$T/aar-test-only.txt"
mkdir -p "$T/aar/test"; rm -f "$T/aar/test"/*.aar
xargs -r -a "$T/aar-test-only.txt" cp -t "$T/aar/test"
unpack "$T/aar/test" "$T/test-classes" "$T/aar-test.txt"

# 3. resources
res=(-S src/main/res); pkgs=()
while read -r d; do
  # these two define attributes again with other formats than their successors (media3-ui, core) do
  case "$d" in */exoplayer-ui-2*|*/support-compat-28*) ;; *) [ -d "$d/res" ] && [ -n "$(ls -A "$d/res")" ] && res+=(-S "$d/res") ;; esac
  p=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -1)
  [ -n "$p" ] && pkgs+=("$p")
done < "$T/aar-main.txt"
pkgs+=($(sed -e '/^#/d' -e '/^$/d' r-packages.txt))
extra=$(printf '%s\n' "${pkgs[@]}" | sort -u | grep -vx ru.renritec.app | paste -sd: -)
rm -rf "$T/generated-sources/r"; mkdir -p "$T/generated-sources/r"
assets=(); [ -d src/main/assets ] && assets=(-A src/main/assets)
aapt package -f -m --auto-add-overlay -J "$T/generated-sources/r" -M src/main/AndroidManifest.xml "${res[@]}" "${assets[@]}" \
  -I "$FW" --custom-package ru.renritec.app --extra-packages "$extra" -F "$T/resources.apk" >"$T/aapt.log" 2>&1 \
  || { cat "$T/aapt.log"; exit 1; }
mkdir -p "$T/test-classes/com/android/tools"
cat > "$T/test-classes/com/android/tools/test_config.properties" <<EOF
android_merged_manifest=$PWD/src/main/AndroidManifest.xml
android_resource_apk=$PWD/$T/resources.apk
android_custom_package=ru.renritec.app
EOF
