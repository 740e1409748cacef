/*
 * Builds and shows alert dialogs with Anko, each holding a pair of radio options and a number
 * field with minus and plus icons that step the value by one. The first overload hands the final
 * number and the chosen option to a callback. The second also shows a token layout and a remove
 * button, and adds the highlighted tokens to its callback. All state lives in local variables that
 * the click lambdas capture. The views are built inside the alert block before show(), and the
 * lambdas only run later, once the user taps them.
 */
package com.alrero.ddencountergenerator.views

import android.content.Context
import android.content.DialogInterface
import android.graphics.PorterDuff
import android.text.InputType
import android.text.method.DigitsKeyListener
import android.util.TypedValue
import android.view.Gravity
import android.widget.Button
import android.widget.EditText
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.RadioButton
import android.widget.RadioGroup
import androidx.annotation.Keep
import androidx.core.content.ContextCompat
import com.alrero.ddencountergenerator.R
import com.alrero.ddencountergenerator.views.combat.views.TokenLayout
import com.alrero.ddencountergenerator.views.combat.views.TokenLayout.TokenType
import org.jetbrains.anko.*
import androidx.appcompat.view.ContextThemeWrapper
import app.util.ParseUtils

/**
 * Shows an [AlertDialog] to quickly change a target value by +/- 1. Allows for input of a
 * negative and positive option to the action, which will persist via the callback.
 */
@Keep
class QuickValueDialogBuilder(val context: Context) {

    /**
     * The callback runs only when OK is tapped, and receives the parsed value and true if the
     * positive option was chosen. Cancel closes the dialog without calling anything.
     */
    fun showDialog(
        title: String,
        positiveOptionText: String,
        negativeOptionText: String,
        callbackMethod: (Long, Boolean) -> Unit
    ) {
        // This is assigned while the value row is built, so increment, decrement and OK all read
        // the same field. Until then the helpers return early.
        var valueTextField: EditText? = null

        // By default, negative is selected. Value is true if positive selected.
        var positiveSelected = false

        fun selectPositive() { positiveSelected = true }
        fun selectNegative() { positiveSelected = false }

        // Reads the current text, adds one and writes it back. For example, "4" becomes "5", and
        // "-1", left by a decrement, becomes "0".
        fun increment() {
            val field = valueTextField ?: return
            val currValue = ParseUtils.parseLongOrZero(field.text.toString())
            field.setText((currValue + 1).toString())
        }

        fun decrement() {
            val field = valueTextField ?: return
            val currValue = ParseUtils.parseLongOrZero(field.text.toString())
            field.setText((currValue - 1).toString())
        }

        // Every view below is created inside this builder before show() runs. The click lambdas
        // fire only after valueTextField has been assigned.
        context.alert {
            this.title = title
            customView {
                val verticalLayout = linearLayout {
                    orientation = LinearLayout.VERTICAL
                    setGravity(Gravity.CENTER)

                    // Radio selection
                    val radioRow = linearLayout {
                        orientation = LinearLayout.HORIZONTAL
                        setGravity(Gravity.CENTER_HORIZONTAL)
                        val radioGroup = radioGroup {
                            orientation = RadioGroup.HORIZONTAL
                            // The negative button is the group's first child, which is checked
                            // below. This matches positiveSelected starting as false. Both
                            // listeners only set the flag on a click.
                            val negativeButton = radioButton {
                                id = R.id.negative_radio_button
                                text = negativeOptionText
                                setOnClickListener { selectNegative() }
                            }
                            val positiveButton = radioButton {
                                text = positiveOptionText
                                setOnClickListener { selectPositive() }
                            }

                            (getChildAt(0) as RadioButton).isChecked = true
                        }
                    }

                    // Value adjustment row
                    val valueRow = linearLayout {
                        orientation = LinearLayout.HORIZONTAL
                        setGravity(Gravity.CENTER)
                        val decrementView = imageView {
                            // setPadding takes raw pixels, so this is 12 px and not dip, unlike
                            // the 38 dip field width.
                            val padding = 12
                            setPadding(padding, padding, padding, padding)
                            setImageResource(R.drawable.ic_remove_black)
                            setColorFilter(
                                ContextCompat.getColor(this.context, R.color.blue_600),
                                PorterDuff.Mode.SRC_IN
                            )
                            // With resolveRefs set to true, resourceId holds the theme's
                            // selectable background drawable. This gives the icon pressed
                            // feedback.
                            val outValue = TypedValue()
                            this.context.theme.resolveAttribute(android.R.attr.selectableItemBackground, outValue, true)
                            setBackgroundResource(outValue.resourceId)

                            setOnClickListener {
                                decrement()
                            }
                        }

                        val editText = editText {
                            inputType = InputType.TYPE_TEXT_FLAG_CAP_CHARACTERS
                            // Only digits can be typed, so a minus sign can only appear through
                            // the decrement button, for example "0" becoming "-1".
                            keyListener = DigitsKeyListener.getInstance("0123456789")
                            // Starting at "0" means the first tap gives 1 or -1.
                            setText("0")
                            setWidth(this.context.dip(38))
                            gravity = Gravity.CENTER_HORIZONTAL
                        }
                        valueTextField = editText

                        val incrementView = imageView {
                            val padding = 12
                            setPadding(padding, padding, padding, padding)
                            setImageResource(R.drawable.ic_add_black)
                            setColorFilter(
                                ContextCompat.getColor(this.context, R.color.blue_600),
                                PorterDuff.Mode.SRC_IN
                            )
                            val outValue = TypedValue()
                            this.context.theme.resolveAttribute(android.R.attr.selectableItemBackground, outValue, true)
                            setBackgroundResource(outValue.resourceId)

                            setOnClickListener {
                                increment()
                            }
                        }
                    }
                }
            }
            positiveButton(android.R.string.ok) {
                // toLongOrNull returns null for empty text or digits beyond the Long range, such
                // as twenty nines, and the elvis operator turns that into 0. Text like "-3" parses
                // to -3.
                callbackMethod(valueTextField?.text.toString().toLongOrNull() ?: 0L, positiveSelected)
            }
            negativeButton(android.R.string.cancel) { dialog: DialogInterface ->
                dialog.dismiss()
            }
        }.show()
    }

    /**
     * Shows an [AlertDialog] to quickly change a target value by +/- 1. Allows for input of a
     * negative and positive option to the action, which will persist via the callback.
     * Also allows for toggling of tokens as well.
     */
    fun showDialog(
        title: String,
        monsterName: String,
        positiveOptionText: String,
        negativeOptionText: String,
        highlightedTokens: List<TokenType>,
        callbackNegative: () -> Unit,
        callbackMethod: (Long, Boolean, List<TokenType>) -> Unit
    ) {
        var valueTextField: EditText? = null
        // This is reassigned to the layout built inside the dialog, so OK reads tokens from the
        // layout the user actually sees.
        var tokenLayout = TokenLayout(context, false)
        // This holds the DialogInterface returned by show(). The remove button is a plain view
        // rather than an alert button, so it does not close the dialog by itself and needs this
        // reference.
        var dialog: DialogInterface? = null

        // By default, negative is selected. Value is true if positive selected.
        var positiveSelected = false

        fun selectPositive() { positiveSelected = true }
        fun selectNegative() { positiveSelected = false }

        fun increment() {
            val field = valueTextField ?: return
            val currValue = ParseUtils.parseLongOrZero(field.text.toString())
            field.setText((currValue + 1).toString())
        }

        fun decrement() {
            val field = valueTextField ?: return
            val currValue = ParseUtils.parseLongOrZero(field.text.toString())
            field.setText((currValue - 1).toString())
        }

        // Dismiss the dialog and perform negative action
        fun dismissAndCallNegative() {
            dialog?.dismiss()
            callbackNegative()
        }

        dialog = context.alert {
            this.title = title
            customView {
                val verticalLayout = linearLayout {
                    orientation = LinearLayout.VERTICAL
                    setGravity(Gravity.CENTER)
                    // Anko's padding property sets all four sides at once, in pixels.
                    padding = 12

                    val layout = TokenLayout(this.context, true)
                    // The token layout shows every token at medium size, highlightedTokens ticked.
                    layout.addAllTokens(highlightedTokens, TokenLayout.TokenSize.MEDIUM)
                    tokenLayout = layout
                    // The token layout is made with its constructor rather than through the DSL,
                    // so it must be added to the vertical layout by hand. It sits above the radio
                    // row.
                    addView(layout)

                    // Radio selection
                    val radioRow = linearLayout {
                        orientation = LinearLayout.HORIZONTAL
                        setGravity(Gravity.CENTER_HORIZONTAL)
                        val radioGroup = radioGroup {
                            orientation = RadioGroup.HORIZONTAL
                            val negativeButton = radioButton {
                                id = R.id.negative_radio_button
                                text = negativeOptionText
                                setOnClickListener { selectNegative() }
                            }
                            val positiveButton = radioButton {
                                text = positiveOptionText
                                setOnClickListener { selectPositive() }
                            }

                            (getChildAt(0) as RadioButton).isChecked = true
                        }
                    }

                    // Value adjustment row
                    val valueRow = linearLayout {
                        orientation = LinearLayout.HORIZONTAL
                        setGravity(Gravity.CENTER)
                        val decrementView = imageView {
                            val padding = 12
                            setPadding(padding, padding, padding, padding)
                            setImageResource(R.drawable.ic_remove_black)
                            setColorFilter(
                                ContextCompat.getColor(this.context, R.color.blue_600),
                                PorterDuff.Mode.SRC_IN
                            )
                            val outValue = TypedValue()
                            this.context.theme.resolveAttribute(android.R.attr.selectableItemBackground, outValue, true)
                            setBackgroundResource(outValue.resourceId)

                            setOnClickListener {
                                decrement()
                            }
                        }

                        val editText = editText {
                            inputType = InputType.TYPE_TEXT_FLAG_CAP_CHARACTERS
                            keyListener = DigitsKeyListener.getInstance("0123456789")
                            setText("0")
                            setWidth(this.context.dip(38))
                            gravity = Gravity.CENTER_HORIZONTAL
                        }
                        valueTextField = editText

                        val incrementView = imageView {
                            val padding = 12
                            setPadding(padding, padding, padding, padding)
                            setImageResource(R.drawable.ic_add_black)
                            setColorFilter(
                                ContextCompat.getColor(this.context, R.color.blue_600),
                                PorterDuff.Mode.SRC_IN
                            )
                            val outValue = TypedValue()
                            this.context.theme.resolveAttribute(android.R.attr.selectableItemBackground, outValue, true)
                            setBackgroundResource(outValue.resourceId)

                            setOnClickListener {
                                increment()
                            }
                        }
                    }

                    // Extra negative button
                    val buttonFrame = frameLayout {
                        val framePadding = this.context.dip(16)
                        setPadding(framePadding, framePadding, framePadding, framePadding)

                        // Wrapping the context applies the borderless colored style's theme to the
                        // button created with it.
                        val colorsContext = ContextThemeWrapper(
                            this.context,
                            R.style.Widget_AppCompat_Button_Borderless_Colored
                        )
                        val removeButton = Button(
                            colorsContext,
                            null,
                            R.style.Widget_AppCompat_Button_Borderless_Colored
                        )
                        removeButton.layoutParams = FrameLayout.LayoutParams(
                            FrameLayout.LayoutParams.WRAP_CONTENT,
                            FrameLayout.LayoutParams.WRAP_CONTENT
                        )

                        // monsterName fills the format argument of the remove_x string.
                        removeButton.text = removeButton.resources.getString(R.string.remove_x, monsterName)
                        // This explicit color replaces whatever text color the borderless style
                        // supplies.
                        removeButton.setTextColor(
                            ContextCompat.getColor(removeButton.context, R.color.color_character_sheet_primary)
                        )
                        removeButton.setOnClickListener {
                            dismissAndCallNegative()
                        }
                        // Like the token layout, the button is built with its constructor, so the
                        // frame adds it explicitly.
                        addView(removeButton)
                    }
                }
            }
            positiveButton(android.R.string.ok) {
                // The value goes through ParseUtils.parseLongOrZero here, while the first overload
                // uses toLongOrNull. The token list is read from tokenLayout only at the moment OK
                // is tapped.
                callbackMethod(
                    ParseUtils.parseLongOrZero(valueTextField?.text.toString()),
                    positiveSelected,
                    tokenLayout.highlightedTokens()
                )
            }
            // Cancel only dismisses the dialog. Neither callbackMethod nor callbackNegative runs.
            negativeButton(android.R.string.cancel) { dialog: DialogInterface ->
                dialog.dismiss()
            }
        }.show()
    }
}
