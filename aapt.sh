#!/bin/sh
# Unpacks the AARs; makes R and target/app.ap_ from their res and the app's.
set -e
cd target
mkdir -p gen
for aar in dependency/*.aar; do
  d=${aar%.aar}
  unzip -qo $aar -d $d
  for jar in $d/classes.jar $d/libs/*.jar; do [ ! -f $jar ] || unzip -qo $jar -d classes; done
  pkgs=$pkgs:$(sed -n 's/.*package="\([^"]*\)".*/\1/p' $d/AndroidManifest.xml)
  [ ! -d $d/res ] || res="$res -S $d/res"
  sed -i 's/<id name=/<item type="id" name=/g; s/"android:lStar"\//"android_lStar" format="float"\//' \
    $d/res/values/values.xml 2>/dev/null || true
done
aapt package -f -m --auto-add-overlay -M ../src/main/AndroidManifest.xml -S ../src/main/res $res \
  -I /usr/share/android-framework-res/framework-res.apk -J gen --extra-packages ${pkgs#:} -F app.ap_
javac -d classes $(find gen -name R.java)
