/*
 * Lets the user pick which inputs a button mapping targets, using a four-page pager whose pages
 * all edit one shared selection list held in the view model's selectedKeys. The adapter picks a
 * view holder class from each page's type. Each holder keeps a table from key code to a view plus
 * its default and pressed looks, and attaches click listeners in init. In bind it observes
 * selectedKeys and repaints from every new list. A click copies the current list, adds or removes
 * one BeanButtonMappingDialog, checks that holder's rules, and passes the new list to vm.update.
 * Type1ViewHolder writes type 0, Type2ViewHolder writes type 1, and Type3ViewHolder and
 * Type4ViewHolder both write type 2.
 */
package com.fenrotia.mobapad.newPro.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.core.view.children
import androidx.lifecycle.LifecycleOwner
import androidx.recyclerview.widget.RecyclerView
import com.hjq.toast.Toaster
import com.fenrotia.mobapad.R
import com.fenrotia.mobapad.databinding.LayoutTabBtnMappingItem1Pro2hdBinding
import com.fenrotia.mobapad.databinding.LayoutTabBtnMappingItem2Binding
import com.fenrotia.mobapad.databinding.LayoutTabBtnMappingItem3Binding
import com.fenrotia.mobapad.databinding.LayoutTabBtnMappingItem4Binding
import com.fenrotia.mobapad.newPro.bean.BeanButtonMappingDialog
import com.fenrotia.mobapad.newPro.bean.TabPageItem
import com.fenrotia.mobapad.newPro.ui.viewmodel.VmDialogBtnMapping
import com.fenrotia.mobapad.newPro.utils.DoubleUtils
import com.fenrotia.mobapad.newPro.utils.KLog2
import com.fenrotia.mobapad.newPro.utils.MyGsonUtils

/**
 * The pages list sets how many pages there are and their order. codeMappingTmp and listAfterTmp go
 * only to the page-1 holder, and only when that holder is created. Reassigning them later does not
 * reach a holder that already exists.
 */
class AdapterMultiTypePagerPro2HD(
    mContext: Context,
    private val lifecycleOwner: LifecycleOwner,
    private val pages: List<TabPageItem>,
    val viewModel: VmDialogBtnMapping,
    var codeMappingTmp:Int,
    var listAfterTmp:List<BeanButtonMappingDialog>
    ) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    companion object {}

    /**
     * The page's own type field is the view type, so it must be 1 to 4 or onCreateViewHolder
     * throws. Pages with the same type get the same holder class and can be recycled into one
     * another.
     */
    override fun getItemViewType(position: Int): Int {
        return pages[position].type
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // The inflater is taken from the parent's context, so the layouts inflate with the
        // RecyclerView's theme, and attachToParent is false as RecyclerView requires.
        val inflater = LayoutInflater.from(parent.context)

        return when (viewType) {
            // Only this holder receives the mapping code and list, read from the adapter's fields
            // at this moment.
            1 -> Type1ViewHolder(codeMappingTmp,listAfterTmp,lifecycleOwner,LayoutTabBtnMappingItem1Pro2hdBinding.inflate(inflater, parent, false),viewModel)
            2 -> Type2ViewHolder(lifecycleOwner,LayoutTabBtnMappingItem2Binding.inflate(inflater, parent, false),viewModel)
            3 -> Type3ViewHolder(lifecycleOwner,LayoutTabBtnMappingItem3Binding.inflate(inflater, parent, false),viewModel)
            4 -> Type4ViewHolder(lifecycleOwner,LayoutTabBtnMappingItem4Binding.inflate(inflater, parent, false),viewModel)
            else -> throw IllegalArgumentException("Unknown viewType $viewType")
        }
    }

    override fun getItemCount(): Int = pages.size

    /**
     * None of the four bind methods read the page item. Binding only registers observation of the
     * shared selection and, for page 1, sets the extra button's label.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val item = pages[position]
        // A holder of any other class is left unbound. onCreateViewHolder only ever makes these
        // four classes.
        when (holder) {
            is Type1ViewHolder -> holder.bind(item)
            is Type2ViewHolder -> holder.bind(item)
            is Type3ViewHolder -> holder.bind(item)
            is Type4ViewHolder -> holder.bind(item)
        }
    }


    /**
     * Page of controller buttons, system buttons and d-pad directions, plus one extra button that
     * exists only when the mapping code is 1, 2 or 3. Every entry this page adds has type 0, and
     * the extra button's entry excludes all others.
     */
    class Type1ViewHolder(
        codeMappingTmp:Int,
        listAfterTmp:List<BeanButtonMappingDialog>,
        private val lifecycleOwner: LifecycleOwner,
        private val binding: LayoutTabBtnMappingItem1Pro2hdBinding,
        private val vm: VmDialogBtnMapping

    ) : RecyclerView.ViewHolder(binding.root) {

        /**
         * Set from the constructor in init. bind reads it for the extra button's label, and
         * handleButtonClick reads it to decide whether the exclusive rule applies.
         */
        var codeMappingTmp=0
        var listAfterTmp = listOf<BeanButtonMappingDialog>()


        /**
         * One tappable button: the view whose background swaps and the key code it stores. Text
         * colors apply only when the view is a TextView. The image view and icons are for buttons
         * drawn as icons.
         */
        data class BtnItem(
            val view: View,
            val keyCode: Int,
            val defaultBg: Int,
            val pressedBg: Int,
            val defaultTextColor: Int? = null,
            val pressedTextColor: Int? = null,
            val imageView: ImageView? = null,
            val defaultIcon: Int? = null,
            val pressedIcon: Int? = null
        )

        /**
         * Lazy table from key code to button. associateBy keeps only the last item for a repeated
         * key, so each code here must be unique, or the earlier button loses both its click
         * listener and its highlight.
         */
        private val btnMap by lazy {
            buildList {
                add(BtnItem(binding.tvKeyA, 160, R.drawable.shape_radius_90_ececf2, R.drawable.shape_radius_90_f7320b, R.color.color_414459, R.color.white))
                add(BtnItem(binding.tvKeyB, 161, R.drawable.shape_radius_90_ececf2, R.drawable.shape_radius_90_f7320b, R.color.color_414459, R.color.white))
                add(BtnItem(binding.tvKeyX, 162, R.drawable.shape_radius_90_ececf2, R.drawable.shape_radius_90_f7320b, R.color.color_414459, R.color.white))
                add(BtnItem(binding.tvKeyY, 163, R.drawable.shape_radius_90_ececf2, R.drawable.shape_radius_90_f7320b, R.color.color_414459, R.color.white))
                add(BtnItem(binding.tvKeyLB, 164, R.drawable.shape_radius_90_ececf2, R.drawable.shape_radius_90_f7320b, R.color.color_414459, R.color.white))
                add(BtnItem(binding.tvKeyLT, 165, R.drawable.shape_radius_90_ececf2, R.drawable.shape_radius_90_f7320b, R.color.color_414459, R.color.white))
                add(BtnItem(binding.tvKeyRB, 167, R.drawable.shape_radius_90_ececf2, R.drawable.shape_radius_90_f7320b, R.color.color_414459, R.color.white))
                add(BtnItem(binding.tvKeyRT, 168, R.drawable.shape_radius_90_ececf2, R.drawable.shape_radius_90_f7320b, R.color.color_414459, R.color.white))
                add(BtnItem(binding.tvKeyL3, 166, R.drawable.shape_radius_90_ececf2, R.drawable.shape_radius_90_f7320b, R.color.color_414459, R.color.white))
                add(BtnItem(binding.tvKeyR3, 169, R.drawable.shape_radius_90_ececf2, R.drawable.shape_radius_90_f7320b, R.color.color_414459, R.color.white))

                // 系统按钮
                add(BtnItem(binding.clView1, 170, R.drawable.shape_radius_90_ececf2, R.drawable.shape_radius_90_f7320b, imageView =  binding.ivAction1, defaultIcon =  R.drawable.icon_start_normal_pro2hd, pressedIcon =  R.drawable.icon_start_press_pro2hd))
                add(BtnItem(binding.clView2, 172, R.drawable.shape_radius_90_ececf2, R.drawable.shape_radius_90_f7320b, imageView =  binding.ivAction2, defaultIcon =  R.drawable.icon_screenshot_normal_pro2hd, pressedIcon =  R.drawable.icon_screenshot_press_pro2hd))
                add(BtnItem(binding.clView3, 171, R.drawable.shape_radius_90_ececf2, R.drawable.shape_radius_90_f7320b, imageView =  binding.ivAction3, defaultIcon =  R.drawable.icon_select_normal_pro2hd, pressedIcon =  R.drawable.icon_select_press_pro2hd))

                add(BtnItem(binding.clView11, 210, R.drawable.shape_radius_90_ececf2, R.drawable.shape_radius_90_f7320b, imageView =  binding.ivAction11, defaultIcon =  R.drawable.icon_cross_right_normal2, pressedIcon =  R.drawable.icon_cross_right_press))
                add(BtnItem(binding.clView21, 212, R.drawable.shape_radius_90_ececf2, R.drawable.shape_radius_90_f7320b, imageView =  binding.ivAction21, defaultIcon =  R.drawable.icon_cross_down_normal2, pressedIcon =  R.drawable.icon_cross_down_press))
                add(BtnItem(binding.clView31, 209, R.drawable.shape_radius_90_ececf2, R.drawable.shape_radius_90_f7320b, imageView =  binding.ivAction31, defaultIcon =  R.drawable.icon_cross_left_normal2, pressedIcon =  R.drawable.icon_cross_left_press))
                add(BtnItem(binding.clView41, 211, R.drawable.shape_radius_90_ececf2, R.drawable.shape_radius_90_f7320b, imageView =  binding.ivAction41, defaultIcon =  R.drawable.icon_cross_up_normal2, pressedIcon =  R.drawable.icon_cross_up_press))

                // The extra button uses the mapping code itself as its key code, so tapping it
                // stores keyCode 1, 2 or 3 with type 0. For any other code there is no entry, so
                // that button gets no listener and is never highlighted.
                if (codeMappingTmp==1 || codeMappingTmp==2 || codeMappingTmp==3) {
                    add(BtnItem(binding.tvKey51, codeMappingTmp, R.drawable.shape_radius_90_ececf2, R.drawable.shape_radius_90_f7320b, R.color.color_414459, R.color.white))
                }

            }.associateBy { it.keyCode }
        }

        init {
            this.codeMappingTmp=codeMappingTmp
            this.listAfterTmp=listAfterTmp

            // INVISIBLE, not GONE, keeps the hidden button's space in the layout, so the other
            // buttons do not shift when the mapping code changes.
            binding.clView51.visibility=if (codeMappingTmp == 1 || codeMappingTmp == 2 || codeMappingTmp == 3) View.VISIBLE else View.INVISIBLE

            // Listeners are attached once per holder creation, so they survive recycling. Each
            // click reads the live list at click time, not a value captured here.
            btnMap.values.forEach { item ->
                item.view.setOnClickListener {
                    // When the double-click guard reports a repeat, the click is dropped before
                    // the list is read.
                    if (DoubleUtils.isFastDoubleClick200()) return@setOnClickListener
                    handleButtonClick(item.keyCode)
                }
            }


            KLog2.i("映射按钮init-的数据1： " + MyGsonUtils.getInstance().toJson(vm.selectedKeys.value))

            // Only turns buttons on for type 0 entries already selected when the holder is made.
            // The observer in bind is what turns buttons off. Codes with no table entry, such as 1
            // to 3 when the extra button is absent, are skipped by the null-safe lookup.
            vm.selectedKeys?.value?.filter { it.type == 0 }?.forEach { dialog ->
                btnMap[dialog.keyCode]?.let { applyButtonState(it, true) }
            }
        }


        /**
         * Toggles key i in the shared list as a type 0 entry. The exclusive check runs first, then
         * removal or the four-item limit, then the d-pad conflict check, and finally one
         * vm.update.
         */
        private fun handleButtonClick(i: Int) {
            // Works on a fresh mutable copy, so the list currently held in selectedKeys is never
            // changed in place. An empty list is used when no value has been set yet.
            val currentList = (vm.selectedKeys.value ?: emptyList()).toMutableList()

            // existItem is looked up before any removal below, so the toggle direction reflects
            // the list as it was when the button was tapped.
            val existItem = currentList.find {
                it.keyCode == i && it.type == 0
            }

            // 1/2/3（GL/GR/M）与其他按键互斥：选中时独占列表，选其他按键时将其移除
            if  (  codeMappingTmp ==1 || codeMappingTmp ==2 || codeMappingTmp ==3 ) {
                // Tapping the extra button empties or replaces the whole list, entries of every
                // type included. Example with code 2: [(160,0),(4,1)], tap 2 → [(2,0)]; tap 2
                // again → [].
                if (i == 1 || i == 2|| i == 3) {
                    if (existItem != null) {
                        currentList.clear()
                    } else {
                        currentList.clear()
                        val newItem = BeanButtonMappingDialog(keyCode = i, type = 0)
                        currentList.add(newItem)
                    }
                    vm.update(currentList)
                    // Returning here skips the four-item limit and checkKey, so the exclusive
                    // button can be selected even when the list is full.
                    return
                } else {
                    // Any other button on this page first drops an exclusive entry. Example:
                    // [(2,0)], tap 160 → [] → [(160,0)]. Clicks on the other pages do not run this
                    // removal.
                    currentList.removeAll { it.type == 0 && (it.keyCode == 1||it.keyCode == 2||it.keyCode == 3) }
                }
            }

            // Tapping a selected button removes it. Removal is never blocked by the limit or by
            // checkKey.
            if (existItem != null) {
                currentList.remove(existItem)
            } else {
                // The four-item limit is the same one enforced by every holder, because they all
                // edit the one shared list held by vm.selectedKeys.
                if (currentList.size >= 4) {
                    Toaster.show(binding.root.context.getString(R.string.str_btn_mapping_size))
                    return
                }

                // When checkKey returns true, the click ends with no change. It shows a toast for
                // a d-pad conflict and shows nothing for a duplicate code.
                if (checkKey(i, currentList)) return

                val newItem = BeanButtonMappingDialog(keyCode = i, type = 0)
                currentList.add(newItem)
            }

            // vm.update is the only write. The buttons repaint through the observer registered in
            // bind, not here.
            vm.update(currentList)

            // Logs the value read back from selectedKeys right after the update.
            KLog2.i("映射按钮-handleButtonClick"+MyGsonUtils.getInstance().toJson(vm.selectedKeys.value))

        }

        /**
         * Sets the extra button's label from the mapping code, then starts observing. For codes
         * other than 1 to 3, the label is left as it is.
         */
        fun bind(item: Any) {
            when(codeMappingTmp){
                1->{
                    binding.tvKey51.text="GL"
                }
                2->{
                    binding.tvKey51.text="GR"
                }
                3->{
                    binding.tvKey51.text="M"
                }
            }

            // Observation is tied to the adapter's lifecycleOwner rather than to this holder, so
            // it lasts as long as that owner is active.
            vm.selectedKeys.observe(lifecycleOwner) { list ->
                KLog2.i("映射按钮-bind"+MyGsonUtils.getInstance().toJson(list))
                // Every button is reset first, so a key removed anywhere also turns off here. Then
                // only type 0 codes are lit, so a mouse entry (1,1) never lights the GL button
                // whose key code is also 1.
                btnMap.values.forEach { applyButtonState(it, false) }
                list.filter { it.type == 0 }.forEach { dialog ->
                    btnMap[dialog.keyCode]?.let { applyButtonState(it, true) }
                }
            }
        }


        /**
         * Returns true to block adding i in two cases. One is when any entry of any type already
         * holds that code. The other is when i is a d-pad direction and the opposite direction is
         * selected (209 with 210, 211 with 212). Example: [(210,0)], tap 209 → toast, returns
         * true.
         */
        private fun checkKey(
            i: Int,
            list: List<BeanButtonMappingDialog>
        ): Boolean {
            // Matches on key code alone, ignoring type, so a code stored by another page also
            // blocks the add.
            if (list.any {  it.keyCode == i }) {
                return true
            }

            var  istrue=false
            // Codes other than the four d-pad directions return false here, so they face only the
            // duplicate check above.
            when (i) {
                209 -> {
                    if (list.any {  it.keyCode == 210 }) {
                        Toaster.show(binding.root.context.getString(R.string.str_mapping_more_key_item1))
                        istrue=true
                    }
                }
                210 -> {
                    if (list.any {  it.keyCode == 209 }) {
                        Toaster.show(binding.root.context.getString(R.string.str_mapping_more_key_item1))
                        istrue=true
                    }
                }
                211 -> {
                    if (list.any {  it.keyCode == 212 }) {
                        Toaster.show(binding.root.context.getString(R.string.str_mapping_more_key_item1))
                        istrue=true
                    }
                }
                212 -> {
                    if (list.any {  it.keyCode == 211 }) {
                        Toaster.show(binding.root.context.getString(R.string.str_mapping_more_key_item1))
                        istrue=true
                    }
                }
                else -> return false
            }
            return istrue
        }

        /**
         * The background always follows the pressed flag. Text color changes only for TextView
         * items, and the icon only for items with an image view.
         */
        fun applyButtonState(item: BtnItem, pressed: Boolean) {
            val ctx = binding.root.context
            val bgRes = if (pressed) item.pressedBg else item.defaultBg
            item.view.background = ContextCompat.getDrawable(ctx, bgRes)

            if (item.view is TextView) {
                // A missing color returns from the whole method, which would also skip the icon
                // step. Every table entry that passes text colors passes both of them.
                val colorRes = (if (pressed) item.pressedTextColor else item.defaultTextColor) ?: return
                item.view.setTextColor(ContextCompat.getColor(ctx, colorRes))
            }

            item.imageView?.let { img ->
                val iconRes = (if (pressed) item.pressedIcon else item.defaultIcon) ?: return
                img.setImageResource(iconRes)
            }
        }

    }


    /**
     * Mouse page that writes type 1 entries. It uses the same toggle and four-item limit as the
     * other pages, and forbids having both scroll directions selected at once.
     */
    class Type2ViewHolder(
        private val lifecycleOwner: LifecycleOwner,
        private val binding: LayoutTabBtnMappingItem2Binding,
        private val vm: VmDialogBtnMapping
    ) : RecyclerView.ViewHolder(binding.root) {

        /**
         * Both text colors are required here, unlike page 1, because every mouse button has a
         * label.
         */
        data class BtnItem(
            val view: View,
            val keyCode: Int,
            val defaultBg: Int,
            val pressedBg: Int,
            val defaultTextColor: Int,
            val pressedTextColor: Int,

        )

        // 鼠标按钮映射表
        private val btnMap by lazy {
            /**
             * Key codes 1 to 7, each used once, so associateBy keeps all seven buttons.
             */
            listOf(
                BtnItem(binding.llMouseLeft, 1, R.drawable.shape_radiu_19_f1f1f1, R.drawable.shape_radiu_19_f7320b, R.color.color_414459, R.color.white),
                BtnItem(binding.llMouseMid, 3, R.drawable.shape_radiu_19_f1f1f1, R.drawable.shape_radiu_19_f7320b, R.color.color_414459, R.color.white),
                BtnItem(binding.llMouseForward, 7, R.drawable.shape_radiu_19_f1f1f1, R.drawable.shape_radiu_19_f7320b, R.color.color_414459, R.color.white),
                BtnItem(binding.llMouseBackward, 6, R.drawable.shape_radiu_19_f1f1f1, R.drawable.shape_radiu_19_f7320b, R.color.color_414459, R.color.white),
                BtnItem(binding.llMouseRight, 2, R.drawable.shape_radiu_19_f1f1f1, R.drawable.shape_radiu_19_f7320b, R.color.color_414459, R.color.white),
                BtnItem(binding.llMouseScrollUp, 4, R.drawable.shape_radiu_19_f1f1f1, R.drawable.shape_radiu_19_f7320b, R.color.color_414459, R.color.white),
                BtnItem(binding.llMouseScrollDown, 5, R.drawable.shape_radiu_19_f1f1f1, R.drawable.shape_radiu_19_f7320b, R.color.color_414459, R.color.white)
            ).associateBy { it.keyCode }
        }

        init {
            btnMap.values.forEach { item ->
                item.view.setOnClickListener {
                    // Repeated taps within the guard's window are dropped before the list is read.
                    if (DoubleUtils.isFastDoubleClick200()) return@setOnClickListener
                    toggleMapping(item.keyCode)
                }
            }


            KLog2.i("映射按钮init-的数据2： " + MyGsonUtils.getInstance().toJson(vm.selectedKeys.value))
            // Lights the type 1 codes already selected when the holder is made. Turning buttons
            // off is left to the observer in bind.
            vm.selectedKeys?.value?.filter { it.type == 1 }?.forEach { dialog ->
                btnMap[dialog.keyCode]?.let { applyState(it, true) }
            }
        }

        /**
         * Toggles a type 1 entry. The scroll-direction check applies only when adding, then
         * removal or the four-item limit follows, and finally one vm.update.
         */
        private fun toggleMapping(keyCode: Int) {
            // Works on a copy, with an empty list when nothing has been set yet.
            val currentList = (vm.selectedKeys.value ?: emptyList()).toMutableList()

            // 如果 keyCode == 4 或 5 且不是取消自己，则判断是否已有另一个 4 或 5
            if (!currentList.any { it.keyCode == keyCode && it.type == 1 }) {
                // Only scroll up (4) and scroll down (5) have an opposite. Other codes get null
                // and skip the check.
                val opposite = when (keyCode) {
                    4 -> 5  // 如果点 4，要避免已有 5
                    5 -> 4  // 如果点 5，要避免已有 4
                    else -> null
                }

                // Example: [(5,1)], tap 4 → toast, and the list is unchanged.
                if (opposite != null) {
                    // The opposite is matched only in type 1 entries.
                    if (currentList.any { it.keyCode == opposite && it.type == 1 }) {
                        Toaster.show(binding.root.context.getString(R.string.str_btn_mapping_item1))
                        return // 🚫 不允许切换
                    }
                }
            }

            // The same lookup as the guard above decides the direction: a found entry is removed,
            // a missing one is added.
            val selectedItem = currentList.find { it.keyCode == keyCode && it.type == 1 }

            if (selectedItem != null) {
                currentList.remove(selectedItem)
            } else {
                // The limit counts entries of every type, so selections on the controller and
                // keyboard pages count toward the four.
                if (currentList.size >= 4) {
                    Toaster.show(binding.root.context.getString(R.string.str_btn_mapping_size))
                    return
                }
                currentList.add(
                    BeanButtonMappingDialog(
                        keyCode = keyCode,
                        type = 1
                    )
                )
            }

            // The repaint comes from the bind observer after this update.
            vm.update(currentList)
        }


        fun bind(item: TabPageItem) {
            // Resets every mouse button, then lights the type 1 codes. Entries of other types with
            // the same numbers, such as GL's (1,0), stay unlit here.
            vm.selectedKeys.observe(lifecycleOwner) { list ->
                btnMap.values.forEach { applyState(it, false) }
                list.filter { it.type == 1 }.forEach { dialog ->
                    btnMap[dialog.keyCode]?.let { applyState(it, true) }
                }
            }
        }

        /**
         * Swaps the background and recolors one label inside the button.
         */
        fun applyState(item: BtnItem, pressed: Boolean) {
            val ctx = binding.root.context
            item.view.background = ContextCompat.getDrawable(ctx, if (pressed) item.pressedBg else item.defaultBg)

            // findViewById searches the item view and its descendants and returns the first match.
            // So the first of tvMouse1 to tvMouse7 found is the only label recolored. If none is
            // present, only the background changes.
            val textView =
                item.view.findViewById<TextView>(R.id.tvMouse1)
                    ?: item.view.findViewById(R.id.tvMouse2)
                    ?: item.view.findViewById(R.id.tvMouse3)
                    ?: item.view.findViewById(R.id.tvMouse4)
                    ?: item.view.findViewById(R.id.tvMouse5)
                    ?: item.view.findViewById(R.id.tvMouse6)
                    ?: item.view.findViewById(R.id.tvMouse7)

            textView?.setTextColor(ContextCompat.getColor(ctx,if (pressed)item.pressedTextColor else item.defaultTextColor ))
        }
    }


    /**
     * Main keyboard page that writes type 2 entries. A tap toggles the key, and the four-item
     * limit is the only rule beyond that.
     */
    class Type3ViewHolder(private val lifecycleOwner: LifecycleOwner,
                          private val binding: LayoutTabBtnMappingItem3Binding,
                          private val vm: VmDialogBtnMapping) : RecyclerView.ViewHolder(binding.root) {

        data class BtnItem(
            val view: View,
            val keyCode: Int,
            val defaultBg: Int,
            val pressedBg: Int,
            val defaultTextColor: Int,
            val pressedTextColor: Int,
        )

        /**
         * children yields only direct children, so labels nested deeper keep their color. A view
         * that is not a ViewGroup gets only its background changed.
         */
        fun applyState(item: BtnItem, isSelected: Boolean) {
            val ctx = binding.root.context
            item.view.background = ContextCompat.getDrawable(
                ctx,
                if (isSelected) item.pressedBg else item.defaultBg
            )

            (item.view as? ViewGroup)?.children
                ?.filterIsInstance<TextView>()
                ?.forEach {
                    it.setTextColor(
                        ContextCompat.getColor(
                            ctx,
                            if (isSelected) item.pressedTextColor else item.defaultTextColor
                        )
                    )
                }
        }

        // 键盘按钮映射表
        private val btnMap by lazy {
            // Each code here appears once and none appears in Type4ViewHolder's table. That
            // matters because both pages store type 2, and each page lights only the codes in its
            // own table.
            listOf(
        BtnItem(binding.llView1, 53, R.drawable.shape_radiu_10_ececf2, R.drawable.shape_radiu_19_f7320b, R.color.color_414459, R.color.white),
        BtnItem(binding.llView2, 30, R.drawable.shape_radiu_10_ececf2, R.drawable.shape_radiu_19_f7320b, R.color.color_414459, R.color.white),
        BtnItem(binding.llView3, 31, R.drawable.shape_radiu_10_ececf2, R.drawable.shape_radiu_19_f7320b, R.color.color_414459, R.color.white),
        BtnItem(binding.llView4, 32, R.drawable.shape_radiu_10_ececf2, R.drawable.shape_radiu_19_f7320b, R.color.color_414459, R.color.white),
        BtnItem(binding.llView5, 33, R.drawable.shape_radiu_10_ececf2, R.drawable.shape_radiu_19_f7320b, R.color.color_414459, R.color.white),
        BtnItem(binding.llView6, 34, R.drawable.shape_radiu_10_ececf2, R.drawable.shape_radiu_19_f7320b, R.color.color_414459, R.color.white),
        BtnItem(binding.llView7, 35, R.drawable.shape_radiu_10_ececf2, R.drawable.shape_radiu_19_f7320b, R.color.color_414459, R.color.white),
        BtnItem(binding.llView8, 36, R.drawable.shape_radiu_10_ececf2, R.drawable.shape_radiu_19_f7320b, R.color.color_414459, R.color.white),
        BtnItem(binding.llView9, 37, R.drawable.shape_radiu_10_ececf2, R.drawable.shape_radiu_19_f7320b, R.color.color_414459, R.color.white),
        BtnItem(binding.llView10, 38, R.drawable.shape_radiu_10_ececf2, R.drawable.shape_radiu_19_f7320b, R.color.color_414459, R.color.white),
        BtnItem(binding.llView21, 55, R.drawable.shape_radiu_10_ececf2, R.drawable.shape_radiu_19_f7320b, R.color.color_414459, R.color.white),
        BtnItem(binding.llView22, 56, R.drawable.shape_radiu_10_ececf2, R.drawable.shape_radiu_19_f7320b, R.color.color_414459, R.color.white),
        BtnItem(binding.llView23, 51, R.drawable.shape_radiu_10_ececf2, R.drawable.shape_radiu_19_f7320b, R.color.color_414459, R.color.white),
        BtnItem(binding.llView24, 52, R.drawable.shape_radiu_10_ececf2, R.drawable.shape_radiu_19_f7320b, R.color.color_414459, R.color.white),
        BtnItem(binding.llView25, 49, R.drawable.shape_radiu_10_ececf2, R.drawable.shape_radiu_19_f7320b, R.color.color_414459, R.color.white),
        BtnItem(binding.llView26, 47, R.drawable.shape_radiu_10_ececf2, R.drawable.shape_radiu_19_f7320b, R.color.color_414459, R.color.white),
        BtnItem(binding.llView27, 48, R.drawable.shape_radiu_10_ececf2, R.drawable.shape_radiu_19_f7320b, R.color.color_414459, R.color.white),
        BtnItem(binding.llView28, 46, R.drawable.shape_radiu_10_ececf2, R.drawable.shape_radiu_19_f7320b, R.color.color_414459, R.color.white),
        BtnItem(binding.llView29, 45, R.drawable.shape_radiu_10_ececf2, R.drawable.shape_radiu_19_f7320b, R.color.color_414459, R.color.white),
        BtnItem(binding.llView30, 39, R.drawable.shape_radiu_10_ececf2, R.drawable.shape_radiu_19_f7320b, R.color.color_414459, R.color.white),
        BtnItem(binding.llView31, 54, R.drawable.shape_radiu_10_ececf2, R.drawable.shape_radiu_19_f7320b, R.color.color_414459, R.color.white),
        BtnItem(binding.llViewEsc, 41, R.drawable.shape_radiu_10_ececf2, R.drawable.shape_radiu_19_f7320b, R.color.color_414459, R.color.white),
        BtnItem(binding.llViewF1, 58, R.drawable.shape_radiu_10_ececf2, R.drawable.shape_radiu_19_f7320b, R.color.color_414459, R.color.white),
        BtnItem(binding.llViewF2, 59, R.drawable.shape_radiu_10_ececf2, R.drawable.shape_radiu_19_f7320b, R.color.color_414459, R.color.white),
        BtnItem(binding.llViewF3, 60, R.drawable.shape_radiu_10_ececf2, R.drawable.shape_radiu_19_f7320b, R.color.color_414459, R.color.white),
        BtnItem(binding.llViewF4, 61, R.drawable.shape_radiu_10_ececf2, R.drawable.shape_radiu_19_f7320b, R.color.color_414459, R.color.white),
        BtnItem(binding.llViewF5, 62, R.drawable.shape_radiu_10_ececf2, R.drawable.shape_radiu_19_f7320b, R.color.color_414459, R.color.white),
        BtnItem(binding.llViewF6, 63, R.drawable.shape_radiu_10_ececf2, R.drawable.shape_radiu_19_f7320b, R.color.color_414459, R.color.white),
        BtnItem(binding.llViewF7, 64, R.drawable.shape_radiu_10_ececf2, R.drawable.shape_radiu_19_f7320b, R.color.color_414459, R.color.white),
        BtnItem(binding.llViewF8, 65, R.drawable.shape_radiu_10_ececf2, R.drawable.shape_radiu_19_f7320b, R.color.color_414459, R.color.white),
        BtnItem(binding.llKeyTap, 43, R.drawable.shape_radiu_10_ececf2, R.drawable.shape_radiu_19_f7320b, R.color.color_414459, R.color.white),
        BtnItem(binding.llKeyF9, 66, R.drawable.shape_radiu_10_ececf2, R.drawable.shape_radiu_19_f7320b, R.color.color_414459, R.color.white),
        BtnItem(binding.llKeyF10, 67, R.drawable.shape_radiu_10_ececf2, R.drawable.shape_radiu_19_f7320b, R.color.color_414459, R.color.white),
        BtnItem(binding.llKeyF11, 68, R.drawable.shape_radiu_10_ececf2, R.drawable.shape_radiu_19_f7320b, R.color.color_414459, R.color.white),
        BtnItem(binding.llKeyF12, 69, R.drawable.shape_radiu_10_ececf2, R.drawable.shape_radiu_19_f7320b, R.color.color_414459, R.color.white),
        BtnItem(binding.llKeyI, 12, R.drawable.shape_radiu_10_ececf2, R.drawable.shape_radiu_19_f7320b, R.color.color_414459, R.color.white),
        BtnItem(binding.llKeyO, 18,R.drawable.shape_radiu_10_ececf2, R.drawable.shape_radiu_19_f7320b, R.color.color_414459, R.color.white),
        BtnItem(binding.llKeyP, 19, R.drawable.shape_radiu_10_ececf2, R.drawable.shape_radiu_19_f7320b, R.color.color_414459, R.color.white),
        BtnItem(binding.llKeyBackspace, 42, R.drawable.shape_radiu_10_ececf2, R.drawable.shape_radiu_19_f7320b, R.color.color_414459, R.color.white),
        BtnItem(binding.llKeyQ, 20, R.drawable.shape_radiu_10_ececf2, R.drawable.shape_radiu_19_f7320b, R.color.color_414459, R.color.white),
        BtnItem(binding.llKeyW, 26, R.drawable.shape_radiu_10_ececf2, R.drawable.shape_radiu_19_f7320b, R.color.color_414459, R.color.white),
        BtnItem(binding.llKeyE, 8, R.drawable.shape_radiu_10_ececf2, R.drawable.shape_radiu_19_f7320b, R.color.color_414459, R.color.white),
        BtnItem(binding.llKeyR, 21, R.drawable.shape_radiu_10_ececf2, R.drawable.shape_radiu_19_f7320b, R.color.color_414459, R.color.white),
        BtnItem(binding.llKeyT, 23, R.drawable.shape_radiu_10_ececf2, R.drawable.shape_radiu_19_f7320b, R.color.color_414459, R.color.white),
        BtnItem(binding.llKeyY, 28, R.drawable.shape_radiu_10_ececf2, R.drawable.shape_radiu_19_f7320b, R.color.color_414459, R.color.white),
        BtnItem(binding.llKeyU, 24, R.drawable.shape_radiu_10_ececf2, R.drawable.shape_radiu_19_f7320b, R.color.color_414459, R.color.white),
        BtnItem(binding.llKeyEnter, 40, R.drawable.shape_radiu_10_ececf2, R.drawable.shape_radiu_19_f7320b, R.color.color_414459, R.color.white),
        BtnItem(binding.llKeyShiftRight, 229, R.drawable.shape_radiu_10_ececf2, R.drawable.shape_radiu_19_f7320b, R.color.color_414459, R.color.white),
        BtnItem(binding.llKeyCaps, 57, R.drawable.shape_radiu_10_ececf2, R.drawable.shape_radiu_19_f7320b, R.color.color_414459, R.color.white),
        BtnItem(binding.llKeyA, 4, R.drawable.shape_radiu_10_ececf2, R.drawable.shape_radiu_19_f7320b, R.color.color_414459, R.color.white),
        BtnItem(binding.llKeyS, 22, R.drawable.shape_radiu_10_ececf2, R.drawable.shape_radiu_19_f7320b, R.color.color_414459, R.color.white),
        BtnItem(binding.llKeyD, 7, R.drawable.shape_radiu_10_ececf2, R.drawable.shape_radiu_19_f7320b, R.color.color_414459, R.color.white),
        BtnItem(binding.llKeyF, 9, R.drawable.shape_radiu_10_ececf2, R.drawable.shape_radiu_19_f7320b, R.color.color_414459, R.color.white),
        BtnItem(binding.llKeyG, 10, R.drawable.shape_radiu_10_ececf2, R.drawable.shape_radiu_19_f7320b, R.color.color_414459, R.color.white),
        BtnItem(binding.llKeyH, 11, R.drawable.shape_radiu_10_ececf2, R.drawable.shape_radiu_19_f7320b, R.color.color_414459, R.color.white),
        BtnItem(binding.llKeyJ, 13, R.drawable.shape_radiu_10_ececf2, R.drawable.shape_radiu_19_f7320b, R.color.color_414459, R.color.white),
        BtnItem(binding.llKeyK, 14, R.drawable.shape_radiu_10_ececf2, R.drawable.shape_radiu_19_f7320b, R.color.color_414459, R.color.white),
        BtnItem(binding.llKeyShiftLeft, 225, R.drawable.shape_radiu_10_ececf2, R.drawable.shape_radiu_19_f7320b, R.color.color_414459, R.color.white),
        BtnItem(binding.llKeyL, 15, R.drawable.shape_radiu_10_ececf2, R.drawable.shape_radiu_19_f7320b, R.color.color_414459, R.color.white),
        BtnItem(binding.llKeyZ, 29, R.drawable.shape_radiu_10_ececf2, R.drawable.shape_radiu_19_f7320b, R.color.color_414459, R.color.white),
        BtnItem(binding.llKeyX, 27, R.drawable.shape_radiu_10_ececf2, R.drawable.shape_radiu_19_f7320b, R.color.color_414459, R.color.white),
        BtnItem(binding.llKeyC, 6, R.drawable.shape_radiu_10_ececf2, R.drawable.shape_radiu_19_f7320b, R.color.color_414459, R.color.white),
        BtnItem(binding.llKeyV, 25, R.drawable.shape_radiu_10_ececf2, R.drawable.shape_radiu_19_f7320b, R.color.color_414459, R.color.white),
        BtnItem(binding.llKeyB, 5, R.drawable.shape_radiu_10_ececf2, R.drawable.shape_radiu_19_f7320b, R.color.color_414459, R.color.white),
        BtnItem(binding.llKeyN, 17, R.drawable.shape_radiu_10_ececf2, R.drawable.shape_radiu_19_f7320b, R.color.color_414459, R.color.white),
        BtnItem(binding.llKeyM, 16, R.drawable.shape_radiu_10_ececf2, R.drawable.shape_radiu_19_f7320b, R.color.color_414459, R.color.white),
        BtnItem(binding.llKeyCtrlLeft, 224, R.drawable.shape_radiu_10_ececf2, R.drawable.shape_radiu_19_f7320b, R.color.color_414459, R.color.white),
        BtnItem(binding.llKeyWin, 101, R.drawable.shape_radiu_10_ececf2, R.drawable.shape_radiu_19_f7320b, R.color.color_414459, R.color.white),
        BtnItem(binding.llKeyAltLeft, 226, R.drawable.shape_radiu_10_ececf2, R.drawable.shape_radiu_19_f7320b, R.color.color_414459, R.color.white),
        BtnItem(binding.llKeySpace, 44, R.drawable.shape_radiu_10_ececf2, R.drawable.shape_radiu_19_f7320b, R.color.color_414459, R.color.white),
        BtnItem(binding.llKeyAltRight, 230, R.drawable.shape_radiu_10_ececf2, R.drawable.shape_radiu_19_f7320b, R.color.color_414459, R.color.white),
        BtnItem(binding.llKeyCtrlRight, 228, R.drawable.shape_radiu_10_ececf2, R.drawable.shape_radiu_19_f7320b, R.color.color_414459, R.color.white))
            .associateBy { it.keyCode }
        }

        init {
            btnMap.values.forEach { item ->
                item.view.setOnClickListener {
                    // Repeated taps within the guard's window are ignored.
                    if (DoubleUtils.isFastDoubleClick200()) return@setOnClickListener
                    toggleMapping(item.keyCode)
                }
            }

            KLog2.i("映射按钮init-的数据3： " + MyGsonUtils.getInstance().toJson(vm.selectedKeys.value))
            // Lights type 2 entries already selected at creation. That list can include codes
            // picked on the navigation page, and those find no entry here and are skipped.
            vm.selectedKeys?.value
                ?.filter { it.type == 2 }   // 只保留 type=2 的项
                ?.forEach { dialog ->
                    btnMap[dialog.keyCode]?.let { applyState(it, true) }
                }
        }

        /**
         * Toggles a type 2 entry: removal is never blocked, while an add is refused once the
         * shared list holds four entries of any type.
         */
        private fun toggleMapping(keyCode: Int) {
            val currentList = (vm.selectedKeys.value ?: emptyList()).toMutableList()

            // Only type 2 entries match, so a mouse or controller entry with the same number does
            // not count as this key being selected.
            val item = currentList.find { it.keyCode == keyCode && it.type == 2 }

            if (item != null) {
                currentList.remove(item)
            } else {
                if (currentList.size >= 4) {
                    Toaster.show(binding.root.context.getString(R.string.str_btn_mapping_size))
                    return
                }
                currentList.add(
                    BeanButtonMappingDialog(
                        keyCode = keyCode,
                        type = 2
                    )
                )
            }

            // The repaint comes from the bind observer.
            vm.update(currentList)
        }
        fun bind(item: TabPageItem) {
            // Resets every key, then lights type 2 codes found in this table. Selections made on
            // the navigation page fall through the lookup.
            vm.selectedKeys.observe(lifecycleOwner) { list ->
                btnMap.values.forEach { applyState(it, false) }
                list.filter { it.type == 2 }.forEach { dialog ->
                    btnMap[dialog.keyCode]?.let { applyState(it, true) }
                }
            }
        }
    }


    /**
     * Navigation, arrow and numpad page. It also writes type 2 entries into the same shared list
     * as the main keyboard page, using the same toggle and four-item limit.
     */
    class Type4ViewHolder(
        val  lifecycleOwner: LifecycleOwner,
        private val binding: LayoutTabBtnMappingItem4Binding,
        private val vm: VmDialogBtnMapping
    ) : RecyclerView.ViewHolder(binding.root) {

        /**
         * Unlike page 1, both text colors are required here. The icon fields are used only by the
         * four arrow keys.
         */
        data class BtnItem(
            val view: View,
            val keyCode: Int,
            val defaultBg: Int,
            val pressedBg: Int,
            val defaultTextColor: Int,
            val pressedTextColor: Int,
            val imageView: ImageView? = null,
            val defaultIcon: Int? = null,
            val pressedIcon: Int? = null
        )

        /**
         * Background, icon and direct-child label colors all follow the pressed flag.
         */
        fun applyState(item: BtnItem, pressed: Boolean) {
            val ctx = binding.root.context
            item.view.background = ContextCompat.getDrawable(ctx, if (pressed) item.pressedBg else item.defaultBg)

            /**
             * A missing icon is skipped with an if rather than a return, so the label colors below
             * are still applied.
             */
            item.imageView?.let { img ->
                val iconRes = if (pressed) item.pressedIcon else item.defaultIcon
                if (iconRes != null) img.setImageResource(iconRes)
            }

            (item.view as? ViewGroup)?.children
                ?.filterIsInstance<TextView>()
                ?.forEach {
                    it.setTextColor(ContextCompat.getColor(ctx, if (pressed) item.pressedTextColor else item.defaultTextColor))
                }
        }

        // 键盘按钮映射表
        private val btnMap by lazy {
            // Key codes 73 to 99, each used once. The four arrow keys (79 to 82) also pass an
            // image view and two icons.
            listOf(
        BtnItem(binding.llViewInsert, 73, R.drawable.shape_radiu_10_ececf2, R.drawable.shape_radiu_19_f7320b, R.color.color_414459, R.color.white),
        BtnItem(binding.llViewHome, 74, R.drawable.shape_radiu_10_ececf2, R.drawable.shape_radiu_19_f7320b, R.color.color_414459, R.color.white),
        BtnItem(binding.llViewPgUp, 75, R.drawable.shape_radiu_10_ececf2, R.drawable.shape_radiu_19_f7320b, R.color.color_414459, R.color.white),
        BtnItem(binding.llViewDelete, 76, R.drawable.shape_radiu_10_ececf2, R.drawable.shape_radiu_19_f7320b, R.color.color_414459, R.color.white),
        BtnItem(binding.llViewEnd, 77, R.drawable.shape_radiu_10_ececf2, R.drawable.shape_radiu_19_f7320b, R.color.color_414459, R.color.white),
        BtnItem(binding.llViewPgDn, 78, R.drawable.shape_radiu_10_ececf2, R.drawable.shape_radiu_19_f7320b, R.color.color_414459, R.color.white),
        BtnItem(binding.llViewPcUp, 82, R.drawable.shape_radiu_10_ececf2, R.drawable.shape_radiu_19_f7320b, R.color.color_414459, R.color.white,binding.ivPcUp,R.drawable.icon_pc_up_normal,R.drawable.icon_pc_up_press),
        BtnItem(binding.llViewPcDown, 81, R.drawable.shape_radiu_10_ececf2, R.drawable.shape_radiu_19_f7320b, R.color.color_414459, R.color.white,binding.ivPcDown,R.drawable.icon_pc_down_normal,R.drawable.icon_pc_down_press),
        BtnItem(binding.llViewPcLeft, 80, R.drawable.shape_radiu_10_ececf2, R.drawable.shape_radiu_19_f7320b, R.color.color_414459, R.color.white,binding.ivPcLeft,R.drawable.icon_pc_left_normal,R.drawable.icon_pc_left_press),
        BtnItem(binding.llViewPcRight, 79, R.drawable.shape_radiu_10_ececf2, R.drawable.shape_radiu_19_f7320b, R.color.color_414459, R.color.white,binding.ivPcRight,R.drawable.icon_pc_right_normal,R.drawable.icon_pc_right_press),
        BtnItem(binding.llNumLook, 83, R.drawable.shape_radiu_10_ececf2, R.drawable.shape_radiu_19_f7320b, R.color.color_414459, R.color.white),
        BtnItem(binding.llDivide, 84, R.drawable.shape_radiu_10_ececf2, R.drawable.shape_radiu_19_f7320b, R.color.color_414459, R.color.white),
        BtnItem(binding.llMultiply, 85, R.drawable.shape_radiu_10_ececf2, R.drawable.shape_radiu_19_f7320b, R.color.color_414459, R.color.white),
        BtnItem(binding.ll7, 95, R.drawable.shape_radiu_10_ececf2, R.drawable.shape_radiu_19_f7320b, R.color.color_414459, R.color.white),
        BtnItem(binding.ll8, 96, R.drawable.shape_radiu_10_ececf2, R.drawable.shape_radiu_19_f7320b, R.color.color_414459, R.color.white),
        BtnItem(binding.ll9, 97, R.drawable.shape_radiu_10_ececf2, R.drawable.shape_radiu_19_f7320b, R.color.color_414459, R.color.white),
        BtnItem(binding.ll4, 92, R.drawable.shape_radiu_10_ececf2, R.drawable.shape_radiu_19_f7320b, R.color.color_414459, R.color.white),
        BtnItem(binding.ll5, 93, R.drawable.shape_radiu_10_ececf2, R.drawable.shape_radiu_19_f7320b, R.color.color_414459, R.color.white),
        BtnItem(binding.ll6, 94, R.drawable.shape_radiu_10_ececf2, R.drawable.shape_radiu_19_f7320b, R.color.color_414459, R.color.white),
        BtnItem(binding.ll1, 89, R.drawable.shape_radiu_10_ececf2, R.drawable.shape_radiu_19_f7320b, R.color.color_414459, R.color.white),
        BtnItem(binding.ll2, 90, R.drawable.shape_radiu_10_ececf2, R.drawable.shape_radiu_19_f7320b, R.color.color_414459, R.color.white),
        BtnItem(binding.ll3, 91, R.drawable.shape_radiu_10_ececf2, R.drawable.shape_radiu_19_f7320b, R.color.color_414459, R.color.white),
        BtnItem(binding.ll0, 98, R.drawable.shape_radiu_10_ececf2, R.drawable.shape_radiu_19_f7320b, R.color.color_414459, R.color.white),
        BtnItem(binding.llDot, 99, R.drawable.shape_radiu_10_ececf2, R.drawable.shape_radiu_19_f7320b, R.color.color_414459, R.color.white),
        BtnItem(binding.llPcMinus, 86, R.drawable.shape_radiu_10_ececf2, R.drawable.shape_radiu_19_f7320b, R.color.color_414459, R.color.white),
        BtnItem(binding.llPcPlus, 87, R.drawable.shape_radiu_10_ececf2, R.drawable.shape_radiu_19_f7320b, R.color.color_414459, R.color.white),
        BtnItem(binding.llEnter, 88, R.drawable.shape_radiu_10_ececf2, R.drawable.shape_radiu_19_f7320b, R.color.color_414459, R.color.white))
            .associateBy { it.keyCode }
        }

        init {
            btnMap.values.forEach { item ->
                item.view.setOnClickListener {
                    // Repeated taps within the guard's window are ignored.
                    if (DoubleUtils.isFastDoubleClick200()) return@setOnClickListener
                    toggleMapping(item.keyCode)
                }
            }

            KLog2.i("映射按钮init-的数据4： " + MyGsonUtils.getInstance().toJson(vm.selectedKeys.value))
            // The type 2 entries here include keys picked on the main keyboard page. Those codes
            // have no entry in this table and are skipped.
            vm.selectedKeys?.value
                ?.filter { it.type == 2 }   // 只保留 type=2 的项
                ?.forEach { dialog ->
                    btnMap[dialog.keyCode]?.let { applyState(it, true) }
                }

        }


        /**
         * Starts observing the shared selection with the adapter's lifecycleOwner.
         */
        fun bind(item: TabPageItem) {
            vm.selectedKeys.observe(lifecycleOwner) { list ->
                btnMap.values.forEach { applyState(it, false) }
                // A tap on the main keyboard page also triggers this repaint, because both pages
                // share type 2, but only codes in this table light up.
                list.filter { it.type == 2 }.forEach { dialog ->
                    btnMap[dialog.keyCode]?.let { applyState(it, true) }
                }
            }
        }

        // ------------------- 点击事件 -------------------
        private fun toggleMapping(keyCode: Int) {
            // Works on a copy, with an empty list when nothing has been set yet.
            val currentList = (vm.selectedKeys.value ?: emptyList()).toMutableList()

            // Matches key code and type together. Codes picked on the main keyboard page never
            // match, because the two tables share no codes.
            val item = currentList.find { it.keyCode == keyCode &&  it.type == 2}
            if (item != null) {
                currentList.remove(item)
            } else {
                // Counts all types in the shared list. Example: three controller keys plus one
                // mouse button leave no room for a numpad key.
                if (currentList.size >= 4) {
                    Toaster.show(binding.root.context.getString(R.string.str_btn_mapping_size))
                    return
                }
                currentList.add(BeanButtonMappingDialog( keyCode = keyCode,   type = 2))
            }
            // Publishes the new list, and the bind observers on every page repaint from it.
            vm.update(currentList)
        }
    }

}
