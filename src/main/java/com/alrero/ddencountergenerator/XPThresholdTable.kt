/*
 * Turns a character level and a difficulty into an XP threshold using four fixed per-level tables.
 * getXpThreshold picks the table for the ChallengeLevel, then that table maps the level. Levels 1
 * to 19 have explicit entries, and every other level falls to the table's else value.
 * ChallengeLevel carries a string id that fromId resolves back to an entry.
 */
package com.alrero.ddencountergenerator

import com.google.gson.annotations.Expose

class XPThresholdTable {
    companion object {
        /**
         * For example, level 5 with HARD returns 750. The when over the enum has no else, so a new
         * ChallengeLevel needs a branch here or the code will not compile.
         */
        fun getXpThreshold(level: Long, challengeLevel: ChallengeLevel): Int {
            return when (challengeLevel) {
                ChallengeLevel.EASY -> easyThreshold(level)
                ChallengeLevel.MEDIUM -> mediumThreshold(level)
                ChallengeLevel.HARD -> hardThreshold(level)
                ChallengeLevel.DEADLY -> deadlyThreshold(level)
            }
        }

        /**
         * Levels 20 and above, and also 0 or negative levels, all reach else: level 20 and level
         * 25 both return 2800 here.
         */
        private fun easyThreshold(level: Long): Int {
            return when (level) {
                1L -> 25
                2L -> 50
                3L -> 75
                4L -> 125
                5L -> 250
                6L -> 300
                7L -> 350
                8L -> 450
                9L -> 550
                10L -> 600
                11L -> 800
                12L -> 1000
                13L -> 1100
                14L -> 1250
                15L -> 1400
                16L -> 1600
                17L -> 2000
                18L -> 2100
                19L -> 2400
                else -> 2800
            }
        }

        private fun mediumThreshold(level: Long): Int {
            return when (level) {
                1L -> 50
                2L -> 100
                3L -> 150
                4L -> 250
                5L -> 500
                6L -> 600
                7L -> 750
                8L -> 900
                9L -> 1100
                10L -> 1200
                11L -> 1600
                12L -> 2000
                13L -> 2200
                14L -> 2500
                15L -> 2800
                16L -> 3200
                17L -> 3900
                18L -> 4200
                19L -> 4900
                else -> 5700
            }
        }

        private fun hardThreshold(level: Long): Int {
            return when (level) {
                1L -> 75
                2L -> 150
                3L -> 225
                4L -> 375
                5L -> 750
                6L -> 900
                7L -> 1100
                8L -> 1400
                9L -> 1600
                10L -> 1900
                11L -> 2400
                12L -> 3000
                13L -> 3400
                14L -> 3800
                15L -> 4300
                16L -> 4800
                17L -> 5900
                18L -> 6300
                19L -> 7300
                else -> 8500
            }
        }

        private fun deadlyThreshold(level: Long): Int {
            return when (level) {
                1L -> 100
                2L -> 200
                3L -> 400
                4L -> 500
                5L -> 1100
                6L -> 1400
                7L -> 1700
                8L -> 2100
                9L -> 2400
                10L -> 2800
                11L -> 3600
                12L -> 4500
                13L -> 5100
                14L -> 5700
                15L -> 6400
                16L -> 7200
                17L -> 8800
                18L -> 9500
                19L -> 10900
                else -> 12700
            }
        }

        enum class ChallengeLevel(@Expose val id: String) {
            EASY("Easy"), MEDIUM("Medium"), HARD("Hard"), DEADLY("Deadly");

            companion object {
                /**
                 * Matches ids exactly and is case-sensitive; an unknown id such as "easy" or an
                 * empty one returns EASY.
                 */
                fun fromId(string: String): ChallengeLevel {
                    values().forEach {
                        if (it.id == string) return it
                    }

                    return EASY
                }
            }
        }
    }
}
