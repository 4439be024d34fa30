#!/bin/sh
# Unpacks the AARs and makes R and resources.ap_.
set -e
cd target
mkdir -p classes r
for a in dependency/*.aar; do
  d=${a%.aar}
  mkdir -p $d && (cd $d && jar xf ../${a#*/})
  (cd classes && jar xf ../$d/classes.jar)
  [ ! -d $d/res ] || res="$res -S $d/res" pkgs="$pkgs:$(sed -n 's/.*package="\([^"]*\)".*/\1/p' $d/AndroidManifest.xml)"
done
aapt package -f -m --auto-add-overlay --extra-packages ${pkgs#:} -M ../src/main/AndroidManifest.xml -S ../src/main/res $res \
  -I /usr/share/android-framework-res/framework-res.apk -J r -F resources.ap_
