#!/usr/bin/env python3
"""Check that src/main/res defines every app resource the code uses.

Build R first:
  mkdir -p /tmp/rcheck && aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml \
    -S src/main/res -I /usr/share/android-framework-res/framework-res.apk -J /tmp/rcheck \
    --output-text-symbols /tmp/rcheck -F /tmp/rcheck/res.ap_
then run: python3 tools/check-resources.py [path/to/R.java]
"""
import os, re, sys

ROOT = os.path.join(os.path.dirname(os.path.abspath(__file__)), '..', 'src', 'main', 'java')
RJAVA = sys.argv[1] if len(sys.argv) > 1 else '/tmp/rcheck/br/com/quavofen/newwizme/R.java'
RSTRING = os.path.join(ROOT, 'br/com/quavofen/newwizme/R$string.java')
SKIP = ('com/fullstory/compose/', 'com/google/accompanist/drawablepainter/')  # copies of library R classes
TYPES = {0x01: 'anim', 0x06: 'color', 0x07: 'dimen', 0x08: 'drawable', 0x09: 'font', 0x0a: 'id',
         0x13: 'raw', 0x14: 'string', 0x15: 'style'}
APP_R = ('', 'br.com.quavofen.newwizme.', 'app.', 'app.audio.', 'app.design.', 'app.aldavex.')

# Resource table produced by aapt: type -> {name: id}
table, cls = {}, None
for line in open(RJAVA):
    m = re.match(r'\s*public static final class (\w+)', line)
    if m:
        cls = m.group(1)
    m = re.match(r'\s*public static final int (\w+)=0x([0-9a-f]+);', line)
    if m and cls:
        table.setdefault(cls, {})[m.group(1)] = int(m.group(2), 16)
by_id = {v: (t, n) for t, names in table.items() for n, v in names.items()}

numeric, named = {}, {}
for dirpath, _, files in os.walk(ROOT):
    for f in files:
        path = os.path.join(dirpath, f)
        rel = os.path.relpath(path, ROOT)
        if rel.startswith(SKIP) or rel == 'br/com/quavofen/newwizme/R$string.java':
            continue
        src = open(path, encoding='utf-8').read()
        for m in re.finditer(r'\b(21\d{8})\b|\b0[xX]7[fF][0-9a-fA-F]{6}\b', src):
            numeric.setdefault(int(m.group(0), 0), rel)
        for m in re.finditer(r'(?<![\w.])((?:[a-z]\w*\.)*)R\.(\w+)\.(\w+)', src):
            if m.group(1) in APP_R:
                named.setdefault((m.group(2), m.group(3)), rel)
        for t in re.findall(r'^import br\.com\.quavofen\.newwizme\.R\.(\w+)\s*$', src, re.M):
            for name in re.findall(r'(?<![\w.])' + t + r'\.(\w+)', src):
                named.setdefault((t, name), rel)

errors, warnings = [], []
for v, rel in sorted(numeric.items()):
    want = TYPES.get((v >> 16) & 0xff, '?')
    got = by_id.get(v)
    if got and got[0] == want:
        continue
    if want == 'anim' and (v >> 16) & 0xff == 0x01:
        warnings.append('0x%08x (%s, anim): aapt1 reserves type 0x01 for attr, cannot be pinned' % (v, rel))
    else:
        errors.append('numeric 0x%08x (%s): expected %s, R has %s' % (v, rel, want, got))
for (t, n), rel in sorted(named.items()):
    if n not in table.get(t, {}):
        errors.append('R.%s.%s (%s) missing' % (t, n, rel))
rstring = re.findall(r'int (\w+)=(0x[0-9a-f]+);', open(RSTRING).read())
for n, v in rstring:
    if table.get('string', {}).get(n) != int(v, 16):
        errors.append('R$string.%s: expected %s, R has %s' % (n, v, table.get('string', {}).get(n)))

for w in warnings:
    print('WARN', w)
for e in errors:
    print('FAIL', e)
print('%d numeric ids, %d named references, %d R$string entries checked: %d failures, %d warnings'
      % (len(numeric), len(named), len(rstring), len(errors), len(warnings)))
sys.exit(1 if errors else 0)
