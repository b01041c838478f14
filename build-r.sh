#!/bin/sh
# Makes R with Debian's aapt (v1): the resources of the AARs are merged into the app's resource table
# (app.ap_, which Robolectric loads), and each AAR gets its R class: the symbols of its R.txt, valued
# as in the app's R.  Usage: build-r.sh <aar dir> <R source dir> <framework-res.apk> <app.ap_>
set -e
aar=$1 out=$2 fw=$3 apk=$4
S=""
for d in "$aar"/*/res; do
  [ -d "$d" ] || continue
  # aapt v1 reads <item type="id"> but not <id>, and knows no framework attribute after API 29.
  find "$d" -path '*/values*' -name '*.xml' -exec sed -i -E \
    -e 's#<id name="([^"]*)"[^>]*/>#<item type="id" name="\1"/>#g' -e '/<attr name="android:lStar"\/>/d' {} +
  S="$S -S $d"
done
mkdir -p "$out"
aapt package -f -m --auto-add-overlay -J "$out" -M src/main/AndroidManifest.xml -S src/main/res $S -I "$fw" -F "$apk"
app="$out/com/bririro/app/R.java"
for t in "$aar"/*/R.txt; do
  pkg=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$(dirname "$t")/AndroidManifest.xml" | head -1)
  [ -s "$t" ] && [ -n "$pkg" ] || continue
  f="$out/$(echo "$pkg" | tr . /)/R.java"
  mkdir -p "$(dirname "$f")"
  sort -k2,2 -s "$t" | awk -v pkg="$pkg" '
    FNR == NR {  # the app R: which type.name it holds
      if ($0 ~ /public static final class /) { c = $5 }
      else if (match($0, /public static final int(\[\])? [A-Za-z0-9_]+/)) { n = substr($0, RSTART, RLENGTH); sub(/.* /, "", n); has[c "." n] = 1 }
      next }
    FNR == 1 { print "package " pkg ";\n\npublic final class R {" }
    $2 != type { if (type != "") print "  }"; type = $2; print "  public static final class " type " {" }
    { v = (type "." $3 in has) ? "com.bririro.app.R." type "." $3 : ($1 == "int[]" ? "{}" : $4)
      print "    public static final " $1 " " $3 " = " v ";" }
    END { if (type != "") print "  }"; print "}" }' "$app" - > "$f"
done
