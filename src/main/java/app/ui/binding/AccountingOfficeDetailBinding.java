/*
 * Abstract base for a detail layout binding that holds references to text views, icons, layouts, a
 * card and four divider views. A subclass finds these views and passes them all through the
 * constructor, which stores each one in a public final field for callers to reach directly. The
 * details field is the shared model: setDetails is the only abstract method, and it is how a
 * caller hands over the object to display.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.talronor.erpxt.base.model.AccountingOfficeDetails;

public abstract class AccountingOfficeDetailBinding extends ViewDataBinding {
    /**
     * Starts unset; only a subclass writes it, in its setDetails, and reads it when binding.
     */
    protected AccountingOfficeDetails details;
    public final TextView titleText;
    public final TextView subtitleText;
    public final TextView valueText;
    public final TextView captionText;
    public final LinearLayout rowLayout;
    public final LinearLayout footerLayout;
    public final ImageView leadingIcon;

    public final ImageView trailingIcon;

    public final ConstraintLayout cardLayout;

    public final TextView dateText;
    public final TextView amountText;

    public final TextView statusText;

    public final TextView codeText;

    public final TextView typeText;

    public final TextView noteText;

    /**
     * The four divider views are held as plain View, so callers get no widget-specific API from
     * these fields.
     */
    public final View dividerTop;
    public final View dividerBottom;
    public final View dividerStart;
    public final View dividerEnd;


    /**
     * No argument is null-checked, so a null passed for a view the layout lacks stays null in the
     * matching field. localFieldCount goes to ViewDataBinding as the number of observed fields the
     * subclass tracks.
     */
    protected AccountingOfficeDetailBinding(Object bindableComponent, View root, int localFieldCount,
                                            TextView titleText,
                                            TextView subtitleText,
                                            TextView valueText,
                                            TextView captionText,
                                            LinearLayout rowLayout,
                                            LinearLayout footerLayout,
                                            ImageView leadingIcon,
                                            ImageView trailingIcon,
                                            ConstraintLayout cardLayout,
                                            TextView dateText,
                                            TextView amountText,
                                            TextView statusText,
                                            TextView codeText,
                                            TextView typeText,
                                            TextView noteText,
                                            View dividerTop,
                                            View dividerBottom,
                                            View dividerStart,
                                            View dividerEnd) {
        super(bindableComponent, root, localFieldCount);
        {
            this.titleText = titleText;
            this.subtitleText = subtitleText;
            this.valueText = valueText;
            this.captionText = captionText;
            this.rowLayout = rowLayout;
            this.footerLayout = footerLayout;
            this.leadingIcon = leadingIcon;
            this.trailingIcon = trailingIcon;
            this.cardLayout = cardLayout;
            this.dateText = dateText;
            this.amountText = amountText;
            this.statusText = statusText;
            this.codeText = codeText;
            this.typeText = typeText;
            this.noteText = noteText;
            this.dividerTop = dividerTop;
            this.dividerBottom = dividerBottom;
            this.dividerStart = dividerStart;
            this.dividerEnd = dividerEnd;
        }
    }

    /**
     * The caller's entry point for the model; each concrete binding decides which views the
     * details update.
     */
    public abstract void setDetails(AccountingOfficeDetails details);
}
