#!/usr/bin/env python3
"""Turns the app's old generated R values (src/main/rvalues/**/R$<type>.java) into aapt's public entries, so the
numbers that the code uses raw keep their meaning (attrs aside: aapt v1 wants attr as the first type, and no code
uses an attr number raw). Usage: public_xml.py <R.java of a first aapt pass> <out res dir>.
Every old id is declared (ids are free to declare); other types get an entry only where the resource exists."""
import glob, os, re, sys

old = {}
for f in glob.glob("src/main/rvalues/**/R$*.java", recursive=True):
    kind = re.search(r"R\$(\w+)\.java$", f).group(1)
    if kind in ("styleable", "attr"):
        continue
    for name, value in re.findall(r"static final int (\w+) = (0x[0-9a-fA-F]+|\d+);", open(f).read()):
        old[(kind, name)] = int(value, 0)

exists, kind = set(), None
for line in open(sys.argv[1]):
    m = re.match(r"\s*public static final class (\w+)", line)
    if m:
        kind = m.group(1)
    m = re.match(r"\s*public static final int (\w+)=", line)
    if m and kind:
        exists.add((kind, m.group(1)))

# A style's field name stands for a dotted resource name ("Theme_AggOCR" for "Theme.AggOCR").
dotted = {}
for f in glob.glob("src/main/res/values*/*.xml"):
    for name in re.findall(r'<style name="([^"]+)"', open(f).read()):
        dotted[name.replace(".", "_")] = name

os.makedirs(sys.argv[2] + "/values", exist_ok=True)
with open(sys.argv[2] + "/values/public.xml", "w") as out:
    out.write("<resources>\n")
    for (kind, name), value in sorted(old.items(), key=lambda kv: kv[1]):
        if kind == "id":
            out.write(f'<item type="id" name="{name}"/>\n')
        if kind == "id" or (kind, name) in exists:
            out.write(f'<public type="{kind}" name="{dotted.get(name, name) if kind == "style" else name}" id="0x{value:08x}"/>\n')
    out.write("</resources>\n")
