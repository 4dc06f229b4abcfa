#!/usr/bin/env python3
"""Build step run by Maven (generate-sources): unpacks the AARs that copy-dependencies left in
target/aars, puts their classes into target/classes, rewrites what Debian's aapt (Android 10)
rejects in their res, then links the app's and the libraries' resources with aapt into R classes
(target/generated-sources/r) and the resource apk that Robolectric loads (target/app.apk)."""
import glob, os, re, shutil, subprocess, sys, zipfile

ROOT = os.path.dirname(os.path.dirname(os.path.abspath(__file__)))
T = os.path.join(ROOT, "target")
FRAMEWORK = "/usr/share/android-framework-res/framework-res.apk"


def unpack(aar):
    name = os.path.basename(aar)[:-4]
    out = os.path.join(T, "aar", name)
    if not os.path.isdir(out):
        with zipfile.ZipFile(aar) as z:
            z.extractall(out)
        for jar in [os.path.join(out, "classes.jar")] + glob.glob(os.path.join(out, "libs", "*.jar")):
            if os.path.isfile(jar):
                with zipfile.ZipFile(jar) as z:
                    z.extractall(os.path.join(T, "classes"), [n for n in z.namelist() if n.endswith(".class")])
        if os.path.isdir(os.path.join(out, "res")):
            rewrite_res(os.path.join(out, "res"))
    return out


def rewrite_res(res):
    macros = {}
    for folder in os.listdir(res):
        m = re.search(r"-v(\d+)$", folder)
        if m and int(m.group(1)) >= 30:  # API 31 names that this aapt does not know
            shutil.rmtree(os.path.join(res, folder))
    files = glob.glob(os.path.join(res, "*", "*.xml"))
    for f in files:
        for name, value in re.findall(r'<macro name="([^"]+)">([^<]*)</macro>', open(f, encoding="utf-8").read()):
            macros[name] = value
    for f in files:
        s = open(f, encoding="utf-8").read()
        t = re.sub(r'<id name="([^"]+)"\s*(/>|>\s*</id>)', r'<item type="id" name="\1"/>', s)
        t = re.sub(r'<attr [^>]*name="android:[^>]*>', lambda m: re.sub(r'\s+format="[^"]*"', "", m.group(0)), t)
        t = re.sub(r'<dimen name="([^"]+)">([^<]*%)</dimen>', r'<item name="\1" type="dimen" format="fraction">\2</item>', t)
        t = re.sub(r'\s*<macro name="[^"]+">[^<]*</macro>', "", t)
        t = re.sub(r"@macro/([\w.]+)", lambda m: macros[m.group(1)], t)
        t = t.replace('<attr name="android:lStar"/>', '<attr name="android_lStar" format="float"/>')
        if os.path.basename(os.path.dirname(f)).startswith("layout"):
            t = t.replace('"@id/', '"@+id/')
        if t != s:
            open(f, "w", encoding="utf-8").write(t)


def newest(paths):
    times = [os.path.getmtime(os.path.join(d, f)) for p in paths for d, _, fs in os.walk(p) for f in fs]
    return max(times + [os.path.getmtime(p) for p in paths if os.path.isfile(p)] + [0])


def main():
    libs = [unpack(a) for a in sorted(glob.glob(os.path.join(T, "aars", "*.aar")))]
    res_dirs = [os.path.join(l, "res") for l in libs if os.path.isdir(os.path.join(l, "res"))]
    packages = []
    for l in libs:
        if os.path.isfile(os.path.join(l, "R.txt")):
            pkg = re.search(r'package="([^"]+)"', open(os.path.join(l, "AndroidManifest.xml")).read()).group(1)
            if pkg not in packages:
                packages.append(pkg)
    main_dir = os.path.join(ROOT, "src", "main")
    inputs = [os.path.join(main_dir, "res"), os.path.join(main_dir, "assets"),
              os.path.join(main_dir, "AndroidManifest.xml"), os.path.abspath(__file__), os.path.join(ROOT, "pom.xml")]
    apk = os.path.join(T, "app.apk")
    r_out = os.path.join(T, "generated-sources", "r")
    if os.path.isfile(apk) and os.path.getmtime(apk) > newest(inputs):
        return
    os.makedirs(r_out, exist_ok=True)
    cmd = ["aapt", "package", "-f", "-m", "--auto-add-overlay", "--no-crunch", "-I", FRAMEWORK,
           "-M", inputs[2], "-S", inputs[0]]
    for d in res_dirs:
        cmd += ["-S", d]
    cmd += ["-A", inputs[1], "--extra-packages", ":".join(packages), "-J", r_out, "-F", apk]
    sys.exit(subprocess.call(cmd))


if __name__ == "__main__":
    main()
