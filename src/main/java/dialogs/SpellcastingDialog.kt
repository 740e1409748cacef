/*
 * The dialog reads its title and texts back from the arguments that newInstance stores. The texts
 * are joined with blank lines, and each literal backslash-n sequence in them becomes a real line
 * break.
 */
package dialogs

import android.app.Dialog
import android.os.Bundle
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.DialogFragment

/**
 * Shows a monster's spellcasting texts (every trait or action named "spellcasting").
 */
class SpellcastingDialog : DialogFragment() {

    /**
     * requireArguments throws when the fragment was created without arguments, so instances should
     * come from newInstance.
     */
    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val args = requireArguments()
        return AlertDialog.Builder(requireContext())
            .setTitle(args.getString(MONSTER_NAME_KEY))
            .setMessage(args.getStringArrayList(TEXTS_KEY).orEmpty().joinToString("\n\n") { it.replace("\\n", "\n") })
            .setPositiveButton(android.R.string.ok, null)
            .create()
    }

    companion object {
        private const val MONSTER_NAME_KEY = "monster_name"
        private const val TEXTS_KEY = "spellcasting_texts"

        /**
         * The arguments Bundle keeps the title and texts across fragment re-creation.
         */
        fun newInstance(monsterName: String, texts: ArrayList<String>): SpellcastingDialog =
            SpellcastingDialog().apply {
                arguments = Bundle().apply {
                    putString(MONSTER_NAME_KEY, monsterName)
                    putStringArrayList(TEXTS_KEY, texts)
                }
            }
    }
}
