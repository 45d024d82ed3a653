/*
 * Holds one static list of device presentation entries and builds from it, on first access, lookup
 * tables that map an entry id or a scan key to images, display names, tutorial titles, twin
 * left/right settings and BLE name-matching predicates. Every index is a lazy view over DEVICES,
 * so one edit to an entry changes all lookups derived from it, and on any shared key a later write
 * replaces an earlier one. Scanning code resolves an advertised BleDevice to a DeviceScanIdentity
 * through the ordered rule list. UI code calls the string-keyed getters and gets a fallback (0,
 * empty list, empty string, null or a default string) when the key is null or unknown.
 */
package com.fenrotia.mobapad.newPro.config

import android.content.Context
import com.clj.fastble.data.BleDevice
import com.fenrotia.mobapad.R

/**
 * 设备-视图 统一注册表
 *
 * 以设备 [DevicePresentation.id] 为唯一键，聚合展示配置与扫描标识。
 */
object DevicePresentationRegistry {

    // ═══════════════════════════════════════════════════════════
    // 唯一数据源：所有设备在此定义一次
    // ═══════════════════════════════════════════════════════════

    @JvmField
    val DEVICES = listOf(

        // ── 双机身（左右手柄） ──────────────────────────
        DevicePresentation(
            id                = "m12pro",
            primaryScanKey    = "SCAN_MOBAPAD_M12ProLR",
            displayNameResId  = R.string.dev_name_m12pro,
            listDrawableRes   = R.drawable.ic_main_dev_list_szx3pro,
            mainImageRes      = R.drawable.icon_ui_mian_szx3pro,
            tutorialTitleProvider = { ctx -> ctx.getString(R.string.dev_name_m12pro) },
            seriesId          = "twin",
            twinConfig        = TwinDevicePresentationConfig(
                chooserScanKey          = "SCAN_MOBAPAD_M12ProLR",
                leftScanKeys            = listOf("Mobapad-M12-Pro-L", "Joy-Con 2 (L)"),
                leftDisplayNameProvider = { ctx -> "MOBAPAD M12-Pro-L" },
                leftImageRes            = R.drawable.icon_ui_mian_szx3pro_l,
                rightScanKeys           = listOf("Mobapad-M12-Pro-R", "Joy-Con 2 (R)"),
                rightDisplayNameProvider = { ctx -> "MOBAPAD M12-Pro-R" },
                rightImageRes           = R.drawable.icon_ui_mian_szx3pro_r
            )
        ),
        DevicePresentation(
            id                = "m12hd",
            primaryScanKey    = "SCAN_MOBAPAD_M12HDLR",
            displayNameResId  = R.string.dev_name_m12hd,
            listDrawableRes   = R.drawable.ic_main_dev_list_szx3hd,
            mainImageRes      = R.drawable.icon_ui_mian_szx3hd,
            tutorialTitleProvider = { ctx -> "MOBAPAD M12-HD" },
            seriesId          = "twin",
            twinConfig        = TwinDevicePresentationConfig(
                chooserScanKey          = "SCAN_MOBAPAD_M12HDLR",
                leftScanKeys            = listOf("Mobapad M12-HD-L", "Mobapad-M12-HD-L"),
                leftDisplayNameProvider = { ctx -> "MOBAPAD M12-HD-L" },
                leftImageRes            = R.drawable.icon_ui_mian_szx3hd_l,
                rightScanKeys           = listOf("Mobapad M12-HD-R", "Mobapad-M12-HD-R"),
                rightDisplayNameProvider = { ctx -> "MOBAPAD M12-HD-R" },
                rightImageRes           = R.drawable.icon_ui_mian_szx3hd_r
            )
        ),
        DevicePresentation(
            id                = "m12s",
            primaryScanKey    = "SCAN_MOBAPAD_M12SLR",
            displayNameResId  = R.string.dev_name_m12s,
            listDrawableRes   = R.drawable.ic_main_dev_list_szx3s,
            mainImageRes      = R.drawable.icon_ui_choose_device_szx3s,
            tutorialTitleProvider = { ctx -> "MOBAPAD M12-S" },
            seriesId          = "twin",
            twinConfig        = TwinDevicePresentationConfig(
                chooserScanKey          = "SCAN_MOBAPAD_M12SLR",
                leftScanKeys            = listOf("Mobapad-M12-S-L", "Mobapad M12-S-L"),
                leftDisplayNameProvider = { ctx -> "MOBAPAD M12-S-L" },
                leftImageRes            = R.drawable.icon_ui_device_scan_szx3s_l,
                rightScanKeys           = listOf("Mobapad-M12-S-R", "Mobapad M12-S-R"),
                rightDisplayNameProvider = { ctx -> "MOBAPAD M12-S-R" },
                rightImageRes           = R.drawable.icon_ui_device_scan_szx3s_r
            )
        ),
        DevicePresentation(
            id                = "m6hd",
            primaryScanKey    = "SCAN_MOBAPAD_M6LR",
            displayNameResId  = R.string.dev_name_m6,
            listDrawableRes   = R.drawable.ic_main_dev_list_m6,
            mainImageRes      = R.drawable.icon_ui_mian_m6,
            tutorialTitleProvider = { ctx -> "MOBAPAD M6-HD" },
            seriesId          = "twin",
            twinConfig        = TwinDevicePresentationConfig(
                chooserScanKey          = "SCAN_MOBAPAD_M6LR",
                leftScanKeys            = listOf("Mobapad-M6-Joy-L"),
                leftDisplayNameProvider = { ctx -> "MOBAPAD M6-Joy-L" },
                leftImageRes            = R.drawable.icon_ui_mian_m6l,
                rightScanKeys           = listOf("Mobapad-M6-Joy-R"),
                rightDisplayNameProvider = { ctx -> "MOBAPAD M6-Joy-R" },
                rightImageRes           = R.drawable.icon_ui_mian_m6r
            )
        ),
        DevicePresentation(
            id                = "s1",
            primaryScanKey    = "SCAN_MOBAPAD_S1LR",
            displayNameResId  = R.string.dev_name_s1,
            listDrawableRes   = R.drawable.icon_device_ui_list_s1,
            mainImageRes      = R.drawable.icon_ui_mian_s1,
            tutorialTitleProvider = { ctx -> "MOBAPAD S1" },
            seriesId          = "m6",
            twinConfig        = TwinDevicePresentationConfig(
                chooserScanKey          = "SCAN_MOBAPAD_S1LR",
                leftScanKeys            = listOf("Mobapad-S1-Joy-L"),
                leftDisplayNameProvider = { ctx -> "MOBAPAD S1-Joy-L" },
                leftImageRes            = R.drawable.icon_ui_mian_s1_l,
                rightScanKeys           = listOf("Mobapad-S1-Joy-R"),
                rightDisplayNameProvider = { ctx -> "MOBAPAD S1-Joy-R" },
                rightImageRes           = R.drawable.icon_ui_mian_s1_r
            )
        ),

        // ── chitu 系列 ──────────────────────────────────────
        DevicePresentation(
            id                  = "c2lite",
            primaryScanKey      = "Mobapad C2-lite",
            displayNameResId    = R.string.dev_name_c2lite,
            listDrawableRes     = R.drawable.ic_main_dev_list_c2lite,
            mainImageRes        = R.drawable.icon_ui_connecting_pro2h_c2lite,
            tutorialTitleProvider = { ctx -> "MOBAPAD C2-lite" },
            scanImageRes      = R.drawable.icon_ui_connecting_pro2h_c2lite,
            displayNameProvider = { ctx -> "MOBAPAD C2-lite" },
            seriesId            = "chitu",
            scanKeys            = listOf("Mobapad C2-lite")
        ),
        DevicePresentation(
            id                  = "pro2s",
            primaryScanKey      = "Mobapad-Pro2-HD LSR",
            displayNameResId    = R.string.dev_name_ml_pro2s,
            listDrawableRes     = R.drawable.icon_device_ui_list_pro2hd_lsr,
            mainImageRes        = R.drawable.icon_ui_connecting_pro2hd_lsr,
            tutorialTitleProvider = { ctx -> "MOBAPAD Pro2-HD LSR" },
            scanImageRes      = R.drawable.icon_ui_connecting_pro2hd_lsr,
            displayNameProvider = { ctx -> "MOBAPAD Pro2-HD LSR" },
            seriesId            = "chitu",
            scanKeys            = listOf("Mobapad-Pro2-HD LSR")
        ),
        DevicePresentation(
            id                  = "pro2hd",
            primaryScanKey      = "Mobapad-Pro2-HD",
            displayNameResId    = R.string.dev_name_ml_pro2hd,
            listDrawableRes     = R.drawable.icon_device_ui_list_pro2hd,
            mainImageRes        = R.drawable.icon_ui_mian_pro2hd,
            tutorialTitleProvider = { ctx -> "MOBAPAD Pro2-HD" },
            scanImageRes      = R.drawable.icon_ui_mian_pro2hd,
            displayNameProvider = { ctx -> "MOBAPAD Pro2-HD" },
            seriesId            = "chitu",
            scanKeys            = listOf("Mobapad-Pro2-HD")
        ),
        DevicePresentation(
            id                  = "prohd",
            primaryScanKey      = "MOBAPAD",
            displayNameResId    = R.string.dev_name_pro_hd,
            listDrawableRes     = R.drawable.icon_device_ui_list_prohd,
            mainImageRes        = R.drawable.icon_ui_mian_prohd,
            tutorialTitleProvider = { ctx -> "MOBAPAD Pro-HD" },
            scanImageRes      = R.drawable.icon_ui_mian_prohd,
            displayNameProvider = { ctx -> "MOBAPAD Pro-HD" },
            seriesId            = "chitu",
            scanKeys            = listOf("MOBAPAD")
        ),

        // ── huben 系列 ──────────────────────────────────────
        DevicePresentation(
            id                  = "ml35",
            primaryScanKey      = "Mobapad-ML35",
            displayNameResId    = R.string.dev_name_ml_35,
            listDrawableRes     = R.drawable.icon_device_ui_list_ml35,
            mainImageRes        = R.drawable.icon_ui_mian_ml35,
            tutorialTitleProvider = { ctx -> "MOBAPAD ML35" },
            scanImageRes      = R.drawable.icon_ui_mian_ml35,
            displayNameProvider = { ctx -> "MOBAPAD ML35" },
            seriesId            = "huben",
            scanKeys            = listOf("Mobapad-ML35")
        ),
        DevicePresentation(
            id                  = "m9s",
            primaryScanKey      = "MOBAPAD M9s",
            displayNameResId    = R.string.dev_name_m9_s,
            listDrawableRes     = R.mipmap.ic_main_dev_list_m9s,
            mainImageRes        = R.drawable.icon_ui_mian_m9s,
            tutorialTitleProvider = { ctx -> "MOBAPAD M9s" },
            scanImageRes      = R.drawable.icon_ui_mian_m9s,
            displayNameProvider = { ctx -> "MOBAPAD M9s" },
            seriesId            = "huben",
            scanKeys            = listOf("MOBAPAD M9s")
        ),
        DevicePresentation(
            id                  = "m9hd",
            primaryScanKey      = "Mobapad-HB-",
            displayNameResId    = R.string.dev_name_m9_hd,
            listDrawableRes     = R.drawable.icon_device_ui_list_m9hd,
            mainImageRes        = R.drawable.icon_ui_mian_m9hd,
            tutorialTitleProvider = { ctx -> "MOBAPAD M9-HD" },
            scanImageRes      = R.drawable.icon_ui_mian_m9hd,
            displayNameProvider = { ctx -> "MOBAPAD M9-HD" },
            seriesId            = "huben",
            scanKeys            = listOf("Mobapad-HB-", "KeyLinkerBLE-"),
            matchPredicate      = { device ->
                device.name?.let {
                    // m9hd is the only entry here with its own predicate. It matches by
                    // case-sensitive prefix, so any suffix after either prefix still matches, and
                    // a null name yields false through the == true check.
                    it.startsWith("KeyLinkerBLE-") || it.startsWith("Mobapad-HB-")
                } == true
            }
        ),

        // ── n1 系列 ──────────────────────────────────────
        DevicePresentation(
            id                  = "n1hd",
            primaryScanKey      = "Mobapad-N1-HD",
            displayNameResId    = R.string.dev_name_M024,
            listDrawableRes     = R.mipmap.ic_main_dev_list_n1hd,
            mainImageRes        = R.drawable.icon_ui_mian_n1hd,
            tutorialTitleProvider = { ctx -> "MOBAPAD N1-HD" },
            scanImageRes      = R.drawable.icon_ui_mian_n1hd,
            displayNameProvider = { ctx -> "MOBAPAD N1-HD" },
            seriesId            = "n1",
            scanKeys            = listOf("Mobapad-N1-HD")
        ),
        DevicePresentation(
            id                  = "n1s",
            primaryScanKey      = "Mobapad-N1s",
            displayNameResId    = R.string.dev_name_M024s,
            listDrawableRes     = R.mipmap.ic_main_dev_list_n1,
            mainImageRes        = R.drawable.icon_ui_mian_n1s,
            tutorialTitleProvider = { ctx -> "MOBAPAD N1s" },
            scanImageRes      = R.drawable.icon_ui_mian_n1s,
            displayNameProvider = { ctx -> "MOBAPAD N1s" },
            seriesId            = "n1",
            scanKeys            = listOf("Mobapad-N1s")
        ),
    )

    // ═══════════════════════════════════════════════════════════
    // 内部索引（懒加载，一次性构建）
    // ═══════════════════════════════════════════════════════════

    data class DeviceMatchRule(
        val identity: DeviceScanIdentity,
        val predicate: (BleDevice) -> Boolean
    )

    /**
     * One key space mixes entry ids and primary scan keys, so the getters that read this map
     * accept either form. For twin entries the primary key is the same string as the chooser key,
     * so a chooser key also resolves here.
     */
    val deviceMap: Map<String, DevicePresentation> by lazy {
        val map = mutableMapOf<String, DevicePresentation>()
        DEVICES.forEach { device ->
            map[device.id] = device
            // This is written after the id key, so if one entry's primary scan key equalled
            // another entry's id, the entry later in DEVICES would win.
            map[device.primaryScanKey] = device
        }
        map
    }

    /**
     * Unlike deviceMap, this map is not keyed by id. Only primary scan keys and twin chooser keys
     * reach it, so tutorial lookups by id or by side key miss.
     */
    val tutorialMap: Map<String, DevicePresentation> by lazy {
        val map = mutableMapOf<String, DevicePresentation>()
        DEVICES.forEach { device ->
            map[device.primaryScanKey] = device
            // For every twin entry shown, this writes the same key as the line above. A chooser
            // key that differed from the primary key would still reach the parent entry.
            device.twinConfig?.let { twin ->
                map[twin.chooserScanKey] = device
            }
        }
        map
    }

    val twinConfigMap: Map<String, TwinDevicePresentationConfig> by lazy {
        // Only the five twin entries contribute here. associateBy keeps the last config when a
        // chooser key repeats.
        DEVICES.mapNotNull { it.twinConfig }.associateBy { it.chooserScanKey }
    }

    /**
     * The image and the name provider shown for one concrete scan key, such as a single side of a
     * twin entry.
     */
    data class SingleScanTarget(val imageRes: Int, val displayNameProvider: (Context) -> String)

    /**
     * Keys here are individual advertised names, not ids. That is why getDeviceDisplayName and
     * getScanDevicePic try this map before tutorialMap.
     */
    val scanTargetMap: Map<String, SingleScanTarget> by lazy {
        /**
         * The fixed key is inserted first and maps to the generic image and the default status
         * string. A scan key equal to it in DEVICES would overwrite it.
         */
        val map = mutableMapOf<String, SingleScanTarget>()
        // 内部哨兵
        map["__whitelist_scan__"] = SingleScanTarget(
            R.drawable.icon_yijianlianjie_default,
            { ctx: Context -> ctx.getString(R.string.str_device_connect_status_item2) }
        )
        /**
         * Each side's names map to that side's image and name provider. For example, both left
         * keys of m12pro resolve to icon_ui_mian_szx3pro_l and the left-side name. The chooser key
         * itself is never added, so lookups by chooser key miss this map.
         */
        DEVICES.forEach { device ->
            device.twinConfig?.let { twin ->
                twin.leftScanKeys.forEach { key ->
                    map[key] = SingleScanTarget(twin.leftImageRes, twin.leftDisplayNameProvider)
                }
                twin.rightScanKeys.forEach { key ->
                    map[key] = SingleScanTarget(twin.rightImageRes, twin.rightDisplayNameProvider)
                }
            }
            // Single entries register every key in allScanKeys with scanImageRes. The name
            // provider is displayNameProvider, or tutorialTitleProvider when that is null.
            if (device.twinConfig == null) {
                device.allScanKeys.forEach { key ->
                    map[key] = SingleScanTarget(
                        device.scanImageRes,
                        device.displayNameProvider ?: device.tutorialTitleProvider
                    )
                }
            }
        }
        map
    }

    /**
     * Rules follow DEVICES order, twin sides first within an entry. resolveScanIdentity takes the
     * first rule that matches, so reordering entries changes the result only where two predicates
     * accept the same name.
     */
    val matchRuleList: List<DeviceMatchRule> by lazy {
        val list = mutableListOf<DeviceMatchRule>()
        // Each twin entry yields two rules, left then right. Each rule compares the whole name,
        // ignoring case, against that side's keys. A null name equals no non-null key and so
        // matches nothing.
        DEVICES.forEach { device ->
            device.twinConfig?.let { twin ->
                list.add(DeviceMatchRule(
                    identity = DeviceScanIdentity(
                        deviceId = device.id,
                        scanKey = twin.leftScanKey,
                        chooserScanKey = twin.chooserScanKey,
                        twinSide = TwinControllerSide.LEFT
                    ),
                    predicate = { d: BleDevice -> twin.leftScanKeys.any { d.name.equals(it, ignoreCase = true) } }
                ))
                list.add(DeviceMatchRule(
                    identity = DeviceScanIdentity(
                        deviceId = device.id,
                        scanKey = twin.rightScanKey,
                        chooserScanKey = twin.chooserScanKey,
                        twinSide = TwinControllerSide.RIGHT
                    ),
                    predicate = { d: BleDevice -> twin.rightScanKeys.any { d.name.equals(it, ignoreCase = true) } }
                ))
            } ?: run {
                // Without a custom predicate, a single entry matches only a whole-name,
                // case-insensitive equal of one of its scan keys. A name that differs from prohd's
                // key only in letter case matches prohd, but a longer name that merely contains it
                // does not.
                val predicate = device.matchPredicate ?: { d: BleDevice ->
                    device.allScanKeys.any { d.name.equals(it, ignoreCase = true) }
                }
                // Single identities carry only the id and the primary scan key. The chooser key
                // and the twin side are not set here.
                list.add(DeviceMatchRule(
                    identity = DeviceScanIdentity(
                        deviceId = device.id,
                        scanKey = device.primaryScanKey
                    ),
                    predicate = predicate
                ))
            }
        }
        list
    }

    /**
     * Example: a device advertising m12pro's left key in lower case fails nothing earlier, passes
     * the m12pro LEFT rule, and returns that identity with m12pro's chooser key. A null device, or
     * a name that no rule accepts, returns null.
     */
    fun resolveScanIdentity(device: BleDevice?): DeviceScanIdentity? {
        if (device == null) return null
        // The whole list is scanned on every call. Matching cost grows with the number of rules
        // (ten twin-side rules plus nine single rules).
        return matchRuleList.firstOrNull { it.predicate(device) }?.identity
    }

    /**
     * Maps a scan key to the predicate for that key: side rules under their side key, and single
     * rules under their primary key.
     */
    val matchRuleMap: Map<String, (BleDevice) -> Boolean> by lazy {
        val map = mutableMapOf<String, (BleDevice) -> Boolean>()
        matchRuleList.forEach { rule ->
            map[rule.identity.scanKey] = rule.predicate
        }
        // These entries are added after the rule entries. So a chooser key accepts a name from
        // either side through twin.allScanKeys, and it replaces any earlier rule stored under the
        // same string.
        DEVICES.forEach { device ->
            device.twinConfig?.let { twin ->
                map[twin.chooserScanKey] = { d: BleDevice -> twin.allScanKeys.any { d.name.equals(it, ignoreCase = true) } }
            }
        }
        map
    }

    // ═══════════════════════════════════════════════════════════
    // 对外 API
    // ═══════════════════════════════════════════════════════════

    @JvmStatic
    val allWhitelistScanNames: List<String> by lazy {
        // mutableSetOf keeps first-insertion order and drops duplicates, so names that the entries
        // already supply are not repeated by the literals below.
        val set = mutableSetOf<String>()
        DEVICES.forEach { set.addAll(it.allScanKeys) }
        // Several of these literals already come from the entries' scan keys. The two joy prefixes
        // come only from here, because the twin side keys in DEVICES are full names that end in a
        // side letter.
        set.add("MOBAPAD")            // 纯大写广播名
        set.add("Mobapad-HB-")        // M9-HD 手柄广播名
        set.add("KeyLinkerBLE-")      // M9-HD 手柄广播名
        set.add("Mobapad-M6-Joy-")    // M6-HD 手柄广播名前缀
        set.add("Mobapad-S1-Joy-")    // S1 手柄广播名前缀
        set.toList()
    }

    /**
     * Resolves through deviceMap, so an id or a primary scan key works. A null or unknown key
     * gives an empty list, never null.
     */
    fun getScanKeys(key: String?): List<String> = key?.let { deviceMap[it]?.allScanKeys } ?: emptyList()

    /**
     * Returns fallback, which is 0 unless given, when the key is null or unknown.
     */
    fun getDisplayNameResId(key: String?, fallback: Int = 0): Int = key?.let { deviceMap[it]?.displayNameResId } ?: fallback

    /**
     * Returns null for single entries as well as for unknown keys, because only twin entries carry
     * a chooser key.
     */
    fun getChooserScanKey(key: String?): String? = key?.let { deviceMap[it]?.twinConfig?.chooserScanKey }

    /**
     * An empty string marks a null or unknown key.
     */
    fun getSeriesId(key: String?): String = key?.let { deviceMap[it]?.seriesId } ?: ""

    /**
     * The predicate is looked up by target key in matchRuleMap. The target must therefore be a
     * side key, a single entry's primary key or a chooser key; ids and any other strings give
     * false.
     */
    fun isDeviceMatchTarget(device: BleDevice?, targetKey: String?): Boolean {
        if (device == null || targetKey == null) return false
        // M9s 按 "MOBAPAD" 的匹配规则处理
        val effectiveKey = if (targetKey == "MOBAPAD M9s") "MOBAPAD" else targetKey
        // After the swap, a target equal to m9s's primary key is checked with prohd's whole-name
        // predicate, not with m9s's own rule.
        return matchRuleMap[effectiveKey]?.invoke(device) ?: false
    }

    /**
     * Same lookup as getDisplayNameResId: id or primary key, with fallback on a miss.
     */
    fun getMainImageRes(key: String?, fallback: Int = 0): Int = key?.let { deviceMap[it]?.mainImageRes } ?: fallback

    /**
     * Only chooser keys work here. Passing an id such as "m12pro" returns null, because
     * twinConfigMap is keyed by chooser key alone.
     */
    fun getTwinConfig(key: String?): TwinDevicePresentationConfig? = key?.let { twinConfigMap[it] }

    /**
     * Reads only tutorialMap, so ids and side keys return 0 rather than an image.
     */
    fun getTutorialPic(key: String?): Int {
        if (key == null) return 0
        val device = tutorialMap[key] ?: return 0
        return device.tutorialImageRes
    }

    /**
     * Tries three sources in turn: tutorialMap's title provider, then getDeviceDisplayName, then
     * that method's default string.
     */
    fun getTutorialTitle(context: Context, key: String?): String {
        if (key == null) return context.getString(R.string.str_device_connect_status_item2)
        // Example: m12pro's chooser key hits here and returns the dev_name_m12pro string. m12hd's
        // chooser key hits here and returns its fixed title without reading resources.
        tutorialMap[key]?.let { return it.tutorialTitleProvider(context) }
        // Side keys and single scan keys that are not primary keys arrive here. For example, a
        // left key of m12pro returns the left-side name from scanTargetMap.
        return getDeviceDisplayName(context, key)

    }

    /**
     * Side keys and single scan keys get their scan image. A chooser key misses scanTargetMap and
     * falls back to the parent's tutorialImageRes. The sentinel key gives the generic image, and
     * anything else gives 0.
     */
    fun getScanDevicePic(key: String?): Int {
        if (key == null) return 0
        scanTargetMap[key]?.let { return it.imageRes }
        return tutorialMap[key]?.tutorialImageRes ?: 0
    }

    /**
     * A twin chooser key has no scanTargetMap entry, so its name comes from the parent's
     * tutorialTitleProvider. The sentinel key returns the same default string as a null key.
     */
    fun getDeviceDisplayName(context: Context, key: String?): String {
        if (key == null) return context.getString(R.string.str_device_connect_status_item2)
        scanTargetMap[key]?.let { return it.displayNameProvider(context) }
        return tutorialMap[key]?.tutorialTitleProvider?.invoke(context)
            ?: context.getString(R.string.str_device_connect_status_item2)
    }
}
