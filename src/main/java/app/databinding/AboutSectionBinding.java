/*
 * Binds a character's about model to a scroll view of 25 views, setting text, text color and
 * visibility for each personality and proficiency field, a lightened background, and three row
 * lists for racial traits, features and background features. Setters and the change callbacks only
 * set bits in dirtyFlags and request a rebind. executeBindings later takes and clears those bits,
 * reads only the parts of the model whose bits are set, and then pushes the values to the views.
 * The three lists are observed as local fields 0 to 2 and the model as field 3, so a change in one
 * list rebuilds only that list's container.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableList;
import androidx.databinding.ViewDataBinding;

import adapters.ColorBindingAdapter;
import adapters.TextBindingAdapter;
import androidx.databinding.adapters.ViewBindingAdapter;
import bindings.ListBindingAdapter;

import com.alrero.ddencountergenerator.charactersheet.data.model.FeatEntity;
import com.alrero.ddencountergenerator.charactersheet.feature.character.view_model.AboutModel;
import com.alrero.ddencountergenerator.charactersheet.feature.character.view_model.DisplayFeatureModel;
import com.alrero.ddencountergenerator.charactersheet.feature.character.view_model.homebrew.FeatModel;

import java.util.List;

import ui.contract.SummaryRowListener;

public class AboutSectionBinding extends AboutBinding  {

    /**
     * Both stay null because this layout has no included layouts and no views mapped by id alone;
     * mapBindings receives them as null.
     */
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    private final NestedScrollView scrollRoot;
    private final TextView titleText;
    private final TextView flawsText;
    private final TextView racialTraitsHeader;
    private final LinearLayout traitsContainer;
    private final LinearLayout backgroundContainer;
    private final TextView languagesHeader;
    private final TextView backgroundText;
    private final TextView backgroundHeader;
    private final TextView aboutText;
    private final TextView personalityText;
    private final TextView idealsText;
    private final TextView bondsText;
    private final LinearLayout backgroundFeaturesContainer;
    private final TextView backgroundFeaturesHeader;
    private final LinearLayout displayFeaturesContainer;
    private final TextView armorProficienciesText;
    private final TextView languagesText;
    private final TextView weaponProficienciesText;
    private final TextView alignmentText;
    private final TextView armorHeader;
    private final TextView toolProficienciesText;
    private final TextView toolProficienciesHeaderText;
    private final TextView weaponsHeader;
    private final TextView toolHeader;
    // Values last handed to setEntries, passed back as the previous state on the next bind
    private ObservableList<FeatModel> oldTraits;
    /**
     * Row layout last passed for both traits and background features; both update blocks write the
     * same resource, so one field serves the two lists.
     */
    private int oldRowLayout;
    /**
     * Handler last passed with any of the three lists; each update block overwrites it with the
     * view model current at that pass.
     */
    private SummaryRowListener oldHandler;
    private ObservableList<DisplayFeatureModel> oldFeatures;
    /**
     * Row layout last passed for the feature list, kept separate because that list uses the
     * display row layout.
     */
    private int oldDisplayRowLayout;
    private ObservableList<FeatModel> oldBackgroundFeatures;
    /**
     * Starts with every bit set, so hasPendingBindings is true from construction until
     * invalidateAll narrows it to 0x40. Bits 0x1, 0x2 and 0x4 mark the traits, background features
     * and features lists, 0x8 the about model, 0x20 the view model and 0x40 a full rebind.
     */
    private long dirtyFlags = -1L;

    static {
        sIncludes = null;
        sViewsWithIds = null;
    }

    /**
     * Maps the 25 views under the inflated root into an array indexed as the layout numbers them,
     * then hands that array to the private constructor.
     */
    public AboutSectionBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 25, sIncludes, sViewsWithIds));
    }

    private AboutSectionBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Four local observable slots are reserved: ids 0 to 2 for the three lists and id 3 for
        // the about model, matching the cases in onFieldChange.
        super(bindingComponent, root, 4);
        this.scrollRoot = (NestedScrollView) bindings[0];
        // Each view's tag is cleared once it has been taken from the array, so the layout tags
        // used only for mapping do not stay on the views.
        this.scrollRoot.setTag(null);
        this.titleText = (TextView) bindings[1];
        this.titleText.setTag(null);
        this.flawsText = (TextView) bindings[10];
        this.flawsText.setTag(null);
        this.aboutText = (TextView) bindings[11];
        this.aboutText.setTag(null);
        this.racialTraitsHeader = (TextView) bindings[12];
        this.racialTraitsHeader.setTag(null);
        this.traitsContainer = (LinearLayout) bindings[13];
        this.traitsContainer.setTag(null);
        this.displayFeaturesContainer = (LinearLayout) bindings[14];
        this.displayFeaturesContainer.setTag(null);
        this.backgroundFeaturesHeader = (TextView) bindings[15];
        this.backgroundFeaturesHeader.setTag(null);
        this.backgroundFeaturesContainer = (LinearLayout) bindings[16];
        this.backgroundFeaturesContainer.setTag(null);
        this.weaponsHeader = (TextView) bindings[17];
        this.weaponsHeader.setTag(null);
        this.weaponProficienciesText = (TextView) bindings[18];
        this.weaponProficienciesText.setTag(null);
        this.armorHeader = (TextView) bindings[19];
        this.armorHeader.setTag(null);
        this.backgroundContainer = (LinearLayout) bindings[2];
        this.backgroundContainer.setTag(null);
        this.armorProficienciesText = (TextView) bindings[20];
        this.armorProficienciesText.setTag(null);
        this.toolHeader = (TextView) bindings[21];
        this.toolHeader.setTag(null);
        this.toolProficienciesText = (TextView) bindings[22];
        this.toolProficienciesText.setTag(null);
        this.toolProficienciesHeaderText = (TextView) bindings[23];
        this.toolProficienciesHeaderText.setTag(null);
        this.languagesText = (TextView) bindings[24];
        this.languagesText.setTag(null);
        this.languagesHeader = (TextView) bindings[3];
        this.languagesHeader.setTag(null);
        this.backgroundText = (TextView) bindings[4];
        this.backgroundText.setTag(null);
        this.backgroundHeader = (TextView) bindings[5];
        this.backgroundHeader.setTag(null);
        this.alignmentText = (TextView) bindings[6];
        this.alignmentText.setTag(null);
        this.personalityText = (TextView) bindings[7];
        this.personalityText.setTag(null);
        this.idealsText = (TextView) bindings[8];
        this.idealsText.setTag(null);
        this.bondsText = (TextView) bindings[9];
        this.bondsText.setTag(null);
        // The root is tagged with this binding so the binding can be found again from its view.
        // Everything is then marked dirty, so the first executeBindings fills every view even
        // before any variable is set.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
                // 0x40 is part of every mask tested in executeBindings, so a full pass rereads the
                // model, re-registers all three lists and rebinds every view.
                dirtyFlags = 0x40L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Any set bit, including the initial -1, means a bind is still owed.
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        // Only three variable ids are accepted. Any other id returns false, telling the caller
        // that this layout does not use that variable.
        boolean variableSet = true;
        if (7 == variableId) {
            setBottomSheet((com.google.android.material.bottomsheet.BottomSheetDialog) variable);
        }
        else if (4 == variableId) {
            setViewModel((SummaryRowListener) variable);
        }
        else if (8 == variableId) {
            setAbout((AboutModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setBottomSheet(com.google.android.material.bottomsheet.BottomSheetDialog BottomSheet) {
        // Stored without setting a bit or requesting a rebind; executeBindings never reads the
        // sheet, so nothing on screen changes.
        this.bottomSheet = BottomSheet;
    }

    public void setViewModel(SummaryRowListener ViewModel) {
        // The listener is stored in a ViewClickHandler field, so it must also implement that type
        // or this cast throws ClassCastException.
        this.handler = (ui.contract.ViewClickHandler) ViewModel;
        synchronized (this) {
            // Bit 0x20 falls inside the three list masks but not inside 0x48. A new view model
            // therefore rebuilds the three row lists with the new handler and leaves every text
            // view alone.
            dirtyFlags |= 0x20L;
        }
        notifyPropertyChanged(4);
        super.requestRebind();
    }

    public void setAbout(AboutModel About) {
        // Registering the model as local field 3 before storing it means later changes to the
        // model reach onFieldChange through case 3.
        updateRegistration(3, About);
        this.aboutModel = About;
        synchronized (this) {
            // Bit 0x8 is in every mask, so a new model rereads all fields, re-registers all three
            // lists and rebinds every view.
            dirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(8);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The switch key is the local field id given to updateRegistration, so it tells which
        // observed object changed.
        switch (localFieldId) {
            case 0 :
                return onChangeTraits((ObservableList<FeatModel>) object, fieldId);
            case 1 :
                return onChangeBackgroundFeatures((ObservableList<FeatModel>) object, fieldId);
            case 2 :
                return onChangeFeatures((ObservableList<DisplayFeatureModel>) object, fieldId);
            case 3 :
                return onChangeAbout((AboutModel) object, fieldId);
        }
        return false;
    }
    /**
     * Only fieldId 0 sets the traits bit 0x1 and returns true; any other property id leaves the
     * flags untouched and returns false, so no rebind follows.
     */
    private boolean onChangeTraits(ObservableList<FeatModel> TraitsList, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                    dirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    /**
     * Same rule as for traits, but for the background features list, which sets bit 0x2.
     */
    private boolean onChangeBackgroundFeatures(ObservableList<FeatModel> BackgroundFeaturesList, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                    dirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    /**
     * Same rule for the display features list, which sets bit 0x4.
     */
    private boolean onChangeFeatures(ObservableList<DisplayFeatureModel> FeaturesList, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                    dirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    /**
     * A model change with fieldId 0 sets 0x8, the same bit setAbout uses, so the whole section is
     * reread.
     */
    private boolean onChangeAbout( AboutModel AboutModel, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                    dirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        // The flags are copied and cleared inside the lock. A change that arrives while this pass
        // runs then sets fresh bits and gets its own pass instead of being lost.
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        // Every local starts at 0, null or false. When aboutModel is null they keep those values,
        // so texts get null, colors get 0 and every visibility gets 0 (VISIBLE).
        int aboutTextVisibility = 0;
        int aboutModelTextColor = 0;
        int flawsTextVisibility = 0;
        ObservableList<FeatModel> TVariableLiveModelDataTraits = null;
        int racialTraitsHeaderVisibility = 0;
        ObservableList<FeatModel> TVariableLiveModelDataBackgroundFeatures = null;
        ObservableList<DisplayFeatureModel> TVariableLiveModelDataFeatures = null;
        java.lang.String aboutModelTitle = null;
        java.lang.String aboutModelWeaponProficiencies = null;
        java.lang.String aboutModelArmorProficiencies = null;
        AboutModel aboutModel = this.aboutModel;
        java.lang.String aboutModelToolProficiencies = null;
        List<FeatEntity> aboutModelRacialTraits = null;
        List<FeatEntity> aboutModelBackgroundFeatures = null;
        int backgroundFeaturesHeaderVisibility = 0;
        java.lang.String aboutModelLanguages = null;
        java.lang.String aboutModelBackground = null;
        java.lang.String aboutModelAlignment = null;
        java.lang.String aboutModelPersonalityTraits = null;
        int weaponProficienciesTextVisibility = 0;
        int toolProficienciesTextVisibility = 0;
        java.lang.String aboutModelIdeals = null;
        java.lang.String aboutModelBonds = null;
        int armorProficienciesTextVisibility = 0;
        java.lang.String aboutModelFlaws = null;
        java.lang.String aboutModelAbout = null;
        SummaryRowListener viewModel = this.handler;
        int personalityTextVisibility = 0;
        int idealsTextVisibility = 0;
        int bondsTextVisibility = 0;
        int backgroundTextVisibility = 0;
        int lighterAboutModelBackgroundColor = 0;

        // 0x6f is the union of 0x1, 0x2, 0x4, 0x8, 0x20 and 0x40, so this block runs for any
        // change the binding tracks.
        if ((dirtyFlags & 0x6fL) != 0) {

            // 0x69 is 0x40, 0x20, 0x8 and 0x1, so traits are reread after a full rebind, a new
            // view model, a new model or a change to the list itself. For example, adding a trait
            // sets only 0x1. Then 0x1 & 0x69 is nonzero while 0x1 & 0x48, 0x6a and 0x6c are all 0,
            // so only the traits container is rebuilt.
            if ((dirtyFlags & 0x69L) != 0) {
                if (aboutModel != null) {
                    // read AboutModel.observableTraits
                    TVariableLiveModelDataTraits = aboutModel.getObservableTraits();
                }
                // Re-registering as field 0 keeps list changes flowing to onChangeTraits; with a
                // null model, null is registered.
                updateRegistration(0, TVariableLiveModelDataTraits);
            }

            // 0x48 is 0x40 or 0x8, so the scalar fields are read only after a full rebind or a
            // model change. List or view-model changes skip them.
            if ((dirtyFlags & 0x48L) != 0) {
                if (aboutModel != null) {
                    // read AboutModel.languages
                    aboutModelLanguages = aboutModel.getLanguages();
                    // read AboutModel.background
                    aboutModelBackground = aboutModel.getBackground();
                    // read AboutModel.racialTraits
                    aboutModelRacialTraits = aboutModel.getRacialTraits();
                    // read AboutModel.backgroundFeatures
                    aboutModelBackgroundFeatures = aboutModel.getBackgroundFeatures();
                    // read AboutModel.toolProficiencies
                    aboutModelToolProficiencies = aboutModel.getToolProficiencies();
                    // read AboutModel.ideals
                    aboutModelIdeals = aboutModel.getIdeals();
                    // read AboutModel.bonds
                    aboutModelBonds = aboutModel.getBonds();
                    // read AboutModel.armorProficiencies
                    aboutModelArmorProficiencies = aboutModel.getArmorProficiencies();
                    // read AboutModel.textColor
                    aboutModelTextColor = aboutModel.getTextColor();
                    // read AboutModel.flaws
                    aboutModelFlaws = aboutModel.getFlaws();
                    // read AboutModel.alignment
                    aboutModelAlignment = aboutModel.getAlignment();
                    // read AboutModel.title
                    aboutModelTitle = aboutModel.title();
                    // read AboutModel.personalityTraits
                    aboutModelPersonalityTraits = aboutModel.getPersonalityTraits();
                    // read AboutModel.lighterBackgroundColor
                    lighterAboutModelBackgroundColor = aboutModel.getLighterBackgroundColor();
                    // read AboutModel.weaponProficiencies
                    aboutModelWeaponProficiencies = aboutModel.getWeaponProficiencies();
                    // read AboutModel.about
                    aboutModelAbout = aboutModel.getAbout();
                }


                // read AboutModel.about.isEmpty()
                boolean aboutModelAboutIsEmpty = false;
                // read AboutModel.racialTraits.isEmpty()
                boolean aboutModelRacialTraitsIsEmpty = false;
                // read AboutModel.background.isEmpty()
                boolean aboutModelBackgroundIsEmpty = false;
                // read AboutModel.ideals.isEmpty()
                boolean aboutModelIdealsIsEmpty = false;
                // read AboutModel.bonds.isEmpty()
                boolean aboutModelBondsIsEmpty = false;
                // read AboutModel.weaponProficiencies.isEmpty()
                boolean aboutModelWeaponProficienciesIsEmpty = false;
                // read AboutModel.flaws.isEmpty()
                boolean aboutModelFlawsIsEmpty = false;
                // read AboutModel.backgroundFeatures.isEmpty()
                boolean aboutModelBackgroundFeaturesIsEmpty = false;
                // read AboutModel.toolProficiencies.isEmpty()
                boolean aboutModelToolProficienciesIsEmpty = false;
                // read AboutModel.personalityTraits.isEmpty()
                boolean aboutModelPersonalityTraitsIsEmpty = false;
                // read AboutModel.armorProficiencies.isEmpty()
                boolean aboutModelArmorProficienciesIsEmpty = false;

                if ((dirtyFlags & 0x48L) != 0) {
                    // A null string or list leaves its flag false and counts as not empty, so its
                    // view stays visible; only an actually empty value hides it.
                    if (aboutModelAbout != null) {
                        // read AboutModel.about.isEmpty()
                        aboutModelAboutIsEmpty = aboutModelAbout.isEmpty();
                    }
                    if (aboutModelRacialTraits != null) {
                        // read AboutModel.racialTraits.isEmpty()
                        aboutModelRacialTraitsIsEmpty = aboutModelRacialTraits.isEmpty();
                    }
                    if (aboutModelBackground != null) {
                        // read AboutModel.background.isEmpty()
                        aboutModelBackgroundIsEmpty = aboutModelBackground.isEmpty();
                    }
                    if (aboutModelIdeals != null) {
                        // read AboutModel.ideals.isEmpty()
                        aboutModelIdealsIsEmpty = aboutModelIdeals.isEmpty();
                    }
                    if (aboutModelBonds != null) {
                        // read AboutModel.bonds.isEmpty()
                        aboutModelBondsIsEmpty = aboutModelBonds.isEmpty();
                    }
                    if (aboutModelWeaponProficiencies != null) {
                        // read AboutModel.weaponProficiencies.isEmpty()
                        aboutModelWeaponProficienciesIsEmpty = aboutModelWeaponProficiencies.isEmpty();
                    }
                    if (aboutModelFlaws != null) {
                        // read AboutModel.flaws.isEmpty()
                        aboutModelFlawsIsEmpty = aboutModelFlaws.isEmpty();
                    }
                    if (aboutModelBackgroundFeatures != null) {
                        // read AboutModel.backgroundFeatures.isEmpty()
                        aboutModelBackgroundFeaturesIsEmpty = aboutModelBackgroundFeatures.isEmpty();
                    }
                    if (aboutModelToolProficiencies != null) {
                        // read AboutModel.toolProficiencies.isEmpty()
                        aboutModelToolProficienciesIsEmpty = aboutModelToolProficiencies.isEmpty();
                    }
                    if (aboutModelPersonalityTraits != null) {
                        // read AboutModel.personalityTraits.isEmpty()
                        aboutModelPersonalityTraitsIsEmpty = aboutModelPersonalityTraits.isEmpty();
                    }
                    if (aboutModelArmorProficiencies != null) {
                        // read AboutModel.armorProficiencies.isEmpty()
                        aboutModelArmorProficienciesIsEmpty = aboutModelArmorProficiencies.isEmpty();
                    }
                }
                // Each result sets one of a pair of bits, but only in the local copy of the flags.
                // The field was already cleared, so these bits schedule no further pass.
                if ((dirtyFlags & 0x48L) != 0) {
                    if(aboutModelAboutIsEmpty) {
                            dirtyFlags |= 0x1000L;
                    }
                    else {
                            dirtyFlags |= 0x800L;
                    }
                    if(aboutModelRacialTraitsIsEmpty) {
                            dirtyFlags |= 0x10000L;
                    }
                    else {
                            dirtyFlags |= 0x8000L;
                    }
                    if(aboutModelBackgroundIsEmpty) {
                            dirtyFlags |= 0x100L;
                    }
                    else {
                            dirtyFlags |= 0x80L;
                    }
                    if(aboutModelIdealsIsEmpty) {
                            dirtyFlags |= 0x100000L;
                    }
                    else {
                            dirtyFlags |= 0x80000L;
                    }
                    if(aboutModelBondsIsEmpty) {
                            dirtyFlags |= 0x400L;
                    }
                    else {
                            dirtyFlags |= 0x200L;
                    }
                    if(aboutModelWeaponProficienciesIsEmpty) {
                            dirtyFlags |= 0x400000L;
                    }
                    else {
                            dirtyFlags |= 0x200000L;
                    }
                    if(aboutModelFlawsIsEmpty) {
                            dirtyFlags |= 0x1000000L;
                    }
                    else {
                            dirtyFlags |= 0x800000L;
                    }
                    if(aboutModelBackgroundFeaturesIsEmpty) {
                            dirtyFlags |= 0x4000L;
                    }
                    else {
                            dirtyFlags |= 0x2000L;
                    }
                    if(aboutModelToolProficienciesIsEmpty) {
                            dirtyFlags |= 0x10000000L;
                    }
                    else {
                            dirtyFlags |= 0x8000000L;
                    }
                    if(aboutModelPersonalityTraitsIsEmpty) {
                            dirtyFlags |= 0x40000L;
                    }
                    else {
                            dirtyFlags |= 0x20000L;
                    }
                    if(aboutModelArmorProficienciesIsEmpty) {
                            dirtyFlags |= 0x4000000L;
                    }
                    else {
                            dirtyFlags |= 0x2000000L;
                    }
                }

                            // read AboutModel.about.isEmpty() ? View.GONE : View.VISIBLE
                            aboutTextVisibility = ((aboutModelAboutIsEmpty) ? (8) : (0));
                            // read AboutModel.racialTraits.isEmpty() ? View.GONE : View.VISIBLE
                            racialTraitsHeaderVisibility = ((aboutModelRacialTraitsIsEmpty) ? (8) : (0));
                            // read AboutModel.background.isEmpty() ? View.GONE : View.VISIBLE
                            backgroundTextVisibility = ((aboutModelBackgroundIsEmpty) ? (8) : (0));
                            // read AboutModel.ideals.isEmpty() ? View.GONE : View.VISIBLE
                            idealsTextVisibility = ((aboutModelIdealsIsEmpty) ? (8) : (0));
                            // read AboutModel.bonds.isEmpty() ? View.GONE : View.VISIBLE
                            bondsTextVisibility = ((aboutModelBondsIsEmpty) ? (8) : (0));
                            // read AboutModel.weaponProficiencies.isEmpty() ? View.GONE : View.VISIBLE
                            weaponProficienciesTextVisibility = ((aboutModelWeaponProficienciesIsEmpty) ? (8) : (0));
                            // read AboutModel.flaws.isEmpty() ? View.GONE : View.VISIBLE
                            flawsTextVisibility = ((aboutModelFlawsIsEmpty) ? (8) : (0));
                            // read AboutModel.backgroundFeatures.isEmpty() ? View.GONE : View.VISIBLE
                            backgroundFeaturesHeaderVisibility = ((aboutModelBackgroundFeaturesIsEmpty) ? (8) : (0));
                            // read AboutModel.toolProficiencies.isEmpty() ? View.GONE : View.VISIBLE
                            toolProficienciesTextVisibility = ((aboutModelToolProficienciesIsEmpty) ? (8) : (0));
                            // read AboutModel.personalityTraits.isEmpty() ? View.GONE : View.VISIBLE
                            personalityTextVisibility = ((aboutModelPersonalityTraitsIsEmpty) ? (8) : (0));
                            // read AboutModel.armorProficiencies.isEmpty() ? View.GONE : View.VISIBLE
                            armorProficienciesTextVisibility = ((aboutModelArmorProficienciesIsEmpty) ? (8) : (0));
            }

            // 0x6a is 0x40, 0x20, 0x8 and 0x2, so the background features list is reread and
            // registered as field 1 for the same causes as traits, or for its own change.
            if ((dirtyFlags & 0x6aL) != 0) {
                if (aboutModel != null) {
                    // read AboutModel.observableBackgroundFeatures
                    TVariableLiveModelDataBackgroundFeatures = aboutModel.getObservableBackgroundFeatures();
                }
                updateRegistration(1, TVariableLiveModelDataBackgroundFeatures);
            }

            // 0x6c adds bit 0x4 to 0x40, 0x20 and 0x8 for the display features list, which is
            // registered as field 2.
            if ((dirtyFlags & 0x6cL) != 0) {
                if (aboutModel != null) {
                    // read AboutModel.observableFeatures
                    TVariableLiveModelDataFeatures = aboutModel.getObservableFeatures();
                }
                updateRegistration(2, TVariableLiveModelDataFeatures);
            }
        }
        // Views are written after the lock is released, using only the locals computed above, so a
        // model changed in the meantime is picked up by the next pass.
        if ((dirtyFlags & 0x48L) != 0) {
            // The model's lighter background color goes through ColorBindingAdapter.lighten before
            // it becomes the scroll view's background.
            ViewBindingAdapter.setBackground(this.scrollRoot, ColorBindingAdapter.lighten(lighterAboutModelBackgroundColor));
            TextBindingAdapter.setTextValue(this.titleText, aboutModelTitle);
            this.titleText.setTextColor(aboutModelTextColor);
            TextBindingAdapter.setTextValue(this.flawsText, aboutModelFlaws);
            this.flawsText.setTextColor(aboutModelTextColor);
            this.flawsText.setVisibility(flawsTextVisibility);
            TextBindingAdapter.setTextValue(this.aboutText, aboutModelAbout);
            this.aboutText.setTextColor(aboutModelTextColor);
            this.aboutText.setVisibility(aboutTextVisibility);
            // Headers with no text of their own still take the model's text color, and each one is
            // hidden together with the content it labels.
            this.racialTraitsHeader.setTextColor(aboutModelTextColor);
            this.racialTraitsHeader.setVisibility(racialTraitsHeaderVisibility);
            this.backgroundFeaturesHeader.setTextColor(aboutModelTextColor);
            this.backgroundFeaturesHeader.setVisibility(backgroundFeaturesHeaderVisibility);
            this.weaponsHeader.setTextColor(aboutModelTextColor);
            // The weapons header uses the visibility of the weapon proficiency text, so both
            // disappear when that string is empty; the armor and tool headers below follow the
            // same pairing.
            this.weaponsHeader.setVisibility(weaponProficienciesTextVisibility);
            TextBindingAdapter.setTextValue(this.weaponProficienciesText, aboutModelWeaponProficiencies);
            this.weaponProficienciesText.setTextColor(aboutModelTextColor);
            this.weaponProficienciesText.setVisibility(weaponProficienciesTextVisibility);
            this.armorHeader.setTextColor(aboutModelTextColor);
            this.armorHeader.setVisibility(armorProficienciesTextVisibility);
            // The whole background container is hidden when the background string is empty, not
            // just its text.
            this.backgroundContainer.setVisibility(backgroundTextVisibility);
            TextBindingAdapter.setTextValue(this.armorProficienciesText, aboutModelArmorProficiencies);
            this.armorProficienciesText.setTextColor(aboutModelTextColor);
            this.armorProficienciesText.setVisibility(armorProficienciesTextVisibility);
            this.toolHeader.setTextColor(aboutModelTextColor);
            this.toolHeader.setVisibility(toolProficienciesTextVisibility);
            TextBindingAdapter.setTextValue(this.toolProficienciesText, aboutModelToolProficiencies);
            this.toolProficienciesText.setTextColor(aboutModelTextColor);
            this.toolProficienciesText.setVisibility(toolProficienciesTextVisibility);
            // This header gets only a color. The languages and alignment rows have no visibility
            // rule, so they stay shown whatever their text.
            this.toolProficienciesHeaderText.setTextColor(aboutModelTextColor);
            TextBindingAdapter.setTextValue(this.languagesText, aboutModelLanguages);
            this.languagesText.setTextColor(aboutModelTextColor);
            this.languagesHeader.setTextColor(aboutModelTextColor);
            TextBindingAdapter.setTextValue(this.backgroundText, aboutModelBackground);
            this.backgroundText.setTextColor(aboutModelTextColor);
            this.backgroundHeader.setTextColor(aboutModelTextColor);
            TextBindingAdapter.setTextValue(this.alignmentText, aboutModelAlignment);
            this.alignmentText.setTextColor(aboutModelTextColor);
            TextBindingAdapter.setTextValue(this.personalityText, aboutModelPersonalityTraits);
            this.personalityText.setTextColor(aboutModelTextColor);
            this.personalityText.setVisibility(personalityTextVisibility);
            TextBindingAdapter.setTextValue(this.idealsText, aboutModelIdeals);
            this.idealsText.setTextColor(aboutModelTextColor);
            this.idealsText.setVisibility(idealsTextVisibility);
            TextBindingAdapter.setTextValue(this.bondsText, aboutModelBonds);
            this.bondsText.setTextColor(aboutModelTextColor);
            this.bondsText.setVisibility(bondsTextVisibility);
        }
        if ((dirtyFlags & 0x69L) != 0) {
            // Each list call receives the previous pass's list, row layout and handler from the
            // old fields, plus the current list, row layout and view model. Traits and background
            // features use the same summary row layout, and features uses the display row.
            ListBindingAdapter.setEntries(this.traitsContainer, this.oldTraits, this.oldRowLayout, this.oldHandler, TVariableLiveModelDataTraits, com.alrero.ddencountergenerator.R.layout.feat_summary_row, viewModel);
        }
        if ((dirtyFlags & 0x6cL) != 0) {
            ListBindingAdapter.setEntries(this.displayFeaturesContainer, this.oldFeatures, this.oldDisplayRowLayout, this.oldHandler, TVariableLiveModelDataFeatures, com.alrero.ddencountergenerator.R.layout.feat_summary_display_row, viewModel);
        }
        if ((dirtyFlags & 0x6aL) != 0) {
            ListBindingAdapter.setEntries(this.backgroundFeaturesContainer, this.oldBackgroundFeatures, this.oldRowLayout, this.oldHandler, TVariableLiveModelDataBackgroundFeatures, com.alrero.ddencountergenerator.R.layout.feat_summary_row, viewModel);
        }
        // The old fields are written only after all three setEntries calls, so no call sees values
        // from this pass as its previous state.
        if ((dirtyFlags & 0x69L) != 0) {
            this.oldTraits = TVariableLiveModelDataTraits;
            this.oldRowLayout = com.alrero.ddencountergenerator.R.layout.feat_summary_row;
            this.oldHandler = viewModel;
        }
        if ((dirtyFlags & 0x6cL) != 0) {
            this.oldFeatures = TVariableLiveModelDataFeatures;
            this.oldDisplayRowLayout = com.alrero.ddencountergenerator.R.layout.feat_summary_display_row;
            // oldHandler is shared by the three lists. After a pass it holds the view model from
            // the last block that ran, and since all three blocks use the same viewModel local
            // they agree.
            this.oldHandler = viewModel;
        }
        if ((dirtyFlags & 0x6aL) != 0) {
            this.oldBackgroundFeatures = TVariableLiveModelDataBackgroundFeatures;
            this.oldRowLayout = com.alrero.ddencountergenerator.R.layout.feat_summary_row;
            this.oldHandler = viewModel;
        }
    }

}
