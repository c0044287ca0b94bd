#!/usr/bin/env python3
"""Build step run by Maven at generate-sources (see pom.xml).

1. Links every source under src/main/java that out-of-build.txt does not name into target/src.
2. Unpacks the AARs that maven-dependency-plugin copied to target/aar: classes into target/classes,
   res folders rewritten so that Debian's aapt1 (framework API 29) reads them.
3. Runs aapt on the app's manifest and res with the libraries' res; writes the app's R, one small R per
   library package whose inner classes extend the app's, target/resources.ap_ and Robolectric's
   test_config.properties.
"""
import glob, os, re, shutil, subprocess, sys, zipfile
import xml.etree.ElementTree as ET

ROOT = os.path.dirname(os.path.dirname(os.path.abspath(__file__)))
T = os.path.join(ROOT, 'target')
APP = 'com.dalvevan.universal.remote'
FRAMEWORK = '/usr/share/android-framework-res/framework-res.apk'
for prefix, uri in (('android', 'http://schemas.android.com/apk/res/android'),
                    ('app', 'http://schemas.android.com/apk/res-auto'),
                    ('tools', 'http://schemas.android.com/tools'),
                    ('xliff', 'urn:oasis:names:tc:xliff:document:1.2')):
    ET.register_namespace(prefix, uri)


def link_sources():
    listed = set()
    lst = os.path.join(ROOT, 'out-of-build.txt')
    if os.path.exists(lst):
        listed = {l.strip() for l in open(lst) if l.strip() and not l.startswith('#')}
    dst = os.path.join(T, 'src')
    shutil.rmtree(dst, ignore_errors=True)
    src = os.path.join(ROOT, 'src', 'main', 'java')
    for d, _, files in os.walk(src):
        for f in files:
            p = os.path.join(d, f)
            rel = os.path.relpath(p, ROOT)
            if rel in listed or not f.endswith(('.java', '.kt')):
                continue
            out = os.path.join(dst, os.path.relpath(p, src))
            os.makedirs(os.path.dirname(out), exist_ok=True)
            os.symlink(p, out)


def framework_attrs():
    cache = os.path.join(T, 'framework-attrs.txt')
    if not os.path.exists(cache):
        dump = subprocess.run(['aapt', 'dump', 'resources', FRAMEWORK], capture_output=True, text=True).stdout
        names = sorted(set(re.findall(r' android:attr/(\w+):', dump)))
        open(cache, 'w').write('\n'.join(names))
    return set(open(cache).read().split())


def rewrite_values(path, known, own_attrs, macros):
    tree = ET.parse(path)
    root = tree.getroot()
    for el in list(root):
        if el.tag == 'macro':
            macros[el.get('name')] = (el.text or '').strip()
            root.remove(el)
        elif el.tag == 'id':
            el.tag = 'item'
            el.set('type', 'id')
        elif el.tag == 'dimen' and (el.text or '').strip().endswith('%'):
            el.tag = 'item'
            el.set('type', 'dimen')
            el.set('format', 'fraction')
        elif el.tag == 'declare-styleable':
            seen = set()
            for a in list(el):
                name = a.get('name', '')
                if name in seen:
                    el.remove(a)
                    continue
                seen.add(name)
                if name.startswith('android:'):
                    if name[8:] not in known:
                        a.set('name', 'android_' + name[8:])
                        own_attrs.setdefault('android_' + name[8:], a.get('format'))
                    a.attrib.pop('format', None)
        elif el.tag == 'style':
            for item in list(el):
                n = item.get('name', '')
                if n.startswith('android:') and n[8:] not in known:
                    el.remove(item)
    tree.write(path, encoding='utf-8', xml_declaration=True)


def rewrite_xml(path, known):
    text = open(path, encoding='utf-8').read()
    new = re.sub(r'\s+android:(\w+)="[^"]*"', lambda m: m.group(0) if m.group(1) in known else '', text)
    new = re.sub(r'"@id/', '"@+id/', new)
    if new != text:
        open(path, 'w', encoding='utf-8').write(new)


def unpack_aars():
    """Returns [(package, res folder)] for the AARs in target/aar."""
    aars = sorted(glob.glob(os.path.join(T, 'aar', '*.aar')))
    base = os.path.join(T, 'aar-x')
    stamp = os.path.join(base, '.done')
    names = '\n'.join(os.path.basename(a) for a in aars)
    if not (os.path.exists(stamp) and open(stamp).read() == names):
        shutil.rmtree(base, ignore_errors=True)
        known = framework_attrs()
        own_attrs, macros = {}, {}
        classes = os.path.join(T, 'classes')
        os.makedirs(classes, exist_ok=True)
        for aar in aars:
            d = os.path.join(base, os.path.basename(aar)[:-4])
            with zipfile.ZipFile(aar) as z:
                z.extractall(d)
            for jar in [os.path.join(d, 'classes.jar')] + glob.glob(os.path.join(d, 'libs', '*.jar')):
                if os.path.exists(jar):
                    with zipfile.ZipFile(jar) as z:
                        z.extractall(classes, [n for n in z.namelist() if not n.startswith('META-INF/') or n.endswith('.kotlin_module')])
            res = os.path.join(d, 'res')
            if not os.path.isdir(res):
                continue
            for folder in os.listdir(res):
                m = re.search(r'-v(\d+)$', folder)
                if m and int(m.group(1)) > 29:
                    shutil.rmtree(os.path.join(res, folder))
            for f in glob.glob(os.path.join(res, 'values*', '*.xml')):
                rewrite_values(f, known, own_attrs, macros)
            for f in glob.glob(os.path.join(res, '*', '*.xml')):
                if not os.path.basename(os.path.dirname(f)).startswith('values'):
                    rewrite_xml(f, known)
        if macros:
            for f in glob.glob(os.path.join(base, '*', 'res', '*', '*.xml')):
                text = open(f, encoding='utf-8').read()
                new = re.sub(r'@macro/(\w+)', lambda m: macros[m.group(1)], text)
                if new != text:
                    open(f, 'w', encoding='utf-8').write(new)
        extra = os.path.join(base, 'extra-res', 'values')
        os.makedirs(extra)
        with open(os.path.join(extra, 'attrs.xml'), 'w') as f:
            f.write('<resources>\n')
            for n, fmt in sorted(own_attrs.items()):
                f.write(f'  <attr name="{n}"' + (f' format="{fmt}"' if fmt else '') + '/>\n')
            f.write('</resources>\n')
        open(stamp, 'w').write(names)
    out = []
    for d in sorted(glob.glob(os.path.join(base, '*'))):
        manifest = os.path.join(d, 'AndroidManifest.xml')
        res = os.path.join(d, 'res')
        if os.path.exists(manifest) and os.path.isdir(res) and os.listdir(res):
            pkg = re.search(r'package="([\w.]+)"', open(manifest).read()).group(1)
            out.append((pkg, res))
    return out, os.path.join(base, 'extra-res')


def newest(paths):
    m = 0
    for p in paths:
        if os.path.isfile(p):
            m = max(m, os.path.getmtime(p))
        for d, _, files in os.walk(p):
            for f in files:
                m = max(m, os.path.getmtime(os.path.join(d, f)))
    return m


def run_aapt(libs, extra):
    manifest = os.path.join(ROOT, 'src', 'main', 'AndroidManifest.xml')
    res = os.path.join(ROOT, 'src', 'main', 'res')
    assets = os.path.join(ROOT, 'src', 'main', 'assets')
    gen = os.path.join(T, 'generated-sources', 'r')
    apk = os.path.join(T, 'resources.ap_')
    inputs = [manifest, res, assets, os.path.join(T, 'aar-x', '.done'), __file__]
    cfg = os.path.join(T, 'test-classes', 'com', 'android', 'tools')
    if os.path.exists(apk) and os.path.isdir(gen) and os.path.getmtime(apk) > newest(inputs) \
            and os.path.exists(os.path.join(cfg, 'test_config.properties')):
        return
    shutil.rmtree(gen, ignore_errors=True)
    os.makedirs(gen)
    cmd = ['aapt', 'package', '-f', '-m', '--auto-add-overlay', '--no-version-vectors', '-M', manifest, '-S', res]
    for _, r in libs:
        cmd += ['-S', r]
    cmd += ['-S', os.path.join(extra, '.'), '-I', FRAMEWORK, '-J', gen, '-F', apk]
    if os.path.isdir(assets):
        cmd += ['-A', assets]
    p = subprocess.run(cmd, capture_output=True, text=True)
    if p.returncode:
        sys.stderr.write(p.stdout + p.stderr)
        sys.exit('aapt failed')
    rpath = os.path.join(gen, *APP.split('.'), 'R.java')
    text = open(rpath).read().replace('public static final class', 'public static class')
    open(rpath, 'w').write(text)
    inner = re.findall(r'public static class (\w+)', text)
    for pkg in sorted({p for p, _ in libs} - {APP}):
        d = os.path.join(gen, *pkg.split('.'))
        os.makedirs(d, exist_ok=True)
        body = ''.join(f'  public static final class {c} extends {APP}.R.{c} {{}}\n' for c in inner)
        open(os.path.join(d, 'R.java'), 'w').write(f'package {pkg};\n\npublic final class R {{\n{body}}}\n')
    os.makedirs(cfg, exist_ok=True)
    with open(os.path.join(cfg, 'test_config.properties'), 'w') as f:
        f.write(f'android_merged_manifest={manifest}\nandroid_resource_apk={apk}\n'
                f'android_merged_assets={assets}\nandroid_custom_package={APP}\n')


if __name__ == '__main__':
    os.makedirs(T, exist_ok=True)
    link_sources()
    libs, extra = unpack_aars()
    run_aapt(libs, extra)
