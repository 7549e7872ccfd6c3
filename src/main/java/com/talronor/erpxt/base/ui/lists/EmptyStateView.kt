/*
 * Shows an empty-state card with an image, a title, a subtitle, a background and action-button
 * text. These are read first from XML attributes and can be changed later through setters. The
 * init block reads the attributes, then inflates the binding into this LinearLayout, and only then
 * applies the values, because every setter writes to the binding.
 */
package com.talronor.erpxt.base.ui.lists

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.LinearLayout
import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import app.ui.binding2.DetailCardBinding
import app.resources4.AppStyleables
import strings.addDotIfNotExistsOnTheEnd
import app.ui.hideGone
import app.ui.makeInvisible
import app.ui.show

class EmptyStateView  @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {

    private var title: CharSequence? = null
    private var subtitle: CharSequence? = null
    private var imageRes: Int = 0
    private var backgroundRes: Int = 0
    private var footerText: CharSequence? = null
    private var binding: DetailCardBinding

    init {
        // Read XML attributes
        context.obtainStyledAttributes(attrs, AppStyleables.EmptyStateView)
            .apply {
                // When the tag sets none of these attributes, the fields keep their null and 0
                // defaults, and the steps below hide each part.
                if (indexCount != 0) {
                    title = getText(AppStyleables.EmptyStateView_title)
                    subtitle = getText(AppStyleables.EmptyStateView_subtitle)
                    imageRes = getResourceId(AppStyleables.EmptyStateView_image, 0)
                    backgroundRes = getResourceId(AppStyleables.EmptyStateView_stateBackground, 0)
                    footerText = getText(AppStyleables.EmptyStateView_buttonText)
                    recycle()
                }
            }

        // Inflate binding
        val inflater = LayoutInflater.from(context)
        binding = DetailCardBinding.inflate(inflater, this)

        // Apply values from XML
        setImage(imageRes)
        // A 0 means no background attribute was set, so the layout keeps its own background.
        if (backgroundRes != 0) setStateBackgroundResource(backgroundRes)
        // A missing or empty title leaves the text view invisible; the subtitle below follows the
        // same rule.
        title?.takeIf { it.isNotEmpty() }?.let { binding.titleText.apply { show(); text = title } }
            ?: run { binding.titleText.makeInvisible() }
        subtitle?.takeIf { it.isNotEmpty() }?.let { binding.subtitleText.apply { show(); text = subtitle } }
            ?: binding.subtitleText.makeInvisible()
        // Without footer text, the button keeps the text from its layout; nothing here hides it.
        footerText?.takeIf { it.isNotEmpty() }?.let {
            binding.actionButton.text = footerText
        }
    }

    /**
     * A 0 resource makes the title invisible. Otherwise the string is loaded and passed through
     * addDotIfNotExistsOnTheEnd unless addDot is false.
     */
    fun setTitle(@StringRes stringRes: Int, addDot: Boolean = true) {
        if (stringRes == 0) binding.titleText.makeInvisible()
        else binding.titleText.apply { show();
            var text = context.getString(stringRes)
            if(addDot) {
                text = addDotIfNotExistsOnTheEnd(text)
            }
            this.text = text
        }
    }

    /**
     * This writes to the same badgeLayout as setStateBackgroundResource, so whichever call runs
     * last decides the background.
     */
    fun setEmptyViewBackgroundColor(colorInt: Int) {
        binding.badgeLayout.setBackgroundColor(colorInt)
    }

    fun setImage(@DrawableRes imageRes: Int) {
        // The value is stored in the field as well; 0 hides the thumbnail with hideGone rather
        // than making it invisible.
        this.imageRes = imageRes
        if (imageRes != 0) binding.thumbnail.apply { show(); setImageResource(imageRes) }
        else binding.thumbnail.hideGone()
    }

    fun setStateBackgroundResource(@DrawableRes backgroundRes: Int) {
        binding.badgeLayout.setBackgroundResource(backgroundRes)
    }

    /**
     * Unlike setTitle, this always applies addDotIfNotExistsOnTheEnd; 0 makes the subtitle
     * invisible.
     */
    fun setSubtitle(@StringRes stringRes: Int) {
        if (stringRes == 0) binding.subtitleText.makeInvisible()
        else binding.subtitleText.apply { show()
            val text = addDotIfNotExistsOnTheEnd(context.getString(stringRes))
            this.text = text
        }
    }
}
