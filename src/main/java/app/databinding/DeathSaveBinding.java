package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.ViewDataBinding;

import com.alrero.ddencountergenerator.charactersheet.feature.character.view_model.DeathSaveModel;
import ui.contract.ViewClickHandler;

/**
 * Base for the death save layout. Success and failure each have exactly three checkboxes, exposed
 * one by one rather than as a list, so code that counts marks must read all six fields.
 */
public abstract class DeathSaveBinding extends ViewDataBinding {
  protected ViewClickHandler mListener;
  
  protected DeathSaveModel mModel;
  
  public final ImageView icon;
  public final AppCompatCheckBox successCheck1;
  public final AppCompatCheckBox successCheck2;
  public final AppCompatCheckBox successCheck3;
  public final TextView successLabel;
  public final Guideline divider;
  public final AppCompatCheckBox failureCheck1;
  public final AppCompatCheckBox failureCheck2;
  public final AppCompatCheckBox failureCheck3;
  public final TextView failureLabel;
  
  /**
   * The views must arrive in the declared parameter order, because each one is stored once into a
   * final field.
   */
  protected DeathSaveBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView icon, AppCompatCheckBox successCheck1, AppCompatCheckBox successCheck2,
      AppCompatCheckBox successCheck3, TextView successLabel, Guideline divider,
      AppCompatCheckBox failureCheck1, AppCompatCheckBox failureCheck2,
      AppCompatCheckBox failureCheck3, TextView failureLabel) {
    super(_bindingComponent, _root, _localFieldCount);
    this.icon = icon;
    this.successCheck1 = successCheck1;
    this.successCheck2 = successCheck2;
    this.successCheck3 = successCheck3;
    this.successLabel = successLabel;
    this.divider = divider;
    this.failureCheck1 = failureCheck1;
    this.failureCheck2 = failureCheck2;
    this.failureCheck3 = failureCheck3;
    this.failureLabel = failureLabel;
  }
}
