/*
 * Opens a bottom sheet holding a horizontal carousel of color schemes for a character. A snap
 * helper keeps one item centered. A scroll listener tracks which position is snapped, moves the
 * selection indicator to it and stores the matching color in the ShopperViewModel. After setup,
 * the list scrolls to the character's equipped theme, which drives the same listener.
 * createBottomSheet inflates the layout with data binding, binds the model, parent and dialog, and
 * shows the dialog before returning it.
 */
package app.charactersheet

import android.app.Activity
import android.content.res.Resources
import android.view.View
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.LinearSnapHelper
import app.data.ResourceIds
import app.themes.CosmeticTheme
import app.util.getSnapPosition
import com.alrero.ddencountergenerator.R
import com.alrero.ddencountergenerator.charactersheet.data.model.character.CharacterSheet
import com.alrero.ddencountergenerator.shop.ColorSchemeRecyclerAdapter
import com.alrero.ddencountergenerator.shop.ShopperViewModel
import com.google.android.material.bottomsheet.BottomSheetDialog
import java.lang.ref.WeakReference
import ui.contract.BaseModel
import ui.contract.ViewClickHandler

/**
 * Holds no state of its own: each call builds a new dialog, adapter and listener.
 */
object ColorPickerSheet {

    /**
     * shopperViewModel serves both as the binding model of the sheet layout and as the place the
     * picked color is written. animate only chooses the dialog style.
     */
    fun showColorPicker(
        activity: Activity,
        parent: ViewClickHandler,
        character: CharacterSheet,
        shopperViewModel: ShopperViewModel,
        animate: Boolean = true
    ) {
        createBottomSheet(activity, parent, shopperViewModel, R.layout.bottom_sheet_colors, animate = animate).apply {
            // The !! means a sheet layout without this view id fails here with a
            // NullPointerException.
            val colorsRecyclerView = findViewById<RecyclerView>(ResourceIds.colorsRecyclerView)!!

            // Half-screen padding on both sides, with clipToPadding off, lets even the first and
            // last colors scroll to the center where the snap helper aligns items. For example, a
            // 1080-pixel-wide screen gets 540 pixels on each side. The width comes from the system
            // display, not from the RecyclerView itself.
            val screenWidth = Resources.getSystem().displayMetrics.widthPixels
            colorsRecyclerView.setPadding(screenWidth / 2, 0, screenWidth / 2, 0)
            colorsRecyclerView.clipToPadding = false

            val adapter = ColorSchemeRecyclerAdapter(WeakReference(colorsRecyclerView), character)
            colorsRecyclerView.adapter = adapter
            colorsRecyclerView.layoutManager = LinearLayoutManager(activity, RecyclerView.HORIZONTAL, false)

            val snapHelper = LinearSnapHelper()
            snapHelper.attachToRecyclerView(colorsRecyclerView)

            colorsRecyclerView.addOnScrollListener(
                object : RecyclerView.OnScrollListener() {
                    // Starts as NO_POSITION, so the first snapped position reported differs from
                    // it and gets highlighted.
                    private var selectedPosition = RecyclerView.NO_POSITION

                    override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                        // Runs on every scroll step, but updateSelection only acts when the
                        // snapped position changes.
                        updateSelection(recyclerView)
                    }

                    private fun updateSelection(recyclerView: RecyclerView) {
                        val pos = snapHelper.getSnapPosition(recyclerView)
                        if (selectedPosition != pos) {
                            // updateHighlight reads selectedPosition as the old position, so it
                            // must run before the field is overwritten.
                            updateHighlight(pos)
                            selectedPosition = pos
                        }
                    }

                    // findViewHolderForAdapterPosition only finds holders that are currently laid
                    // out. An off-screen holder yields null, and its indicator is left as it was.
                    fun updateHighlight(pos: Int) {
                        (colorsRecyclerView.findViewHolderForAdapterPosition(selectedPosition) as? ColorSchemeRecyclerAdapter.ColorHolder)
                            ?.itemView?.findViewById<View>(ResourceIds.selectionIndicator)
                            ?.visibility = View.INVISIBLE

                        (colorsRecyclerView.findViewHolderForAdapterPosition(pos) as? ColorSchemeRecyclerAdapter.ColorHolder)
                            ?.itemView?.findViewById<View>(ResourceIds.selectionIndicator)
                            ?.visibility = View.VISIBLE

                        // The view model is updated on every change of snapped position, so it
                        // always holds the color last centered.
                        shopperViewModel.selectedColor = adapter.colors[pos]
                    }
                }
            )

            // Scroll the character's current theme into view.
            val selectedThemeIndex = CosmeticTheme.values().indexOfFirst { it.id == character.equippedColorSchemeId }
            // The theme's index in CosmeticTheme.values() is used as the adapter position, which
            // relies on the adapter listing colors in that order. An index of -1 means no theme
            // matched, and the list stays at its start.
            if (selectedThemeIndex != -1) {
                colorsRecyclerView.smoothScrollToPosition(selectedThemeIndex)
            }
        }
    }

    /**
     * Returns a dialog that is already showing, with its content view set, so callers can look up
     * views with findViewById straight away.
     */
    private fun createBottomSheet(activity: Activity, parent: ViewClickHandler, model: BaseModel, layoutRes: Int, cancelable: Boolean = true, animate: Boolean = true): BottomSheetDialog {
        // With animate on, the dialog uses the R.style.BottomSheetDialog theme; otherwise it uses
        // the default theme.
        val sheetTheme = if (animate)
            BottomSheetDialog(activity, R.style.BottomSheetDialog)
        else
            BottomSheetDialog(activity)

        // Binding variable ids for the model, the parent and the dialog.
        val binding = DataBindingUtil.inflate<ViewDataBinding>(activity.layoutInflater, layoutRes, null, false).apply {
            setVariable(8, model)
            setVariable(4, parent)
            setVariable(7, sheetTheme)
        }

        // cancelable defaults to true and showColorPicker does not override it, so the color sheet
        // can be cancelled by the user.
        sheetTheme.setCancelable(cancelable)
        sheetTheme.setContentView(binding.root)
        sheetTheme.show()

        return sheetTheme
    }

}
