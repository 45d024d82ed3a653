/*
 * A bottom-sheet dialog lets the user pick the keys that one source key, mBeforeKeyMapper, should
 * map to. The user presses keys on the connected controller in test mode or uses the single pager
 * page. Each device event is filtered against the original keys of the current config's multi-key
 * mapping, and the newly pressed key becomes a BeanButtonMappingDialog entry in listAfter, which
 * is then pushed to the shared VmDialogBtnMapping. The view model's selectedKeys LiveData is the
 * shared state: its observer rebuilds listAfter and refreshes the horizontal list, and the pager
 * adapter receives the same view model. OK groups the selection by type into the config entry for
 * the source key, resets the macro slot when the source is M1–M4, signals the edit screen and
 * closes.
 */
package com.fenrotia.mobapad.newPro.view.dialog

import android.content.Context
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import com.blankj.utilcode.util.SizeUtils
import com.hjq.toast.Toaster
import com.quavetro.platform.controller.FenroTiaController
import com.quavetro.platform.kr.model.MultiMappingType
import com.quavetro.platform.kr.response.TestModeKeyEventRsp
import com.fenrotia.mobapad.R
import com.fenrotia.mobapad.config.CHITU2C2liteDefConfig
import com.fenrotia.mobapad.config.CHITU2HDDefConfig
import com.fenrotia.mobapad.config.CHITU2SDefConfig
import com.fenrotia.mobapad.config.DevConfigUtils
import com.fenrotia.mobapad.config.DeviceManagement
import com.fenrotia.mobapad.databinding.DialogBottomBtnMappingMultiPro2hdBinding
import com.fenrotia.mobapad.http.entity.DevConfig
import com.fenrotia.mobapad.newPro.adapter.AdapterButtonMappingDialog2Pro2HD
import com.fenrotia.mobapad.newPro.adapter.AdapterMultiTypePagerPro2HD
import com.fenrotia.mobapad.newPro.bean.BeanButtonMappingDialog
import com.fenrotia.mobapad.newPro.bean.BeanFilterConfigEdit
import com.fenrotia.mobapad.newPro.bean.TabPageItem
import com.fenrotia.mobapad.newPro.enumType.EnumDeviceType
import com.fenrotia.mobapad.newPro.enumType.EnumEditFgType
import com.fenrotia.mobapad.newPro.inter.OnCallBackListener
import com.fenrotia.mobapad.newPro.livedata.LiveDataUtilsAppConfig
import com.fenrotia.mobapad.newPro.ui.viewmodel.VmDialogBtnMapping
import com.fenrotia.mobapad.newPro.utils.DoubleUtils
import com.fenrotia.mobapad.newPro.utils.KLog2
import com.fenrotia.mobapad.newPro.utils.MyGsonUtils
import com.fenrotia.mobapad.newPro.utils.TimeTestUtils
import com.fenrotia.mobapad.newPro.utils.UtilsConfig
import com.fenrotia.mobapad.newPro.utils.UtilsDeviceConfigReadML35
import com.fenrotia.mobapad.newPro.utils.toJsonStr
import com.fenrotia.mobapad.newPro.view.viewpager2.ViewPager2Helper
import com.fenrotia.mobapad.ui.config.BaseBottomDialogFragment
import net.lucode.hackware.magicindicator.buildins.UIUtil
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.SimplePagerTitleView
import java.util.HashSet

/*
 * 按键映射
 * */
class DialogBottomMappingPro2HD(var mBeforeKeyMapper: Int, listAfterTmp: MutableList<BeanButtonMappingDialog>) :
    BaseBottomDialogFragment() {
    /**
     * The no-argument form gives source key 0 and an empty list; an instance built this way from
     * saved state is closed at once in onCreate.
     */
    constructor() : this(0, mutableListOf())
    val TAG: String = DialogBottomMappingPro2HD::class.java.simpleName
    /**
     * Null until onViewCreated binds it and again after onDestroy, which is why every view access
     * goes through ?.
     */
    var binding: DialogBottomBtnMappingMultiPro2hdBinding? = null
    var indexMainAdapter: AdapterMultiTypePagerPro2HD? = null
    /**
     * Holds the very list object the caller passed in, not a copy, so the observer's clear and
     * addAll and the listener's removals act on the caller's list too.
     */
    var listAfter: MutableList<BeanButtonMappingDialog> = listAfterTmp
    /**
     * Scoped to this fragment by viewModels(); the same instance is handed to the pager adapter so
     * both sides read and write one selectedKeys.
     */
    private val sharedVm: VmDialogBtnMapping by viewModels()
    /**
     * The original keys whose presses the device listener accepts; filled once in initPro2HDNotify
     * before the listener is registered.
     */
    var beforeList: MutableList<Int> = mutableListOf()
    /**
     * The key chosen as newly pressed in the current device event; 0 means none, and it is set
     * back to 0 after an event is handled.
     */
    var mAfterKeyMapper: Int = 0
    var adapterAfter: AdapterButtonMappingDialog2Pro2HD? = null
    var onCallBackListener: OnCallBackListener<Any>? = null
    /**
     * Accepted keys from the previous device event, compared with the next event to find which key
     * is new.
     */
    var listLast = mutableListOf<Int>()
    /**
     * Assigned in initView, which onViewCreated calls; both lateinit fields throw if read before
     * that.
     */
    private lateinit var pages: List<TabPageItem>
    private lateinit var pageChangeCallback: ViewPager2.OnPageChangeCallback

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Made anew by the system (a turn, a process restore), it has lost the key and list it edits: it closes.
        if (savedInstanceState != null) dismissAllowingStateLoss()
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Only inflates here; the binding is created from this view in onViewCreated.
        return inflater.inflate(R.layout.dialog_bottom_btn_mapping_multi_pro2hd, container, false)
    }

    override fun getBottomNavigationBarColor() = R.color.white

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding = DialogBottomBtnMappingMultiPro2hdBinding.bind(view)
        // Runs before the list and its observer exist; because selectedKeys is LiveData, a value
        // the listener pushes early is still delivered to the observer registered at the end of
        // this method once it starts.
        initBleNotify()
        initView()
        activity?.let { binding?.ivTitle?.setImageDrawable(ContextCompat.getDrawable(it, R.drawable.icon_btn_mapping_right)) }
        //设置标题按键
        when (mBeforeKeyMapper) {
            //Pro2HD - 宏 M1--M4
            1, 2, 3, 4 -> {
                // Codes 1–4, and any code not listed in this when, show the key name text from
                // reTurnPro2HDKeyStr; codes 209–212 and 170–172 hide the text and show an icon
                // instead.
                binding?.tvKeyStr?.visibility = View.VISIBLE
                binding?.tvKeyStr?.text = UtilsDeviceConfigReadML35.getInstance().reTurnPro2HDKeyStr(mBeforeKeyMapper)
                binding?.ivKeyCodeTitle?.visibility = View.GONE
                binding?.tvKeyStr?.background = null
            }
            //Pro2HD - 方向键
            209 -> {
                // Codes 209, 210, 211 and 212 map to the left, right, up and down icons; the text
                // is blanked so only the image shows.
                binding?.tvKeyStr?.visibility = View.GONE
                binding?.tvKeyStr?.text = ""
                binding?.ivKeyCodeTitle?.visibility = View.VISIBLE
                binding?.ivKeyCodeTitle?.setBackgroundResource(R.drawable.icon_left)
            }
            210 -> {
                binding?.tvKeyStr?.visibility = View.GONE
                binding?.tvKeyStr?.text = ""
                binding?.ivKeyCodeTitle?.visibility = View.VISIBLE
                binding?.ivKeyCodeTitle?.setBackgroundResource(R.drawable.icon_right)
            }
            211 -> {
                binding?.tvKeyStr?.visibility = View.GONE
                binding?.tvKeyStr?.text = ""
                binding?.ivKeyCodeTitle?.visibility = View.VISIBLE
                binding?.ivKeyCodeTitle?.setBackgroundResource(R.drawable.icon_up)
            }
            212 -> {
                binding?.tvKeyStr?.visibility = View.GONE
                binding?.tvKeyStr?.text = ""
                binding?.ivKeyCodeTitle?.visibility = View.VISIBLE
                binding?.ivKeyCodeTitle?.setBackgroundResource(R.drawable.icon_down)
            }
            //Pro2HD - 减号 加号 菜单键
            170 -> {
                binding?.tvKeyStr?.visibility = View.GONE
                binding?.tvKeyStr?.text = ""
                binding?.ivKeyCodeTitle?.visibility = View.VISIBLE
                binding?.ivKeyCodeTitle?.setBackgroundResource(R.drawable.icon_min_pro2hd)
            }
            171 -> {
                binding?.tvKeyStr?.visibility = View.GONE
                binding?.tvKeyStr?.text = ""
                binding?.ivKeyCodeTitle?.visibility = View.VISIBLE
                binding?.ivKeyCodeTitle?.setBackgroundResource(R.drawable.icon_add_pro2hd)
            }
            172 -> {
                binding?.tvKeyStr?.visibility = View.GONE
                binding?.tvKeyStr?.text = ""
                binding?.ivKeyCodeTitle?.visibility = View.VISIBLE
                binding?.ivKeyCodeTitle?.setBackgroundResource(R.drawable.icon_menu_pro2hd)
            }
            else -> {  //默认情况下显示按键名称
                binding?.tvKeyStr?.visibility = View.VISIBLE
                binding?.tvKeyStr?.text = UtilsDeviceConfigReadML35.getInstance().reTurnPro2HDKeyStr(mBeforeKeyMapper)
                binding?.ivKeyCodeTitle?.visibility = View.GONE
                binding?.tvKeyStr?.background = null
            }
        }

        // The clean button shows only while something is selected; INVISIBLE rather than GONE
        // keeps its space in the layout.
        if (listAfter.size > 0) {
            binding?.rlClean?.visibility = View.VISIBLE
        } else {
            binding?.rlClean?.visibility = View.INVISIBLE
        }
        binding?.rlClean?.setOnClickListener {
            // Taps closer together than the 200 ms guard are ignored.
            if (DoubleUtils.isFastDoubleClick200()) {
                return@setOnClickListener
            }
            // Clearing listLast as well makes the next device event treat every key it reports as
            // newly pressed, so a key still held can be picked again.
            listAfter.clear()
            listLast.clear()
            sharedVm.update(listAfter)
        }
        // The adapter gets listAfter itself, so when the observer refills that list and calls
        // notifyDataSetChanged the row shows the new selection.
        adapterAfter = AdapterButtonMappingDialog2Pro2HD(listAfter)
        binding?.recyclerView?.layoutManager =
            LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
        binding?.recyclerView?.adapter = adapterAfter
        adapterAfter?.addOnItemChildClickListener(R.id.clMain) { _, _, _ -> }
        // onChanged fires on the observer's notifyDataSetChanged, keeping the clean button's
        // visibility in step with the number of selected items.
        val dataObserver = object : RecyclerView.AdapterDataObserver() {
            override fun onChanged() {
                super.onChanged()
                adapterAfter?.items?.size?.run {
                    if (this > 0) {
                        binding?.rlClean?.visibility = View.VISIBLE
                    } else {
                        binding?.rlClean?.visibility = View.INVISIBLE
                    }
                } ?: {
                    binding?.rlClean?.visibility = View.INVISIBLE
                }
            }
        }

        adapterAfter?.registerAdapterDataObserver(dataObserver)

        // Closes without touching the config; nothing in listAfter is saved.
        binding?.rlClose?.setOnClickListener {
            dismiss()
        }
        binding?.btnOk?.setOnClickListener {
            if (DoubleUtils.isFastDoubleClick()) {
                return@setOnClickListener
            }
            // An empty selection shows a toast and keeps the dialog open; a null value passes, and
            // the matching entry below then ends with typeNum 0 and an empty list.
            val list = sharedVm.selectedKeys.value
            if (list != null) {
                if (list.isEmpty()) {
                    Toaster.show(R.string.str_btn_mapping_one_key)
                    return@setOnClickListener
                }
            }
            val selectedKeys = sharedVm.selectedKeys.value
            val curConfig = DevConfigUtils.INSTANCE.getCurConfig()
            // Source codes 1–4 are the M1–M4 keys; this flag drives both the remap setup here and
            // the macro reset after saving.
            val isMKeyCase = mBeforeKeyMapper == 1 || mBeforeKeyMapper == 2 || mBeforeKeyMapper == 3 || mBeforeKeyMapper == 4
            if (isMKeyCase) {

                (curConfig.buttonRemap ?: DevConfig.ButtonRemap().also { curConfig.buttonRemap = it }).let {
                    if (it.beforeList == null || it.afterList == null) {
                        when (val deviceType = DeviceManagement.reTurnDeviceTypeInt()) {
                            EnumDeviceType.ChiTu2_Pro2.value -> {
                                // 判断具体哪台Pro2
                                when {
                                    DeviceManagement.isChitu2Pro2HD() -> CHITU2HDDefConfig().resetButtonMapping(curConfig)
                                    DeviceManagement.isChitu2Pro2s() -> CHITU2SDefConfig().resetButtonMapping(curConfig)
                                    DeviceManagement.isChitu2C2lite() -> CHITU2C2liteDefConfig().resetButtonMapping(curConfig)
                                    else -> {
                                        KLog2.e(TAG, "Pro2 buttonRemap 初始化失败，无法识别当前设备")
                                        return@setOnClickListener
                                    }
                                }
                            }

                            else -> {
                                KLog2.e(TAG, "Pro2 buttonRemap 初始化失败，未知设备类型：$deviceType")
                                return@setOnClickListener
                            }
                        }
                    }
                }
            }
            // Guarantees multiMapping exists before its multiKeyMapping is read on the next line.
            if (curConfig.multiMapping == null) {
                curConfig.multiMapping = DevConfig.MultiMapping()
            }
            val multiKeyMapping = curConfig.multiMapping.multiKeyMapping
            KLog2.i("保存的多键值数据是-未修改-multiKeyMapping：${MyGsonUtils.getInstance().toJson(DevConfigUtils.INSTANCE.getCurConfig().multiMapping.multiKeyMapping)}")
            // Only entries whose originalKey equals the source key are rewritten; if none matches,
            // the selection is not stored anywhere.
            multiKeyMapping.forEach { multiKey ->
                if (multiKey.originalKey == mBeforeKeyMapper) {
                    //先判断有多少不同的type
                    val mutableMapOfList = mutableMapOf<Int, MutableList<BeanButtonMappingDialog>>()
                    if (selectedKeys != null) {
                        // Each selected item must have a non-null type, since type!! throws
                        // otherwise. Example: [(type 0, key 5), (type 1, key 7), (type 0, key 9)]
                        // groups to {0: [5, 9], 1: [7]}.
                        selectedKeys.forEach { listData ->
                            val key = listData.type!!
                            mutableMapOfList.getOrPut(key) { mutableListOf() }.add(listData)
                        }
                    }
                    // 2. 更新typeNum为分组数量
                    multiKey.typeNum = mutableMapOfList.size
                    // 3. 按type顺序重建list（确保有序性）
                    multiKey.list.clear() // 清空原有数据
                    // Groups are written in ascending type order whatever order they were picked
                    // in, while items within a group keep their selection order; the example above
                    // gives typeNum 2 and list [type 0, keyNum 2, keys [5, 9]], [type 1, keyNum 1,
                    // keys [7]].
                    mutableMapOfList.keys.sorted().forEach { type -> // 升序排列type
                        val groupedItems = mutableMapOfList[type]!!
                        val multiMappingType = MultiMappingType().apply {
                            this.type = type
                            this.keyNum = groupedItems.size // 当前type的键数量
                            this.mappingKey = groupedItems.map { it.keyCode }.toMutableList()
                        }
                        multiKey.list.add(multiMappingType)
                    }
                }
            }

            //原按键为M1-M4时，清空对应的宏
            if (isMKeyCase) {
                // Runs after the mapping is stored. The remap lists and source key go to
                // removeLastByBeforeKey, then the matching macro slot is emptied and given
                // cycleTime 800 and burstMode 1.
                val buttonRemap = curConfig.buttonRemap
                UtilsConfig.getInstance().removeLastByBeforeKey(buttonRemap.beforeList, buttonRemap.afterList, mBeforeKeyMapper)
                when (mBeforeKeyMapper) {
                    1 -> {
                        DevConfigUtils.INSTANCE.setCurM1Empty()
                        DevConfigUtils.INSTANCE.getCurConfig().macroDatas.macroM1.cycleTime = 800
                        DevConfigUtils.INSTANCE.getCurConfig().macroDatas.macroM1.burstMode = 1
                    }

                    2 -> {
                        DevConfigUtils.INSTANCE.setCurM2Empty()
                        DevConfigUtils.INSTANCE.getCurConfig().macroDatas.macroM2.cycleTime = 800
                        DevConfigUtils.INSTANCE.getCurConfig().macroDatas.macroM2.burstMode = 1
                    }

                    3 -> {
                        DevConfigUtils.INSTANCE.setCurM3Empty()
                        DevConfigUtils.INSTANCE.getCurConfig().macroDatas.macroM3.cycleTime = 800
                        DevConfigUtils.INSTANCE.getCurConfig().macroDatas.macroM3.burstMode = 1
                    }

                    4 -> {
                        DevConfigUtils.INSTANCE.setCurM4Empty()
                        DevConfigUtils.INSTANCE.getCurConfig().macroDatas.macroM4.cycleTime = 800
                        DevConfigUtils.INSTANCE.getCurConfig().macroDatas.macroM4.burstMode = 1
                    }
                }
            }

            KLog2.i("保存的多键值数据是-mBeforeKeyMapper：$mBeforeKeyMapper")
            KLog2.i("保存的多键值数据是-multiKeyMappingAll：${MyGsonUtils.getInstance().toJson(multiKeyMapping)}")
            KLog2.i("保存的多键值数据是-已修改-multiKeyMapping：${MyGsonUtils.getInstance().toJson(DevConfigUtils.INSTANCE.getCurConfig().multiMapping.multiKeyMapping)}")

            // Assigning value directly is possible because click listeners run on the main thread;
            // observers of this LiveData receive ButtonMapping before the dialog closes.
            val liveData = LiveDataUtilsAppConfig.getInstance().liveDataRefreshEditFragment
            liveData.value = EnumEditFgType.ButtonMapping
            dismiss()
        }
        // Seeds the view model with the caller's selection so the pager page and the observer
        // below start from it.
        sharedVm.update(listAfter)
        val liveData = sharedVm.selectedKeys
        // Each new value replaces the contents of listAfter and redraws the row; a null value is
        // not accepted here, since list!! throws.
        liveData.observe(viewLifecycleOwner) { value ->
            val list = value as List<BeanButtonMappingDialog>?
            KLog2.i("保存的映射按钮2-" + MyGsonUtils.getInstance().toJson(list))
            listAfter.clear()
            listAfter.addAll(list!!)
            adapterAfter?.notifyDataSetChanged()
        }
    }

    private fun initView() {
        // ViewPager2 Manager
        val page0Title = requireContext().getString(R.string.str_dialog_btn_mapping_tablayout_title1)
        val page0 = TabPageItem(1, page0Title, null)
        val page1Title = requireContext().getString(R.string.str_dialog_btn_mapping_tablayout_title2)
        val page1Tip = requireContext().getString(R.string.save)
        val page1 = TabPageItem(2, page1Title, page1Tip)
        val page2Title = requireContext().getString(R.string.str_dialog_btn_mapping_tablayout_title3)
        val page2 = TabPageItem(3, page2Title, null)
        val page3Title = requireContext().getString(R.string.str_dialog_btn_mapping_tablayout_title4)
        val page3 = TabPageItem(4, page3Title, null)

        // Swiping is disabled, so the page changes only when a title view sets currentItem.
        binding?.viewPager2?.isUserInputEnabled = false
        //只显示第一个页面
        pages = listOf(page0)
        // The pager page gets the same view model, source key and listAfter as this dialog, so
        // picks made there land in the same selectedKeys.
        indexMainAdapter = AdapterMultiTypePagerPro2HD(requireActivity(), viewLifecycleOwner, pages, sharedVm, mBeforeKeyMapper, listAfter)
        binding?.viewPager2?.adapter = indexMainAdapter
        // The offscreen limit equals the page count, so every page stays created; with one page
        // the limit is 1.
        binding?.viewPager2?.setOffscreenPageLimit(pages.size)
        val mainIndicatorAdapter: CommonNavigatorAdapter = object : CommonNavigatorAdapter() {
            override fun getCount(): Int {
                return pages.size
            }

            override fun getTitleView(context: Context, index: Int): IPagerTitleView {
                val simplePagerTitleView = SimplePagerTitleView(context)
                val padding = SizeUtils.dp2px(15f)
                simplePagerTitleView.setPadding(padding, 0, padding, 0)
                simplePagerTitleView.ellipsize = null
                simplePagerTitleView.gravity = Gravity.CENTER
                simplePagerTitleView.text = pages[index].title
                simplePagerTitleView.textSize = 16f
                simplePagerTitleView.normalColor = ContextCompat.getColor(requireActivity(), R.color.tab_layout_normal_text_color)
                simplePagerTitleView.selectedColor = ContextCompat.getColor(requireActivity(), R.color.tab_layout_selected_text_color)
                simplePagerTitleView.setOnClickListener {
                    binding?.viewPager2?.currentItem = index
                }
                return simplePagerTitleView
            }

            override fun getIndicator(context: Context): IPagerIndicator {
                val indicator = LinePagerIndicator(context)
                indicator.mode = LinePagerIndicator.MODE_EXACTLY
                indicator.yOffset = UIUtil.dip2px(context, 3.0).toFloat()
                indicator.lineWidth = UIUtil.dip2px(context, 20.0).toFloat()
                indicator.roundRadius = UIUtil.dip2px(context, 40.0).toFloat()
                indicator.setColors(ContextCompat.getColor(requireActivity(), R.color.tab_layout_selected_text_color))
                return indicator
            }
        }
        var commonNavigator = CommonNavigator(requireActivity())
        commonNavigator.isSkimOver = true
        commonNavigator.isAdjustMode = false
        commonNavigator.adapter = mainIndicatorAdapter
        // The indicator is hidden but still given its navigator and bound to the pager, so it
        // keeps tracking the current page.
        binding?.configMagicIndicator?.visibility = View.GONE
        binding?.configMagicIndicator?.navigator = commonNavigator
        binding?.configMagicIndicator?.let { ViewPager2Helper.bind(it, binding?.viewPager2!!) }
        // 首次显示第一个页面时，适配第一个页面高度
        binding?.viewPager2?.post {
            updateHeight(binding?.viewPager2, binding?.viewPager2?.currentItem ?: 0)
        }
        // 监听 ViewPager2切换时，更新视图高度
        pageChangeCallback = object : ViewPager2.OnPageChangeCallback() {
            // Position 0 shows tip3 and any other position tip2; with pages holding one item only
            // position 0 is ever selected.
            override fun onPageSelected(position: Int) {
                updateHeight(binding?.viewPager2, position)
                if (position == 0) {
                    binding?.tvMappingInfoTip?.text = ContextCompat.getString(requireActivity(), R.string.str_dialog_btn_mapping_tip3)
                } else {
                    binding?.tvMappingInfoTip?.text = ContextCompat.getString(requireActivity(), R.string.str_dialog_btn_mapping_tip2)
                }
            }
        }
        binding?.viewPager2?.registerOnPageChangeCallback(pageChangeCallback)
    }

    // ViewPager2切换时，按当前页面测量并更新视图高度
    fun updateHeight(viewPager2: ViewPager2?, position: Int) {
        // ViewPager2's first child is its internal RecyclerView; if it is not one, the height is
        // left unchanged.
        val recyclerView = viewPager2?.getChildAt(0) as? RecyclerView ?: return
        val viewHolder = recyclerView.findViewHolderForAdapterPosition(position)
        // The view holder may not be bound yet, so the layout manager's view for that position is
        // tried next.
        val currentView = viewHolder?.itemView ?: recyclerView.layoutManager?.findViewByPosition(position)
        // When no view exists yet, the else branch posts a retry to the RecyclerView and repeats
        // on each post until the page view appears.
        if (currentView != null) {
            currentView.post {
                // Before layout the page width can be 0; the pager's own width is used then.
                val targetWidth = currentView.width.takeIf { it > 0 }
                    ?: viewPager2!!.width
                val widthSpec = View.MeasureSpec.makeMeasureSpec(
                    targetWidth,
                    View.MeasureSpec.EXACTLY
                )
                val heightSpec = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED)

                // Exact width with unspecified height yields the page content's natural height;
                // for example a page 1080 px wide whose content measures 640 px sets the pager
                // height to 640.
                currentView.measure(widthSpec, heightSpec)
                val targetHeight = currentView.measuredHeight
                val layoutParams = viewPager2!!.layoutParams
                // An unchanged height returns early, so no layout pass is requested for nothing.
                if (layoutParams != null && layoutParams.height == targetHeight) {
                    return@post
                }
                layoutParams?.height = targetHeight
                viewPager2.layoutParams = layoutParams
            }
        } else {
            // View未初始化完成时，延迟重试
            recyclerView.post { updateHeight(viewPager2, position) }
        }
    }

    val observer: RecyclerView.AdapterDataObserver? = null

    /**
     * Builds the set of accepted source keys, then registers the one test-mode listener that turns
     * device key reports into selection changes.
     */
    private fun initPro2HDNotify() {//按键映射
        val multiKeyMapping = DevConfigUtils.INSTANCE.getCurConfig().multiMapping?.multiKeyMapping
        if (multiKeyMapping != null) {
            beforeList.clear()
            // Every original key in the current multi-key mapping becomes an accepted press.
            beforeList.addAll(multiKeyMapping.map { it.originalKey })
        } else {
            KLog2.i("按键映射-initPro2HDNotify-buttonRemap为空-出错")
            // If there is no multi-key mapping, it is taken from the default config (the current
            // config is read from JSON, so its resetMultiKeyMapping does nothing), so beforeList
            // always comes from a non-null list.
            DevConfigUtils.INSTANCE.getCurConfig().multiMapping = DevConfigUtils.INSTANCE.getDefConfig().multiMapping
            beforeList.clear()
            beforeList.addAll(DevConfigUtils.INSTANCE.getCurConfig().multiMapping.multiKeyMapping.map { it.originalKey })
        }
        // Codes 1–3 are dropped from the accepted keys unless the source key is one of them, in
        // which case only that one is kept. Example: [1, 2, 3, 5, 6] with source 2 gives [2, 5,
        // 6]; with source 5 it gives [5, 6].
        val mKeys = listOf(1, 2, 3)
        // 特殊处理：如果当前mBeforeKeyMapper是M1-M3，则保留自身
        if (mKeys.contains(mBeforeKeyMapper)) {
            beforeList.removeAll { it in mKeys && it != mBeforeKeyMapper }
        } else {
            // 默认处理：移除列表中的M1-M3键
            beforeList.removeAll { it in mKeys }
        }
        // rsp.keys lists the keys reported in this event; only those in beforeList are considered.
        FenroTiaController.getInstance().registerTestModeListener { rsp: TestModeKeyEventRsp ->
            TimeTestUtils.begin("映射模式处理数据的时间：")
            KLog2.i("按键映射 == ${MyGsonUtils.getInstance().toJson(rsp)}")
            val filteredList = mutableListOf<Int>()
            rsp.keys.forEach { key ->
                if (beforeList.contains(key)) {
                    filteredList.add(key)
                }
            }
            // An event with no keys clears listLast, so the next key reported in any later event
            // counts as new.
            if (rsp.keys.size == 0) {
                listLast.clear()
            }

            // When nothing reported is accepted the event ends here, leaving listLast as it was.
            if (filteredList.size == 0) {
                return@registerTestModeListener
            }
            KLog2.i("过滤完剩下符合条件的：filteredList == ${MyGsonUtils.getInstance().toJson(filteredList)}")

            // The first accepted key that was not in the previous event is taken as the new press.
            // Example: previous [5], now [5, 7] picks 7; previous [5, 7], now [7] picks nothing
            // new.
            val setB = HashSet(listLast)

            kotlin.run brk@{
                filteredList.forEach {
                    if (!setB.contains(it)) {
                        mAfterKeyMapper = it
                        KLog2.i("按键映射 == 最后按下的按键为： $it")
                        return@brk
                    }
                }
            }
            // listLast is replaced by this event's accepted keys before acting, so the next event
            // compares against them.
            listLast.clear()
            listLast.addAll(filteredList)
            if (mAfterKeyMapper == 0) {
                return@registerTestModeListener
            }
            // 先删除已经在映射按钮里面的
            var isDeleteList = false
            // Pressing a key already selected as type 0 removes it instead of adding it, which
            // works as a toggle.
            val iterator = listAfter.iterator()
            while (iterator.hasNext()) {
                val item = iterator.next()
                if (item.type == 0 && item.keyCode == mAfterKeyMapper) {
                    iterator.remove()
                    isDeleteList = true
                }
            }
            // After a removal the changed list is pushed and nothing is added in this event.
            if (isDeleteList) {
                val listNew = mutableListOf<BeanButtonMappingDialog>()
                listAfter.forEach {
                    listNew.add(it)
                }
                sharedVm.update(listNew)
            } else {
                KLog2.i("过滤完剩下符合条件的：mAfterKeyMapper == $mAfterKeyMapper")
                KLog2.i("本次被按下按键列表：listLast == ${toJsonStr(listLast)}")
                // 原按键为M1-M3时，处理M键之间的关系
                when (mBeforeKeyMapper) {
                    // With M1–M3 as source, pressing the source itself replaces the whole
                    // selection with that one key; pressing a non-M key first removes any M1–M3
                    // type-0 entries from the selection.
                    1, 2, 3 -> {
                        when (mAfterKeyMapper) {
                            1, 2, 3 -> {
                                // 自己触发自己的处理
                                if (mBeforeKeyMapper == mAfterKeyMapper) {
                                    listAfter.clear()
                                    val data1 = BeanButtonMappingDialog()
                                    data1.type = 0
                                    data1.keyCode = mAfterKeyMapper
                                    listAfter.add(data1)
                                    sharedVm.update(listAfter.toMutableList())
                                    mAfterKeyMapper = 0
                                    return@registerTestModeListener
                                }
                            }

                            else -> {
                                // 非M键按下时的处理
                                listAfter.removeAll {
                                    it.type == 0 && (it.keyCode == 1 || it.keyCode == 2 || it.keyCode == 3)
                                }
                            }
                        }
                    }

                    else -> {}
                }
                //添加新按下的键
                if (listAfter.size > 3) {
                    // Four or more entries block the add with a toast, so this path grows the
                    // selection to at most four; with three entries a fourth is still added. If
                    // there is no activity, a blank toast is shown.
                    activity?.getString(R.string.str_btn_mapping_size)?.let { Toaster.show(it) } ?: run {
                        Toaster.show(" ")
                    }
                    return@registerTestModeListener
                } else {
                    // Duplicates and opposite direction keys are rejected by checkKey before the
                    // entry is built.
                    if (checkKey(mAfterKeyMapper)) return@registerTestModeListener
                    val data = BeanButtonMappingDialog()
                    data.type = 0
                    data.keyCode = mAfterKeyMapper
                    listAfter.add(data)
                    val listNew = mutableListOf<BeanButtonMappingDialog>()
                    listAfter.forEach {
                        listNew.add(it)
                    }
                    sharedVm.update(listNew)
                }
            }
            // Set back to 0 so a following event with no new key does not reuse this press.
            mAfterKeyMapper = 0
            TimeTestUtils.end("映射模式处理数据的时间：")
        }
    }

    /**
     * Any entry with the same keyCode, whatever its type, is rejected without a message; a
     * direction key whose opposite is already selected is rejected with a toast. Example: with 209
     * (left) selected, pressing 210 (right) shows the toast and returns true.
     */
    private fun checkKey(mAfterKeyMapper: Int): Boolean {
        val boolean = listAfter.any { it.keyCode == mAfterKeyMapper }
        if (boolean) return true
        // 方向键的相反方向
        val keyCode = when (mAfterKeyMapper) {
            209 -> 210
            210 -> 209
            211 -> 212
            212 -> 211
            else -> null
        }
        if (keyCode == null) return false
        listAfter.forEach {
            if (it.keyCode == keyCode) {
                Toaster.show(getString(R.string.str_mapping_more_key_item1))
                return true
            }
        }
        return boolean
    }

    /**
     * An exception during setup is printed and swallowed so the dialog still opens; if it is
     * thrown before registration, no device presses reach the dialog.
     */
    private fun initBleNotify() {//按键映射
        try {
            initPro2HDNotify()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    private fun setBean(typeInt: Int): BeanFilterConfigEdit {
        return BeanFilterConfigEdit().apply {
            isFresh = 0
            this.typeInt = typeInt
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        try {
            // The test-mode listener registered in initPro2HDNotify is cleared in every device
            // mode.
            FenroTiaController.getInstance().registerTestModeListener(null)
        } catch (e: Exception) {
            e.printStackTrace()
        }
        observer?.let {
            adapterAfter?.unregisterAdapterDataObserver(it)
        }
        // Uses the callback assigned in initView; binding is cleared last, after the pager is no
        // longer used.
        binding?.viewPager2?.unregisterOnPageChangeCallback(pageChangeCallback)
        binding = null
    }

}
