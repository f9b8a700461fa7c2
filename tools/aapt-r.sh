#!/usr/bin/env bash
# Makes R.java for the app and every AAR that ships resources, and the resources apk Robolectric reads.
# Usage: aapt-r.sh FRAMEWORK_RES_APK TARGET_DIR
set -euo pipefail
framework=$1; target=$2
root=$(cd "$(dirname "$0")/.." && pwd)
args=(-S "$root/src/main/res"); packages=()
for dir in "$target"/aars/*/; do
  [ -d "$dir/res" ] && [ -n "$(ls -A "$dir/res")" ] || continue
  package=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -1)
  [ "$package" = com.instabug.all ] && continue
  args+=(-S "$dir/res"); packages+=("$package")
done
mkdir -p "$target/generated-sources/r"
extra=$(IFS=:; echo "${packages[*]}")
aapt package -f -m --auto-add-overlay -M "$root/src/main/AndroidManifest.xml" -I "$framework" \
  "${args[@]}" -J "$target/generated-sources/r" -F "$target/resources.apk" --extra-packages "$extra"
