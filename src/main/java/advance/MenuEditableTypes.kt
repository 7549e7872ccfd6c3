/*
 * Decides how much the current user may edit on a screen. Each navigation menu action maps to a
 * permission section key and an optional element key, which are then read from the client
 * permission map. The init block fills menuSections once, choosing customer labels by locale, and
 * also fills lookups from names and payment sources to menu actions. getActivityEditableType finds
 * the activity's menu action, getEditableType looks up its key pair, and resolveEditableType turns
 * the keys into an EditableType. Actions without a pair default to Edit.
 */
package advance

import android.app.Activity
import app.activity.BaseApplication
import app.binding.LocaleChecks
import app.session.AppState
import com.talronor.erpxt.base.model.enums.PaymentSource
import com.talronor.erpxt.base.model.permissions.EditableType
import com.talronor.erpxt.base.model.permissions.SectionType
import com.talronor.erpxt.base.ui.navigation_drawer.MenuActionToDo
import pairs.SectionElementPair
import java.util.EnumMap
import java.util.HashMap

object MenuEditableTypes {

    /**
     * Maps a menu action to its section key and element key; a null element key means only the
     * section's label flag is checked.
     */
    private val menuSections = EnumMap<MenuActionToDo, SectionElementPair<String, String?>>(MenuActionToDo::class.java)
    /**
     * Maps document and book type names to menu actions; several corrective names all lead to
     * CorrectiveInvoice.
     */
    private val menuByName = HashMap<String,MenuActionToDo>()
    /**
     * Maps payment sources to the menu action of the document type they come from.
     */
    private val menuByPaymentSource = HashMap<PaymentSource,MenuActionToDo>()

    init {
        menuSections[MenuActionToDo.MainProducts] = SectionElementPair("DictionarySection","Products")
        // The German locale uses the Purchasers element for customers and adds a Suppliers entry.
        // Other locales get Customers and no MainCustomersSuppliers entry, so that action falls
        // back to Edit.
        if(LocaleChecks.isGerman()){
            menuSections[MenuActionToDo.MainCustomers] = SectionElementPair("DictionarySection","Purchasers")
            menuSections[MenuActionToDo.MainCustomersSuppliers] = SectionElementPair("DictionarySection","Suppliers")
        }else{
            menuSections[MenuActionToDo.MainCustomers] = SectionElementPair("DictionarySection","Customers")
        }


        menuSections[MenuActionToDo.MainPayments] = SectionElementPair("CashRegisterAndBankSection","Payments")
        menuSections[MenuActionToDo.PaymentElements] = SectionElementPair("CashRegisterAndBankSection","PaymentElements")
        // The bookkeeping main, revenue book and cost book entries have no element key, so only
        // whether BookkeepingSection is marked as a label controls them.
        menuSections[MenuActionToDo.MainBookkeeping] = SectionElementPair("BookkeepingSection",null)
        menuSections[MenuActionToDo.RevenueBook] = SectionElementPair("BookkeepingSection",null)
        menuSections[MenuActionToDo.CostBook] = SectionElementPair("BookkeepingSection",null)
        menuSections[MenuActionToDo.BookkeepingSaleRegistry] = SectionElementPair("BookkeepingSection","SaleRegistry")
        menuSections[MenuActionToDo.BookkeepingPurchaseRegistry] = SectionElementPair("BookkeepingSection","PurchaseRegistry")
        // VatPurchaseBook shares the PurchaseRegistry element with BookkeepingPurchaseRegistry, so
        // both follow the same permission.
        menuSections[MenuActionToDo.VatPurchaseBook] = SectionElementPair("BookkeepingSection","PurchaseRegistry")

        menuSections[MenuActionToDo.FlatRateAccounting] = SectionElementPair("BookkeepingSection","FlatRateRegister")
        menuSections[MenuActionToDo.BookkeepingGeneralLedger] = SectionElementPair("BookkeepingSection","GeneralLedger")



        menuSections[MenuActionToDo.MainRetail] = SectionElementPair("InvoicesSection",null)
        menuSections[MenuActionToDo.InvoicesList] = SectionElementPair("InvoicesSection","Invoices")
        menuSections[MenuActionToDo.ReceiptsList] = SectionElementPair("InvoicesSection","Receipts")
        menuSections[MenuActionToDo.FiscalReceiptsList] = SectionElementPair("InvoicesSection","FiscalReceipts")
        menuSections[MenuActionToDo.ProformaInvoicesList] = SectionElementPair("InvoicesSection","ProformaInvoices")
        menuSections[MenuActionToDo.OffersList] = SectionElementPair("InvoicesSection","Offer")
        menuSections[MenuActionToDo.PurchaseInvoicesList] = SectionElementPair("InvoicesSection","PurchaseInvoices")
        menuSections[MenuActionToDo.PurchaseOrdersList] = SectionElementPair("InvoicesSection","PurchaseOrders")


        // Each alias copies an existing pair, so it must come after the entry it reads; !! throws
        // NullPointerException during init if that entry was never put. AdvanceInvoice reads the
        // Invoice alias, so it must stay below it.
        menuSections[MenuActionToDo.KPBook] = menuSections[MenuActionToDo.BookkeepingGeneralLedger]!!
        menuSections[MenuActionToDo.Receipt] = menuSections[MenuActionToDo.ReceiptsList]!!
        menuSections[MenuActionToDo.ProformaInvoice] = menuSections[MenuActionToDo.ProformaInvoicesList]!!
        menuSections[MenuActionToDo.Invoice] = menuSections[MenuActionToDo.InvoicesList]!!
        menuSections[MenuActionToDo.CorrectiveInvoice] = menuSections[MenuActionToDo.InvoicesList]!!
        menuSections[MenuActionToDo.AddAdvanceInvoiceToTransaction] = menuSections[MenuActionToDo.InvoicesList]!!
        menuSections[MenuActionToDo.FiscalReceipt] = menuSections[MenuActionToDo.FiscalReceiptsList]!!
        menuSections[MenuActionToDo.AdvanceInvoice] = menuSections[MenuActionToDo.Invoice]!!
        menuSections[MenuActionToDo.PurchaseInvoice] = menuSections[MenuActionToDo.PurchaseInvoicesList]!!
        menuSections[MenuActionToDo.Offer] = menuSections[MenuActionToDo.OffersList]!!
        menuSections[MenuActionToDo.PurchaseOrder] = menuSections[MenuActionToDo.PurchaseOrdersList]!!



        menuByName["Invoice"] = MenuActionToDo.Invoice
        menuByName["AdvanceInvoice"] = MenuActionToDo.AdvanceInvoice
        menuByName["PurchaseInvoice"] = MenuActionToDo.PurchaseInvoice
        menuByName["CorrectiveInvoice"] = MenuActionToDo.CorrectiveInvoice
        // Corrective advance, purchase and fiscal documents share the CorrectiveInvoice action and
        // therefore its InvoicesSection and Invoices permissions.
        menuByName["CorrectiveAdvanceInvoice"] = MenuActionToDo.CorrectiveInvoice
        menuByName["CorrectivePurchaseInvoice"] = MenuActionToDo.CorrectiveInvoice
        menuByName["CorrectiveFiscalReceipt"] = MenuActionToDo.CorrectiveInvoice
        menuByName["FiscalReceipt"] = MenuActionToDo.FiscalReceipt
        menuByName["Receipt"] = MenuActionToDo.Receipt
        menuByName["ProformaInvoice"] = MenuActionToDo.ProformaInvoice
        menuByName["PurchaseInvoice"] = MenuActionToDo.PurchaseInvoice
        menuByName["PurchaseOrder"] = MenuActionToDo.PurchaseOrder

        // Book names lead to registry actions; VATSaleBook resolves to the sale registry.
        menuByName["VATSaleBook"] = MenuActionToDo.BookkeepingSaleRegistry
        menuByName["VATPurchaseBook"] = MenuActionToDo.VatPurchaseBook

        menuByName["Offer"] = MenuActionToDo.Offer
        menuByName["CostBook"] = MenuActionToDo.CostBook
        menuByName["RevenueBook"] = MenuActionToDo.RevenueBook

        menuByPaymentSource[PaymentSource.Invoice] = MenuActionToDo.Invoice
        menuByPaymentSource[PaymentSource.AdvanceInvoice] = MenuActionToDo.AdvanceInvoice
        menuByPaymentSource[PaymentSource.PurchaseInvoice] = MenuActionToDo.PurchaseInvoice
        menuByPaymentSource[PaymentSource.CorrectiveInvoice] = MenuActionToDo.CorrectiveInvoice
        menuByPaymentSource[PaymentSource.FiscalReceipt] = MenuActionToDo.FiscalReceipt
        menuByPaymentSource[PaymentSource.Receipt] = MenuActionToDo.Receipt
        menuByPaymentSource[PaymentSource.ProformaInvoice] = MenuActionToDo.ProformaInvoice
        menuByPaymentSource[PaymentSource.PurchaseInvoice] = MenuActionToDo.PurchaseInvoice
        menuByPaymentSource[PaymentSource.PurchaseOrder] = MenuActionToDo.PurchaseOrder
        menuByPaymentSource[PaymentSource.VatSaleBook] = MenuActionToDo.BookkeepingSaleRegistry
        menuByPaymentSource[PaymentSource.VatPurchaseBook] = MenuActionToDo.VatPurchaseBook

        menuByPaymentSource[PaymentSource.Offer] = MenuActionToDo.Offer
    }

    @JvmStatic
    fun getActivityEditableType(activity: Activity): EditableType {
        // Asks the application's navigation drawer delegate which menu action the activity belongs
        // to.
        val menuId = BaseApplication.getAppComponents().getNavigationDrawerDelegate().getMenuActionFor(activity)
        return getEditableType(menuId)
    }

    @JvmStatic
    fun getEditableType(mainMenuElement :MenuActionToDo) : EditableType{
        // An action with no pair, such as MainCustomersSuppliers outside the German locale, yields
        // Edit without reading any permission.
        val section = menuSections[mainMenuElement]
        return section?.let { resolveEditableType(it.section, it.element) } ?: EditableType.Edit
    }

    // A section marked as a label denies access; otherwise the element's permission decides, defaulting to Edit
    @JvmStatic
    fun resolveEditableType(sectionKey: String?, elementKey: String?): EditableType {
        // Client permission map holding integer codes under section and element names; these are
        // compared with SectionType and EditableType int values.
        val permissions = AppState.getClientMap()

        // Example: for InvoicesList the keys are InvoicesSection and Invoices. If InvoicesSection
        // holds the Label code the result is NoAccess; otherwise the Invoices code is converted,
        // or Edit is used when no code is stored.
        return if (elementKey != null) {
            // A null or empty section key skips the label check and uses only the element's code.
            if (sectionKey != null && sectionKey.isNotEmpty()) {
                if (permissions[sectionKey] == SectionType.Label.intValue) {
                    EditableType.NoAccess
                } else {
                    EditableType.fromInteger(permissions[elementKey] ?: EditableType.Edit.intValue)
                }

            } else EditableType.fromInteger(permissions[elementKey] ?: EditableType.Edit.intValue)
        } else {
            // With no element key, as for MainBookkeeping, only the section's label flag matters
            // and any other value gives Edit.
            if (permissions[sectionKey] == SectionType.Label.intValue) {
                EditableType.NoAccess
            } else {
                EditableType.Edit
            }
        }
    }
}
