#!/bin/sh
# Puts the AAR dependencies' classes on the class path and generates R and the resource APK
# with Debian's aapt (argument: the build directory).
set -e
root=$(cd "$(dirname "$0")/.." && pwd)
out=$1
rm -rf "$out/aar" "$out/generated-sources/r"
mkdir -p "$out/aar" "$out/classes" "$out/test-classes/com/android/tools" "$out/generated-sources/r"
res="-S $root/src/main/res -S $root/stubs/android/res"
pkgs="com.easemob.easeui"
for a in "$out"/aar-files/*.aar; do
  d=$out/aar/$(basename "$a" .aar)
  unzip -q -o "$a" -d "$d"
  case $(basename "$a") in androidx.*) dest=$out/test-classes ;; *) dest=$out/classes ;; esac
  for j in "$d"/classes.jar "$d"/libs/*.jar; do
    [ -f "$j" ] && { unzip -q -o "$j" -x 'META-INF/*' -d "$dest" || [ $? -eq 11 ]; }
  done
  case $(basename "$a") in androidx.*) continue ;; esac
  [ -d "$d/res" ] && res="$res -S $d/res"
  if [ -s "$d/R.txt" ]; then
    p=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -1)
    case ":$pkgs:" in *":$p:"*) ;; *) pkgs="$pkgs:$p" ;; esac
  fi
done
aapt package -f -m --auto-add-overlay --no-version-vectors -M "$root/src/main/AndroidManifest.xml" $res \
  -A "$root/src/main/assets" -I /usr/share/android-framework-res/framework-res.apk \
  -J "$out/generated-sources/r" --extra-packages "$pkgs" -F "$out/resources.ap_"
printf 'android_merged_manifest=%s\nandroid_resource_apk=%s\n' "$root/src/main/AndroidManifest.xml" \
  "$out/resources.ap_" > "$out/test-classes/com/android/tools/test_config.properties"
