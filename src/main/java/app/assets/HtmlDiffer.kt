/*
 * Marks words of a new string that differ from an old one by wrapping them in bold green font
 * tags. diffHtml runs two word walks over the same pair, keeps the result with fewer highlights
 * and turns newlines into <br>. Both walks split on single spaces, start from a copy of newStr and
 * highlight left to right. Because of that order, the length of markup added so far is the offset
 * that maps a newStr index into the result.
 */
package app.assets

class HtmlDiffer {

    companion object Helpers {
        /**
         * Both indexes refer to s and must satisfy 0 <= startIndex <= endIndex <= s.length, or
         * substring throws.
         */
        fun highlightRange(s: String, startIndex: Int, endIndex: Int): String {
            return "${s.substring(0, startIndex)}<b><font color=\"#388E3C\">${s.substring(startIndex, endIndex)}</font></b>${s.substring(endIndex)}"
        }

        fun diffHtml(newStr: String, oldStr: String): String {
            val forwardsDiff = diffForward(newStr, oldStr)
            val backwardsDiff = diffBackward(newStr, oldStr)
            // Splitting on the font tag yields one piece more than the number of highlights, and
            // ties go to the forward walk.
            return (if (forwardsDiff.split("<font color=").size <= backwardsDiff.split("<font color=").size) forwardsDiff else backwardsDiff)
                .replace("\n", "<br>")
        }

        /**
         * Keeps separate indexes, i1 in newStr and i2 in oldStr, so a replaced word can be stepped
         * over. Example: new "a b c", old "a x c": "a" matches and "b" is highlighted. The
         * following words "c" and "c" then match, so both indexes jump to 4. "c" matches and i1
         * ends at 6, past the end, so no tail is highlighted.
         */
        fun diffForward(newStr: String, oldStr: String): String {
            var diffStr = newStr
            var i1 = 0
            var i2 = 0
            var wordLen = 0
            while (i1 <= newStr.length && i2 <= oldStr.length) {
                val newNextSpaceIndex = newStr.indexOf(" ", i1)
                val oldNextSpaceIndex = oldStr.indexOf(" ", i2)
                val nextWord = if (newNextSpaceIndex == -1) newStr.substring(i1) else newStr.substring(i1, newNextSpaceIndex)
                val oldNextWord = if (oldNextSpaceIndex == -1) oldStr.substring(i2) else oldStr.substring(i2, oldNextSpaceIndex)
                // For the last word this is length + 1, which pushes i1 past newStr.length and
                // ends the loop.
                wordLen = if (newNextSpaceIndex == -1) nextWord.length + 1 else (newNextSpaceIndex - i1 + 1)
                if (nextWord == oldNextWord) {
                    i2 += (if (oldNextSpaceIndex == -1) oldNextWord.length else oldNextSpaceIndex - i2) + 1
                } else {
                    // Indices have increased by the amount of text we've added
                    val offset = diffStr.length - newStr.length
                    diffStr = when (newNextSpaceIndex) {
                        -1 -> highlightRange(diffStr, offset + i1, diffStr.length)
                        else -> highlightRange(diffStr, offset + i1, offset + newNextSpaceIndex)
                    }
                    // Lookahead: if the next words agree, the differing pair counts as a
                    // replacement and the old word is skipped; otherwise only i1 moves, treating
                    // the new word as inserted.
                    if (oldNextSpaceIndex != -1) {
                        val newNextNextWordIndex = i1 + (if (newNextSpaceIndex == -1) wordLen else newNextSpaceIndex - i1) + 1
                        val oldNextNextWordIndex = i2 + (if (oldNextSpaceIndex == -1) oldNextWord.length else oldNextSpaceIndex - i2) + 1
                        if (newNextNextWordIndex <= newStr.length && oldNextNextWordIndex <= oldStr.length) {
                            val newNextNextNextSpaceIndex = newStr.indexOf(" ", newNextNextWordIndex)
                            val oldNextNextNextSpaceIndex = oldStr.indexOf(" ", oldNextNextWordIndex)
                            val nextNextNextWord = when (newNextNextNextSpaceIndex) {
                                -1 -> newStr.substring(newNextNextWordIndex)
                                else -> newStr.substring(newNextNextWordIndex, newNextNextNextSpaceIndex)
                            }
                            val oldNextNextNextWord = when (oldNextNextNextSpaceIndex) {
                                -1 -> oldStr.substring(oldNextNextWordIndex)
                                else -> oldStr.substring(oldNextNextWordIndex, oldNextNextNextSpaceIndex)
                            }
                            if (nextNextNextWord == oldNextNextNextWord) {
                                // The old word was replaced: skip it in the old string too
                                i2 = oldNextNextWordIndex
                                i1 += wordLen
                                continue
                            }
                        }
                    }
                }
                i1 += wordLen
            }
            // If oldStr ran out first, everything left in newStr from i1 onward is highlighted as
            // added.
            return if (i1 <= newStr.length) {
                val offset = diffStr.length - newStr.length
                highlightRange(diffStr, offset + i1, diffStr.length)
            } else diffStr
        }

        fun diffBackward(newStr: String, oldStr: String): String {
            var diffStr = newStr
            var i = 0
            // One index serves both strings, so words are compared at equal character offsets; any
            // earlier change in length shifts every later comparison.
            while (i <= newStr.length && i <= oldStr.length) {
                val newNextSpaceIndex = newStr.indexOf(" ", i)
                val oldNextSpaceIndex = oldStr.indexOf(" ", i)
                val nextWord = if (newNextSpaceIndex == -1) newStr.substring(i) else newStr.substring(i, newNextSpaceIndex)
                val oldNextWord = if (oldNextSpaceIndex == -1) oldStr.substring(i) else oldStr.substring(i, oldNextSpaceIndex)
                if (nextWord != oldNextWord) {
                    // Indices have increased by the amount of HTML we've added
                    val offset = diffStr.length - newStr.length
                    diffStr = when (newNextSpaceIndex) {
                        -1 -> highlightRange(diffStr, offset + i, diffStr.length)
                        else -> highlightRange(diffStr, offset + i, offset + newNextSpaceIndex)
                    }
                }
                i += if (newNextSpaceIndex == -1) nextWord.length + 1 else (newNextSpaceIndex - i + 1)
            }
            return if (i <= newStr.length) {
                val offset = diffStr.length - newStr.length
                highlightRange(diffStr, offset + i, diffStr.length)
            } else diffStr
        }
    }
}
