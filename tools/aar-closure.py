#!/usr/bin/env python3
"""Flat, pinned <dependency> list for Android (AAR) libraries under Maven.

Usage: tools/aar-closure.py [-o deps.xml] g:a:v [g:a:v ...]   (counts and notes go to stderr)

Walks the roots' POMs (compile/runtime, not optional; ${properties}, parents, dependencyManagement,
BOM imports), taking the newest version of each g:a as Gradle does, with the dependencyConstraints
of Gradle .module files counted too (they keep e.g. androidx.lifecycle on one version). Every
artifact, AAR or JAR, is printed with a wildcard exclusion, so Maven's own resolution (hard ranges,
AARs without <type>) never runs. Jars with no classes are typed aar if an .aar exists, or swapped for
their -jvm/-android artifact if they hold Kotlin Multiplatform metadata. kotlin-stdlib* are PINNED.
Files come through Maven, via a throw-away pom.
"""
import functools, json, os, pathlib, re, subprocess, sys, tempfile, zipfile
import xml.etree.ElementTree as ET

REPO = os.path.expanduser('~/.m2/repository')
PINNED = {'org.jetbrains.kotlin:kotlin-stdlib' + s: '1.8.22' for s in ('', '-common', '-jdk7', '-jdk8')}
# asm as Robolectric's sandbox needs it (jnr, under web3j, asks for 5.0.3)
PINNED.update({'org.ow2.asm:asm' + s: '9.11.1' for s in ('', '-analysis', '-commons', '-tree', '-util')})
# Not followed: the pre-AndroidX support library (not on Central, superseded by androidx),
# and junit, which spongycastle prov 1.58.0.0 declares in compile scope.
SKIP = re.compile(r'com\.android\.support:.*|junit:junit')
EXCL = '<exclusions><exclusion><groupId>*</groupId><artifactId>*</artifactId></exclusion></exclusions>'
FAILED = set()

@functools.lru_cache(None)  # each note once, however many rounds meet it
def log(msg):
    print(msg, file=sys.stderr)

def path(ga, v, ext):
    g, a = ga.split(':')
    return os.path.join(REPO, *g.split('.'), a, v, f'{a}-{v}.{ext}')

def have(ga, v, ext):  # the file is in the local repository
    return os.path.exists(path(ga, v, ext))

def dependency(ga, v, typ=None):
    g, a = ga.split(':')
    typ = f'<type>{typ}</type>' if typ else ''
    return f'<dependency><groupId>{g}</groupId><artifactId>{a}</artifactId><version>{v}</version>{typ}{EXCL}</dependency>'

def fetch(items, ext):
    """Let Maven download the (ga, v) artifacts with extension ext, nothing transitive."""
    todo = sorted({(ga, v) for ga, v in items if not have(ga, v, ext) and (ga, v, ext) not in FAILED})
    if not todo:
        return
    print(f'fetching {len(todo)} {ext} file(s) ...', file=sys.stderr)
    with tempfile.TemporaryDirectory(prefix='aar-closure-') as d:
        pathlib.Path(d, 'pom.xml').write_text(
            '<project><modelVersion>4.0.0</modelVersion><groupId>tmp</groupId><artifactId>aar-closure</artifactId>'
            '<version>0</version><packaging>pom</packaging><dependencies>\n'
            + '\n'.join(dependency(ga, v, ext) for ga, v in todo) + '\n</dependencies></project>\n')
        subprocess.run(['mvn', '-q', '-B', '-f', f'{d}/pom.xml', 'dependency:resolve'], capture_output=True)
    for ga, v in todo:
        if not have(ga, v, ext):
            FAILED.add((ga, v, ext))
            if ext in ('pom', 'jar'):  # most libraries have no .module; .aar is only probed
                log(f'  NOT FOUND: {ga}:{v} ({ext})')

@functools.lru_cache(None)
def load(ga, v):
    fetch([(ga, v)], 'pom')
    root = ET.parse(path(ga, v, 'pom')).getroot()
    for el in root.iter():
        el.tag = el.tag.split('}')[-1]
    return root

def coords(el, sub=lambda s: s):
    t = lambda tag: sub((el.findtext(tag) or '').strip())
    return f"{t('groupId')}:{t('artifactId')}", t('version'), t('scope') or 'compile', t('optional'), t('classifier')

@functools.lru_cache(None)
def model(ga, v):
    """Effective view of one POM: packaging, dependencyManagement and dependencies."""
    chain = [load(ga, v)]
    while chain[-1].find('parent') is not None:  # the POM first, then its parents
        chain.append(load(*coords(chain[-1].find('parent'))[:2]))
    props = {c.tag: (c.text or '').strip() for r in reversed(chain) for c in r.findall('properties/*')}
    for k, val in zip(('groupId', 'artifactId', 'version'), ga.split(':') + [v]):
        props[f'project.{k}'] = props[f'pom.{k}'] = props[k] = val
    if len(chain) > 1:
        pga, props['project.parent.version'], *_ = coords(chain[0].find('parent'))
        props['project.parent.groupId'] = pga.split(':')[0]
    def sub(s):
        for _ in range(10):
            s = re.sub(r'\$\{([^}]+)\}', lambda m: props.get(m.group(1), m.group(0)), s)
        return s
    dm, imports, deps = {}, [], {}
    for r in chain:  # nearest declaration wins; imported BOMs come after all declared entries
        for d in r.findall('dependencyManagement/dependencies/dependency'):
            dga, dv, scope, *_ = coords(d, sub)
            imports.append((dga, dv)) if scope == 'import' else dm.setdefault(dga, dv)
    for iga, iv in imports:
        for k, val in model(iga, iv)['dm'].items():
            dm.setdefault(k, val)
    for r in chain:
        for d in r.findall('dependencies/dependency'):
            dga, dv, scope, optional, classifier = coords(d, sub)
            if scope in ('compile', 'runtime') and optional != 'true' and not classifier:  # e.g. :native
                deps.setdefault(dga, dv or dm.get(dga, ''))
    return {'packaging': (chain[0].findtext('packaging') or 'jar').strip(), 'dm': dm, 'deps': deps}

def constraints(ga, v):
    """dependencyConstraints of the Gradle .module file, if there is one."""
    variants = json.load(open(path(ga, v, 'module'))).get('variants', []) if have(ga, v, 'module') else []
    cons = [(f"{c['group']}:{c['module']}", c.get('version', {}))
            for var in variants for c in var.get('dependencyConstraints', [])]
    return {dga: ver.get('strictly') or ver['requires'] for dga, ver in cons
            if ver.get('strictly') or ver.get('requires')}

def vkey(v):
    """Gradle-like order: numbers > sp > release > ga > final > snapshot > rc > other words > dev."""
    special = {'dev': 0, 'rc': 2, 'snapshot': 3, 'final': 4, 'ga': 5, 'release': 6, 'sp': 7}
    key = [(9, int(p), '') if p.isdigit() else (special.get(p.lower(), 1), 0, p.lower())
           for p in re.findall(r'\d+|[a-zA-Z]+', v)]
    return key + [(8, 0, '')]  # end marker: "1.0" > "1.0-alpha" but "1.0" < "1.0.1"

def pick(v):
    """A version, or a range like [1.6.1] / [1.6.1,1.6.1] / [1.0,2.0) -> its lower bound."""
    return [b.strip() for b in v.strip('[]()').split(',') if b.strip()][0] if v[:1] in '[(' else v

def closure(roots, alias):
    """Fixpoint of newest-wins selection over the nodes reachable from the roots."""
    sel = {}
    for _ in range(30):
        req, seen = {}, set()
        for ga, v in roots:
            req.setdefault(alias.get(ga, ga), []).append(v)
        frontier = list(req)
        while frontier:  # breadth first, a level of POMs per Maven run
            frontier = [ga for ga in dict.fromkeys(frontier) if ga not in seen]
            seen.update(frontier)
            cur = {ga: PINNED.get(ga) or sel.get(ga) or max(req[ga], key=vkey) for ga in frontier}
            fetch(cur.items(), 'pom')
            fetch(cur.items(), 'module')
            frontier = []
            for ga, v in ((ga, v) for ga, v in cur.items() if have(ga, v, 'pom')):
                for dga, dv in constraints(ga, v).items():
                    req.setdefault(alias.get(dga, dga), []).append(dv)
                for dga, dv in model(ga, v)['deps'].items():
                    dga = alias.get(dga, dga)
                    if SKIP.fullmatch(dga) or not dv:
                        log(f'  skipping {dga}:{dv or "(no version)"} (from {ga}:{v})')
                    else:
                        req.setdefault(dga, []).append(pick(dv))
                        frontier.append(dga)
        new = {ga: PINNED.get(ga) or max(req[ga], key=vkey) for ga in seen}
        if new == sel:
            return {ga: v for ga, v in sel.items() if have(ga, v, 'pom')}
        sel = new
    sys.exit('no fixpoint after 30 rounds')

def check_jars(sel, kinds):
    """A jar-packaged POM with no classes in its jar but with an .aar becomes kind 'aar'. Returns
    aliases for jars that hold no classes but Kotlin Multiplatform metadata (-> -jvm or -android)."""
    jars = [(ga, v) for ga, v in sel.items() if kinds[ga] in ('jar', 'bundle')]
    fetch(jars, 'jar')
    names = {ga: zipfile.ZipFile(path(ga, v, 'jar')).namelist() if have(ga, v, 'jar') else [] for ga, v in jars}
    empty = [(ga, v) for ga, v in jars if not any(n.endswith('.class') for n in names[ga])]
    fetch(empty, 'aar')
    alias = {}
    for ga, v in empty:
        if have(ga, v, 'aar'):  # POM without <packaging>aar</packaging>; its jar is missing or holds sources
            kinds[ga] = 'aar'
            log(f'  {ga}:{v}: the POM says jar, the classes are in the .aar')
        elif 'META-INF/kotlin-project-structure-metadata.json' in names[ga]:
            for s in ('-jvm', '-android'):
                fetch([(ga + s, v)], 'pom')
                if have(ga + s, v, 'pom'):
                    alias[ga] = ga + s
                    log(f'  KMP: {ga}:{v} holds no classes, using {ga + s}')
                    break
    return alias

def main(argv):
    out, argv = (argv[1], argv[2:]) if argv[:1] == ['-o'] else (None, argv)
    if not argv:
        sys.exit(__doc__)
    roots = [tuple(r.rsplit(':', 1)) for r in argv] + list(PINNED.items())
    alias, more = {}, True
    while more:  # a KMP swap changes the graph: walk it again
        sel = closure(roots, alias)
        kinds = {ga: model(ga, v)['packaging'] for ga, v in sel.items()}
        more = check_jars(sel, kinds)
        alias.update(more)
    aars = sorted(ga for ga, k in kinds.items() if k == 'aar')
    jars = sorted(ga for ga, k in kinds.items() if k in ('jar', 'bundle'))
    for ga in sorted(set(kinds) - set(aars) - set(jars)):
        log(f'  not declared: {ga}:{sel[ga]} has packaging {kinds[ga]}')
    text = ''
    for ga in aars + jars:
        el = ET.fromstring(dependency(ga, sel[ga], 'aar' if ga in aars else None))
        ET.indent(el, ' ' * 4, level=2)
        text += ' ' * 8 + ET.tostring(el, encoding='unicode').rstrip() + '\n'
    with open(out, 'w') if out else sys.stdout as f:
        f.write(text)
    print(f'{len(aars)} AARs + {len(jars)} JARs', file=sys.stderr)

if __name__ == '__main__':
    main(sys.argv[1:])
