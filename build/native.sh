#!/usr/bin/env bash
# Builds the stand-ins of the O'Code detector's native libraries (stubs/ocode/*.c) with gcc for
# this machine into target/native, the tests' java.library.path.
# Run by Maven from the project root: build/native.sh <java.home>
set -euo pipefail
jdk=$1
mkdir -p target/native
for name in Focus DetectMoonCode DetectSafecode; do
  gcc -shared -fPIC -O2 -Wall -I"$jdk/include" -I"$jdk/include/linux" \
    -o target/native/lib$name.so stubs/ocode/$name.c
done
