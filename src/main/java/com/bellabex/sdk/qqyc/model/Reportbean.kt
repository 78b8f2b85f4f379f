/*
 * A row starts unselected unless isSelect is given; the two-argument constructor passes false.
 */
package com.bellabex.sdk.qqyc.model

/**
 * One row of the report reason list; type is sent as regulateType.
 */
class Reportbean(var content: String?, var isSelect: Boolean, var type: Int) {
    constructor(content: String?, type: Int) : this(content, false, type)
}
