/*
 * Stand-in for the Tencent IM SDK (com.tencent.imsdk.v2, not served here): the text of a text message.
 * Written from its callers (main/teaCircle binders: textElem.text).
 */
package com.tencent.imsdk.v2;

public class V2TIMTextElem {
    private final String text;

    V2TIMTextElem(String text) {
        this.text = text;
    }

    public String getText() {
        return text;
    }
}
