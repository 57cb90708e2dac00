#!/usr/bin/env python3
"""Android resource step of the Maven build (no Gradle here).

Unpacks each AAR that Maven copied into <target>/aars: its classes go into <target>/classes,
its res/ is rewritten for Debian's aapt (v1), then aapt links the app's res with them into
<target>/resources.ap_ and writes R.java. That R is copied into every package that imports R
(tools/r-packages.txt) and into each AAR's own package, so all copies share the same ids.
"""
import os, re, shutil, subprocess, sys, zipfile

ROOT = os.path.dirname(os.path.dirname(os.path.abspath(__file__)))
TARGET = os.path.abspath(sys.argv[1] if len(sys.argv) > 1 else os.path.join(ROOT, "target"))
FRAMEWORK = "/usr/share/android-framework-res/framework-res.apk"
MANIFEST = os.path.join(ROOT, "src/main/AndroidManifest.xml")
APP_RES = os.path.join(ROOT, "src/main/res")
APP_ASSETS = os.path.join(ROOT, "src/main/assets")
# Libraries that others build on come last, so that the ones above them win on a clash.
LAST = ("appcompat", "core-1", "core-ktx")


def unpack(aar, dest, classes):
    with zipfile.ZipFile(aar) as z:
        z.extractall(dest)
    libs = os.path.join(dest, "libs")
    jars = [os.path.join(dest, "classes.jar")]
    if os.path.isdir(libs):
        jars += [os.path.join(libs, j) for j in sorted(os.listdir(libs)) if j.endswith(".jar")]
    for jar in jars:
        if os.path.exists(jar):
            with zipfile.ZipFile(jar) as z:
                z.extractall(classes, [n for n in z.namelist()
                                       if not n.startswith("META-INF/") or n.endswith(".kotlin_module")])


def rewrite(src, dst):
    """aapt v1 rejects some forms that aapt2 accepts."""
    for dirpath, _, files in os.walk(src):
        out_dir = os.path.join(dst, os.path.relpath(dirpath, src))
        os.makedirs(out_dir, exist_ok=True)
        for f in files:
            s, d = os.path.join(dirpath, f), os.path.join(out_dir, f)
            if not f.endswith(".xml"):
                shutil.copyfile(s, d)
                continue
            text = open(s, encoding="utf-8").read()
            text = re.sub(r"<id\s+name=\"([^\"]+)\"\s*/>", r'<item type="id" name="\1"/>', text)
            text = re.sub(r"(<attr[^>]*name=\"android:[^\"]+\"[^>]*?)\s+format=\"[^\"]*\"", r"\1", text)
            text = re.sub(r"(<attr[^>]*?)\s+format=\"[^\"]*\"([^>]*name=\"android:)", r"\1\2", text)
            if os.path.basename(dirpath).startswith("layout"):
                text = text.replace('"@id/', '"@+id/')
            open(d, "w", encoding="utf-8").write(text)


def manifest_package(path):
    m = re.search(r'package="([^"]+)"', open(path, encoding="utf-8").read())
    return m.group(1) if m else None


def main():
    aars = sorted(f for f in os.listdir(os.path.join(TARGET, "aars")) if f.endswith(".aar"))
    aars.sort(key=lambda f: any(f.startswith(p) for p in LAST))
    classes = os.path.join(TARGET, "classes")
    os.makedirs(classes, exist_ok=True)
    res_dirs, packages = [], set()
    for aar in aars:
        dest = os.path.join(TARGET, "aar", aar[:-4])
        stamp = os.path.join(dest, ".unpacked-2")
        if not os.path.exists(stamp):
            shutil.rmtree(dest, ignore_errors=True)
            unpack(os.path.join(TARGET, "aars", aar), dest, classes)
            if os.path.isdir(os.path.join(dest, "res")):
                rewrite(os.path.join(dest, "res"), os.path.join(dest, "res-aapt"))
            open(stamp, "w").close()
        if os.path.isdir(os.path.join(dest, "res-aapt")):
            res_dirs.append(os.path.join(dest, "res-aapt"))
        pkg = manifest_package(os.path.join(dest, "AndroidManifest.xml"))
        if pkg and (os.path.exists(os.path.join(dest, "R.txt")) and os.path.getsize(os.path.join(dest, "R.txt"))):
            packages.add(pkg)

    app_pkg = manifest_package(MANIFEST)
    with open(os.path.join(ROOT, "tools/r-packages.txt"), encoding="utf-8") as f:
        packages.update(l.strip() for l in f if l.strip() and not l.startswith("#"))
    packages.discard(app_pkg)

    gen = os.path.join(TARGET, "generated-sources", "r")
    tmp = os.path.join(TARGET, "generated-sources", "r-aapt")
    shutil.rmtree(gen, ignore_errors=True)
    shutil.rmtree(tmp, ignore_errors=True)
    os.makedirs(tmp)
    cmd = ["aapt", "package", "-f", "--auto-add-overlay", "-M", MANIFEST, "-S", APP_RES]
    for r in res_dirs:
        cmd += ["-S", r]
    if os.path.isdir(APP_ASSETS):
        cmd += ["-A", APP_ASSETS]
    cmd += ["-I", FRAMEWORK, "-J", tmp, "-F", os.path.join(TARGET, "resources.ap_")]
    subprocess.run(cmd, check=True)

    found = [os.path.join(d, "R.java") for d, _, fs in os.walk(tmp) if "R.java" in fs]
    r_java = open(found[0], encoding="utf-8").read()
    for pkg in sorted(packages | {app_pkg}):
        out = os.path.join(gen, *pkg.split("."))
        os.makedirs(out, exist_ok=True)
        with open(os.path.join(out, "R.java"), "w", encoding="utf-8") as f:
            f.write(r_java.replace("package %s;" % app_pkg, "package %s;" % pkg, 1))


if __name__ == "__main__":
    main()
