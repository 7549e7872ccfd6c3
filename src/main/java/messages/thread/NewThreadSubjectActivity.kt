/*
 * Screen where the user types a new message thread subject before the thread editor opens. The
 * submit button is enabled only while the text is not blank. Submitting starts
 * NewMessageThreadActivity with the subject and this screen's extras, then closes this screen.
 */
package messages.thread

import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import app.attachment2.NewMessageThreadActivity
import app.ui.binding2.InputFormBinding
import app.ui.setDefaultSafeClickListener
import com.talronor.erpxt.base.ui.base.activities.OpBaseActivity

open class NewThreadSubjectActivity : OpBaseActivity() {
    lateinit var viewBinding: InputFormBinding

    private fun setUpLayout() {
        viewBinding = InputFormBinding.inflate(layoutInflater)
        super.setContentView(viewBinding.root)
        setUpListeners()
        initToolbar()
    }

    private fun setUpListeners() {
        viewBinding.editText.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {}
            override fun afterTextChanged(s: Editable) {
                // For example, three spaces have length 3 but are blank, so the button stays
                // disabled.
                viewBinding.submitButton.isEnabled = 0 < s.length && s.isBlank().not()
            }
        })
        viewBinding.submitButton.setDefaultSafeClickListener { openNewMessage() }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setUpLayout()
    }

    override fun onSupportNavigateUp(): Boolean {
        onBackPressed()
        return true
    }

    protected open fun openNewMessage() {
        val intent = Intent(
            this,
            NewMessageThreadActivity::class.java
        )
        intent.putExtra("NewMessageThreadSubject", viewBinding.editText.text.toString())
        // All extras from the launching intent are copied along. The assertion throws if this
        // screen was started without extras.
        intent.putExtras(getIntent().extras!!)
        startActivity(intent)
        // Finishing means back from the thread editor skips this subject screen.
        finish()
    }
}
