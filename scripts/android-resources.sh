#!/bin/bash
# Puts the AARs that Maven copied onto the class path and makes R and the resource APK with Debian's aapt.
# Usage: android-resources.sh BASEDIR TARGETDIR EXTRA_PACKAGES
set -e
base=$1; target=$2; appExtra=$3
fw=/usr/share/android-framework-res/framework-res.apk

if ! command -v aapt >/dev/null || [ ! -f "$fw" ] || ! command -v unzip >/dev/null; then
  sudo=; [ "$(id -u)" = 0 ] || sudo=sudo
  $sudo apt-get update -q && $sudo apt-get install -y -q aapt android-framework-res unzip
fi

mkdir -p "$target/empty-sourcepath" "$target/classes" "$target/test-classes" "$target/generated-sources/r" "$target/aapt"
x=$target/aar/unpacked
rm -rf "$x"; mkdir -p "$x"

# unpack one AAR's classes (classes.jar and libs/*.jar) into a class folder
unpack() { # aar dir dest
  local aar=$1 d=$2 dest=$3
  mkdir -p "$d"; unzip -qo "$aar" -d "$d"
  for j in "$d"/classes.jar "$d"/libs/*.jar; do
    [ -f "$j" ] && unzip -qo "$j" -d "$dest" -x 'META-INF/*'
  done
  return 0
}

resArgs=(); pkgs=()
for aar in "$target"/aar/main/*.aar; do
  [ -f "$aar" ] || continue
  n=$(basename "$aar" .aar); d=$x/$n
  unpack "$aar" "$d" "$target/classes"
  # the support library's resources are androidx's under older formats (classes only, for libraries built on it)
  case $n in support-*|recyclerview-v7-*|appcompat-v7-*) continue ;; esac
  if [ -d "$d/res" ] && [ -n "$(ls -A "$d/res")" ]; then
    # aapt 1 can't read <id name="x"/> in values: write it as <item type="id"/>
    find "$d/res" -path '*/values*' -name '*.xml' -exec sed -i -E 's#<id name="([^"]+)"[[:space:]]*/>#<item type="id" name="\1"/>#g; s#<id name="([^"]+)"[[:space:]]*>[[:space:]]*</id>#<item type="id" name="\1"/>#g' {} +
    resArgs+=(-S "$d/res")
    p=$(sed -n -E 's/.*package="([^"]+)".*/\1/p' "$d/AndroidManifest.xml" | head -1)
    [ -n "$p" ] && pkgs+=("$p")
  fi
done
for aar in "$target"/aar/test/*.aar; do
  [ -f "$aar" ] || continue
  n=$(basename "$aar" .aar)
  [ -f "$target/aar/main/$n.aar" ] && continue
  unpack "$aar" "$x/test-$n" "$target/test-classes"
done

extra=$(IFS=:; echo "${pkgs[*]}")
[ -n "$appExtra" ] && extra="$extra${extra:+:}$appExtra"
app=()
[ -d "$base/src/main/res" ] && app+=(-S "$base/src/main/res")
assets=()
[ -d "$base/src/main/assets" ] && assets+=(-A "$base/src/main/assets")
rm -rf "$target/generated-sources/r"; mkdir -p "$target/generated-sources/r"
aapt package -f -m --auto-add-overlay --no-version-vectors -M "$base/src/main/AndroidManifest.xml" -I "$fw" \
  "${app[@]}" "${resArgs[@]}" "${assets[@]}" -J "$target/generated-sources/r" \
  --extra-packages "$extra" -F "$target/aapt/resources.ap_"
