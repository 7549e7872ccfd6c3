/*
 * Feeds the intro view pager: page i gets the i-th title, subtitle and image, and
 * FragmentStateAdapter asks for each page fragment when it needs one.
 */
package app.ui.intro

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.viewpager2.adapter.FragmentStateAdapter
import app.generated.res.DrawableIds
import app.generated.res.StringRes

internal class IntroPagerAdapter(fragmentActivity: FragmentActivity) :
    FragmentStateAdapter(fragmentActivity) {
    companion object {
        private val titles = arrayOf(
            StringRes.introTitle1,
            StringRes.introTitle2,
            StringRes.introTitle3
        )

        private val subtitles = arrayOf(
            StringRes.introSubtitle1,
            StringRes.introSubtitle2,
            StringRes.introSubtitle3
        )

        private val images = arrayOf(
            DrawableIds.introImage1,
            DrawableIds.introImage2,
            DrawableIds.introImage3
        )
    }

    override fun getItemCount(): Int {
        // The count comes from titles alone, so subtitles and images must hold at least as many
        // entries or createFragment throws for the later positions.
        return titles.size
    }

    override fun createFragment(position: Int): Fragment {
        return IntroPageFragment.create(
            titles[position],
            subtitles[position],
            images[position]
        )
    }
}
