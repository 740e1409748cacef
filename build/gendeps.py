#!/usr/bin/env python3
"""closure file -> <dependency> XML (explicit versions, real types, transitive deps excluded)"""
import sys
for line in open(sys.argv[1]):
    coord = line.split('\t')[0].strip()
    if not coord: continue
    g, a, v, pk = coord.split(':')
    if pk == 'pom': continue
    t = '<type>aar</type>' if pk == 'aar' else ''
    print(f'    <dependency><groupId>{g}</groupId><artifactId>{a}</artifactId><version>{v}</version>{t}'
          f'<exclusions><exclusion><groupId>*</groupId><artifactId>*</artifactId></exclusion></exclusions></dependency>')
