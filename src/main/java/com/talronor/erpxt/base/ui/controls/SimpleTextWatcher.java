package com.talronor.erpxt.base.ui.controls;

/**
 * <code>DeletionAwareTextWatcher</code> with an empty <code>onTextChanged</code>.
 */
public abstract class SimpleTextWatcher extends DeletionAwareTextWatcher
{
    /**
     * This method is called to notify you that, within <code>s</code>, the
     * <code>count</code> characters beginning at <code>start</code> have just replaced old text that had length <code>before</code>.
     * It is an error to attempt to make changes to <code>s</code> from this callback.
     *
     * @param s      The current <code>CharSequence</code>
     * @param start  <code>Int</code>
     * @param before <code>Int</code>
     * @param count  <code>Int</code>
     */
    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count)
    {

    }
}
