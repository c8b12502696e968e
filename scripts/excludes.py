#!/usr/bin/env python3
"""Recomputes maven-compiler-plugin's <excludes> in pom.xml: compiles all of
src/main/java, leaves out each file that javac reports an error in, and repeats
until the rest compiles. Run from the project's root: python3 scripts/excludes.py"""
import re
import subprocess

POM = 'pom.xml'
ERR = re.compile(r'^\[ERROR\] .*?/src/main/java/(\S+?\.java):\[\d+')


def write(excluded):
    pom = open(POM).read()
    body = ''.join('\n            <exclude>%s</exclude>' % p for p in sorted(excluded))
    pom = re.sub(r'<!--EXCLUDES-->.*?(\n\s*</excludes>)', '<!--EXCLUDES-->' + body + r'\1', pom, flags=re.S)
    open(POM, 'w').write(pom)


def main():
    excluded = set()
    while True:
        write(excluded)
        out = subprocess.run(['mvn', '-o', '-B', 'compile'], capture_output=True, text=True).stdout
        bad = {m.group(1) for m in map(ERR.match, out.splitlines()) if m}
        if not bad:
            if 'BUILD SUCCESS' not in out:
                print(out[-4000:])
            break
        excluded |= bad
        print('excluded %d (+%d)' % (len(excluded), len(bad)), flush=True)
    print('done: %d files excluded' % len(excluded))


if __name__ == '__main__':
    main()
