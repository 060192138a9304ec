#!/usr/bin/env python3
"""Writes the two data files that ChineseDBOpenHelper and FiveElementOpenHelper load on first open,
from Debian's unicode-data (Unihan), for the characters U+4E00..U+9FA5 that the screens accept:
  src/main/res/raw/bi_hua.txt  one line per stroke count: "<kTotalStrokes><TAB><characters>"
  src/main/res/raw/kxzd.txt    one line per element: "<element><TAB><characters>", for the
                               characters whose radical (kRSUnicode) is 水/氵(85), 冫(15), 木(75),
                               火/灬(86), 土(32) or 金/钅(167)
Run from the project root: python3 scripts/make-hanzi-data.py"""
import bz2, collections

SRC = "/usr/share/unicode/Unihan_IRGSources.txt.bz2"
ELEMENTS = {"85": "水", "15": "水", "75": "木", "86": "火", "32": "土", "167": "金"}

strokes = collections.defaultdict(list)
elements = collections.defaultdict(list)
with bz2.open(SRC, "rt", encoding="utf-8") as f:
    for line in f:
        if line.startswith("#") or not line.strip():
            continue
        cp, key, value = line.rstrip("\n").split("\t")
        code = int(cp[2:], 16)
        if not 0x4E00 <= code <= 0x9FA5:
            continue
        first = value.split(" ")[0]
        if key == "kTotalStrokes":
            strokes[int(first)].append(chr(code))
        elif key == "kRSUnicode":
            radical = first.split(".")[0].rstrip("'")
            if radical in ELEMENTS:
                elements[ELEMENTS[radical]].append(chr(code))

with open("src/main/res/raw/bi_hua.txt", "w", encoding="utf-8") as out:
    for n in sorted(strokes):
        out.write("%d\t%s\n" % (n, "".join(strokes[n])))
with open("src/main/res/raw/kxzd.txt", "w", encoding="utf-8") as out:
    for e in "金木水火土":
        out.write("%s\t%s\n" % (e, "".join(elements[e])))
