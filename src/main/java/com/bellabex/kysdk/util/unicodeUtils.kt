package com.bellabex.kysdk.util

/**
 * Turns the \uXXXX escapes of a server reply into the characters they stand for, so the reply
 * reads as plain text. Escapes for characters that JSON must keep escaped (control characters,
 * '"' and '\') are left as they are, and so is an escaped backslash followed by "u".
 */
object unicodeUtils {

    private val UNICODE_ESCAPE = Regex("""(\\+)u([0-9a-fA-F]{4})""")

    fun toString(str: String): String {
        if (!str.contains("\\u")) {
            return str
        }
        return UNICODE_ESCAPE.replace(str) { m ->
            val slashes = m.groupValues[1]
            val c = m.groupValues[2].toInt(16).toChar()
            // An even run of backslashes is escaped backslashes, not an escape
            if (slashes.length % 2 == 0 || c < ' ' || c == '"' || c == '\\') {
                m.value
            } else {
                slashes.substring(1) + c
            }
        }
    }
}
