#!/usr/bin/env python3
"""Recomputes left-out.txt: starts from a list that holds only the LeftOut files (below), compiles
(mvn -o compile), puts every file that has a compile error on the list with the names it could not
resolve, and repeats until the build compiles. A reason written by hand (one that doesn't end in
"(unresolved)") is kept while its file stays on the list. A <Class>LeftOut.kt / <Class>LeftOut.java
file (the first-commit members of <Class> that can't compile, kept beside it) is on the list from the
start with its hand-written reason, so it is never compiled and never redeclares its class. Run from
the project's root after a change that may let files compile:
    python3 tools/left_out.py
"""
import collections
import os
import re
import subprocess
import sys

LISTING = "target/android/classes-main.files"
APP = os.path.abspath("target/generated-sources/app") + "/"
KT = re.compile(r"\[ERROR\] file://" + re.escape(APP) + r"(\S+?):\d+:\d+ (.*)")
JAVA = re.compile(r"\[ERROR\] " + re.escape(APP) + r"(\S+?):\[\d+,\d+\] (.*)")
NAME = (re.compile(r"Unresolved reference '([^']+)'"), re.compile(r"cannot find symbol: (?:\w+ )?(\S+)"),
        re.compile(r"package (\S+) does not exist"))


def reason(messages):
    names = []
    for m in messages:
        for pattern in NAME:
            found = pattern.search(m)
            if found:
                name = found.group(1).split("(")[0]
                if name not in names:
                    names.append(name)
                break
    if not names:
        return re.sub(r"\s+", " ", messages[0])[:140]
    return "needs " + ", ".join(names[:4]) + (" ..." if len(names) > 4 else "") + " (unresolved)"


def remove_app_classes():
    """Deletes the app's compiled classes from target/classes (the unpacked AAR classes stay), so that
    no class of a file now left out is still found there."""
    unpacked = set(open(LISTING).read().split("\n")) if os.path.exists(LISTING) else set()
    for d, _, files in os.walk("target/classes"):
        for f in files:
            path = os.path.join(d, f)
            if os.path.abspath(path) not in unpacked and path not in unpacked:
                os.remove(path)


def is_left_out_file(path):
    return path.endswith(("LeftOut.kt", "LeftOut.java"))


def write_list(left):
    with open("left-out.txt", "w") as f:
        f.writelines(f"{p} {left[p]}\n" for p in sorted(left))


def main():
    kept = {}
    for line in open("left-out.txt", encoding="utf-8"):
        path, _, why = line.strip().partition(" ")
        if why and not why.endswith("(unresolved)"):
            kept[path] = why
    left = {}
    for d, _, files in os.walk("src/main/java"):
        for f in files:
            path = os.path.relpath(os.path.join(d, f), "src/main/java")
            if is_left_out_file(path):
                if path not in kept:
                    print(f"left_out.py: {path} has no reason in left-out.txt; write one", file=sys.stderr)
                left[path] = kept.get(path) or "first-commit members that can't compile, kept out of the build (see its header)"
    write_list(left)
    for round_ in range(1, 61):
        remove_app_classes()
        out = subprocess.run(["mvn", "-B", "-o", "compile"] + sys.argv[1:], capture_output=True, text=True).stdout
        if "BUILD SUCCESS" in out:
            print(f"compiles after {round_} rounds: {len(left)} files left out")
            return
        errors = collections.defaultdict(list)
        lines = out.split("\n")
        for i, line in enumerate(lines):
            m = KT.match(line) or JAVA.match(line)
            if not m:
                continue
            msg = m.group(2)
            if JAVA.match(line):
                for follow in lines[i + 1:i + 4]:
                    s = re.match(r"\s*symbol:\s+(.*)", follow)
                    if s:
                        msg += ": " + s.group(1)
                        break
            errors[m.group(1)].append(msg)
        if not errors:
            sys.exit(out[-4000:] + "\nleft_out.py: the build fails without a file error")
        for path, messages in errors.items():
            left[path] = kept.get(path) or reason(messages)
        write_list(left)
        print(f"round {round_}: {len(errors)} more files left out", flush=True)
    sys.exit("left_out.py: no fixed point")


if __name__ == "__main__":
    main()
