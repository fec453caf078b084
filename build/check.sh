#!/usr/bin/env bash
# Compile-checks the given source files or folders against the whole source tree (excluded files too)
# and prints only the errors in them. Needs one `mvn -o generate-sources` run first (R, classpath).
# Usage: bash build/check.sh path...   (set ALL=1 to print every error)
cd "$(dirname "$0")/.."
files=$(for p in "$@"; do if [ -d "$p" ]; then find "$p" -name '*.java'; else echo "$p"; fi; done)
out=$(mktemp -d)
cp="target/classes:$(cat target/classpath.txt)"
javac -nowarn -encoding UTF-8 -source 8 -target 8 -Xmaxerrs 100000 -proc:none -implicit:none -d "$out" -cp "$cp" \
  -sourcepath src/main/java:stubs/java:stubs/server:target/generated-sources/r $files 2>&1 > /dev/null |
  if [ -n "$ALL" ]; then cat; else
  awk -v list="$files" 'BEGIN{n=split(list,a,"\n"); for(i=1;i<=n;i++) keep[a[i]]=1}
    /^[^ ].*\.java:[0-9]+: error:/ {f=$0; sub(/:[0-9]+: error:.*/,"",f); show=(f in keep)} /^[^ ].*\.java:[0-9]+: (warning|Note)/{show=0} show' ; fi
rm -rf "$out"
