/*
 * Builds and shows a modal dialog, from views created in code with Anko, that offers to earn
 * credits by watching an ad. The layout is a rounded white panel holding a bold title with a coin
 * icon, an HTML body text and a right-aligned pair of buttons. The no-thanks button closes the
 * dialog at once, while the watch-ad button passes the caller a dismiss lambda and leaves closing
 * to the caller. The dialog is built first, and then its window background is cleared so only the
 * rounded panel shows.
 */
package com.alrero.ddencountergenerator.shop

import android.app.Dialog
import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.GradientDrawable
import android.util.TypedValue
import android.view.Gravity
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.core.content.ContextCompat
import com.alrero.ddencountergenerator.R
import org.jetbrains.anko.alert
import org.jetbrains.anko.backgroundDrawable
import org.jetbrains.anko.button
import org.jetbrains.anko.customView
import org.jetbrains.anko.imageView
import org.jetbrains.anko.linearLayout
import org.jetbrains.anko.textColor
import org.jetbrains.anko.textView
import org.jetbrains.anko.verticalLayout
import app.util.MessageUtils.Companion as HtmlUtils

/**
 * Helper for showing the "earn credits" dialog.
 */
object EarnCreditsDialogHelper {
    /**
     * Shows the "earn credits" dialog.
     *
     * @param context Context used to create the dialog
     * @param getCreditCallback Invoked when the user taps "watch ad". Receives a
     * lambda that dismisses the dialog.
     */
    fun showEarnCreditsDialog(context: Context, getCreditCallback: (onDone: () -> Unit) -> Unit) {
        // Declared before the builder so the click listeners below can capture it. They only read
        // it when tapped, which happens after the assignment below has finished, so the null-safe
        // calls find the built dialog.
        var dialog: Dialog? = null
        // Anko's alert returns an AlertBuilder whose build() returns a DialogInterface. The cast
        // to Dialog at the end is what gives access to window and show() further down.
        dialog = context.alert {
                customView {
                    verticalLayout {
                        // Padding and the margins below are raw pixel values, so they look smaller
                        // on denser screens; 32 here means 32 px on every side.
                        setPadding(32, 32, 32, 32)

                        // Row with title and icon
                        linearLayout {
                            orientation = LinearLayout.HORIZONTAL
                            // WRAP_CONTENT width with CENTER gravity inside the vertical parent
                            // centres the title row horizontally.
                            layoutParams =
                                LinearLayout.LayoutParams(
                                    ViewGroup.LayoutParams.WRAP_CONTENT,
                                    ViewGroup.LayoutParams.WRAP_CONTENT
                                ).apply {
                                    gravity = Gravity.CENTER
                                }

                            textView {
                                layoutParams =
                                    LinearLayout.LayoutParams(
                                        ViewGroup.LayoutParams.WRAP_CONTENT,
                                        ViewGroup.LayoutParams.WRAP_CONTENT
                                    )
                                // Unlike the pixel paddings, a float textSize is read as scaled
                                // pixels, so it follows the user's font size setting.
                                textSize = 18f
                                textColor =
                                    ContextCompat.getColor(context, R.color.black)
                                // The string resource is wrapped in b tags and passed to fromHtml,
                                // which is how the title is made bold rather than through a
                                // typeface.
                                text = HtmlUtils.fromHtml("<b>" + context.getString(R.string.earn_credits_title) + "</b>")
                            }

                            imageView {
                                // MATCH_PARENT height ties the icon to the row's height, which
                                // comes from the title text. With adjustViewBounds and
                                // CENTER_INSIDE, the coin image keeps its aspect ratio within that
                                // height.
                                layoutParams =
                                    LinearLayout.LayoutParams(
                                        ViewGroup.LayoutParams.WRAP_CONTENT,
                                        ViewGroup.LayoutParams.MATCH_PARENT
                                    ).apply {
                                        leftMargin = 4
                                    }
                                setImageResource(R.drawable.ic_coins)
                                scaleType = android.widget.ImageView.ScaleType.CENTER_INSIDE
                                adjustViewBounds = true
                            }
                        }

                        // This is applied to the outer vertical layout, not the title row. It is a
                        // white rectangle with 20 px corners that becomes the visible dialog shape
                        // once the window background is made transparent at the end.
                        backgroundDrawable = GradientDrawable().apply {
                            shape = GradientDrawable.RECTANGLE
                            cornerRadius = 20f
                            setColor(Color.WHITE)
                        }

                        textView {
                            layoutParams =
                                LinearLayout.LayoutParams(
                                    ViewGroup.LayoutParams.WRAP_CONTENT,
                                    ViewGroup.LayoutParams.WRAP_CONTENT
                                ).apply {
                                    topMargin = 25
                                    bottomMargin = 30
                                }
                            // The body string goes through fromHtml with no added tags, so any
                            // markup in the resource itself controls its formatting.
                            text = HtmlUtils.fromHtml(context.getString(R.string.earn_credits_body))
                            textColor =
                                ContextCompat.getColor(context, R.color.black)
                            textSize = 18f
                        }

                        linearLayout {
                            orientation = LinearLayout.HORIZONTAL
                            // A fixed height of 130 px and END gravity place the button row at the
                            // right edge, below the body text.
                            layoutParams =
                                LinearLayout.LayoutParams(
                                    ViewGroup.LayoutParams.WRAP_CONTENT,
                                    130
                                ).apply {
                                    gravity = Gravity.END
                                }

                            button {
                                layoutParams =
                                    LinearLayout.LayoutParams(
                                        ViewGroup.LayoutParams.WRAP_CONTENT,
                                        ViewGroup.LayoutParams.WRAP_CONTENT
                                    ).apply {
                                        rightMargin = 16
                                    }

                                text = HtmlUtils.fromHtml("<b>" + context.getString(R.string.no_thanks) + "</b>")
                                textColor = ContextCompat.getColor(
                                    context,
                                    R.color.color_character_sheet_primary
                                )
                                backgroundDrawable = ColorDrawable(Color.TRANSPARENT)
                                // This button only closes the dialog; getCreditCallback is never
                                // called from it.
                                setOnClickListener { dialog?.dismiss() }

                                // Ripple effect on press
                                val outValue = TypedValue()
                                // With resolveRefs true, resolveAttribute fills
                                // outValue.resourceId with the theme's selectable background. It
                                // is set last, so it is the background the button ends up with,
                                // giving the press ripple.
                                context.theme.resolveAttribute(android.R.attr.selectableItemBackground, outValue, true)
                                setBackgroundResource(outValue.resourceId)
                            }

                            button {
                                layoutParams =
                                    LinearLayout.LayoutParams(
                                        ViewGroup.LayoutParams.WRAP_CONTENT,
                                        ViewGroup.LayoutParams.WRAP_CONTENT
                                    )

                                text = HtmlUtils.fromHtml("<b>" + context.getString(R.string.watch_ad) + "</b>")
                                textColor = ContextCompat.getColor(
                                    context,
                                    R.color.color_character_sheet_primary
                                )
                                backgroundDrawable = ColorDrawable(Color.TRANSPARENT)
                                // The dialog is not dismissed here. It stays open until the
                                // callback invokes the lambda it receives.
                                setOnClickListener {
                                    // The callback gets a lambda that dismisses the dialog.
                                    getCreditCallback {
                                        dialog?.dismiss()
                                    }
                                }

                                // Ripple effect on press
                                val outValue = TypedValue()
                                context.theme.resolveAttribute(android.R.attr.selectableItemBackground, outValue, true)
                                setBackgroundResource(outValue.resourceId)
                            }
                        }
                    }
                }
            }.build() as Dialog

        dialog.apply {
            // window is accessed null-safely. Clearing its background removes the default dialog
            // frame, so the rounded corners of the panel drawn above are visible.
            window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            // show() comes after the window change, so the dialog appears with the transparent
            // background from its first frame.
            show()
        }
    }
}
