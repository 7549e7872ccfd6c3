package app.base

import androidx.fragment.app.Fragment
import app.dialog2.DialogUtils

/** Base of the app's fragments. */
abstract class BaseFragment : Fragment() {

    /** The name the log lines of this fragment carry. */
    fun getFragmentName(): String = javaClass.simpleName

    /** The tag under which the screen keeps its settings and logs. */
    val screenTag: String
        get() = getFragmentName()

    fun showError(message: String) {
        DialogUtils.showError(requireActivity(), message)
    }
}
