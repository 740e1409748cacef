// Stand-in for Anko's layout DSL (anko-sdk15 / anko-commons), written from this app's callers: views
// built in code, each added to the ViewManager it is called on, plus the dimension and property
// helpers the app uses. Anko is not served.
package org.jetbrains.anko

import android.content.Context
import android.graphics.drawable.Drawable
import android.view.View
import android.view.ViewGroup
import android.view.ViewManager
import android.widget.Button
import android.widget.CheckBox
import android.widget.EditText
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RadioButton
import android.widget.RadioGroup
import android.widget.ScrollView
import android.widget.Spinner
import android.widget.TextView

const val matchParent: Int = ViewGroup.LayoutParams.MATCH_PARENT
const val wrapContent: Int = ViewGroup.LayoutParams.WRAP_CONTENT

/** Holds the one root view built in a dialog's custom view. */
class AnkoContext(val ctx: Context) : ViewManager {
    lateinit var view: View
        private set

    override fun addView(view: View?, params: ViewGroup.LayoutParams?) {
        if (view == null) return
        if (this::view.isInitialized) throw IllegalStateException("A custom view holds only one root view")
        if (params != null) view.layoutParams = params
        this.view = view
    }

    /**
     * Applies the params here; Anko's AnkoContextImpl throws UnsupportedOperationException
     * instead.
     */
    override fun updateViewLayout(view: View?, params: ViewGroup.LayoutParams?) {
        if (view != null && params != null) view.layoutParams = params
    }

    override fun removeView(view: View?) {
        throw UnsupportedOperationException()
    }
}

private val ViewManager.managerContext: Context
    get() = when (this) {
        is ViewGroup -> context
        is AnkoContext -> ctx
        else -> throw IllegalArgumentException("$this is no ViewGroup or AnkoContext")
    }

private fun <T : View> ViewManager.add(view: T, init: T.() -> Unit): T {
    view.init()
    when (this) {
        is ViewGroup -> addView(view)
        else -> addView(view, null)
    }
    return view
}

open class _LinearLayout(ctx: Context) : LinearLayout(ctx) {
    fun <T : View> T.lparams(
        width: Int = wrapContent,
        height: Int = wrapContent,
        weight: Float = 0f,
        init: LinearLayout.LayoutParams.() -> Unit = {}
    ): T {
        layoutParams = LinearLayout.LayoutParams(width, height, weight).apply(init)
        return this
    }
}

/**
 * Gives its children no lparams helpers, unlike Anko's _FrameLayout.
 */
open class _FrameLayout(ctx: Context) : FrameLayout(ctx)

/**
 * No lparams helpers either, unlike Anko's _ScrollView.
 */
open class _ScrollView(ctx: Context) : ScrollView(ctx)

fun ViewManager.linearLayout(init: _LinearLayout.() -> Unit = {}): LinearLayout =
    add(_LinearLayout(managerContext), init)

fun ViewManager.verticalLayout(init: _LinearLayout.() -> Unit = {}): LinearLayout =
    add(_LinearLayout(managerContext).apply { orientation = LinearLayout.VERTICAL }, init)

fun ViewManager.frameLayout(init: _FrameLayout.() -> Unit = {}): FrameLayout =
    add(_FrameLayout(managerContext), init)

fun ViewManager.scrollView(init: _ScrollView.() -> Unit = {}): ScrollView =
    add(_ScrollView(managerContext), init)

fun ViewManager.textView(init: TextView.() -> Unit = {}): TextView = add(TextView(managerContext), init)

fun ViewManager.editText(init: EditText.() -> Unit = {}): EditText = add(EditText(managerContext), init)

fun ViewManager.button(init: Button.() -> Unit = {}): Button = add(Button(managerContext), init)

fun ViewManager.checkBox(init: CheckBox.() -> Unit = {}): CheckBox = add(CheckBox(managerContext), init)

fun ViewManager.spinner(init: Spinner.() -> Unit = {}): Spinner = add(Spinner(managerContext), init)

fun ViewManager.radioGroup(init: RadioGroup.() -> Unit = {}): RadioGroup = add(RadioGroup(managerContext), init)

fun ViewManager.radioButton(init: RadioButton.() -> Unit = {}): RadioButton = add(RadioButton(managerContext), init)

fun ViewManager.imageView(init: ImageView.() -> Unit = {}): ImageView = add(ImageView(managerContext), init)

/** Density-independent pixels to pixels, rounded like Android's own conversion. */
fun Context.dip(value: Int): Int = (value * resources.displayMetrics.density).toInt()

fun View.dip(value: Int): Int = context.dip(value)

/**
 * Reading gives the left padding here; in Anko this getter throws, as the property has none.
 */
var View.padding: Int
    get() = paddingLeft
    set(value) = setPadding(value, value, value, value)

var ViewGroup.MarginLayoutParams.margin: Int
    get() = leftMargin
    set(value) = setMargins(value, value, value, value)

/**
 * Reading gives the current text color here, where Anko's getter throws.
 */
var TextView.textColor: Int
    get() = currentTextColor
    set(value) = setTextColor(value)

/**
 * Reading gives a ColorDrawable's color or 0 here, where Anko's getter throws.
 */
var View.backgroundColor: Int
    get() = (background as? android.graphics.drawable.ColorDrawable)?.color ?: 0
    set(value) = setBackgroundColor(value)

var View.backgroundDrawable: Drawable?
    get() = background
    set(value) { background = value }
