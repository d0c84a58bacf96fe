#!/usr/bin/env bash
# Build step run by Maven in generate-sources: unpacks the AARs' classes onto the class path,
# rewrites the old support-library names in the libraries that still use them to androidx,
# and has Debian's aapt make R for the app and every library with resources, and the
# resource apk that Robolectric reads.
set -euo pipefail
framework=$1
cd "$(dirname "$0")"
t=target
rm -rf $t/aar-x $t/generated-sources/aapt
mkdir -p $t/aar-x $t/classes $t/test-classes/com/android/tools $t/generated-sources/aapt

# support-library names -> androidx, for the libraries built before androidx
rules=$t/tools/jetify.rules
cat > $rules <<'RULES'
rule android.support.annotation.** androidx.annotation.@1
rule android.support.v4.content.res.** androidx.core.content.res.@1
rule android.support.v4.content.** androidx.core.content.@1
rule android.support.v4.graphics.drawable.** androidx.core.graphics.drawable.@1
rule android.support.v4.view.** androidx.core.view.@1
rule android.support.v4.util.** androidx.collection.@1
rule android.support.v4.app.** androidx.fragment.app.@1
rule android.support.v7.widget.RecyclerView** androidx.recyclerview.widget.RecyclerView@1
rule android.support.v7.widget.*LayoutManager** androidx.recyclerview.widget.@1LayoutManager@2
rule android.support.v7.widget.** androidx.appcompat.widget.@1
rule android.support.v7.app.** androidx.appcompat.app.@1
RULES
jetify() { java -cp "$t/tools/*" org.pantsbuild.jarjar.Main process $rules "$1" "$2"; }
jetify_res() {
  { grep -rlE 'android\.support\.' "$1" || true; } | while read -r f; do
    sed -i -e 's/android\.support\.v7\.widget\.RecyclerView/androidx.recyclerview.widget.RecyclerView/g' \
           -e 's/android\.support\.v7\.widget\./androidx.appcompat.widget./g' "$f"
  done
}

packages=()
for aar in $t/aar/*.aar; do
  name=$(basename "$aar" .aar)
  dir=$t/aar-x/$name
  unzip -qo "$aar" -d "$dir"
  jars=()
  [ -f "$dir/classes.jar" ] && jars+=("$dir/classes.jar")
  for j in "$dir"/libs/*.jar; do [ -f "$j" ] && jars+=("$j"); done
  for j in "${jars[@]}"; do
    if [[ $name == core-0.9.6.0 || $name == library-1.4.2 ]]; then
      jetify "$j" "$j.x"; j="$j.x"
    fi
    unzip -qo "$j" -d $t/classes -x 'META-INF/*' 2>/dev/null || true
  done
  if [ -d "$dir/res" ]; then
    jetify_res "$dir/res"
    if [ -s "$dir/R.txt" ]; then
      packages+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -1)")
    fi
  fi
done
jetify $t/tools/glide-3.7.0.jar $t/tools/glide.x.jar
unzip -qo $t/tools/glide.x.jar -d $t/classes -x 'META-INF/*' 2>/dev/null || true

for aar in $t/test-aar/*.aar; do
  [ -f "$aar" ] || continue
  dir=$t/aar-x/test-$(basename "$aar" .aar)
  unzip -qo "$aar" -d "$dir"
  [ -f "$dir/classes.jar" ] && unzip -qo "$dir/classes.jar" -d $t/test-classes -x 'META-INF/*' 2>/dev/null || true
done

resdirs=()
for d in $t/aar-x/*/res; do
  case "$d" in $t/aar-x/test-*) continue;; esac
  resdirs+=(-S "$d")
done
assets=()
[ -d src/main/assets ] && assets=(-A src/main/assets)
extra=$(IFS=:; echo "${packages[*]}")
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml -S src/main/res "${resdirs[@]}" \
  "${assets[@]}" -I "$framework" --min-sdk-version 21 --target-sdk-version 29 \
  --extra-packages "$extra" -J $t/generated-sources/aapt -F $t/resources.apk

cat > $t/test-classes/com/android/tools/test_config.properties <<PROPS
android_merged_manifest=$PWD/src/main/AndroidManifest.xml
android_resource_apk=$PWD/$t/resources.apk
android_custom_package=norvodex.patternlock.lockthemes.applock
PROPS
