/*
 * Shows a bottom-sheet dialog where the user picks the keys that the ML35 key mBeforeKeyMapper is
 * mapped to. Picks arrive two ways: physical presses reported through the controller's test-mode
 * listener, and four tab pages built by AdapterMultiTypePager around the shared
 * VmDialogBtnMapping. Both paths end in sharedVm.update, whose selectedKeys observer copies the
 * emitted list into listAfter and refreshes the horizontal RecyclerView. The OK button reads
 * selectedKeys back and writes it, grouped by type, into the current config's multiKeyMapping
 * entry for mBeforeKeyMapper, with extra reset steps for keys 1 to 4, then posts a refresh and
 * dismisses. The listener registered from onViewCreated is cleared again in onDestroy.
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
import com.fenrotia.mobapad.R
import com.fenrotia.mobapad.config.DeviceManagement
import com.fenrotia.mobapad.config.DevConfigUtils
import com.fenrotia.mobapad.config.ML35DefConfig
import com.fenrotia.mobapad.databinding.DialogBottomBtnMappingMultiBinding
import com.fenrotia.mobapad.http.entity.DevConfig
import com.fenrotia.mobapad.newPro.adapter.AdapterButtonMappingDialog2
import com.fenrotia.mobapad.newPro.adapter.AdapterMultiTypePager
import com.fenrotia.mobapad.newPro.bean.BeanButtonMappingDialog
import com.fenrotia.mobapad.newPro.bean.BeanFilterConfigEdit
import com.fenrotia.mobapad.newPro.bean.TabPageItem
import com.fenrotia.mobapad.newPro.enumType.EnumDeviceType
import com.fenrotia.mobapad.newPro.enumType.EnumEditFgType
import com.fenrotia.mobapad.newPro.inter.OnCallBackListener
import com.fenrotia.mobapad.newPro.livedata.LiveDataUtilsAppConfig
import com.fenrotia.mobapad.newPro.test.Ml35SimulationSession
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

/**
 * mBeforeKeyMapper is the source key being edited and also picks the header icon or label;
 * listAfterTmp is the starting selection, which becomes listAfter and is filtered in onViewCreated
 * before it seeds the view model.
 */
class DialogBottomMappingML35(
    var mBeforeKeyMapper: Int,
    listAfterTmp: MutableList<BeanButtonMappingDialog>
) : BaseBottomDialogFragment() {
    /**
     * The no-argument form, which the framework uses when it rebuilds a fragment, leaves key 0 and
     * an empty list; onCreate dismisses that case.
     */
    constructor() : this(0, mutableListOf())

    val TAG: String = DialogBottomMappingML35::class.java.simpleName

    //这里初始化为0
    var mAfterKeyMapper: Int = 0
    /**
     * The selectedKeys observer clears and refills this same list object and then calls
     * notifyDataSetChanged, and the hardware listener reads and edits it between updates.
     */
    var listAfter: MutableList<BeanButtonMappingDialog> = listAfterTmp
    var adapterAfter: AdapterButtonMappingDialog2? = null
    var binding: DialogBottomBtnMappingMultiBinding? = null
    /**
     * Keys taken from the config's buttonRemap.beforeList in initML35Notify; only keys in it are
     * accepted from hardware reports.
     */
    var beforeList: MutableList<Int> = mutableListOf()
    /**
     * Filtered keys of the previous hardware report, used to tell a newly pressed key from one
     * that is still held; cleared when a report has no keys or when the clean button is pressed.
     */
    var listLast: MutableList<Int> = mutableListOf()

    //多键编辑的分类：滑动主页面的adapter
    var indexMainAdapter: AdapterMultiTypePager? = null

    // 共享 ViewModel：与各个分页共用
    private val sharedVm: VmDialogBtnMapping by viewModels()

    // 页面标题
    private lateinit var pages: List<TabPageItem>

    // ViewPager2 的页面变化回调
    private lateinit var pageChangeCallback: ViewPager2.OnPageChangeCallback

    val observer: RecyclerView.AdapterDataObserver? = null
    var onCallBackListener: OnCallBackListener<Any>? = null

    /**
     * Returns a color resource id, not a resolved color value.
     */
    override fun getBottomNavigationBarColor(): Int {
        return R.color.white
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Made anew by the system (a turn, a process restore), it has lost the key and list it edits: it closes.
        if (savedInstanceState != null) dismissAllowingStateLoss()
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return inflater.inflate(R.layout.dialog_bottom_btn_mapping_multi, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding = DialogBottomBtnMappingMultiBinding.bind(view)
        initBleNotify()
        initView()
        activity?.let {
            binding?.ivTitle?.setImageDrawable(
                ContextCompat.getDrawable(it, R.drawable.icon_btn_mapping_right)
            )
        }
        // Keys 170 to 172 and 209 to 212 show a drawable in ivKeyCodeTitle with the text hidden
        // and emptied; any other key shows the label from reTurnML35KeyStr and hides the image.
        // For example, 211 shows icon_up, while 5 shows its text label.
        when (mBeforeKeyMapper) {
            170 -> {
                binding?.tvKeyStr?.visibility = View.GONE
                binding?.tvKeyStr?.text = ""
                binding?.ivKeyCodeTitle?.visibility = View.VISIBLE
                binding?.ivKeyCodeTitle?.setBackgroundResource(R.drawable.icon_ml35_min)
            }

            171 -> {
                binding?.tvKeyStr?.visibility = View.GONE
                binding?.tvKeyStr?.text = ""
                binding?.ivKeyCodeTitle?.visibility = View.VISIBLE
                binding?.ivKeyCodeTitle?.setBackgroundResource(R.drawable.icon_ml35_add)
            }

            172 -> {
                binding?.tvKeyStr?.visibility = View.GONE
                binding?.tvKeyStr?.text = ""
                binding?.ivKeyCodeTitle?.visibility = View.VISIBLE
                binding?.ivKeyCodeTitle?.setBackgroundResource(R.drawable.icon_ml35_menu)
            }

            else -> {
                when (mBeforeKeyMapper) {
                    209 -> {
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

                    else -> {
                        binding?.tvKeyStr?.visibility = View.VISIBLE
                        binding?.tvKeyStr?.text =
                            UtilsDeviceConfigReadML35.getInstance().reTurnML35KeyStr(mBeforeKeyMapper)
                        binding?.ivKeyCodeTitle?.visibility = View.GONE
                        binding?.tvKeyStr?.background = null
                    }
                }
            }
        }
        // 宏键类型 不能参与到多键映射，要移除掉宏键
        listAfter.removeIf {
            // Only type-0 entries with keyCode 1 to 4 are dropped; an entry of another type with
            // keyCode 2, for example, stays. This runs before sharedVm.update below, so the view
            // model never receives these entries from the starting list.
            it.type == 0
                    && (it.keyCode == 1
                    || it.keyCode == 2
                    || it.keyCode == 3
                    || it.keyCode == 4)
        }

        // INVISIBLE rather than GONE keeps the button's space in the layout when nothing is
        // selected.
        if (listAfter.size > 0) {
            //这里设置清除按钮可见
            binding?.rlClean?.visibility = View.VISIBLE
        } else {
            //这里设置清除按钮不可见
            binding?.rlClean?.visibility = View.INVISIBLE
        }
        // Clears the picks and listLast, then pushes the empty list so the observer empties the
        // adapter and onChanged hides this button; clearing listLast lets a key that is still held
        // count as a new press in the next report.
        binding?.rlClean?.setOnClickListener {
            if (DoubleUtils.isFastDoubleClick200()) return@setOnClickListener
            listAfter.clear()
            listLast.clear()
            sharedVm.update(listAfter)
        }
        adapterAfter = AdapterButtonMappingDialog2(listAfter)
        binding?.recyclerView?.layoutManager =
            LinearLayoutManager(context, RecyclerView.HORIZONTAL, false)
        binding?.recyclerView?.adapter = adapterAfter
        // 监听 item 内子 View 点击
        adapterAfter?.addOnItemChildClickListener(R.id.clMain) { _, _, _ -> }
        // Runs on notifyDataSetChanged, which the selectedKeys observer calls after each emission,
        // so rlClean stays visible only while the adapter has at least one item.
        val observer = object : RecyclerView.AdapterDataObserver() {
            override fun onChanged() {
                super.onChanged()
                adapterAfter?.items?.size?.let {
                    if (it > 0) {
                        //这里设置清除按钮可见
                        binding?.rlClean?.visibility = View.VISIBLE
                    } else {
                        //这里设置清除按钮不可见
                        binding?.rlClean?.visibility = View.INVISIBLE
                    }
                }
            }
        }
        adapterAfter?.registerAdapterDataObserver(observer)
        // Closes without writing anything to the config.
        binding?.rlClose?.setOnClickListener {
            this.dismiss()
        }
        //最下面的按钮
        binding?.btnOk?.setOnClickListener {
            // The guard drops a second tap that follows too soon after the first, so one save does
            // not run twice.
            if (DoubleUtils.isFastDoubleClick()) {
                return@setOnClickListener
            }
            // Reads the view model, not the field of the same name that this local shadows, since
            // the tab pages and the hardware listener both write there.
            val listAfter = sharedVm.selectedKeys.value
            //listafent如果为0，
            if (listAfter != null && listAfter.size == 0) {
                Toaster.show(R.string.str_btn_mapping_one_key)
                return@setOnClickListener
            }

            val listAfterSave = listAfter
            val saveConfig = DevConfigUtils.INSTANCE.getCurConfig()
            // Keys 1 to 4 are the ones the when block further down treats as M1 to M4; only they
            // touch buttonRemap and macro data.
            val isMacro = (mBeforeKeyMapper == 1 ||
                    mBeforeKeyMapper == 2 ||
                    mBeforeKeyMapper == 3 ||
                    mBeforeKeyMapper == 4)

            if (isMacro) {
                var buttonRemap = saveConfig.buttonRemap
                if (buttonRemap == null) {
                    buttonRemap = DevConfig.ButtonRemap()
                    saveConfig.buttonRemap = buttonRemap
                }

                // When either remap list is missing, defaults are only restored for the ML35HD
                // device type; any other type logs and returns before the multi mapping is
                // touched, leaving the dialog open.
                if (buttonRemap.beforeList == null || buttonRemap.afterList == null) {
                    val deviceType = DeviceManagement.reTurnDeviceTypeInt()
                    if (deviceType != EnumDeviceType.ML35HD.value) {
                        KLog2.e(
                            TAG,
                            "ML35 buttonRemap 初始化失败，未知设备类型：$deviceType"
                        )
                        return@setOnClickListener
                    }
                    ML35DefConfig().resetButtonMapping(saveConfig)
                }
            }

            if (saveConfig.multiMapping == null) {
                saveConfig.multiMapping = DevConfig.MultiMapping()
            }

            /**
             * 按 type 分类写入多键映射
             */
            val multiKeyMapping = saveConfig.multiMapping.multiKeyMapping
            KLog2.i("保存的多键值数据是-未修改-multiKeyMapping：${MyGsonUtils.getInstance().toJson(DevConfigUtils.INSTANCE.getCurConfig().multiMapping.multiKeyMapping)}")
            //遍历集合 重新赋值
            for (item in multiKeyMapping) {
                // Only entries whose originalKey equals the edited key are rewritten; if none
                // matches, the selection is not stored in multiKeyMapping, though the macro reset
                // and dismiss below still run.
                if (item.originalKey == mBeforeKeyMapper) {
                    // 按 item.type 分组
                    val typeGroupMap = mutableMapOf<Int, MutableList<BeanButtonMappingDialog>>()

                    // Groups the picks by type, keeping pick order inside each group. Example:
                    // picks (type 0, key 5), (type 1, key 9), (type 0, key 7) give {0: [5, 7], 1:
                    // [9]}.
                    listAfterSave?.forEach { bean ->
                        val type = bean.type
                        val list = typeGroupMap.getOrPut(type) { mutableListOf() }
                        list.add(bean)
                    }

                    // typeNum counts distinct types, so the example above stores 2.
                    item.typeNum = typeGroupMap.size

                    item.list.clear()
                    // Ascending type order makes the rebuilt list independent of the order picks
                    // were made; the example stores type 0 with keyNum 2 and keys [5, 7], then
                    // type 1 with keyNum 1 and key [9].
                    for (type in typeGroupMap.keys.sorted()) {  // 只遍历有数据的 type
                        // The !! cannot fail because type comes from the same map's keys.
                        val group = typeGroupMap[type]!!
                        val mappingType = MultiMappingType().apply {
                            this.type = type
                            this.keyNum = group.size
                            this.mappingKey = group.map { it.keyCode }.toMutableList()
                        }
                        item.list.add(mappingType)
                    }
                }
            }
            // buttonRemap is non-null here, because the isMacro branch above either created it or
            // returned.
            if (isMacro) {
                var buttonRemap = saveConfig.buttonRemap
                //这里要将这里之后的空值和多键映射移除掉 (把后面存入的和之后的全部都删除)
                UtilsConfig.getInstance().removeLastByBeforeKey(
                    buttonRemap.beforeList,
                    buttonRemap.afterList,
                    mBeforeKeyMapper
                )
                //如果是 M1M2M3M4 宏键，则还原宏键相关字段的默认设置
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

            KLog2.i("保存的多键值数据是-mBeforeKeyMapper：${mBeforeKeyMapper}")
            KLog2.i("保存的多键值数据是-multiKeyMappingAll：${MyGsonUtils.getInstance().toJson(multiKeyMapping)}")
            KLog2.i("保存的多键值数据是-已修改-multiKeyMapping：${MyGsonUtils.getInstance().toJson(DevConfigUtils.INSTANCE.getCurConfig().multiMapping.multiKeyMapping)}")
            // postValue delivers later on the main thread, so the edit page refreshes from the
            // changed config outside this click handler.
            LiveDataUtilsAppConfig.getInstance().liveDataRefreshEditFragment.postValue(EnumEditFgType.ButtonMapping)
            dismiss()
        }
        // Seeds the view model with the filtered starting list before observing it; LiveData hands
        // its current value to a new observer once the view is started, which fills the adapter
        // the first time.
        sharedVm.update(listAfter)
        sharedVm.selectedKeys.observe(getViewLifecycleOwner()) { beans ->
            KLog2.i("保存的映射按钮2-${MyGsonUtils.getInstance().toJson(beans)}")
            listAfter.clear()
            listAfter.addAll(beans)
            // Also triggers onChanged in the data observer above, which updates rlClean.
            adapterAfter?.notifyDataSetChanged()
        }


    }



    /**
     * 初始化 tab 页面、指示器与翻页监听
     */
    private fun initView() {
        // 本地字符串
        val tab1 = requireContext().getString(R.string.str_dialog_btn_mapping_tablayout_title1)
        val tab2 = requireContext().getString(R.string.str_dialog_btn_mapping_tablayout_title2)
        // Page 2 is the only page given a second text, the save string; the others pass null.
        val tab2_edit = requireContext().getString(R.string.save)
        val tab3 = requireContext().getString(R.string.str_dialog_btn_mapping_tablayout_title3)
        val tab4 = requireContext().getString(R.string.str_dialog_btn_mapping_tablayout_title4)
        //设置 tab 的int数据
        pages = listOf(
            TabPageItem(1, tab1, null),
            TabPageItem(2, tab2, tab2_edit),
            TabPageItem(3, tab3, null),
            TabPageItem(4, tab4, null),
        )
        //初始化页面
        indexMainAdapter = AdapterMultiTypePager(
            mContext = requireActivity(),
            lifecycleOwner = viewLifecycleOwner,
            pages = pages,
            viewModel = sharedVm
        )

        // Every page gets sharedVm, which is how picks made on a page reach selectedKeys and the
        // OK button.
        binding?.viewPager2?.adapter = indexMainAdapter
        // With a limit of 4 and only 4 pages, every page stays in range of any current page, so
        // none is torn down while swiping.
        binding?.viewPager2?.offscreenPageLimit = pages.size

        //CommonNavigator 是一个自定义导航器，用于创建一个包含标题和指示器的导航栏 ,设置 CommonNavigator 的适配器
        val commonNavigator  = CommonNavigator(requireActivity())
        commonNavigator .apply {
            isSkimOver  = true
            isAdjustMode  = false   //不使用自适应模式
            adapter = object : CommonNavigatorAdapter() {
                override fun getCount(): Int = pages.size

                // Builds one title per page from pages[index].title; a tap jumps the pager to that
                // index, and the binding made below keeps the indicator in step with swipes.
                override fun getTitleView(context: Context, index: Int): IPagerTitleView {
                    val pagerTitleView = SimplePagerTitleView(context)
                    val padding = SizeUtils.dp2px(15F)
                    pagerTitleView.setPadding(padding, 0, padding, 0)
                    pagerTitleView.ellipsize = null
                    pagerTitleView.gravity = Gravity.CENTER
                    pagerTitleView.text = pages[index].title
                    pagerTitleView.textSize = 16F
                    pagerTitleView.normalColor = (ContextCompat.getColor(requireActivity(), R.color.tab_layout_normal_text_color))
                    pagerTitleView.selectedColor = (ContextCompat.getColor(requireActivity(), R.color.tab_layout_selected_text_color))

                    pagerTitleView.setOnClickListener {
                        binding?.viewPager2?.currentItem = index
                    }
                    return pagerTitleView
                }

                override fun getIndicator(context: Context): IPagerIndicator {
                    return LinePagerIndicator(context).apply {
                        mode = LinePagerIndicator.MODE_EXACTLY //设置指示器的模式为 MODE_EXACTLY，这意味着指示器的宽度是固定的。
                        yOffset = UIUtil.dip2px(context, 3.0).toFloat()   //设置指示器的 Y 轴偏移量为 3dp
                        lineWidth = UIUtil.dip2px(context, 20.0).toFloat()    //设置指示器的线宽为 20dp
                        roundRadius =  UIUtil.dip2px(context, 40.0).toFloat() //设置指示器的圆角半径为 40dp
                        // 设置颜色为一个数组
                        setColors(ContextCompat.getColor(requireActivity(), R.color.tab_layout_selected_text_color))
                    }
                }
            }
        }

        //绑定数据 MagicIndicator 是一个第三方库组件，通常用于实现选项卡或分页导航。它可以与 CommonNavigator 结合使用，以管理 ViewPager2的切换。
        binding?.configMagicIndicator?.setNavigator(commonNavigator) //将 MagicIndicator 的导航器设置为之前创建的 CommonNavigator。
        binding?.configMagicIndicator?.let {
            binding?.viewPager2?.let { viewPager -> ViewPager2Helper.bind(it, viewPager) }   //将 MagicIndicator 和 ViewPager2 绑定在一起。这样，当用户在 ViewPager2 中切换页面时，MagicIndicator 会相应地更新选中状态
        }

        //这里进行tab的切换
        pageChangeCallback = object : ViewPager2.OnPageChangeCallback() {
            // Position 0 shows tip3, and positions 1 to 3 show tip2.
            override fun onPageSelected(position: Int) {
                super.onPageSelected(position)
                //这里履盖多键映射的title和按钮样式
                when (position) {
                    0 -> {
                        binding?.tvMappingInfoTip?.text = ContextCompat.getString(requireActivity(), R.string.str_dialog_btn_mapping_tip3)
                    }
                    1, 2, 3->{
                        binding?.tvMappingInfoTip?.text = ContextCompat.getString(requireActivity(), R.string.str_dialog_btn_mapping_tip2)
                    }
                }
            }
        }
        binding?.viewPager2?.registerOnPageChangeCallback(pageChangeCallback)

    }


    /**
     * 将 ViewPager2 的高度调整为所有页面中最大的那个。
     * 手动 measure 每个 child 页面（用 Adapter 直接创建 ViewHolder）。
     * 取最大高度赋值给 ViewPager2。
     * 如果用户切换页面，这个高度不会动态变化。
     * 需要手动调用方法重新设置或者根据实际情况更新高度
      */
    private fun adjustViewPagerHeightToMax() {
        // binding!! requires the view to exist, and viewPager.width is 0 before the first layout
        // pass, so this only gives usable heights once the pager has been laid out.
        val viewPager = binding!!.viewPager2
        val adapter = indexMainAdapter ?: return

        if (pages.isEmpty()) return
        val widthSpec = View.MeasureSpec.makeMeasureSpec(viewPager.width, View.MeasureSpec.EXACTLY)
        val heightSpec = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED)
        var maxHeight = 0
        // Each page gets a fresh holder that is bound and measured but never attached, at the
        // pager's exact width with unbounded height; the tallest one wins. Example: pages
        // measuring 300, 420, 380 and 410 pixels set the pager to 420.
        for (i in pages.indices) {
             // 主动创建 ViewHolder 来测量高度
            val holder = adapter.onCreateViewHolder(viewPager, adapter.getItemViewType(i))
            adapter.onBindViewHolder(holder, i)
            holder.itemView.measure(widthSpec, heightSpec)
            val h = holder.itemView.measuredHeight
            if (h > maxHeight) maxHeight = h
        }
        // Layout is requested only when the height actually changes, avoiding a needless pass.
        if (viewPager.layoutParams.height != maxHeight) {
            val lp = viewPager.layoutParams
            lp.height = maxHeight
            viewPager.layoutParams = lp
            viewPager.requestLayout()
        }
    }


    /**
     * 根据指定子项(position)高度 1.找ecyclerView,getLayoutManager, 2.findViewByPosition(position)时，给当前可见的也附上视图的高度
     * 把 ViewPager2 的高度调整为指定子项(position)的高度。
     * 缺点：需要手动调用，且如果子项高度变化（如异步加载、TextView 内容变化），需要重新调用
     */
    private fun adjustHeightForCurrentPage(pager: ViewPager2) {
        // ViewPager2 keeps its pages in an internal RecyclerView as its first child; if the cast
        // yields null the call ends.
        val recyclerView = pager.getChildAt(0) as? RecyclerView ?: return
        val layoutManager = recyclerView.layoutManager ?: return

        // Does nothing when the current page has no attached view yet, for example before the
        // first layout.
        val currentView = layoutManager.findViewByPosition(pager.currentItem)
        currentView?.let { view ->
            val widthSpec = View.MeasureSpec.makeMeasureSpec(pager.width, View.MeasureSpec.EXACTLY)
            val heightSpec = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED)
            view.measure(widthSpec, heightSpec)
            val newHeight = view.measuredHeight

            if (pager.layoutParams.height != newHeight) {
                val params = pager.layoutParams
                params.height = newHeight
                pager.layoutParams = params
                pager.requestLayout()
            }
        }
    }




    /**
     * Loads the accepted source keys, then, unless a simulation session blocks hardware, registers
     * the controller listener that turns physical presses into picks. Reached only through
     * initBleNotify.
     */
    private fun initML35Notify() {
        //这里要做一个先对标映射按键做一个初始化应用
        val config = DevConfigUtils.INSTANCE.getCurConfig()
        // A missing remap or beforeList triggers a reset of the button mapping on the current
        // config, and beforeList is then read from the reset config.
        if (config.buttonRemap != null && config.buttonRemap.beforeList != null) {
            beforeList.clear()
            beforeList.addAll(config.buttonRemap.beforeList)
        } else {
            KLog2.i("按键映射-initML35Notify-buttonRemap为空-出错")
            DevConfigUtils.INSTANCE.getCurConfig().resetButtonMapping(DevConfigUtils.INSTANCE.getCurConfig())
            beforeList.clear()
            beforeList.addAll(DevConfigUtils.INSTANCE.getCurConfig().buttonRemap.beforeList)
        }
        // In simulation no listener is registered, matching onDestroy, which skips the unregister
        // under the same check.
        if (Ml35SimulationSession.blocksHardware()) return
        // Each callback carries the keys the controller reports as currently down; one callback
        // adds or removes at most one pick.
        FenroTiaController.getInstance().registerTestModeListener { rsp ->
            TimeTestUtils.begin("映射模式处理数据的时间：")
            KLog2.i(
                "按键映射 == ${
                    MyGsonUtils.getInstance().toJson(rsp)
                }"
            )

            //过滤出映射前列表中存在的按键
            val filteredList = mutableListOf<Int>()
            // Keys not present in beforeList are ignored entirely, so they neither become picks
            // nor count in listLast.
            for (key in rsp.keys) {
                if (beforeList.contains(key)) {
                    filteredList.add(key)
                }
            }
            // An empty report means all keys were released; clearing listLast makes the next press
            // of the same key count as new. Example: press 5, listLast becomes [5]; release, it is
            // cleared; press 5 again and 5 is handled again.
            if (rsp.keys.size == 0) {
                listLast.clear()
            }

            if (filteredList.size != 0) {
                KLog2.i(
                    "过滤完剩下符合条件的：filteredList == ${
                        MyGsonUtils.getInstance().toJson(filteredList)
                    }"
                )
                // 将被按下的按键存储起来
                //这里比对map,是最后按下的按键
                // 使用HashSet来提升contains的效率
                val listLastSet = HashSet(listLast)
                // The first key in report order that was not in the previous report is taken as
                // the new press, and the rest are skipped. Example: previous [5] and report [5, 7,
                // 8] pick 7; previous [5, 7] and report [5, 7] find nothing new.
                for (key in filteredList) {
                    if (!listLastSet.contains(key)) {
                        mAfterKeyMapper = key
                        KLog2.i("按键映射 == 最后按下的按键为： $key")
                        break
                    }
                }
                // listLast is replaced even when no new key was found, so it always mirrors the
                // latest report that had accepted keys.
                listLast.clear()
                listLast.addAll(filteredList)


                //映射模式逻辑
                if (mAfterKeyMapper != 0) {
                    val iterator = listAfter.iterator()
                    //根据mAfterKeyMapper 找到对应的值，然后进行删除
                    var hasRemove = false
                    // A second press of a key already picked as type 0 removes it, so hardware
                    // presses toggle picks; picks of other types with the same keyCode are left
                    // alone.
                    while (iterator.hasNext()) {
                        val item = iterator.next()
                        if (item.type == 0 && item.keyCode == mAfterKeyMapper) {
                            iterator.remove()
                            hasRemove = true
                        }
                    }
                    // The emitted list is a separate copy of listAfter, so the observer's clear of
                    // listAfter does not empty it.
                    if (hasRemove) {
                        val listAllBean = mutableListOf<BeanButtonMappingDialog>()
                        listAfter.forEach {
                            listAllBean.add(it)
                        }
                        sharedVm.update(listAllBean)
                    } else {
                        KLog2.i(
                            "过滤完剩下符合条件的：mAfterKeyMapper == ${
                                mAfterKeyMapper
                            }"
                        )
                        KLog2.i(
                            "本次被按下按键列表：listLast == ${
                                toJsonStr(listLast)
                            }"
                        )
                        //这里做一个数量限制
                        if (listAfter.size > 3) {
                            val str: String = activity?.getString(R.string.str_btn_mapping_size)
                                ?: " "
                            Toaster.show(str)
                            return@registerTestModeListener
                        }

                        // Duplicate or direction-conflict keys are dropped here; checkKey shows
                        // its own toast for a conflict.
                        if (checkKey(mAfterKeyMapper)) return@registerTestModeListener
                        val defBeanFilterConfigEdit = BeanButtonMappingDialog().apply {
                            type = 0
                            keyCode = mAfterKeyMapper
                        }
                        listAfter.add(defBeanFilterConfigEdit)
                        val listAllBean = mutableListOf<BeanButtonMappingDialog>()
                        listAfter.forEach {
                            listAllBean.add(it)
                        }
                        sharedVm.update(listAllBean)
                    }
                    // Cleared after a handled key so the next report starts with no pending key.
                    mAfterKeyMapper = 0
                    TimeTestUtils.end("映射模式处理数据的时间：")
                }
            }
        }
    }


    // 检查某个按键是否已经添加到映射列表
    private fun checkKey(key: Int):Boolean {
        //如果发现了重复的哪么就不做插入了
        var isExist = listAfter.any { it.keyCode == key }
        // Any entry with the same keyCode counts, whatever its type, so a type-1 pick with keyCode
        // 9 also blocks hardware key 9.
        if (isExist) return true

        // 定义方向键的互斥关系，key 是当前键，返回被互斥的键
        val conflictKey: Int? = when (key) {
            // 209 and 210, and 211 and 212, are the pairs shown with opposite arrow icons in
            // onViewCreated; each key blocks its partner. Example: with 209 listed, pressing 210
            // shows the conflict toast and returns true; keys outside the pairs return false here.
            209 -> 210
            210 -> 209
            211 -> 212
            212 -> 211
            else -> null
        }
        // 没有冲突对直接放行
        conflictKey ?: return isExist
        // 如果存在冲突键，遍历当前列表检查是否包含冲突键
        if (listAfter.any {  it.keyCode == conflictKey }) {
            Toaster.show(getString(R.string.str_mapping_more_key_item1))
            return true
        }

        return isExist
    }


    private fun initBleNotify() {
        // Any exception from reading the config or registering the listener is printed and
        // swallowed, so onViewCreated still builds the view, possibly without the hardware
        // listener.
        try {
            initML35Notify()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Returns a BeanFilterConfigEdit with isFresh 0 and the given subType as typeInt.
     */
    private fun setBean(subType: Int): BeanFilterConfigEdit {
        return BeanFilterConfigEdit().apply {
            isFresh = 0
            typeInt = subType
        }
    }

    /**
     * The test-mode listener is cleared outside simulation, in every device mode, which matches
     * the listener registered in initML35Notify.
     */
    override fun onDestroy() {
        super.onDestroy()
        // Errors from the controller during teardown are printed so the rest of the cleanup still
        // runs.
        try {
            //注销映射模式监听
            if (!Ml35SimulationSession.blocksHardware()) {
                FenroTiaController.getInstance().registerTestModeListener(null)
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
        observer?.let {
            adapterAfter?.unregisterAdapterDataObserver(it)
        }
        // 移除回调，防止内存泄漏
        binding?.viewPager2?.unregisterOnPageChangeCallback(pageChangeCallback)
        // Dropping the binding last lets the unregister above still reach the pager; any later
        // callback that goes through binding?. then does nothing.
        binding = null
    }
}
