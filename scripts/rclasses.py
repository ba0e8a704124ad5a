"""Writes the R classes: the app's R.java (made by aapt2) stands for the app package and for each package of
r-packages.txt; each AAR package gets an R with the symbols of the AAR's R.txt, at the app's ids.
usage: rclasses.py APP_R_JAVA OUT_DIR R_PACKAGES_FILE AAR_DIR..."""
import os, re, sys

app_r, out, pkgfile, aars = sys.argv[1], sys.argv[2], sys.argv[3], sys.argv[4:]
src = open(app_r, encoding='utf-8').read()
values = {}  # (type, name) -> java initializer text
for cls in re.finditer(r'public static final class (\w+) \{(.*?)\n  \}\n', src, re.S):
    for f in re.finditer(r'public static final (int(?:\[\])?) (\w+)\s*=\s*([^;]+);', cls.group(2), re.S):
        values[(cls.group(1), f.group(2))] = (f.group(1), f.group(3).strip())

# fixres.py takes android:lStar (API 31, past aapt's framework) out of the AARs' res, but androidx.core still reads
# its index in ColorStateListItem: the styleable gets it back at the id of Robolectric's SDK 35 framework.
LSTAR = 0x01010647
if ('styleable', 'ColorStateListItem') in values:
    ids = [int(x, 16) for x in re.findall(r'0x[0-9a-fA-F]+', values[('styleable', 'ColorStateListItem')][1])]
    pos = sum(1 for i in ids if i < LSTAR)
    values[('styleable', 'ColorStateListItem')] = ('int[]', '{ ' + ', '.join('0x%08x' % i for i in ids[:pos] + [LSTAR] + ids[pos:]) + ' }')
    for (t, n), (k, v) in list(values.items()):
        if t == 'styleable' and n.startswith('ColorStateListItem_') and int(v) >= pos:
            values[(t, n)] = (k, str(int(v) + 1))
    values[('styleable', 'ColorStateListItem_android_lStar')] = ('int', str(pos))

def write(pkg, body):
    d = os.path.join(out, *pkg.split('.'))
    os.makedirs(d, exist_ok=True)
    open(os.path.join(d, 'R.java'), 'w', encoding='utf-8').write(f'package {pkg};\n\n{body}')

app_pkg = re.search(r'^package ([\w.]+);', src, re.M).group(1)
own = [l.strip() for l in open(pkgfile) if l.strip() and not l.startswith('#')]
for pkg in own:
    if pkg != app_pkg:
        write(pkg, src[src.index('public final class R'):])
done = set(own) | {app_pkg}
for d in aars:
    man, txt = os.path.join(d, 'AndroidManifest.xml'), os.path.join(d, 'R.txt')
    if not (os.path.exists(man) and os.path.exists(txt)):
        continue
    m = re.search(r'package="([^"]+)"', open(man, encoding='utf-8').read())
    if not m or m.group(1) in done:
        continue
    done.add(m.group(1))
    types = {}
    for line in open(txt, encoding='utf-8'):
        p = line.split()
        if len(p) >= 3 and (p[1], p[2]) in values:
            types.setdefault(p[1], []).append(p[2])
    body = ['public final class R {']
    for t, names in sorted(types.items()):
        body.append(f'    public static final class {t} {{')
        for n in sorted(set(names)):
            k, v = values[(t, n)]
            body.append(f'        public static final {k} {n} = {v};')
        body.append('    }')
    body.append('}\n')
    write(m.group(1), '\n'.join(body))
