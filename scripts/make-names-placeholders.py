#!/usr/bin/env python3
"""Writes the plain placeholder art of the name/hexagram screens: solid PNG bars and a short
plain tone (res/raw/awe.wav). Run from the project root."""
import struct, wave, zlib, math

def png(path, w, h, rgb):
    raw = b"".join(b"\0" + bytes(rgb) * w for _ in range(h))
    def chunk(kind, data):
        return struct.pack(">I", len(data)) + kind + data + struct.pack(">I", zlib.crc32(kind + data))
    with open(path, "wb") as f:
        f.write(b"\x89PNG\r\n\x1a\n" + chunk(b"IHDR", struct.pack(">IIBBBBB", w, h, 8, 2, 0, 0, 0))
                + chunk(b"IDAT", zlib.compress(raw, 9)) + chunk(b"IEND", b""))

d = "src/main/res/drawable/"
png(d + "chip_checked.png", 96, 12, (139, 37, 0))       # yang line: dark red
png(d + "chip_uncheck.png", 96, 12, (120, 144, 156))    # yin line: grey blue
png(d + "shake_report_dragger_up.png", 64, 24, (212, 160, 23))    # drawer closed: gold
png(d + "shake_report_dragger_down.png", 64, 24, (92, 24, 0))     # drawer open: dark brown

with wave.open("src/main/res/raw/awe.wav", "wb") as w:
    w.setnchannels(1); w.setsampwidth(1); w.setframerate(8000)
    w.writeframes(bytes(int(128 + 60 * math.sin(2 * math.pi * 660 * i / 8000)) for i in range(1600)))
