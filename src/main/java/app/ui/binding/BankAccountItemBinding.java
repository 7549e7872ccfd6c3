/*
 * Abstract base of a bank account item binding: it holds the title view passed in by a subclass
 * and the bound account, which subclasses store in setBankAccount and getBankAccount returns.
 */
package app.ui.binding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.talronor.erpxt.base.model.bank.BankAccount;

public abstract class BankAccountItemBinding extends ViewDataBinding {
  public final TextView titleView;

  protected BankAccount mBankAccount;

  protected BankAccountItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView titleView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.titleView = titleView;
  }

  public abstract void setBankAccount(BankAccount bankAccount);

  public BankAccount getBankAccount() {
    return mBankAccount;
  }
}
