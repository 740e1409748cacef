#!/usr/bin/env python3
"""Gradle-like ("highest version wins") dependency closure from POMs in ~/.m2.
usage: closure.py [--pin g:a:v ...] g:a:v [g:a:v ...]
Prints g:a:v:packaging lines; lists POMs missing from ~/.m2 on stderr."""
import os, re, sys
from xml.etree import ElementTree as ET
M2 = os.path.expanduser('~/.m2/repository')
NS = '{http://maven.apache.org/POM/4.0.0}'

def vkey(v):
    parts = re.split(r'[.\-]', v)
    out = []
    for p in parts:
        if p.isdigit(): out.append((1, int(p), ''))
        else: out.append((0, 0, p))   # qualifiers (alpha, rc) sort below numbers
    return out

def pom_path(g, a, v):
    return os.path.join(M2, *g.split('.'), a, v, f'{a}-{v}.pom')

def txt(e, tag):
    x = e.find(NS + tag)
    if x is None: x = e.find(tag)
    return x.text.strip() if x is not None and x.text else ''

missing = set()
def read_pom(g, a, v):
    p = pom_path(g, a, v)
    if not os.path.exists(p):
        missing.add(f'{g}:{a}:{v}')
        return 'jar?', [], []
    root = ET.parse(p).getroot()
    props = {}
    pr = root.find(NS + 'properties')
    if pr is not None:
        for c in pr: props[c.tag.replace(NS, '')] = (c.text or '').strip()
    props['project.version'] = v
    def sub(s):
        return re.sub(r'\$\{([^}]+)\}', lambda m: props.get(m.group(1), m.group(0)), s)
    pk = txt(root, 'packaging') or 'jar'
    deps, cons = [], []
    ds = root.find(NS + 'dependencies')
    if ds is not None:
        for d in ds:
            sc = txt(d, 'scope') or 'compile'
            if sc not in ('compile', 'runtime') or txt(d, 'optional') == 'true': continue
            dv = sub(txt(d, 'version'))
            dv = dv.strip('[]')  # "[1.0.0]" style
            deps.append((txt(d, 'groupId'), txt(d, 'artifactId'), dv))
    dm = root.find(NS + 'dependencyManagement')
    if dm is not None:
        ds2 = dm.find(NS + 'dependencies')
        for d in (ds2 if ds2 is not None else []):
            if (txt(d, 'scope') or '') == 'import': continue
            cons.append((txt(d, 'groupId'), txt(d, 'artifactId'), sub(txt(d, 'version')).strip('[]')))
    return pk, deps, cons

def main(args):
    pins = {}
    roots = []
    it = iter(args)
    for x in it:
        if x == '--pin':
            g, a, v = next(it).split(':'); pins[(g, a)] = v
        else:
            roots.append(tuple(x.split(':')))
    sel, pkg, why = {}, {}, {}
    constraints = {}
    queue = []
    def want(g, a, v, frm):
        if not v: return
        k = (g, a)
        if k in pins: v = pins[k]
        if k not in sel or vkey(v) > vkey(sel[k]):
            sel[k] = v; why[k] = frm; queue.append(k)
    for g, a, v in roots: want(g, a, v, 'root')
    while queue:
        k = queue.pop(0)
        g, a = k; v = sel[k]
        pk, deps, cons = read_pom(g, a, v)
        pkg[k] = pk
        for cg, ca, cv in cons:
            ck = (cg, ca)
            if vkey(cv) > vkey(constraints.get(ck, '0')): constraints[ck] = cv
            if ck in sel: want(cg, ca, cv, f'{g}:{a}:{v} (constraint)')
        for dg, da, dv in deps:
            dk = (dg, da)
            if dk in constraints and vkey(constraints[dk]) > vkey(dv): dv = constraints[dk]
            want(dg, da, dv, f'{g}:{a}:{v}')
    for k in sorted(sel):
        print(f'{k[0]}:{k[1]}:{sel[k]}:{pkg.get(k, "?")}\t<- {why[k]}')
    for m in sorted(missing): print('MISSING-POM', m, file=sys.stderr)

main(sys.argv[1:])
