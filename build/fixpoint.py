#!/usr/bin/env python3
"""Finds the largest set of sources that compiles, for build/sources-out.txt: compiles (Kotlin, javac, the tests)
with everything in but BASE_OUT_LIST, drops every file with an error, and with it the files that name (by import,
or in the same package by name) a class or function declared only in dropped files; again until the build passes.
Writes the out-list (BASE_OUT_LIST's lines, then the dropped files; tests as test/<path>) to RESULT_OUT_LIST.
Takes about 10 minutes over the whole tree. Then build/compress.py RESULT folds whole folders into one line.
usage: python3 build/fixpoint.py BASE_OUT_LIST RESULT_OUT_LIST [builddir]"""
import re, os, subprocess, sys, collections
base, result = sys.argv[1], sys.argv[2]
bd = sys.argv[3] if len(sys.argv) > 3 else '/tmp/build-fixpoint'
root = os.environ.get('FP_ROOT', os.path.dirname(os.path.dirname(os.path.abspath(__file__)))); src = root + '/src/main/java'
def pats(lines):
    return [l.split('#')[0].strip() for l in lines if l.split('#')[0].strip()]
base_pats = pats(open(base).read().splitlines())
def is_out(path, ps):
    return any(path == p or path.startswith(p.rstrip('/') + '/') for p in ps)
files = []
for dp, dn, fn in os.walk(src):
    for f in fn:
        if f.endswith(('.kt', '.java')):
            files.append(os.path.relpath(os.path.join(dp, f), src))
files = [f for f in files if not is_out(f, base_pats)]
# declarations and imports
decl = collections.defaultdict(set)   # fqn -> files
imports = {}
idents = {}
pkg_of = {}
for f in files:
    t = open(os.path.join(src, f), errors='ignore').read()
    t = re.sub(r'/\*.*?\*/', '', t, flags=re.S)  # code in block comments is not compiled
    m = re.search(r'^\s*package\s+([\w.]+)', t, re.M)
    pkg = m.group(1) if m else ''
    pkg_of[f] = pkg
    for n in re.findall(r'^(?:(?:public|internal|inline|suspend|private)\s+)*(?:fun|val|var|const val)\s+(?:<[^>]*>\s*)?(?:[\w.<>?, ]+\.)?(\w+)', t, re.M):
        decl[(pkg + '.' if pkg else '') + n].add(f)
    for n in re.findall(r'^(?:[ \t]*(?:public|internal|private|open|abstract|final|sealed|data|enum|annotation|inline|value|fun|static)\s+)*(?:class|interface|object|@interface|enum|typealias)\s+(\w+)', t, re.M):
        decl[(pkg + '.' if pkg else '') + n].add(f)
    imports[f] = set(re.findall(r'^\s*import\s+(?:static\s+)?([\w.]+)', t, re.M))
    # same-package names used without an import: types (capitalised or minified x_2) and called functions
    idents[f] = set(re.findall(r'\b([A-Z]\w*|[a-z]\w*_2)\b', t)) | set(re.findall(r'(?<![.\w])([a-z]\w*)\s*\(', t))
out = set()
def propagate():
    changed = True
    while changed:
        changed = False
        for f in files:
            if f in out: continue
            for imp in imports[f]:
                cands = decl.get(imp)
                if not cands:
                    # static/member import: try the enclosing class
                    cands = decl.get(imp.rsplit('.', 1)[0])
                if cands and cands <= out:
                    out.add(f); changed = True; break
            if f in out: continue
            # same-package classes are used without an import
            for n in idents[f]:
                cands = decl.get((pkg_of[f] + '.' if pkg_of[f] else '') + n)
                if cands and f not in cands and cands <= out:
                    out.add(f); changed = True; break
errre = re.compile(r'^\[ERROR\] (?:file://)?' + re.escape(bd) + r'/in-(src|test)/([^:\[]+\.(?:kt|java))')
it = 0
while True:
    it += 1
    with open(result, 'w') as w:
        w.write('\n'.join(base_pats + sorted(out)) + '\n')
    import shutil; shutil.rmtree(bd, ignore_errors=True)  # no classes left from an earlier round
    r = subprocess.run(['mvn', '-B', '-o', '-Dbuild.dir=' + bd, '-Dsources.out=' + os.path.abspath(result), 'test-compile'],
                       cwd=root, capture_output=True, text=True, env=dict(os.environ, MAVEN_OPTS='-Xmx8g'))
    bad = set()
    os.makedirs(bd + '-logs', exist_ok=True); open(f'{bd}-logs/fp-iter-{it}.log', 'w').write(r.stdout)
    for line in r.stdout.splitlines():
        m = errre.match(line)
        if m: bad.add(m.group(2) if m.group(1) == 'src' else 'test/' + m.group(2))
    n0 = len(out)
    out |= bad
    propagate()
    print(f'iteration {it}: rc={r.returncode} error files={len(bad)} out={len(out)} of {len(files)}', flush=True)
    if r.returncode == 0:
        break
    if not bad:
        retries = globals().get('retries', 0) + 1; globals()['retries'] = retries
        print(r.stdout[-1500:], flush=True)
        if retries > 3: sys.exit(1)
print('in:', len(files) - len(out))
