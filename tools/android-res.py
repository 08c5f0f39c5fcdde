#!/usr/bin/env python3
"""The build's Android resource step (Maven runs it in generate-sources): what Gradle's Android plugin does, with
Debian's aapt v1.
1. unpacks the AARs of target/aar-main.txt, their classes into target/classes (test-only AARs into
   target/test-classes); support-library builds are jetified (their class files' android/support names are mapped
   to the androidx/material class of the same simple name);
2. rewrites the AARs' aapt2-only resource syntax into aapt v1's (ids, macros, fractions, formats, forward ids);
3. builds target/framework-ext/framework-ext.apk, a package `android` with the API 30-35 public resources of
   android-all that Debian's framework-res.apk (API 29) lacks, each under its real id;
4. links src/main/res, then every AAR's res, into target/resources.ap_, with the ids of the committed R.java
   pinned by a generated public.xml, and fails when one drifts;
5. writes an R class for each library package and for com.belrinia.base/ui, compiled into target/classes.
Usage: python3 tools/android-res.py <android-all.jar>"""
import glob, hashlib, os, re, shutil, subprocess, sys, zipfile

T = "target"
FRAMEWORK = "/usr/share/android-framework-res/framework-res.apk"
APP_R = "src/main/java/com/lemon/author/R.java"
OWN_PACKAGES = ["com.belrinia.base", "com.belrinia.ui"]  # library modules of the app, built from its res/
APPLICATION_ID = "com.minelix.yzm"  # Gradle's applicationId; the code's namespace stays the manifest's package

def run(*cmd, **kw):
    r = subprocess.run(cmd, capture_output=True, text=True, **kw)
    if r.returncode:
        sys.exit(f"android-res: {' '.join(cmd[:3])}... failed:\n{r.stdout}\n{r.stderr}")
    return r.stdout

def paths(f):  # the AARs of a class path that the dependency plugin wrote
    return [p for p in open(f).read().strip().split(os.pathsep) if p.endswith(".aar")] if os.path.exists(f) else []

def stamp(aars, android_all):
    h = hashlib.sha1()
    for p in [__file__, APP_R, "src/main/AndroidManifest.xml", android_all] + sorted(
            glob.glob("src/main/res/**", recursive=True) + glob.glob("src/main/assets/**", recursive=True)):
        if os.path.isfile(p):
            st = os.stat(p)
            h.update(f"{p}:{st.st_size}:{st.st_mtime}".encode())
    h.update("|".join(aars).encode())
    return h.hexdigest()

# ---- 1. unpack and jetify -------------------------------------------------------------------------------------
def unpack(aar, into):
    d = os.path.join(T, "aars", os.path.basename(aar)[:-4])
    if not os.path.isdir(d):
        with zipfile.ZipFile(aar) as z:
            z.extractall(d)
    for jar in [os.path.join(d, "classes.jar")] + glob.glob(os.path.join(d, "libs", "*.jar")):
        if os.path.exists(jar):
            with zipfile.ZipFile(jar) as z:
                for n in z.namelist():
                    if not n.endswith("/") and not n.startswith("META-INF/versions/") and n != "module-info.class":
                        z.extract(n, into)
    return d

def class_index(root, jars):
    names = [os.path.relpath(p, root)[:-6] for p in glob.glob(os.path.join(root, "**", "*.class"), recursive=True)]
    for j in jars:
        names += [n[:-6] for n in zipfile.ZipFile(j).namelist() if n.endswith(".class")]
    idx = {}
    for n in names:
        idx.setdefault(n.rsplit("/", 1)[-1], []).append(n)
    return idx

def jetify(files, idx, existing):
    def target(name):
        if name in existing:
            return name
        c = [n for n in idx.get(name.rsplit("/", 1)[-1], []) if n.startswith(("androidx/", "com/google/android/material/"))]
        if not c:
            sys.exit(f"android-res: jetify: no androidx class for {name}")
        return sorted(c, key=lambda n: (not n.startswith("androidx/"), n))[0]
    pat = re.compile(rb"android/support/[A-Za-z0-9_/$]+")
    for f in files:
        data = open(f, "rb").read()
        if b"android/support/" not in data:
            continue
        out, i, n = bytearray(data[:10]), 10, int.from_bytes(data[8:10], "big")
        k = 1
        while k < n:
            tag = data[i]
            if tag == 1:
                ln = int.from_bytes(data[i + 1:i + 3], "big")
                s = pat.sub(lambda m: target(m.group(0).decode()).encode(), data[i + 3:i + 3 + ln])
                out += bytes([1]) + len(s).to_bytes(2, "big") + s
                i += 3 + ln
            else:
                size = {3: 4, 4: 4, 5: 8, 6: 8, 7: 2, 8: 2, 9: 4, 10: 4, 11: 4, 12: 4, 15: 3, 16: 2, 17: 4, 18: 4, 19: 2, 20: 2}[tag]
                out += data[i:i + 1 + size]
                i += 1 + size
                k += 1 if tag in (5, 6) else 0
            k += 1
        open(f, "wb").write(bytes(out + data[i:]))

# ---- 2. aapt2-only syntax -> aapt v1 ----------------------------------------------------------------------------
def fixup(res):
    files = glob.glob(os.path.join(res, "**", "*.xml"), recursive=True)
    macros = {}
    for f in files:
        for m in re.finditer(r'<macro name="([^"]+)">([^<]*)</macro>', open(f, encoding="utf-8").read()):
            macros[m.group(1)] = m.group(2).strip()
    ids = set()
    for f in files:
        s = open(f, encoding="utf-8").read()
        t = re.sub(r'<id name="([^"]+)"\s*/>', r'<item type="id" name="\1"/>', s)
        t = re.sub(r'<id name="([^"]+)"\s*>\s*</id>', r'<item type="id" name="\1"/>', t)
        t = re.sub(r'<attr\b[^>]*name="android:[^>]*>', lambda m: re.sub(r'\s+format="[^"]*"', "", m.group(0)), t)
        t = re.sub(r'<macro name="[^"]+">[^<]*</macro>', "", t)
        for _ in range(3):
            t = re.sub(r"@macro/([A-Za-z0-9_.]+)", lambda m: macros[m.group(1)], t)
        t = re.sub(r'<dimen name="([^"]+)">([0-9.]+%p?)</dimen>', r'<item type="dimen" name="\1" format="fraction">\2</item>', t)
        ids.update(re.findall(r"@\+id/([A-Za-z0-9_]+)", t))
        if t != s:
            open(f, "w", encoding="utf-8").write(t)
    if ids:
        os.makedirs(os.path.join(res, "values"), exist_ok=True)
        with open(os.path.join(res, "values", "aapt1-ids.xml"), "w") as f:
            f.write("<resources>\n" + "".join(f'<item type="id" name="{i}"/>\n' for i in sorted(ids)) + "</resources>\n")

# ---- 3. framework-ext ---------------------------------------------------------------------------------------------
VALUE = {"color": "<color name=\"{n}\">#00000000</color>", "dimen": "<dimen name=\"{n}\">0dp</dimen>",
         "string": "<string name=\"{n}\">x</string>", "integer": "<integer name=\"{n}\">0</integer>",
         "bool": "<bool name=\"{n}\">false</bool>", "id": "<item type=\"id\" name=\"{n}\"/>",
         "drawable": "<drawable name=\"{n}\">#00000000</drawable>", "attr": "<attr name=\"{n}\"/>"}
KEYWORDS = {"default", "class", "int", "new", "public", "static", "final", "package"}

def framework_ext(android_all):
    d = os.path.join(T, "framework-ext")
    apk = os.path.join(d, "framework-ext.apk")
    if os.path.exists(apk):
        return apk
    have = {(t.replace("^attr-private", "attr"), n) for t, n in re.findall(r"android:([\w^-]+)/([\w.]+):", run("aapt", "dump", "resources", FRAMEWORK))}
    have = {(t, n.replace(".", "_")) for t, n in have}
    classes = [f"android.R${t}" for t in VALUE]
    out = run("javap", "-constants", "-cp", android_all, *classes)
    lines, typ = [], None
    for line in out.splitlines():
        m = re.match(r"public final class android\.R\$(\w+)", line)
        if m:
            typ = m.group(1)
        m = re.match(r"\s*public static final int (\w+) = (-?\d+);", line)
        if m and typ and (typ, m.group(1)) not in have and m.group(1) not in KEYWORDS:
            n, i = m.group(1), int(m.group(2)) & 0xffffffff
            fmt = ' format="float"' if (typ, n) == ("attr", "lStar") else ""
            lines.append((f'<public type="{typ}" name="{n}" id="0x{i:08x}"/>', VALUE[typ].format(n=n).replace("/>", fmt + "/>", 1) if typ == "attr" else VALUE[typ].format(n=n)))
    os.makedirs(os.path.join(d, "res", "values"), exist_ok=True)
    with open(os.path.join(d, "res", "values", "values.xml"), "w") as f:
        f.write("<resources>\n" + "\n".join(p + "\n" + v for p, v in lines) + "\n</resources>\n")
    with open(os.path.join(d, "AndroidManifest.xml"), "w") as f:
        f.write('<manifest xmlns:android="http://schemas.android.com/apk/res/android" package="android"/>\n')
    run("aapt", "package", "-f", "-x", "-M", os.path.join(d, "AndroidManifest.xml"), "-S", os.path.join(d, "res"),
        "-I", FRAMEWORK, "-F", apk)
    return apk

# ---- 4. link ---------------------------------------------------------------------------------------------------
def r_java(path):
    """{(type, name): value} of the committed R.java, styleables left out."""
    out, typ = {}, None
    for line in open(path):
        m = re.match(r"\s*public static final class (\w+)", line)
        if m:
            typ = m.group(1)
        m = re.match(r"\s*public static int (\w+)=(-?\d+);", line)
        if m and typ != "styleable":
            out[(typ, m.group(1))] = int(m.group(2)) & 0xffffffff
    return out

def link(res_dirs, ext, extra_res):
    os.makedirs(os.path.join(T, "aapt-r"), exist_ok=True)
    cmd = ["aapt", "package", "-f", "--auto-add-overlay", "--non-constant-id", "--no-version-vectors",
           "-M", "src/main/AndroidManifest.xml", "--rename-manifest-package", APPLICATION_ID,
           "-I", FRAMEWORK, "-I", ext, "-S", "src/main/res"]
    for r in extra_res + res_dirs:
        cmd += ["-S", r]
    if os.path.isdir("src/main/assets"):
        cmd += ["-A", "src/main/assets"]
    cmd += ["-J", os.path.join(T, "aapt-r"), "--output-text-symbols", T, "-F", os.path.join(T, "resources.ap_")]
    r = subprocess.run(cmd, capture_output=True, text=True)
    noise = re.compile(r"ResTable_typeSpec entry count inconsistent|Package not found for resource #01|has no default translation|^\s*$")
    msg = "\n".join(l for l in (r.stdout + r.stderr).splitlines() if not noise.search(l))
    if r.returncode:
        sys.exit(f"android-res: aapt link failed:\n{msg}")

def dump_names():
    """{(type, R name): (real name, id)} of target/resources.ap_'s app package."""
    out = {}
    for m in re.finditer(r"resource 0x([0-9a-f]{8}) com\.lemon\.author:(\w+)/([\w.]+):", run("aapt", "dump", "resources", os.path.join(T, "resources.ap_"))):
        out[(m.group(2), m.group(3).replace(".", "_"))] = (m.group(3), int(m.group(1), 16))
    return out

def public_xml(pinned, present):
    d = os.path.join(T, "generated-res", "values")
    os.makedirs(d, exist_ok=True)
    lines, used_types = [], {}
    for (typ, name), val in sorted(pinned.items()):
        if (typ, name) in present:
            lines.append(f'<public type="{typ}" name="{present[(typ, name)][0]}" id="0x{val:08x}"/>')
            if typ == "id":
                lines.append(f'<item type="id" name="{name}"/>')
        used_types[typ] = (val >> 16) & 0xff
    free = iter(t for t in range(2, 0x80) if t not in used_types.values())
    for typ in sorted({t for t, _ in present} - set(used_types)):
        name = sorted(n for t, n in present if t == typ)[0]
        lines.append(f'<public type="{typ}" name="{present[(typ, name)][0]}" id="0x7f{next(free):02x}0000"/>')
    with open(os.path.join(d, "public.xml"), "w") as f:
        f.write("<resources>\n" + "\n".join(lines) + "\n</resources>\n")

def r_txt():
    syms = []
    for line in open(os.path.join(T, "R.txt")):
        kind, typ, name, value = line.rstrip("\n").split(" ", 3)
        syms.append((kind, typ, name, value))
    return syms

def write_r(package, syms):
    d = os.path.join(T, "generated-r", *package.split("."))
    os.makedirs(d, exist_ok=True)
    by = {}
    for kind, typ, name, value in syms:
        if kind == "int[]":
            value = "{ " + value.strip("{} ") + " }"
            by.setdefault(typ, []).append(f"    public static int[] {name} = {value};")
        else:
            by.setdefault(typ, []).append(f"    public static int {name} = {value};")
    with open(os.path.join(d, "R.java"), "w") as f:
        f.write(f"package {package};\n\npublic final class R {{\n")
        for typ, fields in sorted(by.items()):
            f.write(f"  public static final class {typ} {{\n" + "\n".join(fields) + "\n  }\n")
        f.write("}\n")
    return os.path.join(d, "R.java")

def own_names():
    """(type, R name) of the resources src/main/res declares, with their styleables."""
    out = set()
    for f in glob.glob("src/main/res/*/*"):
        folder = os.path.basename(os.path.dirname(f)).split("-")[0]
        if folder != "values":
            out.add((folder, os.path.basename(f).split(".")[0]))
            continue
        s = open(f, encoding="utf-8").read()
        for tag, name in re.findall(r'<(\w[\w-]*)\s+name="([^"]+)"', s):
            typ = {"declare-styleable": "styleable", "item": None}.get(tag, tag)
            out.add((typ, name.replace(".", "_")))
        for typ, name in re.findall(r'<item\s+type="(\w+)"\s+name="([^"]+)"', s):
            out.add((typ, name))
    return out

def main(android_all):
    # Robolectric's merged manifest names the application id, as Gradle's does (test_config: android_custom_package)
    man = open("src/main/AndroidManifest.xml", encoding="utf-8").read()
    with open(os.path.join(T, "AndroidManifest.xml"), "w", encoding="utf-8") as f:
        f.write(re.sub(r'\bpackage="[^"]*"', f'package="{APPLICATION_ID}"', man, 1))
    main_aars, test_aars = paths(os.path.join(T, "aar-main.txt")), paths(os.path.join(T, "aar-test.txt"))
    test_only = [a for a in test_aars if a not in main_aars]
    st, stamp_file = stamp(main_aars + test_only, android_all), os.path.join(T, "android-res.stamp")
    if os.path.exists(stamp_file) and open(stamp_file).read() == st and os.path.exists(os.path.join(T, "resources.ap_")):
        print("android-res: up to date")
        return
    classes = os.path.join(T, "classes")
    dirs = [unpack(a, classes) for a in main_aars]
    for a in test_only:
        unpack(a, os.path.join(T, "test-classes"))
    jars = [p for p in open(os.path.join(T, "jar-main.txt")).read().strip().split(os.pathsep) if p.endswith(".jar")]
    idx = class_index(classes, jars)
    existing = {n for ns in idx.values() for n in ns if n.startswith("android/support/")}
    jetify([p for p in glob.glob(os.path.join(classes, "**", "*.class"), recursive=True)
            if not os.path.relpath(p, classes).startswith(("android/", "androidx/"))], idx, existing)
    res_dirs = [os.path.join(d, "res") for d in dirs if os.path.isdir(os.path.join(d, "res"))]
    for r in res_dirs:
        if not os.path.exists(os.path.join(r, ".fixed")):
            fixup(r)
            open(os.path.join(r, ".fixed"), "w").close()
    ext = framework_ext(android_all)
    gen = os.path.join(T, "generated-res")
    shutil.rmtree(gen, ignore_errors=True)
    link(res_dirs, ext, [])
    pinned = r_java(APP_R)
    public_xml(pinned, dump_names())
    link(res_dirs, ext, [gen])
    present = dump_names()
    drift = [f"{t}/{n}: R.java 0x{v:08x}, aapt 0x{present[(t, n)][1]:08x}" for (t, n), v in pinned.items()
             if (t, n) in present and present[(t, n)][1] != v]
    if drift:
        sys.exit("android-res: ids of the committed R.java drifted:\n" + "\n".join(drift))
    print(f"android-res: {sum((t, n) in present for t, n in pinned)} of {len(pinned)} ids of the committed R.java are in the table and match")
    syms = r_txt()
    merged = {(t, n) for _, t, n, _ in syms}
    sources = []
    for d in dirs:
        rt, man = os.path.join(d, "R.txt"), os.path.join(d, "AndroidManifest.xml")
        if os.path.exists(rt) and os.path.getsize(rt) and os.path.exists(man):
            pkg = re.search(r'package="([^"]+)"', open(man).read()).group(1)
            mine = {(l.split(" ")[1], l.split(" ")[2]) for l in open(rt) if l.strip()}
            sources.append(write_r(pkg, [s for s in syms if (s[1], s[2]) in mine]))
    own = own_names()
    for pkg in OWN_PACKAGES:
        sources.append(write_r(pkg, [s for s in syms if (s[1], s[2]) in own or
                                     (s[1] == "styleable" and s[2].split("_")[0] in {n for t, n in own if t == "styleable"})]))
    run("javac", "-nowarn", "-d", classes, *sources)
    open(stamp_file, "w").write(st)

if __name__ == "__main__":
    main(sys.argv[1])
