#!/usr/bin/env bash
# Puts the AARs that Maven resolved onto the class path, makes R and the resource APK with
# Debian's aapt, and writes Robolectric's config. Run by Maven in generate-sources.
set -euo pipefail
cd "$(dirname "$0")"
T=target; X=$T/aars; mkdir -p $X $T/classes $T/test-classes/com/android/tools $T/generated-sources/r
res=(); pkgs=()
unpack() { # aar, class folder
  local d=$X/$(basename "$1" .aar)
  [ -d "$d" ] || { mkdir -p "$d"; unzip -qo "$1" -d "$d"; }
  [ -f "$d/classes.jar" ] && unzip -qo "$d/classes.jar" -d "$2" -x "META-INF/*" 2>/dev/null || true
  for j in "$d"/libs/*.jar; do [ -f "$j" ] && unzip -qo "$j" -d "$2" -x "META-INF/*" 2>/dev/null || true; done
  if [ -d "$d/res" ] && [ -n "$(ls -A "$d/res")" ]; then
    # aapt v1 cannot read some newer value constructs
    find "$d/res" -path '*/values*/*.xml' -exec sed -i -E \
      -e 's#<id name="([^"]*)"\s*/>#<item name="\1" type="id"/>#g' \
      -e 's#(<attr name="android:[^"]*") format="[^"]*"#\1#g' \
      -e 's#<attr format="[^"]*" (name="android:)#<attr \1#g' \
      -e 's#<attr name="android:lStar"\s*/>##g' {} +
    res+=(-S "$d/res")
  fi
  if [ -s "$d/R.txt" ]; then pkgs+=("$(sed -nE 's/.*package="([^"]*)".*/\1/p' "$d/AndroidManifest.xml" | head -1)"); fi
}
for a in $(tr ':' ' ' < $T/aars-main.txt); do unpack "$a" $T/classes; done
main=$(tr ':' '\n' < $T/aars-main.txt)
for a in $(tr ':' ' ' < $T/aars-test.txt); do grep -qxF "$a" <<<"$main" || unpack "$a" $T/test-classes; done
extra=$(IFS=:; echo "${pkgs[*]}")
aapt package -f -m --auto-add-overlay --no-version-vectors -M src/main/AndroidManifest.xml \
  -I /usr/share/android-framework-res/framework-res.apk -S src/main/res "${res[@]}" \
  -J $T/generated-sources/r --extra-packages "$extra" -F $T/resources.ap_
# androidx.core reads this field on API 31+; aapt (API 29) does not know android:lStar
for r in $(grep -rl 'ColorStateListItem_lStar' $T/generated-sources/r); do
  sed -i -E 's/^(\s*public static (final )?int ColorStateListItem_lStar\s*=\s*([0-9]+);)/\1 public static final int ColorStateListItem_android_lStar=\3;/' "$r"
done
cat > $T/test-classes/com/android/tools/test_config.properties <<P
android_merged_manifest=$PWD/src/main/AndroidManifest.xml
android_resource_apk=$PWD/$T/resources.ap_
android_custom_package=com.mivanix.aftab8
P
