#!/usr/bin/env bash
# Android's resource step for the Maven build (run by exec-maven-plugin in initialize):
# unpacks the AARs that maven-dependency-plugin copied to target/aars, puts their classes in
# target/classes, links the app's and the libraries' resources with Debian's aapt into R classes
# and target/resources.ap_ (which Robolectric loads), and compiles the R classes.
set -euo pipefail
cd "$(dirname "$0")/.."
T=${1:-target}
PKG=co.welravex.justnow
FRAMEWORK=/usr/share/android-framework-res/framework-res.apk

if ! command -v aapt >/dev/null || [ ! -f "$FRAMEWORK" ] || ! command -v unzip >/dev/null; then
    apt-get update -qq && apt-get install -y -qq aapt android-framework-res unzip >/dev/null
fi

mkdir -p $T/classes $T/generated-sources/r $T/res
rm -rf $T/res/* $T/generated-sources/r/*
extra=()
resdirs=()
for aar in $T/aars/*.aar; do
    name=$(basename "$aar" .aar)
    dir=$T/aars/$name
    if [ ! -d "$dir" ] || [ "$aar" -nt "$dir" ]; then
        rm -rf "$dir" && mkdir -p "$dir" && unzip -qo "$aar" -d "$dir"
    fi
    [ -f "$dir/classes.jar" ] && unzip -qo "$dir/classes.jar" -d $T/classes
    for jar in "$dir"/libs/*.jar; do [ -f "$jar" ] && unzip -qo "$jar" -d $T/classes; done
    if [ -d "$dir/res" ]; then
        # A copy with the rewrites that aapt 1 needs.
        copy=$T/res/$name
        cp -r "$dir/res" "$copy"
        rm -rf "$copy"/*-v3[0-9]* "$copy"/*-v[4-9][0-9]*
        find "$copy" -name '*.xml' -path '*/values*' -exec sed -i -E \
            -e 's/<id name="([^"]*)"\s*\/>/<item type="id" name="\1"\/>/g' \
            -e 's/(<attr name="android:[^"]*") format="[^"]*"/\1/g' \
            -e 's/<attr format="[^"]*" name="android:/<attr name="android:/g' {} +
        find "$copy" -name '*.xml' -not -path '*/values*' -exec sed -i -E 's/"@id\//"@+id\//g' {} +
        resdirs+=(-S "$copy")
        if [ -s "$dir/R.txt" ]; then
            extra+=("$(sed -n -E 's/.*package="([^"]*)".*/\1/p' "$dir/AndroidManifest.xml" | head -1)")
        fi
    fi
done

# aapt 1 has no navigation resource type: the graphs go in as xml, and R.navigation aliases them.
app=$T/res/app
cp -r src/main/res "$app"
if [ -d "$app/navigation" ]; then
    mkdir -p "$app/xml"
    mv "$app"/navigation/* "$app/xml/" && rmdir "$app/navigation"
    grep -rl '@navigation/' "$app" | xargs -r sed -i 's/@navigation\//@xml\//g' || true
fi

aapt package -f -m --auto-add-overlay --no-crunch \
    -M src/main/AndroidManifest.xml -S "$app" "${resdirs[@]}" \
    $( [ -d src/main/assets ] && echo "-A src/main/assets" ) \
    -I "$FRAMEWORK" -J $T/generated-sources/r \
    --extra-packages "$(IFS=:; echo "${extra[*]}")" \
    -F $T/resources.ap_ 2> >(grep -v -e 'nothing matches overlay' -e 'Warning' >&2)

R=$T/generated-sources/r/${PKG//.//}/R.java
if [ -d src/main/res/navigation ]; then
    names=$(ls src/main/res/navigation | sed 's/\.xml$//')
    nav="    public static final class navigation {"
    for n in $names; do nav="$nav public static final int $n = xml.$n;"; done
    nav="$nav }"
    sed -i "\$s/}\$/$nav\n}/" "$R"
fi
find $T/generated-sources/r -name R.java > $T/r-sources.txt
javac -nowarn -source 8 -target 8 -d $T/classes @$T/r-sources.txt 2>&1 | grep -v '^warning\|^Note' || true
