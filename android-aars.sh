#!/usr/bin/env bash
# Run by Maven in generate-sources. Puts the AARs that maven-dependency-plugin copied on the class
# paths without META-INF (main ones into target/classes, test-only ones into target/test-classes),
# makes R and the binary resources with aapt, and tells Robolectric where they are.
set -euo pipefail
framework=$1
t=target
rm -rf "$t/aars/unpacked"
mkdir -p "$t/classes" "$t/test-classes/com/android/tools" "$t/generated-sources/r"

unpack() { # aar, class output folder
  local dir="$t/aars/unpacked/$(basename "$1" .aar)"
  mkdir -p "$dir"
  unzip -qo "$1" -d "$dir"
  for jar in "$dir"/classes.jar "$dir"/libs/*.jar; do
    [ -f "$jar" ] && unzip -qo "$jar" -d "$2"
  done
  rm -rf "$2/META-INF"
}

res=() packages=()
for aar in "$t"/aars/main/*.aar; do
  unpack "$aar" "$t/classes"
  dir="$t/aars/unpacked/$(basename "$aar" .aar)"
  if [ -n "$(ls -A "$dir/res" 2>/dev/null)" ]; then
    res+=(-S "$dir/res")
    packages+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -n 1)")
  fi
done
for aar in "$t"/aars/test/*.aar; do
  [ -f "$t/aars/main/$(basename "$aar")" ] || unpack "$aar" "$t/test-classes"
done

aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml -S src/main/res "${res[@]}" \
  -I "$framework" --extra-packages "$(IFS=:; echo "${packages[*]}")" \
  -J "$t/generated-sources/r" -F "$t/resources.ap_"

cat > "$t/test-classes/com/android/tools/test_config.properties" <<EOF
android_merged_manifest=$PWD/src/main/AndroidManifest.xml
android_resource_apk=$PWD/$t/resources.ap_
android_custom_package=com.example.bestcorrectspelling
EOF
