/*
 * Shows a login error inside the embedded login layout. newInstance stores the error id and
 * message as arguments. populateViews wraps the base class's current error and message in an
 * ApiErrorState. It fills the texts, three buttons and the logo from that state. Every string
 * resource resolves through getStringOrDefault. The binding created in onCreateView must exist
 * before populateViews runs.
 */
package com.talronor.erpxt.mbr.ui.login.embeded

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.activity.BaseApplication
import app.binding.ResourceUtils
import app.error.ApiErrorState
import app.ui.binding.EmbeddedLoginBindingBase
import app.ui.hideGone
import app.ui.show
import login.LoginError
import login.LoginErrorFragment as LoginErrorFragmentBase

class LoginErrorFragment : LoginErrorFragmentBase() {

    private lateinit var binding: EmbeddedLoginBindingBase

    /**
     * A null or 0 id counts as no resource and yields "". Otherwise the attached context is tried
     * first, then the application context when the fragment is detached, and finally "".
     */
    private fun getStringOrDefault(stringId: Int?): String {
        if (stringId == null || stringId == 0

        ) {
            return ""
        }

        return context?.getString(stringId)
                ?: BaseApplication.getAppContext()?.getString(stringId)
                ?: ""
    }

    override fun onCreateView(inflater: LayoutInflater,
                              container: ViewGroup?,
                              savedInstanceState: Bundle?): View {
        logMessage("fragment: onCreateView")

        // The layout is inflated without a container. binding is lateinit, so populateViews throws
        // if it runs before this assignment.
        binding = EmbeddedLoginBindingBase.inflate(inflater)
        binding.lifecycleOwner = viewLifecycleOwner

        // The fragment itself is the layout's view model, so layout expressions call into it.
        binding.setViewModel(this)
        return binding.root
    }

    override fun populateViews() {
        // With LoginError.None nothing is written and the views keep their layout defaults.
        if (getLoginError() == LoginError.None)
            return

        val apiErrorState = ApiErrorState(getLoginError(), getLoginErrorMessage())
        // This call is made before any of the state's getters below is read.
        apiErrorState.configureForError()

        binding.messageText.text = getStringOrDefault(apiErrorState.getTitleRes())
        val realMessage = apiErrorState.getMessage()
        // A non-empty message from the state wins over the message resource. For example, a
        // message of "" falls back to getMessageRes().
        binding.titleText.text = if (realMessage.isEmpty())
            getStringOrDefault(apiErrorState.getMessageRes())
        else
            realMessage

        // Each button is shown only when its text resource id is positive. A 0 or negative id
        // hides it with hideGone.
        if (apiErrorState.getApplyButtonTextRes() > 0) {
            binding.closeButton.show()
            binding.closeButton.text = getStringOrDefault(apiErrorState.getApplyButtonTextRes())
        } else
            binding.closeButton.hideGone()

        if (apiErrorState.getNoButtonTextRes() > 0) {
            binding.cancelButton.show()
            binding.cancelButton.text = getStringOrDefault(apiErrorState.getNoButtonTextRes())
        } else
            binding.cancelButton.hideGone()

        if (apiErrorState.getYesButtonTextRes() > 0) {
            binding.loginButton.show()
            binding.loginButton.text = getStringOrDefault(apiErrorState.getYesButtonTextRes())
        } else
            binding.loginButton.hideGone()

        // There is no else branch, so with an image id of 0 the logo keeps whatever it already
        // shows.
        if (apiErrorState.getImageRes() != 0) {
            val image = ResourceUtils.getDrawableById(apiErrorState.getImageRes())
            binding.logoImage.setImageDrawable(image)
        }
    }


    companion object {

        /**
         * errorNo is stored under LoginErrorId and errorMessage under LoginErrorMessage.
         */
        fun newInstance(errorNo: Int, errorMessage: String): LoginErrorFragment {
            val fragment = LoginErrorFragment()
            val args = Bundle()
            args.putInt("LoginErrorId", errorNo)
            args.putString("LoginErrorMessage", errorMessage)
            fragment.setArguments(args)
            return fragment
        }
    }

}
