/*
 * Binds a scrolling status layout of 29 views to a status model and its hit-dice settings. It
 * colors the views from the model, fills six dice counters, and shows or hides each counter's
 * minus and plus buttons. Setters and observable change callbacks only OR bits into mDirtyFlags
 * and request a rebind; executeBindings later takes and clears those bits and updates only the
 * view groups whose bits are set. Clicks on 14 views reach handleClick through ClickListener
 * objects carrying fixed ids, and handleClick changes a die count, runs the rest action or
 * dismisses the dialog. The constructor ends with invalidateAll, so the first pass attaches the
 * click listeners and fills every view.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import binding.BindingAdaptersKt;

import callback.ClickListener;

/**
 * Keeps one final reference per bound view, so binding never looks views up again. Implementing
 * ClickListener.ClickHandler lets a single handleClick method serve all fourteen click listeners.
 */
public class StatusModelBindingImpl extends StatusModelBinding implements ClickListener.ClickHandler {

            /**
             * Both tables are null, so mapBindings gets no included layouts and no extra id'd
             * views, and each of the 29 views is located through its binding tag alone.
             */
            @Nullable
            private static final ViewDataBinding.IncludedLayouts sIncludes = null;
            @Nullable
            private static final SparseIntArray sViewsWithIds = null;
        // dirty flags
        private long mDirtyFlags = -1L;
        // views
        @NonNull
                private final androidx.core.widget.NestedScrollView mboundView0;
                /**
                 * Views are named by their index in the bindings array. The image views at odd
                 * indices 3 through 25 are the tinted, clickable dice buttons; every other index
                 * from 1 to 28 is a text view.
                 */
                @NonNull
                private final TextView mboundView1;
                @NonNull
                private final TextView mboundView10;
                @NonNull
                private final ImageView mboundView11;
                @NonNull
                private final TextView mboundView12;
                @NonNull
                private final ImageView mboundView13;
                @NonNull
                private final TextView mboundView14;
                @NonNull
                private final ImageView mboundView15;
                @NonNull
                private final TextView mboundView16;
                @NonNull
                private final ImageView mboundView17;
                @NonNull
                private final TextView mboundView18;
                @NonNull
                private final ImageView mboundView19;
                @NonNull
                private final TextView mboundView2;
                @NonNull
                private final TextView mboundView20;
                @NonNull
                private final ImageView mboundView21;
                @NonNull
                private final TextView mboundView22;
                @NonNull
                private final ImageView mboundView23;
                @NonNull
                private final TextView mboundView24;
                @NonNull
                private final ImageView mboundView25;
                @NonNull
                private final TextView mboundView26;
                @NonNull
                private final TextView mboundView27;
                @NonNull
                private final TextView mboundView28;
                @NonNull
                private final ImageView mboundView3;
                @NonNull
                private final TextView mboundView4;
                @NonNull
                private final ImageView mboundView5;
                @NonNull
                private final TextView mboundView6;
                @NonNull
                private final ImageView mboundView7;
                @NonNull
                private final TextView mboundView8;
                @NonNull
                private final ImageView mboundView9;
        // listeners
        private final android.view.View.OnClickListener mCallback14;
                /**
                 * Each listener wraps this binding together with a fixed id, and a click calls
                 * handleClick with that id. The id, not the field that holds the listener, decides
                 * which action runs.
                 */
                private final android.view.View.OnClickListener mCallback11;
                private final android.view.View.OnClickListener mCallback13;
                private final android.view.View.OnClickListener mCallback1;
                private final android.view.View.OnClickListener mCallback4;
                private final android.view.View.OnClickListener mCallback8;
                private final android.view.View.OnClickListener mCallback5;
                private final android.view.View.OnClickListener mCallback3;
                private final android.view.View.OnClickListener mCallback9;
                private final android.view.View.OnClickListener mCallback2;
                private final android.view.View.OnClickListener mCallback12;
                private final android.view.View.OnClickListener mCallback6;
                private final android.view.View.OnClickListener mCallback10;
                private final android.view.View.OnClickListener mCallback7;

        /**
         * Used at inflation: mapBindings walks root and returns an array of 29 slots, one per view
         * index 0 to 28, which the private constructor then unpacks.
         */
        public StatusModelBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
            this(bindingComponent, root, mapBindings(bindingComponent, root, 29, sIncludes, sViewsWithIds));
        }
        /**
         * Each slot is cast to a fixed view type, so the layout must keep the same kind of view at
         * the same index; otherwise the cast throws a ClassCastException.
         */
        private StatusModelBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
            // The 2 is the number of observable local fields the base class tracks: slot 0 for the
            // hit-dice settings and slot 1 for the model, matching the cases in onFieldChange.
            super(bindingComponent, root, 2
                        );
                    this.mboundView0 = (androidx.core.widget.NestedScrollView) bindings[0];
            // Clearing the tag removes the binding marker that mapBindings used to find this view,
            // leaving the tag free; every bound view below is treated the same way.
            this.mboundView0.setTag(null);
            this.mboundView1 = (TextView) bindings[1];
            this.mboundView1.setTag(null);
            this.mboundView10 = (TextView) bindings[10];
            this.mboundView10.setTag(null);
            this.mboundView11 = (ImageView) bindings[11];
            this.mboundView11.setTag(null);
            this.mboundView12 = (TextView) bindings[12];
            this.mboundView12.setTag(null);
            this.mboundView13 = (ImageView) bindings[13];
            this.mboundView13.setTag(null);
            this.mboundView14 = (TextView) bindings[14];
            this.mboundView14.setTag(null);
            this.mboundView15 = (ImageView) bindings[15];
            this.mboundView15.setTag(null);
            this.mboundView16 = (TextView) bindings[16];
            this.mboundView16.setTag(null);
            this.mboundView17 = (ImageView) bindings[17];
            this.mboundView17.setTag(null);
            this.mboundView18 = (TextView) bindings[18];
            this.mboundView18.setTag(null);
            this.mboundView19 = (ImageView) bindings[19];
            this.mboundView19.setTag(null);
            this.mboundView2 = (TextView) bindings[2];
            this.mboundView2.setTag(null);
            this.mboundView20 = (TextView) bindings[20];
            this.mboundView20.setTag(null);
            this.mboundView21 = (ImageView) bindings[21];
            this.mboundView21.setTag(null);
            this.mboundView22 = (TextView) bindings[22];
            this.mboundView22.setTag(null);
            this.mboundView23 = (ImageView) bindings[23];
            this.mboundView23.setTag(null);
            this.mboundView24 = (TextView) bindings[24];
            this.mboundView24.setTag(null);
            this.mboundView25 = (ImageView) bindings[25];
            this.mboundView25.setTag(null);
            this.mboundView26 = (TextView) bindings[26];
            this.mboundView26.setTag(null);
            this.mboundView27 = (TextView) bindings[27];
            this.mboundView27.setTag(null);
            this.mboundView28 = (TextView) bindings[28];
            this.mboundView28.setTag(null);
            this.mboundView3 = (ImageView) bindings[3];
            this.mboundView3.setTag(null);
            this.mboundView4 = (TextView) bindings[4];
            this.mboundView4.setTag(null);
            this.mboundView5 = (ImageView) bindings[5];
            this.mboundView5.setTag(null);
            this.mboundView6 = (TextView) bindings[6];
            this.mboundView6.setTag(null);
            this.mboundView7 = (ImageView) bindings[7];
            this.mboundView7.setTag(null);
            this.mboundView8 = (TextView) bindings[8];
            this.mboundView8.setTag(null);
            this.mboundView9 = (ImageView) bindings[9];
            this.mboundView9.setTag(null);
            // Tags root with this binding, so the root view can later be mapped back to it.
            setRootTag(root);
            // listeners
            mCallback14 = new ClickListener(this, 14);
                    // Listener ids run from 1 to 14 and must match the case labels in handleClick;
                    // an id with no matching case would make its click do nothing.
                    mCallback11 = new ClickListener(this, 11);
                    mCallback13 = new ClickListener(this, 13);
                    mCallback1 = new ClickListener(this, 1);
                    mCallback4 = new ClickListener(this, 4);
                    mCallback8 = new ClickListener(this, 8);
                    mCallback5 = new ClickListener(this, 5);
                    mCallback3 = new ClickListener(this, 3);
                    mCallback9 = new ClickListener(this, 9);
                    mCallback2 = new ClickListener(this, 2);
                    mCallback12 = new ClickListener(this, 12);
                    mCallback6 = new ClickListener(this, 6);
                    mCallback10 = new ClickListener(this, 10);
                    mCallback7 = new ClickListener(this, 7);
            // Sets the all-views bit, so the first binding pass fills every group. That includes
            // attaching these listeners, which happens only under that bit.
            invalidateAll();
        }

        /**
         * True while any dirty bit is set. mDirtyFlags starts at -1L with every bit set, and each
         * executeBindings pass resets it to 0.
         */
        @Override
        public boolean hasPendingBindings() {
            synchronized (this) {
                    if (mDirtyFlags != 0) {
                        return true;
                    }
                }
            return false;
        }

        @Override
        public void invalidateAll() {
            synchronized (this) {
                        // Assigns 0x10 instead of OR-ing it in. Every mask tested in
                        // executeBindings (0x13, 0x12, 0x10) contains 0x10, so this one bit
                        // already makes every view group update, and other pending bits would add
                        // nothing.
                        mDirtyFlags = 0x10L;
                    }
                    // Schedules a later binding pass instead of writing the views here.
                    requestRebind();
        }

    /**
     * Sends a generic variable id to the matching typed setter. An id that matches none of the
     * three returns false, so the caller knows this layout has no such variable; a value of the
     * wrong type fails at the cast with a ClassCastException.
     */
    @Override
        public boolean setVariable(int variableId, @Nullable Object variable)  {
            boolean variableSet = true;
                if (7 == variableId) {
                    setDialog((com.google.android.material.bottomsheet.BottomSheetDialog) variable);
                }
                else if (4 == variableId) {
                    setRestListener((ui.contract.SummaryRowListener) variable);
                }
                else if (8 == variableId) {
                    setModel((com.alrero.ddencountergenerator.charactersheet.feature.character.view_model.StatusModel) variable);
                }
                else {
                    // Unknown ids leave all state untouched.
                    variableSet = false;
                }
            return variableSet;
        }

        /**
         * Stores the rest listener and marks bit 0x8. None of the masks in executeBindings include
         * 0x8, so no view changes; the listener takes effect when handleClick reads mListener on
         * the next click.
         */
        public void setRestListener(@Nullable ui.contract.SummaryRowListener RestListener) {
            this.mListener = RestListener;
            synchronized(this) {
                mDirtyFlags |= 0x8L;
            }
            // Tells property observers of this binding that the variable changed, before the
            // rebind is requested.
            notifyPropertyChanged(4);
            super.requestRebind();
        }
        /**
         * Same steps as setRestListener but with bit 0x4. The dialog matters only at click time,
         * in cases 13 and 14 of handleClick.
         */
        public void setDialog(@Nullable com.google.android.material.bottomsheet.BottomSheetDialog Dialog) {
            this.mDialog = Dialog;
            synchronized(this) {
                mDirtyFlags |= 0x4L;
            }
            notifyPropertyChanged(7);
            super.requestRebind();
        }
        /**
         * The order matters: the observer is moved to the new model before mModel is assigned and
         * the dirty bit is set.
         */
        public void setModel(@Nullable com.alrero.ddencountergenerator.charactersheet.feature.character.view_model.StatusModel Model) {
            // Registers this binding on the new model as local field 1 and drops the watch on any
            // earlier model, so change notifications from the new model reach onChangeModel;
            // passing null only drops the watch.
            updateRegistration(1, Model);
            this.mModel = Model;
            synchronized(this) {
                // Bit 0x2 is in both the 0x13 and 0x12 masks, so a new model refreshes the colors
                // as well as the dice texts and buttons.
                mDirtyFlags |= 0x2L;
            }
            notifyPropertyChanged(8);
            super.requestRebind();
        }

        /**
         * Routes a change notification by the local slot it was registered under through
         * updateRegistration: slot 0 is the hit-dice object and slot 1 the model. Returning true
         * tells the base class that a rebind is needed.
         */
        @Override
        protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
            switch (localFieldId) {
                case 0 :
                    return onChangeHitDice((app.diceroller.DiceRollerSettings) object, fieldId);
                case 1 :
                    return onChangeModel((com.alrero.ddencountergenerator.charactersheet.feature.character.view_model.StatusModel) object, fieldId);
            }
            // A slot with no case reports no change.
            return false;
        }
        private boolean onChangeHitDice(app.diceroller.DiceRollerSettings HitDice, int fieldId) {
            // Only field id 0, the whole-object id in data binding, marks the views dirty. A
            // notification for any single property returns false and leaves the views as they are.
            if (fieldId == 0) {
                synchronized(this) {
                        // 0x1 appears only in the 0x13 mask, so a hit-dice change refreshes the
                        // dice texts and button visibility but not the colors or the listeners.
                        mDirtyFlags |= 0x1L;
                    }
                return true;
            }
            return false;

        }
        /**
         * Same as onChangeHitDice but for the model. Its bit 0x2 also reaches the color section,
         * through the 0x12 mask.
         */
        private boolean onChangeModel(com.alrero.ddencountergenerator.charactersheet.feature.character.view_model.StatusModel Model, int fieldId) {
            if (fieldId == 0) {
                synchronized(this) {
                        mDirtyFlags |= 0x2L;
                    }
                return true;
            }
            return false;

        }

        /**
         * Runs on a scheduled binding pass. It reads the dirty bits, loads every needed value from
         * the model and hit dice into locals, then writes three view groups: colors under 0x12,
         * click listeners under 0x10, and dice texts and visibility under 0x13.
         */
        @Override
        protected void executeBindings() {
            long dirtyFlags = 0;
            // The bits are copied and cleared in one locked step. A setter or change callback that
            // runs while views are being written sets fresh bits and gets a later pass of its own,
            // instead of having its bits wiped here.
            synchronized(this) {
                dirtyFlags = mDirtyFlags;
                mDirtyFlags = 0;
            }
                // These defaults are what the views receive when the model or hitDice is null:
                // colors 0, texts null and every flag false.
                app.diceroller.DiceRollerSettings hitDice = null;
                int modelTextColor = 0;
                boolean hitDiceHasD6 = false;
                java.lang.String hitDiceD6 = null;
                int modelAccentColor = 0;
                boolean hitDiceHasD10 = false;
                boolean hitDiceCanIncreaseD20 = false;
                com.alrero.ddencountergenerator.charactersheet.feature.character.view_model.StatusModel model = null;
                int modelLighterBackgroundColor = 0;
                boolean hitDiceHasD20 = false;
                boolean hitDiceHasD4 = false;
                java.lang.String hitDiceD12 = null;
                java.lang.String hitDiceD20 = null;
                boolean hitDiceCanIncreaseD4 = false;
                boolean hitDiceCanIncreaseD6 = false;
                boolean hitDiceCanIncreaseD10 = false;
                boolean hitDiceHasD12 = false;
                java.lang.String hitDiceD4 = null;
                boolean hitDiceHasD8 = false;
                boolean hitDiceCanIncreaseD12 = false;
                boolean hitDiceCanIncreaseD8 = false;
                java.lang.String hitDiceD8 = null;
                int modelPrimaryColorDark = 0;
                java.lang.String hitDiceD10 = null;
                int hitDiceHasD4VISIBLEGONE = 0;
                int hitDiceCanIncreaseD6VISIBLEGONE = 0;
                int hitDiceHasD6VISIBLEGONE = 0;
                int hitDiceHasD10VISIBLEGONE = 0;
                int hitDiceCanIncreaseD20VISIBLEGONE = 0;
                int hitDiceHasD12VISIBLEGONE = 0;
                int hitDiceCanIncreaseD12VISIBLEGONE = 0;
                int hitDiceHasD20VISIBLEGONE = 0;
                int hitDiceCanIncreaseD4VISIBLEGONE = 0;
                int hitDiceCanIncreaseD10VISIBLEGONE = 0;
                int hitDiceCanIncreaseD8VISIBLEGONE = 0;
                int hitDiceHasD8VISIBLEGONE = 0;

            // Any of bits 0x1, 0x2 or 0x10 means the model values must be read again. Example:
            // after only setDialog, dirtyFlags is 0x4, 0x4 & 0x13 is 0, and nothing is read or
            // written.
            if ((dirtyFlags & 0x13L) != 0) {


                    // read model
                    model = mModel;


                    // Colors are read only when the model changed or all views are invalid (0x12).
                    // A hit-dice change alone (0x1) leaves them at 0, which does no harm because
                    // the color section below is skipped in that case too.
                    if ((dirtyFlags & 0x12L) != 0 && model != null) {
                        // read model.primaryColorDark
                        modelPrimaryColorDark = model.getPrimaryColorDark();
                        // read model.accentColor
                        modelAccentColor = model.getAccentColor();
                        // read model.textColor
                        modelTextColor = model.getTextColor();
                        // read model.lighterBackgroundColor
                        modelLighterBackgroundColor = model.getLighterBackgroundColor();
                    }


                    // read model.hitDice
                    hitDice = model != null ? model.getHitDice() : null;
                    // Moves the slot 0 watch to the hit-dice object the model holds right now. If
                    // the model swaps in a new object, the new one is followed and the old one no
                    // longer triggers rebinds; a null model or null hitDice leaves slot 0 with no
                    // watch.
                    updateRegistration(0, hitDice);


                    // read model.hitDice.hasD4()
                    hitDiceHasD4 = hitDice != null ? hitDice.getHasD4() : false;
                    // read model.hitDice.d4()
                    hitDiceD4 = hitDice != null ? hitDice.getD4Text() : null;
                    // read model.hitDice.canIncreaseD6()
                    hitDiceCanIncreaseD6 = hitDice != null ? hitDice.getCanIncreaseD6() : false;
                    // read model.hitDice.hasD6()
                    hitDiceHasD6 = hitDice != null ? hitDice.getHasD6() : false;
                    // read model.hitDice.hasD10()
                    hitDiceHasD10 = hitDice != null ? hitDice.getHasD10() : false;
                    // read model.hitDice.canIncreaseD20()
                    hitDiceCanIncreaseD20 = hitDice != null ? hitDice.getCanIncreaseD20() : false;
                    // read model.hitDice.d6()
                    hitDiceD6 = hitDice != null ? hitDice.getD6Text() : null;
                    // read model.hitDice.hasD12()
                    hitDiceHasD12 = hitDice != null ? hitDice.getHasD12() : false;
                    // read model.hitDice.canIncreaseD12()
                    hitDiceCanIncreaseD12 = hitDice != null ? hitDice.getCanIncreaseD12() : false;
                    // read model.hitDice.d8()
                    hitDiceD8 = hitDice != null ? hitDice.getD8Text() : null;
                    // read model.hitDice.d10()
                    hitDiceD10 = hitDice != null ? hitDice.getD10Text() : null;
                    // read model.hitDice.hasD20()
                    hitDiceHasD20 = hitDice != null ? hitDice.getHasD20() : false;
                    // read model.hitDice.d12()
                    hitDiceD12 = hitDice != null ? hitDice.getD12Text() : null;
                    // read model.hitDice.canIncreaseD4()
                    hitDiceCanIncreaseD4 = hitDice != null ? hitDice.getCanIncreaseD4() : false;
                    // read model.hitDice.canIncreaseD10()
                    hitDiceCanIncreaseD10 = hitDice != null ? hitDice.getCanIncreaseD10() : false;
                    // read model.hitDice.d20()
                    hitDiceD20 = hitDice != null ? hitDice.getD20Text() : null;
                    // read model.hitDice.canIncreaseD8()
                    hitDiceCanIncreaseD8 = hitDice != null ? hitDice.getCanIncreaseD8() : false;
                    // read model.hitDice.hasD8()
                    hitDiceHasD8 = hitDice != null ? hitDice.getHasD8() : false;
                // Each of the twelve blocks below sets one of two bits in the local dirtyFlags
                // copy, depending on which way one hit-dice flag went; for example, 0x1000 when
                // hasD4 is true and 0x800 when it is false. mDirtyFlags was already cleared and is
                // not touched.
                if((dirtyFlags & 0x13L) != 0) {
                    if(hitDiceHasD4) {
                            dirtyFlags |= 0x1000L;
                    }
                    else {
                            dirtyFlags |= 0x800L;
                    }
                }
                if((dirtyFlags & 0x13L) != 0) {
                    if(hitDiceCanIncreaseD6) {
                            dirtyFlags |= 0x40L;
                    }
                    else {
                            dirtyFlags |= 0x20L;
                    }
                }
                if((dirtyFlags & 0x13L) != 0) {
                    if(hitDiceHasD6) {
                            dirtyFlags |= 0x100L;
                    }
                    else {
                            dirtyFlags |= 0x80L;
                    }
                }
                if((dirtyFlags & 0x13L) != 0) {
                    if(hitDiceHasD10) {
                            dirtyFlags |= 0x4000L;
                    }
                    else {
                            dirtyFlags |= 0x2000L;
                    }
                }
                if((dirtyFlags & 0x13L) != 0) {
                    if(hitDiceCanIncreaseD20) {
                            dirtyFlags |= 0x1_0000L;
                    }
                    else {
                            dirtyFlags |= 0x8000L;
                    }
                }
                if((dirtyFlags & 0x13L) != 0) {
                    if(hitDiceHasD12) {
                            dirtyFlags |= 0x100_0000L;
                    }
                    else {
                            dirtyFlags |= 0x80_0000L;
                    }
                }
                if((dirtyFlags & 0x13L) != 0) {
                    if(hitDiceCanIncreaseD12) {
                            dirtyFlags |= 0x40_0000L;
                    }
                    else {
                            dirtyFlags |= 0x20_0000L;
                    }
                }
                if((dirtyFlags & 0x13L) != 0) {
                    if(hitDiceHasD20) {
                            dirtyFlags |= 0x4_0000L;
                    }
                    else {
                            dirtyFlags |= 0x2_0000L;
                    }
                }
                if((dirtyFlags & 0x13L) != 0) {
                    if(hitDiceCanIncreaseD4) {
                            dirtyFlags |= 0x400_0000L;
                    }
                    else {
                            dirtyFlags |= 0x200_0000L;
                    }
                }
                if((dirtyFlags & 0x13L) != 0) {
                    if(hitDiceCanIncreaseD10) {
                            dirtyFlags |= 0x400L;
                    }
                    else {
                            dirtyFlags |= 0x200L;
                    }
                }
                if((dirtyFlags & 0x13L) != 0) {
                    if(hitDiceCanIncreaseD8) {
                            dirtyFlags |= 0x10_0000L;
                    }
                    else {
                            dirtyFlags |= 0x8_0000L;
                    }
                }
                if((dirtyFlags & 0x13L) != 0) {
                    if(hitDiceHasD8) {
                            dirtyFlags |= 0x1000_0000L;
                    }
                    else {
                            dirtyFlags |= 0x800_0000L;
                    }
                }
                    // read hitDice.hasD4() ? 0 : 4
                    hitDiceHasD4VISIBLEGONE = ((hitDiceHasD4) ? (0) : (4));
                    // read hitDice.canIncreaseD6() ? 0 : 4
                    hitDiceCanIncreaseD6VISIBLEGONE = ((hitDiceCanIncreaseD6) ? (0) : (4));
                    // read hitDice.hasD6() ? 0 : 4
                    hitDiceHasD6VISIBLEGONE = ((hitDiceHasD6) ? (0) : (4));
                    // read hitDice.hasD10() ? 0 : 4
                    hitDiceHasD10VISIBLEGONE = ((hitDiceHasD10) ? (0) : (4));
                    // read hitDice.canIncreaseD20() ? 0 : 4
                    hitDiceCanIncreaseD20VISIBLEGONE = ((hitDiceCanIncreaseD20) ? (0) : (4));
                    // read hitDice.hasD12() ? 0 : 4
                    hitDiceHasD12VISIBLEGONE = ((hitDiceHasD12) ? (0) : (4));
                    // read hitDice.canIncreaseD12() ? 0 : 4
                    hitDiceCanIncreaseD12VISIBLEGONE = ((hitDiceCanIncreaseD12) ? (0) : (4));
                    // read hitDice.hasD20() ? 0 : 4
                    hitDiceHasD20VISIBLEGONE = ((hitDiceHasD20) ? (0) : (4));
                    // read hitDice.canIncreaseD4() ? 0 : 4
                    hitDiceCanIncreaseD4VISIBLEGONE = ((hitDiceCanIncreaseD4) ? (0) : (4));
                    // read hitDice.canIncreaseD10() ? 0 : 4
                    hitDiceCanIncreaseD10VISIBLEGONE = ((hitDiceCanIncreaseD10) ? (0) : (4));
                    // read hitDice.canIncreaseD8() ? 0 : 4
                    hitDiceCanIncreaseD8VISIBLEGONE = ((hitDiceCanIncreaseD8) ? (0) : (4));
                    // read hitDice.hasD8() ? 0 : 4
                    hitDiceHasD8VISIBLEGONE = ((hitDiceHasD8) ? (0) : (4));
            }
            // Applies the four model colors. The root scroll view takes lighterBackgroundColor as
            // its background, most text views take textColor, views 27 and 28 take
            // primaryColorDark, and the dice images are tinted with accentColor through
            // setImageColorFilter. With a null model all four colors are 0.
            if ((dirtyFlags & 0x12L) != 0) {

                // convertColorToDrawable wraps the color int in a drawable, because setBackground
                // takes a Drawable rather than a color.
                androidx.databinding.adapters.ViewBindingAdapter.setBackground(this.mboundView0, androidx.databinding.adapters.Converters.convertColorToDrawable(modelLighterBackgroundColor));
                this.mboundView1.setTextColor(modelTextColor);
                this.mboundView10.setTextColor(modelTextColor);
                BindingAdaptersKt.setImageColorFilter(this.mboundView11, modelAccentColor);
                this.mboundView12.setTextColor(modelTextColor);
                BindingAdaptersKt.setImageColorFilter(this.mboundView13, modelAccentColor);
                this.mboundView14.setTextColor(modelTextColor);
                BindingAdaptersKt.setImageColorFilter(this.mboundView15, modelAccentColor);
                this.mboundView16.setTextColor(modelTextColor);
                BindingAdaptersKt.setImageColorFilter(this.mboundView17, modelAccentColor);
                this.mboundView18.setTextColor(modelTextColor);
                BindingAdaptersKt.setImageColorFilter(this.mboundView19, modelAccentColor);
                this.mboundView2.setTextColor(modelTextColor);
                this.mboundView20.setTextColor(modelTextColor);
                BindingAdaptersKt.setImageColorFilter(this.mboundView21, modelAccentColor);
                this.mboundView22.setTextColor(modelTextColor);
                BindingAdaptersKt.setImageColorFilter(this.mboundView23, modelAccentColor);
                this.mboundView24.setTextColor(modelTextColor);
                BindingAdaptersKt.setImageColorFilter(this.mboundView25, modelAccentColor);
                this.mboundView26.setTextColor(modelTextColor);
                // Views 27 and 28 are the texts wired to callbacks 13 and 14, so they get the dark
                // primary color instead of the body text color.
                this.mboundView27.setTextColor(modelPrimaryColorDark);
                this.mboundView28.setTextColor(modelPrimaryColorDark);
                BindingAdaptersKt.setImageColorFilter(this.mboundView3, modelAccentColor);
                this.mboundView4.setTextColor(modelTextColor);
                BindingAdaptersKt.setImageColorFilter(this.mboundView5, modelAccentColor);
                this.mboundView6.setTextColor(modelTextColor);
                BindingAdaptersKt.setImageColorFilter(this.mboundView7, modelAccentColor);
                this.mboundView8.setTextColor(modelTextColor);
                BindingAdaptersKt.setImageColorFilter(this.mboundView9, modelAccentColor);
            }
            // The callbacks are final and never replaced, so they are attached only on a full
            // invalidation (0x10), which the constructor triggers once.
            if ((dirtyFlags & 0x10L) != 0) {

                // Each pair of image buttons surrounds one counter text. View 3 lowers and view 5
                // raises the count shown in view 4, and the same pattern holds for 7 and 9 around
                // 8, 11 and 13 around 12, 15 and 17 around 16, 19 and 21 around 20, and 23 and 25
                // around 24.
                this.mboundView11.setOnClickListener(mCallback5);
                this.mboundView13.setOnClickListener(mCallback6);
                this.mboundView15.setOnClickListener(mCallback7);
                this.mboundView17.setOnClickListener(mCallback8);
                this.mboundView19.setOnClickListener(mCallback9);
                this.mboundView21.setOnClickListener(mCallback10);
                this.mboundView23.setOnClickListener(mCallback11);
                this.mboundView25.setOnClickListener(mCallback12);
                this.mboundView27.setOnClickListener(mCallback13);
                this.mboundView28.setOnClickListener(mCallback14);
                this.mboundView3.setOnClickListener(mCallback1);
                this.mboundView5.setOnClickListener(mCallback2);
                this.mboundView7.setOnClickListener(mCallback3);
                this.mboundView9.setOnClickListener(mCallback4);
            }
            // Visibility values come from the flags as 0 or 4, which are View.VISIBLE and
            // View.INVISIBLE, so a hidden button keeps its space in the layout. A minus button
            // follows its die's has-flag and a plus button its can-increase flag. Example: a null
            // hitDice makes all twelve flags false, so all twelve buttons become INVISIBLE and the
            // six texts are set to null.
            if ((dirtyFlags & 0x13L) != 0) {

                this.mboundView11.setVisibility(hitDiceHasD6VISIBLEGONE);
                // TextViewBindingAdapter.setText skips the write when the new text has the same
                // contents as the current one, which avoids a needless relayout.
                androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView12, hitDiceD6);
                this.mboundView13.setVisibility(hitDiceCanIncreaseD6VISIBLEGONE);
                this.mboundView15.setVisibility(hitDiceHasD12VISIBLEGONE);
                androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView16, hitDiceD12);
                this.mboundView17.setVisibility(hitDiceCanIncreaseD12VISIBLEGONE);
                this.mboundView19.setVisibility(hitDiceHasD8VISIBLEGONE);
                androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView20, hitDiceD8);
                this.mboundView21.setVisibility(hitDiceCanIncreaseD8VISIBLEGONE);
                this.mboundView23.setVisibility(hitDiceHasD20VISIBLEGONE);
                androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView24, hitDiceD20);
                this.mboundView25.setVisibility(hitDiceCanIncreaseD20VISIBLEGONE);
                this.mboundView3.setVisibility(hitDiceHasD4VISIBLEGONE);
                androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView4, hitDiceD4);
                this.mboundView5.setVisibility(hitDiceCanIncreaseD4VISIBLEGONE);
                this.mboundView7.setVisibility(hitDiceHasD10VISIBLEGONE);
                androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView8, hitDiceD10);
                this.mboundView9.setVisibility(hitDiceCanIncreaseD10VISIBLEGONE);
            }
        }
        // callback impls
        @Override
        public final void handleClick(int dir0, android.view.View callbackArg_0) {
        // localize variables for thread safety
        // model.hitDice
        app.diceroller.DiceRollerSettings modelHitDice = null;
        // model != null
        boolean modelJavaLangObjectNull = false;
        // listener != null
        boolean listenerJavaLangObjectNull = false;
        // dialog != null
        boolean dialogJavaLangObjectNull = false;
        // dialog
        com.google.android.material.bottomsheet.BottomSheetDialog dialog = mDialog;
        // listener
        ui.contract.SummaryRowListener listener = mListener;
        // model != null
        boolean modelJavaLangObjectNull_1 = false;
        // model
        com.alrero.ddencountergenerator.charactersheet.feature.character.view_model.StatusModel model = mModel;

        // Dispatches on the listener id fixed at construction. The model, dialog and listener were
        // copied into locals above, so each branch works on one consistent set even if a setter
        // runs during the click; an id with no case does nothing.
        switch(dir0) {

            // Id 14, on view 28, dismisses the dialog when one is set; with no dialog the click is
            // ignored.
            case(14): {

                dialogJavaLangObjectNull = (dialog) != (null);
                if (dialogJavaLangObjectNull) {
                    dialog.dismiss();
                }
                break;
            }
            // Id 1, on view 3, lowers the d4 count. The hit dice are read from the model at click
            // time, not taken from the last binding pass, and every dice case below repeats this
            // null guard.
            case(1): {

                modelJavaLangObjectNull = (model) != (null);
                if (modelJavaLangObjectNull) {

                    modelHitDice = model.getHitDice();

                    modelJavaLangObjectNull = modelHitDice != null;
                }
                // By this point the flag means both the model and hitDice are non-null. This
                // method requests no rebind itself, so the counter views refresh only if the
                // hit-dice object then notifies its observers.
                if (modelJavaLangObjectNull) {
                    modelHitDice.decrementD4();
                }
                break;
            }
            // Id 4, on view 9, raises the d10 count.
            case(4): {

                modelJavaLangObjectNull = (model) != (null);
                if (modelJavaLangObjectNull) {

                    modelHitDice = model.getHitDice();

                    modelJavaLangObjectNull = modelHitDice != null;
                }
                if (modelJavaLangObjectNull) {
                    modelHitDice.incrementD10();
                }
                break;
            }
            // Id 8, on view 17, raises the d12 count.
            case(8): {

                modelJavaLangObjectNull = (model) != (null);
                if (modelJavaLangObjectNull) {

                    modelHitDice = model.getHitDice();

                    modelJavaLangObjectNull = modelHitDice != null;
                }
                if (modelJavaLangObjectNull) {
                    modelHitDice.incrementD12();
                }
                break;
            }
            // Id 5, on view 11, lowers the d6 count.
            case(5): {

                modelJavaLangObjectNull = (model) != (null);
                if (modelJavaLangObjectNull) {

                    modelHitDice = model.getHitDice();

                    modelJavaLangObjectNull = modelHitDice != null;
                }
                if (modelJavaLangObjectNull) {
                    modelHitDice.decrementD6();
                }
                break;
            }
            // Id 9, on view 19, lowers the d8 count.
            case(9): {

                modelJavaLangObjectNull = (model) != (null);
                if (modelJavaLangObjectNull) {

                    modelHitDice = model.getHitDice();

                    modelJavaLangObjectNull = modelHitDice != null;
                }
                if (modelJavaLangObjectNull) {
                    modelHitDice.decrementD8();
                }
                break;
            }
            // Id 11, on view 23, lowers the d20 count.
            case(11): {

                modelJavaLangObjectNull = (model) != (null);
                if (modelJavaLangObjectNull) {

                    modelHitDice = model.getHitDice();

                    modelJavaLangObjectNull = modelHitDice != null;
                }
                if (modelJavaLangObjectNull) {
                    modelHitDice.decrementD20();
                }
                break;
            }
            // Id 2, on view 5, raises the d4 count.
            case(2): {

                modelJavaLangObjectNull = (model) != (null);
                if (modelJavaLangObjectNull) {

                    modelHitDice = model.getHitDice();

                    modelJavaLangObjectNull = modelHitDice != null;
                }
                if (modelJavaLangObjectNull) {
                    modelHitDice.incrementD4();
                }
                break;
            }
            // Id 7, on view 15, lowers the d12 count. It uses the second guard variable, but the
            // check is the same as in the other dice cases.
            case(7): {

                modelJavaLangObjectNull_1 = (model) != (null);
                if (modelJavaLangObjectNull_1) {

                    modelHitDice = model.getHitDice();

                    modelJavaLangObjectNull_1 = modelHitDice != null;
                }
                if (modelJavaLangObjectNull_1) {
                    modelHitDice.decrementD12();
                }
                break;
            }
            // Id 13, on view 27, needs both a listener and a model, while the dialog may be null
            // and is passed on as is.
            case(13): {

                listenerJavaLangObjectNull = (listener) != (null);
                modelJavaLangObjectNull_1 = (model) != (null);
                if (listenerJavaLangObjectNull && modelJavaLangObjectNull_1) {
                    // shortRestAndDismiss runs first, as an argument, and its result is handed to
                    // the listener together with the clicked view.
                    listener.onClick(callbackArg_0, model.shortRestAndDismiss(dialog));
                }
                break;
            }
            // Id 3, on view 7, lowers the d10 count.
            case(3): {

                modelJavaLangObjectNull = (model) != (null);
                if (modelJavaLangObjectNull) {

                    modelHitDice = model.getHitDice();

                    modelJavaLangObjectNull = modelHitDice != null;
                }
                if (modelJavaLangObjectNull) {
                    modelHitDice.decrementD10();
                }
                break;
            }
            // Id 12, on view 25, raises the d20 count.
            case(12): {

                modelJavaLangObjectNull = (model) != (null);
                if (modelJavaLangObjectNull) {

                    modelHitDice = model.getHitDice();

                    modelJavaLangObjectNull = modelHitDice != null;
                }
                if (modelJavaLangObjectNull) {
                    modelHitDice.incrementD20();
                }
                break;
            }
            // Id 10, on view 21, raises the d8 count.
            case(10): {

                modelJavaLangObjectNull = (model) != (null);
                if (modelJavaLangObjectNull) {

                    modelHitDice = model.getHitDice();

                    modelJavaLangObjectNull = modelHitDice != null;
                }
                if (modelJavaLangObjectNull) {
                    modelHitDice.incrementD8();
                }
                break;
            }
            // Id 6, on view 13, raises the d6 count.
            case(6): {

                modelJavaLangObjectNull = (model) != (null);
                if (modelJavaLangObjectNull) {

                    modelHitDice = model.getHitDice();

                    modelJavaLangObjectNull = modelHitDice != null;
                }
                if (modelJavaLangObjectNull) {
                    modelHitDice.incrementD6();
                }
                break;
            }
        }
    }
}
