/*
 * Edits a monster's basic details (name, size, type, alignment, armour class, hit dice, XP,
 * challenge rating, ability scores, movement speeds and an optional photo) and turns them into a
 * Monster. restoreState copies a stored monster into the views, and attachMonster reads the views
 * back into a new Monster. Every view lookup goes through findCachedView, whose cache and the
 * speedPairs list both belong to one view hierarchy, so both are emptied in onDestroyView. Photos
 * come from an image picker: the returned picture is copied or re-encoded into a documents file,
 * and its file URI is kept in photoPath until the next save.
 */
package app.monster.info

import android.app.Activity
import android.app.AlertDialog
import android.content.DialogInterface
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.net.Uri
import android.os.Bundle
import android.os.Environment
import android.os.Handler
import android.provider.MediaStore
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.Spinner
import android.widget.TextView
import com.alrero.ddencountergenerator.R
import com.alrero.ddencountergenerator.models.monsters.HP
import com.alrero.ddencountergenerator.models.monsters.Monster
import com.facebook.drawee.drawable.ScalingUtils
import com.facebook.drawee.generic.GenericDraweeHierarchyBuilder
import com.facebook.drawee.generic.RoundingParams
import com.facebook.drawee.view.SimpleDraweeView
import com.google.android.material.bottomsheet.BottomSheetDialog
import diceroll.DiceType
import app.monster.data.MovementType
import app.util.AppPreferences
import app.util.ImageUtils
import app.util.ParseUtils
import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import java.net.URI
import java.util.UUID
import org.jetbrains.anko.alert
import org.jetbrains.anko.toast
import uk.co.deanwild.materialshowcaseview.MaterialShowcaseSequence
import uk.co.deanwild.materialshowcaseview.ShowcaseConfig

/**
 * A form page inside the monster editor; the base class drives validation, state restore and
 * saving through the overridden hooks.
 */
class MonsterBasicInfoFragment : MonsterFormFragment() {

    private val bottomSheet by lazy { BottomSheetDialog(activity!!) }

    /**
     * URI returned by ImageUtils.launchImagePicker; onActivityResult reads it only when the result
     * intent carries no data URI.
     */
    private var photoUri: Uri? = null
    /**
     * File URI string of the stored photo, written into the saved Monster; null means the monster
     * has no photo.
     */
    private var photoPath: String? = null
    /**
     * Set by the host through setPickCallback; the attach button invokes it with 1 and does
     * nothing while it is null.
     */
    private var pickCallback: ((Int) -> Unit)? = null

    private val tutorialId = "monster_basic_info_tutorial"
    /**
     * Maps view ids to views found under the current root; it is only valid until onDestroyView
     * clears it.
     */
    var viewCache = mutableMapOf<Int, View>()

    /**
     * One entry per extra speed row on screen, pairing its movement type with that row's EditText;
     * rows are added by addSpeed and removed by their delete button.
     */
    private val speedPairs = arrayListOf<Pair<MovementType, EditText>>()

    private val handler = Handler()
    /**
     * Delayed hide for the tutorial item on screen, kept so that onPause or a dismiss can cancel
     * it before it fires.
     */
    private var pendingHide: Runnable? = null

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        return inflater.inflate(
            R.layout.fragment_monster_basic_info,
            container,
            false
        )
    }

    override fun onPause() {
        super.onPause()
        // Cancels the tutorial's delayed hide so it does not run against a paused screen.
        pendingHide?.let { handler.removeCallbacks(it) }
    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<out String>,
        grantResults: IntArray
    ) {
        // Only the first grant result is checked; when it is granted, the picker opens at once,
        // the same as a tap made with permission already held.
        if (grantResults.isNotEmpty() && grantResults[0] == PackageManager.PERMISSION_GRANTED) photoUri =
            ImageUtils.launchImagePicker(this)

        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
    }

    /**
     * The && chain short-circuits, so validateCr, and the error it sets on the CR field, runs only
     * after the base checks pass.
     */
    override fun validateFields(): Boolean {
        var isValid = true
        isValid = isValid && super.validateFields()
        isValid = isValid && validateCr()
        return isValid
    }

    override fun restoreState(bundle: Bundle?) {
        super.restoreState(bundle)
        // Does nothing when getMonster returns null, which leaves the form blank for a new
        // monster.
        getMonster()?.let { monster ->
            // IMAGE
            if (monster.photo != null) {
                val photoView = findCachedView(R.id.monster_photo) as SimpleDraweeView
                // Crops the photo to fill the view with 16px rounded corners, while the
                // placeholder is scaled to fit inside it.
                val builder = GenericDraweeHierarchyBuilder.newInstance(resources)
                val hierarchy = builder.setActualImageScaleType(
                    ScalingUtils.ScaleType.CENTER_CROP
                ).setPlaceholderImageScaleType(ScalingUtils.ScaleType.CENTER_INSIDE)
                    .setRoundingParams(RoundingParams.fromCornersRadius(16f)).build()
                photoView.hierarchy = hierarchy
                photoView.clipToOutline = true
                photoView.setImageURI(monster.photo)
                // Keeps the existing photo path so that saving without choosing a new picture
                // keeps the same photo.
                photoPath = monster.photo
            }

            // SINGLE TEXT VIEWS
            (findCachedView(R.id.txtName) as EditText).setText(monster.name)
            (findCachedView(R.id.monster_size) as Spinner).setSelection(
                resources.getStringArray(R.array.size_array).indexOf(
                    monster.size
                )
            )
            (findCachedView(R.id.monster_tag) as EditText).setText(monster.tag)
            (findCachedView(R.id.monster_type) as Spinner).setSelection(
                resources.getStringArray(R.array.type_array).indexOf(monster.type)
            )
            (findCachedView(R.id.monster_align) as Spinner).setSelection(
                resources.getStringArray(R.array.alignment_array).indexOf(
                    monster.alignment
                )
            )
            (findCachedView(R.id.txtAC) as TextView).text = ParseUtils.formatLong(monster.ac)
            (findCachedView(R.id.txtHPDiceAmount) as EditText).setText(monster.hp.diceAmount.toString())
            (findCachedView(R.id.monster_dice_type) as Spinner).setSelection(
                resources.getStringArray(R.array.dice_array).indexOf(monster.hp.diceType.toString())
            )
            (findCachedView(R.id.txtHPConstant) as EditText).setText(
                monster.hp.constant.toString()
            )
            (findCachedView(R.id.txtXP) as EditText).setText(ParseUtils.formatLong(monster.xp))
            (findCachedView(R.id.txtCR) as EditText).setText(monster.cr)

            // STATS VIEW
            findCachedView(R.id.stats_view)!!.let {
                // Each ability score is shown as its formatted number; attachMonster reads these
                // fields back with a default of 10.
                it.findViewById<EditText>(R.id.monster_strength).setText(ParseUtils.formatLong(monster.str))
                it.findViewById<EditText>(R.id.monster_dexterity).setText(ParseUtils.formatLong(monster.dex))
                it.findViewById<EditText>(R.id.monster_constitution).setText(ParseUtils.formatLong(monster.con))
                it.findViewById<EditText>(R.id.monster_intelligence).setText(ParseUtils.formatLong(monster.`int`))
                it.findViewById<EditText>(R.id.monster_wisdom).setText(ParseUtils.formatLong(monster.wis))
                it.findViewById<EditText>(R.id.monster_charisma).setText(ParseUtils.formatLong(monster.cha))
            }

            // SPEEDS
            fillSpeeds(monster)

        }
    }

    /**
     * Builds a fresh Monster from the current field contents under newId. Blank or unparsable AC,
     * XP, speed and hit-dice numbers become 0, while blank ability scores become 10. Unused
     * Monster fields are passed as null, and the lock flag is carried over from the monster being
     * replaced (false when there is none).
     */
    override fun attachMonster(monster: Monster?, newId: Long): Monster {
        setMonsterId(newId)
        val name = (findCachedView(R.id.txtName) as EditText).text.toString();
        // The AC field is read as an EditText here, which restoreState fills through its TextView
        // type.
        val ac = ParseUtils.parseLongOrZero((findCachedView(R.id.txtAC) as EditText).text.toString())
        val hp = buildHp()
        val xp = ParseUtils.parseLongOrZero((findCachedView(R.id.txtXP) as EditText).text.toString())
        val cr = (findCachedView(R.id.txtCR) as EditText).text.toString();
        val size =
            (findCachedView(R.id.monster_size) as Spinner).selectedItem as String;
        val align =
            (findCachedView(R.id.monster_align) as Spinner).selectedItem as String;
        val type =
            (findCachedView(R.id.monster_type) as Spinner).selectedItem as String;
        val tag = (findCachedView(R.id.monster_tag) as EditText).text.toString();
        val speed =
            ParseUtils.parseLongOrZero((findCachedView(R.id.txtSpeed) as EditText).text.toString())
        // Each extra speed comes from its row in speedPairs; a movement type with no row gives 0.
        val burrowSpeed = getSpeedValue(MovementType.BURROW)
        val climbSpeed = getSpeedValue(MovementType.CLIMB)
        val flySpeed = getSpeedValue(MovementType.FLY)
        val swimSpeed = getSpeedValue(MovementType.SWIM)

        val statsView = findCachedView(R.id.stats_view)!!
        // Example: an empty strength field gives 10, and "18" gives 18.
        val str =
            ParseUtils.parseLongOr(statsView.findViewById<EditText>(R.id.monster_strength).text.toString(), 10)
        val dex =
            ParseUtils.parseLongOr(statsView.findViewById<EditText>(R.id.monster_dexterity).text.toString(), 10)
        val con =
            ParseUtils.parseLongOr(statsView.findViewById<EditText>(R.id.monster_constitution).text.toString(), 10)
        val int =
            ParseUtils.parseLongOr(statsView.findViewById<EditText>(R.id.monster_intelligence).text.toString(), 10)
        val wis =
            ParseUtils.parseLongOr(statsView.findViewById<EditText>(R.id.monster_wisdom).text.toString(), 10)
        val cha =
            ParseUtils.parseLongOr(statsView.findViewById<EditText>(R.id.monster_charisma).text.toString(), 10)


        // A new monster (null) is never locked; an edited one keeps its flag.
        val isLocked = (monster != null) && monster.isLocked

        return Monster(
            newId,
            name,
            ac,
            hp,
            xp,
            cr,
            type,
            align,
            str,
            dex,
            con,
            int,
            wis,
            cha,
            size,
            speed,
            burrowSpeed,
            climbSpeed,
            flySpeed,
            swimSpeed,
            tag,
            null,
            null,
            null,
            null,
            null,
            null,
            null,
            null,
            isLocked,
            photoPath,
            null,
            null
        )
    }

    // True as soon as any field holds input
    fun isEmpty(): Boolean {
        return !(findCachedView(R.id.txtName)?.let { it as EditText }?.text.toString()
            .isEmpty() &&
                findCachedView(R.id.txtAC)?.let { it as EditText }?.text.toString()
                    .isEmpty() &&
                findCachedView(R.id.txtHPDiceAmount)?.let { it as EditText }?.text
                    .toString().isEmpty() &&
                findCachedView(R.id.txtHPConstant)?.let { it as EditText }?.text
                    .toString().isEmpty() &&
                findCachedView(R.id.txtXP)?.let { it as EditText }?.text.toString()
                    .isEmpty() &&
                findCachedView(R.id.txtCR)?.let { it as EditText }?.text.toString()
                    .isEmpty() &&
                findCachedView(R.id.monster_tag)?.let { it as EditText }?.text.toString()
                    .isEmpty() &&
                findCachedView(R.id.txtSpeed)?.let { it as EditText }?.text.toString()
                    .isEmpty() &&
                getSpeedValue(MovementType.BURROW) == 0L &&
                getSpeedValue(MovementType.CLIMB) == 0L &&
                getSpeedValue(MovementType.FLY) == 0L &&
                getSpeedValue(MovementType.SWIM) == 0L &&
                findCachedView(R.id.stats_view)!!.findViewById<EditText>(R.id.monster_strength)?.text.toString()
                    .isEmpty() &&
                findCachedView(R.id.stats_view)!!.findViewById<EditText>(R.id.monster_dexterity)?.text.toString()
                    .isEmpty() &&
                findCachedView(R.id.stats_view)!!.findViewById<EditText>(R.id.monster_constitution)?.text.toString()
                    .isEmpty() &&
                findCachedView(R.id.stats_view)!!.findViewById<EditText>(R.id.monster_intelligence)?.text.toString()
                    .isEmpty() &&
                findCachedView(R.id.stats_view)!!.findViewById<EditText>(R.id.monster_wisdom)?.text.toString()
                    .isEmpty() &&
                findCachedView(R.id.stats_view)!!.findViewById<EditText>(R.id.monster_charisma)?.text.toString()
                    .isEmpty())
    }

    /**
     * Runs after onCreateView, so every findCachedView call here finds a view. It hands the seven
     * text fields to the base class, wires the speed, photo and delete-photo listeners, then
     * starts the tutorial.
     */
    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        setInputFields(
            arrayOf(
                findCachedView(R.id.txtName) as EditText,
                findCachedView(R.id.txtXP) as EditText,
                findCachedView(R.id.txtHPDiceAmount) as EditText,
                findCachedView(R.id.txtHPConstant) as EditText,
                findCachedView(R.id.txtAC) as EditText,
                findCachedView(R.id.txtCR) as EditText,
                findCachedView(R.id.txtSpeed) as EditText
            )
        )

        (findCachedView(R.id.add_speed) as Button).setOnClickListener(
            AddSpeedClickListener()
        )

        (findCachedView(R.id.monster_photo_attacher_button) as ImageView).setOnClickListener {
            // Forwards the tap to the host instead of handling the picture here.
            pickCallback?.invoke(1)
        }
        (findCachedView(R.id.monster_photo) as SimpleDraweeView).setOnClickListener {
            // When the permission call returns false, the picker opens later from
            // onRequestPermissionsResult once the user grants it.
            if (AppPreferences.requestStoragePermissionFromFragment(this))
                photoUri = ImageUtils.launchImagePicker(this)
        }
        (findCachedView(R.id.monster_photo) as SimpleDraweeView).setOnLongClickListener {
            activity?.alert {
                title = getString(R.string.delete_picture_title)
                message = getString(R.string.delete_picture_message)
                positiveButton(android.R.string.yes) {
                    // Clearing the path makes the next attachMonster save the monster without a
                    // photo; the view only shows the placeholder.
                    photoPath = null
                    (findCachedView(R.id.monster_photo) as SimpleDraweeView)
                        .setActualImageResource(R.drawable.ksv_placeholder)
                }
                negativeButton(android.R.string.no) { }
            }?.show()
            // Returning true consumes the long press, so the normal click that opens the picker
            // does not fire as well.
            true
        }

        showTutorial()

    }

    /**
     * Handles only successful results for request code 20, and only while external storage is
     * mounted. If the intent has no data URI, the picture is taken from the file behind photoUri
     * and copied under the same name. Otherwise the picked image is decoded and written as a PNG
     * under a random UUID name. Either way, photoPath and the preview then point at the new file.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        if (resultCode == Activity.RESULT_OK && requestCode == 20) {
            activity?.let {
                when {
                    data == null || data.data == null -> {
                        if (photoUri != null && Environment.getExternalStorageState() == Environment.MEDIA_MOUNTED) {
                            // File(URI) accepts only an absolute file: URI, so photoUri must use
                            // that scheme for this branch.
                            val srcFile = File(URI(photoUri.toString()))
                            val prefs = AppPreferences(it)
                            val destFile =
                                prefs.getDocumentsFile(srcFile.name, it)
                            try {
                                // copyTo does not overwrite; an existing target raises
                                // FileAlreadyExistsException, an IOException, which is caught
                                // below and shown as a toast.
                                srcFile.copyTo(destFile)
                                photoPath = destFile.toURI().toString()
                                (findCachedView(R.id.monster_photo) as SimpleDraweeView).setImageURI(
                                    photoPath
                                )
                            } catch (e: IOException) {
                                activity?.toast("An unexpected error ocurred...")
                            }
                        }
                    }
                    // Reached only when data.data is non-null, because the first branch takes
                    // every null case.
                    Environment.getExternalStorageState() == Environment.MEDIA_MOUNTED -> {
                        val prefs = AppPreferences(it)
                        val destFile =
                            prefs.getDocumentsFile(UUID.randomUUID().toString(), it)
                        val bitmap = MediaStore.Images.Media.getBitmap(
                            activity!!.contentResolver,
                            data.data
                        )
                        // use closes the stream even if compress throws; PNG is lossless, so the
                        // quality value 100 has no effect.
                        FileOutputStream(destFile).use { stream ->
                            bitmap.compress(
                                Bitmap.CompressFormat.PNG,
                                100,
                                stream
                            )
                        }
                        photoPath = destFile.toURI().toString()
                        (findCachedView(R.id.monster_photo) as SimpleDraweeView).setImageURI(photoPath)
                    }
                }
            }
        }
    }

    fun setPickCallback(callback: ((requestCode: Int) -> Unit)?) {
        pickCallback = callback
    }

    /**
     * Inflates one speed row, fills it with value, records the type/EditText pair and appends the
     * row to the container. The delete button removes both the pair and the row, so getSpeedValue
     * and the add-speed dialog no longer see that type.
     */
    private fun addSpeed(speed: MovementType, value: String?) {
        val speedRow =
            layoutInflater.inflate(R.layout.monster_speed_row, null)
        val editText = speedRow.findViewById<EditText>(R.id.txtSpeed)
        val speedPair =
            Pair(speed, editText)
        speedRow.findViewById<TextView>(R.id.speed_type).text = speed.toString()
        editText.setText(value)

        speedPairs.add(speedPair)

        (findCachedView(R.id.speed_container) as LinearLayout).addView(
            speedRow
        )
        speedRow.findViewById<ImageView>(R.id.delete).setOnClickListener {
            speedPairs.remove(speedPair)
            (findCachedView(R.id.speed_container) as LinearLayout).removeView(speedRow)
        }
    }

    /**
     * Returns false and sets the error text on the CR field when the text does not match CR_REGEX.
     * For example, "5", "12" and "1/4" pass, while "", "1/10" and "3/4" fail. A missing field also
     * counts as invalid.
     */
    fun validateCr(): Boolean {
        val isValid =
            findCachedView(R.id.txtCR)?.let { it as EditText }?.let { it.text != null && CR_REGEX.matches(
                it.text
            ) } == true
        if (!isValid) findCachedView(R.id.txtCR)?.let { (it as EditText).error = getString(
            R.string.please_format_cr_error
        ) }
        return isValid
    }

    /**
     * Example: dice amount "3", a selected dice entry and a blank constant give HP(3, parsed dice
     * type, 0).
     */
    private fun buildHp(): HP {
        val diceAmount =
            ParseUtils.parseLongOrZero((findCachedView(R.id.txtHPDiceAmount) as EditText).text.toString())
        val diceType =
            DiceType.parse((findCachedView(R.id.monster_dice_type) as Spinner).selectedItem as String)
        val constant =
            ParseUtils.parseLongOrZero((findCachedView(R.id.txtHPConstant) as EditText).text.toString())

        return HP(diceAmount, diceType, constant)
    }

    /**
     * The walking speed is always written, as "0" when it is zero, but an extra speed row is added
     * only for non-zero burrow, climb, fly and swim values.
     */
    private fun fillSpeeds(monster: Monster) {
        (findCachedView(R.id.txtSpeed) as EditText).setText(monster.speed.toString())
        if (monster.burrowSpeed != 0L) addSpeed(
            MovementType.BURROW,
            monster.burrowSpeed.toString()
        )
        if (monster.climbSpeed != 0L) addSpeed(
            MovementType.CLIMB,
            monster.climbSpeed.toString()
        )
        if (monster.flySpeed != 0L) addSpeed(
            MovementType.FLY,
            monster.flySpeed.toString()
        )
        if (monster.swimSpeed != 0L) addSpeed(
            MovementType.SWIM,
            monster.swimSpeed.toString()
        )
    }

    /**
     * Uses the first row of the given type; no row, or text that does not parse, gives 0.
     */
    private fun getSpeedValue(speed: MovementType): Long =
        speedPairs.filter { it.first == speed }
            .run { if (this.isNotEmpty()) ParseUtils.parseLongOrZero(this[0].second.text.toString()) else 0L }

    override fun onDestroyView() {
        super.onDestroyView()
        // Cached views and speed rows belong to the destroyed hierarchy; keeping them would point
        // later lookups at dead views, and restoreState rebuilds the rows.
        clearViews()
        speedPairs.clear()
    }

    override fun clearViews() {
        viewCache.clear()
    }

    // Looks a view up under the fragment's root and caches every hit
    fun findCachedView(id: Int): View? {
        // Misses are not cached, so a lookup made before the view exists returns null and can
        // succeed later.
        var cached = viewCache[id]
        if (cached == null) {
            cached = view?.findViewById(id) ?: return null
            viewCache[id] = cached
        }
        return cached
    }

    /**
     * Shows a one-item showcase sequence, keyed by tutorialId, that points at the photo attach
     * button after a 250 ms delay.
     */
    private fun showTutorial() {
        val config = ShowcaseConfig().apply {
            setDelay(250)
        }

        val sequence = MaterialShowcaseSequence(activity, tutorialId).apply {
            setConfig(config)
            addSequenceItem(
                findCachedView(R.id.monster_photo_attacher_button) as ImageView?,
                getString(R.string.more_this_way),
                getString(R.string.tutorial_button_dismiss_2)
            )
            // Each shown item hides itself after 4000 ms unless a dismiss or onPause cancels the
            // stored runnable first.
            setOnItemShownListener { shown, _ ->
                val hide = Runnable { shown.hide() }
                pendingHide = hide
                handler.postDelayed(hide, 4000)
            }
            setOnItemDismissedListener { _, _ ->
                pendingHide?.let { handler.removeCallbacks(it) }
            }
        }
        sequence.start()
    }

    /**
     * Opens a single-choice dialog of the movement types that have no row yet and adds an empty
     * row for the chosen one.
     */
    inner class AddSpeedClickListener : View.OnClickListener {

        private fun getAvailableSpeeds(): Array<String> {
            val speeds = MovementType.toStringArray()
            // Types are compared by their toString text, the same text addSpeed shows on the row.
            return speeds.filter { !speedPairs.any { pair -> pair.first.toString() == it } }
                .toTypedArray()
        }

        override fun onClick(v: View) {
            // Index 0 is preselected, so pressing the button without touching the list adds the
            // first type still available.
            AlertDialog.Builder(context)
                .setSingleChoiceItems(getAvailableSpeeds(), 0, null)
                .setPositiveButton(getString(R.string.tutorial_button_dismiss_2)) { dialog: DialogInterface, which: Int ->
                    dialog.dismiss()
                    // The checked position is read from the dialog's own list view; dismissing
                    // first does not clear the selection.
                    val selectedPosition =
                        (dialog as AlertDialog).listView.checkedItemPosition
                    val selectedText = dialog.listView.getItemAtPosition(selectedPosition) as String
                    // fromId maps the displayed text back to its MovementType, and the new row
                    // starts empty.
                    addSpeed(MovementType.fromId(selectedText), "")
                }.show()
        }

    }

}

/**
 * Matches one or two digits, or "1/" followed by exactly one digit, over the whole string.
 */
private val CR_REGEX = "^(\\d{1,2}|(1/\\d))$".toRegex()
