#!/usr/bin/env bash
# Android resource/AAR step for a plain Maven build (no Android Gradle plugin, no SDK).
# Run by exec-maven-plugin in generate-sources. Inputs (written by dependency:build-classpath):
#   target/android/main-aars.txt  compile-scope AAR files, Maven classpath order
#   target/android/test-aars.txt  test-only AAR files (e.g. androidx.test:monitor)
# Outputs:
#   target/classes/...                  classes.jar (+ libs/*.jar) of every main AAR, unzipped
#   target/android/test-libs/...        classes of test-only AARs (surefire additionalClasspathElements)
#   target/generated-sources/aapt/...   R.java for the app package and every library package
#   target/android/resources.ap_        compiled resources + binary manifest (Robolectric android_resource_apk)
set -euo pipefail

BASEDIR="$(cd "${1:?basedir}" && pwd)"
OUT="${2:?build dir}"
AAPT="${AAPT:-aapt}"
FRAMEWORK_RES="${ANDROID_FRAMEWORK_RES:-/usr/share/android-framework-res/framework-res.apk}"
MANIFEST="$BASEDIR/src/main/AndroidManifest.xml"
APP_RES="$BASEDIR/src/main/res"
APP_ASSETS="$BASEDIR/src/main/assets"
WORK="$OUT/android"
GEN="$OUT/generated-sources/aapt"
STAMP="$WORK/.prepared"

command -v "$AAPT" >/dev/null || { echo "android-prepare: '$AAPT' not found: apt-get install -y aapt android-framework-res" >&2; exit 1; }
[ -f "$FRAMEWORK_RES" ] || { echo "android-prepare: $FRAMEWORK_RES missing: apt-get install -y android-framework-res" >&2; exit 1; }

# Skip when nothing changed since the last run (keeps 'mvn test' fast on a warm tree).
if [ -f "$STAMP" ] && [ -d "$OUT/classes" ] && [ -d "$GEN" ] &&
   [ -z "$(find "$MANIFEST" "$APP_RES" "$0" "$WORK/main-aars.txt" "$WORK/test-aars.txt" \
            $( [ -d "$APP_ASSETS" ] && echo "$APP_ASSETS" ) -newer "$STAMP" 2>/dev/null | head -1)" ]; then
  exit 0
fi

command -v unzip >/dev/null || { echo "android-prepare: unzip not found: apt-get install -y unzip" >&2; exit 1; }

unzip_to() { # zip dest: unpack a whole AAR
  mkdir -p "$2" && unzip -qq -o "$1" -d "$2"
}

unzip_classes() { # jar dest: unpack classes without META-INF/
  mkdir -p "$2"
  local rc=0
  unzip -qq -o "$1" -d "$2" -x 'META-INF/*' 2>"$WORK/unzip.err" || rc=$?
  # 11 = "excluded filename not matched" / nothing left to extract (support-v4's classes.jar holds only
  # META-INF/): harmless here; anything else is a real failure
  if [ "$rc" -ne 0 ] && [ "$rc" -ne 11 ]; then cat "$WORK/unzip.err" >&2; return "$rc"; fi
}

read_list() { # classpath-style file (no final newline) -> one path per line
  [ -s "$1" ] && { tr ':' '\n' < "$1"; echo; } | sed '/^$/d' || true
}

rm -rf "$WORK/aar" "$WORK/aar-test" "$WORK/test-libs" "$GEN"
mkdir -p "$WORK/aar" "$WORK/test-libs" "$GEN" "$OUT/classes"

RES_ARGS=(-S "$APP_RES")
ASSET_ARGS=()
[ -d "$APP_ASSETS" ] && ASSET_ARGS+=(-A "$APP_ASSETS")
PKGS=()
APP_PKG="$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$MANIFEST" | head -1)"

n=0
while IFS= read -r aar; do
  # numbered: android.arch.core:runtime and android.arch.lifecycle:runtime are both runtime-1.1.1.aar
  n=$((n + 1))
  dir="$WORK/aar/$(printf '%02d' "$n")-$(basename "$aar" .aar)"
  unzip_to "$aar" "$dir"
  for jar in "$dir/classes.jar" "$dir"/libs/*.jar; do
    [ -f "$jar" ] && unzip_classes "$jar" "$OUT/classes"
  done
  [ -d "$dir/res" ] && [ -n "$(ls -A "$dir/res")" ] && RES_ARGS+=(-S "$dir/res")
  [ -d "$dir/assets" ] && [ -n "$(ls -A "$dir/assets")" ] && ASSET_ARGS+=(-A "$dir/assets")
  # a library whose R.txt is empty has no R class to generate
  if [ -s "$dir/R.txt" ]; then
    pkg="$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -1)"
    [ -n "$pkg" ] && [ "$pkg" != "$APP_PKG" ] && PKGS+=("$pkg")
  fi
done < <(read_list "$WORK/main-aars.txt")

MAIN_AARS="$(read_list "$WORK/main-aars.txt")"
while IFS= read -r aar; do
  # the test list is every AAR (dependency:build-classpath's excludeScope=compile removed none): keep test-only ones
  grep -Fxq -- "$aar" <<< "$MAIN_AARS" && continue
  n=$((n + 1))
  tmp="$WORK/aar-test/$(printf '%02d' "$n")-$(basename "$aar" .aar)"
  unzip_to "$aar" "$tmp"
  for jar in "$tmp/classes.jar" "$tmp"/libs/*.jar; do
    [ -f "$jar" ] && unzip_classes "$jar" "$WORK/test-libs"
  done
done < <(read_list "$WORK/test-aars.txt")

EXTRA=()
if [ ${#PKGS[@]} -gt 0 ]; then
  EXTRA=(--extra-packages "$(printf '%s\n' "${PKGS[@]}" | awk '!seen[$0]++' | paste -sd: -)")
fi

"$AAPT" package -f -m --auto-add-overlay \
  -M "$MANIFEST" "${RES_ARGS[@]}" "${ASSET_ARGS[@]}" \
  -I "$FRAMEWORK_RES" -J "$GEN" "${EXTRA[@]}" \
  -F "$WORK/resources.ap_"

# src/main/java holds the app's Manifest class (the JPush permission) as checked in: keep one
rm -f "$GEN/$(echo "$APP_PKG" | tr . /)/Manifest.java"

touch "$STAMP"
