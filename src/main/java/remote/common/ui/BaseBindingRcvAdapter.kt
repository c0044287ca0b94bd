package remote.common.ui

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import java.lang.reflect.ParameterizedType
import binding.TextSource as ViewBinding

/**
 * A RecyclerView adapter over one or more BaseBindingViewHolder classes. Each holder is built
 * through its one-argument constructor from the binding class it declares (inflated with the
 * binding's static inflate method); with several holder classes an item goes to the first one
 * whose item type it is.
 */
open class BaseBindingRcvAdapter<T, VB : ViewBinding>(
    vararg val holderClasses: Class<out BaseBindingViewHolder<out T, out VB>>
) : RecyclerView.Adapter<BaseBindingViewHolder<*, *>>() {

    val datas = ArrayList<T>()

    /** Click listeners by view id; 0 is the whole row. Each gets the position, view and item. */
    private val viewClickListeners = LinkedHashMap<Int, (Int, View, Any?) -> Any?>()

    private var itemClickListener: ((Int, View) -> Unit)? = null

    /** Replaces the items; the list's elements must be this adapter's item type. */
    @Suppress("UNCHECKED_CAST")
    fun setDatas(list: List<*>?) {
        datas.clear()
        if (list != null) datas.addAll(list as List<T>)
        notifyDataSetChanged()
    }

    fun getData(position: Int): T = datas[position]

    fun addOnViewClickListener(viewId: Int = 0, listener: (Int, View, Any?) -> Any?) {
        viewClickListeners[viewId] = listener
    }

    fun setOnItemClickListener(listener: (Int, View) -> Unit) {
        itemClickListener = listener
    }

    override fun getItemCount(): Int = datas.size

    override fun getItemViewType(position: Int): Int {
        if (holderClasses.size < 2) return 0
        val item = datas[position]
        val index = holderClasses.indexOfFirst { itemType(it)?.isInstance(item) == true }
        return if (index < 0) 0 else index
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseBindingViewHolder<*, *> {
        val holderClass = holderClasses[viewType]
        val constructor = holderClass.declaredConstructors.first { it.parameterTypes.size == 1 }
        constructor.isAccessible = true
        val binding = constructor.parameterTypes[0]
            .getMethod("inflate", LayoutInflater::class.java, ViewGroup::class.java, Boolean::class.javaPrimitiveType)
            .invoke(null, LayoutInflater.from(parent.context), parent, false)
        val holder = constructor.newInstance(binding) as BaseBindingViewHolder<*, *>
        holder.createView(holder.itemView)
        return holder
    }

    @Suppress("UNCHECKED_CAST")
    override fun onBindViewHolder(holder: BaseBindingViewHolder<*, *>, position: Int) {
        val item = datas[position]
        (holder as BaseBindingViewHolder<T, *>).bindView(item)
        holder.itemView.setOnClickListener { view ->
            val pos = holder.bindingAdapterPosition
            if (pos == RecyclerView.NO_POSITION) return@setOnClickListener
            itemClickListener?.invoke(pos, view)
            viewClickListeners[0]?.invoke(pos, view, datas[pos])
        }
        for ((viewId, listener) in viewClickListeners) {
            if (viewId == 0) continue
            holder.itemView.findViewById<View>(viewId)?.setOnClickListener { view ->
                val pos = holder.bindingAdapterPosition
                if (pos != RecyclerView.NO_POSITION) listener(pos, view, datas[pos])
            }
        }
    }

    /** The item class that a holder class declares as its first type argument, if a class. */
    private fun itemType(holderClass: Class<*>): Class<*>? {
        var type: Class<*>? = holderClass
        while (type != null && type.genericSuperclass !is ParameterizedType) type = type.superclass
        return (type?.genericSuperclass as? ParameterizedType)?.actualTypeArguments?.firstOrNull() as? Class<*>
    }
}
