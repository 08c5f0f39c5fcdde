#!/usr/bin/env python3
"""Flattens the dependency roots of deps.txt into the pinned list between the markers of pom.xml.

Maven can't resolve the Android libraries transitively (their POMs name AARs without <type>aar</type>,
and androidx aligns versions through dependencyManagement), so this resolves them as Gradle would:
the highest requested version wins, dependencyManagement entries of a POM act as constraints, the
packaging is read from each POM. POMs are fetched through Maven into the local repository.
Usage: python3 tools/resolve-deps.py deps.txt pom.xml   (only when versions change; commit the pom)

deps.txt lines: `g:a:v` a root (`g:a:v:test` for test scope), `g:a=v` or `g:*=v` forces a version,
`!g:a` or `!g:*` drops an artifact."""
import os, re, subprocess, sys, tempfile
import xml.etree.ElementTree as ET

REPO = os.path.expanduser(os.environ.get("M2_REPO", "~/.m2/repository"))
NS = "{http://maven.apache.org/POM/4.0.0}"

def vkey(v):  # a pre-release (1.1.0-beta02) sorts below its release (1.1.0)
    return [(1, int(p), "") if p.isdigit() else (0, 0, p) for p in re.split(r"[.\-]", v)] + [(0.5, 0, "")]

def pom_path(g, a, v):
    return os.path.join(REPO, g.replace(".", "/"), a, v, f"{a}-{v}.pom")

def fetch(coords):
    coords = [c for c in coords if not os.path.exists(pom_path(*c))]
    if not coords:
        return
    deps = "".join(f"<dependency><groupId>{g}</groupId><artifactId>{a}</artifactId><version>{v}</version>"
                   "<type>pom</type><exclusions><exclusion><groupId>*</groupId><artifactId>*</artifactId>"
                   "</exclusion></exclusions></dependency>" for g, a, v in coords)
    with tempfile.TemporaryDirectory() as d:
        with open(os.path.join(d, "pom.xml"), "w") as f:
            f.write('<project xmlns="http://maven.apache.org/POM/4.0.0"><modelVersion>4.0.0</modelVersion>'
                    f"<groupId>x</groupId><artifactId>x</artifactId><version>1</version><dependencies>{deps}"
                    "</dependencies></project>")
        subprocess.run(["mvn", "-B", "-q", "-f", os.path.join(d, "pom.xml"), "dependency:resolve"],
                       check=False, stdout=subprocess.DEVNULL)

def text(e, tag):
    c = e.find(NS + tag)
    return c.text.strip() if c is not None and c.text else None

cache = {}
def model(g, a, v):
    """(packaging, dependencies, dependencyManagement) of g:a:v with its parents' properties."""
    if (g, a, v) in cache:
        return cache[(g, a, v)]
    p = pom_path(g, a, v)
    if not os.path.exists(p):
        fetch([(g, a, v)])
    root = ET.parse(p).getroot()
    props = {"project.version": v, "project.groupId": g, "version": v, "pom.version": v}
    parent = root.find(NS + "parent")
    if parent is not None:
        pg, pa, pv = text(parent, "groupId"), text(parent, "artifactId"), text(parent, "version")
        props.update(model(pg, pa, pv)[3])
        props["project.parent.version"] = pv
    pe = root.find(NS + "properties")
    if pe is not None:
        for c in pe:
            props[c.tag.replace(NS, "")] = (c.text or "").strip()
    def sub(s):
        for _ in range(5):
            s = re.sub(r"\$\{([^}]+)\}", lambda m: props.get(m.group(1), m.group(0)), s) if s else s
        return s
    def deplist(path):
        out = []
        for d in root.findall(path):
            scope = text(d, "scope") or "compile"
            if scope not in ("compile", "runtime") or text(d, "optional") == "true" or text(d, "type") == "pom" and scope == "import":
                continue
            out.append((sub(text(d, "groupId")), sub(text(d, "artifactId")), sub(text(d, "version") or "")))
        return out
    r = (text(root, "packaging") or "jar", deplist(f"{NS}dependencies/{NS}dependency"),
         deplist(f"{NS}dependencyManagement/{NS}dependencies/{NS}dependency"), props)
    cache[(g, a, v)] = r
    return r

def clean(v):
    m = re.match(r"^\[([^,\]]+)\]$", v or "")
    return m.group(1) if m else (v or "").strip("[]()").split(",")[0]

def main(deps_file, pom_file):
    roots, forced, dropped = [], {}, set()
    for line in open(deps_file):
        line = line.split("#")[0].strip()
        if not line:
            continue
        if line.startswith("!"):
            dropped.add(line[1:])
        elif "=" in line:
            k, v = line.split("=")
            forced[k] = v
        else:
            p = line.split(":")
            roots.append((p[0], p[1], p[2], p[3] if len(p) > 3 else "compile"))
    def is_dropped(g, a):
        return f"{g}:{a}" in dropped or f"{g}:*" in dropped
    def force(g, a, v):
        return forced.get(f"{g}:{a}") or forced.get(f"{g}:*") or v
    chosen, scope_of = {}, {}
    changed = True
    while changed:
        changed = False
        want = {}
        queue = [(g, a, force(g, a, v), s) for g, a, v, s in roots]
        seen = set()
        fetch([(g, a, v) for g, a, v, _ in queue])
        while queue:
            g, a, v, s = queue.pop(0)
            if is_dropped(g, a):
                continue
            v = force(g, a, chosen.get((g, a), v))
            if (g, a, v, s) in seen:
                continue
            seen.add((g, a, v, s))
            want.setdefault((g, a), set()).add(v)
            if s == "compile" or (g, a) not in scope_of:
                scope_of[(g, a)] = "compile" if s == "compile" or scope_of.get((g, a)) == "compile" else s
            pack, deps, mgmt, _ = model(g, a, v)
            nxt = [(dg, da, clean(dv)) for dg, da, dv in deps + mgmt if dv]
            fetch([(dg, da, force(dg, da, dv)) for dg, da, dv in nxt if not is_dropped(dg, da)])
            for dg, da, dv in deps:
                if dv and not is_dropped(dg, da):
                    queue.append((dg, da, clean(dv), s))
            for dg, da, dv in mgmt:  # constraints: raise versions of what is already wanted
                if dv and (dg, da) in chosen and vkey(clean(dv)) > vkey(chosen[(dg, da)]):
                    want.setdefault((dg, da), set()).add(clean(dv))
        for k, vs in want.items():
            best = force(k[0], k[1], max(vs, key=vkey))
            if chosen.get(k) != best:
                chosen[k] = best
                changed = True
    lines = []
    for (g, a), v in sorted(chosen.items()):
        pack = model(g, a, v)[0]
        if pack == "pom":
            continue
        typ = "<type>aar</type>" if pack == "aar" else ""
        sc = "<scope>test</scope>" if scope_of.get((g, a)) == "test" else ""
        lines.append(f"    <dependency><groupId>{g}</groupId><artifactId>{a}</artifactId><version>{v}</version>{typ}{sc}"
                     "<exclusions><exclusion><groupId>*</groupId><artifactId>*</artifactId></exclusion></exclusions></dependency>")
    pom = open(pom_file).read()
    begin, end = "<!-- resolved dependencies: begin -->", "<!-- resolved dependencies: end -->"
    i, j = pom.index(begin) + len(begin), pom.index(end)
    open(pom_file, "w").write(pom[:i] + "\n" + "\n".join(lines) + "\n    " + pom[j:])
    print(f"{len(lines)} dependencies written")

if __name__ == "__main__":
    main(*sys.argv[1:3])
