// Stand-in for BRV's ItemExpand (com.drake.brv.item, not served by any registry here): a model
// whose sublist BindingAdapter shows right after it while it is expanded.
package com.drake.brv.item

interface ItemExpand {
    /** Set by BindingAdapter: a group's index in the models, or an item's index in its group. */
    var itemGroupPosition: Int

    /** Whether the sublist is shown after this model. */
    var itemExpand: Boolean

    fun getItemSublist(): List<Any?>?
}
