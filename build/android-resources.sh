#!/usr/bin/env bash
# Unpacks the AAR dependencies (classes into target/classes, Robolectric's own AARs into
# target/test-classes), then makes R and the resources apk with Debian's aapt, and writes the
# test_config.properties that Robolectric reads. Called by the pom in generate-sources.
set -euo pipefail
T=target
mkdir -p $T/classes $T/test-classes/com/android/tools $T/generated-sources/r $T/aar
main=$(cat $T/aar-main.txt)
test=$(cat $T/aar-test.txt)
res_args=()
pkgs=()
unpack() { # aar, classes dir
  local aar=$1 dest=$T/aar/$(basename "$1" .aar)
  if [ ! -d "$dest" ]; then
    mkdir -p "$dest" && unzip -qo "$aar" -d "$dest"
    [ -f "$dest/classes.jar" ] && unzip -qo "$dest/classes.jar" -d "$2" -x 'META-INF/*'
    for j in "$dest"/libs/*.jar; do [ -f "$j" ] && unzip -qo "$j" -d "$2" -x 'META-INF/*'; done
  fi
  echo "$dest"
}
IFS=: read -ra MAIN <<< "$main"
for aar in "${MAIN[@]}"; do
  d=$(unpack "$aar" $T/classes)
  if [ -d "$d/res" ] && [ -n "$(ls -A "$d/res")" ]; then
    res_args+=(-S "$d/res")
    pkgs+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -1)")
  fi
done
IFS=: read -ra TEST <<< "$test"
for aar in "${TEST[@]}"; do
  case ":$main:" in *":$aar:"*) ;; *) unpack "$aar" $T/test-classes >/dev/null ;; esac
done
extra=$(IFS=:; echo "${pkgs[*]}")
assets=()
[ -d src/main/assets ] && assets=(-A src/main/assets)
aapt package -f -m --auto-add-overlay --no-version-vectors \
  -M src/main/AndroidManifest.xml \
  -I /usr/share/android-framework-res/framework-res.apk \
  -S src/main/res "${res_args[@]}" "${assets[@]}" \
  --extra-packages "$extra" \
  -J $T/generated-sources/r -F $T/resources.ap_
cat > $T/test-classes/com/android/tools/test_config.properties <<P
android_merged_manifest=$PWD/src/main/AndroidManifest.xml
android_resource_apk=$PWD/$T/resources.ap_
android_custom_package=com.solritec.dubbing
P
