package com.talronor.erpxt.mbr.ui.dashboard.fragments

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import app.activity.BaseApplication
import app.api.CallSyncExecutor
import app.binding.BackgroundTask
import app.generated.res.StringRes
import app.session.AppState
import app.ui.binding.SimpleRowBinding
import app.ui.setDefaultSafeClickListener
import com.talronor.erpxt.base.model.ApiException
import com.talronor.erpxt.base.ui.base.activities.OpBaseActivity

/**
 * Fragment potwierdzający wymianę danych z biurem rachunkowym
 */
class ExchangeConfirmFragment : Fragment() {

    /**
     * Operation base activity.
     */
    lateinit var mActivity: OpBaseActivity

    /**
     * Called when the fragment is attached; keeps the hosting activity.
     *
     * @param context Context
     */
    override fun onAttach(context: Context) {
        // The host must be an OpBaseActivity, or this cast throws ClassCastException. Its
        // presenter and dialogs are used below.
        super.onAttach(context)
        mActivity = requireActivity() as OpBaseActivity
    }

    private lateinit var binding: SimpleRowBinding

    /**
     * Metoda tworząca View
     * @param inflater LayoutInflater
     * @param container ViewGroup?
     * @param savedInstanceState Bundle?
     * @return View
     */
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = SimpleRowBinding.inflate(inflater)
        return binding.root
    }

    /**
     * Called when the fragment is no longer attached to its activity.  This
     * is called after [.onDestroy].
     */
    override fun onDetach() {
        // Releases the host's presenter before the base detach, while mActivity is still set.
        mActivity.presenter.forceDismiss()
        super.onDetach()
    }

    /**
     * Called right after [.onCreateView]; fills in the information text
     * and sets up the confirm button.
     *
     * @param view               The View returned by [.onCreateView].
     * @param savedInstanceState If non-null, this fragment is being re-constructed
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        binding.labelText.text = AppState.configurationData.ExchangeSettings.run {
            getString(StringRes.exchange_confirm_info, AccountingOfficeName)
        }

        // The safe click listener guards the confirm button, so the confirmation request is
        // started from here only.
        binding.actionButton.setDefaultSafeClickListener {
            mActivity.showDialog(object : BackgroundTask() {
                @Throws(ApiException::class)
                override fun execute(): Boolean {
                    // A failed call leaves execute through ApiException. The response body is not
                    // read; only success matters.
                    CallSyncExecutor.executeSync(
                        BaseApplication.getSessionState().exchangeApi
                            .confirmExchange()
                    )
                    return true
                }

                override fun onFinished(result: Boolean) {
                    // Recreating the host rebuilds its screen, and this fragment with it, after
                    // the confirmation call.
                    mActivity.recreate()
                }
            })
        }
    }

    companion object {
        /**
         * Metoda zwracająca instancję fragmentu
         * @return ExchangeConfirmFragment
         */
        fun newInstance(): ExchangeConfirmFragment {
            // The fragment takes no arguments. An empty Bundle is still set so arguments is
            // non-null.
            val args = Bundle()
            val fragment = ExchangeConfirmFragment()
            fragment.arguments = args
            return fragment
        }
    }
}
