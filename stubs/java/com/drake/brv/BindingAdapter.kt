// Stand-in for BRV's BindingAdapter (com.drake.brv, not served by any registry here): a
// RecyclerView adapter that maps each model's type to a layout, binds rows through ViewBinding
// and dispatches child clicks. Written from the calls in src/main/java; only what they use.
package com.drake.brv

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.annotation.IdRes
import androidx.annotation.LayoutRes
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding
import com.drake.brv.item.ItemExpand
import java.lang.reflect.Modifier
import kotlin.reflect.KClass
import kotlin.reflect.KType
import kotlin.reflect.typeOf

open class BindingAdapter : RecyclerView.Adapter<BindingAdapter.BindingViewHolder>() {

    /** The list this adapter is set on (set by `RecyclerView.setup`). */
    var rv: RecyclerView? = null

    /** Concrete model types and the layout each one uses. */
    val typePool = mutableMapOf<KType, Any.(Int) -> Int>()

    /** Interface model types and the layout each one uses (matched with `is`). */
    val interfacePool = mutableMapOf<KType, Any.(Int) -> Int>()

    private var createBlock: (BindingViewHolder.(viewType: Int) -> Unit)? = null
    private var bindBlock: (BindingViewHolder.() -> Unit)? = null
    private var onChecked: ((position: Int, checked: Boolean, allChecked: Boolean) -> Unit)? = null
    private val clickListeners = mutableMapOf<Int, Pair<BindingViewHolder.(Int) -> Unit, Boolean>>()
    private val checkedPositions = mutableListOf<Int>()

    /** Shortest gap between two clicks that onFastClick lets through. */
    var clickThrottle: Long = 500

    inline fun <reified M> addType(@LayoutRes layout: Int) {
        if (Modifier.isInterface(M::class.java.modifiers)) {
            interfacePool[typeOf<M>()] = { layout }
        } else {
            typePool[typeOf<M>()] = { layout }
        }
    }

    @Suppress("UNCHECKED_CAST")
    inline fun <reified M> addType(noinline block: M.(Int) -> Int) {
        if (Modifier.isInterface(M::class.java.modifiers)) {
            interfacePool[typeOf<M>()] = block as Any.(Int) -> Int
        } else {
            typePool[typeOf<M>()] = block as Any.(Int) -> Int
        }
    }

    fun onCreate(block: BindingViewHolder.(viewType: Int) -> Unit) {
        createBlock = block
    }

    fun onBind(block: BindingViewHolder.() -> Unit) {
        bindBlock = block
    }

    /** Child click on the views with these ids; the block gets the clicked id. */
    fun onClick(@IdRes vararg id: Int, block: BindingViewHolder.(viewId: Int) -> Unit) {
        for (i in id) clickListeners[i] = block to false
    }

    /** As onClick, but a click within [clickThrottle] ms of the previous one is dropped. */
    fun onFastClick(@IdRes vararg id: Int, block: BindingViewHolder.(viewId: Int) -> Unit) {
        for (i in id) clickListeners[i] = block to true
    }

    fun @receiver:IdRes Int.onClick(block: BindingViewHolder.(viewId: Int) -> Unit) {
        clickListeners[this] = block to false
    }

    fun onChecked(block: (position: Int, checked: Boolean, allChecked: Boolean) -> Unit) {
        onChecked = block
    }

    /** Marks a row checked or unchecked and tells the onChecked block. */
    fun setChecked(position: Int, checked: Boolean) {
        if (checked && !checkedPositions.contains(position)) checkedPositions.add(position)
        if (!checked) checkedPositions.remove(position)
        onChecked?.invoke(position, checked, checkedPositions.size == modelCount && modelCount > 0)
    }

    // ---- models ----

    @PublishedApi
    internal var _data: MutableList<Any?>? = null

    /**
     * The models shown, in row order. An expanded [ItemExpand] model is followed by its
     * sublist. A list with nothing to expand is kept as given, so a caller may change it and
     * notify; anything else is copied.
     */
    var models: List<Any?>?
        get() = _data
        set(value) {
            checkedPositions.clear()
            _data = when {
                value == null -> null
                value is ArrayList<*> && value.none { it is ItemExpand } ->
                    @Suppress("UNCHECKED_CAST") (value as ArrayList<Any?>)
                else -> flat(value, true)
            }
            notifyDataSetChanged()
        }

    /** The models as a mutable list (empty, not null, when none are set). */
    @Suppress("UNCHECKED_CAST")
    var mutable: MutableList<out Any?>
        get() = _data ?: ArrayList<Any?>().also { _data = it }
        set(value) {
            models = value
        }

    val modelCount: Int get() = _data?.size ?: 0

    fun addModels(models: List<Any?>?, animation: Boolean = true, index: Int = -1) {
        if (models.isNullOrEmpty()) return
        val data = _data ?: ArrayList<Any?>().also { _data = it }
        val items = flat(models, false)
        val at = if (index < 0 || index > data.size) data.size else index
        data.addAll(at, items)
        if (animation) notifyItemRangeInserted(at, items.size) else notifyDataSetChanged()
    }

    fun getModel(position: Int): Any? = _data?.getOrNull(position)

    /**
     * Copies [list], putting each expanded group's sublist right after it. Top-level groups get
     * their index as itemGroupPosition (when [top]); sublist items that are ItemExpand get their
     * index in the sublist.
     */
    private fun flat(list: List<Any?>, top: Boolean): MutableList<Any?> {
        val out = ArrayList<Any?>()
        list.forEachIndexed { index, model ->
            out.add(model)
            if (model is ItemExpand) {
                if (top) model.itemGroupPosition = index
                val sublist = model.getItemSublist()
                if (model.itemExpand && !sublist.isNullOrEmpty()) {
                    sublist.forEachIndexed { subIndex, sub ->
                        if (sub is ItemExpand) sub.itemGroupPosition = subIndex
                    }
                    out.addAll(flat(sublist, false))
                }
            }
        }
        return out
    }

    // ---- RecyclerView.Adapter ----

    override fun getItemCount(): Int = modelCount

    override fun getItemViewType(position: Int): Int {
        val model = _data!![position] ?: throw NoSuchElementException("model at $position is null")
        val cls = model.javaClass
        val block = typePool.entries.firstOrNull { classOf(it.key) == cls }?.value
            ?: interfacePool.entries.firstOrNull { classOf(it.key)?.isInstance(model) == true }?.value
            ?: typePool.entries.firstOrNull { classOf(it.key)?.isInstance(model) == true }?.value
            ?: throw NoSuchElementException("Please add item model type : addType<${cls.name}>(R.layout.item)")
        return model.block(position)
    }

    private fun classOf(type: KType): Class<*>? = (type.classifier as? KClass<*>)?.javaObjectType

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BindingViewHolder {
        val itemView = LayoutInflater.from(parent.context).inflate(viewType, parent, false)
        val holder = BindingViewHolder(itemView)
        for ((id, listener) in clickListeners) {
            val view = if (itemView.id == id) itemView else itemView.findViewById<View>(id) ?: continue
            var last = 0L
            view.setOnClickListener {
                if (holder.layoutPosition == RecyclerView.NO_POSITION) return@setOnClickListener
                if (listener.second) {
                    val now = System.currentTimeMillis()
                    if (now - last < clickThrottle) return@setOnClickListener
                    last = now
                }
                listener.first.invoke(holder, id)
            }
        }
        createBlock?.invoke(holder, viewType)
        return holder
    }

    override fun onBindViewHolder(holder: BindingViewHolder, position: Int) {
        // No DataBinding is done here: BRV's adapter also sets the model as a row's DataBinding
        // variable, and a layout that relies on that will not get it.
        holder._data = _data!![position]
        bindBlock?.invoke(holder)
    }

    override fun onAttachedToRecyclerView(recyclerView: RecyclerView) {
        rv = recyclerView
    }

    inner class BindingViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

        val context: Context = itemView.context

        val adapter: BindingAdapter get() = this@BindingAdapter

        /** The model bound to this row. */
        @PublishedApi
        internal var _data: Any? = null

        /** The row's binding, made by the first getBinding call and kept. */
        var viewBinding: ViewBinding? = null

        /** Position of the model in [models]. */
        val modelPosition: Int get() = layoutPosition

        @Suppress("UNCHECKED_CAST")
        fun <M> getModel(): M = _data as M

        /** Binds the row with B's static bind(View) the first time and keeps that binding. */
        @Suppress("UNCHECKED_CAST")
        inline fun <reified B : ViewBinding> getBinding(): B {
            viewBinding?.let { if (it is B) return it }
            val binding = B::class.java.getMethod("bind", View::class.java).invoke(null, itemView) as B
            viewBinding = binding
            return binding
        }

        fun <V : View> findView(@IdRes id: Int): V = itemView.findViewById(id)

        fun <V : View> findViewOrNull(@IdRes id: Int): V? = itemView.findViewById(id)

        /**
         * Position of the expanded group this row's model belongs to, or -1 when it belongs to
         * none.
         */
        fun findParentPosition(): Int {
            val data = _data ?: return -1
            val list = this@BindingAdapter._data ?: return -1
            for (i in layoutPosition - 1 downTo 0) {
                val item = list.getOrNull(i)
                if (item is ItemExpand && item.itemExpand && item.getItemSublist()?.contains(data) == true) {
                    return i
                }
            }
            return -1
        }
    }
}
