/*
 * Shows a month's payment entries and totals in a list, with a tappable month label and a refresh
 * button. onViewCreated sets the label, wires the refresh button and month picker, then calls
 * loadData. loadData fetches the selected month's data inside a background task; buildPaymentList
 * then normalises it into result. updateTotals and setupRecycler are then run on the UI thread.
 * result and taxesMonth are the shared state: taxesMonth decides what is fetched and which entries
 * count as current, and result must be assigned before either UI method reads it.
 */
package dashboard

import android.annotation.SuppressLint
import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import app.activity.BaseApplication
import app.api.CallSyncExecutor.executeSync
import app.binding.BackgroundTask
import app.cmc24.R
import app.ui.binding2.RecyclerPickerBinding
import app.ui.makeInvisible
import app.ui.setDefaultSafeClickListener
import app.ui.show
import app.util.math.NumberFormatter
import app.util.math.isZeroOrNull
import com.talronor.erpxt.base.model.MbrDashboardData
import com.talronor.erpxt.base.model.MbrPaymentStatus
import com.talronor.erpxt.base.model.enums.MbrPaymentType
import com.talronor.erpxt.base.ui.base.activities.OpBaseActivity
import com.talronor.erpxt.base.ui.controls.YearMonthPickerDialog
import com.talronor.erpxt.base.ui.main_activity.DashboardLayoutManager
import java.math.BigDecimal
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale

open class DashboardFragment : Fragment() {

    /**
     * Assigned only by the fetch and then replaced by buildPaymentList's reordered copy; reading
     * it before the first fetch finishes throws UninitializedPropertyAccessException.
     */
    lateinit var result: List<MbrDashboardData>

    private var adapter: DashboardAdapter? = null

    lateinit var mActivity: OpBaseActivity

    lateinit var baseBinding: RecyclerPickerBinding

    /**
     * Uses the default locale, so the label shows the localised short month name, which is then
     * uppercased.
     */
    @SuppressLint("SimpleDateFormat")
    private val monthFormat = SimpleDateFormat("MMM")

    @SuppressLint("SimpleDateFormat")
    private val apiDateFormat = SimpleDateFormat("yyyy-MM-dd")

    /**
     * Starts at the current date and time; the picker changes its year and month in place.
     */
    protected var taxesMonth: Calendar = Calendar.getInstance()

    var onRefreshListener: (() -> Unit)? = null

    companion object {

        /**
         * The listener is kept in a plain field, not in the arguments Bundle, so a fragment the
         * system recreates through the no-argument constructor has it null.
         */
        fun create(onRefreshListener: (() -> Unit)?): DashboardFragment {

            val args = Bundle()

            return DashboardFragment().apply {
                arguments = args
                this.onRefreshListener = onRefreshListener
            }
        }
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)

        // The host activity must be an OpBaseActivity, or this cast throws when the fragment
        // attaches.
        mActivity = requireActivity() as OpBaseActivity
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        baseBinding = RecyclerPickerBinding.inflate(layoutInflater, container, false)
        return baseBinding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        baseBinding.taxPaymentMonth.apply {
            text = monthFormat.format(taxesMonth.time).uppercase(Locale.getDefault())
        }

        // Przycisk Odswiez

        baseBinding.refreshPayment.setDefaultSafeClickListener {
            // The refresh call runs in a dialog task; once it ends, onFinished reloads the
            // dashboard whatever the success flag is, because execute always returns true.
            mActivity.showDialog(object : BackgroundTask() {
                override fun execute(): Boolean {
                    executeSync(BaseApplication.getSessionState().dashboardApi.refreshPayments())
                    return true
                }

                override fun onFinished(success: Boolean) {
                    refreshDashboard()
                }
            })
        }

        setupTaxMonthPicker()

        // Runs last, after the label and picker are set up, so the first fetch uses the initial
        // taxesMonth.
        loadData()
    }

    private fun fetchMonthlyData() {
        val selectedDate = apiDateFormat.format(taxesMonth.time)
        // A blocking call, valid only because loadData runs it inside a BackgroundTask.
        result = executeSync(
            BaseApplication.getSessionState().dashboardApi.getMbrDashboardData(selectedDate)
        )
        buildPaymentList()
    }


    private fun updateIfAdded() {
        // The fetch finishes later, so the fragment may already be detached; requireView and
        // getString in the methods below would throw then.
        if (!isAdded) return
        updateTotals()
        setupRecycler()
    }

    /**
     * Splits result by whether an entry's month equals Calendar.MONTH of taxesMonth. The
     * current-month part then gets one placeholder for each of ZUS, PIT, VAT and BRInvoice that is
     * missing. It is pruned, sorted, and appended after the other months' entries.
     */
    protected open fun buildPaymentList() {

        val currentMonthPayments: MutableList<MbrDashboardData> = result.filter {
            it.month == taxesMonth.get(Calendar.MONTH)
        }.toMutableList()

        val otherMonthPayments = result.toMutableList().apply {
            removeAll { it.month == taxesMonth.get(Calendar.MONTH) }
        }

        // A placeholder is built from the type alone and is added only when no entry of that type
        // exists, so it never sits beside a real entry of its type.
        if (currentMonthPayments.none { it.type == MbrPaymentType.ZUS }) {
            currentMonthPayments.add(MbrDashboardData(MbrPaymentType.ZUS))
        }

        if (currentMonthPayments.none { it.type == MbrPaymentType.PIT }) {
            currentMonthPayments.add(MbrDashboardData(MbrPaymentType.PIT))
        }

        if (currentMonthPayments.none { it.type == MbrPaymentType.VAT }) {
            currentMonthPayments.add(MbrDashboardData(MbrPaymentType.VAT))
        }

        if (currentMonthPayments.none { it.type == MbrPaymentType.BRInvoice }) {
            currentMonthPayments.add(MbrDashboardData(MbrPaymentType.BRInvoice))
        }

        // Pruning runs only when BaseApplication.isBusy() is false. Otherwise duplicate zero-total entries
        // stay beside the real ones.
        if (!BaseApplication.isBusy()) {
            removeExtraPayments(currentMonthPayments, MbrPaymentType.ZUS)
            removeExtraPayments(currentMonthPayments, MbrPaymentType.PIT)
            removeExtraPayments(currentMonthPayments, MbrPaymentType.VAT)
            removeExtraPayments(currentMonthPayments, MbrPaymentType.BRInvoice)
        }

        //sorting by type, so that the order is always the same
        if(currentMonthPayments.size > 1)
            // sortWith is stable and compareValues uses the enum's declared order, so entries of
            // the same type keep their relative order.
            currentMonthPayments.sortWith(PaymentTypeComparator())

        otherMonthPayments.addAll(currentMonthPayments)

        result = otherMonthPayments.toList()
    }

    /**
     * Removes zero-or-null-total entries of the type only when at most one such entry exists and a
     * non-zero one does too. Example: ZUS with 0 and 120 leaves only 120. If dedupePaymentsOfType
     * collapsed two or more zero entries, the one kept zero entry stays even beside a non-zero
     * entry.
     */
    private fun removeExtraPayments(
        currentMonthPayments: MutableList<MbrDashboardData>,
        type: MbrPaymentType
    ) {
        if (!dedupePaymentsOfType(currentMonthPayments, type)) {
            val zeroEntry = currentMonthPayments.firstOrNull { it.type == type && it.total.isZeroOrNull() }
            val nonZeroEntry = currentMonthPayments.firstOrNull { it.type == type && !it.total.isZeroOrNull() }

            if (zeroEntry != null && nonZeroEntry != null) {
                currentMonthPayments.removeAll { it.type == type && it.total.isZeroOrNull() }
            }
        }
    }

    private fun dedupePaymentsOfType(
        currentMonthPayments: MutableList<MbrDashboardData>,
        type: MbrPaymentType
    ): Boolean {

        // Counts only zero-or-null totals, so non-zero duplicates of a type are never merged.
        val ofType = currentMonthPayments.count { it.type == type && it.total.isZeroOrNull() }
        if(ofType > 1) {
            val zeroTotal = currentMonthPayments.firstOrNull { it.type == type && it.total.isZeroOrNull() }
            currentMonthPayments.removeAll { it.type == type && it.total.isZeroOrNull() }
            // The non-null assertion holds because the count above was at least two; the kept
            // entry moves to the end of the list, before sorting.
            currentMonthPayments.add(zeroTotal!!)
            return true
        }

        return false
    }

    fun refreshDashboard() {
        loadData()
    }

    protected fun loadData() {
        // onRefreshListener is invoked inside execute, before the fetch, on the same thread as the
        // fetch.
        mActivity.runWithProgressFlag(object : BackgroundTask() {
            override fun execute(): Boolean {

                onRefreshListener?.invoke()
                fetchMonthlyData()

                // Aktualizuj UI w wątku głównym po pobraniu danych
                mActivity.runOnUiThread {
                    updateIfAdded()
                }

                return true
            }
        }, true)

    }

    protected open fun setupRecycler() {
        // Comes from the inflated view; the non-null assertion fails if the layout lacks this id.
        val recycler = requireView().findViewById<RecyclerView>(R.id.dashboard_recycler_view)!!

        // The first call creates the adapter and a non-scrolling layout manager; every later call
        // only swaps the data and redraws all rows.
        adapter?.let {
            it.updateData(result)
            it.notifyDataSetChanged()
        } ?: run {
            adapter = DashboardAdapter(result)

            recycler.adapter = adapter

            recycler.setHasFixedSize(true)

            val layoutManager = DashboardLayoutManager(mActivity)
            layoutManager.setScrollEnabled(false)
            recycler.layoutManager = layoutManager
        }
    }

    protected open fun setupTaxMonthPicker() {
        // Kliknięcie miesiąca → wybór miesiąca podatkowego
        val subtitleView = baseBinding.taxPaymentMonth
        subtitleView.setDefaultSafeClickListener {

            val dialog = YearMonthPickerDialog(
                mActivity,
                taxesMonth,
                object : YearMonthPickerDialog.OnYearMonthSetListener {
                    override fun onDateSet(year: Int, month: Int) {
                        val day = taxesMonth.get(Calendar.DAY_OF_MONTH)
                        // Moving to day 1 first stops the lenient Calendar from rolling over; e.g.
                        // from 31 March, choosing February 2023 sets 1 Feb, and the day becomes
                        // min(31, 28) = 28.
                        taxesMonth.set(year, month, 1)
                        taxesMonth.set(Calendar.DAY_OF_MONTH, minOf(day, taxesMonth.getActualMaximum(Calendar.DAY_OF_MONTH)))
                        subtitleView.text = monthFormat.format(taxesMonth.time).uppercase(Locale.getDefault())

                        loadData()
                    }
                }
            )

            dialog.show(requireActivity().supportFragmentManager, "taxesMonth")
        }
    }

    protected open fun updateTotals() {
        // Tax returns and PREDICTION entries are left out of both the total and the unpaid sum.
        val filteredList = result.filter { !it.isTaxReturn && it.paymentStatus != MbrPaymentStatus.PREDICTION }

        val totalPlnNonTax = filteredList.map { it.total }
            .fold(BigDecimal.ZERO) { acc, value -> acc + value }

        // Ustaw formatowaną kwotę w PLN
        baseBinding.countText.text = "%s PLN".format(NumberFormatter.format(totalPlnNonTax))

        baseBinding.refreshPayment.show()

        // Anything not PAID counts here, including entries whose status is null.
        val unpaidList = filteredList.filter { it.paymentStatus != MbrPaymentStatus.PAID }

        // Różnice płatności (paymentStatus != 1)
        val difference = unpaidList.map { it.difference }

        if(difference.isNotEmpty()) {
            val totalPlnUnpaid = difference.fold(BigDecimal.ZERO) { acc, value -> acc + value }

            // Ustaw formatowaną kwotę w PLN
            if (totalPlnUnpaid.toFloat() > 0.0F) {
                baseBinding.notPaidLabel.apply {
                    text = (getString(R.string.not_paid) + " %s PLN").format(NumberFormatter.format(totalPlnUnpaid))

                    show()
                }
            } else
                baseBinding.notPaidLabel.makeInvisible()

        } else
            baseBinding.notPaidLabel.makeInvisible()
    }

    class PaymentTypeComparator: Comparator<MbrDashboardData> {

        /**
         * Orders by the enum's declared order of MbrPaymentType.
         */
        override fun compare(
            a: MbrDashboardData,
            b: MbrDashboardData
        ): Int = compareValues(a.type, b.type)
    }
}
