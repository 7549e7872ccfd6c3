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
 * The default nulls allow construction with no arguments, and onViewCreated then finishes the host
 * activity.
 */
internal class IntroPageFragment(
    private val title: Int? = null,
    private val subtitle: Int? = null,
    private val image: Int? = null
) : Fragment() {

    private lateinit var viewBinding: ImageTextRowBinding

    // return the main layout for this fragment
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        viewBinding = ImageTextRowBinding.inflate(layoutInflater)
        return viewBinding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // All three resource ids are required; if any one is missing, the host activity is
        // finished instead.
        if (title != null && subtitle != null && image != null) {
            viewBinding.iconView.setImageDrawable(activity?.getDrawable(image))
            viewBinding.titleView.setText(title)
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
            // The pager adapter passes one id from each of its parallel arrays.
            return IntroPageFragment(title, subtitle, image)
        }
    }
}
