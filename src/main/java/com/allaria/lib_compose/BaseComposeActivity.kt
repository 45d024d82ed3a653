/*
 * Hosts a Compose page whose business ViewModel is built from the subclass's type argument before
 * any UI is set. onCreate requests an orientation, creates the ViewModel, runs the setup hooks in
 * order, then sets content that collects shared events and renders through BaseContentHost.
 * BaseContentHost reads the window width class and folding feature, picks an EnumScreenType, and
 * passes it with the FoldSafeBox constraints to PageContentHost. PageContentHost merges the
 * per-page config, title bar and system bar configs and dispatches to one content slot.
 * Orientation is re-evaluated on creation, on configuration and multi-window changes, and whenever
 * configuration, multi-window mode or the fold changes in composition.
 */
package com.allaria.lib_compose

import android.annotation.SuppressLint
import android.app.Activity
import android.content.pm.ActivityInfo
import android.content.res.Configuration
import android.os.Bundle
import android.util.DisplayMetrics
import android.util.Log
import androidx.activity.compose.setContent
import androidx.appcompat.app.AppCompatActivity
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.material3.windowsizeclass.ExperimentalMaterial3WindowSizeClassApi
import androidx.compose.material3.windowsizeclass.WindowWidthSizeClass
import androidx.compose.material3.windowsizeclass.calculateWindowSizeClass
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.platform.LocalSoftwareKeyboardController
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.core.view.WindowCompat
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.lifecycle.repeatOnLifecycle
import androidx.window.layout.FoldingFeature
import androidx.window.layout.WindowInfoTracker
import androidx.window.layout.WindowMetricsCalculator
import com.hjq.toast.Toaster
import com.allaria.lib_compose.bean.AppCommonActionEvents
import com.allaria.lib_compose.bean.BeanScreenBaseConfig
import com.allaria.lib_compose.bean.BeanSystemBarsConfig
import com.allaria.lib_compose.bean.BeanTitleBarConfig
import com.allaria.lib_compose.bean.ScreenTypeResult
import com.allaria.lib_compose.enum_.EnumScreenType
import com.allaria.lib_compose.sys.CompositionRootHost
import com.allaria.lib_compose.sys.EdgeToEdgeScaffold
import com.allaria.lib_compose.sys.FoldSafeBox
import com.allaria.lib_compose.sys.LocalCommonBaseCfg
import com.allaria.lib_compose.sys.LocalFoldingFeature
import com.allaria.lib_compose.sys.LocalUsePhoneFixedDensity
import com.allaria.lib_compose.sys.WindowLayoutPolicy
import com.allaria.lib_compose.theme.AppComposeBaseTheme
import com.allaria.lib_compose.utils.UtilsAppCommonActionOperator
import java.lang.reflect.ParameterizedType

/**
 * Compose 基类 Activity
 *
 * - 按泛型声明创建业务 ViewModel
 * - 根据窗口尺寸与折叠状态选择对应屏幕形态的内容
 * - 统一处理标题栏、系统栏与通用 UI 事件
 *
 * @param VM ViewModel 类型
 */
abstract class BaseComposeActivity<VM : ViewModel> : AppCompatActivity() {

    /** 业务 ViewModel,作用域为当前 Activity */
    lateinit var viewModel: VM


    /**
     * 是否显示网络错误提示
     * */
    open fun showToastNetWordError()=true
    /**
     * 是否根据窗口尺寸自动设置页面方向
     * 小屏幕时请求 provideSmallScreenOrientation 指定的方向，其余情况交给系统
     *
     * */
    open fun useOpenOrientation()=true
    /**
     * 小屏幕时请求的方向，默认竖屏
     */
    open fun provideSmallScreenOrientation(): Int = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT

    /**
     * 是否根据折叠屏状态（半展开/平铺）选择布局
     */
    open fun useFoldableStateLayout(): Boolean =true

    /**
     * 是否针对小屏手机（竖屏或横屏高度较小时）使用固定密度方案
     */
    open fun usePhoneFixedDensity(): Boolean = false

    /**
     * 准备参数:从 Intent 等读取页面参数,在创建 ViewModel 之前调用。
     */
    open fun initParam(){}

    /**
     * ViewModel 创建后调用，用于订阅 ViewModel 的状态与事件。
     */
    open fun initViewObservable(){}
    /**
     * 初始化UI数据
     *
     * */
    open fun initData(){}
    /**
     * 加载数据
     *
     * */
    open fun getData(){}

    /**
     * 收集页面 UI 事件，在根 Composition 中调用。
     */
    @Composable
    open fun CollectUiEvents() {}

    /**
     * 页面内 UI 状态收集，位于页面内容之后。
     */
    @Composable
    open fun CollectUiStateHost() {}

    @SuppressLint("SourceLockedOrientationActivity")
    override fun onCreate(savedInstanceState: Bundle?) {
        // Orientation is requested before super.onCreate, so the hooks and ViewModel below are set
        // up after the initial orientation choice.
        applyWindowOrientation()
        super.onCreate(savedInstanceState)
        // With decor fitting turned off, content is laid out edge to edge behind the system bars,
        // so insets fall to the composables below.
        WindowCompat.setDecorFitsSystemWindows(window, false)
        // initParam runs before viewModel is assigned, so touching viewModel there throws
        // UninitializedPropertyAccessException. Only the direct superclass's first type argument
        // is read next; if that argument is not a concrete class, onCreate throws
        // IllegalArgumentException.
        initParam()


        // 获取泛型实际类型
        @Suppress("UNCHECKED_CAST")
        val viewModelClass = (javaClass.genericSuperclass as? ParameterizedType)
            ?.actualTypeArguments?.get(0) as? Class<VM>
            ?: throw IllegalArgumentException(
                "ViewModel type not found. 子类必须显式声明 BaseComposeActivity<YourViewModel> 泛型。"
            )

        // 使用 ViewModelProvider 创建 ViewModel，作用域为当前 Activity。
        viewModel = ViewModelProvider(this).get(viewModelClass)

        // These three hooks run in this order after viewModel is assigned and before setContent,
        // so nothing is composed yet.
        initViewObservable()
        initData()
        getData()
        // 设置 Compose 内容。
        setContent {
            // 通用交互事件在根 Composition 收集。
            CollectGlobalUiEvents()
            // 页面业务事件在根 Composition 收集。
            CollectUiEvents()
            // Both event collectors sit outside AppComposeBaseTheme, in the root composition; only
            // the page content gets the theme.
            AppComposeBaseTheme {
                // 页面内容
                BaseContentHost()
            }
        }

    }

    /**
     * Only called for changes the activity handles itself; other changes recreate the activity,
     * and onCreate applies orientation again.
     */
    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        applyWindowOrientation()
    }

    /**
     * Re-evaluates with the new multi-window flag, which applyWindowOrientation passes to the
     * policy as isFolded.
     */
    override fun onMultiWindowModeChanged(isInMultiWindowMode: Boolean, newConfig: Configuration) {
        super.onMultiWindowModeChanged(isInMultiWindowMode, newConfig)
        applyWindowOrientation()
    }

    /**
     * 按窗口尺寸请求页面方向；无法测量时交给系统决定。
     */
    fun applyWindowOrientation() {
        // When a subclass opts out, requestedOrientation is never touched, so whatever the
        // manifest or subclass set stays in force.
        if (!useOpenOrientation()) {
            return
        }

        val requestedOrientation = try {
            // Maximum window metrics give the largest bounds the window could take, not the
            // current split-screen size.
            val metrics = WindowMetricsCalculator.getOrCreate().computeMaximumWindowMetrics(this)
            // Density is densityDpi over 160; for example 440 dpi gives 2.75, so a 1080 px width
            // is about 393 dp.
            val density = resources.configuration.densityDpi / DisplayMetrics.DENSITY_DEFAULT.toFloat()
            if (
                WindowLayoutPolicy.shouldRequestSmallScreenOrientation(
                    widthPx = metrics.bounds.width(),
                    heightPx = metrics.bounds.height(),
                    density = density,
                    isFolded = isInMultiWindowMode
                )
            ) {
                // The small-screen orientation is only requested when the policy approves; every
                // other case returns UNSPECIFIED so the system decides.
                provideSmallScreenOrientation()
            } else {
                ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED
            }
        } catch (e: RuntimeException) {
            // Any RuntimeException while measuring is logged and falls back to UNSPECIFIED rather
            // than failing creation.
            Log.w(
                "ComposeOrientation",
                "Cannot measure display for $localClassName; leave orientation to system",
                e
            )
            ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED
        }

        // The setter is skipped when the value already matches; this method runs from several
        // callbacks, so repeated passes become no-ops.
        if (this.requestedOrientation != requestedOrientation) {
            try {
                // A rejected request is logged and the previous orientation is kept.
                this.requestedOrientation = requestedOrientation
            } catch (e: RuntimeException) {
                Log.w("ComposeOrientation", "Orientation request $requestedOrientation rejected for $localClassName", e)
            }
        }
    }

    @OptIn(ExperimentalMaterial3WindowSizeClassApi::class)
    @Composable
    fun BaseContentHost() {
        // 读取配置、窗口宽度尺寸类别和折叠特征。
        val configuration = LocalConfiguration.current
        // The width class is computed from this activity's window and changes when the window is
        // resized.
        val horizontalSizeClass = calculateWindowSizeClass(this@BaseComposeActivity).widthSizeClass
        // The flow is remembered per activity so recomposition does not create a new flow and
        // restart collection.
        val windowLayoutInfoFlow = remember(this@BaseComposeActivity) {
            WindowInfoTracker.getOrCreate(this@BaseComposeActivity).windowLayoutInfo(this@BaseComposeActivity)
        }
        // The value is null until the first layout info arrives, and collection runs only while
        // the lifecycle is at least STARTED; until then foldingFeature is null and no fold is
        // assumed.
        val windowLayoutInfo by windowLayoutInfoFlow.collectAsStateWithLifecycle(initialValue = null)
        // Only the first FoldingFeature is used if several are reported.
        val foldingFeature = windowLayoutInfo?.displayFeatures
            ?.filterIsInstance<FoldingFeature>()
            ?.firstOrNull()

        // The multi-window flag is read as a plain property, so a change is only seen when this
        // composable recomposes for another reason.
        val isInMultiWindowMode = this@BaseComposeActivity.isInMultiWindowMode
        // The effect restarts and re-applies orientation whenever any of the three keys changes.
        LaunchedEffect(configuration, isInMultiWindowMode, foldingFeature) {
            applyWindowOrientation()
        }

        CompositionLocalProvider(LocalFoldingFeature provides foldingFeature) {
            FoldSafeBox(modifier = Modifier.fillMaxSize()) {
                val usefoldStatus = useFoldableStateLayout()
                // When the fold separates the screen or fully occludes it, the width class comes
                // from FoldSafeBox's maxWidth instead of the whole window; for example a maxWidth
                // of 700 dp gives Medium.
                val runtimeSizeClass = if (foldingFeature?.isSeparating == true || foldingFeature?.occlusionType == FoldingFeature.OcclusionType.FULL) {
                    widthClassFor(maxWidth)
                } else {
                    horizontalSizeClass
                }
                // usefoldStatus is passed positionally as the fourth argument.
                val screenType = determineScreenTypeForActivity(
                    activity = this@BaseComposeActivity,
                    foldingFeature = foldingFeature,
                    horizontalSizeClass = runtimeSizeClass,
                    usefoldStatus
                )
                // Only the screen type is taken from the result; the window size passed on is
                // FoldSafeBox's constraints in dp.
                PageContentHost(
                    screenType = screenType.screenType,
                    // 以 FoldSafeBox 的最大约束作为窗口逻辑尺寸传给内容树。
                    windowWidthDp = maxWidth.value,
                    windowHeightDp = maxHeight.value
                )
            }
        }
    }





    @Composable
    fun PageContentHost(
        screenType: EnumScreenType,
        windowWidthDp: Float,
        windowHeightDp: Float
    ) {
        // Phone landscape means wider than tall with a height under 480 dp; 800x400 qualifies,
        // 1000x600 does not.
        val isPhoneLandscape = windowWidthDp > windowHeightDp && windowHeightDp < 480f
        // 在页面配置的基础上叠加当前屏幕状态。
        val commonBaseCfg = provideTypeUiConfig(screenType).copy(
            usePhoneFixedDensity = usePhoneFixedDensity(),
            treatAsPhoneLandscape = isPhoneLandscape,
            screenType = screenType,
            windowWidthDp = windowWidthDp,
            windowHeightDp = windowHeightDp
        )


        // Title and system bar configs are built from the merged config, so overrides can read
        // screenType and window size.
        val titleCfg =provideTitleBarConfig(commonBaseCfg)
        val sysConfig = provideSystemBarsConfig(commonBaseCfg)
        //标题栏左右按钮点击
        val mContentLeftClick ={
            handleLeftClick(screenType)
        }
        val mContentRightClick ={
            handleRightClick(screenType)
        }

        // Fixed density is provided only when the subclass opts in and the layout is COMPACT or
        // phone landscape; a MEDIUM window of 900x420 dp still qualifies through landscape.
        CompositionLocalProvider(
            LocalUsePhoneFixedDensity provides (commonBaseCfg.usePhoneFixedDensity &&
                    (screenType == EnumScreenType.COMPACT || commonBaseCfg.treatAsPhoneLandscape)),
            LocalCommonBaseCfg provides commonBaseCfg
        ) {
            // CollectUiStateHost is composed after CompositionRootHost, inside the same scaffold.
            EdgeToEdgeScaffold(systemCfg = sysConfig) {
                CompositionRootHost(
                    screenType = screenType,
                    systemBarUiType = sysConfig.uiType,
                    titleCfg = titleCfg,
                    commonBaseCfg = commonBaseCfg,
                    leftAction = mContentLeftClick,
                    rightAction = mContentRightClick
                ) {
                    // Each screen type maps to its own slot; the half-opened and flat fold slots
                    // default to ProvideComposeContentFoldPane, and the default fold slot defaults
                    // to the phone layout.
                    when (screenType) {
                        EnumScreenType.COMPACT -> {
                            ProvideComposeContentPhone(commonBaseCfg = commonBaseCfg)
                        }
                        EnumScreenType.MEDIUM -> {
                            ProvideComposeContentTablet(commonBaseCfg = commonBaseCfg)
                        }
                        EnumScreenType.EXPANDED -> {
                            ProvideComposeContentDesktop(commonBaseCfg = commonBaseCfg)
                        }
                        EnumScreenType.FOLD_HALF_OPENED -> {
                            ProvideComposeContentFoldHalfOpened(commonBaseCfg = commonBaseCfg)
                        }
                        EnumScreenType.FOLD_FLAT -> {
                            ProvideComposeContentFoldFlat(commonBaseCfg = commonBaseCfg)
                        }
                        EnumScreenType.FOLD_DEFAULT -> {
                            ProvideComposeContentFoldDefault(commonBaseCfg = commonBaseCfg)
                        }
                    }
                }
                // 页面内 UI 状态收集
                CollectUiStateHost()
            }

        }
    }




    /**
     *
     * 提供当前屏幕类型的基础 UI 配置
     * */
    @Composable
    open fun provideTypeUiConfig(screenType: EnumScreenType): BeanScreenBaseConfig {
        // Overrides may set per-type fields, but usePhoneFixedDensity, treatAsPhoneLandscape,
        // screenType and both window sizes are always replaced by the copy in PageContentHost.
        val cfg = BeanScreenBaseConfig()

        return cfg

    }

    /**
     * 定义标题配置
     * */
    @Composable
    open fun provideTitleBarConfig(
        bean: BeanScreenBaseConfig
    ): BeanTitleBarConfig {

        // The default gives an empty title bar config; override to change the title bar per page.
        return  BeanTitleBarConfig()

    }
    /**
     * 定义状态栏导航栏的颜色
     * */
    @Composable
    open fun provideSystemBarsConfig(bean: BeanScreenBaseConfig): BeanSystemBarsConfig {
        // The default gives an empty system bar config; its uiType is also passed to
        // CompositionRootHost.
        return BeanSystemBarsConfig()
    }



    /**
     * 根据折叠状态和宽度尺寸类别确定屏幕类型
     *
     * */
    fun determineScreenTypeForActivity(
        activity: Activity,
        foldingFeature: FoldingFeature?,
        horizontalSizeClass: WindowWidthSizeClass,
        usefoldStatus: Boolean
    ): ScreenTypeResult {
        // 使用兼容API获取窗口尺寸
        val windowMetrics = WindowMetricsCalculator.getOrCreate()
        // Current window metrics are used here, unlike applyWindowOrientation, so in split-screen
        // the size is that of the actual window.
        val computeCurrentWindowMetrics = windowMetrics.computeCurrentWindowMetrics(activity)
        val bounds = computeCurrentWindowMetrics.bounds
        val screenWidth = bounds.width()
        val screenHeight = bounds.height()

        // Fold states are checked only when usefoldStatus is true, with HALF_OPENED before FLAT,
        // and both take precedence over the width class.
        val type = if (usefoldStatus && foldingFeature?.state == FoldingFeature.State.HALF_OPENED) {
            EnumScreenType.FOLD_HALF_OPENED
        } else if (usefoldStatus && foldingFeature?.state == FoldingFeature.State.FLAT) {
            EnumScreenType.FOLD_FLAT
        } else if (horizontalSizeClass == WindowWidthSizeClass.Expanded) {
            EnumScreenType.EXPANDED
        } else if (horizontalSizeClass == WindowWidthSizeClass.Medium) {
            EnumScreenType.MEDIUM
        } else {
            EnumScreenType.COMPACT
        }

        // 160 is the default density; with 2400x1080 px at 2.75 the height is about 393 dp, under
        // 480, so it counts as phone landscape. The density check keeps the division from running
        // on zero.
        val density = activity.resources.configuration.densityDpi / 160f
        val isPhoneLandscape = density > 0f &&
                screenWidth > screenHeight && screenHeight / density < 480f

        return ScreenTypeResult(
            screenType = type,
            treatAsPhoneLandscape = isPhoneLandscape,
            aspectRatio = if (screenWidth > 0 && screenHeight > 0) {
                // The ratio is short side over long side, in the range (0, 1]; 1080x2400 gives
                // 0.45. It is 0 when either side is zero.
                minOf(screenWidth, screenHeight).toFloat() / maxOf(screenWidth, screenHeight).toFloat()
            } else {
                0f
            },
            winWidthPx = screenWidth,
            winHeightPx = screenHeight
        )
    }

    /**
     * The breakpoints are 600 and 840 dp: 599 dp is Compact, 600 dp Medium, 840 dp Expanded.
     */
    fun widthClassFor(widthDp: Dp): WindowWidthSizeClass = when {
        widthDp < 600.dp -> WindowWidthSizeClass.Compact
        widthDp < 840.dp -> WindowWidthSizeClass.Medium
        else -> WindowWidthSizeClass.Expanded
    }
    //针对不同的到屏幕进行处理
    @Composable
    abstract fun ProvideComposeContentPhone(commonBaseCfg: BeanScreenBaseConfig)
    /**
     * Desktop falls back to Tablet and Tablet to Phone, so implementing only the phone layout
     * covers every screen type.
     */
    @Composable
    open fun ProvideComposeContentTablet(commonBaseCfg: BeanScreenBaseConfig)=ProvideComposeContentPhone(commonBaseCfg)
    @Composable
    open fun ProvideComposeContentDesktop(commonBaseCfg: BeanScreenBaseConfig)=ProvideComposeContentTablet(commonBaseCfg)

    // ==================== 折叠屏适配方法 ====================

    /**
     * 折叠屏半展开状态
     * 默认按窗口宽度选择桌面、平板或手机布局
     */
    @Composable
    open fun ProvideComposeContentFoldHalfOpened(commonBaseCfg: BeanScreenBaseConfig)=ProvideComposeContentFoldPane(commonBaseCfg)

    /**
     * 折叠屏平铺状态
     * 默认按窗口宽度选择桌面、平板或手机布局
     */
    @Composable
    open fun ProvideComposeContentFoldFlat(commonBaseCfg: BeanScreenBaseConfig)=ProvideComposeContentFoldPane(commonBaseCfg)

    /**
     * 折叠屏默认布局
     * 使用与普通手机相同的布局
     */
    @Composable

    open fun ProvideComposeContentFoldDefault(commonBaseCfg: BeanScreenBaseConfig)=ProvideComposeContentPhone(commonBaseCfg)

    /**
     * The pane width is windowWidthDp from the merged config, split at the same 600 and 840 dp as
     * widthClassFor.
     */
    @Composable
    fun ProvideComposeContentFoldPane(config: BeanScreenBaseConfig) {
        when {
            config.windowWidthDp >= 840f -> ProvideComposeContentDesktop(config)
            config.windowWidthDp >= 600f -> ProvideComposeContentTablet(config)
            else -> ProvideComposeContentPhone(config)
        }
    }

    /**
     * 标题栏左侧按钮，默认关闭页面
     * */
    open fun handleLeftClick(screenType: EnumScreenType){
        // Closes the page for every screen type unless overridden.
        finish()
    }
    /**
     * 右侧按钮触发
     * */
    open fun handleRightClick(screenType: EnumScreenType){

    }



    /**
     * Shared events are collected in a LaunchedEffect keyed on the keyboard controller, so
     * collection restarts if the controller changes.
     */
    @Composable
    fun CollectGlobalUiEvents() {
        val keyboardController = LocalSoftwareKeyboardController.current
        LaunchedEffect(keyboardController) {
            // Collection runs only while the activity is at least STARTED; it is cancelled on stop
            // and started again on the next start.
            lifecycle.repeatOnLifecycle(Lifecycle.State.STARTED) {
                UtilsAppCommonActionOperator.commonEvents.collect { event ->
                    when (event) {
                        AppCommonActionEvents.ShowActionNetworkError -> {
                            // A page can silence the network error toast by returning false from
                            // showToastNetWordError.
                            if(showToastNetWordError()){
                                Toaster.show(R.string.str_not_network_tip1)
                            }
                        }

                        is AppCommonActionEvents.ShowActionToast -> {
                            Toaster.show(event.message)
                        }

                        is AppCommonActionEvents.ShowActionToastResId -> {
                            Toaster.show(event.resId)
                        }

                        is AppCommonActionEvents.ShowActionKeyboardHide -> {
                            // The keyboard controller may be null, in which case the hide request
                            // does nothing.
                            keyboardController?.hide()
                        }
                    }
                }
            }
        }
    }

}
