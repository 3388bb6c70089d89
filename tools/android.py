#!/usr/bin/env python3
"""Build step run by pom.xml in generate-sources: the Android parts that Maven cannot do.

1. Unpacks each AAR that the dependency plugin copied (TARGETDIR/aars/main, TARGETDIR/aars/test) and puts its
   classes.jar and libs/*.jar classes into TARGETDIR/classes (test AARs: test-classes).
2. Compiles each AAR's res/ and src/main/res with aapt2 (material's <macro> values inlined first: Debian's
   aapt2 does not know them) and links them into TARGETDIR/resources.ap_ and the R classes of the app and of
   every AAR package (TARGETDIR/generated-sources/r).
3. Copies src/main/java and stubs/ into TARGETDIR/app-src, the sources that both compilers read.
Usage: android.py BASEDIR TARGETDIR
"""
import os, re, shutil, subprocess, sys, zipfile

base = sys.argv[1]
target = sys.argv[2]
work = os.path.join(target, "aar-work")
os.makedirs(work, exist_ok=True)


def extract_classes(jar, dest):
    with zipfile.ZipFile(jar) as z:
        for n in z.namelist():
            if n.endswith(".class") and not n.startswith("META-INF/"):
                z.extract(n, dest)


def inline_macros(res):
    macros = {}
    files = []
    for d, _, fs in os.walk(res):
        for f in fs:
            if f.endswith(".xml"):
                p = os.path.join(d, f)
                files.append(p)
                for m in re.finditer(r'<macro name="([^"]+)">([^<]*)</macro>', open(p, encoding="utf-8").read()):
                    macros[m.group(1)] = m.group(2).strip()
    if not macros:
        return
    for p in files:
        t = open(p, encoding="utf-8").read()
        n = re.sub(r'\s*<macro name="[^"]+">[^<]*</macro>', "", t)
        n = re.sub(r"@macro/([A-Za-z0-9_.]+)", lambda m: macros[m.group(1)], n)
        if n != t:
            open(p, "w", encoding="utf-8").write(n)


zips, packages = [], []
for kind, dest in (("main", os.path.join(target, "classes")), ("test", os.path.join(target, "test-classes"))):
    folder = os.path.join(target, "aars", kind)
    if not os.path.isdir(folder):
        continue
    for aar in sorted(os.listdir(folder)):
        if not aar.endswith(".aar"):
            continue
        name = aar[:-4]
        out = os.path.join(work, name)
        stamp = os.path.join(out, ".done")
        if not os.path.exists(stamp):
            shutil.rmtree(out, ignore_errors=True)
            with zipfile.ZipFile(os.path.join(folder, aar)) as z:
                z.extractall(out)
            res = os.path.join(out, "res")
            if kind == "main" and os.path.isdir(res) and os.listdir(res):
                inline_macros(res)
                subprocess.run(["aapt2", "compile", "--dir", res, "-o", os.path.join(out, "res.zip")], check=True)
            open(stamp, "w").close()
        os.makedirs(dest, exist_ok=True)
        jars = [os.path.join(out, "classes.jar")]
        libs = os.path.join(out, "libs")
        if os.path.isdir(libs):
            jars += [os.path.join(libs, j) for j in os.listdir(libs) if j.endswith(".jar")]
        for j in jars:
            if os.path.exists(j):
                extract_classes(j, dest)
        if kind == "main" and os.path.exists(os.path.join(out, "res.zip")):
            zips.append(os.path.join(out, "res.zip"))
            m = re.search(r'package="([^"]+)"', open(os.path.join(out, "AndroidManifest.xml"), encoding="utf-8").read())
            packages.append(m.group(1))

app_zip = os.path.join(target, "app-res.zip")
subprocess.run(["aapt2", "compile", "--dir", os.path.join(base, "src/main/res"), "-o", app_zip], check=True)
r_dir = os.path.join(target, "generated-sources", "r")
shutil.rmtree(r_dir, ignore_errors=True)
os.makedirs(r_dir)
framework = os.path.join(target, "framework", "android-all.jar")
cmd = ["aapt2", "link", "-I", framework, "--manifest", os.path.join(base, "src/main/AndroidManifest.xml"),
       "--auto-add-overlay", "--java", r_dir, "-o", os.path.join(target, "resources.ap_")]
stable = os.path.join(base, "src/main/stable-ids.txt")
if os.path.exists(stable):
    cmd += ["--stable-ids", stable]
for z in zips + [app_zip]:
    cmd += ["-R", z]
cmd += ["--extra-packages", ":".join(sorted(set(packages)))]
subprocess.run(cmd, check=True)

src = os.path.join(target, "app-src")
shutil.rmtree(src, ignore_errors=True)
for root in ("src/main/java", "stubs"):
    top = os.path.join(base, root)
    for d, _, fs in os.walk(top):
        for f in fs:
            if not f.endswith((".java", ".kt")):
                continue
            dst = os.path.join(src, os.path.relpath(os.path.join(d, f), top))
            os.makedirs(os.path.dirname(dst), exist_ok=True)
            shutil.copy2(os.path.join(d, f), dst)
