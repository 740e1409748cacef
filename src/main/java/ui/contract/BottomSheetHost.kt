package ui.contract

import com.google.android.material.bottomsheet.BottomSheetDialog

interface BottomSheetHost {
    /**
     * Declared var, so the host's dialog can be reassigned after creation.
     */
    var bottomSheet: BottomSheetDialog
        get() = editSheet
        set(value) { editSheet = value }

    /**
     * The sheet the host shows its editors in. [bottomSheet] is the same sheet unless the host
     * keeps a second one.
     */
    var editSheet: BottomSheetDialog
}
