#!/usr/bin/env python3
"""Copies the sources that the build compiles so far (the patterns of tools/include.txt, relative to src/main/java
and stubs/) into target/included-sources. The list grows as files compile; at the end it goes."""
import fnmatch, os, shutil

out = "target/included-sources"
patterns = [l.strip() for l in open("tools/include.txt") if l.strip() and not l.startswith("#")]
shutil.rmtree(out, ignore_errors=True)
for root in ("src/main/java", "stubs"):
    for d, _, files in os.walk(root):
        for f in files:
            rel = os.path.relpath(os.path.join(d, f), root)
            if f.endswith((".kt", ".java")) and any(fnmatch.fnmatch(rel, p) for p in patterns):
                os.makedirs(os.path.join(out, os.path.dirname(rel)), exist_ok=True)
                shutil.copy2(os.path.join(d, f), os.path.join(out, rel))
