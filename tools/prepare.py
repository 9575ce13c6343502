#!/usr/bin/env python3
"""Puts the AndroidX/Material/... AARs that pom.xml names on Maven's class path and lays out their resources.

Maven puts no AAR on a class path, so pom.xml names each AAR as a plain jar of the same coordinates
(`<type>${aar}</type>`, which is `jar` by default). This script resolves them once as `aar`, then writes
each AAR's classes.jar (with any libs/*.jar merged in) next to it in the local repository as the jar of the
same name. It also copies each AAR's res/ into target/aar/<artifact>/res, cut to what Debian's aapt (v1, framework
API 29) reads, and writes target/aar/aapt-args.txt and target/aar/libraries.txt for the resource step of the build.
"""
import os
import re
import shutil
import subprocess
import sys
import xml.etree.ElementTree as ET
import zipfile

ROOT = os.path.dirname(os.path.dirname(os.path.abspath(__file__)))
NS = '{http://maven.apache.org/POM/4.0.0}'
OUT = os.path.join(ROOT, 'target', 'aar')


def local_repo():
    r = subprocess.run(['mvn', '-q', '-B', 'help:evaluate', '-Dexpression=settings.localRepository', '-DforceStdout'],
                       cwd=ROOT, capture_output=True, text=True)
    path = r.stdout.strip().splitlines()[-1] if r.returncode == 0 and r.stdout.strip() else ''
    return path if os.path.isdir(path) else os.path.expanduser('~/.m2/repository')


def aars():
    pom = ET.parse(os.path.join(ROOT, 'pom.xml')).getroot()
    for d in pom.find(NS + 'dependencies').findall(NS + 'dependency'):
        t = d.find(NS + 'type')
        if t is not None and t.text == '${aar}':
            yield d.find(NS + 'groupId').text, d.find(NS + 'artifactId').text, d.find(NS + 'version').text


def write_jar(aar, jar):
    with zipfile.ZipFile(aar) as z:
        names = z.namelist()
        inner = ['classes.jar'] + sorted(n for n in names if n.startswith('libs/') and n.endswith('.jar'))
        tmp = jar + '.tmp'
        seen = set()
        with zipfile.ZipFile(tmp, 'w', zipfile.ZIP_DEFLATED) as out:
            for n in inner:
                if n not in names:
                    continue
                with z.open(n) as f, zipfile.ZipFile(f) as j:
                    for e in j.infolist():
                        if e.filename in seen or e.is_dir():
                            continue
                        seen.add(e.filename)
                        out.writestr(e, j.read(e.filename))
        os.replace(tmp, jar)


# What aapt v1 against framework API 29 stops on: macros, and attributes the framework lacks.
NEW_ATTRS = re.compile(r'\s(android:(lStar|[a-zA-Z]+))="[^"]*"')


def dedupe_styleable(m):
    seen = set()

    def attr(a):
        name = re.search(r'name="([^"]+)"', a.group(0)).group(1)
        if name in seen:
            return ''
        seen.add(name)
        return re.sub(r'\sformat="[^"]*"', '', a.group(0)) if name.startswith('android:') else a.group(0)
    return re.sub(r'<attr\b[^>]*/>', attr, m.group(0))


def clean_values(text, known):
    text = re.sub(r'<macro\b[^>]*>.*?</macro>|<macro\b[^>]*/>', '', text, flags=re.S)
    text = re.sub(r'<dimen name="([^"]+)">([\d.]+%)</dimen>', r'<item name="\1" type="dimen" format="fraction">\2</item>', text)
    text = re.sub(r'<id name="([^"]+)"\s*/>', r'<item name="\1" type="id"/>', text)
    text = re.sub(r'<declare-styleable\b.*?</declare-styleable>', dedupe_styleable, text, flags=re.S)
    text = re.sub(r'<item name="android:lStar"[^>]*>[^<]*</item>', '', text)
    text = re.sub(r'<attr name="android:lStar"\s*/>', '', text)
    return text


def copy_res(aar, dest):
    with zipfile.ZipFile(aar) as z:
        names = [n for n in z.namelist() if n.startswith('res/') and not n.endswith('/')]
        if not names:
            return False
        macros = {}
        for n in names:
            if n.startswith('res/values') and n.endswith('.xml'):
                for name, value in re.findall(r'<macro name="([^"]+)">([^<]*)</macro>', z.read(n).decode('utf-8')):
                    macros[name] = value.strip()
        for n in names:
            parts = n.split('/')
            folder = parts[1]
            m = re.search(r'-v(\d+)', folder)
            if m and int(m.group(1)) > 29:
                continue
            data = z.read(n)
            if n.endswith('.xml'):
                text = data.decode('utf-8')
                text = clean_values(text, None)
                if folder.startswith('color') and 'android:lStar=' in text:
                    # androidx.core reads the same value from its own lStar attribute where the framework
                    # lacks android:lStar.
                    text = text.replace('android:lStar="', 'app:lStar="')
                    if 'xmlns:app=' not in text:
                        text = re.sub(r'<selector\b', '<selector xmlns:app="http://schemas.android.com/apk/res-auto"', text, 1)
                text = re.sub(r'\sandroid:lStar="[^"]*"', '', text)
                text = re.sub(r'@macro/([\w.]+)', lambda m: macros.get(m.group(1), m.group(0)), text)
                if not folder.startswith('values'):
                    text = text.replace('"@id/', '"@+id/')
                data = text.encode('utf-8')
            path = os.path.join(dest, *parts)
            os.makedirs(os.path.dirname(path), exist_ok=True)
            with open(path, 'wb') as f:
                f.write(data)
        return True


def package_of(aar):
    with zipfile.ZipFile(aar) as z:
        m = re.search(r'package="([^"]+)"', z.read('AndroidManifest.xml').decode('utf-8'))
        return m.group(1) if m else None


def main():
    subprocess.run(['mvn', '-q', '-B', '-Daar=aar', 'dependency:resolve'], cwd=ROOT, check=True,
                   stdout=subprocess.DEVNULL)
    repo = local_repo()
    if os.path.isdir(OUT):
        shutil.rmtree(OUT)
    os.makedirs(OUT)
    args, libs = [], []
    for g, a, v in aars():
        base = os.path.join(repo, *g.split('.'), a, v, f'{a}-{v}')
        aar, jar = base + '.aar', base + '.jar'
        if not os.path.exists(aar):
            sys.exit(f'prepare: {aar} was not resolved')
        if not os.path.exists(jar) or os.path.getmtime(jar) < os.path.getmtime(aar):
            write_jar(aar, jar)
        dest = os.path.join(OUT, f'{g}_{a}')
        with zipfile.ZipFile(aar) as z:
            rtxt = z.read('R.txt').decode('utf-8') if 'R.txt' in z.namelist() else ''
        pkg = package_of(aar)
        if copy_res(aar, dest):
            args += ['-S', os.path.join(dest, 'res')]
        if pkg and rtxt.strip():
            os.makedirs(dest, exist_ok=True)
            with open(os.path.join(dest, 'R.txt'), 'w') as f:
                f.write(rtxt)
            libs.append(f'{pkg} {os.path.join(dest, "R.txt")}')
    with open(os.path.join(OUT, 'aapt-args.txt'), 'w') as f:
        f.write(' '.join(args))
    with open(os.path.join(OUT, 'libraries.txt'), 'w') as f:
        f.write('\n'.join(libs) + '\n')


if __name__ == '__main__':
    main()
