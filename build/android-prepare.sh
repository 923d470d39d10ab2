#!/bin/bash
# Called by exec-maven-plugin in generate-sources.
#   $1 = project basedir, $2 = build dir (target), $3 = framework-res.apk,
#   $4 = publisher id, $5 = remote config URL (both compiled into the JNI library)
set -euo pipefail
BASE=$1; T=$2; FW=$3; PUB_ID=$4; CONFIG_URL=$5
AARS=$T/aars
GEN=$T/generated-sources/aapt
mkdir -p "$T/classes" "$GEN" "$T/test-classes/com/android/tools" "$T/native"

command -v aapt >/dev/null || { echo "aapt missing: apt-get install aapt android-framework-res" >&2; exit 1; }
[ -f "$FW" ] || { echo "$FW missing: apt-get install android-framework-res" >&2; exit 1; }

S_ARGS=(); PKGS=()
shopt -s nullglob
# unzip every AAR that maven-dependency-plugin copied to target/aar-files
rm -rf "$AARS"; mkdir -p "$AARS"
for a in "$T"/aar-files/*.aar; do
  n=$(basename "$a" .aar); mkdir -p "$AARS/$n"; unzip -qo "$a" -d "$AARS/$n"
done
# aapt2-era syntax that aapt1 rejects: <id name="x"/> -> <item type="id" name="x"/>
grep -rlE '<id[[:space:]]' "$AARS"/*/res/values* 2>/dev/null | xargs -r sed -i -E 's#<id([[:space:]]+name="[^"]*")[[:space:]]*/>#<item type="id"\1/>#g' || true
# aapt1 rejects a format on a framework attr inside declare-styleable ("android:translationX has already been defined")
grep -rlE '<attr[^>]*name="android:[^"]*"[^>]*format=|<attr[^>]*format="[^"]*"[^>]*name="android:' "$AARS"/*/res/values* 2>/dev/null \
  | xargs -r sed -i -E -e 's#<attr([^>]*) format="[^"]*"([^>]*name="android:)#<attr\1\2#g' -e 's#(<attr[^>]*name="android:[^"]*")[[:space:]]+format="[^"]*"#\1#g' || true
for d in "$AARS"/*/; do
  d=${d%/}
  # classes.jar (and libs/*.jar) of each AAR -> target/classes, so javac and surefire see them
  for j in "$d/classes.jar" "$d"/libs/*.jar; do
    [ -f "$j" ] && unzip -qo "$j" -d "$T/classes" -x 'META-INF/*' && rm -f "$T/classes/module-info.class"
  done
  if [ -d "$d/res" ] && [ -n "$(ls -A "$d/res")" ]; then S_ARGS+=(-S "$d/res"); fi
  pkg=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -1)
  [ -n "$pkg" ] && PKGS+=("$pkg")
done
EXTRA=$(IFS=:; echo "${PKGS[*]}")

# Stub 'android' package with android:attr/lStar at its real API-31 id 0x01010647: Debian's framework-res
# is API 29, and androidx.core >= 1.7.0 declares <attr name="android:lStar"/> in styleable ColorStateListItem.
STUB=$T/framework-stub
mkdir -p "$STUB/res/values"
echo '<manifest xmlns:android="http://schemas.android.com/apk/res/android" package="android"/>' > "$STUB/AndroidManifest.xml"
cat > "$STUB/res/values/attrs.xml" <<'XML'
<resources>
  <!-- real API-31+ ids (android.R.attr in android-all 15) -->
  <attr name="lStar" format="float"/>
  <public type="attr" name="lStar" id="0x01010647"/>
  <!-- core-splashscreen values-v31 -->
  <attr name="windowSplashScreenBackground" format="color"/>
  <public type="attr" name="windowSplashScreenBackground" id="0x0101062c"/>
  <attr name="windowSplashScreenAnimatedIcon" format="reference"/>
  <public type="attr" name="windowSplashScreenAnimatedIcon" id="0x0101062d"/>
  <attr name="windowSplashScreenAnimationDuration" format="integer"/>
  <public type="attr" name="windowSplashScreenAnimationDuration" id="0x0101062e"/>
  <attr name="windowSplashScreenBrandingImage" format="reference"/>
  <public type="attr" name="windowSplashScreenBrandingImage" id="0x0101062f"/>
  <attr name="windowSplashScreenIconBackgroundColor" format="color"/>
  <public type="attr" name="windowSplashScreenIconBackgroundColor" id="0x01010630"/>
</resources>
XML
aapt package -f -x -M "$STUB/AndroidManifest.xml" -S "$STUB/res" -F "$STUB/lstar.apk"

ASSETS=(); [ -d "$BASE/src/main/assets" ] && ASSETS=(-A "$BASE/src/main/assets")
set -x
aapt package -f -m --auto-add-overlay --no-version-vectors \
  --min-sdk-version 21 --target-sdk-version 29 \
  -M "$BASE/src/main/AndroidManifest.xml" \
  -S "$BASE/src/main/res" "${S_ARGS[@]}" "${ASSETS[@]}" \
  -I "$FW" -I "$STUB/lstar.apk" \
  -J "$GEN" --extra-packages "$EXTRA" \
  -F "$T/resources.ap_"
set +x

# Robolectric (binary resources) finds the compiled resources through this file on the test class path
cat > "$T/test-classes/com/android/tools/test_config.properties" <<PROPS
android_resource_apk=$T/resources.ap_
android_merged_manifest=$BASE/src/main/AndroidManifest.xml
android_merged_assets=$BASE/src/main/assets
android_custom_package=com.melbelia.auto.signal.refresher
PROPS

# JNI library for System.loadLibrary("native-lib")
if [ -d "$BASE/src/main/c" ]; then
  JH=${JAVA_HOME:-$(dirname "$(dirname "$(readlink -f "$(command -v javac)")")")}
  gcc -shared -fPIC -O2 -I"$JH/include" -I"$JH/include/linux" \
      -DADMOB_PUB_ID="\"$PUB_ID\"" -DCONFIG_URL="\"$CONFIG_URL\"" \
      -o "$T/native/libnative-lib.so" "$BASE"/src/main/c/*.c
fi
