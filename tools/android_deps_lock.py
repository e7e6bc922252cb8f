#!/usr/bin/env python3
"""Lock the Android (AAR + jar) dependency graph into a flat list in pom.xml.

Why: Maven cannot use AndroidX's Gradle-made POMs as they are:
  * an AAR is not put on any class path by Maven (type aar is unknown to it);
  * the POMs often name an AAR-only module with no <type> (Maven then wants a .jar that does not exist);
  * siblings are pinned with exact ranges ([2.6.1]) and Maven's nearest-wins picks older versions
    than Gradle (which takes the highest) would.
So this script (run by a developer when versions change, not by CI) does the resolution once:
  1. `dependency:tree -Dverbose` on android-deps/pom.xml (collection only: no jar/aar is downloaded);
  2. takes the HIGHEST version of every groupId:artifactId (Gradle semantics), re-pins and re-collects
     until nothing changes;
  3. looks at each module's own POM <packaging> (aar / jar / pom) to choose the real type;
  4. writes every module, pinned, with <exclusions>*:*</exclusions>, between the
     "android-deps:begin" and "android-deps:end" markers of pom.xml.
The build then only resolves that flat list (no transitive resolution of AndroidX POMs at all).

Usage: python3 tools/android_deps_lock.py [extra mvn args, e.g. -Dmaven.repo.local=SOME_DIR]
"""
import os
import re
import subprocess
import sys
import tempfile
import xml.etree.ElementTree as ET

ROOT = os.path.dirname(os.path.dirname(os.path.abspath(__file__)))
INTENT = os.path.join(ROOT, "android-deps", "pom.xml")
MAIN_POM = os.path.join(ROOT, "pom.xml")
DEP_PLUGIN = "org.apache.maven.plugins:maven-dependency-plugin:3.8.1"
NS = "{http://maven.apache.org/POM/4.0.0}"
SKIP_GROUPS = ("org.jetbrains.compose", "org.jetbrains.androidx")
BEGIN, END = "<!-- android-deps:begin", "<!-- android-deps:end -->"
# G:A:type[:classifier]:V:scope, optionally inside "( ... - omitted for ...)"
NODE = re.compile(r"^[| +\\-]*\(?([\w.\-]+):([\w.\-]+):(\w+)(?::([\w.\-]+))?:([^:\s()]+):(\w+)")


def vkey(v):
    """Approximation of Maven ComparableVersion ordering."""
    qual = {"alpha": -5, "a": -5, "beta": -4, "b": -4, "milestone": -3, "m": -3,
            "rc": -2, "cr": -2, "snapshot": -1, "": 0, "ga": 0, "final": 0, "release": 0, "sp": 1}
    out = []
    for tok in re.findall(r"\d+|[A-Za-z]+", v):
        if tok.isdigit():
            out.append((1, int(tok), ""))
        else:
            t = tok.lower()
            out.append((0, qual.get(t, 2), t))
    while out and out[-1] == (1, 0, ""):
        out.pop()
    return out + [(0, 0, "")]  # release > qualifiers past the end


CONFLICT = re.compile(r"Could not resolve version conflict among \[(.*?)\] ->", re.S)


def run_tree(pom, mvn_args):
    """Returns the tree lines, or {(g, a): version} to pin when Maven stops on an exact-range clash
    such as [x -> lifecycle-common:[2.6.1,2.6.1], y -> lifecycle-common:[2.9.4,2.9.4]]."""
    out = os.path.join(os.path.dirname(pom), "tree.txt")
    cmd = ["mvn", "-B", "-q", "-f", pom, *mvn_args, DEP_PLUGIN + ":tree", "-Dverbose=true", "-DoutputFile=" + out]
    r = subprocess.run(cmd, capture_output=True, text=True)
    if r.returncode == 0:
        with open(out) as f:
            return f.read().splitlines()[1:]  # first line is the intent project itself
    m = CONFLICT.search(r.stdout + r.stderr)
    if not m:
        sys.stdout.write(r.stdout + r.stderr)
        sys.exit("mvn dependency:tree failed (see above)")
    asked = {}
    for chain in m.group(1).split(", "):
        g, a, _t, spec = chain.split(" -> ")[-1].split(":", 3)
        for v in re.findall(r"[\w.\-]+", spec):
            if (g, a) not in asked or vkey(v) > vkey(asked[(g, a)]):
                asked[(g, a)] = v
    return asked


def local_repo(mvn_args):
    for a in mvn_args:
        if a.startswith("-Dmaven.repo.local="):
            return a.split("=", 1)[1]
    return os.path.expanduser("~/.m2/repository")


def packaging(repo, g, a, v):
    pom = os.path.join(repo, *g.split("."), a, v, f"{a}-{v}.pom")
    try:
        p = ET.parse(pom).getroot().find(NS + "packaging")
    except (OSError, ET.ParseError):
        return "jar"
    return p.text.strip() if p is not None and p.text else "jar"


def main():
    mvn_args = sys.argv[1:]
    intent = open(INTENT).read()
    pins = {}  # (g, a) -> version forced on every type
    with tempfile.TemporaryDirectory() as tmp:
        pom = os.path.join(tmp, "pom.xml")
        for rnd in range(1, 41):
            extra = "".join(
                f"      <dependency><groupId>{g}</groupId><artifactId>{a}</artifactId><version>{v}</version>{t}</dependency>\n"
                for (g, a), v in sorted(pins.items()) for t in ("", "<type>aar</type>"))
            # explicit dependencyManagement entries win over the ones imported from BOMs
            with open(pom, "w") as f:
                f.write(intent.replace("<dependencyManagement>\n    <dependencies>\n",
                                       "<dependencyManagement>\n    <dependencies>\n" + extra, 1))
            lines = run_tree(pom, mvn_args)
            if isinstance(lines, dict):  # exact-range clash: align that module on its highest version, retry
                for ga, v in lines.items():
                    print(f"round {rnd}: range clash on {ga[0]}:{ga[1]}, pinned to {v}", file=sys.stderr)
                    pins[ga] = v
                continue
            seen, winners, managed, asked_for = {}, {}, set(), {}
            for line in lines:
                m = NODE.match(line)
                if not m:
                    continue
                g, a, t, c, v, scope = m.groups()
                seen.setdefault((g, a), set()).add(v)
                mf = re.search(r"version managed from ([^;)\s]+)", line)
                if mf and (g, a) not in pins:
                    managed.add((g, a))  # pinned in android-deps/pom.xml (or one of its BOMs): leave it
                    asked_for.setdefault((g, a), set()).add(mf.group(1))
                if not line.lstrip("| +\\-").startswith("("):
                    w = winners.setdefault((g, a, c), {"v": v, "scopes": set()})
                    w["scopes"].add(scope)
                    if vkey(v) > vkey(w["v"]):
                        w["v"] = v
            changed = False
            for (g, a, c), w in winners.items():
                if (g, a) in managed:
                    continue
                best = max(seen[(g, a)], key=vkey)
                if vkey(best) > vkey(w["v"]) or len({x["v"] for k, x in winners.items() if k[:2] == (g, a)}) > 1:
                    if pins.get((g, a)) != best:
                        pins[(g, a)] = best
                        changed = True
            print(f"round {rnd}: {len(winners)} modules, {len(pins)} raised to the highest version asked for",
                  file=sys.stderr)
            if not changed:
                for (g, a), v in sorted(pins.items()):
                    print(f"  raised {g}:{a} -> {v}", file=sys.stderr)
                for (g, a, c), w in sorted(winners.items()):
                    hi = max(asked_for.get((g, a), {w["v"]}), key=vkey)
                    if (g, a) in managed and vkey(hi) > vkey(w["v"]):
                        print(f"  WARNING: {g}:{a} is pinned at {w['v']} but a module asks for {hi}", file=sys.stderr)
                break
        else:
            sys.exit("no fixed point after 40 rounds")

    repo = local_repo(mvn_args)
    rows = []
    for (g, a, c), w in sorted(winners.items()):
        if g.startswith(SKIP_GROUPS):
            continue  # Compose Multiplatform's Android variants are androidx's own modules, already listed
        pk = packaging(repo, g, a, w["v"])
        if pk == "pom":
            continue  # a relocation/aggregator POM with no artifact of its own (e.g. kotlin-stdlib-common 2.x)
        typ = "aar" if pk == "aar" else "jar"
        scope = "compile" if w["scopes"] - {"test"} else "test"
        rows.append((scope != "compile", g, a, c, w["v"], typ, scope))
    rows.sort()
    block = [f"{BEGIN} (generated by tools/android_deps_lock.py from android-deps/pom.xml: do not edit by hand) -->"]
    for _, g, a, c, v, typ, scope in rows:
        block.append(
            f"    <dependency><groupId>{g}</groupId><artifactId>{a}</artifactId><version>{v}</version>"
            + (f"<classifier>{c}</classifier>" if c else "")
            + (f"<type>{typ}</type>" if typ != "jar" else "")
            + (f"<scope>{scope}</scope>" if scope != "compile" else "")
            + "<exclusions><exclusion><groupId>*</groupId><artifactId>*</artifactId></exclusion></exclusions></dependency>")
    block.append("    " + END)
    main_pom = open(MAIN_POM).read()
    i, j = main_pom.index(BEGIN), main_pom.index(END) + len(END)
    with open(MAIN_POM, "w") as f:
        f.write(main_pom[:i] + "\n".join(block) + main_pom[j:])
    n_aar = sum(1 for r in rows if r[5] == "aar")
    print(f"wrote {len(rows)} dependencies ({n_aar} AARs) into pom.xml", file=sys.stderr)


if __name__ == "__main__":
    main()
