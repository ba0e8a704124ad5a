"""tvknot-closure.py OUTPREFIX (run from the repository root): the knot's files from the launchers.
Edges among left-out files: imports (also of Kotlin top-level functions/values) and same-package names outside
strings/comments; a name a built file already serves (same fq name / same package) leads to no left-out copy.
OUTPREFIX.A.txt: old rule (every non-unnamed file of the closure, plus the unnamed files they name).
OUTPREFIX.B.txt: rule used for tvknot-trial-new.txt: from an unnamed file only its non-unnamed references are
followed (unnamed files that the list's own files don't name are never compiled in the trial, so what only they
reach can't help it). tvknot-trial-new.txt = old list restricted to B, minus built files, plus files B misses that
the trial needs (Kotlin files declaring several classes, supertypes CloseableViewModel/LoaderAdapter, modules)."""
import os, re, sys, pickle, subprocess
from collections import deque
exec(open('/work/tools/closure.py').read().split('seen = set(); todo')[0])
allf = subprocess.run(['git','ls-files','src/main/java'],capture_output=True,text=True).stdout.split()
built = [f for f in allf if f not in left and (f.endswith('.kt') or f.endswith('.java'))]
builtfq=set(); builtpkg={}
for p in built:
    rel=p[len(base):]; d,f=os.path.split(rel); name=f.split('.')[0]
    builtfq.add(d.replace('/','.')+'.'+name); builtpkg.setdefault(d,set()).add(name)
topdecl = re.compile(r'^(?:(?:private|internal|public|inline|suspend|@JvmStatic|@JvmName\([^)]*\))\s+)*(?:fun|val|var|const val)\s+(?:<[^>]*>\s*)?(?:[\w.<>]+\.)?(\w+)', re.M)
topfun={}
for p in left:
    if p.endswith('.kt'):
        try: t=open(p,encoding='utf-8',errors='replace').read()
        except OSError: continue
        d=os.path.dirname(p[len(base):])
        for n in set(topdecl.findall(t)):
            fq=d.replace('/','.')+'.'+n
            if fq not in builtfq: topfun.setdefault(fq,set()).add(p)
def refs(p):
    try: t = open(p, encoding='utf-8', errors='replace').read()
    except OSError: return set()
    out=set()
    imps=re.findall(r'^import\s+([\w.]+)', t, re.M)
    for m in imps:
        if m in builtfq: continue
        out.update(byfq.get(m,[])); out.update(topfun.get(m,()))
    d=os.path.dirname(p[len(base):])
    body=re.sub(r'"(?:[^"\\\n]|\\.)*"|//[^\n]*|/\*.*?\*/', ' ', t, flags=re.S)
    imported=set(m.split('.')[-1] for m in imps)
    words=set(re.findall(r'(?<![.\w])[A-Z]\w*', body))-imported
    bp=builtpkg.get(d,set())
    for name,qs in bypkg.get(d,{}).items():
        if name in words and name not in bp: out.update(qs)
    if p.endswith('.kt'):
        calls=set(re.findall(r'(?<![.\w])([a-z]\w*)\s*\(', body))-imported
        for c in calls:
            fq=d.replace('/','.')+'.'+c
            out.update(topfun.get(fq,()))
    out.discard(p)
    return out
roots=[base+r for r in '''ru/renritec/app/MainActivity.kt ru/renritec/app/SplashActivity.kt ru/renritec/app/ui/Router.kt
ru/renritec/app/ui/activity/tabs/RootPresenter.kt ru/renritec/app/ui/activity/tabs/RootActivity.kt
ru/renritec/rutubecore/ui/activity/tabs/CoreRootActivity.kt ru/renritec/rutubecore/ui/activity/tabs/RootPresenter.kt'''.split()]
E={}; par={r:None for r in roots}; q=deque(roots)
while q:
    p=q.popleft(); E[p]=refs(p)
    for w in E[p]:
        if w not in par: par[w]=p; q.append(w)
pickle.dump((E,par),open(sys.argv[1]+'.pkl','wb'))
def isu(p): return p[len(base):].startswith('unnamed/')
nonu={p for p in E if not isu(p)}
A=set(nonu)
for p in nonu: A.update(q for q in E[p] if isu(q))
open(sys.argv[1]+'.A.txt','w').write(''.join(x[len(base):]+'\n' for x in sorted(A)))
parB={r:None for r in roots}; q=deque(roots)
while q:
    p=q.popleft()
    for w in E.get(p,()):
        if isu(p) and isu(w): continue
        if w not in parB: parB[w]=p; q.append(w)
open(sys.argv[1]+'.B.txt','w').write(''.join(x[len(base):]+'\n' for x in sorted(parB)))
pickle.dump(parB,open(sys.argv[1]+'.parB.pkl','wb'))
print('closure',len(E),'A',len(A),'B',len(parB))
