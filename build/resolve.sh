#!/bin/bash
# usage: resolve.sh OUT ARGS... ; loops closure.py, fetching missing POMs (pom only) until none missing
out=$1; shift
for i in 1 2 3 4 5 6 7 8; do
  python3 build/closure.py "$@" > $out 2> $out.err
  miss=$(grep MISSING-POM $out.err | awk '{print $2}')
  [ -z "$miss" ] && break
  for a in $miss; do
    if ! mvn -B -q dependency:get -Dtransitive=false -Dartifact=$a:pom >/dev/null 2>&1; then echo "NOT SERVED: $a"; echo "$a" >> $out.notserved; fi
  done
done
cat $out.err
