/*
 * Fragment that shows one LoginError as a title, a message, an icon and up to three buttons.
 * onViewCreated reads the error code and message from its arguments. populateViews then lets
 * LoginErrorState choose the resources and fills the bound views from them. The listener given
 * through setListener is only stored and exposed through getListener, and the layout is bound with
 * this fragment as its view model.
 */
package login

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import app.ui.binding2.BaseScreenBinding
import logging.logDebug
import app.ui.hideGone
import app.ui.show
import app.binding.ResourceUtils

/**
 * Fragment that displays login error messages and allows user interaction with action buttons.
 */
open class LoginErrorFragment : Fragment(), ListenerAware {
    private lateinit var binding: BaseScreenBinding
    private var listener: LoginErrorListener? = null
    /**
     * This is set in onViewCreated, so reading it earlier throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var loginError: LoginError
    private lateinit var loginErrorMessage: String

    companion object {
        const val INPUT_LOGIN_ERROR_ID: String = "LoginErrorId"
        const val INPUT_LOGIN_ERROR_MSG: String = "LoginErrorMessage"
    }

    override fun setListener(listener: LoginErrorListener) {
        this.listener = listener
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        logMessage("fragment: onCreateView")

        binding = BaseScreenBinding.inflate(inflater)
        binding.apply {
            // Binding uses the view lifecycle, and the layout's view model variable is this
            // fragment itself.
            lifecycleOwner = viewLifecycleOwner
            setViewModel(this@LoginErrorFragment)
        }

        return binding.root
    }

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?,
    ) {
        super.onViewCreated(view, savedInstanceState)

        // A missing id argument reads as 0, and an unknown code falls back to None, which
        // populateViews treats as nothing to show. A missing message becomes an empty string.
        val errorId = arguments?.getInt(INPUT_LOGIN_ERROR_ID) ?: 0
        setLoginError(LoginError.Companion.fromCode(errorId) ?: LoginError.None)
        setLoginErrorMessage(arguments?.getString(INPUT_LOGIN_ERROR_MSG) ?: "")

        populateViews()
    }

    fun getListener(): LoginErrorListener? = listener

    /**
     * Populates the views with appropriate text and images based on the current error.
     * Sets up button visibility and content according to the error type.
     */
    open fun populateViews() {
        // With None, the views keep their inflated content.
        if (getLoginError() == LoginError.None) {
            return
        }

        val state = LoginErrorState(getLoginError(), getLoginErrorMessage())
        state.configureForError()

        // The state's title goes to subtitleText, and its message goes to titleText.
        binding.subtitleText.text = getString(state.getTitleRes())

        // Without a message resource the plain error message is shown
        binding.titleText.text = if (state.getMessageRes() > 0) getString(state.getMessageRes()) else state.getMessage()

        // A resource id of 0 means the state chose no such button, so hideGone removes it from the
        // layout. For IsOffline only the primary button shows; for UserAccountMarkedToRemove the
        // tertiary and secondary buttons show.
        if (state.getApplyButtonTextRes() > 0) {
            binding.primaryButton.show()
            binding.primaryButton.text = getString(state.getApplyButtonTextRes())
        } else {
            binding.primaryButton.hideGone()
        }

        if (state.getNoButtonTextRes() > 0) {
            binding.tertiaryButton.show()
            binding.tertiaryButton.text = getString(state.getNoButtonTextRes())
        } else {
            binding.tertiaryButton.hideGone()
        }

        if (state.getYesButtonTextRes() > 0) {
            binding.secondaryButton.show()
            binding.secondaryButton.text = getString(state.getYesButtonTextRes())
        } else {
            binding.secondaryButton.hideGone()
        }

        binding.icon.setImageDrawable(ResourceUtils.getDrawableById(state.getImageRes()))
    }

    protected fun getLoginError(): LoginError = loginError

    protected fun getLoginErrorMessage(): String = loginErrorMessage

    protected fun logMessage(message: String) {
        logDebug("LoginErrorFragment::" + message)
    }

    protected fun setLoginError(value: LoginError) {
        loginError = value
    }

    protected fun setLoginErrorMessage(value: String) {
        loginErrorMessage = value
    }
}
