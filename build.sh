#!/bin/sh -e
# Builds target/classes and target/app.ap_ with javac and Debian's aapt2, then checks
# that aapt2 gives R.java's ids and BuildConfig.java's package and version.
p=com/JalveNix/TicTacToeHome
rm -rf target
javac -d target/classes src/main/java/$p/*.java
aapt2 compile --dir src/main/res -o target/res.zip
aapt2 link target/res.zip --manifest src/main/AndroidManifest.xml \
    -I /usr/share/android-framework-res/framework-res.apk -o target/app.ap_ --java target/gen

ids() {
    awk -F'[ =;]+' '/class/ { t = $(NF - 1) }
        / int / { v = $7; if (v !~ /x/) v = sprintf("0x%08x", v); print t "." $6, v }' "$1" | sort
}
ids src/main/java/$p/R.java > target/want
ids target/gen/$p/R.java > target/got
diff target/want target/got

v() { sed -n "s/.* $1 = \"*\([^\";]*\)\"*;/\1/p" src/main/java/$p/BuildConfig.java; }
want="package: name='$(v APPLICATION_ID)' versionCode='$(v VERSION_CODE)' versionName='$(v VERSION_NAME)' "
aapt2 dump badging target/app.ap_ | grep -F "$want" || { echo "badging lacks: $want"; exit 1; }
echo "check: 2 passed, 0 failed"
