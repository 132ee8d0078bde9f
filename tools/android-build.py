#!/usr/bin/env python3
"""Build steps that Maven has no plugin for: the Android side of the app's build.

  unshade IN OUT    rewrite the shaded IntelliJ names in kotlin-android-extensions (it is built for the
                    embeddable compiler; kotlin-maven-plugin runs the plain one)
  sources SRC OUT EXCLUDED
                    link the app's sources into OUT, less the files that the pom leaves out by name
  resources ...     unpack the AARs into the class paths, sanitise every res dir for Debian's aapt1, pin
                    the hand-kept resource ids (src/main/rtables), run aapt, write wallet.gem.com.atoken.R,
                    the second R (the tables plus aapt's other types), each library's R and the
                    Robolectric test config.
"""
import argparse
import os
import re
import shutil
import struct
import subprocess
import sys
import zipfile

FRAMEWORK_RES = '/usr/share/android-framework-res/framework-res.apk'
FRAMEWORK_API = 29
TABLE_TYPES = ('color', 'id', 'integer', 'string')


# ---------------------------------------------------------------------------------------------- unshade

def rewrite_class(data, pairs):
    out = bytearray(data[:10])
    count = struct.unpack('>H', data[8:10])[0]
    pos, i = 10, 1
    while i < count:
        tag = data[pos]
        if tag == 1:
            n = struct.unpack('>H', data[pos + 1:pos + 3])[0]
            s = data[pos + 3:pos + 3 + n]
            for a, b in pairs:
                s = s.replace(a, b)
            out += bytes([1]) + struct.pack('>H', len(s)) + s
            pos += 3 + n
        else:
            size = {3: 4, 4: 4, 5: 8, 6: 8, 7: 2, 8: 2, 16: 2, 19: 2, 20: 2, 9: 4, 10: 4, 11: 4, 12: 4,
                    17: 4, 18: 4, 15: 3}[tag]
            out += data[pos:pos + 1 + size]
            pos += 1 + size
            if tag in (5, 6):
                i += 1
        i += 1
    out += data[pos:]
    return bytes(out)


def unshade(src, dst):
    pairs = [(b'org/jetbrains/kotlin/com/intellij/', b'com/intellij/'),
             (b'org.jetbrains.kotlin.com.intellij.', b'com.intellij.')]
    os.makedirs(os.path.dirname(dst), exist_ok=True)
    with zipfile.ZipFile(src) as zin, zipfile.ZipFile(dst, 'w', zipfile.ZIP_DEFLATED) as zout:
        for item in zin.infolist():
            data = zin.read(item.filename)
            name = item.filename
            for a, b in pairs:
                name = name.replace(a.decode(), b.decode())
            if name.endswith('.class'):
                data = rewrite_class(data, pairs)
            elif not item.is_dir():
                for a, b in pairs:
                    data = data.replace(a, b)
            zout.writestr(name, data)


# ----------------------------------------------------------------------------------------------- sources

def sources(src, out, excluded):
    """Both compilers read OUT: the source tree less the files that can't be compiled yet."""
    left_out = set(excluded.split())
    shutil.rmtree(out, ignore_errors=True)
    for root, _, files in os.walk(src):
        for f in files:
            rel = os.path.relpath(os.path.join(root, f), src)
            if rel in left_out:
                left_out.discard(rel)
                continue
            os.makedirs(os.path.join(out, os.path.dirname(rel)), exist_ok=True)
            os.link(os.path.join(root, f), os.path.join(out, rel))
    if left_out:
        sys.exit('the pom leaves out files that are not there: ' + ' '.join(sorted(left_out)))


# -------------------------------------------------------------------------------------------- AAR files

# Libraries on the registry still built against the pre-AndroidX support library: their classes are
# rewritten to the AndroidX names (the support library can't be had and AndroidX replaces it).
JETIFIED = ('io.github.scwang90.', 'com.github.orangegangsters.')
SUPPORT_TO_ANDROIDX = [
    ('android/support/annotation/', 'androidx/annotation/'),
    ('android/support/v4/view/animation/FastOutSlowInInterpolator', 'androidx/interpolator/view/animation/FastOutSlowInInterpolator'),
    ('android/support/v4/content/ContextCompat', 'androidx/core/content/ContextCompat'),
    ('android/support/v4/view/ViewPager', 'androidx/viewpager/widget/ViewPager'),
    ('android/support/v4/view/', 'androidx/core/view/'),
    ('android/support/v4/widget/NestedScrollView', 'androidx/core/widget/NestedScrollView'),
    ('android/support/v7/widget/RecyclerView', 'androidx/recyclerview/widget/RecyclerView'),
    ('android/support/design/widget/AppBarLayout', 'com/google/android/material/appbar/AppBarLayout'),
    ('android/support/design/widget/CoordinatorLayout', 'androidx/coordinatorlayout/widget/CoordinatorLayout'),
]
JETIFY_PAIRS = [(a.encode(), b.encode()) for a, b in SUPPORT_TO_ANDROIDX] + \
               [(a.replace('/', '.').encode(), b.replace('/', '.').encode()) for a, b in SUPPORT_TO_ANDROIDX]


def unpack_aars(build, scope, classes_dir):
    """Unzips each AAR of a scope; its classes go straight into the class directory."""
    aars = []
    src = os.path.join(build, 'aar-files', scope)
    services = {}
    os.makedirs(classes_dir, exist_ok=True)
    for f in sorted(os.listdir(src)) if os.path.isdir(src) else []:
        if not f.endswith('.aar'):
            continue
        name = f[:-4]
        dest = os.path.join(build, 'aars', scope, name)
        shutil.rmtree(dest, ignore_errors=True)
        with zipfile.ZipFile(os.path.join(src, f)) as z:
            z.extractall(dest)
        jars = [os.path.join(dest, 'classes.jar')]
        libs = os.path.join(dest, 'libs')
        if os.path.isdir(libs):
            jars += [os.path.join(libs, j) for j in sorted(os.listdir(libs)) if j.endswith('.jar')]
        for jar in jars:
            if not os.path.exists(jar):
                continue
            with zipfile.ZipFile(jar) as z:
                for item in z.infolist():
                    n = item.filename
                    if item.is_dir() or n.upper().startswith('META-INF/MANIFEST') or re.search(r'\.(SF|RSA|DSA)$', n):
                        continue
                    if n.startswith('META-INF/services/'):
                        services.setdefault(n, []).append(z.read(n).decode().strip())
                        continue
                    data = z.read(n)
                    if name.startswith(JETIFIED) and n.endswith('.class'):
                        data = rewrite_class(data, JETIFY_PAIRS)
                    out = os.path.join(classes_dir, n)
                    os.makedirs(os.path.dirname(out), exist_ok=True)
                    with open(out, 'wb') as o:
                        o.write(data)
        aars.append(dest)
    for n, parts in services.items():
        out = os.path.join(classes_dir, n)
        os.makedirs(os.path.dirname(out), exist_ok=True)
        old = open(out).read().strip() if os.path.exists(out) else ''
        with open(out, 'w') as o:
            o.write('\n'.join([p for p in [old] + parts if p]) + '\n')
    return aars


def aar_package(aar):
    m = re.search(r'package="([^"]+)"', open(os.path.join(aar, 'AndroidManifest.xml')).read())
    return m.group(1)


# -------------------------------------------------------------------------------------- res sanitising

def api_level(dirname):
    m = re.search(r'-v(\d+)(-|$)', dirname)
    return int(m.group(1)) if m else 0


def collect_macros(res_dirs):
    macros = {}
    for res in res_dirs:
        for d in os.listdir(res):
            if d.startswith('values'):
                for f in os.listdir(os.path.join(res, d)):
                    text = open(os.path.join(res, d, f), encoding='utf-8').read()
                    for name, value in re.findall(r'<macro name="([^"]+)">([^<]*)</macro>', text):
                        macros[name] = value.strip()
    return macros


def sanitise(src, dst, macros):
    """Copies a res dir, rewriting the aapt2-era XML that aapt1 refuses."""
    shutil.rmtree(dst, ignore_errors=True)
    os.makedirs(dst)
    for d in sorted(os.listdir(src)):
        if api_level(d) > FRAMEWORK_API or not os.path.isdir(os.path.join(src, d)):
            continue
        os.makedirs(os.path.join(dst, d), exist_ok=True)
        for f in os.listdir(os.path.join(src, d)):
            path = os.path.join(src, d, f)
            if not f.endswith('.xml'):
                shutil.copy(path, os.path.join(dst, d, f))
                continue
            text = open(path, encoding='utf-8').read()
            for _ in range(5):
                text = re.sub(r'@macro/([A-Za-z0-9_.]+)', lambda m: macros.get(m.group(1), m.group(0)), text)
            if d.startswith('values'):
                text = re.sub(r'\s*<macro name="[^"]+">[^<]*</macro>', '', text)
                text = re.sub(r'<id name="([^"]+)"\s*/>', r'<item type="id" name="\1"/>', text)
                text = re.sub(r'<id name="([^"]+)">[^<]*</id>', r'<item type="id" name="\1"/>', text)
                text = re.sub(r'(<attr [^>]*name="android:[^"]+"[^>]*?)\s+format="[^"]*"', r'\1', text)
                text = re.sub(r'(<attr )format="[^"]*"\s+([^>]*name="android:)', r'\1\2', text)
                text = re.sub(r'<dimen name="([^"]+)">([^<]*%)</dimen>',
                              r'<item type="dimen" format="fraction" name="\1">\2</item>', text)
            else:
                text = text.replace('"@id/', '"@+id/')
            with open(os.path.join(dst, d, f), 'w', encoding='utf-8') as o:
                o.write(text)


def defined_resources(res_dirs):
    """Names of the string, color, integer and id resources that the res dirs define."""
    found = {t: set() for t in TABLE_TYPES}
    for res in res_dirs:
        for d in os.listdir(res):
            base = d.split('-')[0]
            for f in os.listdir(os.path.join(res, d)):
                if base == 'color':
                    found['color'].add(f.rsplit('.', 1)[0])
                if base != 'values' or not f.endswith('.xml'):
                    continue
                text = open(os.path.join(res, d, f), encoding='utf-8').read()
                for t in ('color', 'integer', 'string'):
                    found[t].update(re.findall(r'<%s\s[^>]*?\bname="([^"]+)"' % t, text))
                for m in re.finditer(r'<item\s+([^>]*)>', text):
                    attrs = dict(re.findall(r'(\w+)="([^"]*)"', m.group(1)))
                    if attrs.get('type') in found and 'name' in attrs:
                        found[attrs['type']].add(attrs['name'])
    return found


# -------------------------------------------------------------------------- framework attrs after API 29

def missing_framework_attrs(res_dirs, android_all, build):
    used = set()
    for res in res_dirs:
        for d in os.listdir(res):
            if d.startswith('values'):
                for f in os.listdir(os.path.join(res, d)):
                    text = open(os.path.join(res, d, f), encoding='utf-8').read()
                    used.update(re.findall(r'<attr\s+name="android:([A-Za-z0-9_]+)"', text))
    dump = subprocess.run(['aapt', 'dump', 'resources', FRAMEWORK_RES], capture_output=True, text=True).stdout
    known = set(re.findall(r'spec resource 0x0101[0-9a-f]{4} android:attr/([A-Za-z0-9_]+):', dump))
    wanted = sorted(used - known)
    if not wanted:
        return {}
    javap = subprocess.run(['javap', '-constants', '-cp', android_all, 'android.R$attr'],
                           capture_output=True, text=True).stdout
    ids = dict(re.findall(r'public static final int ([A-Za-z0-9_]+) = (-?\d+);', javap))
    return {a: int(ids[a]) for a in wanted if a in ids}


def framework_stub(attrs, build):
    root = os.path.join(build, 'android-stub')
    shutil.rmtree(root, ignore_errors=True)
    os.makedirs(os.path.join(root, 'res', 'values'))
    with open(os.path.join(root, 'AndroidManifest.xml'), 'w') as o:
        o.write('<manifest xmlns:android="http://schemas.android.com/apk/res/android" package="android"/>\n')
    with open(os.path.join(root, 'res', 'values', 'attrs.xml'), 'w') as o:
        o.write('<resources>\n')
        for name, value in sorted(attrs.items()):
            o.write('    <attr name="%s"/>\n    <public type="attr" name="%s" id="0x%08x"/>\n' % (name, name, value))
        o.write('</resources>\n')
    apk = os.path.join(build, 'android-stub.apk')
    run(['aapt', 'package', '-f', '-x', '-M', os.path.join(root, 'AndroidManifest.xml'),
         '-S', os.path.join(root, 'res'), '-I', FRAMEWORK_RES, '-F', apk])
    return apk


# ---------------------------------------------------------------------------------------- the id tables

def read_tables(path):
    """Field values of the nested classes color, id, integer and string of the hand-kept R."""
    text = open(path, encoding='utf-8').read()
    tables = {}
    for t in TABLE_TYPES:
        start = text.index('public static final class %s {' % t)
        end = text.index('private %s()' % t, start)
        body = re.sub(r'/\*.*?\*/|//[^\n]*', '', text[start:end], flags=re.S)
        values = {}
        for name, value in re.findall(r'(?:public static final int\s+)?\b([A-Za-z_][A-Za-z0-9_]*)\s*=\s*(0x[0-9a-fA-F]+|\d+)\s*;', body):
            values[name] = int(value, 0)
        tables[t] = values
    return text, tables


def write_public_xml(tables, defined, out_dir):
    os.makedirs(os.path.join(out_dir, 'values'), exist_ok=True)
    lines = ['<?xml version="1.0" encoding="utf-8"?>', '<resources>']
    for name, value in sorted(tables['id'].items(), key=lambda kv: kv[1]):
        lines.append('    <item type="id" name="%s"/>' % name)
        lines.append('    <public type="id" name="%s" id="0x%08x"/>' % (name, value))
    for t in ('color', 'integer', 'string'):
        table = tables[t]
        nxt = max(table.values()) + 1
        for name in sorted(defined[t]):
            if name in table:
                value = table[name]
            else:
                value, nxt = nxt, nxt + 1
            lines.append('    <public type="%s" name="%s" id="0x%08x"/>' % (t, name, value))
    lines.append('</resources>')
    with open(os.path.join(out_dir, 'values', 'public.xml'), 'w') as o:
        o.write('\n'.join(lines) + '\n')


# ------------------------------------------------------------------------------------------- R classes

def nested_classes(r_java):
    """{type: source text} of the nested classes of an aapt R.java, javadoc dropped."""
    text = re.sub(r'/\*\*.*?\*/\s*', '', open(r_java, encoding='utf-8').read(), flags=re.S)
    classes = {}
    for m in re.finditer(r'\n    public static final class (\w+) \{\n(.*?)\n    \}', text, flags=re.S):
        classes[m.group(1)] = m.group(2)
    return classes


def read_r_txt(path):
    values = {}
    for line in open(path):
        parts = line.split(None, 3)
        if len(parts) == 4:
            values[(parts[1], parts[2])] = (parts[0], parts[3].strip())
    return values


def write_second_r(table_text, tables, aapt_classes, package, out_root):
    text = table_text
    for t in TABLE_TYPES:
        extra = []
        for line in aapt_classes.get(t, '').split('\n'):
            m = re.match(r'\s*public static final int (\w+)=(0x[0-9a-f]+);', line)
            if m and m.group(1) not in tables[t]:
                extra.append('        public static final int %s = %s;' % (m.group(1), m.group(2)))
        if extra:
            m = re.compile(r'(private %s\(\) \{\s*\}\n)(\s*\})' % t).search(text)
            text = text[:m.end(1)] + '\n'.join(extra) + '\n' + text[m.start(2):]
    others = ''.join('\n    public static final class %s {\n%s\n    }\n' % (t, body)
                     for t, body in sorted(aapt_classes.items()) if t not in TABLE_TYPES)
    end = text.rindex('}')
    text = text[:end] + others + text[end:]
    out = os.path.join(out_root, *package.split('.'), 'R.java')
    os.makedirs(os.path.dirname(out), exist_ok=True)
    with open(out, 'w', encoding='utf-8') as o:
        o.write(text)


def write_library_rs(aars, app_package, app_values, out_root):
    by_package = {}
    for aar in aars:
        r_txt = os.path.join(aar, 'R.txt')
        if os.path.exists(r_txt) and os.path.getsize(r_txt):
            by_package.setdefault(aar_package(aar), {}).update(read_r_txt(r_txt))
    for package, symbols in by_package.items():
        if package == app_package:
            continue
        types = {}
        for (t, name), (kind, _) in symbols.items():
            kind_now, value = app_values.get((t, name), (kind, '{ }' if kind == 'int[]' else '0'))
            types.setdefault(t, []).append('        public static %s %s = %s;' % (kind, name, value))
        lines = ['package %s;' % package, '', 'public final class R {']
        for t in sorted(types):
            lines += ['    public static final class %s {' % t] + sorted(types[t]) + ['    }']
        lines.append('}')
        out = os.path.join(out_root, *package.split('.'), 'R.java')
        os.makedirs(os.path.dirname(out), exist_ok=True)
        with open(out, 'w') as o:
            o.write('\n'.join(lines) + '\n')


def check_ids(tables, r_txt_values):
    wrong = []
    for t in TABLE_TYPES:
        for name, value in tables[t].items():
            got = r_txt_values.get((t, name))
            if got and int(got[1], 16) != value:
                wrong.append('%s/%s: table 0x%08x, aapt %s' % (t, name, value, got[1]))
    if wrong:
        sys.exit('resource ids differ from the tables:\n  ' + '\n  '.join(wrong[:50]))


# ------------------------------------------------------------------------------------------------ main

def run(cmd):
    p = subprocess.run(cmd, capture_output=True, text=True)
    if p.returncode:
        sys.exit('%s failed:\n%s%s' % (' '.join(cmd[:3]), p.stdout, p.stderr))
    return p.stdout


def resources(a):
    build, basedir = a.build, a.basedir
    main_aars = unpack_aars(build, 'main', os.path.join(build, 'classes'))
    unpack_aars(build, 'test', os.path.join(build, 'test-classes'))

    app_res = os.path.join(basedir, 'src', 'main', 'res')
    lib_res = [os.path.join(aar, 'res') for aar in main_aars if os.path.isdir(os.path.join(aar, 'res'))]
    macros = collect_macros(lib_res + ([app_res] if os.path.isdir(app_res) else []))
    res_dirs = []
    if os.path.isdir(app_res):
        sanitise(app_res, os.path.join(build, 'app-res'), macros)
        res_dirs.append(os.path.join(build, 'app-res'))
    for res in lib_res:
        dst = os.path.join(build, 'aar-res', os.path.basename(os.path.dirname(res)))
        sanitise(res, dst, macros)
        res_dirs.append(dst)

    table_text, tables = read_tables(a.tables)
    pinned = os.path.join(build, 'generated-res', 'pinned')
    write_public_xml(tables, defined_resources(res_dirs), pinned)

    includes = ['-I', FRAMEWORK_RES]
    extra_attrs = missing_framework_attrs(res_dirs, a.android_all, build)
    if extra_attrs:
        includes += ['-I', framework_stub(extra_attrs, build)]

    gen = os.path.join(build, 'generated-sources', 'r')
    shutil.rmtree(gen, ignore_errors=True)
    os.makedirs(gen)
    os.makedirs(os.path.join(build, 'r-txt'), exist_ok=True)
    manifest = os.path.join(basedir, 'src', 'main', 'AndroidManifest.xml')
    assets = os.path.join(basedir, 'src', 'main', 'assets')
    cmd = ['aapt', 'package', '-f', '-m', '--auto-add-overlay', '--no-version-vectors', '-M', manifest]
    for res in res_dirs[:1] + [pinned] + res_dirs[1:]:
        cmd += ['-S', res]
    if os.path.isdir(assets):
        cmd += ['-A', assets]
    cmd += includes + ['-J', gen, '--output-text-symbols', os.path.join(build, 'r-txt'),
                       '-F', os.path.join(build, 'resources.ap_')]
    run(cmd)

    app_package = re.search(r'package="([^"]+)"', open(manifest).read()).group(1)
    app_r = os.path.join(gen, *app_package.split('.'), 'R.java')
    r_values = read_r_txt(os.path.join(build, 'r-txt', 'R.txt'))
    check_ids(tables, r_values)
    write_second_r(table_text, tables, nested_classes(app_r), a.second_r_package, gen)
    write_library_rs(main_aars, app_package, r_values, gen)

    config = os.path.join(build, 'test-classes', 'com', 'android', 'tools', 'test_config.properties')
    os.makedirs(os.path.dirname(config), exist_ok=True)
    with open(config, 'w') as o:
        o.write('android_merged_manifest=%s\nandroid_merged_assets=%s\nandroid_resource_apk=%s\n'
                % (manifest, assets, os.path.join(build, 'resources.ap_')))


def main():
    p = argparse.ArgumentParser()
    sub = p.add_subparsers(dest='cmd', required=True)
    u = sub.add_parser('unshade')
    u.add_argument('src')
    u.add_argument('dst')
    s = sub.add_parser('sources')
    s.add_argument('src')
    s.add_argument('out')
    s.add_argument('excluded')
    r = sub.add_parser('resources')
    r.add_argument('--basedir', required=True)
    r.add_argument('--build', required=True)
    r.add_argument('--android-all', required=True)
    r.add_argument('--tables', required=True)
    r.add_argument('--second-r-package', required=True)
    a = p.parse_args()
    if a.cmd == 'unshade':
        unshade(a.src, a.dst)
    elif a.cmd == 'sources':
        sources(a.src, a.out, a.excluded)
    else:
        resources(a)


if __name__ == '__main__':
    main()
