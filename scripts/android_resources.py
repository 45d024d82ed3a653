#!/usr/bin/env python3
"""The Android part of the Maven build: unpacks the AARs, links all resources with aapt2 and writes R.

Usage: android_resources.py <project dir> <build dir> <framework-res.apk>
- each AAR in <build>/aar/main is unpacked; its classes.jar and libs/*.jar go into <build>/aar/classes,
  which is copied afresh into <build>/classes, so no class of a source left out of the build stays;
- its resources are fixed for Debian's aapt2 (no <macro>, no API 30+ folders, android:lStar renamed)
  and compiled; src/main/res is compiled last, so the app's resources win;
- one aapt2 link gives <build>/resources.ap_, the app's R and R.txt; each library package gets an R
  holding the fields of its own R.txt with the ids of the linked table;
- Robolectric finds the result through com/android/tools/test_config.properties.
"""
import os, re, shutil, subprocess, sys, zipfile

project, build, framework = sys.argv[1:4]
aar_dir = os.path.join(build, "aar")
classes = os.path.join(aar_dir, "classes")
gen = os.path.join(build, "generated-sources", "r")
manifest = os.path.join(project, "src", "main", "AndroidManifest.xml")
app_res = os.path.join(project, "src", "main", "res")
app_assets = os.path.join(project, "src", "main", "assets")
# Packages whose code reads R fields that live in the app's table (modules merged into the app).
APP_MODULE_PACKAGES = ["com.allaria.lib_compose", "me.goldze.mvvmhabit"]


def newer(src, dst):
    return not os.path.exists(dst) or os.path.getmtime(src) > os.path.getmtime(dst)


def unpack(aar):
    name = os.path.basename(aar)[:-4]
    out = os.path.join(aar_dir, "x", name)
    stamp = out + ".stamp"
    if not newer(aar, stamp):
        return name, out, False
    shutil.rmtree(out, ignore_errors=True)
    with zipfile.ZipFile(aar) as z:
        z.extractall(out)
    jars = [os.path.join(out, "classes.jar")]
    libs = os.path.join(out, "libs")
    if os.path.isdir(libs):
        jars += [os.path.join(libs, j) for j in os.listdir(libs) if j.endswith(".jar")]
    for jar in jars:
        if os.path.exists(jar):
            with zipfile.ZipFile(jar) as z:
                for member in z.namelist():
                    if member.endswith(".class") or member.startswith("META-INF/") and member.endswith(".kotlin_module"):
                        z.extract(member, classes)
    fix_resources(os.path.join(out, "res"))
    open(stamp, "w").close()
    return name, out, True


def fix_resources(res):
    if not os.path.isdir(res):
        return
    for d in os.listdir(res):
        if re.search(r"-v3\d", d):
            shutil.rmtree(os.path.join(res, d))
    values = [os.path.join(root, f) for root, _, files in os.walk(res) for f in files if f.endswith(".xml")]
    macros = {}
    for path in values:
        text = open(path, encoding="utf-8").read()
        for m in re.finditer(r'<macro name="([^"]+)">(.*?)</macro>', text, re.S):
            macros[m.group(1)] = m.group(2).strip()
    for path in values:
        text = open(path, encoding="utf-8").read()
        fixed = re.sub(r'\s*<macro name="[^"]+">.*?</macro>', "", text, flags=re.S)
        for _ in range(3):
            fixed = re.sub(r"@macro/([A-Za-z0-9_.]+)", lambda m: macros.get(m.group(1), m.group(0)), fixed)
        fixed = fixed.replace('<attr name="android:lStar"/>', '<attr name="android_lStar" format="float"/>')
        fixed = fixed.replace('<attr name="android:lStar" />', '<attr name="android_lStar" format="float"/>')
        fixed = fixed.replace('"android:lStar"', '"android_lStar"')
        if fixed != text:
            open(path, "w", encoding="utf-8").write(fixed)


def aapt2_compile(res, out_zip, force=False):
    if not force and os.path.exists(out_zip):
        return
    subprocess.run(["aapt2", "compile", "--dir", res, "-o", out_zip], check=True)


def read_symbols(path):
    table = {}
    for line in open(path, encoding="utf-8"):
        parts = line.rstrip("\n").split(" ", 3)
        if len(parts) == 4:
            table[(parts[1], parts[2])] = (parts[0], parts[3])
    return table


def write_r(package, names, table, dest):
    by_type = {}
    for (rtype, name) in names:
        if (rtype, name) in table:
            by_type.setdefault(rtype, []).append((name,) + table[(rtype, name)])
    lines = ["package %s;" % package, "", "public final class R {"]
    for rtype in sorted(by_type):
        lines.append("  public static final class %s {" % rtype)
        for name, jtype, value in sorted(by_type[rtype]):
            if jtype == "int[]":
                value = "new int[]" + value
            lines.append("    public static %s %s = %s;" % (jtype, name, value))
        lines.append("  }")
    lines.append("}")
    path = os.path.join(dest, *package.split("."), "R.java")
    os.makedirs(os.path.dirname(path), exist_ok=True)
    text = "\n".join(lines) + "\n"
    if not os.path.exists(path) or open(path, encoding="utf-8").read() != text:
        open(path, "w", encoding="utf-8").write(text)


def main():
    os.makedirs(os.path.join(aar_dir, "flat"), exist_ok=True)
    os.makedirs(classes, exist_ok=True)
    libraries = []
    main_dir = os.path.join(aar_dir, "main")
    for aar in sorted(os.listdir(main_dir)) if os.path.isdir(main_dir) else []:
        if not aar.endswith(".aar"):
            continue
        name, out, fresh = unpack(os.path.join(main_dir, aar))
        flat = os.path.join(aar_dir, "flat", name + ".zip")
        res = os.path.join(out, "res")
        if os.path.isdir(res) and os.listdir(res):
            aapt2_compile(res, flat, force=fresh)
            libraries.append((name, out, flat))
        else:
            libraries.append((name, out, None))
    link = ["aapt2", "link", "--auto-add-overlay", "-I", framework, "--manifest", manifest,
            "--java", gen, "--output-text-symbols", os.path.join(aar_dir, "R.txt"),
            "-o", os.path.join(build, "resources.ap_")]
    for _, _, flat in libraries:
        if flat:
            link += ["-R", flat]
    if os.path.isdir(app_res):
        app_flat = os.path.join(aar_dir, "flat", "app.zip")
        if os.path.exists(app_flat):
            os.remove(app_flat)
        aapt2_compile(app_res, app_flat, force=True)
        link += ["-R", app_flat]
    if os.path.isdir(app_assets):
        link += ["-A", app_assets]
    os.makedirs(gen, exist_ok=True)
    if subprocess.run(link).returncode != 0:
        sys.exit("aapt2 link failed")
    table = read_symbols(os.path.join(aar_dir, "R.txt"))
    app_package = re.search(r'package="([^"]+)"', open(manifest, encoding="utf-8").read()).group(1)
    done = {app_package}
    for name, out, _ in libraries:
        symbols = os.path.join(out, "R.txt")
        lib_manifest = os.path.join(out, "AndroidManifest.xml")
        if not os.path.exists(symbols) or not os.path.exists(lib_manifest):
            continue
        package = re.search(r'package="([^"]+)"', open(lib_manifest, encoding="utf-8").read()).group(1)
        if package in done:
            continue
        done.add(package)
        write_r(package, read_symbols(symbols).keys(), table, gen)
    for package in APP_MODULE_PACKAGES:
        write_r(package, table.keys(), table, gen)
    output = os.path.join(build, "classes")
    shutil.rmtree(output, ignore_errors=True)
    shutil.copytree(classes, output)
    config = os.path.join(build, "test-classes", "com", "android", "tools")
    os.makedirs(config, exist_ok=True)
    with open(os.path.join(config, "test_config.properties"), "w", encoding="utf-8") as f:
        f.write("android_resource_apk=%s\n" % os.path.abspath(os.path.join(build, "resources.ap_")))
        f.write("android_merged_manifest=%s\n" % os.path.abspath(manifest))
        f.write("android_merged_assets=%s\n" % os.path.abspath(app_assets))
        f.write("android_custom_package=%s\n" % app_package)


main()
