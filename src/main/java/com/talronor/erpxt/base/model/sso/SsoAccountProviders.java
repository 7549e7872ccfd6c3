/*
 * Holds the list of sign-on provider entries, null until set.
 */
package com.talronor.erpxt.base.model.sso;

import java.util.List;

public class SsoAccountProviders {
    public List<SsoAccountInfo> providers;
}
