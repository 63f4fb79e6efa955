# Unpacks the AARs; aapt makes R.java and the apk of resources that Robolectric reads.
out=target/generated-sources/r
rm -rf $out target/aars && mkdir -p $out target/classes
for aar; do
  dir=target/aars/$((n += 1))
  mkdir -p $dir/res && unzip -q $aar -d $dir && unzip -qo $dir/classes.jar -d target/classes
  res="$res -S $dir/res"
  packages="$packages:$(grep -o 'package="[^"]*' $dir/AndroidManifest.xml | cut -c10-)"
done
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml -S src/main/res $res \
  -I /usr/share/android-framework-res/framework-res.apk -J $out -F target/r.apk --extra-packages ${packages#:}
