#!/usr/bin/env bash
# Unpacks the AAR dependencies onto the class path and compiles the app's and the AARs'
# resources with Debian's aapt into R.java and target/resources.ap_ (what Robolectric loads).
# Run by Maven from the project root: build/resources.sh <framework-res.apk>
set -euo pipefail
framework=$1
t=target
mkdir -p $t/aar $t/classes $t/test-classes $t/generated-sources/aapt
res_args=(); packages=()
unpack() { # $1 = aar file, $2 = class output folder
  local name dir
  name=$(basename "$1" .aar); dir=$t/aar/$name
  if [ ! -d "$dir" ]; then
    mkdir -p "$dir" && unzip -qo "$1" -d "$dir"
    [ -f "$dir/classes.jar" ] && unzip -qo "$dir/classes.jar" -d "$2" >/dev/null 2>&1 || true
    for jar in "$dir"/libs/*.jar; do [ -f "$jar" ] && unzip -qo "$jar" -d "$2" >/dev/null 2>&1 || true; done
    # aapt v1 does not read three newer syntaxes: rewrite them in the unpacked copy
    if [ -d "$dir/res" ]; then
      find "$dir/res" -name '*.xml' -exec sed -i -E \
        -e 's#<id name="([^"]*)"[ ]*/>#<item type="id" name="\1"/>#g' \
        -e 's#<attr format="[^"]*" name="android:#<attr name="android:#g' \
        -e 's#="@id/#="@+id/#g' {} +
    fi
  fi
  if [ "$2" = "$t/classes" ] && [ -n "$(ls -A "$dir/res" 2>/dev/null)" ]; then
    res_args+=(-S "$dir/res")
    packages+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -1)")
  fi
}
for aar in $t/aars/main/*.aar; do unpack "$aar" $t/classes; done
for aar in $t/aars/test/*.aar; do [ -f "$t/aars/main/${aar##*/}" ] || unpack "$aar" $t/test-classes; done
assets=(); [ -d src/main/assets ] && assets=(-A src/main/assets)
extra=$(IFS=:; echo "${packages[*]}")
aapt package -f -m --auto-add-overlay --extra-packages "$extra" -M src/main/AndroidManifest.xml \
  -S src/main/res "${res_args[@]}" "${assets[@]}" -I "$framework" \
  -J $t/generated-sources/aapt -F $t/resources.ap_
