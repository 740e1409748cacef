/*
 * Each test inflates a real layout under the app theme, sets binding variables by id and calls
 * executePendingBindings. It then clicks or touches the views and checks what they show and what
 * reaches the model or handler. RecordingHandler keeps the models handed to onClick. descendants
 * flattens a layout so that views can be picked by type and position.
 */
package app.databinding

import android.content.Context
import android.os.SystemClock
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.LinearLayout
import android.widget.Spinner
import android.widget.TextView
import androidx.appcompat.view.ContextThemeWrapper
import androidx.appcompat.widget.AppCompatCheckBox
import androidx.databinding.DataBindingUtil
import androidx.databinding.ObservableArrayList
import androidx.databinding.ViewDataBinding
import app.weapon.filter.WeaponFilterPresenter
import org.robolectric.RuntimeEnvironment
import binding.setEntries
import com.alrero.ddencountergenerator.R
import com.alrero.ddencountergenerator.charactersheet.data.model.character.CharacterSkill
import com.alrero.ddencountergenerator.charactersheet.feature.character.view_model.ConditionsModel
import com.alrero.ddencountergenerator.charactersheet.feature.character.view_model.SavingThrowsModel
import com.alrero.ddencountergenerator.charactersheet.feature.character.view_model.SkillModel
import com.alrero.ddencountergenerator.charactersheet.feature.character.view_model.SpellLevelModel
import com.alrero.ddencountergenerator.views.drag.DragLinearLayout
import com.google.android.flexbox.FlexboxLayout
import com.google.android.material.bottomsheet.BottomSheetDialog
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import ui.contract.BaseModel
import ui.contract.ViewClickHandler

/**
 * The data binding layer as DataBindingUtil reaches it: the app's mapper, the processed layouts,
 * the bindings with their callbacks, and the list adapter of BindingAdapters.kt.
 */
@RunWith(RobolectricTestRunner::class)
class DataBindingTest {
    /**
     * Material and AppCompat widgets in the layouts read attributes from the app theme when
     * inflated.
     */
    private val context: Context =
        ContextThemeWrapper(RuntimeEnvironment.getApplication(), R.style.AppTheme)
    private val inflater = LayoutInflater.from(context)

    /** Keeps what the bindings hand to their click handler. */
    private class RecordingHandler : ViewClickHandler {
        val clicked = mutableListOf<BaseModel>()
        override fun onClick(v: View, viewModel: BaseModel) {
            clicked.add(viewModel)
        }
    }

    /**
     * Inflated with no parent and not attached; the caller names the binding class it expects.
     */
    private fun <T : ViewDataBinding> inflate(layout: Int): T =
        DataBindingUtil.inflate(inflater, layout, null, false)

    /** The views of a generated layout in document order below the root. */
    private fun View.descendants(): List<View> =
        if (this is ViewGroup) (0 until childCount).flatMap { listOf(getChildAt(it)) + getChildAt(it).descendants() }
        else emptyList()

    @Test
    fun everyMappedLayoutInflatesToItsBinding() {
        val mapper = com.alrero.ddencountergenerator.DataBinderMapperImpl()
        // Keeps the layout fields whose name, as layout/<name>_0, the mapper knows; getLayoutId
        // gives 0 for names it does not map.
        val mapped = R.layout::class.java.fields.filter { mapper.getLayoutId("layout/${it.name}_0") != 0 }
        // The count is pinned, so a layout that gains or loses data binding fails here first.
        assertEquals(156, mapped.size)
        // Failures are collected rather than thrown, so one run lists every layout that breaks,
        // each with its exception.
        val failed = mapped.mapNotNull { field ->
            try {
                val binding = DataBindingUtil.inflate<ViewDataBinding>(inflater, field.getInt(null), null, false)
                // Binding with no variables set must not fail either.
                binding.executePendingBindings()
                null
            } catch (e: RuntimeException) {
                "${field.name}: $e"
            }
        }
        assertEquals(emptyList<String>(), failed)
        // A view that the binding finds by its id rather than by a tag.
        assertEquals(R.id.adView, inflate<ShopperBindingBase>(R.layout.activity_shop).headerContainer.id)
    }

    @Test
    fun rowsFollowTheirListAndHandTheirClicksOn() {
        val container = LinearLayout(context)
        val handler = RecordingHandler()
        // An ObservableArrayList lets setEntries observe the list, which the later add relies on.
        val levels = ObservableArrayList<SpellLevelModel>().apply { add(SpellLevelModel(0)); add(SpellLevelModel(1)) }
        // Fills the container with one item_character_spell_level row per entry, each bound to its
        // model and the handler.
        setEntries(container, null, 0, null, levels, R.layout.item_character_spell_level, handler)
        assertEquals(2, container.childCount)
        // Fetches the binding set on the row's root, so its pending values can be applied before
        // the text is read.
        val secondRow = DataBindingUtil.getBinding<ViewDataBinding>(container.getChildAt(1))!!
        secondRow.executePendingBindings()
        assertEquals("Level 1", secondRow.root.descendants().filterIsInstance<TextView>().first().text.toString())

        container.getChildAt(1).performClick()
        // The click hands on the very model object the list holds.
        assertSame(levels[1], handler.clicked.single())

        // Adding to the observed list adds a row without calling setEntries again.
        levels.add(SpellLevelModel(2))
        assertEquals(3, container.childCount)
    }

    @Test
    fun savingThrowsCardShowsAndChangesItsModel() {
        val binding = inflate<ItemCharacterSavingThrowsBindingImpl>(R.layout.item_character_saving_throws)
        val model = SavingThrowsModel(strSave = true)
        binding.setVariable(8, model)
        binding.setVariable(4, RecordingHandler())
        binding.executePendingBindings()

        // The first check box of the card is the strength save.
        val strengthBox = binding.root.descendants().filterIsInstance<AppCompatCheckBox>().first()
        assertTrue(strengthBox.isChecked)
        // The click unchecks the box, and the binding writes false back into the model.
        strengthBox.performClick()
        assertFalse(model.strSave)
    }

    @Test
    fun weaponFilterBoxShowsAndTogglesTheFlagOfItsLabel() {
        val binding = inflate<ItemFormBinding>(R.layout.bottom_sheet_search_weapon_filters)
        val presenter = WeaponFilterPresenter()
        binding.setVariable(5, presenter)
        binding.executePendingBindings()
        // The box is picked by its label from the custom string resource, so box order does not
        // matter.
        val custom = binding.root.descendants().filterIsInstance<AppCompatCheckBox>().single { it.text == context.getString(R.string.custom) }
        // Each box's frame is the view just before it.
        val row = custom.parent as ViewGroup
        // The click goes to the frame, not the box; both the presenter's flag and the box's check
        // state must follow it.
        row.getChildAt(row.indexOfChild(custom) - 1).performClick()
        binding.executePendingBindings()
        assertTrue(presenter.filter.isCustom)
        assertTrue(custom.isChecked)
    }

    @Test
    fun itemFilterSheetOpensOnTheSavedChoice() {
        val binding = inflate<ViewDataBinding>(R.layout.bottom_sheet_search_item_filters)
        // The choice is stored before binding, so the sheet has to open showing it.
        val presenter = search.SearchPresenter().apply { setMagic(2) }
        binding.setVariable(5, presenter)
        binding.executePendingBindings()
        // The fifth spinner is the magic one: "Non-magic" is its third option.
        assertEquals(2, binding.root.descendants().filterIsInstance<Spinner>()[4].selectedItemPosition)
    }

    @Test
    fun conditionChipsAreIncludedBindingsShownByTheModel() {
        val binding = inflate<ConditionChipsBinding>(R.layout.item_character_conditions)
        binding.setVariable(8, ConditionsModel(isBlinded = true))
        binding.executePendingBindings()
        val chips = binding.root.descendants().filterIsInstance<FlexboxLayout>().single()
        // Fifteen chips, each an included layout with its own binding.
        assertEquals(15, chips.childCount)
        assertTrue((0 until 15).all { DataBindingUtil.getBinding<ViewDataBinding>(chips.getChildAt(it)) is ColorCustomizableBinding })
        // Blinded comes first, charmed second.
        assertEquals(View.VISIBLE, chips.getChildAt(0).visibility)
        // Charmed is not set on the model, so its chip is GONE and takes no space in the flexbox.
        assertEquals(View.GONE, chips.getChildAt(1).visibility)
    }

    @Test
    fun skillSheetSendsTheChosenProficiencyAndCloses() {
        val binding = inflate<SkillDetailBinding>(R.layout.bottom_sheet_character_skill)
        val handler = RecordingHandler()
        val sheet = BottomSheetDialog(context)
        // The sheet is shown first so the test can see the button's click dismiss it.
        sheet.show()
        binding.setVariable(8, SkillModel(CharacterSkill.Skill.ACROBATICS))
        binding.setVariable(4, handler)
        binding.setVariable(7, sheet)
        binding.executePendingBindings()

        binding.root.descendants().filterIsInstance<Button>().single { it.text == "Expert" }.performClick()
        // single() also checks that the click sent exactly one model.
        val update = handler.clicked.single() as SkillModel
        assertEquals(CharacterSkill.Proficiency.EXPERT, update.proficiency)
        // Per BaseModel.action, UPDATE tells the receiving handler what the click asked for.
        assertEquals(BaseModel.Action.UPDATE, update.action)
        assertFalse(sheet.isShowing)
    }

    @Test
    fun draggingARowPastItsNeighbourSwapsThem() {
        val list = DragLinearLayout(context)
        // Three rows 50 pixels tall fill the 150 pixel list, so row 0 spans y 0 to 50, row 1 50 to
        // 100 and row 2 100 to 150.
        val rows = (0..2).map { TextView(context).apply { text = "row $it" } }
        rows.forEach { list.addView(it, LinearLayout.LayoutParams(100, 50)) }
        // Measured and laid out by hand, since no window runs a layout pass in the test.
        list.measure(View.MeasureSpec.makeMeasureSpec(100, View.MeasureSpec.EXACTLY),
            View.MeasureSpec.makeMeasureSpec(150, View.MeasureSpec.EXACTLY))
        list.layout(0, 0, 100, 150)
        val swaps = mutableListOf<Pair<Int, Int>>()
        list.setOnViewSwapListener(object : DragLinearLayout.OnViewSwapListener {
            override fun onSwap(draggedView: View?, draggedPosition: Int, secondView: View, targetPosition: Int) {
                swaps.add(draggedPosition to targetPosition)
            }
        })
        // Row 0 is its own drag handle, so touches on it start the drag.
        list.setViewDraggable(rows[0], rows[0])
        fun touch(action: Int, y: Float) = rows[0].dispatchTouchEvent(
            MotionEvent.obtain(0, SystemClock.uptimeMillis(), action, 10f, y, 0))
        touch(MotionEvent.ACTION_DOWN, 10f)
        // A 60 pixel move carries row 0 from 0–50 to 60–110, far over row 1 and barely into row 2;
        // the test expects the single swap 0 to 1.
        touch(MotionEvent.ACTION_MOVE, 70f)
        touch(MotionEvent.ACTION_UP, 70f)
        assertEquals(listOf(0 to 1), swaps)
        // After the swap the dragged row is the list's second child.
        assertSame(rows[0], list.getChildAt(1))
    }
}
