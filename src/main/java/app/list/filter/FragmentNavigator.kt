package app.list.filter

import androidx.fragment.app.Fragment

/** An activity that shows its content fragments one at a time. */
interface FragmentNavigator {
    fun showFragment(newFragment: Fragment, tag: String)
}
