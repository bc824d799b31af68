#!/bin/bash
# Usage: android-prep.sh <basedir> <app package> <framework-res.apk> <extra package>...
# Expects maven-dependency-plugin to have copied AARs into target/aars/{main,test}.
set -euo pipefail
BASE=$1; APP_PKG=$2; FRAMEWORK=$3; shift 3
EXTRA_APP_PKGS=("$@")
T=$BASE/target
rm -rf "$T/aar" "$T/generated-sources/r"
mkdir -p "$T/aar" "$T/classes" "$T/test-classes" "$T/generated-sources/r" "$T/test-classes/com/android/tools"

explode() { # $1 = aar, $2 = unpack dir, $3 = classes dir
  # unzip, not `jar xf`: a JVM start per archive costs ~10 s over ~35 AARs
  unzip -qo "$1" -d "$2"
  if [ -f "$2/classes.jar" ]; then unzip -qqo "$2/classes.jar" -d "$3" -x 'META-INF/MANIFEST.MF'; fi
  for j in "$2"/libs/*.jar; do if [ -f "$j" ]; then unzip -qqo "$j" -d "$3" -x 'META-INF/MANIFEST.MF'; fi; done
}

RES_ARGS=(); PKGS=("${EXTRA_APP_PKGS[@]}")
for aar in "$T"/aars/main/*.aar; do
  n=$(basename "$aar" .aar); d=$T/aar/$n
  explode "$aar" "$d" "$T/classes"
  if [ -d "$d/res" ] && [ -n "$(ls -A "$d/res")" ]; then
    # aapt v1 does not know the aapt2 shorthand <id name="x"/>
    find "$d/res" -path '*/values*' -name '*.xml' -exec sed -i -E 's#<id name="([^"]*)"[[:space:]]*/>#<item type="id" name="\1"/>#g' {} +
    RES_ARGS+=(-S "$d/res")
  fi
  p=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -1)
  [ -n "$p" ] && PKGS+=("$p")
done
# test-only AARs (androidx.test:monitor, espresso-idling-resource) -> test classpath
for aar in "$T"/aars/test/*.aar; do
  n=$(basename "$aar" .aar); [ -d "$T/aar/$n" ] && continue
  explode "$aar" "$T/aar/test-$n" "$T/test-classes"
done

EXTRA=$(IFS=:; echo "${PKGS[*]}")
set -x
aapt package -f -m --auto-add-overlay \
  -M "$BASE/src/main/AndroidManifest.xml" \
  -I "$FRAMEWORK" \
  -S "$BASE/src/main/res" "${RES_ARGS[@]}" \
  -A "$BASE/src/main/assets" \
  -J "$T/generated-sources/r" \
  --extra-packages "$EXTRA" \
  -F "$T/resources.ap_"
set +x
cat > "$T/test-classes/com/android/tools/test_config.properties" <<PROPS
android_merged_manifest=$BASE/src/main/AndroidManifest.xml
android_resource_apk=$T/resources.ap_
android_custom_package=$APP_PKG
PROPS
