#!/usr/bin/env bash
# Build step run by Maven (generate-sources): puts the classes of every AAR on the
# class path, writes the R classes of the libraries from their R.txt, and compiles
# the app's resources and manifest with aapt into target/app.ap_ and R.java.
set -euo pipefail
cd "$(dirname "$0")/.."
framework=${1:-/usr/share/android-framework-res/framework-res.apk}
target=target
gen=$target/generated-sources/r
# the packages that read the app's own R (aapt writes these)
app_packages=com.raltania.mofang:app:com.android.base:com.meltezo.trends:com.meltezo.adsdkgroup:com.lechuan.midunovel.view:com.hjq.bar:android.support.v4:android.support.design

mkdir -p "$gen" "$target/classes" "$target/test-classes" "$target/aar-work"

unpack() { # aar, class folder
  local aar=$1 out=$2 work
  work=$target/aar-work/$(basename "$aar" .aar)
  rm -rf "$work"; mkdir -p "$work"
  unzip -q -o "$aar" classes.jar R.txt AndroidManifest.xml -d "$work" 2>/dev/null || true
  [ -f "$work/classes.jar" ] && unzip -q -o "$work/classes.jar" -x 'META-INF/*' -d "$out" 2>/dev/null
  [ -s "$work/R.txt" ] || return 0
  local package
  package=$(grep -o 'package="[^"]*"' "$work/AndroidManifest.xml" | head -1 | cut -d'"' -f2)
  case ":$app_packages:" in *":$package:"*) return 0 ;; esac
  mkdir -p "$gen/${package//.//}"
  awk -v package="$package" '
    { types[$2] = 1; name = $3; value = $4; for (i = 5; i <= NF; i++) value = value " " $i
      fields[$2] = fields[$2] "    public static " $1 " " name " = " ($1 == "int[]" ? "new int[] " value : value) ";\n" }
    END { print "package " package ";\n\npublic final class R {"
          for (t in types) print "  public static final class " t " {\n" fields[t] "  }"
          print "}" }' "$work/R.txt" > "$gen/${package//.//}/R.java"
}

for aar in "$target"/aars/main/*.aar; do [ -e "$aar" ] && unpack "$aar" "$target/classes"; done
for aar in "$target"/aars/test/*.aar; do [ -e "$aar" ] && unpack "$aar" "$target/test-classes"; done

assets=()
[ -d src/main/assets ] && assets=(-A src/main/assets)
aapt package -f -m --auto-add-overlay \
  -M src/main/AndroidManifest.xml -S src/main/res "${assets[@]}" -I "$framework" \
  -J "$gen" -F "$target/app.ap_" --extra-packages "${app_packages#com.raltania.mofang:}"
