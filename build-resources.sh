#!/usr/bin/env bash
# Run by Maven at generate-sources: puts the classes of each AAR that Maven copied into target/aar on the class
# path, makes R and target/resources.ap_ with Debian's aapt, and tells Robolectric where they are.
set -e
cd "$(dirname "$0")"
top=$PWD
mkdir -p target/classes target/test-classes/com/android/tools target/generated-sources/r
cd target/aar
for f in *.aar; do
  n=${f%.aar}
  rm -rf "$n" && mkdir "$n"
  unzip -qo "$f" classes.jar 'res/*' -d "$n" 2>/dev/null || true
  out=$top/target/classes
  [ "$n" = monitor ] && out=$top/target/test-classes
  [ -f "$n/classes.jar" ] && unzip -qo "$n/classes.jar" -d "$out" -x 'META-INF/*'
done
cd "$top"
assets=()
[ -d src/main/assets ] && assets=(-A src/main/assets)
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml -S src/main/res "${assets[@]}" \
  -S target/aar/appcompat-v7/res -S target/aar/support-compat/res -S target/aar/support-media-compat/res \
  -I /usr/share/android-framework-res/framework-res.apk -J target/generated-sources/r -F target/resources.ap_ \
  --extra-packages android.support.v7.appcompat:android.support.compat:android.support.coreui:android.support.coreutils:android.support.fragment:android.support.mediacompat:android.support.v4:android.support.graphics.drawable:android.support.graphics.drawable.animated
# The first commit keeps its own Manifest.java (the C2D_MESSAGE permission); aapt's copy would be a duplicate class.
rm -f target/generated-sources/r/in/evnerex/engineeringbuddy/Manifest.java
printf 'android_resource_apk=%s\nandroid_merged_manifest=%s\nandroid_custom_package=in.evnerex.engineeringbuddy\n' \
  "$top/target/resources.ap_" "$top/src/main/AndroidManifest.xml" > target/test-classes/com/android/tools/test_config.properties
