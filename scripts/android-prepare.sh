#!/bin/bash
# usage: android-prepare.sh BASEDIR TARGETDIR EXTRA_PACKAGES FRAMEWORK_RES JAVA_HOME
set -euo pipefail
base=$1; target=$2; extra=$3; fw=$4; jhome=$5
classes=$target/classes; tclasses=$target/test-classes
mkdir -p "$classes" "$tclasses" "$target/assets"

# 1. unpack each AAR into target/aar/<scope>/<groupId.artifactId>/ and its jars into the class dirs
for scope in main test; do
  rm -rf "$target/aar/$scope"; mkdir -p "$target/aar/$scope"
  [ -d "$target/aar-files/$scope" ] || continue
  for f in "$target/aar-files/$scope"/*.aar; do
    [ -e "$f" ] || continue
    # the test copy also holds the main AARs: keep only the test-only ones
    [ $scope = test ] && [ -e "$target/aar-files/main/$(basename "$f")" ] && continue
    d="$target/aar/$scope/$(basename "$f" .aar)"; mkdir -p "$d"
    unzip -q -o "$f" -d "$d"
    out=$classes; [ $scope = test ] && out=$tclasses
    for j in "$d/classes.jar" "$d"/libs/*.jar; do
      [ -f "$j" ] && unzip -q -o "$j" -d "$out" -x 'META-INF/MANIFEST.MF'
    done
  done
done

# 2. make resources digestible for aapt v1 (it predates aapt2-era syntax). Works on copies:
#    the app's src/main/res is copied to target/res-app first.
#    values:  <id name="x"/>  ->  <item type="id" name="x"/>
#             <attr name="android:foo" format="..."/> inside a styleable -> drop the format
#    xml:     forward references "@id/x" (declared later as @+id/x) -> "@+id/x"
rm -rf "$target/res-app"; cp -r "$base/src/main/res" "$target/res-app"
for d in "$target/res-app" "$target"/aar/main/*/res; do
  [ -d "$d" ] || continue
  find "$d" -path '*/values*' -name '*.xml' -print0 | xargs -0 -r perl -0pi -e '
    s{<id(\s+name="[^"]+")\s*/>}{<item type="id"$1/>}g;
    s{<id(\s+name="[^"]+")\s*>\s*</id>}{<item type="id"$1/>}g;
    s{<attr\s+format="[^"]*"\s+name="(android:[^"]+)"}{<attr name="$1"}g;
    s{<attr\s+name="(android:[^"]+)"\s+format="[^"]*"}{<attr name="$1"}g;'
  find "$d" -name '*.xml' -not -path '*/values*' -print0 | xargs -0 -r perl -pi -e 's{"\@id/}{"\@+id/}g'
done

# 3. aapt (v1): R.java for the app and for each library package that has resources
#    (package taken from the AAR's manifest), and the binary resources.ap_
args=(-S "$target/res-app")
pkgs=""
for d in "$target"/aar/main/*/; do
  has=no
  [ -s "$d/R.txt" ] && has=yes
  [ -d "$d/res" ] && [ -n "$(ls -A "$d/res")" ] && has=yes
  [ $has = yes ] || continue
  [ -d "$d/res" ] && args+=(-S "$d/res")
  p=$(grep -oE 'package="[^"]+"' "$d/AndroidManifest.xml" | head -1 | cut -d'"' -f2)
  [ -n "$p" ] && case ":$pkgs:" in *":$p:"*) ;; *) pkgs="${pkgs:+$pkgs:}$p";; esac
done
[ -n "$extra" ] && pkgs="${pkgs:+$pkgs:}$extra"
rm -rf "$target/generated-sources/r"; mkdir -p "$target/generated-sources/r"
aapt package -f -m --auto-add-overlay --no-version-vectors \
  -M "$base/src/main/AndroidManifest.xml" "${args[@]}" \
  -I "$fw" --extra-packages "$pkgs" \
  -J "$target/generated-sources/r" -F "$target/resources.ap_"

# 4. tell Robolectric where the binary resources are
mkdir -p "$tclasses/com/android/tools"
cat > "$tclasses/com/android/tools/test_config.properties" <<PROPS
android_merged_manifest=$base/src/main/AndroidManifest.xml
android_resource_apk=$target/resources.ap_
android_custom_package=com.bellabex.sdk.qqyc
PROPS

# 5. JNI library for the native methods (built for this machine's arch)
if [ -d "$base/stubs/native" ]; then
  mkdir -p "$target/native"
  gcc -shared -fPIC -O2 -I"$jhome/include" -I"$jhome/include/linux" \
    -o "$target/native/libengine.so" "$base"/stubs/native/*.c
fi
