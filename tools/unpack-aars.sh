#!/bin/sh
# Maven puts no AAR on a class path. This unpacks the AARs that copy-dependencies put into $1:
# each classes.jar and libs/*.jar goes into the class folder $2. Given a folder $3, aapt then
# makes R (for the app and for each AAR's package) and the resource apk from the app's manifest
# and res/ and each AAR's res/.
set -e
aars=$1 classes=$2 out=$3
mkdir -p "$aars" "$classes"
if ls "$aars"/*.aar >/dev/null 2>&1; then
    # copy-dependencies never cleans its folder; each .aar is deleted once unpacked, so the
    # folders left from an earlier build are dropped when new copies come.
    find "$aars" -mindepth 1 -maxdepth 1 -type d -exec rm -rf {} +
    for aar in "$aars"/*.aar; do
        dir=${aar%.aar}
        unzip -qo "$aar" -d "$dir"
        rm "$aar"
        for jar in "$dir"/classes.jar "$dir"/libs/*.jar; do
            [ -f "$jar" ] && unzip -qo "$jar" -d "$classes"
        done
    done
fi
[ -n "$out" ] || exit 0
res="" packages=""
for dir in "$aars"/*/; do
    if [ -d "$dir/res" ]; then
        # Debian's aapt rejects <id name=.../> in values files.
        find "$dir/res" -path '*/values*' -name '*.xml' \
            -exec sed -i 's#<id name=#<item type="id" name=#g; s#</id>#</item>#g' {} +
        res="$res -S $dir/res"
    fi
    package=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -n 1)
    packages="$packages${packages:+:}$package"
done
mkdir -p "$out/r"
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml -S src/main/res $res \
    -I /usr/share/android-framework-res/framework-res.apk -J "$out/r" -F "$out/resources.ap_" \
    --extra-packages "$packages"
