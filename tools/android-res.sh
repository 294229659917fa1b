#!/usr/bin/env bash
# Prepares the Android parts that Gradle would normally do, for a plain Maven build:
#  1. unpacks every AAR that maven-dependency-plugin copied (target/aar/main, target/aar/test),
#  2. puts each AAR's classes.jar (+ libs/*.jar) into target/classes (main AARs) or
#     target/test-classes (test-only AARs), so javac, kotlinc and surefire see them,
#  3. runs Debian's aapt over the project's res/ plus the AARs' res/ to make
#     - R.java for the app package, the extra app packages and every AAR package (--extra-packages)
#     - the binary resource apk (resources.ap_) that Robolectric loads (android_resource_apk).
# Usage: android-res.sh <basedir> <buildDir> <appPackage> <extraPackages(colon-separated)> <minSdk> <targetSdk>
set -euo pipefail
BASE=${1:?basedir}; BUILD=${2:?build dir}; APP_PKG=${3:?app package}; EXTRA_PKGS=${4:-}
MIN_SDK=${5:-14}; TARGET_SDK=${6:-28}
FRAMEWORK_RES=${ANDROID_FRAMEWORK_RES:-/usr/share/android-framework-res/framework-res.apk}
AAPT=${AAPT:-aapt}

command -v "$AAPT" >/dev/null || { echo "android-res.sh: '$AAPT' not found: apt-get install aapt android-framework-res" >&2; exit 1; }
[ -f "$FRAMEWORK_RES" ] || { echo "android-res.sh: $FRAMEWORK_RES missing: apt-get install android-framework-res" >&2; exit 1; }
command -v unzip >/dev/null || { echo "android-res.sh: unzip not found: apt-get install unzip" >&2; exit 1; }

EXPLODED="$BUILD/aar-exploded"
GEN="$BUILD/generated-sources/r"
rm -rf "$EXPLODED" "$GEN"
mkdir -p "$EXPLODED" "$GEN" "$BUILD/classes" "$BUILD/test-classes"

res_dirs=()          # AAR res/ folders, in dependency-plugin order
asset_dirs=()        # AAR assets/ folders
pkgs=()              # AAR packages that need an R class
explode() {          # $1 = dir with *.aar, $2 = where its classes go
  local src=$1 dest=$2 aar name dir pkg
  [ -d "$src" ] || return 0
  for aar in "$src"/*.aar; do
    [ -e "$aar" ] || continue
    name=$(basename "$aar" .aar); dir="$EXPLODED/$name"
    mkdir -p "$dir"; unzip -q -o "$aar" -d "$dir"
    # classes.jar and any bundled libs/*.jar go straight into the output folder
    for jar in "$dir/classes.jar" "$dir"/libs/*.jar; do
      if [ -f "$jar" ]; then unzip -q -o "$jar" -d "$dest"; fi
    done
    if [ -d "$dir/res" ] && [ -n "$(find "$dir/res" -type f -print -quit)" ]; then
      res_dirs+=("$dir/res")
    fi
    if [ -d "$dir/assets" ] && [ -n "$(find "$dir/assets" -type f -print -quit)" ]; then
      asset_dirs+=("$dir/assets")
    fi
    pkg=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -1)
    if [ -n "$pkg" ] && { [ -s "$dir/R.txt" ] || [[ " ${res_dirs[*]-} " == *" $dir/res "* ]]; }; then
      pkgs+=("$pkg")
    fi
  done
}
explode "$BUILD/aar/main" "$BUILD/classes"
# test-only AARs: classes only (their res/ and assets/ stay out of the app's resources)
saved_res=("${res_dirs[@]}"); saved_assets=("${asset_dirs[@]}"); saved_pkgs=("${pkgs[@]}")
explode "$BUILD/aar/test" "$BUILD/test-classes"
res_dirs=("${saved_res[@]}"); asset_dirs=("${saved_assets[@]}"); pkgs=("${saved_pkgs[@]}")

# the project's own res folders come first: with several -S, aapt lets the first one win
args=(package -f -m --auto-add-overlay
      -M "$BASE/src/main/AndroidManifest.xml"
      -I "$FRAMEWORK_RES"
      --min-sdk-version "$MIN_SDK" --target-sdk-version "$TARGET_SDK"
      -J "$GEN" -F "$BUILD/resources.ap_" --output-text-symbols "$BUILD")
for d in "$BASE"/src/main/res "$BASE"/src/main/res-*; do [ -d "$d" ] && args+=(-S "$d"); done
for d in "${res_dirs[@]}"; do args+=(-S "$d"); done
# assets: the project's first (aapt keeps the first of two same-named files), then the AARs'
[ -d "$BASE/src/main/assets" ] && args+=(-A "$BASE/src/main/assets")
for d in "${asset_dirs[@]}"; do args+=(-A "$d"); done
all_extra=$(printf '%s\n' ${EXTRA_PKGS//:/ } "${pkgs[@]}" | { grep -vx -e "$APP_PKG" -e '' || true; } | sort -u | paste -sd: -)
[ -n "$all_extra" ] && args+=(--extra-packages "$all_extra")
"$AAPT" "${args[@]}"
echo "android-res.sh: $(ls "$BUILD"/aar/*/*.aar 2>/dev/null | wc -l) AARs unpacked, ${#res_dirs[@]} with res/; R.java for $APP_PKG and $(echo "$all_extra" | tr ':' '\n' | grep -c .) more packages"
