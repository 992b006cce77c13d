#!/bin/bash
# Unpacks the AARs, puts their classes on the class path (target/classes), links all resources with Debian's aapt
# and writes R, ButterKnife's R2 copy of it, and Robolectric's test_config.properties.
set -e
cd "$(dirname "$0")"
T=target; R=$T/generated-sources/r; mkdir -p $T/classes $R
res=(-S src/main/res); pkgs=(com.zennora.safetyinspection com.doublewavelibrary)
for aar in $T/aar/*.aar; do
  d=${aar%.aar}; rm -rf "$d"; mkdir -p "$d"; unzip -qo "$aar" -d "$d"
  [ -f "$d/classes.jar" ] && unzip -qo "$d/classes.jar" -d $T/classes -x 'META-INF/*' 2>/dev/null
  if [ -d "$d/res" ]; then res+=(-S "$d/res"); pkgs+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -1)"); fi
done
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml "${res[@]}" -A src/main/assets \
  --extra-packages "$(IFS=:; echo "${pkgs[*]}")" -I /usr/share/android-framework-res/framework-res.apk \
  -J $R -F $T/resources.ap_
sed 's/public final class R /public final class R2 /' $R/com/raldenia/R.java > $R/com/raldenia/R2.java
mkdir -p $T/classes/com/android/tools
cat > $T/classes/com/android/tools/test_config.properties <<EOT
android_resource_apk=$PWD/$T/resources.ap_
android_merged_manifest=$PWD/src/main/AndroidManifest.xml
android_custom_package=com.raldenia
EOT
