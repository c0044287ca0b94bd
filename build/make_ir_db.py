#!/usr/bin/env python3
"""Makes src/main/assets/ir_code.db, the project's own IR code database, in the schema of
com/common/infrared/InfraredDatabase_Impl (tables brand and decode_remote, Room version 1).

A few brands with a few code sets (remote_index_id) each; every code set has a code for each key name
that InfraredControl.keyNames maps. A code is the pulse pattern the emitter sends (comma-separated
microseconds, on first) at the set's carrier frequency, built here from the address of the set and the
key's index. Brand and key names are stored as the app reads them: AES/ECB/PKCS5 with the project's own
key from stubs/com/connectsdk/core/C.java (C.f()), then Base64.
Run from the project's root: python3 build/make_ir_db.py (needs openssl).
"""
import base64, os, re, sqlite3, subprocess

ROOT = os.path.dirname(os.path.dirname(os.path.abspath(__file__)))
OUT = os.path.join(ROOT, 'src', 'main', 'assets', 'ir_code.db')
KEY = re.search(r'String f\(\) \{\s*return "([^"]*)"',
                open(os.path.join(ROOT, 'stubs', 'com', 'connectsdk', 'core', 'C.java')).read()).group(1)

KEYS = ['Power', 'Volume_Up', 'Volume_Down', 'Mute', 'Channel_Up', 'Channel_Down', 'Up', 'Down', 'Right', 'Left',
        'Select', 'Back', 'Home', 'Exit', 'Menu', 'Input', 'Guide', 'Info', 'Previous', 'Stop', 'Rewind',
        'Fast_Forward', 'Play', 'Pause', 'Red', 'Green', 'Yellow', 'Blue', 'Display',
        '0', '1', '2', '3', '4', '5', '6', '7', '8', '9', '.']


def bits(value, n):
    return [(value >> i) & 1 for i in range(n)]


def nec(address, command, header=9000):
    """NEC (Samsung when header is 4500): 8-bit address, its complement (or again), command, complement."""
    second = address if header == 4500 else address ^ 0xFF
    out = [header, 4500]
    for b in bits(address, 8) + bits(second, 8) + bits(command, 8) + bits(command ^ 0xFF, 8):
        out += [560, 1690 if b else 560]
    return out + [560]


def sirc(address, command):
    """Sony 12-bit: 7 command bits, 5 address bits, a long mark for 1."""
    out = [2400]
    for b in bits(command, 7) + bits(address, 5):
        out += [600, 1200 if b else 600]
    return out


def rc5(address, command):
    """Philips RC-5: two start bits, toggle, 5 address bits, 6 command bits, Manchester coded (889 us halves)."""
    levels = []
    for b in [1, 1, 0] + bits(address, 5)[::-1] + bits(command, 6)[::-1]:
        levels += [0, 1] if b else [1, 0]
    runs = []
    for i, level in enumerate(levels):
        if i and level == levels[i - 1]:
            runs[-1] += 889
        else:
            runs.append(889)
    return runs[1:]  # the pattern starts with the first mark


# brand name -> code sets (carrier frequency, code maker); brand ids follow the names' order
BRANDS = {
    'Hisense': [(38000, lambda k: nec(0x00, k)), (38000, lambda k: nec(0x08, k))],
    'LG': [(38000, lambda k: nec(0x04, k)), (38000, lambda k: nec(0x6E, k))],
    'Panasonic': [(38000, lambda k: nec(0x40, k)), (38000, lambda k: nec(0x41, k))],
    'Philips': [(36000, lambda k: rc5(0x00, k)), (36000, lambda k: rc5(0x05, k))],
    'Samsung': [(38000, lambda k: nec(0x07, k, 4500)), (38000, lambda k: nec(0x05, k, 4500)),
                (38000, lambda k: nec(0x0B, k, 4500))],
    'Sony': [(40000, lambda k: sirc(0x01, k)), (40000, lambda k: sirc(0x1A, k))],
    'TCL': [(38000, lambda k: nec(0x50, k))],
    'Toshiba': [(38000, lambda k: nec(0x02, k)), (38000, lambda k: nec(0x45, k))],
    'Vizio': [(38000, lambda k: nec(0x20, k))],
}


def encrypt(text):
    hexkey = KEY.encode().hex()
    raw = subprocess.run(['openssl', 'enc', '-aes-128-ecb', '-K', hexkey], input=text.encode(),
                         capture_output=True, check=True).stdout
    return base64.b64encode(raw).decode()


def main():
    if os.path.exists(OUT):
        os.remove(OUT)
    os.makedirs(os.path.dirname(OUT), exist_ok=True)
    db = sqlite3.connect(OUT)
    db.execute('CREATE TABLE IF NOT EXISTS `brand` (`brand_id` INTEGER NOT NULL, `brand_name` TEXT NOT NULL, '
               '`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL)')
    db.execute('CREATE TABLE IF NOT EXISTS `decode_remote` (`brand_id` INTEGER NOT NULL, `category_id` INTEGER NOT '
               'NULL, `remote_index_id` INTEGER NOT NULL, `key_name` TEXT NOT NULL, `ir_carrier_frequency` INTEGER '
               'NOT NULL, `key_value` TEXT NOT NULL, `id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL)')
    db.execute('CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)')
    db.execute("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, 'ef45a4e5a42352ac7c6ac7e4d8b5e7b5')")
    names = {k: encrypt(k) for k in KEYS}
    for brand_id, (brand, sets) in enumerate(sorted(BRANDS.items()), start=1):
        db.execute('INSERT INTO brand (brand_id, brand_name) VALUES (?, ?)', (brand_id, encrypt(brand)))
        for index, (frequency, code) in enumerate(sets, start=1):
            for command, key in enumerate(KEYS):
                db.execute('INSERT INTO decode_remote (brand_id, category_id, remote_index_id, key_name, '
                           'ir_carrier_frequency, key_value) VALUES (?, 1, ?, ?, ?, ?)',
                           (brand_id, index, names[key], frequency, ','.join(map(str, code(command)))))
    db.execute('PRAGMA user_version = 1')
    db.commit()
    db.execute('VACUUM')
    db.close()
    print(OUT, os.path.getsize(OUT), 'bytes')


if __name__ == '__main__':
    main()
