#!/usr/bin/env bash
# Build step run by Maven (exec-maven-plugin, generate-sources): unpacks the AARs that
# maven-dependency-plugin copied to target/aar/{main,test}, puts their classes where javac and
# surefire look (target/classes, target/test-classes), then has Debian's aapt compile
# src/main/res with the AARs' resources into target/resources.ap_ and write R for the app's
# package and for each AAR package with resources.
# Usage: aar.sh <target folder> <framework-res.apk>
set -euo pipefail
target=$1
framework=$2
cd "$(dirname "$0")"
res=(-S src/main/res)
packages=()
for scope in main test; do
    classes=$target/classes
    if [ $scope = test ]; then classes=$target/test-classes; fi
    mkdir -p "$classes"
    for aar in "$target"/aar/$scope/*.aar; do
        dir=${aar%.aar}
        rm -rf "$dir"
        unzip -q -o "$aar" -d "$dir"
        for jar in "$dir"/classes.jar "$dir"/libs/*.jar; do
            # Exit code 11: nothing but META-INF in the jar (support-v4 is only a bundle).
            if [ -f "$jar" ]; then unzip -q -o "$jar" -x 'META-INF/*' -d "$classes" || [ $? -eq 11 ]; fi
        done
        if [ $scope = main ] && { [ -d "$dir/res" ] || [ -s "$dir/R.txt" ]; }; then
            if [ -d "$dir/res" ]; then res+=(-S "$dir/res"); fi
            packages+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -n 1)")
        fi
    done
done
mkdir -p "$target/generated-sources/r"
extra=$(IFS=:; echo "${packages[*]}")
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml -I "$framework" "${res[@]}" \
    --extra-packages "$extra" -J "$target/generated-sources/r" -F "$target/resources.ap_"
