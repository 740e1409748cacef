/*
 * Abstract binding base with no exposed views; it holds a click handler, a BottomSheetDialog and
 * the SkillModel from the character view_model package for a concrete subclass.
 */
package app.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.alrero.ddencountergenerator.charactersheet.feature.character.view_model.SkillModel;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import ui.contract.ViewClickHandler;

public abstract class SkillBinding extends ViewDataBinding {
  protected ViewClickHandler mListener;
  
  protected BottomSheetDialog mDialog;
  
  protected SkillModel mModel;
  
  protected SkillBinding(Object _bindingComponent, View _root, int _localFieldCount
      ) {
    super(_bindingComponent, _root, _localFieldCount);
  }
}
