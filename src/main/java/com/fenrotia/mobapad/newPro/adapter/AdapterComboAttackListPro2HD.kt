/*
 * Binds a list whose elements are BeanComboAttack rows and ties each row to the shared current
 * config from DevConfigUtils: the mapping row is read from its multi-key mappings, and speed picks
 * are written into its turbo speed list at the row's position. onBindViewHolder draws the key
 * title and builds the nested mapping list with getMappingList. It then restores the mode and
 * speed groups with their listeners detached and attaches listeners that change the bean and post
 * Listener callbacks through the given scope on the main dispatcher. speedToRadioId and
 * radioIdToSpeed convert between stored speeds and buttons, and isOnlySelfMapping together with
 * the key code decides which tip views show.
 */
package com.fenrotia.mobapad.newPro.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.fenrotia.mobapad.R
import com.fenrotia.mobapad.config.DevConfigUtils
import com.fenrotia.mobapad.databinding.ItemComboAttackMainSzx3hdBinding
import com.fenrotia.mobapad.newPro.bean.BeanButtonMappingDialog
import com.fenrotia.mobapad.newPro.bean.BeanComboAttack
import com.fenrotia.mobapad.newPro.utils.KLog2
import com.fenrotia.mobapad.newPro.utils.UtilsDeviceConfigReadML35

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * Turbo (combo attack) list of the Pro2HD: one row per key with its mode (off, long press,
 * repeat), its speed and the keys it is mapped to; a user's change is written into the bean and
 * reported to the Listener on the main thread.
 */
class AdapterComboAttackListPro2HD(val dataList: List<*>, val scope: CoroutineScope) : RecyclerView.Adapter<AdapterComboAttackListPro2HD.VH>() {

    /**
     * Holds the row's generated binding, so each bind reaches its views through it without looking
     * them up.
     */
    class VH(val binding: ItemComboAttackMainSzx3hdBinding) : RecyclerView.ViewHolder(binding.root)

    /**
     * Null until a listener is set; the ?. calls then skip the callback, but the bean and config
     * changes still happen.
     */
    var mListener: Listener? = null

    /**
     * Replaces any earlier listener; only one is held at a time.
     */
    fun setListener(listener: Listener) {
        mListener = listener
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): VH {
        // Inflated against the parent without attaching (false), because RecyclerView attaches the
        // row itself.
        val view = ItemComboAttackMainSzx3hdBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return VH(view)
    }

    override fun onBindViewHolder(holder: VH, position: Int) {
        // Every item in dataList must be a BeanComboAttack; any other type throws
        // ClassCastException here.
        val bean = dataList[position] as BeanComboAttack
        val binding = holder.binding
        // Codes 170–172 and 209–212 are drawn as icons; the text is cleared as well as hidden so a
        // recycled row shows no stale label.
        when (bean.keyCode) {
            170 -> {
                binding.tvKeycode.visibility = View.GONE
                binding.tvKeycode.text = ""
                binding.ivKeyCodeTitle.visibility = View.VISIBLE
                binding.ivKeyCodeTitle.setBackgroundResource(R.drawable.icon_min_pro2hd)
            }

            171 -> {
                binding.tvKeycode.visibility = View.GONE
                binding.tvKeycode.text = ""
                binding.ivKeyCodeTitle.visibility = View.VISIBLE
                binding.ivKeyCodeTitle.setBackgroundResource(R.drawable.icon_add_pro2hd)
            }

            172 -> {
                binding.tvKeycode.visibility = View.GONE
                binding.tvKeycode.text = ""
                binding.ivKeyCodeTitle.visibility = View.VISIBLE
                binding.ivKeyCodeTitle.setBackgroundResource(R.drawable.icon_menu_pro2hd)
            }

            209 -> {
                binding.tvKeycode.visibility = View.GONE
                binding.tvKeycode.text = ""
                binding.ivKeyCodeTitle.visibility = View.VISIBLE
                binding.ivKeyCodeTitle.setBackgroundResource(R.drawable.icon_left)
            }

            210 -> {
                binding.tvKeycode.visibility = View.GONE
                binding.tvKeycode.text = ""
                binding.ivKeyCodeTitle.visibility = View.VISIBLE
                binding.ivKeyCodeTitle.setBackgroundResource(R.drawable.icon_right)
            }

            211 -> {
                binding.tvKeycode.visibility = View.GONE
                binding.tvKeycode.text = ""
                binding.ivKeyCodeTitle.visibility = View.VISIBLE
                binding.ivKeyCodeTitle.setBackgroundResource(R.drawable.icon_up)
            }

            212 -> {
                binding.tvKeycode.visibility = View.GONE
                binding.tvKeycode.text = ""
                binding.ivKeyCodeTitle.visibility = View.VISIBLE
                binding.ivKeyCodeTitle.setBackgroundResource(R.drawable.icon_down)
            }

            else -> {
                binding.tvKeycode.visibility = View.VISIBLE
                // Any code outside the seven icon cases shows the text that reTurnPro2HDKeyStr
                // returns for it.
                binding.tvKeycode.text = UtilsDeviceConfigReadML35.getInstance().reTurnPro2HDKeyStr(bean.keyCode)
                binding.ivKeyCodeTitle.visibility = View.GONE
                // The background is dropped so a recycled row's icon does not show behind the
                // text.
                binding.tvKeycode.background = null
            }
        }

        // A new horizontal adapter is built on each bind, so the mapping row always reflects the
        // current config.
        val list = getMappingList(bean.keyCode)
        // A fresh horizontal, non-reversed layout manager is also set on each bind, replacing the
        // one from the row's last use.
        binding.recyclerView.layoutManager = LinearLayoutManager(binding.recyclerView.context, LinearLayoutManager.HORIZONTAL, false)
        binding.recyclerView.adapter = AdapterBtnMappingComboAttackPro2HD(list)
        binding.recyclerView.isNestedScrollingEnabled = false

        // The old listener is taken off before the state is restored; otherwise a recycled row's
        // listener would fire for this bean's check() and act on the wrong position.
        binding.rgMode.setOnCheckedChangeListener(null)
        // Types 1 and 2 check their own buttons; 0 or any other number checks Off without writing
        // to the bean, so an unknown type shows as off until the user picks a mode.
        when (bean.type) {
            1 -> binding.rgMode.check(R.id.rbLongClick)
            2 -> binding.rgMode.check(R.id.rbRepeat)
            else -> binding.rgMode.check(R.id.rbOff)
        }

        // The new listener closes over this bind's bean and holder, so it is set again on every
        // bind instead of once in onCreateViewHolder.
        binding.rgMode.setOnCheckedChangeListener { group, checkedId ->
            val checkedView = group.findViewById<View>(checkedId)
            // Only presses by the user go on; a check set in code, or by a recycled row being
            // rebound, leaves the button unpressed and is ignored, so it never writes back into
            // the bean or calls the listener.
            if (checkedView != null && !checkedView.isPressed) return@setOnCheckedChangeListener
            // The position is read when the click happens, not captured at bind time, because
            // items can move after binding; NO_POSITION means the row is being removed and the
            // click is dropped.
            val position = holder.bindingAdapterPosition
            if (position == RecyclerView.NO_POSITION) return@setOnCheckedChangeListener

            // An id other than the three buttons matches no branch and changes nothing.
            when (checkedId) {
                R.id.rbOff -> {
                    // shutOff is true for long-click and repeat and false for off, so it follows
                    // whether type is non-zero.
                    bean.shutOff = false
                    bean.type = 0
                    // Only the callback is posted, and the bean has already changed.
                    // Dispatchers.Main queues it, so it runs after this handler returns; if scope
                    // is already cancelled it never runs, though the bean keeps the new mode.
                    scope.launch(Dispatchers.Main) {
                        mListener?.onItemSwitchOnOff(position)
                    }
                }

                R.id.rbLongClick -> {
                    bean.shutOff = true
                    bean.type = 1
                    scope.launch(Dispatchers.Main) {
                        mListener?.onItemSwitchOnOff(position)
                    }
                }

                R.id.rbRepeat -> {
                    bean.shutOff = true
                    bean.type = 2
                    scope.launch(Dispatchers.Main) {
                        mListener?.onItemSwitchOnOff(position)
                    }
                }
            }
        }

        // The speed group goes through the same detach, restore and reattach steps as the mode
        // group, for the same reason.
        binding.rgSpeed.setOnCheckedChangeListener(null)
        binding.rgSpeed.check(speedToRadioId(bean.speed))
        binding.rgSpeed.setOnCheckedChangeListener { group, checkedId ->
            val checkedView = group.findViewById<View>(checkedId)
            // Same guards as the mode group: only user presses at a live position go on.
            if (checkedView != null && !checkedView.isPressed) return@setOnCheckedChangeListener
            val position = holder.bindingAdapterPosition
            if (position == RecyclerView.NO_POSITION) return@setOnCheckedChangeListener
            // Any unknown id falls back to 8, the Mid value.
            val newSpeed = radioIdToSpeed(checkedId)
            // Re-picking the current speed changes nothing, so neither the log nor the listener
            // sees a repeat.
            if (bean.speed == newSpeed) return@setOnCheckedChangeListener
            // The bean changes before the callback is posted, so a listener that reads the bean
            // sees the new speed; keyCode and the speed are also passed directly.
            bean.speed = newSpeed
            KLog2.i("用户操作 -> pos:$position key:${bean.keyCode} speed:$newSpeed")
            scope.launch(Dispatchers.Main) {
                mListener?.onItemChangeSpeed(position, bean.keyCode, newSpeed)
            }
            // The speed list is indexed by adapter position, so dataList order must match
            // turboSpeedList order, and the list must hold at least as many entries as there are
            // rows.
            DevConfigUtils.INSTANCE.getCurConfig().turbo.turboSpeedList[position] = newSpeed
        }

        // Keys 1, 2 and 3 show the tip views depending on their mappings
        if (bean.keyCode == 1 || bean.keyCode == 2 || bean.keyCode == 3) {
            // Three layouts: no mapping shows only the macro tip; a key mapped only to itself
            // shows the list with the second tip; any other mapping shows the list and the bottom
            // controls.
            val isOnly = isOnlySelfMapping(bean.keyCode, list)
            // Example: key 2 with no mapping shows only the macro tip; mapped to [2] it shows the
            // list and llMacroTip2; mapped to [2, 5] or to [5] it shows the list and llBottom.
            if (list.isEmpty()) {
                binding.llBottom.visibility = View.GONE
                binding.recyclerView.visibility = View.GONE
                binding.tvMacroTip.visibility = View.VISIBLE
                binding.llMacroTip.visibility = View.VISIBLE
                binding.llMacroTip2.visibility = View.GONE
            } else if (isOnly) {
                binding.llBottom.visibility = View.GONE
                binding.recyclerView.visibility = View.VISIBLE
                binding.tvMacroTip.visibility = View.GONE
                binding.llMacroTip.visibility = View.GONE
                binding.llMacroTip2.visibility = View.VISIBLE
            } else {
                binding.llBottom.visibility = View.VISIBLE
                binding.recyclerView.visibility = View.VISIBLE
                binding.tvMacroTip.visibility = View.GONE
                binding.llMacroTip.visibility = View.GONE
                binding.llMacroTip2.visibility = View.GONE
            }
        } else {
            // Keys other than 1, 2 and 3 always show the list and llBottom, even when their
            // mapping list is empty.
            binding.llBottom.visibility = View.VISIBLE
            binding.recyclerView.visibility = View.VISIBLE
            binding.tvMacroTip.visibility = View.GONE
            binding.llMacroTip.visibility = View.GONE
            binding.llMacroTip2.visibility = View.GONE
        }
    }

    /**
     * Counts every element of dataList, so an element that is not a BeanComboAttack still gets a
     * row and fails only when it is bound.
     */
    override fun getItemCount() = dataList.size

    /**
     * Both callbacks are posted to the main dispatcher after the bean has changed; position is the
     * binding adapter position read at click time, not the one at bind.
     */
    interface Listener {
        fun onItemSwitchOnOff(position: Int)
        fun onItemChangeSpeed(position: Int, keyCode: Int, speed: Int)
    }

    /**
     * Only 5 and 14 map to their own buttons; any other stored speed shows as Mid. Picking Mid
     * writes 8, so a stored value such as 10 becomes 8 once the user touches the group.
     */
    fun speedToRadioId(speed: Int): Int = when (speed) {
        5 -> R.id.rbLow
        14 -> R.id.rbHigh
        else -> R.id.rbMid
    }

    /**
     * Low, Mid and High give 5, 8 and 14, each of which speedToRadioId maps back to the same
     * button; any other id gives 8.
     */
    fun radioIdToSpeed(id: Int): Int = when (id) {
        R.id.rbLow -> 5
        R.id.rbMid -> 8
        R.id.rbHigh -> 14
        else -> 8
    }

    /**
     * True only for exactly one mapping whose keyCode equals the key itself; an empty list or
     * several entries give false, even if the key is among them.
     */
    fun isOnlySelfMapping(currentKeyCode: Int, keyCodeList: List<BeanButtonMappingDialog>): Boolean {
        if (keyCodeList.size != 1) {
            return false
        }
        return keyCodeList[0].keyCode == currentKeyCode
    }

    /**
     * Returns an empty list when there is no current config, no multi-mapping or no entry for this
     * key. Each step expands into one row per mapped key, all with that step's type: a step with
     * mappingKey [4, 7] gives two rows.
     */
    private fun getMappingList(keyCode: Int): MutableList<BeanButtonMappingDialog> {
        val currentData = DevConfigUtils.INSTANCE.getCurConfig()
        // find stops at the first entry whose originalKey matches, so if a key appears twice only
        // its first entry's steps are shown.
        val mappingBean = currentData?.multiMapping?.multiKeyMapping?.find { it.originalKey == keyCode }
        var stepList = mappingBean ?: return ArrayList()
        val list = ArrayList<BeanButtonMappingDialog>()
        // Steps are walked in order, and each step's keys in order: steps [4, 7] then [9] give
        // rows 4, 7, 9, with 4 and 7 carrying the first step's type.
        stepList.list.forEach { bean ->
            bean.mappingKey.forEach {
                val mBean = BeanButtonMappingDialog()
                mBean.type = bean.type
                mBean.keyCode = it
                list.add(mBean)
            }
        }
        return list
    }
}
