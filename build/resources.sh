#!/usr/bin/env bash
# Unpacks the AAR dependencies (classes onto the class paths, res for aapt), links the app's
# resources with Debian's aapt into one resources apk for Robolectric, and writes R.java for the app
# and for each library package from the app's final ids.
set -euo pipefail
BASE="$(cd "$(dirname "$0")/.." && pwd)"
T="$BASE/target"
FRAMEWORK=/usr/share/android-framework-res/framework-res.apk
# These packages' R.java are part of the sources already.
KEEP_R="androidx.cardview androidx.lifecycle.ktx androidx.lifecycle.viewmodel.ktx androidx.savedstate.ktx"

rm -rf "$T/aar" "$T/generated-sources/r" "$T/res-ids"
mkdir -p "$T/aar" "$T/generated-sources/r" "$T/classes" "$T/test-classes/com/android/tools" "$T/res-ids/values"

unpack() { # aar, unpack dir, classes dir
    mkdir -p "$2"
    unzip -q -o "$1" -d "$2"
    for jar in "$2"/classes.jar "$2"/libs/*.jar; do
        [ -f "$jar" ] && unzip -qq -o "$jar" -d "$3"
    done
    return 0
}

RES_ARGS=()
for aar in "$T"/aars/main/*.aar; do
    name="$(basename "$aar" .aar)"
    unpack "$aar" "$T/aar/$name" "$T/classes"
    res="$T/aar/$name/res"
    if [ -d "$res" ]; then
        # aapt 10 reads neither aapt2's <id/> in values nor a format on an android: attr in a
        # declare-styleable.
        find "$res" -path '*/values*' -name '*.xml' -exec sed -i -E \
            -e 's#<id name="([^"]+)"[[:space:]]*/>#<item type="id" name="\1"/>#g' \
            -e 's#<attr format="[^"]*" name="(android:[^"]+)"#<attr name="\1"#g' \
            -e 's#<attr name="(android:[^"]+)" format="[^"]*"#<attr name="\1"#g' {} +
        RES_ARGS+=(-S "$res")
    fi
done
for aar in "$T"/aars/test/*.aar; do
    [ -f "$T/aars/main/$(basename "$aar")" ] || unpack "$aar" "$T/aar/test-$(basename "$aar" .aar)" "$T/test-classes"
done

# Every @id/x that a library uses before it declares @+id/x.
{
    echo '<?xml version="1.0" encoding="utf-8"?>'
    echo '<resources>'
    grep -rhoE '@id/[A-Za-z0-9_]+' "$T"/aar/*/res "$BASE/src/main/res" 2>/dev/null \
        | sed 's#@id/##' | sort -u | sed 's#.*#    <item type="id" name="&"/>#'
    echo '</resources>'
} > "$T/res-ids/values/ids.xml"

aapt package -f -m --auto-add-overlay \
    -M "$BASE/src/main/AndroidManifest.xml" \
    -S "$BASE/src/main/res" "${RES_ARGS[@]}" -S "$T/res-ids" \
    -A "$BASE/src/main/assets" \
    -I "$FRAMEWORK" \
    -J "$T/generated-sources/r" \
    --output-text-symbols "$T" \
    -F "$T/resources.ap_"

# One R per library package, with the ids that the app's R gives.
python3 - "$T" $KEEP_R <<'PY'
import os, re, sys, glob
target, keep = sys.argv[1], set(sys.argv[2:])
app = {}
for line in open(os.path.join(target, 'R.txt')):
    kind, typ, name, value = line.rstrip('\n').split(' ', 3)
    app[(typ, name)] = (kind, value)
done = set(keep) | {'com.obbevel.tools'}
for rtxt in sorted(glob.glob(os.path.join(target, 'aar', '*', 'R.txt'))):
    manifest = open(os.path.join(os.path.dirname(rtxt), 'AndroidManifest.xml')).read()
    package = re.search(r'package="([^"]+)"', manifest).group(1)
    if package in done or os.path.getsize(rtxt) == 0:
        continue
    done.add(package)
    types = {}
    for line in open(rtxt):
        parts = line.split(' ', 3)
        if len(parts) == 4 and (parts[1], parts[2]) in app:
            types.setdefault(parts[1], []).append(parts[2])
    out = ['package %s;' % package, '', 'public final class R {']
    for typ in sorted(types):
        out.append('    public static final class %s {' % typ)
        for name in types[typ]:
            kind, value = app[(typ, name)]
            out.append('        public static final %s %s = %s;' % (kind, name, value))
        out.append('    }')
    out.append('}')
    path = os.path.join(target, 'generated-sources', 'r', *package.split('.'))
    os.makedirs(path, exist_ok=True)
    open(os.path.join(path, 'R.java'), 'w').write('\n'.join(out) + '\n')
PY

cat > "$T/test-classes/com/android/tools/test_config.properties" <<PROPS
android_merged_manifest=$BASE/src/main/AndroidManifest.xml
android_resource_apk=$T/resources.ap_
android_merged_assets=$BASE/src/main/assets
android_custom_package=com.obbevel.tools
PROPS
