#!/usr/bin/env python3
"""Writes the R class of each library whose code reads its own (androidx.compose.ui.R, com.google.android.material.R ...).

Usage: lib_r.py APP_R_TXT LIBRARIES_TXT OUT_DIR SKIP_PACKAGE...
APP_R_TXT is the symbol table aapt wrote for the app (all resources, the libraries' among them, with their final
ids); LIBRARIES_TXT has a line `package path/to/R.txt` per library. Each library's R gets the names its own R.txt
lists, with the app's ids, as the Android build does.
"""
import collections
import os
import sys


def read(path):
    table = {}
    with open(path) as f:
        for line in f:
            parts = line.split(None, 3)
            if len(parts) == 4:
                table[(parts[1], parts[2])] = (parts[0], parts[3].strip())
    return table


def main():
    app, libs, out, skip = read(sys.argv[1]), sys.argv[2], sys.argv[3], set(sys.argv[4:])
    names = collections.defaultdict(set)
    with open(libs) as f:
        for line in f:
            if line.strip():
                pkg, rtxt = line.split()
                if pkg not in skip:
                    names[pkg] |= set(read(rtxt))
    for pkg, keys in names.items():
        types = collections.defaultdict(list)
        for key in sorted(keys):
            if key in app:
                types[key[0]].append((key[1],) + app[key])
            elif key[0] == 'styleable' and '_android_' in key[1]:
                # An index for a framework attribute that framework-res.apk (API 29) lacks, such as
                # android:lStar: the library's own attribute of that name stands at that place.
                own = ('styleable', key[1].replace('_android_', '_', 1))
                if own in app:
                    types['styleable'].append((key[1],) + app[own])
        d = os.path.join(out, *pkg.split('.'))
        os.makedirs(d, exist_ok=True)
        with open(os.path.join(d, 'R.java'), 'w') as f:
            f.write(f'package {pkg};\n\npublic final class R {{\n')
            for t in sorted(types):
                f.write(f'  public static final class {t} {{\n')
                for name, kind, value in types[t]:
                    java = 'int[]' if kind == 'int[]' else 'int'
                    f.write(f'    public static {java} {name} = {value};\n')
                f.write('  }\n')
            f.write('}\n')


if __name__ == '__main__':
    main()
