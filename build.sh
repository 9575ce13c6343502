#!/usr/bin/env bash
# Builds the app and runs its tests on a clean checkout: puts the libraries' AARs where Maven reads them
# (tools/prepare.py), then runs Maven with the given goals (default: test).
set -euo pipefail
cd "$(dirname "$0")"
python3 tools/prepare.py
if [ $# -eq 0 ]; then set -- test; fi
exec mvn -B "$@"
