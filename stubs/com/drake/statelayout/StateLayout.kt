// Stand-in for the StateLayout library (com.drake.statelayout): a FrameLayout that shows either its
// own content or an empty or error view inflated from emptyLayout / errorLayout. The onEmpty / onError
// blocks run on the state view each time it is shown, with the tag given to showEmpty / showError;
// a tap on the empty or error view runs the onRefresh block (a retry).
package com.drake.statelayout

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout

class StateLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    @get:JvmName("getEmptyLayoutRes")
    @set:JvmName("setEmptyLayoutRes")
    var emptyLayout: Int = View.NO_ID
        set(value) {
            if (field != value) {
                stateViews.remove(field)?.let { removeView(it) }
                field = value
            }
        }

    @get:JvmName("getErrorLayoutRes")
    @set:JvmName("setErrorLayoutRes")
    var errorLayout: Int = View.NO_ID
        set(value) {
            if (field != value) {
                stateViews.remove(field)?.let { removeView(it) }
                field = value
            }
        }

    private val stateViews = HashMap<Int, View>()
    private var onEmpty: (View.(Any?) -> Unit)? = null
    private var onError: (View.(Any?) -> Unit)? = null
    private var onLoading: (View.(Any?) -> Unit)? = null
    private var onRefresh: (StateLayout.(Any?) -> Unit)? = null

    fun setEmptyLayout(layout: Int) {
        emptyLayout = layout
    }

    fun setErrorLayout(layout: Int) {
        errorLayout = layout
    }

    fun onEmpty(block: View.(Any?) -> Unit): StateLayout {
        onEmpty = block
        return this
    }

    fun onError(block: View.(Any?) -> Unit): StateLayout {
        onError = block
        return this
    }

    /** Kept for the callers; no loading view is configured, so the block is not run. */
    fun onLoading(block: View.(Any?) -> Unit): StateLayout {
        onLoading = block
        return this
    }

    fun onRefresh(block: StateLayout.(Any?) -> Unit): StateLayout {
        onRefresh = block
        return this
    }

    // The same with the view passed as a first parameter, for callers writing `{ v: View, tag: Any? -> }`.
    fun interface Callback<V> {
        fun invoke(view: V, tag: Any?)
    }

    fun onEmpty(callback: Callback<View>): StateLayout = onEmpty { tag -> callback.invoke(this, tag) }

    fun onError(callback: Callback<View>): StateLayout = onError { tag -> callback.invoke(this, tag) }

    fun onLoading(callback: Callback<View>): StateLayout = onLoading { tag -> callback.invoke(this, tag) }

    fun onRefresh(callback: Callback<StateLayout>): StateLayout = onRefresh { tag -> callback.invoke(this, tag) }

    fun showContent() {
        for (i in 0 until childCount) {
            val child = getChildAt(i)
            child.visibility = if (stateViews.containsValue(child)) View.GONE else View.VISIBLE
        }
    }

    fun showEmpty(tag: Any? = null) {
        showState(emptyLayout, tag, onEmpty)
    }

    fun showError(tag: Any? = null) {
        showState(errorLayout, tag, onError)
    }

    /** Hides everything but the state view for [layout]; with no layout set only the content hides. */
    private fun showState(layout: Int, tag: Any?, block: (View.(Any?) -> Unit)?) {
        val view = if (layout == View.NO_ID) null else stateViews.getOrPut(layout) {
            LayoutInflater.from(context).inflate(layout, this, false).also { addView(it) }
        }
        for (i in 0 until childCount) {
            val child = getChildAt(i)
            child.visibility = if (child === view) View.VISIBLE else View.GONE
        }
        if (view != null) {
            // Here any tap on the whole state view runs onRefresh at once; StateLayout listens
            // only on the views given as retry ids and goes through showLoading, which then runs
            // onRefresh.
            view.setOnClickListener { onRefresh?.invoke(this, tag) }
            block?.invoke(view, tag)
        }
    }
}
