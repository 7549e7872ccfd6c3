package com.fenvevo.base.common.webview

import javax.inject.Inject

/**
 * Object the SDK's web pages may call through addJavascriptInterface.
 */
open class BaseJSInterface @Inject constructor()
