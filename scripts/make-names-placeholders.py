#!/usr/bin/env python3
"""Writes the plain placeholder art of the name/hexagram screens: solid PNG bars and a short
plain tone (res/raw/awe.wav), then the buttons that carry a word (with Debian's python3-pil and
fonts-wqy-microhei). Run from the project root."""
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

from PIL import Image, ImageDraw, ImageFont

def word(path, w, h, fill, text, ink, oval=False):
    """One solid shape with a word on it."""
    im = Image.new("RGBA", (w, h), (0, 0, 0, 0))
    draw = ImageDraw.Draw(im)
    (draw.ellipse if oval else draw.rectangle)((0, 0, w - 1, h - 1), fill=fill)
    font = ImageFont.truetype("/usr/share/fonts/truetype/wqy/wqy-microhei.ttc", w * 3 // (4 * len(text)))
    draw.text((w / 2, h / 2), text, fill=ink, font=font, anchor="mm")
    im.save(path)

word(d + "names_back.png", 48, 48, (245, 222, 179), "返回", (92, 24, 0))         # light on the dark bars
word(d + "reports_back.png", 64, 64, (245, 222, 179), "返回", (92, 24, 0), True)
word(d + "social_back.png", 48, 48, (92, 24, 0), "返回", (255, 255, 255), True)  # dark on the white bar
word(d + "ic_play_sleep.png", 96, 96, (67, 160, 71), "播放", (255, 255, 255), True)    # green: play
word(d + "ic_pause_sleep.png", 96, 96, (229, 115, 115), "暂停", (38, 50, 56), True)    # red: pause
word(d + "bookadd.png", 60, 80, (156, 204, 101), "添加", (38, 50, 56))
