#!/usr/bin/env bash
# Makes R and the resource table (target/aapt/app.ap_) from src/main/res and PullToRefresh's res with Debian's aapt.
# A first pass lists what res/ defines; each of those that the first commit's table (R.java beside this file) names is
# pinned to the table's id through a public.xml, so that each id keeps its value; a second pass makes R.
set -euo pipefail
cd "$(dirname "$0")/../../.."
fw=/usr/share/android-framework-res/framework-res.apk
out=target/aapt
res=(-S src/main/res -S target/ptr/res --auto-add-overlay -I "$fw")
rm -rf "$out/pass1" "$out/pin" "$out/r"
mkdir -p "$out/pass1" "$out/pin/values" "$out/r"

# "type name id" for each int field of an R.java, styleable left out
fields() {
    sed -nE 's/^ *public static final class ([a-z]+) \{.*/class \1/p
             s/^ *public static final int ([A-Za-z0-9_]+) *= *(0x[0-9a-fA-F]+|[0-9]+);.*/\1 \2/p' "$1" |
    while read -r a b; do
        if [ "$a" = class ]; then t=$b; elif [ "$t" != styleable ]; then printf '%s %s %d\n' "$t" "$a" "$b"; fi
    done
}

aapt package -f -m -J "$out/pass1" -M src/main/AndroidManifest.xml "${res[@]}"
{ fields "$out/pass1/com/sylezo/ljyh/R.java"; echo; fields src/main/ids/R.java; } | awk '
    !table { if ($0 == "") table = 1; else defined[$1 " " $2] = 1; next }
    { tb = int($3 / 65536) % 256; n[$1 " " tb]++; if (n[$1 " " tb] > most[$1]) { most[$1] = n[$1 " " tb]; byte[$1] = tb }
      row[++rows] = $0 }
    END {
        print "<resources>"
        for (i = 1; i <= rows; i++) {
            split(row[i], f, " "); tb = int(f[3] / 65536) % 256
            if (!((f[1] " " f[2]) in defined) || tb != byte[f[1]] || (f[1] " " f[2]) in seen || f[3] in taken) continue
            seen[f[1] " " f[2]] = 1; taken[f[3]] = 1
            printf "    <public type=\"%s\" name=\"%s\" id=\"0x7f%02x%04x\"/>\n", f[1], f[2], tb, f[3] % 65536
            if (f[1] == "id") printf "    <item type=\"id\" name=\"%s\"/>\n", f[2]
        }
        print "</resources>"
    }' > "$out/pin/values/public.xml"
aapt package -f -m -J "$out/r" -M src/main/AndroidManifest.xml -S "$out/pin" "${res[@]}" \
    --extra-packages com.handmark.pulltorefresh.library -F "$out/app.ap_"
