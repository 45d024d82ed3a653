/*
 * Base activity that builds a Compose screen and picks one of several layout functions based on
 * window size and fold posture. onCreate requests an orientation before super.onCreate and turns
 * off decor fitting. It then runs the subclass hooks in a fixed order (initParam, viewModel
 * access, initViewObservable, initData, getData) and sets the content. The content first collects
 * shared events and subclass events, then BaseContentHost watches window layout info and derives a
 * screen type. PageContentHost merges the subclass config with the measured size and dispatches to
 * the Phone, Tablet, Desktop or Fold functions. Orientation is re-requested from configuration
 * callbacks and from composition.
 */
package com.allaria.lib_compose

import android.app.Activity
import android.content.pm.ActivityInfo
import android.content.res.Configuration
import android.os.Bundle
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
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.lifecycle.repeatOnLifecycle
import androidx.window.layout.FoldingFeature
import androidx.window.layout.WindowInfoTracker
import androidx.window.layout.WindowLayoutInfo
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

/**
 * Subclasses must supply viewModel and ProvideComposeContentPhone. Every other layout function has
 * a default that ends up in the phone layout.
 */
abstract class BaseComposeActivityV2<VM : ViewModel> : AppCompatActivity() {

    /**
     * 在super.onCreate()之后、ViewModel初始化之前调用
     */
    open fun initParam() {}

    // 统一收集页面事件，子类按需重写
    @Composable
    open fun CollectUiEvents() {}

    // 统一收集页面状态，子类按需重写
    @Composable
    open fun CollectUiStateHost() {}

    /**
     * 建立观察，包含一些监听
     */
    open fun initViewObservable() {}

    /**
     * 初始化数据
     */
    open fun initData() {}

    /**
     * 获取数据，在onCreate中最后调用
     */
    open fun getData() {}

    /**
     * This is the only required layout. With the defaults, Desktop falls to Tablet, Tablet falls
     * to Phone, FoldDefault goes straight to Phone, and both fold postures go through
     * ProvideComposeContentFoldPane.
     */
    @Composable
    abstract fun ProvideComposeContentPhone(commonBaseCfg: BeanScreenBaseConfig)

    @Composable
    open fun ProvideComposeContentTablet(commonBaseCfg: BeanScreenBaseConfig) {
        ProvideComposeContentPhone(commonBaseCfg)
    }

    /**
     * 大屏默认与平板同版式；需要时重写本方法。
     */
    @Composable
    open fun ProvideComposeContentDesktop(commonBaseCfg: BeanScreenBaseConfig) {
        ProvideComposeContentTablet(commonBaseCfg)
    }

    /**
     * By default, half-opened and flat postures do not get a dedicated layout. They are routed
     * again by the measured width in ProvideComposeContentFoldPane.
     */
    @Composable
    open fun ProvideComposeContentFoldHalfOpened(commonBaseCfg: BeanScreenBaseConfig) {
        ProvideComposeContentFoldPane(commonBaseCfg)
    }

    @Composable
    open fun ProvideComposeContentFoldFlat(commonBaseCfg: BeanScreenBaseConfig) {
        ProvideComposeContentFoldPane(commonBaseCfg)
    }

    @Composable
    open fun ProvideComposeContentFoldDefault(commonBaseCfg: BeanScreenBaseConfig) {
        ProvideComposeContentPhone(commonBaseCfg)
    }

    // 按窗口实际宽度（840/600 dp）归一版式
    @Composable
    private fun ProvideComposeContentFoldPane(config: BeanScreenBaseConfig) {
        // windowWidthDp is FoldSafeBox's maxWidth set by PageContentHost. For example, 700 gives
        // Tablet, 840 exactly gives Desktop, and 599 gives Phone. Overriding Desktop or Tablet
        // therefore also changes what fold postures show.
        when {
            config.windowWidthDp >= 840f -> ProvideComposeContentDesktop(config)
            config.windowWidthDp >= 600f -> ProvideComposeContentTablet(config)
            else -> ProvideComposeContentPhone(config)
        }
    }

    /**
     * 自定义每种屏幕类型的配置
     */
    @Composable
    open fun provideTypeUiConfig(
        screenType: EnumScreenType,
    ): BeanScreenBaseConfig {
        // PageContentHost copies this result and overwrites usePhoneFixedDensity,
        // treatAsPhoneLandscape, screenType, windowWidthDp and windowHeightDp. Values set here for
        // those fields never reach the layout.
        return BeanScreenBaseConfig()
    }

    /**
     * 自定义标题栏配置
     */
    @Composable
    open fun provideTitleBarConfig(bean: BeanScreenBaseConfig): BeanTitleBarConfig {
        // Receives the already merged config, so the screen type and window size in bean are the
        // measured ones.
        return BeanTitleBarConfig()
    }

    /**
     * 自定义系统栏配置
     */
    @Composable
    open fun provideSystemBarsConfig(bean: BeanScreenBaseConfig): BeanSystemBarsConfig {
        return BeanSystemBarsConfig()
    }

    /**
     * First read in ensureViewModelInitialized, after initParam and before initViewObservable. A
     * subclass that creates it lazily can therefore rely on parameters set in initParam.
     */
    abstract val viewModel: VM

    override fun onCreate(savedInstanceState: Bundle?) {
        // Runs before super.onCreate, so it may use only window metrics, resources and the
        // overridable orientation hooks, not state prepared by the later hooks.
        applyWindowOrientation()
        super.onCreate(savedInstanceState)

        // false 为边到边
        WindowCompat.setDecorFitsSystemWindows(
            window,
            false
        )

        // Hook order is fixed: initParam, viewModel creation, initViewObservable, initData,
        // getData. All of them finish before any composition starts.
        initParam()
        ensureViewModelInitialized()
        initViewObservable()
        initData()
        getData()
        // The event collectors are composed outside AppComposeBaseTheme; only BaseContentHost is
        // themed.
        setContent {
            CollectGlobalUiEvents()

            CollectUiEvents()

            AppComposeBaseTheme {
                BaseContentHost()
            }
        }
    }

    /**
     * 默认启用方向控制。
     */
    open fun useOpenOrientation(): Boolean = true

    /**
     * 当检测到“小屏”时应请求的方向。
     */
    open fun provideSmallScreenOrientation(): Int = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT

    /**
     * 在 super.onCreate() 之前、配置或多窗口状态变化时调用。
     * 只有在当前尺寸落入“小屏区间”时才请求固定方向；非小屏不干预（交给系统/清单）。
     */
    fun applyWindowOrientation() {
        // When disabled, requestedOrientation is left exactly as it is, even if a previous call
        // forced one.
        if (!useOpenOrientation()) return
        // UNSPECIFIED is the fallback, so a failed measurement or a non-small screen clears an
        // earlier forced orientation.
        var required = ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED
        try {
            // Uses the maximum window metrics rather than the current window. The multi-window
            // state is passed separately to the policy.
            val wm = WindowMetricsCalculator.getOrCreate().computeMaximumWindowMetrics(this)
            val bounds = wm.bounds
            // Converts densityDpi to a px-per-dp factor. For example, 440 dpi gives 2.75, so 1080
            // px is about 393 dp.
            val density = resources.configuration.densityDpi / 160f
            if (WindowLayoutPolicy.shouldRequestSmallScreenOrientation(
                    bounds.width(),
                    bounds.height(),
                    density,
                    isInMultiWindowMode,
                )
            ) {
                required = provideSmallScreenOrientation()
            }
        } catch (e: RuntimeException) {
            Log.w("ComposeOrientation", "Cannot measure display for $localClassName; leave orientation to system", e)
        }
        // Skips a redundant request, since this method is re-run from onConfigurationChanged,
        // onMultiWindowModeChanged and BaseContentHost's effect.
        if (requestedOrientation == required) return
        try {
            // The setter can throw a RuntimeException. It is logged and the current orientation
            // stays in effect.
            requestedOrientation = required
        } catch (e: RuntimeException) {
            Log.w("ComposeOrientation", "Orientation request $required rejected for $localClassName", e)
        }
    }

    /**
     * Re-evaluates the small-screen rule after every configuration change delivered to this
     * activity.
     */
    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        applyWindowOrientation()
    }

    /**
     * Multi-window entry or exit changes the isInMultiWindowMode input of the policy, so the rule
     * is evaluated again.
     */
    override fun onMultiWindowModeChanged(isInMultiWindowMode: Boolean, newConfig: Configuration) {
        super.onMultiWindowModeChanged(isInMultiWindowMode, newConfig)
        applyWindowOrientation()
    }

    /**
     * 确保 viewModel 被初始化
     */
    fun ensureViewModelInitialized() {
        // 通过调用 getViewModel() 触发子类的 ViewModel 初始化
        viewModel
    }


    /**
     * 网络异常是否弹出Toast
     * 默认弹出，可自行重写
     */
    open fun showToastNetWordError(): Boolean {
        // Read each time a network-error event arrives, so an override can return a different
        // answer at runtime.
        return true
    }

    /**
     * 是否按折叠状态（半折/平展）区分版式
     */
    open fun useFoldableStateLayout(): Boolean = true

    /**
     * 是否启用手机固定密度
     */
    open fun usePhoneFixedDensity(): Boolean = false

    /**
     * 处理公共事件
     */
    @Composable
    private fun CollectGlobalUiEvents() {
        // Used as the effect key, so a new controller instance restarts the collection with the
        // new reference.
        val keyboardController = LocalSoftwareKeyboardController.current

        LaunchedEffect(keyboardController) {
            // Collection runs only while the lifecycle is at least STARTED. It is cancelled when
            // stopped and restarted on the next start.
            lifecycle.repeatOnLifecycle(
                state = Lifecycle.State.STARTED
            ) {
                UtilsAppCommonActionOperator.commonEvents.collect { event ->
                    when (event) {
                        // 网络错误事件
                        AppCommonActionEvents.ShowActionNetworkError -> {
                            if (showToastNetWordError()) {
                                Toaster.show(getString(R.string.str_not_network_tip1))
                            }
                        }

                        // Toast消息事件（直接消息）
                        is AppCommonActionEvents.ShowActionToast -> {
                            Toaster.show(event.message)
                        }

                        // Toast消息事件（资源ID）
                        is AppCommonActionEvents.ShowActionToastResId -> {
                            Toaster.show(getString(event.resId))
                        }

                        // 隐藏键盘事件
                        is AppCommonActionEvents.ShowActionKeyboardHide -> {
                            // A null controller means nothing is hidden.
                            keyboardController?.hide()
                        }
                    }
                }
            }
        }
    }

    /**
     * 核心入口：根据折叠状态与 WindowSizeClass 判定屏幕类型。
     * - foldSeparatedLogic 为 true 时，半折/平展分别归为 FOLD_HALF_OPENED / FOLD_FLAT；
     * - 否则按宽度等级归为 EXPANDED / MEDIUM / COMPACT。
     */
    fun determineScreenTypeForActivity(
        activity: Activity,
        foldingFeature: FoldingFeature?,
        widthSizeClass: WindowWidthSizeClass,
        foldSeparatedLogic: Boolean // 是否启用折叠状态的细判
    ): ScreenTypeResult {
        // Uses the current window, unlike applyWindowOrientation, which uses the maximum metrics.
        val wm = WindowMetricsCalculator.getOrCreate().computeCurrentWindowMetrics(activity)
        val bounds = wm.bounds
        val widthPx = bounds.width()
        val heightPx = bounds.height()

        // 1. 先检测横屏窄屏特征（基于窗口尺寸和像素密度）
        val density = activity.resources.configuration.densityDpi / 160f
        val isLandscape = widthPx > heightPx

        // 横屏且屏高 / 密度 < 480dp 归为手机横屏
        val isPhoneLandscape = density > 0f && isLandscape && heightPx / density < 480f

        // 2. 计算屏幕短边与长边之比
        val shortestSide = if (widthPx > 0 && heightPx > 0) {
            // Despite the name, this is the short-to-long side ratio. For example, 1080x2400 gives
            // 0.45, and it is 0 when either side is 0.
            minOf(widthPx, heightPx).toFloat() / maxOf(widthPx, heightPx).toFloat()
        } else {
            0f
        }

        // The fold posture overrides the width class only when foldSeparatedLogic is true.
        // Otherwise a half-opened device is classified by width alone.
        val screenType = if (foldSeparatedLogic && foldingFeature?.state == FoldingFeature.State.HALF_OPENED) {
            EnumScreenType.FOLD_HALF_OPENED
        } else if (foldSeparatedLogic && foldingFeature?.state == FoldingFeature.State.FLAT) {
            EnumScreenType.FOLD_FLAT
        } else {
            when (widthSizeClass) {
                WindowWidthSizeClass.Expanded -> EnumScreenType.EXPANDED
                WindowWidthSizeClass.Medium -> EnumScreenType.MEDIUM
                else -> EnumScreenType.COMPACT
            }
        }

        // The screen type is the field PageContentHost consumes; the landscape flag there is
        // recomputed in dp.
        return ScreenTypeResult(
            screenType = screenType,
            treatAsPhoneLandscape = isPhoneLandscape,
            aspectRatio = shortestSide,
            winWidthPx = widthPx,
            winHeightPx = heightPx
        )
    }

    /**
     * Same breakpoints as the Material3 width classes. 599 dp gives Compact, 839 dp gives Medium,
     * and 840 dp gives Expanded.
     */
    private fun widthClassFor(width: Dp): WindowWidthSizeClass = when {
        width < 600.dp -> WindowWidthSizeClass.Compact
        width < 840.dp -> WindowWidthSizeClass.Medium
        else -> WindowWidthSizeClass.Expanded
    }


    @OptIn(ExperimentalMaterial3WindowSizeClassApi::class)
    @Composable
    private fun BaseContentHost() {
        val configuration = LocalConfiguration.current
        val widthSizeClass = calculateWindowSizeClass(this).widthSizeClass
        // Keyed on the activity, so recomposition reuses the same flow instead of subscribing
        // again.
        val windowLayoutInfoFlow = remember(this) {
            WindowInfoTracker.getOrCreate(this).windowLayoutInfo(this)
        }
        // Until the first emission this is null. The first frames therefore use the plain window
        // width class with no fold handling.
        val layoutInfo: WindowLayoutInfo? by windowLayoutInfoFlow.collectAsStateWithLifecycle(initialValue = null)
        // Only the first FoldingFeature in the list is considered; any other display features are
        // ignored.
        val foldingFeature = layoutInfo?.displayFeatures?.filterIsInstance<FoldingFeature>()?.firstOrNull()

        // 配置、多窗口或折叠状态变化时重新应用方向
        LaunchedEffect(configuration, isInMultiWindowMode, foldingFeature) {
            applyWindowOrientation()
        }

        // FoldSafeBox and the page content are composed inside this provider, so both can read the
        // current fold via LocalFoldingFeature.
        CompositionLocalProvider(LocalFoldingFeature provides foldingFeature) {
            FoldSafeBox(modifier = Modifier.fillMaxSize()) {
                // 分离式或全遮挡折痕时，按 FoldSafeBox 的实际宽度重新计算宽度等级
                val useFoldPane = foldingFeature?.isSeparating == true ||
                        foldingFeature?.occlusionType == FoldingFeature.OcclusionType.FULL
                // For example, with a separating hinge and a 420 dp wide FoldSafeBox, the class is
                // Compact even when the whole window is Expanded.
                val effectiveWidthSizeClass =
                    if (useFoldPane) widthClassFor(maxWidth)
                    else widthSizeClass
                // Recomputed on each recomposition of this scope, querying the current window
                // metrics every time.
                val screenTypeResult = determineScreenTypeForActivity(
                    this@BaseComposeActivityV2,
                    foldingFeature,
                    effectiveWidthSizeClass,
                    useFoldableStateLayout()
                )
                // The size passed on is FoldSafeBox's maximum in dp, not the full window bounds.
                PageContentHost(
                    screenType = screenTypeResult.screenType,
                    windowWidthDp = maxWidth.value,
                    windowHeightDp = maxHeight.value,
                )
            }
        }
    }


    @Composable
    private fun PageContentHost(
        screenType: EnumScreenType,
        windowWidthDp: Float,
        windowHeightDp: Float,
    ) {
        // 使用 Dp 单位判断是否是手机横屏情况
        // 1. 宽度 > 高度
        // 2. 高度 < 480dp
        val isPhoneLandscape = windowWidthDp > windowHeightDp && windowHeightDp < 480f

        // 获取基础配置，并补充计算好的屏幕状态
        val commonBaseCfg = provideTypeUiConfig(
            screenType = screenType,
        ).copy(
            usePhoneFixedDensity = usePhoneFixedDensity(),
            treatAsPhoneLandscape = isPhoneLandscape,
            screenType = screenType,      // 确保这里用的是计算后的 screenType
            windowWidthDp = windowWidthDp,
            windowHeightDp = windowHeightDp
        )

        // Both configs are built from the merged config, after the measured values were applied.
        val titleBarConfig = provideTitleBarConfig(commonBaseCfg)
        val systemBarsConfig = provideSystemBarsConfig(commonBaseCfg)

        // The lambdas capture this composition's screenType, so handlers receive the type that was
        // used for the layout.
        val onLeftClick = {
            handleLeftClick(screenType)
        }
        val onRightClick = {
            handleRightClick(screenType)
        }

        // Example: with usePhoneFixedDensity true, a MEDIUM window of 700x400 dp still enables
        // fixed density, because it counts as phone landscape.
        CompositionLocalProvider(
            // 仅在紧凑屏或手机横屏时启用手机固定密度
            LocalUsePhoneFixedDensity provides (commonBaseCfg.usePhoneFixedDensity && (screenType == EnumScreenType.COMPACT || commonBaseCfg.treatAsPhoneLandscape)),
            LocalCommonBaseCfg provides commonBaseCfg,
        ) {
            EdgeToEdgeScaffold(
                systemCfg = systemBarsConfig
            ) {
                CompositionRootHost(
                    screenType = screenType,
                    systemBarUiType = systemBarsConfig.uiType,
                    titleCfg = titleBarConfig,
                    commonBaseCfg = commonBaseCfg,
                    leftAction = onLeftClick,
                    rightAction = onRightClick,
                ) {

                    // Maps each screen type to its layout function; overriding one function
                    // changes only the types routed to it.
                    when (screenType) {
                        EnumScreenType.COMPACT -> ProvideComposeContentPhone(commonBaseCfg)
                        EnumScreenType.MEDIUM -> ProvideComposeContentTablet(commonBaseCfg)
                        EnumScreenType.EXPANDED -> ProvideComposeContentDesktop(commonBaseCfg)
                        EnumScreenType.FOLD_HALF_OPENED -> ProvideComposeContentFoldHalfOpened(commonBaseCfg)
                        EnumScreenType.FOLD_FLAT -> ProvideComposeContentFoldFlat(commonBaseCfg)
                        EnumScreenType.FOLD_DEFAULT -> ProvideComposeContentFoldDefault(commonBaseCfg)

                    }
                }

                // Composed inside EdgeToEdgeScaffold after CompositionRootHost and within both
                // providers, so it can read LocalCommonBaseCfg.
                CollectUiStateHost()

            }
        }
    }

    /*********************  通用基础部分 start  ***********************/


    /**
     * 自定义返回按钮动作
     */
    open fun handleLeftClick(screenType: EnumScreenType) {
        // The default back action finishes the activity for every screen type; override to handle
        // it per type.
        finish()
    }

    /**
     * 自定义右侧按钮动作
     */
    open fun handleRightClick(screenType: EnumScreenType) {
    }

    /*********************  通用基础部分 end  ***********************/


}
