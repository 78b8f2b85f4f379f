package com.bellabex.kysdk.net

/**
 * Base of the API path tables (the app's YCApi adds its paths as companion constants).
 */
open class Api
