#!/usr/bin/env python3
"""Finds the first-commit files that can't be compiled yet and writes them into the pom and the README.

Usage: tools/left-out.py     (from the project root; runs `mvn compile` until it passes)

Starting from an empty list, each round compiles and leaves out every file that an error names (and
the Java classes whose supertypes Kotlin can't resolve), until the build passes. Then one javac run
over all Java files and the first round's Kotlin errors tell what each left-out file lacks; the
README's list between the left-out markers is written anew from them.
"""
import collections
import os
import re
import subprocess
import sys

SRC = 'src/main/java/'
POM = re.compile(r'(<app.excluded>\n)(.*?)(\s*</app.excluded>)', re.S)
README = re.compile(r'(<!-- left-out:start -->\n)(.*?)(<!-- left-out:end -->)', re.S)


def class_file(name):
    path = name.replace('.', '/')
    while path:
        for ext in ('.java', '.kt'):
            if os.path.exists(SRC + path + ext):
                return path + ext
        path = path.rpartition('/')[0]
    return None


def write_pom(excluded):
    text = open('pom.xml').read()
    body = ''.join('            %s\n' % f for f in sorted(excluded)).rstrip('\n')
    open('pom.xml', 'w').write(POM.sub(lambda m: m.group(1) + body + m.group(3), text))


def compile_rounds():
    excluded, first_log = set(), None
    while True:
        write_pom(excluded)
        # clean: no class of an earlier round may stand in for a file that is now left out
        p = subprocess.run(['mvn', '-B', '-ntp', 'clean', 'compile'], capture_output=True, text=True)
        log = p.stdout + p.stderr
        first_log = first_log or log
        if p.returncode == 0:
            return excluded, first_log
        found = set(re.findall(r'\[ERROR\] \S*/target/app-src/(\S+?\.(?:kt|java))[:(\s]', log))
        found |= {class_file(c) for c in re.findall(r'^\[ERROR\] class (\S+), unresolved supertypes', log, re.M)}
        found = {f for f in found if f} - excluded
        if not found:
            sys.exit(log[-4000:])
        excluded |= found
        print('%d files left out' % len(excluded), flush=True)


def lacks(kotlin_log):
    """What each file refers to that doesn't resolve, by its own name."""
    found = collections.defaultdict(set)
    for f, msg in re.findall(r'target/app-src/(\S+\.kt): \(\d+, \d+\) (.*)', kotlin_log):
        m = re.match(r'Unresolved reference: (\S+)', msg)
        if m:
            found[f].add(m.group(1))
    cp = subprocess.run(['mvn', '-B', '-q', '-ntp', 'dependency:build-classpath', '-Dmdep.outputFile=target/cp.txt'],
                        capture_output=True, text=True)
    java = [os.path.relpath(os.path.join(r, f), SRC) for r, _, fs in os.walk(SRC) for f in fs if f.endswith('.java')]
    target = os.path.abspath('target')
    p = subprocess.run(['javac', '-nowarn', '-proc:none', '-Xmaxerrs', '100000', '-d', target + '/javac-all',
                        '-cp', target + '/classes:' + open('target/cp.txt').read().strip(),
                        '-sourcepath', target + '/generated-sources/r'] + java, cwd=SRC, capture_output=True, text=True)
    lines, current = (p.stdout + p.stderr).split('\n'), None
    for i, line in enumerate(lines):
        m = re.match(r'(\S+\.java):\d+: error: (.*)', line)
        if m:
            current = m.group(1)
            pkg = re.match(r'package (\S+) does not exist', m.group(2))
            if pkg:
                found[current].add(pkg.group(1) + '.*')
            continue
        m = re.match(r'\s+symbol:\s+(class|variable|method)\s+(\w+)', line)
        if m and current:
            found[current].add(m.group(2) + ('()' if m.group(1) == 'method' else ''))
    return found


def write_readme(excluded, found):
    by_name = {os.path.basename(f).rsplit('.', 1)[0]: f for f in excluded}
    rows = []
    for f in sorted(excluded):
        names = sorted(found.get(f, ()))
        if not names:  # it compiles itself, but uses files that are left out
            text = open(SRC + f, encoding='utf-8').read()
            names = sorted('%s (left out)' % n for n in by_name if by_name[n] != f and re.search(r'\b%s\b' % re.escape(n), text))
        rows.append('| `%s` | %s |' % (f, ', '.join(names[:8]) + (', ...' if len(names) > 8 else '')))
    table = '| file | lacks |\n|---|---|\n' + '\n'.join(rows) + '\n'
    text = open('README.md').read()
    open('README.md', 'w').write(README.sub(lambda m: m.group(1) + table + m.group(3), text))


def main():
    excluded, first_log = compile_rounds()
    write_readme(excluded, lacks(first_log))
    print('%d files left out, %d compiled' % (len(excluded), sum(len(fs) for _, _, fs in os.walk(SRC)) - len(excluded)))


if __name__ == '__main__':
    main()
