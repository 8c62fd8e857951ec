#!/usr/bin/env bash
# Run by mvn: unpacks the AARs in target/aar, their classes into target/classes, and links their res/
# with the app's through Debian's aapt into R.java and target/app.ap_, which Robolectric reads.
set -e
cd "$(dirname "$0")"
T=$PWD/target
mkdir -p "$T/classes/com/android/tools" "$T/generated-sources/r"
S=() P=()
for aar in "$T"/aar/*.aar; do
    d=${aar%.aar}
    rm -rf "$d" && unzip -qo "$aar" -d "$d"
    [ -f "$d/classes.jar" ] && unzip -qo "$d/classes.jar" -d "$T/classes"
    [ -d "$d/res" ] || continue
    # aapt 10 reads neither <id name>, formats on android: attrs, nor forward @id references.
    find "$d/res" -name '*.xml' -exec perl -pi -e 's/<id name=/<item type="id" name=/g;
        s{(<attr\b[^>]*name="android:[^>]*)}{$1 =~ s/\s+format="[^"]*"//r}ge' {} +
    find "$d/res" -path '*/layout*' -name '*.xml' -exec sed -i 's/"@id\//"@+id\//g' {} +
    S+=(-S "$d/res")
    P+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -1)")
done
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml -S src/main/res "${S[@]}" \
    -A src/main/assets -I /usr/share/android-framework-res/framework-res.apk \
    --extra-packages "$(IFS=:; echo "${P[*]}")" -J "$T/generated-sources/r" -F "$T/app.ap_"
cat > "$T/classes/com/android/tools/test_config.properties" <<EOF
android_merged_manifest=$PWD/src/main/AndroidManifest.xml
android_merged_assets=$PWD/src/main/assets
android_resource_apk=$T/app.ap_
EOF
