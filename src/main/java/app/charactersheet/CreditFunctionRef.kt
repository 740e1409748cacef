/*
 * Lets the fragment's getCredit be passed around as a function value that takes a callback.
 */
package app.charactersheet

class CreditFunctionRef(private val receiver: CharacterSheetFragment): (() -> Unit) -> Unit {
    override fun invoke(p0: () -> Unit) {
        receiver.getCredit(p0)
    }
}
