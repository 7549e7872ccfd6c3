/*
 * An injectable web Chrome client with the platform's default behaviour.
 */
package com.fenvevo.base.common.webview

import android.webkit.WebChromeClient
import javax.inject.Inject

open class BaseChromeClient @Inject constructor() : WebChromeClient()
