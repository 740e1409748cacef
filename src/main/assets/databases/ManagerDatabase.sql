-- Source of ManagerDatabase.db (schema version 7), made with:
--   rm -f ManagerDatabase.db && sqlite3 ManagerDatabase.db < ManagerDatabase.sql
PRAGMA page_size = 1024;
CREATE TABLE Monsters (monsterID INTEGER PRIMARY KEY UNIQUE, name TEXT, AC INTEGER, HP TEXT, XP INTEGER, cr TEXT,
  type TEXT, alignment TEXT, str INTEGER, dex INTEGER, con INTEGER, int INTEGER, wis INTEGER, cha INTEGER, size TEXT,
  speed INTEGER, burrow INTEGER, climb INTEGER, fly INTEGER, swim INTEGER, tag TEXT, condition_immunities TEXT,
  damage_immunities TEXT, resistances TEXT, vulnerabilities TEXT, languages TEXT, saving_throws TEXT, senses TEXT,
  skills TEXT, isLocked INTEGER, photo TEXT);
CREATE TABLE Traits (traitID INTEGER PRIMARY KEY UNIQUE, monsterID INTEGER, name TEXT, description TEXT);
CREATE TABLE Actions (actionID INTEGER PRIMARY KEY UNIQUE, monsterID INTEGER, name TEXT, type TEXT, description TEXT,
  isLegendary INTEGER, isReaction INTEGER, count INTEGER);
CREATE TABLE Presets (presetID INTEGER PRIMARY KEY UNIQUE, name TEXT, isLocked INTEGER);
CREATE TABLE MonstersInPresets (presetID INTEGER, monsterID INTEGER, minAmount INTEGER, maxAmount INTEGER);
CREATE TABLE Party (id INTEGER PRIMARY KEY AUTOINCREMENT, name TEXT, level INTEGER, ac INTEGER, pp INTEGER, char_sheet_id TEXT);

INSERT INTO Monsters VALUES (1, 'Bog Wisp', 13, '3d6+0', 50, '1/4', 'Fey', 'Chaotic neutral', 4, 16, 10, 8, 12, 11, 'Tiny',
  0, 0, 0, 40, 0, '', 'Exhaustion', 'Poison', 'Lightning', '', 'Sylvan', '', 'Darkvision 60 ft.', 'Stealth +5', 1, NULL);
INSERT INTO Monsters VALUES (2, 'Cave Gnawer', 12, '4d8+4', 200, '1', 'Beast', 'Unaligned', 14, 12, 13, 2, 10, 5, 'Medium',
  30, 10, 20, 0, 0, '', '', '', '', '', '', '', 'Blindsight 30 ft.', 'Perception +2', 1, NULL);
INSERT INTO Monsters VALUES (3, 'Rust Sentinel', 16, '6d10+12', 450, '2', 'Construct', 'Unaligned', 17, 8, 15, 3, 10, 1, 'Large',
  25, 0, 0, 0, 0, '', 'Charmed, Poisoned', 'Poison', '', 'Lightning', '', 'Con +4', 'Darkvision 60 ft.', '', 1, NULL);

INSERT INTO Traits VALUES (1, 1, 'Flicker', 'The wisp can take the Hide action as a bonus action while in dim light.');
INSERT INTO Traits VALUES (2, 2, 'Tunneler', 'The gnawer can burrow through loose rock, leaving a tunnel behind it.');
INSERT INTO Traits VALUES (3, 3, 'Rusted Joints', 'The sentinel has disadvantage on Dexterity saving throws while wet.');
INSERT INTO Traits VALUES (4, 1, 'Spellcasting', 'The wisp casts Ember Dart at will (spell attack +4).');

INSERT INTO Actions VALUES (1, 1, 'Shock Touch', 'Melee', '+5 to hit, reach 5 ft., one target. Hit: 5 (1d6 + 2) lightning damage.', 0, 0, 0);
INSERT INTO Actions VALUES (2, 2, 'Bite', 'Melee', '+4 to hit, reach 5 ft., one target. Hit: 7 (1d10 + 2) piercing damage.', 0, 0, 0);
INSERT INTO Actions VALUES (3, 3, 'Slam', 'Melee', '+5 to hit, reach 10 ft., one target. Hit: 12 (2d8 + 3) bludgeoning damage.', 0, 0, 0);
INSERT INTO Actions VALUES (4, 3, 'Brace', 'Other', 'When hit by an attack, the sentinel adds 2 to its AC against that attack.', 0, 1, 0);
INSERT INTO Actions VALUES (5, 3, 'Grinding Step', 'Other', 'The sentinel moves up to half its speed without provoking attacks.', 1, 0, 0);

INSERT INTO Presets VALUES (1, 'Flooded Mine', 1);
INSERT INTO MonstersInPresets VALUES (1, 1, 1, 2);
INSERT INTO MonstersInPresets VALUES (1, 2, 0, 0);

PRAGMA user_version = 7;
