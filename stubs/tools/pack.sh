#!/usr/bin/env bash
# Packs the stand-in tool payload into the asset files the app's installer unpacks
# (ToolInstaller, EnvironmentSetupTask): busybox and one xz tar per folder here, the
# language server stand-in (stubs/languageserver) as the launcher jar in jdt-server.tar.xz.
# Usage: pack.sh <assets dir> <gson jar>
set -euo pipefail
out=$1 gson=$2
here=$(cd "$(dirname "$0")" && pwd)
work=$(mktemp -d)
trap 'rm -rf "$work"' EXIT
cp -r "$here/." "$work/"
mkdir -p "$work/jdt-server/plugins"
bash "$here/../languageserver/build.sh" "$work/jdt-server/plugins/org.eclipse.equinox.launcher_1.5.200.v20180922-1751.jar" "$gson"
cp "$work/busybox" "$out/busybox"
for archive in finalpackage_arm64 jdt-server mvn home nailgun_arm64; do
  tar -cJf "$out/$archive.tar.xz" -C "$work/$archive" .
done
