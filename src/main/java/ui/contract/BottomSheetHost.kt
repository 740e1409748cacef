package ui.contract

import com.google.android.material.bottomsheet.BottomSheetDialog

interface BottomSheetHost {
    /**
     * Declared var, so the host's dialog can be reassigned after creation.
     */
    var bottomSheet: BottomSheetDialog
}
