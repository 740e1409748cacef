/*
 * Fills a summary panel with speed, armor class and hit points, taken from an optional race model
 * and an optional class model. A bottom sheet is passed into the race's speed drawable and color
 * lookups. The race and class models are registered as observable local fields 0 and 1, so their
 * change notifications arrive through onFieldChange and set the same dirty bits as the setters.
 * executeBindings turns the four low dirty bits into higher branch bits that record which side of
 * each race-or-class choice must be evaluated. It then reads only those values and writes only the
 * affected views. With a race present, the race supplies the speed visuals and the armor class;
 * without one, the panel shows a footprint icon in white, the no-race layout, and the class's
 * armor class if there is a class.
 */
package app.databinding;

import android.graphics.drawable.Drawable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.content.res.AppCompatResources;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.ImageViewBindingAdapter;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.alrero.ddencountergenerator.R;
import com.alrero.ddencountergenerator.charactersheet.feature.character.view_model.homebrew.selmevan.ClassModel;
import com.alrero.ddencountergenerator.charactersheet.feature.character.view_model.homebrew.race.RaceModel;

import callback.ClickHandler;

public class CharacterSummaryBinding
        extends LayoutMonsterSummaryBinding
        implements ClickHandler.ClickListener {

    /**
     * There are no included layouts. The two entries below are views that have ids but no binding
     * tags; they are placed after the tagged views, at indexes 11 and 12 of the 13-slot array.
     */
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    private final View.OnClickListener speedClickListener;
    // bit 1: race, bit 2: class, bit 4: bottom sheet, bit 8: rebind everything
    private long mDirtyFlags = -1L;
    private final LinearLayout summaryLayout;
    private final FrameLayout speedLayout;

    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.acLayout, 11);
        sViewsWithIds.put(R.id.lblSpeedType, 12);
    }

    public CharacterSummaryBinding(final DataBindingComponent bindingComponent, final View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 13, sIncludes, sViewsWithIds));
    }

    /**
     * Only fieldId 0, the whole-object notification, marks the class dirty. Any other field id is
     * ignored and reported as unchanged.
     */
    private boolean onClassModelChanged(final ClassModel classModel, final int fieldId) {
        boolean changed;
        if (fieldId == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 2L;
            }
            changed = true;
        } else {
            changed = false;
        }

        return changed;
    }

    /**
     * Follows the same rule as onClassModelChanged, but sets the race bit instead.
     */
    private boolean onRaceChanged(RaceModel model, int i) {
        if(i == 0) {
            synchronized(this) {
                mDirtyFlags |= 1L;
                return true;
            }
        } else {
            return false;
        }
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        // Copying and clearing under the lock keeps bits set by concurrent setters for the next
        // pass.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0L;
        }
        com.google.android.material.bottomsheet.BottomSheetDialog bottomSheet = super.bottomSheet;
        RaceModel raceModel = super.raceModel;
        ClassModel classModel = super.classModel;
        boolean classPresent = true;
        boolean hasRace;
        int noRaceVisibility;
        // 0xf means any input bit is set. Within it, 0xd (race, bottom sheet, all) drives the
        // speed visuals, 0xb (race, class, all) drives the armor class text, and 9 (race, all)
        // drives the speed text and the no-race layout.
        if ((0xfL & dirtyFlags) != 0L) {
            hasRace = raceModel != null;
            if ((dirtyFlags & 0xdL) != 0L) {
                if (hasRace) {
                    // With a race, bits 0x20, 0x800 and 0x200000 request the race's drawable and
                    // text color. Without one, the opposite branch bits are set instead and those
                    // race calls are skipped.
                    dirtyFlags = dirtyFlags | 0x20L | 0x800L | 0x200000L;
                } else {
                    dirtyFlags = dirtyFlags | 0x10L | 0x400L | 0x100000L;
                }
            }
            if ((dirtyFlags & 0xbL) != 0L) {
                if (hasRace) {
                    // 0x200 selects the race's armor class and 0x100 selects the class's, so the
                    // class value is needed only when there is no race.
                    dirtyFlags |= 0x200L;
                } else {
                    dirtyFlags |= 0x100L;
                }
            }
            if ((dirtyFlags & 9L) != 0L) {
                if (hasRace) {
                    dirtyFlags = dirtyFlags | 0x8000L | 0x80000L;
                } else {
                    dirtyFlags = dirtyFlags | 0x4000L | 0x40000L;
                }
            }
            if ((dirtyFlags & 9L) != 0L && hasRace) {
                // The no-race layout is hidden only when a race exists. This value is applied only
                // under the same race-or-all mask.
                noRaceVisibility = View.GONE;
            } else {
                noRaceVisibility = View.VISIBLE;
            }
        } else {
            // Nothing changed, so none of the race-dependent values chosen here are written.
            hasRace = false;
            noRaceVisibility = View.VISIBLE;
        }
        // Class-derived values are recomputed only when the class or everything changed (mask
        // 0xa).
        long classDirty = dirtyFlags & 0xaL;
        boolean hasClass;
        int noClassVisibility;
        int classDetailVisibility;
        if (classDirty != 0L) {
            hasClass = classModel != null;
            if (classDirty != 0L) {
                if (hasClass) {
                    dirtyFlags = dirtyFlags | 0x80L | 0x2000L | 0x20000L | 0x800000L | 0x2000000L;
                } else {
                    dirtyFlags = dirtyFlags | 0x40L | 0x1000L | 0x10000L | 0x400000L | 0x1000000L;
                }
            }
            // When the armor class must come from the class (bit 0x100), 0x8000000 marks that the
            // class's getAcString has to be read.
            if ((dirtyFlags & 0x100L) != 0L) {
                if (hasClass) {
                    dirtyFlags |= 0x8000000L;
                } else {
                    dirtyFlags |= 0x4000000L;
                }
            }
            noClassVisibility = hasClass ? View.GONE : View.VISIBLE;
            classDetailVisibility = hasClass ? View.VISIBLE : View.GONE;
        } else {
            hasClass = false;
            // These zeros are never applied, because the visibilities are written only under the
            // same 0xa mask.
            noClassVisibility = 0;
            classDetailVisibility = 0;
        }
        String noAcText = null;
        Drawable raceSpeedDrawable;
        int currentSpeedTextColor;
        if ((dirtyFlags & 0x200820L) != 0L) {
            raceSpeedDrawable = (dirtyFlags & 0x20L) != 0L && raceModel != null
                    ? raceModel.getCurrentSpeedDrawable(bottomSheet) : null;
            if ((dirtyFlags & 0x200800L) != 0L && raceModel != null) {
                currentSpeedTextColor = raceModel.getCurrentSpeedTextColor(bottomSheet);
            } else {
                currentSpeedTextColor = 0;
            }
        } else {
            raceSpeedDrawable = null;
            currentSpeedTextColor = 0;
        }
        String raceAc = (dirtyFlags & 0x200L) != 0L && raceModel != null ? raceModel.getAcString() : null;
        String speed = (0x80000L & dirtyFlags) != 0L && raceModel != null ? raceModel.getCurrentSpeedStr() : null;
        // This branch runs when the armor class must come from the class even though the class
        // itself may not be dirty. Example: a race set to null leaves only bit 1, so classDirty is
        // 0 and hasClass is false above. Class presence is therefore checked here, and bit
        // 0x8000000 is set when a class exists, so ac can pick up classAc.
        if ((dirtyFlags & 0x100L) != 0L) {
            if (classModel == null) {
                classPresent = false;
            }
            if ((dirtyFlags & 0xaL) != 0L) {
                if (classPresent) {
                    dirtyFlags = dirtyFlags | 0x80L | 0x2000L | 0x20000L | 0x800000L | 0x2000000L;
                } else {
                    dirtyFlags = dirtyFlags | 0x40L | 0x1000L | 0x10000L | 0x400000L | 0x1000000L;
                }
            }
            if ((dirtyFlags & 0x100L) != 0L) {
                if (classPresent) {
                    dirtyFlags |= 0x8000000L;
                } else {
                    dirtyFlags |= 0x4000000L;
                }
            }
            hasClass = classPresent;
        }
        long speedDirty = dirtyFlags & 0xdL;
        int speedTextColor;
        Drawable speedDrawable;
        int speedUnitTextColor;
        // Speed visuals are redone when the race, the bottom sheet or everything changed, since
        // the race's drawable and color are looked up with the bottom sheet.
        if (speedDirty != 0L) {
            // without a race the monster footprint and white text are shown
            speedDrawable = !hasRace
                    ? AppCompatResources.getDrawable(speedImage.getContext(), R.drawable.monster_footprint)
                    : raceSpeedDrawable;
            // With a race, the unit and the value take the same race color; without one, both are
            // white.
            speedUnitTextColor = hasRace
                    ? currentSpeedTextColor
                    : ViewDataBinding.getColorFromResource(speedUnitText, android.R.color.white);
            speedTextColor = !hasRace
                    ? ViewDataBinding.getColorFromResource(speedText, android.R.color.white)
                    : currentSpeedTextColor;
        } else {
            speedDrawable = null;
            speedUnitTextColor = 0;
            speedTextColor = 0;
        }
        long raceDirty = dirtyFlags & 9L;
        // The speed text is filled only for a present race and is cleared to null otherwise.
        if (raceDirty == 0L || !hasRace) {
            speed = null;
        }
        // Each class string is read only if its branch bit was set for a present class. With no
        // class, all three end as null, so their texts are cleared.
        String hp = (dirtyFlags & 0x2000L) != 0L && classModel != null ? classModel.getHpString() : null;
        String acModifiers = (dirtyFlags & 0x80L) != 0L && classModel != null
                ? classModel.getAcModifiersString() : null;
        String classAc = (dirtyFlags & 0x8000000L) != 0L && classModel != null
                ? classModel.getAcString() : null;
        String hpModifiers = (dirtyFlags & 0x20000L) != 0L && classModel != null
                ? classModel.getHpModifiersString() : null;
        long classBindDirty = dirtyFlags & 0xaL;
        if (classBindDirty != 0L) {
            if (!hasClass) {
                acModifiers = null;
            }
            if (!hasClass) {
                hp = null;
            }
            if (!hasClass) {
                hpModifiers = null;
            }
        } else {
            hpModifiers = null;
            hp = null;
            acModifiers = null;
        }
        // Example: no race, a class present, and only the class changed (flags 2). 0xb & 2 sets
        // 0x100, hasClass sets 0x8000000, and ac becomes classAc. With a race present, ac would be
        // raceAc whatever the class is.
        long acDirty = 0xbL & dirtyFlags;
        // the race's armor class wins over the class's one
        String ac = acDirty != 0L
                ? hasRace ? raceAc : (dirtyFlags & 0x100L) == 0L || !hasClass ? null : classAc
                : noAcText;
        // Views are written in groups under the same masks used to compute their values, so each
        // change touches only its own views.
        if (raceDirty != 0L) {
            noRaceLayout.setVisibility(noRaceVisibility);
            TextViewBindingAdapter.setText(speedText, speed);
        }
        if (speedDirty != 0L) {
            ImageViewBindingAdapter.setImageDrawable(speedImage, speedDrawable);
            speedText.setTextColor(speedTextColor);
            speedUnitText.setTextColor(speedUnitTextColor);
        }
        if (acDirty != 0L) {
            TextViewBindingAdapter.setText(acText, ac);
        }
        if (classBindDirty != 0L) {
            TextViewBindingAdapter.setText(hpText, hp);
            TextViewBindingAdapter.setText(acModifiersText, acModifiers);
            acModifiersText.setVisibility(classDetailVisibility);
            TextViewBindingAdapter.setText(hpModifiersText, hpModifiers);
            hpModifiersText.setVisibility(classDetailVisibility);
            noClassLayout.setVisibility(noClassVisibility);
        }
        // The speed click listener is attached only on a full rebind.
        if ((dirtyFlags & 8L) != 0L) {
            speedLayout.setOnClickListener(speedClickListener);
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return mDirtyFlags != 0L;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // This assigns rather than ORs, because bit 8 is inside every mask that
            // executeBindings checks.
            mDirtyFlags = 8L;
        }

        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local field 0 is the race and 1 is the class, matching the updateRegistration calls in
        // the setters. Any other id reports no change.
        boolean changed = true;
        if (localFieldId != 0) {
            if (localFieldId != 1) {
                changed = false;
            } else {
                changed = this.onClassModelChanged((ClassModel) object, fieldId);
            }
        } else {
            changed = this.onRaceChanged((RaceModel) object, fieldId);
        }

        return changed;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean handled = true;
        // Any other variable id returns false, so the caller can tell the value was not taken.
        if (7 == variableId) {
            this.setBottomSheet((com.google.android.material.bottomsheet.BottomSheetDialog) variable);
        } else if (6 == variableId) {
            this.setRaceModel((RaceModel) variable);
        } else if(1 == variableId){
            this.setClassModel((ClassModel) variable);
        } else {
            handled = false;
        }

        return handled;
    }

    @Override
    public void setClassModel(final ClassModel classModel) {
        // Registers the class as observable local field 1, so its change notifications come back
        // through onFieldChange.
        super.updateRegistration(1, classModel);
        super.classModel = classModel;
        synchronized (this) {
            this.mDirtyFlags |= 2L;
        }

        this.notifyPropertyChanged(1);
        super.requestRebind();
    }

    @Override
    public void setRaceModel(final RaceModel raceModel) {
        // Registers the race as observable local field 0, the id that onFieldChange routes to
        // onRaceChanged.
        this.updateRegistration(0, raceModel);
        super.raceModel = raceModel;
        synchronized (this) {
            this.mDirtyFlags |= 1L;
        }

        this.notifyPropertyChanged(6);
        super.requestRebind();
    }

    @Override
    public final void handleClick(final int sourceId, final View view) {
        // sourceId is ignored because the speed area is the only clickable view here. Without a
        // race, the tap does nothing.
        RaceModel raceModel = super.raceModel;
        boolean hasRace;
        if (raceModel != null) {
            hasRace = true;
        } else {
            hasRace = false;
        }

        if (hasRace) {
            raceModel.cycleSpeed();
        }

    }

    @Override
    public void setBottomSheet(final com.google.android.material.bottomsheet.BottomSheetDialog bottomSheet) {
        // The bottom sheet is not observed. Only this setter marks bit 4, which reruns the speed
        // drawable and color lookups.
        super.bottomSheet = bottomSheet;
        synchronized (this) {
            this.mDirtyFlags |= 4L;
        }

        this.notifyPropertyChanged(7);
        super.requestRebind();
    }

    private CharacterSummaryBinding(final DataBindingComponent bindingComponent, final View root, final Object[] bindings) {
        // Declares two observable local fields and hands eleven views to the superclass, including
        // the two id-only views at indexes 11 and 12.
        super(bindingComponent, root, 2, (FrameLayout) bindings[11], (FrameLayout) bindings[3], (ImageView) bindings[8], (TextView) bindings[1], (TextView) bindings[4], (TextView) bindings[2], (TextView) bindings[5], (TextView) bindings[9], (TextView) bindings[10], (TextView) bindings[12], (LinearLayout) bindings[6]);
        this.mDirtyFlags = -1L;
        this.noRaceLayout.setTag((Object) null);
        this.speedImage.setTag((Object) null);
        this.acText.setTag((Object) null);
        this.hpText.setTag((Object) null);
        this.acModifiersText.setTag((Object) null);
        this.hpModifiersText.setTag((Object) null);
        this.speedText.setTag((Object) null);
        this.speedUnitText.setTag((Object) null);
        this.summaryLayout = (LinearLayout) bindings[0];
        this.summaryLayout.setTag((Object) null);
        // The speed area is kept here because it is the view that receives the click listener.
        this.speedLayout = (FrameLayout) bindings[7];
        this.speedLayout.setTag((Object) null);
        this.noClassLayout.setTag((Object) null);
        this.setRootTag(root);
        // The speed area's click handler is created with this binding as its listener.
        this.speedClickListener = new ClickHandler(this, 1);
        this.invalidateAll();
    }

}
