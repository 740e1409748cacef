/*
 * Abstract data-binding base for a note bottom sheet. It declares no views, only protected slots
 * for the dialog, a summary-row listener and the note model that a concrete subclass binds.
 */
package app.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.alrero.ddencountergenerator.charactersheet.feature.character.view_model.NoteModel;

import ui.contract.SummaryRowListener;

public abstract class NoteSheetBinding extends ViewDataBinding {

    protected NoteSheetBinding(Object _bindingComponent, View _root, int _localFieldCount) {
        super(_bindingComponent, _root, _localFieldCount
        );
    }
    protected com.google.android.material.bottomsheet.BottomSheetDialog bottomSheet;
    protected SummaryRowListener viewModel;
    protected NoteModel note;
}
