#!/usr/bin/env python3
"""compress.py OUTLIST > compressed: replace files by their folder where every source under that folder is out."""
import os, sys
src = os.environ.get('FP_ROOT', os.path.dirname(os.path.dirname(os.path.abspath(__file__)))) + '/src/main/java'
out = [l.strip() for l in open(sys.argv[1]) if l.strip() and not l.startswith('#')]
outset = set()
allfiles = []
for dp, dn, fn in os.walk(src):
    for f in fn:
        if f.endswith(('.kt', '.java')):
            allfiles.append(os.path.relpath(os.path.join(dp, f), src))
def isout(f):
    return any(f == p or f.startswith(p.rstrip('/') + '/') for p in out)
outfiles = {f for f in allfiles if isout(f)}
# count per dir
from collections import defaultdict
tot = defaultdict(int); cnt = defaultdict(int)
for f in allfiles:
    parts = f.split('/')
    for i in range(1, len(parts)):
        d = '/'.join(parts[:i]); tot[d] += 1
        if f in outfiles: cnt[d] += 1
res = []
covered = set()
for f in sorted(outfiles):
    parts = f.split('/')
    best = f
    for i in range(1, len(parts)):
        d = '/'.join(parts[:i])
        if tot[d] == cnt[d]:
            best = d; break
    if best not in covered:
        covered.add(best); res.append(best)
print('\n'.join(res))
