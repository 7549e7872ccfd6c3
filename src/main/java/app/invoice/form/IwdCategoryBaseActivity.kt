/*
 * Base activity that shows an IWD category section for a document whose data subclasses supply
 * through getIwdData. refreshIwdCategories starts the flow. When IWD is disabled, the section goes
 * to showTitle. Otherwise initCategories loads the categories through IwdCategoriesDataController,
 * and its callback binds the views on the UI thread. Binding shows the selected category title, a
 * sales label for Sales documents, and the description. The controller is created on the first
 * required load and reused afterwards, so later refreshes skip the reload.
 */
package app.invoice.form

import android.widget.TextView
import app.binding.LocaleChecks
import app.callback.Callback2
import app.generated.res.MiscResIds
import app.generated.res.StringRes
import app.iwd.category.IwdCategoriesDataController
import iwd.IwdData
import app.session.AppState
import com.talronor.erpxt.base.model.accounting_office.IwdCategory
import com.talronor.erpxt.base.model.accounting_office.IwdCategoryType
import com.talronor.erpxt.base.ui.base.activities.OpBaseActivity

abstract class IwdCategoryBaseActivity : OpBaseActivity() {
    /**
     * This field is only created inside initCategories, and loadCategory force-unwraps it, so
     * binding depends on that init having run.
     */
    private var iwdCategoryManager: IwdCategoriesDataController? = null
    private var categoryView: TextView? = null
    private var descriptionView: TextView? = null

    /**
     * When this returns null, the description, the selected id and the purchase flag each fall
     * back to a default.
     */
    protected abstract fun getIwdData(): IwdData?

    private fun findDescriptionView(): TextView? = findViewById(MiscResIds.iwdDescriptionText)

    private fun findCategoryView(): TextView? = findViewById(MiscResIds.iwdCategoryText)

    private fun loadCategory(iwdCategoryId: Int) {
        // showCategoryTitle accepts null and then shows the no-category text.
        val category = iwdCategoryManager!!.getCategoryOrDefault(this, iwdCategoryId)
        showCategoryTitle(category)
    }

    private fun showCategoryTitle(iwdCategory: IwdCategory?) {
        val noSelectedCategoryText = getString(StringRes.noIwdCategorySelected)
        val categoryTitle = (if (iwdCategory != null) {
            iwdCategory.categoryTitle
        } else {
            noSelectedCategoryText
        })
        setTextById(MiscResIds.iwdCategoryText, categoryTitle)
    }

    private fun bindCategoryViews() {
        // The section is available only when IWD is enabled and category use is on. Otherwise the
        // section goes to showTitle and nothing else is bound.
        if (!isIwdAvailable()) {
            showTitle(MiscResIds.iwdSection)
            return
        }

        showViewById(MiscResIds.iwdSection)

        categoryView = findCategoryView()

        // Only Sales documents replace the label text; Purchase ones keep the layout's label.
        if (iwdCategoryType == IwdCategoryType.Sales) {
            val categoryLabel = findViewById<TextView?>(MiscResIds.iwdCategoryLabel)
            if (categoryLabel != null) {
                categoryLabel.text = getString(StringRes.iwdSalesCategoryLabel)
            }
        }
        loadCategory(getSelectedCategoryId())

        descriptionView = findDescriptionView()
        descriptionView?.text = getIwdDescription()
    }

    /**
     * Returns true only for the Polish locale while trusted exchange is active.
     */
    private fun isIwdEnabled(): Boolean {
        if (!LocaleChecks.isPolish()) return false
        return AppState.isTrustedExchangeActive()
    }

    private fun isIwdAvailable(): Boolean {
        if (!isIwdEnabled()) return false

        return AppState.usesTrustedExchangeCategories()
    }

    /**
     * A null description and an empty one both display as a dash: "" gives "-".
     */
    private fun getIwdDescription(): String {
        var iwdDescription = getIwdData()?.iwdDescription()
        if (iwdDescription == null) iwdDescription = ""
        if (iwdDescription.isEmpty()) iwdDescription = "-"

        return iwdDescription
    }

    /**
     * Returns 0 when there is no data or no selected id, and that value goes to
     * getCategoryOrDefault unchanged.
     */
    private fun getSelectedCategoryId(): Int {
        return getIwdData()?.iwdSelectedCategoryId() ?: 0
    }

    /**
     * The callback runs directly when IWD is off, when init is not required, or when a manager
     * already exists. Only the first required call creates the manager and hands the callback to
     * reloadCategories.
     */
    private fun initCategories(callback: Callback2) {
        logDebug("initIwdCategories")
        if (!isIwdEnabled()) {
            callback.run()
            return
        }

        if (!isCategoryInitRequired()) {
            callback.run()
            return
        }

        if (iwdCategoryManager == null) {
            iwdCategoryManager = IwdCategoriesDataController()
        } else {
            callback.run()
            return
        }

        iwdCategoryManager!!.reloadCategories(this,callback)
    }

    private fun refreshIwd() {
        if (!isIwdEnabled()) {
            showTitle(MiscResIds.iwdSection)
            return
        }
        // The callback may run off the main thread, so view binding is posted to the UI thread.
        initCategories(Callback2 {
            logDebug("initIwdCategories - after")
            runOnUiThread {
                bindCategoryViews()
            }
        })
    }

    /**
     * Subclasses can override this to skip category loading while IWD is enabled.
     */
    protected open fun isCategoryInitRequired(): Boolean {
        return isIwdEnabled()
    }

    fun refreshIwdCategories() {
        refreshIwd()
    }

    /**
     * Purchase documents give Purchase. Every other case gives Sales, including when there is no
     * data.
     */
    protected open val iwdCategoryType: IwdCategoryType
        get() = if (isPurchase) IwdCategoryType.Purchase else IwdCategoryType.Sales

    protected open val isPurchase: Boolean
        get() {
            return getIwdData()?.isPurchaseDocument() ?: false
        }
}
