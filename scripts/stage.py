"""Copies the files of SRC that the list names (glob patterns, one a line; '!pattern' takes files out again;
'#' starts a comment) into DEST, laid out as SRC is, and nothing else."""
import os, re, shutil, sys

lst, src, dest = sys.argv[1:4]
rules = []
for line in open(lst, encoding='utf-8'):
    line = line.split('#', 1)[0].strip()
    if line:
        neg = line.startswith('!')
        pat = line[1:] if neg else line
        rx = re.compile(''.join('.*' if t == '**' else '[^/]*' if t == '*' else '[^/]' if t == '?' else re.escape(t)
                                for t in re.findall(r'\*\*|\*|\?|[^*?]+', pat)))
        rules.append((neg, rx))
files = []
for root, _, names in os.walk(src):
    for n in names:
        files.append(os.path.relpath(os.path.join(root, n), src).replace(os.sep, '/'))
chosen = []
for f in sorted(files):
    keep = False
    for neg, rx in rules:
        if rx.fullmatch(f):
            keep = not neg
    if keep:
        chosen.append(f)
shutil.rmtree(dest, ignore_errors=True)
for f in chosen:
    os.makedirs(os.path.dirname(os.path.join(dest, f)), exist_ok=True)
    shutil.copy2(os.path.join(src, f), os.path.join(dest, f))
print(f'staged {len(chosen)} of {len(files)} source files into {dest}')
