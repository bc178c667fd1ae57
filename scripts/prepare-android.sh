#!/usr/bin/env bash
# Run by Maven in generate-sources: explodes the AARs that the initialize phase copied into
# target/aars (compile scope) and target/test-aars (test scope) onto the class path, then builds
# R.java and the resource apk with Debian's aapt against Debian's framework-res.apk.
set -euo pipefail
base=$1
target=$base/target
framework=/usr/share/android-framework-res/framework-res.apk
mkdir -p "$target/aar" "$target/classes" "$target/test-classes" "$target/aapt" "$target/generated-sources/r"

explode() { # $1 = aar file, $2 = class output dir; prints the unpacked dir
    local name dir
    name=$(basename "$1" .aar)
    dir=$target/aar/$name
    if [ ! -f "$dir/.done" ]; then
        rm -rf "$dir" && mkdir -p "$dir"
        unzip -q -o "$1" -d "$dir"
        for jar in "$dir/classes.jar" "$dir"/libs/*.jar; do
            [ -f "$jar" ] && unzip -q -o "$jar" -x 'META-INF/*' -d "$2"
        done
        # aapt v1 rejects <id name="x"/>; it takes the long form.
        find "$dir/res" -name '*.xml' -path '*values*' -exec sed -i -E 's#<id name="([^"]*)"\s*/>#<item type="id" name="\1"/>#g' {} + 2>/dev/null || true
        touch "$dir/.done"
    fi
    echo "$dir"
}

res_args=(-S "$base/src/main/res")
# The apk's assets: the app's own, then each compile-scope AAR's (AAR assets are not merged otherwise).
rm -rf "$target/assets" && mkdir -p "$target/assets"
[ -d "$base/src/main/assets" ] && cp -r "$base/src/main/assets/." "$target/assets/"
packages=(garteto.resources garteto.gl)
while read -r aar; do
    dir=$(explode "$aar" "$target/classes")
    if [ -d "$dir/assets" ]; then cp -rn "$dir/assets/." "$target/assets/"; fi
    # The old support library's resources clash with androidx's; its R takes the androidx ones.
    case $aar in */com/android/support/*) ;; *) [ -d "$dir/res" ] && res_args+=(-S "$dir/res") ;; esac
    if [ -s "$dir/R.txt" ]; then
        packages+=("$(sed -n -E 's/.*package="([^"]+)".*/\1/p' "$dir/AndroidManifest.xml" | head -n 1)")
    fi
done < <(find "$target/aars" -name '*.aar' | sort)
if [ -d "$target/test-aars" ]; then
    while read -r aar; do
        [ -n "$(find "$target/aars" -name "$(basename "$aar")")" ] || explode "$aar" "$target/test-classes" >/dev/null
    done < <(find "$target/test-aars" -name '*.aar' | sort)
fi

extra=$(printf '%s\n' "${packages[@]}" | sort -u | paste -sd: -)
aapt package -f -m --auto-add-overlay --no-version-vectors \
    -M "$base/src/main/AndroidManifest.xml" -I "$framework" "${res_args[@]}" -A "$target/assets" \
    --extra-packages "$extra" -J "$target/generated-sources/r" -F "$target/aapt/resources.ap_"
