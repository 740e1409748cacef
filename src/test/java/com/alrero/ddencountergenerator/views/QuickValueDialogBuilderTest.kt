/*
 * Drives the quick +/- value dialog inside a bare Robolectric activity and checks what its
 * callback receives. show() builds the activity, asks QuickValueDialogBuilder for the dialog,
 * drains the main looper and returns the latest dialog. views() then walks that dialog's view tree
 * to find radio buttons and image buttons by type instead of by id. The callback only records its
 * two arguments in a local, so each test asserts on that pair after pressing a button, or on its
 * absence.
 */
package com.alrero.ddencountergenerator.views

import android.content.DialogInterface
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.RadioButton
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

/** The quick +/- value dialog (built with the Anko-style alert {}): its title, options and buttons. */
@RunWith(RobolectricTestRunner::class)
class QuickValueDialogBuilderTest {

    /**
     * Depth-first walk that returns the root before its children, in child order;
     * okHandsOnTheCountedValueAndTheChosenOption relies on this order when it takes the last
     * clickable ImageView as the increment.
     */
    private fun <T : View> views(root: View, type: Class<T>): List<T> {
        val found = ArrayList<T>()
        if (type.isInstance(root)) found.add(type.cast(root)!!)
        if (root is ViewGroup) for (i in 0 until root.childCount) found.addAll(views(root.getChildAt(i), type))
        return found
    }

    /**
     * The main looper is idled before getLatestDialog so that anything the builder posted has run
     * and the dialog is already shown when it is looked up.
     */
    private fun show(callback: (Long, Boolean) -> Unit): AlertDialog {
        val activity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        QuickValueDialogBuilder(activity).showDialog("Hit points", "Heal", "Damage", callback)
        shadowOf(Looper.getMainLooper()).idle()
        return ShadowDialog.getLatestDialog() as AlertDialog
    }

    @Test
    fun okHandsOnTheCountedValueAndTheChosenOption() {
        var result: Pair<Long, Boolean>? = null
        val dialog = show { value, positive -> result = value to positive }
        val root = dialog.window!!.decorView

        assertEquals("Hit points", dialog.findViewById<TextView>(androidx.appcompat.R.id.alertTitle)!!.text.toString())
        views(root, RadioButton::class.java).first { it.text == "Heal" }.performClick()
        // Only image views with click listeners count, and the last of them in tree order is the
        // increment; two clicks from the start value give 0 + 1 + 1 = 2, and with Heal chosen the
        // callback gets 2L to true.
        val increment = views(root, ImageView::class.java).filter { it.hasOnClickListeners() }.last()
        increment.performClick()
        increment.performClick()
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        shadowOf(Looper.getMainLooper()).idle()

        assertEquals(2L to true, result)
    }

    @Test
    fun cancelClosesWithoutCallingBack() {
        var result: Pair<Long, Boolean>? = null
        val dialog = show { value, positive -> result = value to positive }

        // The negative button closes the dialog without calling back, so result stays null.
        dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick()
        shadowOf(Looper.getMainLooper()).idle()

        assertNull(result)
        assertEquals(false, dialog.isShowing)
    }
}
