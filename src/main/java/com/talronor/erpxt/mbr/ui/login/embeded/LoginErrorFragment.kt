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

    private lateinit var binding2: EmbeddedLoginBindingBase

    /**
     * Null or 0 means the error state has no resource here, so "" is returned and getString is
     * never called with it. If the fragment is detached, the application context is used; if that
     * is missing too, the result is "".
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

        binding2 = EmbeddedLoginBindingBase.inflate(inflater)
        binding2.lifecycleOwner = viewLifecycleOwner

        binding2.setViewModel(this)
        return binding2.root
    }

    override fun populateViews() {
        // LoginError.None leaves every view as inflated, with no text, button or image changes.
        if (getLoginError() == LoginError.None)
            return

        val apiErrorState = ApiErrorState(getLoginError(), getLoginErrorMessage())
        apiErrorState.configureForError()

        binding2.messageText.text = getStringOrDefault(apiErrorState.getTitleRes())
        val realMessage = apiErrorState.getMessage()
        // A message from the error takes precedence. The message resource is used only when that
        // message is empty.
        binding2.titleText.text = if (realMessage.isEmpty())
            getStringOrDefault(apiErrorState.getMessageRes())
        else
            realMessage

        // A positive resource id shows the button with that text. Zero or less hides it as gone,
        // so it takes no layout space. The two buttons below follow the same rule.
        if (apiErrorState.getApplyButtonTextRes() > 0) {
            binding2.closeButton.show()
            binding2.closeButton.text = getStringOrDefault(apiErrorState.getApplyButtonTextRes())
        } else
            binding2.closeButton.hideGone()

        if (apiErrorState.getNoButtonTextRes() > 0) {
            binding2.cancelButton.show()
            binding2.cancelButton.text = getStringOrDefault(apiErrorState.getNoButtonTextRes())
        } else
            binding2.cancelButton.hideGone()

        if (apiErrorState.getYesButtonTextRes() > 0) {
            binding2.loginButton.show()
            binding2.loginButton.text = getStringOrDefault(apiErrorState.getYesButtonTextRes())
        } else
            binding2.loginButton.hideGone()

        // The logo is replaced only when a resource is given; otherwise the layout's image stays.
        if (apiErrorState.getImageRes() != 0) {
            val image = ResourceUtils.getDrawableById(apiErrorState.getImageRes())
            binding2.logoImage.setImageDrawable(image)
        }
    }


    companion object {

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
