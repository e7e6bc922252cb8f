#!/usr/bin/env python3
"""Build step run by exec-maven-plugin in generate-sources (see pom.xml).

Links every file under src/main/java into the app source root that kotlinc and javac compile
(target/generated-sources/app), except the files named in left-out.txt. Each line there is
    path/under/src/main/java.kt   reason it can't be compiled yet
('#' starts a comment). A name on the list that no longer exists is an error, so the list
only ever names real first-commit files.
"""
import os
import shutil
import sys


def left_out(list_file):
    names = {}
    for n, line in enumerate(open(list_file, encoding="utf-8"), 1):
        line = line.split("#", 1)[0].strip()
        if not line:
            continue
        path, _, reason = line.partition(" ")
        if not reason.strip():
            sys.exit(f"{list_file}:{n}: {path} has no reason")
        names[path] = reason.strip()
    return names


def main(src, list_file, dest):
    names = left_out(list_file)
    missing = [p for p in names if not os.path.isfile(os.path.join(src, p))]
    if missing:
        sys.exit("left-out.txt names files that do not exist: " + ", ".join(missing))
    shutil.rmtree(dest, ignore_errors=True)
    linked = 0
    for d, _, files in os.walk(src):
        for f in files:
            path = os.path.relpath(os.path.join(d, f), src)
            if path in names:
                continue
            target = os.path.join(dest, path)
            os.makedirs(os.path.dirname(target), exist_ok=True)
            os.symlink(os.path.abspath(os.path.join(src, path)), target)
            linked += 1
    print(f"[app-sources] {linked} files compiled, {len(names)} left out (left-out.txt)", flush=True)


if __name__ == "__main__":
    main(*sys.argv[1:4])
