#!/bin/bash
# Unpacks the AARs that Maven copied to target/aar, puts their classes beside ours and builds R and the resource table
# with Debian's aapt. A first pass lists the resources; the second fixes the old numbers (tools/public_xml.py).
# Also puts OpenCV's native library for this machine where System.loadLibrary("opencv_java4") finds it.
set -e
T=$(realpath -m "${1:-target}")
mkdir -p $T/classes $T/generated-sources/r $T/test-classes/com/android/tools $T/r-pass1
S=() P=()
for f in $T/aar/*.aar; do
  d=${f%.aar}; rm -rf $d; mkdir -p $d; unzip -qo $f -d $d
  if [ -f $d/classes.jar ]; then unzip -qo $d/classes.jar -d $T/classes; fi
  for j in $d/libs/*.jar; do [ -f "$j" ] && { unzip -qo "$j" -d $T/classes; }; done
  if [ -d $d/res ]; then S+=(-S $d/res); find $d/res -name '*.xml' -path '*values*' -exec sed -i 's/<id name=/<item type="id" name=/' {} +; fi
  P+=($(sed -n 's/.*package="\([^"]*\)".*/\1/p' $d/AndroidManifest.xml | head -1))
done
run() {
  aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml -S src/main/res "$@" "${S[@]}" \
    -I /usr/share/android-framework-res/framework-res.apk \
    --extra-packages $(IFS=:; echo "${P[*]}"):com.seldeno.lib_base:com.seldeno.cropper:com.seldeno.common.love
}
run -J $T/r-pass1
python3 tools/public_xml.py $T/r-pass1/com/seldeno/aggocr/R.java $T/res-public
rm -rf $T/generated-sources/r/*
run -S $T/res-public -J $T/generated-sources/r -F $T/resources.ap_
printf 'android_resource_apk=%s\nandroid_merged_manifest=%s\nandroid_custom_package=com.seldeno.aggocr\n' \
  $T/resources.ap_ $PWD/src/main/AndroidManifest.xml > $T/test-classes/com/android/tools/test_config.properties
case $(uname -m) in aarch64|arm64) A=ARMv8 ;; *) A=x86_64 ;; esac
unzip -p $T/native/opencv-4.9.0-0.jar nu/pattern/opencv/linux/$A/libopencv_java490.so > $T/native/libopencv_java4.so
