#!/bin/sh
# Builds the language server stand-in into a runnable jar (gson bundled).
# Usage: build.sh <output.jar> <gson jar>
set -e
OUT="$1"
GSON="$2"
HERE="$(cd "$(dirname "$0")" && pwd)"
WORK="$(mktemp -d)"
trap 'rm -rf "$WORK"' EXIT
mkdir -p "$WORK/classes"
javac --release 17 -nowarn -encoding UTF-8 -cp "$GSON" -d "$WORK/classes" $(find "$HERE/src" -name '*.java')
(cd "$WORK/classes" && unzip -qo "$GSON" -x 'META-INF/*')
jar --create --file "$OUT" --main-class stubs.languageserver.Main -C "$WORK/classes" .
