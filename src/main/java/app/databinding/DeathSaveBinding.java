/*
 * Abstract binding base for a death save layout. It exposes three success and three failure check
 * boxes, their two labels, an icon and a Guideline, and keeps a click handler and a DeathSaveModel
 * for a concrete subclass.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.ViewDataBinding;

import com.alrero.ddencountergenerator.charactersheet.feature.character.view_model.DeathSaveModel;
import ui.contract.ViewClickHandler;

public abstract class DeathSaveBinding extends ViewDataBinding {
  protected ViewClickHandler mListener;
  
  protected DeathSaveModel mModel;
  
  public final ImageView checkBoxWithTextFailureIcon;
  public final AppCompatCheckBox checkBoxWithTextSuccess1;
  public final AppCompatCheckBox checkBoxWithTextSuccess2;
  public final AppCompatCheckBox checkBoxWithTextSuccess3;
  public final TextView successesText;
  public final Guideline divider;
  public final AppCompatCheckBox checkBoxWithTextFailure1;
  public final AppCompatCheckBox checkBoxWithTextFailure2;
  public final AppCompatCheckBox checkBoxWithTextFailure3;
  public final TextView failuresText;
  
  /**
   * Arguments come in this order: icon, three success boxes, success label, divider, three failure
   * boxes, failure label. Six of them share the AppCompatCheckBox type, so swapping two still
   * compiles but binds the wrong box. The icon argument is stored in checkBoxWithTextFailureIcon.
   */
  protected DeathSaveBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView icon, AppCompatCheckBox successCheck1, AppCompatCheckBox successCheck2,
      AppCompatCheckBox successCheck3, TextView successLabel, Guideline divider,
      AppCompatCheckBox failureCheck1, AppCompatCheckBox failureCheck2,
      AppCompatCheckBox failureCheck3, TextView failureLabel) {
    super(_bindingComponent, _root, _localFieldCount);
    // Parameter names differ from field names (successLabel goes to successesText, failureLabel to
    // failuresText), so match by position when changing this list.
    this.checkBoxWithTextFailureIcon = icon;
    this.checkBoxWithTextSuccess1 = successCheck1;
    this.checkBoxWithTextSuccess2 = successCheck2;
    this.checkBoxWithTextSuccess3 = successCheck3;
    this.successesText = successLabel;
    this.divider = divider;
    this.checkBoxWithTextFailure1 = failureCheck1;
    this.checkBoxWithTextFailure2 = failureCheck2;
    this.checkBoxWithTextFailure3 = failureCheck3;
    this.failuresText = failureLabel;
  }
}
