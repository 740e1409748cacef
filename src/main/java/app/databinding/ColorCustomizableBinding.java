/*
 * Base binding for a layout showing one color setting: a subclass stores a color name and a
 * ColorCustomizable model through the two abstract setters and binds them.
 */
package app.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.alrero.ddencountergenerator.charactersheet.feature.character.view_model.ColorCustomizable;

public abstract class ColorCustomizableBinding extends ViewDataBinding {
  protected String mColorName;

  protected ColorCustomizable mColorModel;

  protected ColorCustomizableBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  public abstract void setColorName(String colorName);

  public abstract void setColorModel(ColorCustomizable colorModel);
}
