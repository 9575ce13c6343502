#!/usr/bin/env bash
# Compile-checks the tree in a private build folder, with the given files or folders taken off
# sources-left-out.txt for this run only (the list itself is not changed). Prints the compiler's errors
# with repository paths. Usage: tools/check.sh [path-or-folder ...]   (APP_RES=dir to use other resources)
set -u
cd "$(dirname "$0")/.."
dir=$(mktemp -d /tmp/check.XXXXXX)
cp sources-left-out.txt "$dir/list"
for p in "$@"; do
  p=${p#./}; p=${p%/}
  grep -v -e "^$p[ /]" -e "^$p\$" "$dir/list" > "$dir/list.new"; mv "$dir/list.new" "$dir/list"
done
mvn -o -B -q -Dbuild.dir="$dir/target" -Dleft.out.file="$dir/list" ${APP_RES:+-Dapp.res=$APP_RES} compile > "$dir/log" 2>&1
rc=$?
grep -E '^\[ERROR\] |^e: |error:' "$dir/log" | grep -viE 'Help 1|re-run Maven|full stack trace|For more information|^\[ERROR\] *$|-> \[Help' \
  | sed -e "s#file://##" -e "s#$dir/target/build-src/##g" | head -${MAXLINES:-400}
echo "check: exit $rc (log: $dir/log)"
exit $rc
