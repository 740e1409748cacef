package com.alrero.ddencountergenerator.charactersheet.base

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import ui.contract.BaseModel
import ui.contract.ViewClickHandler

/**
 * A list of view models, each shown by the data-bound layout its adapter picks for it. The layout
 * id is the view type; every row gets the model as variable 8 and the handler as variable 4.
 */
abstract class BaseViewModelAdapter(private val handler: ViewClickHandler) : RecyclerView.Adapter<BaseViewModelAdapter.ViewHolder>() {

    // The handler under the names the adapters use for it
    open val parent: ViewClickHandler get() = handler
    open val parentView: ViewClickHandler get() = handler
    open val presenter: ViewClickHandler get() = handler

    open fun getHandler(): ViewClickHandler = handler

    /**
     * The layout of the row at [position]; adapters override this or [getItemLayout].
     */
    open fun getLayoutIdForPosition(position: Int): Int =
        throw ModelLayoutException(getItem(position)?.javaClass?.simpleName ?: "null", javaClass.simpleName)

    open fun getItemLayout(position: Int): Int = getLayoutIdForPosition(position)

    /**
     * The model of the row at [position]; adapters override this or [getObjForPosition].
     */
    open fun getItem(position: Int): Any? = getObjForPosition(position)

    open fun getObjForPosition(position: Int): Any? =
        throw UnsupportedOperationException("${javaClass.simpleName} gives its rows through getItem")

    override fun getItemViewType(position: Int): Int = getItemLayout(position)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder =
        ViewHolder(DataBindingUtil.inflate(LayoutInflater.from(parent.context), viewType, parent, false))

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        holder.binding.setVariable(8, getItem(position))
        holder.binding.setVariable(4, getHandler())
        holder.binding.executePendingBindings()
    }

    class ViewHolder(val binding: ViewDataBinding) : RecyclerView.ViewHolder(binding.root)

    /**
     * Rows are the same entry when [BaseModel.isSameAs] says so, and unchanged when equal.
     */
    class BaseViewModelDiffUtil(private val oldItems: List<BaseModel>, private val newItems: List<BaseModel>) : DiffUtil.Callback() {
        override fun getOldListSize() = oldItems.size
        override fun getNewListSize() = newItems.size
        override fun areItemsTheSame(oldPosition: Int, newPosition: Int) = oldItems[oldPosition].isSameAs(newItems[newPosition])
        override fun areContentsTheSame(oldPosition: Int, newPosition: Int) = oldItems[oldPosition] == newItems[newPosition]
    }

    class ModelLayoutException(modelName: String, adapterName: String) :
        RuntimeException("$adapterName has no layout for $modelName")
}
