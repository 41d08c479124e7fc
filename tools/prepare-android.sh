#!/bin/bash
# Makes the AARs usable by a plain Maven build: jetifies the old-support ones, unpacks every AAR's classes
# into $B/classes, and has Debian's aapt build R (app + every AAR package) and $B/resources.ap_ ($B: the build dir, target by default).
set -e
cd "$(dirname "$0")/.."
B=${1:-target}
A=$B/android
FRAMEWORK=/usr/share/android-framework-res/framework-res.apk
if [ ! -f $A/jetified.stamp ]; then
  java -cp "$A/jetifier-lib/*" tools/Jetify.java $A/jetify-in $A/aars
  touch $A/jetified.stamp
fi
mkdir -p $B/classes $A/unpacked
res_args=()
packages=()
for aar in $A/aars/*.aar; do
  name=$(basename "$aar" .aar)
  dir=$A/unpacked/$name
  if [ ! -d "$dir" ]; then
    unzip -qo "$aar" -d "$dir"
    for jar in "$dir"/classes.jar "$dir"/libs/*.jar; do
      if [ -f "$jar" ]; then unzip -qo "$jar" -d $B/classes -x "META-INF/*" >/dev/null 2>&1 || [ $? = 11 ]; fi
    done
  fi
  if [ -d "$dir/res" ] && [ -n "$(ls -A "$dir/res")" ]; then res_args+=(-S "$dir/res"); fi
  if [ -s "$dir/R.txt" ] || [ -d "$dir/res" ]; then
    packages+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -1)")
  fi
done
# The jetifier renumbers LetAspect's constant pool but not its AspectJ attributes, which the weaving
# (aspectj-maven-plugin, pom.xml) reads: the original class is kept; it refers to no support class.
unzip -p $A/jetify-in/let-runtime-0.1.10.aar classes.jar > $A/let-runtime.jar
unzip -qo $A/let-runtime.jar com/canelmas/let/LetAspect.class -d $B/classes
extra=$(printf '%s\n' "${packages[@]}" | sort -u | paste -sd: -)
mkdir -p $B/generated-sources/r
printf '%s\n' "${res_args[@]}" > $A/res-args.txt
echo "$extra" > $A/extra-packages.txt
assets=()
[ -d src/main/assets ] && assets=(-A src/main/assets)
aapt package -f -m --auto-add-overlay -J $B/generated-sources/r -M src/main/AndroidManifest.xml \
  -S src/main/res "${res_args[@]}" "${assets[@]}" -I $FRAMEWORK --extra-packages "$extra" -F $B/resources.ap_
