#!/bin/sh
# Puts the classes of the AARs that Maven resolved on the class path (Maven leaves them off) and
# makes R.java and the resources apk with Debian's aapt. Run by the pom in generate-sources.
set -e
T=target
rm -rf $T/aars $T/generated-sources/r
mkdir -p $T/aars $T/classes $T/test-classes $T/generated-sources/r
n=0
res=""
pkgs=""
unpack() { # $1 = AAR, $2 = where its classes go
    n=$((n + 1))
    d=$T/aars/$n
    mkdir -p $d
    unzip -qo "$1" -d $d
    for j in $d/classes.jar $d/libs/*.jar; do
        [ -f "$j" ] && unzip -qo "$j" -d "$2"
    done
    return 0
}
for a in $(tr ':' ' ' < $T/aars-main.txt); do
    unpack "$a" $T/classes
    if [ -n "$(ls -A $d/res 2>/dev/null)" ]; then
        res="$res -S $d/res"
        pkgs="$pkgs:$(sed -n 's/.*package="\([^"]*\)".*/\1/p' $d/AndroidManifest.xml | head -n 1)"
    fi
done
for a in $(tr ':' ' ' < $T/aars-test.txt); do
    grep -qF "$a" $T/aars-main.txt || unpack "$a" $T/test-classes
done
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml -S src/main/res $res \
    -I /usr/share/android-framework-res/framework-res.apk -J $T/generated-sources/r \
    -F $T/resources.ap_ --extra-packages "${pkgs#:}"
