package app.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import app.charactersheet.item.Item;
import search.SearchView;

/**
 * Base for the character layout. It holds a SearchView as sheetModel and an Item as sheetHandler
 * for subclasses.
 */
public abstract class CharacterViewBinding extends ViewDataBinding {
    protected SearchView mHandler;
    protected Item mItem;

    protected CharacterViewBinding(Object _bindingComponent, View _root, int _localFieldCount
        ) {
        super(_bindingComponent, _root, _localFieldCount
        );
    }
}
