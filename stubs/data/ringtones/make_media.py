#!/usr/bin/env python3
"""Writes the stub catalogue's media files: a short sine-tone WAV for every ringtone file named in
ringtones.tsv (its pitch taken from the file name, so each sounds different) into audio/, and a
solid-colour 64x64 PNG for every image named in categories.tsv into images/ (dark-look images
darker, light-look ones lighter). Run from anywhere; it only writes next to itself."""
import math, os, struct, zlib, hashlib

HERE = os.path.dirname(os.path.abspath(__file__))


def rows(name):
    out, header = [], True
    for line in open(os.path.join(HERE, name), encoding="utf-8"):
        line = line.rstrip("\n")
        if not line or line.startswith("#"):
            continue
        if header:
            header = False
            continue
        out.append(line.split("\t"))
    return out


def wav(path, freq, seconds=0.6, rate=8000):
    n = int(seconds * rate)
    frames = b"".join(struct.pack("<h", int(12000 * math.sin(2 * math.pi * freq * i / rate)
                                            * min(1.0, (n - i) / 400.0))) for i in range(n))
    header = b"RIFF" + struct.pack("<I", 36 + len(frames)) + b"WAVE"
    header += b"fmt " + struct.pack("<IHHIIHH", 16, 1, 1, rate, rate * 2, 2, 16)
    header += b"data" + struct.pack("<I", len(frames))
    open(path, "wb").write(header + frames)


def png(path, rgb, size=64):
    raw = b"".join(b"\x00" + bytes(rgb) * size for _ in range(size))

    def chunk(kind, data):
        return struct.pack(">I", len(data)) + kind + data + struct.pack(">I", zlib.crc32(kind + data) & 0xffffffff)
    data = b"\x89PNG\r\n\x1a\n" + chunk(b"IHDR", struct.pack(">IIBBBBB", size, size, 8, 2, 0, 0, 0))
    data += chunk(b"IDAT", zlib.compress(raw, 9)) + chunk(b"IEND", b"")
    open(path, "wb").write(data)


def seed(name):
    return hashlib.md5(name.encode()).digest()


def main():
    os.makedirs(os.path.join(HERE, "audio"), exist_ok=True)
    os.makedirs(os.path.join(HERE, "images"), exist_ok=True)
    for row in rows("ringtones.tsv"):
        name = row[2]
        wav(os.path.join(HERE, "audio", name), 330 + seed(name)[0] * 3)
    for row in rows("categories.tsv"):
        for col, light in ((3, False), (4, True)):
            h = seed(row[0])
            base = [60 + h[0] % 120, 60 + h[1] % 120, 60 + h[2] % 120]
            rgb = [min(255, c + 90) for c in base] if light else [c // 2 for c in base]
            png(os.path.join(HERE, "images", row[col]), rgb)


if __name__ == "__main__":
    main()
