#!/usr/bin/env bash
# Build preparation, run by Maven (generate-sources):
#  1. stages the sources named in build-files.txt from src/main/java into target/compiled-src;
#  2. unpacks the AARs that Maven copied into target/aar (classes into target/classes or target/test-classes);
#  3. makes the R classes and the resource APK with Debian's aapt2, for Robolectric.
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
# classes start empty each build, so that no class of a file that left the list stays behind
rm -rf "$T/classes" "$T/test-classes"; mkdir -p "$T/classes" "$T/test-classes"
unpack "$T/aar/main" "$T/classes" "$T/aar-main.txt"
comm -13 <(ls "$T/aar/main" | sort) <(ls "$T/aar/all" | sort) | sed "s#^#$T/aar/all/#" > "$T/aar-test-only.txt"
mkdir -p "$T/aar/test"; rm -f "$T/aar/test"/*.aar
xargs -r -a "$T/aar-test-only.txt" cp -t "$T/aar/test"
unpack "$T/aar/test" "$T/test-classes" "$T/aar-test.txt"

# 3. resources: aapt2 makes the app's R and the resource APK at the ids of res-ids.txt (attr is type 0x7f04 and
#    anim 0x7f01, so the phone root router's anim numbers 0x7f01003d-40 are the four slide anims);
#    scripts/rclasses.py the other packages' R; all are compiled once into target/r-classes (again only when a
#    resource input changes)
aars=()
while read -r d; do
  # these two define attributes again with other formats than their successors (media3-ui, core) do
  case "$d" in */exoplayer-ui-2*|*/support-compat-28*) ;; *) [ -d "$d/res" ] && [ -n "$(ls -A "$d/res")" ] && aars+=("$d/res") ;; esac
done < "$T/aar-main.txt"
assets=(); [ -d src/main/assets ] && assets=(-A src/main/assets)
hash=$( { cat src/main/AndroidManifest.xml r-packages.txt res-ids.txt "$T/aar-main.txt" scripts/rclasses.py scripts/fixres.py
          find src/main/res src/main/assets -type f -print0 2>/dev/null | sort -z | xargs -0r sha1sum || true; } | sha1sum | cut -c1-40)
if [ "$(cat "$T/r.hash" 2>/dev/null)" != "$hash" ]; then
  rm -rf "$T/r-src" "$T/r-classes" "$T/flat"; mkdir -p "$T/r-src/app" "$T/r-classes" "$T/flat"; : > "$T/aapt.log"
  # a later -R overrides an earlier one: the app's res over the AARs', the first AAR over the later ones
  ov=(); i=0
  for d in "${aars[@]}"; do
    i=$((i+1)); aapt2 compile --dir "$d" -o "$T/flat/$i.zip" >>"$T/aapt.log" 2>&1 || { cat "$T/aapt.log"; exit 1; }
    ov=(-R "$T/flat/$i.zip" "${ov[@]}")
  done
  aapt2 compile --dir src/main/res -o "$T/flat/app.zip" >>"$T/aapt.log" 2>&1 || { cat "$T/aapt.log"; exit 1; }
  aapt2 link -o "$T/resources.apk" -I "$FW" --manifest src/main/AndroidManifest.xml "${assets[@]}" --auto-add-overlay \
    --stable-ids res-ids.txt --java "$T/r-src/app" "${ov[@]}" -R "$T/flat/app.zip" >>"$T/aapt.log" 2>&1 \
    || { cat "$T/aapt.log"; exit 1; }
  python3 scripts/rclasses.py "$T/r-src/app/ru/renritec/app/R.java" "$T/r-src/all" r-packages.txt $(cat "$T/aar-main.txt")
  find "$T/r-src" -name R.java > "$T/r-src/list.txt"
  javac -J-Xmx3g -nowarn -encoding UTF-8 -d "$T/r-classes" @"$T/r-src/list.txt"
  echo "$hash" > "$T/r.hash"
fi
cp -r "$T/r-classes/." "$T/classes/"
mkdir -p "$T/test-classes/com/android/tools"
cat > "$T/test-classes/com/android/tools/test_config.properties" <<EOF
android_merged_manifest=$PWD/src/main/AndroidManifest.xml
android_resource_apk=$PWD/$T/resources.apk
android_custom_package=ru.renritec.app
EOF
