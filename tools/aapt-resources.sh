#!/usr/bin/env bash
# Runs in generate-sources (called by maven-antrun-plugin).
# Inputs:  AAR files copied by maven-dependency-plugin into $TARGET/aars/files/ (classes come from the
#          android-deps / android-test-deps modules' jars, not from here).
# Outputs: R.java for the app and every AAR package ($TARGET/generated-sources/r), the resource apk,
#          the manifest and com/android/tools/test_config.properties for Robolectric.
set -euo pipefail
: "${AAPT:=aapt}" "${FRAMEWORK_RES:=/usr/share/android-framework-res/framework-res.apk}"
: "${BASEDIR:=$(cd "$(dirname "$0")/.." && pwd)}" "${TARGET:=$BASEDIR/target}"
OUT="$TARGET/android"; GEN="$TARGET/generated-sources/r"; LIBRES="$OUT/libres"
command -v "$AAPT" >/dev/null || { echo "aapt not found: apt-get install -y aapt android-framework-res" >&2; exit 1; }
[ -f "$FRAMEWORK_RES" ] || { echo "missing $FRAMEWORK_RES: apt-get install -y android-framework-res" >&2; exit 1; }
rm -rf "$OUT" "$GEN"; mkdir -p "$OUT" "$GEN" "$LIBRES"

# every AAR of the app's test class path (main and test deps modules, transitively): res + manifest only
command -v unzip >/dev/null || { echo "unzip not found: apt-get install -y unzip" >&2; exit 1; }
rm -rf "$TARGET/aars/unpacked"; mkdir -p "$TARGET/aars/unpacked"
for f in "$TARGET"/aars/files/*.aar; do
  [ -e "$f" ] || continue
  d="$TARGET/aars/unpacked/$(basename "$f" .aar)"; mkdir -p "$d"
  unzip -q -o "$f" 'AndroidManifest.xml' 'res/*' -d "$d" 2>/dev/null || true
done

manifest_pkg() { sed -n 's/.*package="\([^"]*\)".*/\1/p' "$1" | head -1; }
APP_PKG=$(manifest_pkg "$BASEDIR/src/main/AndroidManifest.xml")

res_args=(-S "$BASEDIR/src/main/res")
pkgs=()
for aar in "$TARGET"/aars/unpacked/*; do
  [ -f "$aar/AndroidManifest.xml" ] || continue
  pkg=$(manifest_pkg "$aar/AndroidManifest.xml")
  [ -n "$pkg" ] && pkgs+=("$pkg")
  if [ -d "$aar/res" ] && [ -n "$(ls -A "$aar/res")" ]; then
    dst="$LIBRES/$(basename "$aar")"
    cp -r "$aar/res" "$dst"
    res_args+=(-S "$dst")
  fi
done
# aapt1 quirks, fixed in the copies:
#  - it has no 'navigation' resource type: drop those folders
rm -rf "$LIBRES"/*/navigation*
grep -rl '@navigation/' "$LIBRES" | xargs -r rm -f
#  - resource folders for API 30+ name framework resources that Android 10's framework-res lacks: drop them
find "$LIBRES" -mindepth 2 -maxdepth 2 -type d -regex '.*-v[3-9][0-9].*' -exec rm -rf {} +
#  - a percentage written as a plain dimen: declare it as a fraction-format dimen item
grep -rlE '<dimen name="[^"]*">-?[0-9.]+%</dimen>' "$LIBRES" | xargs -r sed -i -E 's#<dimen name="([^"]*)">(-?[0-9.]+%)</dimen>#<item name="\1" type="dimen" format="fraction">\2</item>#g'
#  - a format given again on a framework attr (android:x) inside a declare-styleable: drop the format
grep -rl '<attr format="[^"]*" name="android:' "$LIBRES" | xargs -r sed -i -E 's#<attr format="[^"]*" name="(android:[^"]*)"#<attr name="\1"#g'
#  - it does not know the aapt2 shorthand <id name="x"/>: rewrite to <item type="id" name="x"/>
#  - it links against framework-res of Android 10 (API 29): drop references to newer android: attributes
#  - a reference @id/x to an id that only a later @+id/x declares: make each reference declare it
#  - an attr listed twice in one declare-styleable: keep the first
grep -rl '"@id/' "$LIBRES" | xargs -r sed -i 's#"@id/#"@+id/#g'
grep -rl '<declare-styleable' "$LIBRES" | python3 -c '
import re, sys
for f in sys.stdin.read().split():
    def dedupe(m):
        seen = set()
        def one(a):
            k = a.group(1)
            if k in seen: return ""
            seen.add(k); return a.group(0)
        return re.sub(r"<attr name=\"([^\"]*)\"[^>]*/>", one, m.group(0))
    t = open(f).read(); u = re.sub(r"<declare-styleable.*?</declare-styleable>", dedupe, t, flags=re.S)
    if u != t: open(f, "w").write(u)'
grep -rlE '<id name=|android:lStar' "$LIBRES" 2>/dev/null | while read -r f; do
  sed -i -E 's#<id name="([^"]*)"[[:space:]]*/>#<item type="id" name="\1"/>#g;
             /<attr name="android:lStar"[^>]*\/>/d; /<item name="android:lStar">[^<]*<\/item>/d; s/ android:lStar="[^"]*"//g' "$f"
done

# the app's own packages whose R the code names: imported (import x.R) or used unqualified in package x;
# a package that holds its own R.java in the tree keeps that copy
SRC="$BASEDIR/src/main/java"
while read -r p; do [ -f "$SRC/${p//.//}/R.java" ] || pkgs+=("$p"); done < <(
  { grep -rhoE '^import [a-zA-Z0-9_.]+\.R;?$' "$SRC" | sed 's/^import //; s/;$//; s/\.R$//'
    grep -rlE '(^|[^.A-Za-z0-9_])R\.[a-z]+\.' "$SRC" --include=*.kt --include=*.java | xargs grep -LE '^import [a-zA-Z0-9_.]+\.R;?$' |
      xargs grep -h '^package ' | sed -E 's/^package ([a-zA-Z0-9_.]+).*/\1/'; } | sort -u)
extra=$(printf '%s\n' "${pkgs[@]}" | sort -u | grep -vx "$APP_PKG" | paste -sd: -)
set -x
"$AAPT" package -f -m --auto-add-overlay --no-version-vectors \
  -M "$BASEDIR/src/main/AndroidManifest.xml" \
  "${res_args[@]}" \
  -I "$FRAMEWORK_RES" \
  -J "$GEN" \
  --extra-packages "$extra" \
  --output-text-symbols "$OUT" \
  --min-sdk-version 23 --target-sdk-version 35 \
  -F "$OUT/resources.ap_"
set +x
cp "$BASEDIR/src/main/AndroidManifest.xml" "$OUT/AndroidManifest.xml"
cfg="$TARGET/test-classes/com/android/tools"; mkdir -p "$cfg"
cat > "$cfg/test_config.properties" <<PROPS
android_merged_manifest=$OUT/AndroidManifest.xml
android_resource_apk=$OUT/resources.ap_
android_custom_package=$APP_PKG
PROPS
echo "aapt: $(ls "$LIBRES" | wc -l) library res dirs, $(echo "$extra" | tr ':' '\n' | wc -l) extra R packages"
