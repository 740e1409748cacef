/*
 * A horizontal row of coloured tokens, one per TokenType. Each token sits in a FrameLayout cell
 * whose id is its type's id, so TokenType.fromId can read the type back. Every cell stacks a
 * tinted TokenView under a check-mark image, and that image's visibility marks the token as
 * highlighted; when highlightOnClick is set, tapping a cell flips it. highlightedTokens and getAll
 * rebuild their results from the child views, so no separate list is kept.
 */
package com.alrero.ddencountergenerator.views.combat.views

import android.content.Context
import android.graphics.PorterDuff
import android.graphics.PorterDuffColorFilter
import android.util.AttributeSet
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import androidx.core.content.ContextCompat
import com.alrero.ddencountergenerator.R
import com.google.gson.annotations.Expose
import androidx.core.view.children
import extensions.dpToPx
import extensions.setBackgroundRes
import extensions.setImageRes

class TokenLayout: LinearLayout {

    private var highlightOnClick = false

    constructor(ctx: Context, highlightOnClick: Boolean = false) : super(ctx) {
        id = R.id.monster_token_container
        orientation = HORIZONTAL

        gravity = Gravity.CENTER_HORIZONTAL

        this.highlightOnClick = highlightOnClick
    }

    /**
     * Attributes are ignored, and highlightOnClick stays false on this path.
     */
    constructor(ctx: Context, attributeSet: AttributeSet) : this(ctx)


    fun addToken(tokenType: TokenType, tokenSize: TokenSize) {
        addHighlightableToken(tokenType, tokenSize, false)
    }

    fun addHighlightableToken(tokenType: TokenType, tokenSize: TokenSize, highlighted: Boolean) {

        val tokenLayout = FrameLayout(context)
        // Clamps the insert position to the child count so types keep enum order whatever order
        // they arrive in: in an empty row VIOLET goes to index 0, then RED (ordinal 0) is inserted
        // before it.
        addView(tokenLayout, if (tokenType.ordinal > childCount) childCount else tokenType.ordinal)
        tokenLayout.id = tokenType.id


        gravity = Gravity.CENTER

        tokenLayout.layoutParams.width = ViewGroup.LayoutParams.WRAP_CONTENT
        tokenLayout.layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT
        // Padding of tokenSize.margin dp on each side; MEDIUM gives a 24 dp token with 5 dp either
        // side, 34 dp per cell.
        tokenLayout.setPadding(tokenLayout.context.dpToPx(tokenSize.margin), 0,
                tokenLayout.context.dpToPx(tokenSize.margin), 0)


        val token = TokenView(tokenType, tokenSize)
        // Added before setup because setup sizes the token only once it has layout params from
        // this FrameLayout.
        tokenLayout.addView(token)
        token.setup()
        (token.layoutParams as FrameLayout.LayoutParams).gravity = Gravity.CENTER

        // A 15 dp check mark centred over the token, found later by its R.id.token_highlight id
        // within the cell.
        val highlightedToken = ImageView(tokenLayout.context)
        tokenLayout.addView(highlightedToken)
        highlightedToken.id = R.id.token_highlight
        (highlightedToken.layoutParams as FrameLayout.LayoutParams).gravity = Gravity.CENTER
        (highlightedToken.layoutParams as FrameLayout.LayoutParams).width = highlightedToken.context.dpToPx(15)
        (highlightedToken.layoutParams as FrameLayout.LayoutParams).height = highlightedToken.context.dpToPx(15)

        highlightedToken.setImageRes(R.drawable.ic_check_circle_black_24dp)
        highlightedToken.scaleType = ImageView.ScaleType.FIT_CENTER

        highlightedToken.visibility = if (!highlighted) View.INVISIBLE else View.VISIBLE

        if (highlightOnClick) {
            tokenLayout.setOnClickListener {
                toggleHighlight(highlightedToken, it)
            }
        }
    }

    private fun toggleHighlight(highlightedToken: ImageView, tokenLayout: View?) {
        if (highlightedToken.visibility == View.VISIBLE) {
            highlightedToken.visibility = View.INVISIBLE
        } else {
            highlightedToken.visibility = View.VISIBLE
        }
    }


    fun highlightedTokens(): List<TokenType> {
        return children
                .filter { it.findViewById<View>(R.id.token_highlight).visibility == View.VISIBLE }
                .map { TokenType.fromId(it.id) }
                .toList()
    }

    fun getAll(): List<TokenType> {
        // Types come from the cell ids, in the row's left-to-right order.
        return children.map { TokenType.fromId(it.id) }
                .toList()
    }

    fun clearTokens() {
        removeAllViews()
    }

    fun addAllTokens(highlighted: List<TokenType>, tokenSize: TokenSize) {
        // Adds each type exactly once, highlighted when it appears in the list; repeats in the
        // list change nothing.
        TokenType.values().forEach{
            addHighlightableToken(it, tokenSize, highlighted.contains(it))
        }
    }

    fun setTokens(typesToShow: List<TokenType>, tokenSize: TokenSize) {
        typesToShow.forEach {
            addToken(it, tokenSize)
        }
    }

    /**
     * Both values are in dp: margin is each cell's horizontal padding per side, and value is the
     * token's width and height.
     */
    enum class TokenSize(val margin: Int, val value: Int) {
        SMALL(1, 17),
        MEDIUM(5, 24),
        BIG(7, 30)
    }

    @Suppress("unused")
    enum class TokenType(@Expose val id: Int, @Expose val color: Int) {
        RED(R.id.token_red, R.color.token_red),
        ORANGE(R.id.token_orange, R.color.token_orange),
        GREEN(R.id.token_green, R.color.token_green),
        BLUE(R.id.token_blue, R.color.token_blue),
        VIOLET(R.id.token_violet, R.color.token_violet);

        companion object {
            /**
             * Linear search over the five types; an id that matches none gives RED.
             */
            fun fromId(id: Int): TokenType {
                TokenType.values().forEach {
                    if (it.id == id) {
                        return it
                    }
                }
                return RED;
            }
        }
    }

    inner class TokenView(val type: TokenType, val tokenSize: TokenSize) : View(context) {

        private fun tint() {
            val drawable = ContextCompat.getDrawable(context, R.drawable.token)
            val color = ContextCompat.getColor(context, type.color)
            // MULTIPLY tints the token drawable with the type's colour; the result replaces the
            // background set in setup.
            drawable?.colorFilter = PorterDuffColorFilter(color, PorterDuff.Mode.MULTIPLY)
            background = drawable
        }

        fun setup() {
            setBackgroundRes(R.drawable.token)

            // With no layout params yet this block is skipped, leaving the view with its default
            // size, no id and no tint.
            layoutParams?.let {
                id = R.id.token_instance

                it.width = context.dpToPx(tokenSize.value)
                it.height = context.dpToPx(tokenSize.value)

                tint()
            }
        }
    }
}
