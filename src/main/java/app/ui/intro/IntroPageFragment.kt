/*
 * Shows one intro page made of an image, a title and a subtitle, all given as resource ids. The
 * ids are saved as a single three-element array and read back in onCreate. This lets a recreated
 * page still bind them in onViewCreated once onCreateView has inflated the binding.
 */
package app.ui.intro

import android.os.Bundle
import android.text.SpannableString
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import app.binding.ResourceUtils
import app.ui.binding.ImageTextRowBinding

/**
 * The default nulls allow construction with no arguments. A page recreated that way takes its ids
 * back from its saved state; one still without them finishes the host activity in onViewCreated.
 */
internal class IntroPageFragment(
    private var title: Int? = null,
    private var subtitle: Int? = null,
    private var image: Int? = null
) : Fragment() {

    private lateinit var viewBinding: ImageTextRowBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The order title, subtitle, image must match the array written in onSaveInstanceState.
        savedInstanceState?.getIntArray("ids")?.let { ids ->
            title = ids[0]
            subtitle = ids[1]
            image = ids[2]
        }
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // The array is written only when all three ids are set; a page missing any of them saves
        // nothing.
        if (title != null && subtitle != null && image != null) {
            outState.putIntArray("ids", intArrayOf(title!!, subtitle!!, image!!))
        }
    }

    // return the main layout for this fragment
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Inflates with the fragment's own layoutInflater, not the inflater passed in, and does
        // not attach to the container.
        viewBinding = ImageTextRowBinding.inflate(layoutInflater)
        return viewBinding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        if (title != null && subtitle != null && image != null) {
            viewBinding.iconView.setImageDrawable(activity?.getDrawable(image!!))
            viewBinding.titleView.setText(title!!)
            // The subtitle is looked up through ResourceUtils and wrapped in a SpannableString
            // instead of being set by id like the title.
            viewBinding.subtitleView.text = SpannableString(ResourceUtils.getResourceString(subtitle))
        } else {
            activity?.finish()
        }
    }

    companion object {
        fun create(
            title: Int,
            subtitle: Int,
            image: Int
        ): IntroPageFragment {
            return IntroPageFragment(title, subtitle, image)
        }
    }
}
