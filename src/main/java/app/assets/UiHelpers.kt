/*
 * Small Android UI helpers: parsing HTML into styled text across API levels, filling a bottom
 * sheet from a data-binding layout, and showing a snackbar with an undo action.
 */
package app.assets

import android.os.Build
import android.text.Html
import android.text.Spanned
import android.view.LayoutInflater
import android.view.View

import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding

import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.snackbar.Snackbar

import ui.contract.BaseModel
import ui.contract.ViewClickHandler

class UiHelpers {
    companion object Helpers {
        fun fromHtml(html: String): Spanned {
            // FROM_HTML_MODE_COMPACT exists only from API 24 (N); older devices fall back to the
            // deprecated one-argument overload.
            return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                Html.fromHtml(html, Html.FROM_HTML_MODE_COMPACT)
            } else {
                @Suppress("DEPRECATION")
                Html.fromHtml(html)
            }
        }

        fun showSheet(parent: ViewClickHandler, sheet: BottomSheetDialog, layoutInflater: LayoutInflater, model: BaseModel, layoutRes: Int, cancelable: Boolean = false): BottomSheetDialog {
            // Inflated without a parent and not attached, because the root becomes the sheet's
            // content view below.
            val binding = DataBindingUtil.inflate<ViewDataBinding>(
                    layoutInflater, layoutRes, null, false)
            // Data binding variable ids for the model, the parent and the sheet
            binding.setVariable(8, model)
            binding.setVariable(4, parent)
            binding.setVariable(7, sheet)
            sheet.setContentView(binding.root)
            // With the default false, back presses do not dismiss the sheet.
            sheet.setCancelable(cancelable)
            sheet.show()
            return sheet
        }

        fun showUndoSnackbar(view: View, model: BaseModel, snackbarText: String, action: () -> Unit) {
            Snackbar.make(view, snackbarText, Snackbar.LENGTH_LONG)
                .setAction("undo") { action() }
                .show()
        }
    }
}
