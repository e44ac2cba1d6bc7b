#!/usr/bin/env bash
# Does for the Maven build what Maven cannot do itself, before the compile:
#  1. lays the sources that are in the build into target/in-src and target/in-test (src/main/java and
#     src/test/java less what build/sources-out.txt lists);
#  2. unpacks each AAR that the dependency plugin copied: its classes.jar and libs/*.jar onto the class path
#     (target/classes for main, target/test-classes for test-only AARs), its res/ for aapt;
#  3. runs Debian's aapt over the app's and the libraries' resources: R.java for the app and each library
#     package, and the resource apk that Robolectric loads through com/android/tools/test_config.properties.
set -euo pipefail
cd "$(dirname "$0")/.."
T=${1:-target}        # the build directory
OUT=${2:-build/sources-out.txt}
mkdir -p "$T"; T=$(cd "$T" && pwd)
FRAMEWORK=/usr/share/android-framework-res/framework-res.apk

# 1. sources: lines of the out-list name paths under src/main/java, or under src/test/java when they start with test/
lay_out() { # $1 source folder, $2 target folder, $3 sed filter choosing the out-list lines
  local pattern
  pattern=$(sed -e 's/#.*//' -e 's/[[:space:]]*$//' -e '/^$/d' "$OUT" | sed -n "$3" \
    | sed -e 's|[.]|\\.|g' -e 's|^|^|' -e 's|$|(/\|$)|' | paste -sd'|')
  rm -rf "$2" "$2.list"; mkdir -p "$2"
  [ -d "$1" ] || return 0
  (cd "$1" && find . -type f \( -name '*.kt' -o -name '*.java' \) | sed 's|^\./||' \
    | { if [ -n "$pattern" ]; then grep -vE "$pattern" || true; else cat; fi; } > "$2.list")
  tar -C "$1" -cf - -T "$2.list" | tar -C "$2" -xf -
}
lay_out src/main/java "$T/in-src" '/^test\//!p'
lay_out src/test/java "$T/in-test" 's|^test/||p'

# 2. AARs
unpack() { # $1 aar, $2 classes dir
  local name dir; name=$(basename "$1" .aar); dir="$T/aars/$name"
  if [ ! -f "$dir/.done" ]; then
    rm -rf "$dir"; mkdir -p "$dir"; unzip -q -o "$1" -d "$dir"
    if [ -d "$dir/res" ]; then
      # aapt v1 reads neither <id name=".."/> items, API 31's android:lStar, nor format= on android: attrs
      find "$dir/res" -name '*.xml' -path '*/values*' -print0 | xargs -0 -r sed -i -E \
        -e 's|<id name="([^"]*)"[[:space:]]*/>|<item type="id" name="\1"/>|g' \
        -e '/<attr name="android:lStar"[^>]*\/>/d' \
        -e 's|(<attr name="android:[^"]*")[[:space:]]+format="[^"]*"|\1|g' \
        -e 's|<attr[[:space:]]+format="[^"]*"[[:space:]]+name="android:|<attr name="android:|g'
      find "$dir/res" -name '*.xml' \( -path '*/layout*' -o -path '*/xml*' \) -print0 | xargs -0 -r sed -i -E 's|"@id/|"@+id/|g'
    fi
    touch "$dir/.done"
  fi
  mkdir -p "$2"
  for j in "$dir/classes.jar" "$dir"/libs/*.jar; do
    [ -f "$j" ] || continue
    unzip -q -o "$j" -d "$2" || [ $? -eq 11 ] # 11: a jar with no entries
  done
  return 0
}
mkdir -p "$T/aars"
for a in "$T"/aar-main/*.aar; do unpack "$a" "$T/classes"; done
for a in "$T"/aar-test/*.aar; do
  [ -f "$T/aar-main/$(basename "$a")" ] || unpack "$a" "$T/test-classes"
done

# 3. resources
ress=(-S src/main/res); pkgs=()
for a in "$T"/aar-main/*.aar; do
  dir="$T/aars/$(basename "$a" .aar)"
  [ -d "$dir/res" ] && [ -n "$(ls -A "$dir/res")" ] && ress+=(-S "$dir/res")
  p=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -1)
  [ -n "$p" ] && [ -f "$dir/R.txt" ] && [ -s "$dir/R.txt" ] && pkgs+=("$p")
done
rm -rf "$T/generated-sources/r"; mkdir -p "$T/generated-sources/r"
aapt package -f -m --auto-add-overlay --no-version-vectors -M src/main/AndroidManifest.xml "${ress[@]}" \
  -I "$FRAMEWORK" --extra-packages "$(printf '%s\n' "${pkgs[@]}" | sort -u | paste -sd:)" \
  -J "$T/generated-sources/r" -F "$T/resources.ap_"
# core's ColorStateListInflaterCompat reads the lStar index that aapt v1 dropped
f="$T/generated-sources/r/androidx/core/R.java"
if [ -f "$f" ] && ! grep -q 'ColorStateListItem_android_lStar' "$f"; then
  idx=$(sed -n 's/.*int ColorStateListItem_lStar *= *\([0-9]*\);.*/\1/p' "$f")
  [ -n "$idx" ] && sed -i "s|\(public static final int ColorStateListItem_lStar *= *$idx;\)|\1\n        public static final int ColorStateListItem_android_lStar=$idx;|" "$f"
fi
mkdir -p "$T/test-classes/com/android/tools"
cat > "$T/test-classes/com/android/tools/test_config.properties" <<PROPS
android_merged_manifest=$PWD/src/main/AndroidManifest.xml
android_resource_apk=$T/resources.ap_
android_custom_package=com.tools.web.hi.browser
PROPS
