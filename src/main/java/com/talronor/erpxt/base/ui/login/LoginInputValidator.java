/*
 * Static checks on login text fields. A null field passes both checks. A non-null field must be
 * non-empty, and for isValidEmailOrPhone its text must also match the platform email or phone
 * pattern.
 */
package com.talronor.erpxt.base.ui.login;

import android.text.TextUtils;
import android.util.Patterns;
import android.widget.EditText;

public class LoginInputValidator {

    public static boolean isValidEmailOrPhone(EditText text) {
        String textString = text != null ? text.getText().toString() : "";

        if (text != null && (TextUtils.isEmpty(textString)
                || !(Patterns.EMAIL_ADDRESS.matcher(textString).matches()
                || Patterns.PHONE.matcher(textString).matches()))) {
            return false;
        }
        return true;
    }

    public static boolean isNotEmpty(EditText text) {
        String textString = text != null ? text.getText().toString() : "";

        return !(text != null && TextUtils.isEmpty(textString));
    }
}
