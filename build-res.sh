#!/bin/bash
# Android resources for a plain-Maven Robolectric build, compiled with Debian's aapt (v1).
# Run by exec-maven-plugin in generate-sources, after maven-dependency-plugin has copied
# every AAR dependency to target/aars/<scope>/.
#  -> target/generated-sources/r/**/R.java  (app package + one R per AAR package that has res/)
#  -> target/resources.ap_                  (compiled resources; Robolectric loads it)
#  -> target/classes/, target/test-classes/ (each AAR's classes.jar, extracted)
set -euo pipefail
cd "$(dirname "$0")"
T=target
FRAMEWORK=/usr/share/android-framework-res/framework-res.apk   # apt-get install aapt android-framework-res
# up to date? (mvn clean, or touching pom.xml / res / manifest, forces a rebuild)
if [ -f $T/resources.ap_ ] && [ -z "$(find pom.xml build-res.sh src/main/AndroidManifest.xml src/main/res src/main/assets -newer $T/resources.ap_ -print -quit)" ]; then
  echo "resources up to date"; exit 0
fi
mkdir -p $T/classes $T/test-classes $T/generated-sources/r
S=(); PKGS=()
for f in $T/aars/*/*.aar; do
  d=$T/aar/$(basename "$f" .aar)
  rm -rf "$d" && mkdir -p "$d" && unzip -qo "$f" -d "$d"
  case "$f" in */test/*) out=$T/test-classes ;; *) out=$T/classes ;; esac
  [ -f "$d/classes.jar" ] && unzip -qo "$d/classes.jar" -d $out
  # stubs/ holds the stand-ins for these two (the app reaches members the served ones keep private)
  rm -f $out/androidx/cardview/widget/CardView.class $out/androidx/cardview/widget/CardView\$*.class \
        $out/com/google/android/material/bottomsheet/BottomSheetBehavior.class \
        $out/com/google/android/material/bottomsheet/BottomSheetBehavior\$*.class
  [ -d "$d/res" ] && [ "$out" = $T/classes ] || continue
  # aapt1 rejects some aapt2-isms; rewrite them (same meaning):
  #  <id name="x"/>                       (lifecycle 2.3+, savedstate 1.1+) -> <item type="id" name="x"/>
  #  <attr format="..." name="android:x"/> inside styleables (constraintlayout 2.x) -> drop format
  #  <dimen name="x">30%</dimen>          (material 1.6)  -> <item type="dimen" format="fraction">
  #  "@id/x" used before "@+id/x"         (material layouts) -> "@+id/x"
  find "$d/res" -path '*/values*' -name '*.xml' -exec sed -i -E \
    -e 's/<id name="([^"]*)"[[:space:]]*\/>/<item type="id" name="\1"\/>/g' \
    -e 's/<attr format="[^"]*" name="android:/<attr name="android:/g' \
    -e 's#<dimen name="([^"]*)">([^<]*%)</dimen>#<item name="\1" type="dimen" format="fraction">\2</item>#g' {} +
  find "$d/res" -path '*/layout*' -name '*.xml' -exec sed -i 's/"@id\//"@+id\//g' {} +
  # framework-res.apk is API 29: drop -v30+ variants (material 1.6: values-v31/color-v31 use @android:color/system_*)
  find "$d/res" -maxdepth 1 -type d -regex '.*-v3[0-9]' -exec rm -rf {} +
  S+=(-S "$d/res")
  PKGS+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -n1)")
done
aapt package -f -m --auto-add-overlay \
  -M src/main/AndroidManifest.xml -S src/main/res "${S[@]}" -A src/main/assets \
  -I "$FRAMEWORK" -J $T/generated-sources/r \
  --extra-packages "$(IFS=:; echo "${PKGS[*]}")" \
  -F $T/resources.ap_
