/*
 * Six standard dice with string ids, mean values of (sides+1)/2, and uniform rolls from 1 to
 * sides; parse matches ids case-insensitively and falls back to D4.
 */
package diceroll

import java.util.Locale
import java.util.Random

enum class DiceType(val id: String) {
	D4("d4"),
	D6("d6"),
	D8("d8"),
	D10("d10"),
	D12("d12"),
	D20("d20");

	fun average() = when (this) {
		D4 -> 2.5f
		D6 -> 3.5f
		D8 -> 4.5f
		D10 -> 5.5f
		D12 -> 6.5f
		D20 -> 10.5f
	}

	fun roll() = when (this) {
		D4 -> 4
		D6 -> 6
		D8 -> 8
		D10 -> 10
		D12 -> 12
		D20 -> 20
	}.let { n ->
		Random().nextInt(n) + 1
	}

	override fun toString() = id

	companion object {
		fun parse(string: String) = values().firstOrNull {
			it.id == string.lowercase(Locale.getDefault())
		} ?: D4
	}
}
