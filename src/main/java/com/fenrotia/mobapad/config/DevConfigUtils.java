/*
 * Keeps the current gamepad's list of saved configurations, a working copy being edited, and
 * snapshots of the factory default and of the edit in progress, then turns button-remap and macro
 * edits into changes on that working copy. init loads the list stored for the current device name.
 * setCurConfig, createNewConfig or addNewConfig then fill mEditingConfig, either as a deep copy of
 * a list entry or from the factory default. The mapping and macro methods change getCurConfig() in
 * place, and the save methods copy it back into mConfigs and write the whole list. When
 * simulationOnly is set, storage is skipped and snapshots are kept in string fields instead.
 */
package com.fenrotia.mobapad.config;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.blankj.utilcode.util.GsonUtils;
import com.google.gson.Gson;
import com.quavetro.platform.kr.model.MultiKeyMapping;
import com.quavetro.platform.kr.model.MultiMappingType;
import com.fenrotia.mobapad.R;
import com.fenrotia.mobapad.entity.MacroDataUI;
import com.fenrotia.mobapad.http.entity.DevConfig;
import com.fenrotia.mobapad.http.entity.DevConfigInfo;
import com.fenrotia.mobapad.newPro.bean.BeanKeyMapping;
import com.fenrotia.mobapad.newPro.config.key.DeviceKeyInfoManager;
import com.fenrotia.mobapad.newPro.config.key.KeyBaseInfo;
import com.fenrotia.mobapad.newPro.enumType.EnumDeviceType;
import com.fenrotia.mobapad.newPro.inter.IKeyInfoProvider;
import com.fenrotia.mobapad.newPro.kv.DataStoreConfigListHolder;
import com.fenrotia.mobapad.newPro.utils.KLog2;
import com.fenrotia.mobapad.newPro.utils.MyGsonUtils;
import com.fenrotia.mobapad.newPro.utils.UtilsDeviceConfigReadML35;
import com.fenrotia.mobapad.newPro.utils.UtilsLanguages;
import com.fenrotia.mobapad.ui.config.WriteConfigUtil;
import com.fenrotia.mobapad.ui.config.WriteM9HDConfigUtil;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Objects;
import java.util.Set;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class DevConfigUtils {

    /**
     * Public, mutable singleton. createSimulation builds separate instances, yet setCurConfig,
     * getCurColorIndex, applyBtnMapping, addNewConfig and convMacroDataProtocol2UI reach parts of
     * their data through INSTANCE rather than this, so a simulation instance still reads the
     * singleton at those points.
     */
    public static DevConfigUtils INSTANCE = new DevConfigUtils();

    private static final String TAG = DevConfigUtils.class.getSimpleName();

    //游戏手柄列表项：编辑当前设备信息
    public final static int INDEX_GAME_PAD_CURRENT_EDIT = -1;
    //游戏手柄列表项：添加新设备
    public final static int INDEX_GAME_PAD_ADD = -2;
    /**
     * SharedPreferences file holding the factory-default JSON and the editing-backup JSON. The
     * configuration list itself goes through DataStoreConfigListHolder instead.
     */
    private final static String SP_NAME = "DevConfigInfo";
    /**
     * Key of the JSON written by backupDefConfig and read first by getDefConfig.
     */
    private final static String SP_KEY_CUR_DEV_DEF_CONFIG = "DefConfig";
    // 正在编辑配置的备份
    private final static String SP_KEY_CUR_EDITING_CONFIG = "EditingConfig";

    /**
     * Set only by createSimulation. When true, methods that reach storage return early or use
     * simulationDefault, simulationBackup and the in-memory mConfigs instead.
     */
    private boolean simulationOnly;
    @Nullable
    private String simulationDefault;
    @Nullable
    private String simulationBackup;
    /**
     * mSp and mEditor are assigned only in init, and mGson in init or createSimulation, so these
     * stay null until one of those has run.
     */
    private Context mContext;
    private SharedPreferences mSp;
    private Gson mGson;
    /**
     * One Editor is kept and reused for every putString/commit pair below; each commit writes all
     * puts made since the previous commit.
     */
    private SharedPreferences.Editor mEditor;

    //配置列表
    private List<DevConfigInfo> mConfigs;
    //当前配置列表索引
    private int mCurConfigIndex;
    //当前正在编辑或新增的配置
    private DevConfigInfo mEditingConfig;

    /**
     * mCurMappingBtn is the label of the key being remapped, matched against "M1", "A", "▲" and
     * the like in applyBtnMapping. mCurPressedKeyCode is the code written as its new value.
     */
    public String mCurMappingBtnStr = "";
    public String mCurMappingBtn = "";
    /**
     * Set by setBtnRemapM1M2Empty alongside mCurPressedKeyCode and reset by clearSimulation.
     */
    public String mCurPressedBtn = "";
    /**
     * Also read by getM1M2BtnRemap, so it must hold the pressed key before any M1/M2 macro is
     * built through that method, including from applyBtnMappingSzx3s.
     */
    public int mCurPressedKeyCode;
    // M1M2M3M4宏数据转换为UI显示数据的临时列表
    private final ArrayList<MacroDataUI> mUIData = new ArrayList<>();
    // 按钮映射对象
    private DevConfigInfo mTmpPadConfig;

    /**
     * Must run before the list, save and default methods, because it creates the preferences
     * handle, editor and Gson they use. A simulation instance never initialises here.
     */
    public void init(@NonNull android.content.Context context) {
        if (simulationOnly) {
            return;
        }
        mContext = context;
        mSp = mContext.getSharedPreferences(SP_NAME, Context.MODE_PRIVATE);
        mEditor = mSp.edit();
        // The list is loaded only after mGson exists, because loading may save and other calls
        // rely on Gson.
        mGson = new Gson();

        // 尝试获取本地配置
        getLocalConfigByDevName();
    }

    // 当前手柄的出厂默认配置
    public boolean backupDefConfig(DevConfig config) {
        // Simulation keeps the JSON in memory. createSimulation sets mGson before calling this,
        // because it is used here.
        if (simulationOnly) {
            simulationDefault = mGson.toJson(config);
            return true;
        }
        KLog2.i("保存当前手柄出厂的默认配置", mGson.toJson(config));
        mEditor.putString(SP_KEY_CUR_DEV_DEF_CONFIG, mGson.toJson(config));
        return mEditor.commit();
    }

    //获取当前手柄出厂的默认配置
    public DevConfig getDefConfig() {
        // In simulation this parses the JSON stored by backupDefConfig; a null string yields null
        // from Gson.
        if (simulationOnly) {
            return mGson.fromJson(simulationDefault, DevConfig.class);
        }
        // Falls back to a built-in default chosen by device name when nothing is stored or reading
        // the stored value throws. If the name matches none of these, null is returned.
        try {
            // A missing key returns "", for which Gson yields null; requireNonNull turns that into
            // an exception. So an empty store takes the same device-name fallback as malformed
            // JSON.
            return Objects.requireNonNull(mGson.fromJson(mSp.getString(SP_KEY_CUR_DEV_DEF_CONFIG, ""), DevConfig.class));
        } catch (Exception ignored) {
            // The fallback objects are built fresh on each call and are not written back to
            // preferences. An empty device name skips every branch.
            String deviceName = DeviceManagement.INSTANCE.getCurDeviceName();
            if (!TextUtils.isEmpty(deviceName)) {
                if ("MOBAPAD C2-lite".equals(deviceName)) {
                    return new CHITU2C2liteDefConfig();//初代弧机
                } else if ("MOBAPAD Pro2-HD LSR".equals(deviceName)) {
                    return new CHITU2SDefConfig();//第二代弧机-lsr迭代版
                } else if ("MOBAPAD Pro2-HD".equals(deviceName)) {
                    return new CHITU2HDDefConfig();//第二代弧机
                } else if ("MOBAPAD ML35".equals(deviceName)) {
                    return new ML35DefConfig();//蜂神
                } else if ("MOBAPAD Pro-HD".equals(deviceName)) {
                    return new ProHDDefConfig();//飞影
                } else if ("MOBAPAD M9-HD".equals(deviceName)) {
                    return new M9HDDefConfig();//飞鸟(M9hd)
                } else if ("MOBAPAD M6-Joy-L".equals(deviceName)) {
                    return new M6HDLeftDefConfig();//掠陆
                } else if ("MOBAPAD M6-Joy-R".equals(deviceName)) {
                    return new M6HDRightDefConfig();//掠空
                } else if ("MOBAPAD N1-HD".equals(deviceName)) {
                    return new M024HDDefConfig();//拾花
                } else if ("MOBAPAD N1s".equals(deviceName)) {
                    return new M024sDefConfig();//神州
                } else if ("MOBAPAD S1-Joy-L".equals(deviceName)) {
                    return new M6SVS1LeftDefConfig();//逐星
                } else if ("MOBAPAD S1-Joy-R".equals(deviceName)) {
                    return new M6SVS1RightDefConfig();//御星
                } else if ("MOBAPAD M9s".equals(deviceName)) {
                    return new M9sDefConfig();//飞鸟(m9s)
                } else if (Constants.MOBAPAD_SZX3HD_L_Name.equals(deviceName)) {
                    return new SZX3HDLeftDefConfig();
                } else if (Constants.MOBAPAD_SZX3HD_R_Name.equals(deviceName)) {
                    return new SZX3HDRightDefConfig();
                } else if (Constants.MOBAPAD_Szx3s_L_Name.equals(deviceName)) {
                    return new SZX3SLeftDefConfig();
                } else if (Constants.MOBAPAD_Szx3s_R_Name.equals(deviceName)) {
                    return new SZX3SRightDefConfig();
                } else if (Constants.MOBAPAD_SZX3Pro_L_Name.equals(deviceName)) {
                    return new M12ProLeftDefConfig();
                } else if (Constants.MOBAPAD_SZX3Pro_R_Name.equals(deviceName)) {
                    return new M12ProRightDefConfig();
                }
            }
        }
        // Reached when the stored value parsed, the name is empty, or no name matched.
        return null;
    }

    /**
     * 配置列表-DevConfigUtils 查[getLocalConfigByDevName] device=X 条数=N
     * 条数：getConfigs 返回的列表长度
     */
    // 获取当前手柄的配置列表
    public void getLocalConfigByDevName() {
        if (simulationOnly) {
            return;
        }
        DeviceManagement dm = DeviceManagement.INSTANCE;
        // Replaces mConfigs with the list held for the current device name, so switching devices
        // requires calling this again.
        mConfigs = DataStoreConfigListHolder.getConfigs(dm.getCurDeviceName());
        KLog2.i("配置列表-DevConfigUtils 查[getLocalConfigByDevName] device=" + dm.getCurDeviceName()
                + " 条数=" + (mConfigs != null ? mConfigs.size() : 0));
        // Fills in any missing turbo setting and saves when that changed anything.
        setDataToConfigsList(mConfigs);
    }

    /**
     * 为缺少 turbo 的配置补上默认值，列表有变化时存盘
     */
    public void setDataToConfigsList(List<DevConfigInfo> list) {
        // The list is serialised before and after the patch, and saving happens only when the two
        // JSON strings differ. For example, three entries with one null turbo give a changed
        // string and one save; a fully populated list gives no save.
        String oldJson = MyGsonUtils.getInstance().toJson(list);
        for (DevConfigInfo devConfigInfo : list) {
            if (devConfigInfo != null && devConfigInfo.getDevConfig().turbo == null){
                // The default turbo is built from the current device's type integer, so an entry
                // is patched according to the device connected now.
                devConfigInfo.getDevConfig().turbo = new DevConfig.Turbo(DeviceManagement.INSTANCE.reTurnDeviceTypeInt());
            }
        }
        // saveConfigs writes mConfigs, not the argument, so this relies on list being mConfigs, as
        // it is at the call in getLocalConfigByDevName.
        if (!oldJson.equals(MyGsonUtils.getInstance().toJson(list))) {
            saveConfigs();
        }

    }

    // 根据当前设备类型获取本地配置列表
    public List<DevConfigInfo> getLocalConfigList() {
        // Reloads mConfigs like getLocalConfigByDevName, but without the turbo patch and without
        // saving.
        if (simulationOnly) {
            return mConfigs;
        }
        DeviceManagement dm = DeviceManagement.INSTANCE;
        mConfigs = DataStoreConfigListHolder.getConfigs(dm.getCurDeviceName());
        KLog2.i("配置列表-DevConfigUtils 查[getLocalConfigList] device=" + dm.getCurDeviceName()
                + " 条数=" + (mConfigs != null ? mConfigs.size() : 0));
        return mConfigs;
    }

    public int getCurConfigIndex() {
        return mCurConfigIndex;
    }

    // 是否编辑游戏当前配置
    public boolean isEditCurrentGamePadConfig() {
        return mCurConfigIndex == INDEX_GAME_PAD_CURRENT_EDIT;
    }

    //是否是添加新的配置
    public boolean isAddNewConfig() {
        return mCurConfigIndex == INDEX_GAME_PAD_ADD;
    }

    /**
     * Index -1 starts an edit from the factory defaults with an empty name. Index 0 or above
     * copies that list entry. Any other value, such as -2, only records the index and leaves
     * mEditingConfig as it was.
     */
    public void setCurConfig(final int index) {
        mCurConfigIndex = index;

        if (mCurConfigIndex == INDEX_GAME_PAD_CURRENT_EDIT) {
            KLog2.i(TAG, "setCurConfig game pad " + mCurConfigIndex);
            // Uses the singleton's defaults even when called on a simulation instance.
            mEditingConfig = new DevConfigInfo("", INSTANCE.getDefConfig());
        } else if (mConfigs != null && mCurConfigIndex >= 0) {
            KLog2.i(TAG, "setCurConfig mConfigs " + mCurConfigIndex);

            // 深拷贝
            mEditingConfig = mGson.fromJson(mGson.toJson(mConfigs.get(mCurConfigIndex)), DevConfigInfo.class);
            KLog2.i(TAG, "getCurConfig " + mGson.toJson(getCurConfig()));
            KLog2.i(TAG, "setCurConfig " + mGson.toJson(mEditingConfig));
        }
    }

    /**
     * 配置列表-DevConfigUtils 查[getCurIndexLocalConfig] index=X 条数=N
     */
    public DevConfig getCurIndexLocalConfig() {
        // Outside simulation this reads the stored list rather than mConfigs, so it returns the
        // last saved state and ignores unsaved edits. Sentinel or out-of-range indices give null.
        List<DevConfigInfo> configs = simulationOnly ? mConfigs
                : DataStoreConfigListHolder.getConfigs(DeviceManagement.INSTANCE.getCurDeviceName());
        KLog2.i("配置列表-DevConfigUtils 查[getCurIndexLocalConfig] index=" + mCurConfigIndex
                + " 条数=" + (configs != null ? configs.size() : 0));
        if (configs != null && mCurConfigIndex >= 0 && configs.size() > mCurConfigIndex) {
            // The entry is deep-copied before its DevConfig is returned, so the caller cannot
            // change the stored list through the result.
            DevConfigInfo info = mGson.fromJson(mGson.toJson(configs.get(mCurConfigIndex)), DevConfigInfo.class);
            return info.getDevConfig();
        }
        return null;
    }

    //备份手柄编辑的配置
    public boolean backupGamePadConfig() {
        // Only the DevConfig is backed up, not its name or id, which is why getBackupGamePadConfig
        // parses the string as DevConfig.
        if (simulationOnly) {
            simulationBackup = mGson.toJson(getCurConfig());
            return true;
        }
        // Any exception, including one raised while reading the editing config, is logged and
        // reported as false instead of being thrown.
        try {
            KLog2.i("backupGamePadConfig-读取配置-缓存获取到的数据：" + MyGsonUtils.getInstance().toJson(getCurConfig()));
            mEditor.putString(SP_KEY_CUR_EDITING_CONFIG, MyGsonUtils.getInstance().toJson(getCurConfig()));
            return mEditor.commit();
        } catch (Exception e) {
            if (e.getMessage() != null)
                KLog2.i("backupGamePadConfig-Exception出错" + e.getMessage());
            return false;
        }
    }

    //获取手柄编辑的配置
    public String getDevConfigStr() {
        if (simulationOnly) {
            return simulationBackup;
        }
        // Returns "" when nothing has been backed up yet.
        return mSp.getString(SP_KEY_CUR_EDITING_CONFIG, "");
    }

    @Nullable
    public DevConfig getBackupGamePadConfig() {
        // Gson returns null for both the empty stored string and the null simulation backup, which
        // is why this is marked @Nullable.
        return mGson.fromJson(getDevConfigStr(), DevConfig.class);
    }

    public List<DevConfigInfo> getConfigs() {
        // Returns the live list, so changes made by the caller affect mConfigs. The empty fallback
        // list is new and detached, so adding to it changes nothing.
        if (mConfigs != null) {
            return mConfigs;
        }
        return new ArrayList<>();
    }

    public DevConfigInfo getConfigInfo(int index) {
        // Only the upper bound is checked, so the index must be 0 or more and mConfigs loaded.
        // Returns the live entry, not a copy.
        if (mConfigs.size() <= index) {
            return null;
        }
        return mConfigs.get(index);
    }

    /**
     * 配置列表-DevConfigUtils 查[getConfigInfoFromLocal] pos=X 条数=N
     */
    public DevConfigInfo getConfigInfoFromLocal(int index) {
        // Like getCurIndexLocalConfig, but for any index, and returns the whole DevConfigInfo as a
        // deep copy of the stored entry.
        List<DevConfigInfo> configs = simulationOnly ? mConfigs
                : DataStoreConfigListHolder.getConfigs(DeviceManagement.INSTANCE.getCurDeviceName());
        KLog2.i("配置列表-DevConfigUtils 查[getConfigInfoFromLocal] pos=" + index
                + " 条数=" + (configs != null ? configs.size() : 0));
        if (configs != null && index >= 0 && configs.size() > index) {
            return mGson.fromJson(mGson.toJson(configs.get(index)), DevConfigInfo.class);
        }
        return null;
    }

    /**
     * 配置列表-DevConfigUtils 写[saveConfigs] device=X 条数=N
     * 条数：本次写入的 mConfigs size
     */
    public boolean saveConfigs() {
        // In simulation nothing is written and mConfigs simply stays in memory.
        if (simulationOnly) {
            return true;
        }
        // A null list is replaced by an empty one, so the holder is given an empty list rather
        // than null.
        if (mConfigs == null) {
            mConfigs = new ArrayList<>();
        }
        DeviceManagement dm = DeviceManagement.INSTANCE;
        KLog2.i("配置列表-DevConfigUtils 写[saveConfigs] device=" + dm.getCurDeviceName()
                + " 条数=" + mConfigs.size());
        DataStoreConfigListHolder.saveConfigs(dm.getCurDeviceName(), mConfigs);
        // true is returned on every path, whatever the outcome of the holder's save.
        return true;
    }

    //保存编辑的配置到配置列表,新增的除外（仍保持 -2 新增态不覆盖 mConfigs）
    public boolean saveEditonfigsListWith() {
        // Only a real list position is saved. In the -1 and -2 states this returns false and
        // writes nothing.
        if (mCurConfigIndex >= 0) {
            KLog2.i("配置列表-DevConfigUtils 改[saveEditonfigsListWith] index=" + mCurConfigIndex
                    + " localId=" + mConfigs.get(mCurConfigIndex).getLocalId());
            // The editing config is copied again through Gson, so the list entry and
            // mEditingConfig stay separate objects and later edits do not leak into the saved
            // list.
            mConfigs.get(mCurConfigIndex).setDevConfig(mGson.fromJson(mGson.toJson(getCurConfig()), DevConfig.class));
            return saveConfigs();
        }
        return false;
    }

    /**
     * 配置列表-DevConfigUtils 改[saveEditingConfigByLocalId] index=X localId=Y
     * 只保存拷贝到列表，不覆盖 mEditingConfig
     */
    public boolean saveEditingConfigByLocalId(String localId) {
        // Finds the entry by its local id instead of by mCurConfigIndex, so the right entry is
        // updated even if the index no longer points at it. Only the first match is updated.
        if (TextUtils.isEmpty(localId) || mConfigs == null) {
            return false;
        }
        for (int i = 0; i < mConfigs.size(); i++) {
            DevConfigInfo info = mConfigs.get(i);
            if (info != null && localId.equals(info.getLocalId())) {
                info.setDevConfig(mGson.fromJson(mGson.toJson(getCurConfig()), DevConfig.class));
                KLog2.i("配置列表-DevConfigUtils 改[saveEditingConfigByLocalId] index=" + i + " localId=" + localId);
                return saveConfigs();
            }
        }
        return false;
    }

    //新建配置时重新名称判断
    public boolean checkNameSame(String nameData) {
        // Exact, case-sensitive match on getSubject() with no language argument, unlike import
        // renaming, which uses the language variant. Every entry must be non-null with a non-null
        // subject.
        boolean isSame = false;
        if (null != mConfigs && mConfigs.size() > 0 ){
            for (DevConfigInfo devConfigInfo : mConfigs){
                if (devConfigInfo.getSubject().equals(nameData)) {
                    isSame = true;
                    break;
                }
            }
        }
        return isSame;
    }

    //保存配置到配置列表-本地新建
    public boolean saveGamePadConfig(String name) {
        // 深拷贝
        DevConfig devConfig = mGson.fromJson(mGson.toJson(getCurConfig()), DevConfig.class);

        // Appends the copy under the given name. mCurConfigIndex is left as it was, usually -2
        // from createNewConfig. Duplicate names are not blocked here; checkNameSame is the
        // separate check.
        mConfigs.add(new DevConfigInfo(name, devConfig));
        KLog2.i("配置列表-DevConfigUtils 增[saveGamePadConfig-本地新建] name=" + name
                + " 新条数=" + mConfigs.size());
        return saveConfigs();
    }


    //保存配置到配置列表-添加新的配置
    public boolean addNewConfig(DevConfigInfo devConfigInfo) {
        // Renaming happens before the entry is added, so it is compared only against the existing
        // entries.
        ensureUniqueImportedConfigName(devConfigInfo);
        // The imported entry gets a fresh local id instead of the one it arrived with, before it
        // joins the list that saveEditingConfigByLocalId searches.
        devConfigInfo.regenerateLocalId();
        KLog2.i("配置列表-DevConfigUtils 增[addNewConfig-导入分享] 新localId="
                + devConfigInfo.getLocalId() + " subject=" + devConfigInfo.getSubject());
        KLog2.i("addNewConfig：" + MyGsonUtils.getInstance().toJson(devConfigInfo.getDevConfig()));
        mConfigs.add(devConfigInfo);
        KLog2.i("addNewConfig：" + "的mConfigs的数量： "+ mConfigs.size());
        // Selects the new last entry; setCurConfig then deep-copies it into mEditingConfig, so
        // further editing works on a copy of the import.
        mCurConfigIndex = mConfigs.size() - 1;
        setCurConfig(mConfigs.size() - 1);
        KLog2.i("addNewConfig：" + MyGsonUtils.getInstance().toJson(INSTANCE.getCurConfig()));
        return saveConfigs();
    }

    /**
     * 导入配置时对重复名称追加「（N）」。
     */
    private void ensureUniqueImportedConfigName(DevConfigInfo devConfigInfo) {
        // With nothing to compare against, the imported name is kept as it is.
        if (devConfigInfo == null || mConfigs == null || mConfigs.isEmpty()) {
            return;
        }
        // Existing names are read in the same language variant as the imported name, so a clash is
        // detected only in the language currently shown.
        boolean zh = UtilsLanguages.getInstance().isZh();
        String baseName = devConfigInfo.getSubject(zh);
        List<String> existingNames = new ArrayList<>(mConfigs.size());
        for (DevConfigInfo info : mConfigs) {
            if (info != null) {
                existingNames.add(info.getSubject(zh));
            }
        }
        String uniqueName = createUniqueImportedConfigName(baseName, existingNames);
        // setSubject is called only when a suffix was actually added.
        if (baseName != null && !baseName.equals(uniqueName)) {
            devConfigInfo.setSubject(uniqueName);
            KLog2.i("配置列表-DevConfigUtils 导入配置重名: " + baseName + " -> " + uniqueName);
        }
    }

    /**
     * 根据已存在的名称列表，生成唯一导入名：
     * <ul>
     *   <li>首次重复：追加「（1）」</li>
     *   <li>已有「（N）」后缀：递增为「（N+1）」</li>
     *   <li>不限制「基础名」长度，仅限制序号增长上限</li>
     * </ul>
     */
    public static String createUniqueImportedConfigName(String baseName,
            java.util.List<String> existingNames) {
        // A null or empty name, or no existing names, is returned unchanged.
        if (baseName == null || baseName.isEmpty() || existingNames == null || existingNames.isEmpty()) {
            return baseName;
        }
        // A HashSet gives constant-time lookups while suffixes are tried one by one.
        Set<String> existingSet = new HashSet<>(existingNames);
        if (!existingSet.contains(baseName)) {
            return baseName;
        }

        String prefix = baseName;
        int startSequence = 1;
        // Only full-width brackets count as a suffix. For example, an existing "Game（3）" gives
        // prefix "Game" and numbering from 4, while "Game(3)" with ASCII brackets gets "（1）"
        // appended to the whole string.
        Matcher matcher = IMPORTED_CONFIG_NAME_SUFFIX_PATTERN.matcher(baseName);
        if (matcher.matches()) {
            try {
                // Digits too long for an int throw and are caught, and a sequence already at
                // Integer.MAX_VALUE is not advanced. In both cases the suffix goes after the whole
                // name, as in "A（99999999999）（1）".
                int seq = Integer.parseInt(matcher.group(2));
                if (seq < Integer.MAX_VALUE) {
                    prefix = matcher.group(1);
                    startSequence = seq + 1;
                }
            } catch (NumberFormatException ignored) {
                // 保持 prefix=baseName
            }
        }

        // Tries prefix（N）, prefix（N+1）, and so on. For example, with "Game" and "Game（1）"
        // existing, "Game" becomes "Game（2）".
        for (int seq = startSequence; seq < Integer.MAX_VALUE; seq++) {
            String candidate = prefix + "（" + seq + "）";
            if (!existingSet.contains(candidate)) {
                return candidate;
            }
        }
        // Returned only after every sequence below Integer.MAX_VALUE is taken. This name is not
        // checked against the set.
        return prefix + "（" + Integer.MAX_VALUE + "）";
    }

    /**
     * The greedy (.*) takes everything before the last bracket pair, so "A（1）（2）" splits into
     * "A（1）" and 2. Static fields initialise in textual order, so this is still null while
     * INSTANCE is built at the top; the constructor does not use it.
     */
    private static final Pattern IMPORTED_CONFIG_NAME_SUFFIX_PATTERN =
            Pattern.compile("^(.*)（(\\d+)）$");

    //添加新的默认配置
    public void createNewConfig() {
        // Enters add mode. The list is untouched until saveGamePadConfig appends the edited copy.
        mCurConfigIndex = INDEX_GAME_PAD_ADD;
        mEditingConfig = new DevConfigInfo("", getDefConfig());
        KLog2.i("添加新默认配置", MyGsonUtils.getInstance().toJson(mEditingConfig));
    }

    //删除当前配置
    public boolean delCurConfig() {
        // mCurConfigIndex is an int, so remove(int) removes by position. At -1 or -2 it throws;
        // the exception is caught and only logged.
        try {
            KLog2.i("配置列表-DevConfigUtils 删[delCurConfig] index=" + mCurConfigIndex
                    + " localId=" + (mConfigs != null && mCurConfigIndex >= 0 && mCurConfigIndex < mConfigs.size()
                    ? mConfigs.get(mCurConfigIndex).getLocalId() : "null")
                    + " 删前条数=" + (mConfigs != null ? mConfigs.size() : 0));
            // mCurConfigIndex is not reset, so afterwards it points at the following entry or one
            // past the end.
            mConfigs.remove(mCurConfigIndex);
        } catch (Exception e) {
            KLog2.i(TAG + "delCurConfig-----------------Error----------------------");
        }
        // The list is saved even when the removal failed.
        return saveConfigs();
    }


    /**
     * 以下是仅用于模拟页面开发测试
     */
    public static DevConfigUtils createSimulation(Context context, DevConfig def) {
        // The order matters. mGson must exist before backupDefConfig. The defaults must be stored
        // before createNewConfig and setmTmpPadConfig, since their getDefConfig call parses
        // simulationDefault. The backup is then a snapshot of that fresh editing config.
        DevConfigUtils ret = new DevConfigUtils();
        ret.simulationOnly = true;
        ret.mContext = context.getApplicationContext();
        ret.mGson = new Gson();
        ret.mConfigs = new ArrayList<>();
        ret.backupDefConfig(def);
        ret.createNewConfig();
        ret.setmTmpPadConfig();
        ret.backupGamePadConfig();
        return ret;
    }

    public static DevConfigUtils createSimulation(Context context) {
        // Uses the ML35 defaults when no default config is given.
        return createSimulation(context, new ML35DefConfig());
    }

    public void clearSimulation() {
        // Does nothing on an instance that is not a simulation.
        if (!simulationOnly) {
            return;
        }
        mConfigs.clear();
        mEditingConfig = null;
        mTmpPadConfig = null;
        simulationDefault = null;
        simulationBackup = null;
        // region button mapping
        mUIData.clear();
        mCurMappingBtnStr = "";
        mCurMappingBtn = "";
        mCurPressedBtn = "";
        mCurPressedKeyCode = 0;
        // endregion
        mCurConfigIndex = INDEX_GAME_PAD_ADD;
    }

    /**
     * 以上是仅用于模拟页面开发测试
     */

    //获取当前使用配置的名称
    public String getCurConfigName() {
        // Uses getConfigInfo, so it only works while mCurConfigIndex points at a list entry. The
        // name is read in the current language variant.
        return getConfigInfo(mCurConfigIndex).getSubject(UtilsLanguages.getInstance().isZh());
    }

    public boolean setCurConfigName(String name) {
        KLog2.i("配置列表-DevConfigUtils 改[setCurConfigName] index=" + mCurConfigIndex
                + " newName=" + name);
        // Renames the live list entry and saves the whole list. The name held in mEditingConfig is
        // not changed.
        getConfigInfo(mCurConfigIndex).setSubject(name);
        return saveConfigs();
    }

    //获取当前正在编辑的配置
    public DevConfig getCurConfig() {
        // All editing methods below mutate the object returned here, which is the DevConfig inside
        // mEditingConfig. Changes reach the list only through a save method.
        return mEditingConfig.getDevConfig();
    }

    //获取正在编辑或新建的配置
    public DevConfigInfo getEditConfig() {
        return mEditingConfig;
    }
    //映射按键时使用的临时配置
    public DevConfig getTmpPadConfig() {
        // mTmpPadConfig is null until setmTmpPadConfig runs.
        return mTmpPadConfig.getDevConfig();
    }
    //以出厂默认配置创建临时配置对象
    public void setmTmpPadConfig() {
        // Each call replaces the temporary config with fresh factory defaults, discarding any
        // earlier mapping work on it.
        mTmpPadConfig = new DevConfigInfo("", getDefConfig());
    }

    // 返回当前配置灯光的预设色彩索引
    public int getCurColorIndex() {
        // Only the first lamp light decides the index. An empty lamp list returns 0, the same as a
        // custom color.
        if (!getCurConfig().lampLights.isEmpty()) {
            // Color.rgb packs with a fully opaque alpha, so a preset matches only if its resource
            // color is also opaque and has the same RGB.
            int curRGB = Color.rgb(INSTANCE.getCurConfig().lampLights.get(0).R, INSTANCE.getCurConfig().lampLights.get(0).G, INSTANCE.getCurConfig().lampLights.get(0).B);

            // The first match wins. Preset 6 also accepts the COLOR_M9HD_PINK constant.
            if (curRGB == mContext.getColor(R.color.lighting_color_preset_6) || curRGB == Constants.COLOR_M9HD_PINK) {
                return 6;
            } else if (curRGB == mContext.getColor(R.color.lighting_color_preset_5)) {
                return 5;
            } else if (curRGB == mContext.getColor(R.color.lighting_color_preset_4)) {
                return 4;
            } else if (curRGB == mContext.getColor(R.color.lighting_color_preset_3)) {
                return 3;
            } else if (curRGB == mContext.getColor(R.color.lighting_color_preset_2)) {
                return 2;
            } else if (curRGB == mContext.getColor(R.color.lighting_color_preset_8)) {
                return 8;
            } else if (curRGB == mContext.getColor(R.color.lighting_color_preset_1)) {
                return 1;
            } else {
                // 自定义颜色时，定义为没有选中任何预设值
                return 0;
            }
        }
        return 0;
    }
    // 以下为宏复原
    public void setCurM1Empty() {
        // Each reset replaces the whole MacroM with a new one, discarding its steps. The first
        // argument is the slot, 0 to 3 for M1 to M4. The second is the device type value, Normal
        // here and ML35HD in the ML35 variants below.
        getCurConfig().macroDatas.macroM1 = new DevConfig.MacroM(0, EnumDeviceType.Normal.getValue());
        KLog2.i("当前的配置mEditingConfig-M1："+ MyGsonUtils.getInstance().toJson(getCurConfig()));
    }

    public void setCurM2Empty() {
        getCurConfig().macroDatas.macroM2 = new DevConfig.MacroM(1, EnumDeviceType.Normal.getValue());
        KLog2.i("当前的配置mEditingConfig-M2："+ MyGsonUtils.getInstance().toJson(getCurConfig()));
    }

    public void setCurM3Empty() {
        getCurConfig().macroDatas.macroM3 = new DevConfig.MacroM(2, EnumDeviceType.Normal.getValue());
        KLog2.i("当前的配置mEditingConfig-M3："+ MyGsonUtils.getInstance().toJson(getCurConfig()));
    }

    public void setCurM4Empty() {
        getCurConfig().macroDatas.macroM4 = new DevConfig.MacroM(3, EnumDeviceType.Normal.getValue());
        KLog2.i("当前的配置mEditingConfig-M4："+ MyGsonUtils.getInstance().toJson(getCurConfig()));
    }
    // 宏恢复 -ML35
    public void setCurM1EmptyML35() {
        getCurConfig().macroDatas.macroM1 = new DevConfig.MacroM(0,EnumDeviceType.ML35HD.getValue());
        KLog2.i("当前的配置mEditingConfig-M1："+ MyGsonUtils.getInstance().toJson(getCurConfig()));
    }

    public void setCurM2EmptyML35() {
        getCurConfig().macroDatas.macroM2 = new DevConfig.MacroM(1,EnumDeviceType.ML35HD.getValue());
        KLog2.i("当前的配置mEditingConfig-M2："+ MyGsonUtils.getInstance().toJson(getCurConfig()));
    }

    public void setCurM3EmptyML35() {
        getCurConfig().macroDatas.macroM3 = new DevConfig.MacroM(2,EnumDeviceType.ML35HD.getValue());
        KLog2.i("当前的配置mEditingConfig-M3："+ MyGsonUtils.getInstance().toJson(getCurConfig()));
    }

    public void setCurM4EmptyML35() {
        getCurConfig().macroDatas.macroM4 = new DevConfig.MacroM(3,EnumDeviceType.ML35HD.getValue());
        KLog2.i("当前的配置mEditingConfig-M4："+ MyGsonUtils.getInstance().toJson(getCurConfig()));
    }
    // 以下为重新映射按键
    private void addBeforeList(int key){
        // 避免重复添加
        if (!getCurConfig().buttonRemap.beforeList.contains(key)) {
            // Appending to both lists at the same position keeps beforeList[i] paired with
            // afterList[i], starting as a self-mapping. The contains guard prevents duplicates,
            // which setBtnRemap would never reach because it stops at the first match.
            getCurConfig().buttonRemap.beforeList.add(key);
            getCurConfig().buttonRemap.afterList.add(key);
        }
    }

    /*映射按键 全局
    * */
    public void applyBtnMapping() {
        // 将当前宏键拿来的按键，用于替换先前的按键值
        KLog2.i(mCurMappingBtn + " -> " + mCurPressedBtn + " " + mCurPressedKeyCode);

        // The device mode chooses between two tables of btnIndex values for the same labels.
        int deviceTypeMode = DeviceManagement.INSTANCE.returnDeviceTypeMode();
        // 设备模式 1 和 6 的 M1/M2 以宏数据映射，其余设备以改键列表映射
        if (deviceTypeMode == 1 || deviceTypeMode == 6) {
            // In modes 1 and 6, M1 and M2 become a one-step macro whose 0/1 vector marks
            // mCurPressedKeyCode in macroKeyList. The label chain below has no M1 or M2 entry, so
            // these keys get no remap entry.
            if (mCurMappingBtn.equals("M1")) {
                if (getCurConfig().macroDatas.macroM1.macroData == null){
                    getCurConfig().macroDatas.macroM1.macroData = new ArrayList<>();
                }
                getCurConfig().macroDatas.macroM1.macroData.clear();
                getCurConfig().macroDatas.macroM1.macroData.add(new DevConfig.MacroData(getM1M2BtnRemap()));
                getCurConfig().macroDatas.macroM1.setStepNumber(1);
            } else if (mCurMappingBtn.equals("M2")) {
                if (getCurConfig().macroDatas.macroM2.macroData == null){
                    getCurConfig().macroDatas.macroM2.macroData = new ArrayList<>();
                }
                getCurConfig().macroDatas.macroM2.macroData.clear();
                getCurConfig().macroDatas.macroM2.macroData.add(new DevConfig.MacroData(getM1M2BtnRemap()));
                getCurConfig().macroDatas.macroM2.setStepNumber(1);
            }

            if (mCurMappingBtn.equals("+")) {
                // Each label is passed with its fixed value for this mode. setBtnRemap changes
                // nothing unless that value is already in beforeList.
                setBtnRemap(94, mCurPressedKeyCode);
            } else if (mCurMappingBtn.equals("-")) {
                setBtnRemap(93, mCurPressedKeyCode);
            } else if (mCurMappingBtn.equals("L1")) {
                setBtnRemap(5, mCurPressedKeyCode);
            } else if (mCurMappingBtn.equals("L2")) {
                setBtnRemap(7, mCurPressedKeyCode);
            } else if (mCurMappingBtn.equals("L3")) {
                setBtnRemap(11, mCurPressedKeyCode);
            } else if (mCurMappingBtn.equals("▲")) {
                setBtnRemap(14, mCurPressedKeyCode);
            } else if (mCurMappingBtn.equals("▼")) {
                setBtnRemap(13, mCurPressedKeyCode);
            } else if (mCurMappingBtn.equals("◀")) {
                setBtnRemap(16, mCurPressedKeyCode);
            } else if (mCurMappingBtn.equals("▶")) {
                setBtnRemap(15, mCurPressedKeyCode);
            } else if (mCurMappingBtn.equals("R1")) {
                setBtnRemap(6, mCurPressedKeyCode);
            } else if (mCurMappingBtn.equals("R2")) {
                setBtnRemap(8, mCurPressedKeyCode);
            } else if (mCurMappingBtn.equals("R3")) {
                setBtnRemap(12, mCurPressedKeyCode);
            } else if (mCurMappingBtn.equals("A")) {
                setBtnRemap(1, mCurPressedKeyCode);
            } else if (mCurMappingBtn.equals("B")) {
                setBtnRemap(2, mCurPressedKeyCode);
            } else if (mCurMappingBtn.equals("X")) {
                setBtnRemap(3, mCurPressedKeyCode);
            } else if (mCurMappingBtn.equals("Y")) {
                setBtnRemap(4, mCurPressedKeyCode);
            } else if (mCurMappingBtn.equals("menu")) { setBtnRemap(95, mCurPressedKeyCode); }
        } else {
            // In the other modes, M1 and M2 reset the macro to an empty Normal one, ensure entry 1
            // or 2 exists in beforeList, and then point it at the pressed key.
            if (mCurMappingBtn.equals("M1")) {
                INSTANCE.setCurM1Empty();
                addBeforeList(1);
                setBtnRemap(1, mCurPressedKeyCode);
            } else if (mCurMappingBtn.equals("M2")) {
                INSTANCE.setCurM2Empty();
                addBeforeList(2);
                setBtnRemap(2, mCurPressedKeyCode);
            }

            // This table has no "menu" entry, so a menu mapping changes nothing outside modes 1
            // and 6.
            if (mCurMappingBtn.equals("+")) {
                setBtnRemap(-85, mCurPressedKeyCode);
            } else if (mCurMappingBtn.equals("-")) {
                setBtnRemap(-86, mCurPressedKeyCode);
            } else if (mCurMappingBtn.equals("L1")) {
                setBtnRemap(-92, mCurPressedKeyCode);
            } else if (mCurMappingBtn.equals("L2")) {
                setBtnRemap(-91, mCurPressedKeyCode);
            } else if (mCurMappingBtn.equals("L3")) {
                setBtnRemap(-90, mCurPressedKeyCode);
            } else if (mCurMappingBtn.equals("▲")) {
                setBtnRemap(-45, mCurPressedKeyCode);
            } else if (mCurMappingBtn.equals("▼")) {
                setBtnRemap(-44, mCurPressedKeyCode);
            } else if (mCurMappingBtn.equals("◀")) {
                setBtnRemap(-47, mCurPressedKeyCode);
            } else if (mCurMappingBtn.equals("▶")) {
                setBtnRemap(-46, mCurPressedKeyCode);
            } else if (mCurMappingBtn.equals("R1")) {
                setBtnRemap(-89, mCurPressedKeyCode);
            } else if (mCurMappingBtn.equals("R2")) {
                setBtnRemap(-88, mCurPressedKeyCode);
            } else if (mCurMappingBtn.equals("R3")) {
                setBtnRemap(-87, mCurPressedKeyCode);
            } else if (mCurMappingBtn.equals("A")) {
                setBtnRemap(-96, mCurPressedKeyCode);
            } else if (mCurMappingBtn.equals("B")) {
                setBtnRemap(-95, mCurPressedKeyCode);
            } else if (mCurMappingBtn.equals("X")) {
                setBtnRemap(-94, mCurPressedKeyCode);
            } else if (mCurMappingBtn.equals("Y")) {
                setBtnRemap(-93, mCurPressedKeyCode);
            }
        }
    }

    // 基于当前设备按键信息的映射入口
    public void applyBtnMappingNew(BeanKeyMapping bean) {

        // 将当前宏键拿来的按键，用于替换先前的按键值
        KLog2.i("映射按键 " + bean.getKeyCodeInStr() + " -> " + bean.getKeyCodePressStr() + " key=" + bean.getKeyCodePressInt());

        // The provider for the current device supplies the labels. Without one, nothing is
        // changed.
        IKeyInfoProvider provider = DeviceKeyInfoManager.INSTANCE.getCurrentProvider();
        if (provider == null) {
            KLog2.w(TAG, "applyBtnMappingNew 忽略未支持设备的映射请求");
            return;
        }

            // Unlike applyBtnMapping, the macro vector marks the pressed key from the bean rather
            // than mCurPressedKeyCode.
            if ("M1".equals(bean.getKeyCodeInStr())) {
                DevConfig.MacroM macroM1 = getCurConfig().macroDatas.macroM1;
                if (macroM1.getMacroData() == null) {
                    macroM1.setMacroData(new ArrayList<>());
                }
                macroM1.getMacroData().clear();
                macroM1.getMacroData().add(new DevConfig.MacroData(getM1M2BtnRemapM6M9(bean.getKeyCodePressInt())));
                macroM1.setStepNumber(1);
            } else if ("M2".equals(bean.getKeyCodeInStr())) {
                DevConfig.MacroM macroM2 = getCurConfig().macroDatas.macroM2;
                if (macroM2.getMacroData() == null) {
                    macroM2.setMacroData(new ArrayList<>());
                }
                macroM2.getMacroData().clear();
                macroM2.getMacroData().add(new DevConfig.MacroData(getM1M2BtnRemapM6M9(bean.getKeyCodePressInt())));
                macroM2.setStepNumber(1);
            }

            // The target code comes from the provider's key for this label. An unknown label
            // leaves the remap lists untouched, and M1 or M2 can be both a macro and a remap entry
            // if the provider knows them.
            KeyBaseInfo target = provider.findByKeyLogic(bean.getKeyCodeInStr());
            if (target != null) {
                setBtnRemap(target.getKeyCode(), bean.getKeyCodePressInt());
            }


    }

    /*映射按键 全局
     * */
    public void applyBtnMappingSzx3s(BeanKeyMapping keyMapping) {
        // 将当前宏键拿来的按键，用于替换先前的按键值
        KLog2.i(keyMapping.getKeyCodeInStr() + " -> " + keyMapping.getKeyCodePressStr() + " " + keyMapping.getKeyCodePressInt());

            // The label and remap value come from the bean and follow the mode 1/6 table. The
            // M1/M2 macro is still built by getM1M2BtnRemap from mCurPressedKeyCode, so that field
            // must match the bean's key.
            if (keyMapping.getKeyCodeInStr().equals("M1")) {
                if (getCurConfig().macroDatas.macroM1.macroData == null){
                    getCurConfig().macroDatas.macroM1.macroData = new ArrayList<>();
                }
                getCurConfig().macroDatas.macroM1.macroData.clear();
                getCurConfig().macroDatas.macroM1.macroData.add(new DevConfig.MacroData(getM1M2BtnRemap()));
                getCurConfig().macroDatas.macroM1.setStepNumber(1);
            } else if (keyMapping.getKeyCodeInStr().equals("M2")) {
                if (getCurConfig().macroDatas.macroM2.macroData == null){
                    getCurConfig().macroDatas.macroM2.macroData = new ArrayList<>();
                }
                getCurConfig().macroDatas.macroM2.macroData.clear();
                getCurConfig().macroDatas.macroM2.macroData.add(new DevConfig.MacroData(getM1M2BtnRemap()));
                getCurConfig().macroDatas.macroM2.setStepNumber(1);
            }

            if (keyMapping.getKeyCodeInStr().equals("+")) {
                setBtnRemap(94, keyMapping.getKeyCodePressInt());
            } else if (keyMapping.getKeyCodeInStr().equals("-")) {
                setBtnRemap(93, keyMapping.getKeyCodePressInt());
            } else if (keyMapping.getKeyCodeInStr().equals("L1")) {
                setBtnRemap(5, keyMapping.getKeyCodePressInt());
            } else if (keyMapping.getKeyCodeInStr().equals("L2")) {
                setBtnRemap(7, keyMapping.getKeyCodePressInt());
            } else if (keyMapping.getKeyCodeInStr().equals("L3")) {
                setBtnRemap(11, keyMapping.getKeyCodePressInt());
            } else if (keyMapping.getKeyCodeInStr().equals("▲")) {
                setBtnRemap(14, keyMapping.getKeyCodePressInt());
            } else if (keyMapping.getKeyCodeInStr().equals("▼")) {
                setBtnRemap(13, keyMapping.getKeyCodePressInt());
            } else if (keyMapping.getKeyCodeInStr().equals("◀")) {
                setBtnRemap(16, keyMapping.getKeyCodePressInt());
            } else if (keyMapping.getKeyCodeInStr().equals("▶")) {
                setBtnRemap(15, keyMapping.getKeyCodePressInt());
            } else if (keyMapping.getKeyCodeInStr().equals("R1")) {
                setBtnRemap(6, keyMapping.getKeyCodePressInt());
            } else if (keyMapping.getKeyCodeInStr().equals("R2")) {
                setBtnRemap(8, keyMapping.getKeyCodePressInt());
            } else if (keyMapping.getKeyCodeInStr().equals("R3")) {
                setBtnRemap(12, keyMapping.getKeyCodePressInt());
            } else if (keyMapping.getKeyCodeInStr().equals("A")) {
                setBtnRemap(1, keyMapping.getKeyCodePressInt());
            } else if (keyMapping.getKeyCodeInStr().equals("B")) {
                setBtnRemap(2, keyMapping.getKeyCodePressInt());
            } else if (keyMapping.getKeyCodeInStr().equals("X")) {
                setBtnRemap(3, keyMapping.getKeyCodePressInt());
            } else if (keyMapping.getKeyCodeInStr().equals("Y")) {
                setBtnRemap(4, keyMapping.getKeyCodePressInt());
            } else if (keyMapping.getKeyCodeInStr().equals("menu")) {
                setBtnRemap(95, keyMapping.getKeyCodePressInt());
            }

    }

    public void setBtnRemapM1M2Empty(int num) {
        // Maps M1 or M2 back to itself: it ensures the entry exists, then sets its after-value to
        // the same key. Any other num does nothing.
        if (num == 1) {
            addBeforeList(1);
            mCurPressedBtn = "M1";
            mCurPressedKeyCode = 1;
            setBtnRemap(1, 1);
            KLog2.i("正在将M1映射到M1");
        } else if (num == 2) {
            addBeforeList(2);
            mCurPressedBtn = "M2";
            mCurPressedKeyCode = 2;
            setBtnRemap(2, 2);
            KLog2.i("正在将M2映射到M2");
        }
    }
     public void setML35BtnRemapM1M2Empty2(int num){

        // multiMapping is created on first use so the entries below can be added to it.
        DevConfig.MultiMapping multiMapping = getCurConfig().multiMapping;
        if (multiMapping == null) {
            KLog2.i("setML35BtnRemapM1M2Empty-->multiMapping == null 创建对象MultiMapping！");
            multiMapping = new DevConfig.MultiMapping();
            getCurConfig().multiMapping = multiMapping;
        }

        if (num == 1) {
            boolean findMutilMapping = false;
            // Entries for this key with an empty list are removed. The scan stops at the first
            // non-empty one, so a user mapping is kept and any empty duplicates after it remain.
            Iterator<MultiKeyMapping> iterator = multiMapping.multiKeyMapping.iterator();
            while (iterator.hasNext()) {
                MultiKeyMapping next = iterator.next();
                if (next.getOriginalKey() == num) {
                    if (next.getList() == null || next.getList().isEmpty()) {
                        iterator.remove(); // 删除映射列表为空的数据
                    } else {
                        findMutilMapping = true;
                        break;
                    }
                }
            }
            // An existing non-empty mapping is left as it is and no self-mapping is added.
            if (findMutilMapping) {
                return;
            }
            // Builds a self-mapping for the key: one type-0 entry with keyNum 1 whose only mapped
            // key is num, with typeNum 1 and originalKey num. The branches for keys 2 to 4 below
            // repeat this with their own number.
            MultiKeyMapping multiKeyMapping = new MultiKeyMapping();
            multiKeyMapping.setList(new ArrayList<>());
            MultiMappingType multiMappingType = new MultiMappingType();
            multiMappingType.setType(0);
            multiMappingType.setKeyNum(1);
            multiMappingType.setMappingKey(new ArrayList<>());
            multiMappingType.getMappingKey().add(1);
            multiKeyMapping.getList().add(multiMappingType);
            multiKeyMapping.setTypeNum(1);
            multiKeyMapping.setOriginalKey(1);
            multiMapping.multiKeyMapping.add(multiKeyMapping);
            KLog2.i("正在将M1映射到M1");
        } else if (num == 2) {
            boolean findMutilMapping = false;
            Iterator<MultiKeyMapping> iterator = multiMapping.multiKeyMapping.iterator();
            while (iterator.hasNext()) {
                MultiKeyMapping next = iterator.next();
                if (next.getOriginalKey() == num) {
                    if (next.getList()== null || next.getList().isEmpty()) {
                        iterator.remove(); // 删除映射列表为空的数据
                    } else {
                        findMutilMapping = true;
                        break;
                    }
                }
            }
            if (findMutilMapping){
                return;
            }
            MultiKeyMapping multiKeyMapping = new MultiKeyMapping();
            multiKeyMapping.setList(new ArrayList<>());
            MultiMappingType multiMappingType = new MultiMappingType();
            multiMappingType.setType(0);
            multiMappingType.setKeyNum(1);
            multiMappingType.setMappingKey(new ArrayList<>());
            multiMappingType.getMappingKey().add(2);
            multiKeyMapping.getList().add(multiMappingType);
            multiKeyMapping.setTypeNum(1);
            multiKeyMapping.setOriginalKey(2);
            multiMapping.multiKeyMapping.add(multiKeyMapping);
            KLog2.i("正在将M2映射到M2");
        } else if (num == 3) {
            boolean findMutilMapping = false;
            Iterator<MultiKeyMapping> iterator = multiMapping.multiKeyMapping.iterator();
            while (iterator.hasNext()) {
                MultiKeyMapping next = iterator.next();
                if (next.getOriginalKey() == num) {
                    if (next.getList()== null || next.getList().isEmpty()) {
                        iterator.remove(); // 删除映射列表为空的数据
                    } else {
                        findMutilMapping = true;
                        break;
                    }
                }
            }
            if (findMutilMapping){
                return;
            }
            MultiKeyMapping multiKeyMapping = new MultiKeyMapping();
            multiKeyMapping.setList(new ArrayList<>());
            MultiMappingType multiMappingType = new MultiMappingType();
            multiMappingType.setType(0);
            multiMappingType.setKeyNum(1);
            multiMappingType.setMappingKey(new ArrayList<>());
            multiMappingType.getMappingKey().add(3);
            multiKeyMapping.getList().add(multiMappingType);
            multiKeyMapping.setTypeNum(1);
            multiKeyMapping.setOriginalKey(3);
            multiMapping.multiKeyMapping.add(multiKeyMapping);
            KLog2.i("正在将M3映射到M3");
        } else if (num == 4) {
            boolean findMutilMapping = false;
            Iterator<MultiKeyMapping> iterator = multiMapping.multiKeyMapping.iterator();
            while (iterator.hasNext()) {
                MultiKeyMapping next = iterator.next();
                if (next.getOriginalKey() == num) {
                    if (next.getList()== null || next.getList().isEmpty()) {
                        iterator.remove(); // 删除映射列表为空的数据
                    } else {
                        findMutilMapping = true;
                        break;
                    }
                }
            }
            if (findMutilMapping){
                return;
            }

            MultiKeyMapping multiKeyMapping = new MultiKeyMapping();
            multiKeyMapping.setList(new ArrayList<>());
            MultiMappingType multiMappingType = new MultiMappingType();
            multiMappingType.setType(0);
            multiMappingType.setKeyNum(1);
            multiMappingType.setMappingKey(new ArrayList<>());
            multiMappingType.getMappingKey().add(4);
            multiKeyMapping.getList().add(multiMappingType);
            multiKeyMapping.setTypeNum(1);
            multiKeyMapping.setOriginalKey(4);
            multiMapping.multiKeyMapping.add(multiKeyMapping);
            KLog2.i("正在将M4映射到M4");
        }

    }
    public void setML35BtnRemapM1M2Empty(int num){

        // Unlike setML35BtnRemapM1M2Empty2, this removes every entry for the key, including
        // non-empty user mappings, and then always adds the self-mapping, so calling it resets the
        // key.
        DevConfig.MultiMapping multiMapping = getCurConfig().multiMapping;
        if (multiMapping == null) {
            KLog2.i("setML35BtnRemapM1M2Empty-->multiMapping == null 创建对象MultiMapping！");
            multiMapping = new DevConfig.MultiMapping();
            getCurConfig().multiMapping = multiMapping;
        }

        if (num == 1) {
            // Removing through the Iterator allows entries to be deleted while the list is being
            // traversed without a ConcurrentModificationException.
            Iterator<MultiKeyMapping> iterator = multiMapping.multiKeyMapping.iterator();
            while (iterator.hasNext()) {
                MultiKeyMapping next = iterator.next();
                if (next.getOriginalKey() == num) {
                    iterator.remove(); // 删除已有的同键映射
                }
            }

            MultiKeyMapping multiKeyMapping = new MultiKeyMapping();
            multiKeyMapping.setList(new ArrayList<>());
            MultiMappingType multiMappingType = new MultiMappingType();
            multiMappingType.setType(0);
            multiMappingType.setKeyNum(1);
            multiMappingType.setMappingKey(new ArrayList<>());
            multiMappingType.getMappingKey().add(1);
            multiKeyMapping.getList().add(multiMappingType);
            multiKeyMapping.setTypeNum(1);
            multiKeyMapping.setOriginalKey(1);
            multiMapping.multiKeyMapping.add(multiKeyMapping);
            KLog2.i("正在将M1映射到M1");
        } else if (num == 2) {

            Iterator<MultiKeyMapping> iterator = multiMapping.multiKeyMapping.iterator();
            while (iterator.hasNext()) {
                MultiKeyMapping next = iterator.next();
                if (next.getOriginalKey() == num) {
                    iterator.remove(); // 删除已有的同键映射
                }
            }
            MultiKeyMapping multiKeyMapping = new MultiKeyMapping();
            multiKeyMapping.setList(new ArrayList<>());
            MultiMappingType multiMappingType = new MultiMappingType();
            multiMappingType.setType(0);
            multiMappingType.setKeyNum(1);
            multiMappingType.setMappingKey(new ArrayList<>());
            multiMappingType.getMappingKey().add(2);
            multiKeyMapping.getList().add(multiMappingType);
            multiKeyMapping.setTypeNum(1);
            multiKeyMapping.setOriginalKey(2);
            multiMapping.multiKeyMapping.add(multiKeyMapping);
            KLog2.i("正在将M2映射到M2");
        } else if (num == 3) {

            Iterator<MultiKeyMapping> iterator = multiMapping.multiKeyMapping.iterator();
            while (iterator.hasNext()) {
                MultiKeyMapping next = iterator.next();
                if (next.getOriginalKey() == num) {
                    iterator.remove(); // 删除已有的同键映射
                }
            }
            MultiKeyMapping multiKeyMapping = new MultiKeyMapping();
            multiKeyMapping.setList(new ArrayList<>());
            MultiMappingType multiMappingType = new MultiMappingType();
            multiMappingType.setType(0);
            multiMappingType.setKeyNum(1);
            multiMappingType.setMappingKey(new ArrayList<>());
            multiMappingType.getMappingKey().add(3);
            multiKeyMapping.getList().add(multiMappingType);
            multiKeyMapping.setTypeNum(1);
            multiKeyMapping.setOriginalKey(3);
            multiMapping.multiKeyMapping.add(multiKeyMapping);
            KLog2.i("正在将M3映射到M3");
        } else if (num == 4) {
            Iterator<MultiKeyMapping> iterator = multiMapping.multiKeyMapping.iterator();
            while (iterator.hasNext()) {
                MultiKeyMapping next = iterator.next();
                if (next.getOriginalKey() == num) {
                    iterator.remove(); // 删除已有的同键映射
                }
            }
            MultiKeyMapping multiKeyMapping = new MultiKeyMapping();
            multiKeyMapping.setList(new ArrayList<>());
            MultiMappingType multiMappingType = new MultiMappingType();
            multiMappingType.setType(0);
            multiMappingType.setKeyNum(1);
            multiMappingType.setMappingKey(new ArrayList<>());
            multiMappingType.getMappingKey().add(4);
            multiKeyMapping.getList().add(multiMappingType);
            multiKeyMapping.setTypeNum(1);
            multiKeyMapping.setOriginalKey(4);
            multiMapping.multiKeyMapping.add(multiKeyMapping);
            KLog2.i("正在将M4映射到M4");
        }

    }

    public void setBtnRemap(int btnIndex, int curPressedIndex) {
        // Linear search for the first beforeList element equal to btnIndex, then the afterList
        // slot at the same position is replaced. afterList must be at least as long as beforeList.
        for (int i = 0; i < getCurConfig().buttonRemap.beforeList.size(); i++) {
            if (getCurConfig().buttonRemap.beforeList.get(i) == btnIndex) {
                getCurConfig().buttonRemap.afterList.set(i, curPressedIndex);
                KLog2.i("改键前的beforeKey列表："+ GsonUtils.toJson(getCurConfig().buttonRemap.beforeList));
                KLog2.i("改键后的afterKey列表："+ GsonUtils.toJson(getCurConfig().buttonRemap.afterList));
                // Stops at the first match. If nothing matches, nothing changes and nothing is
                // logged.
                return;
            }
        }
    }

    /**
     * M1/M2宏数据 直接添加宏数据
     *
     * @return 与 macroKeyList 等长的 0/1 列表，key 所在位置为 1
     */
    public List<Integer> getM1M2BtnRemapM6M9(int key){
        // Builds a vector the length of macroKeyList with 1 wherever the entry equals key. For
        // example, [5, 7, 11] with key 7 gives [0, 1, 0]; a key not in the list gives all zeros.
        List<Integer> keyStates = new ArrayList<>();
        for (int i = 0; i < getCurConfig().macroDatas.macroKeyList.size(); i++) {
            if (getCurConfig().macroDatas.macroKeyList.get(i) == key) {
                keyStates.add(i, 1);
            }else {
                keyStates.add(i, 0);
            }
        }
        return keyStates;
    }


    /*
     * m1 或 M2宏转换为0/1集合：
     *
     * @return 与 macroKeyList 等长的 0/1 列表，当前按下的键所在位置为 1
     */
    public List<Integer> getM1M2BtnRemap(){
        // Same vector as getM1M2BtnRemapM6M9, but the key is mCurPressedKeyCode.
        List<Integer> keyStates = new ArrayList<>();
        for (int i = 0; i < getCurConfig().macroDatas.macroKeyList.size(); i++) {
            if (getCurConfig().macroDatas.macroKeyList.get(i) == mCurPressedKeyCode) {
                keyStates.add(i, 1);
            }else {
                keyStates.add(i, 0);
            }
        }
        return keyStates;
    }

    public List<String> getM1Macro4KeyList(){
        // Each slot getter returns null for an empty macro, or otherwise the first four key names
        // plus "..." when there are more.
        return getMacro4KeyList(getCurConfig().macroDatas.macroM1);
    }


    public List<String> getM2Macro4KeyList(){
        return getMacro4KeyList(getCurConfig().macroDatas.macroM2);
    }


    public List<String> getM3Macro4KeyList(){
        return getMacro4KeyList(getCurConfig().macroDatas.macroM3);
    }


    public List<String> getM4Macro4KeyList(){
        return getMacro4KeyList(getCurConfig().macroDatas.macroM4);
    }

    /*
     *@see 此方法用于 获取每个m1m2m3m4宏里面的 4个键列表
     */
    public List<String> getMacro4KeyList(DevConfig.MacroM macro){
        // 判空
        if (macro == null || macro.macroData == null || macro.macroData.size() < 1) {
            // null, not an empty list, when the macro has no steps.
            return null;
        }

        // 宏数据转换为UI数据
        convMacroDataProtocol2UI(macro);

        // 取前4个
        List<String> macro4KeyList = new ArrayList<>();
        // mUIData was just refilled by the conversion above. Up to four names are added, then
        // "..." as a fifth item: six presses give four names and "...", while exactly four give no
        // ellipsis.
        for (int i = 0; i < mUIData.size(); i++) {
            // mUIData key codes are already display strings from findNonZeroPairs and are passed
            // through the M9HD converter whatever the device mode.
            String btnName = WriteM9HDConfigUtil.convertButtonWithL1L2R1R2(mUIData.get(i).getKeyCode());
            if (i >= 4) {
                macro4KeyList.add(i, "...");
                break;
            }
            macro4KeyList.add(i, btnName);
        }

        return macro4KeyList;
    }

    /**
     * M1/M2 宏数据转换
     * @param macro M1/M2 宏模型数据
     */
    private void convMacroDataProtocol2UI(DevConfig.MacroM macro) {
        // An early return leaves mUIData holding the previous macro's entries.
        if (macro == null || macro.getMacroData() == null) return;
        // macroData ===> uiData
        mUIData.clear();
        List<DevConfig.MacroData> tempData = new ArrayList<>();
        List<String> tempList = new ArrayList<>();
        // macroListForBegin is the step where the latest press began, and tempDuration is the
        // release time waiting to be added to the next press's interval. tempList holds the keys
        // down in the previous step.
        int macroListForBegin = 0;
        long tempDuration = 0;
        long tempInterval;
        for (int i = 0; i < macro.getMacroData().size(); i++) {
            DevConfig.MacroData macroData = macro.getMacroData().get(i);
            tempData.add(macroData);
            // 排除无效数据，按键顺序 与 全键盘的状态码返回一致
            List<String> res = findNonZeroPairs(INSTANCE.getCurConfig().macroDatas.macroKeyList.toArray(new Integer[0]), macroData.getStepStateList().toArray(new Integer[0]));
            // 有多个同时按下，或同一状态连续多次数据发送
            for (String key : res) {
                // A key also down in the previous step is a continuation: its still-open entry
                // gets this step's time added to its duration and is closed.
                if (!tempList.isEmpty() && tempList.contains(key)) {
                    // 状态 1 为按下，0 为松开
                    for (MacroDataUI uiData : mUIData) {
                        if (uiData.getKeyCode().equals(key) && (uiData.getState() == 1)) {
                            uiData.setState(0);
                            uiData.setDuration(uiData.getDuration() + macroData.getStepTime());
                        }
                    }
                    continue;
                }
                MacroDataUI uiData = new MacroDataUI();
                uiData.setKeyCode(key);
                uiData.setState(1);
                uiData.setDuration(macroData.getStepTime());
                // 与上次点击有相关联的数据，并把之前的 间隔累计给1
                if (!tempList.isEmpty() && tempData.size() >= 2) {
                    tempInterval = 0;
                    for (int k = tempData.size() - 2; k >= macroListForBegin; k--) {
                        DevConfig.MacroData data = tempData.get(k);
                        tempInterval = tempInterval + data.getStepTime();
                    }
                } else {
                    tempInterval = 0;
                }
                // Release time is added to the interval. For example, A for 10, a release step of
                // 20, then B give B an interval of 30 with a duration equal to its own step time.
                uiData.setInterval(tempInterval + tempDuration);
                mUIData.add(uiData);
                tempDuration = 0;
                macroListForBegin = i;
            }
            // A step with no keys down closes every open entry. Release time is counted only when
            // the previous step had keys down; otherwise it is reset to 0.
            if (res.isEmpty()) {
                // 全部松开：累计本批次的时长，清空按下状态
                if (!tempList.isEmpty() && !tempData.isEmpty()) {
                    tempDuration = 0;
                    for (int k = tempData.size() - 1; k >= macroListForBegin; k--) {
                        DevConfig.MacroData data = tempData.get(k);
                        tempDuration = tempDuration + data.getStepTime();
                    }
                } else {
                    tempDuration = 0;
                }
                for (MacroDataUI dataUI : mUIData) {
                    if (dataUI.getState() == 1) {
                        dataUI.setState(0);
                    }
                }
            }
            // This step's keys become the previous-step keys for the continuation check.
            tempList.clear();
            tempList.addAll(res);
        }
    }
    /**
     *
     * @param keyCodeEnum 出厂协议
     * @param valueCodeEnum 返回协议状态
     * @return 扫描到的键集合
     */
    public static List<String> findNonZeroPairs(Integer[] keyCodeEnum, Integer[] valueCodeEnum) {
        List<String> nonZeroKeys = new ArrayList<>();
        // Arrays of different lengths give an empty list rather than a partial scan.
        if (keyCodeEnum.length != valueCodeEnum.length) {return nonZeroKeys;}// 首先检查两个数组的长度是否相同

        for (int i = 0; i < keyCodeEnum.length; i++) {
            // Only non-zero states produce a name, and names keep the array order. The device mode
            // is read again for each key.
            if (valueCodeEnum[i] != 0) {
                switch (DeviceManagement.INSTANCE.returnDeviceTypeMode()){
                    case 1:
                    case 6:// WriteM9HDConfigUtil 协议的设备
                    {
                        // 18/19 为摇杆键，按方向显示
                        if (keyCodeEnum[i] == 18 || keyCodeEnum[i] == 19) {
                            nonZeroKeys.add(WriteM9HDConfigUtil.convJoystickDirectionUI(keyCodeEnum[i], valueCodeEnum[i]));
                        } else {
                            nonZeroKeys.add(WriteM9HDConfigUtil.conversionProtocolBtn(keyCodeEnum[i]));
                        }
                        break;
                    }
                    case 2:// WriteConfigUtil 协议的设备
                        // -32/-16 为摇杆键，按方向显示
                        if (keyCodeEnum[i] == -32 || keyCodeEnum[i] == -16) {
                            nonZeroKeys.add(WriteConfigUtil.convJoystickDirectionUI(keyCodeEnum[i], valueCodeEnum[i]));
                        } else {
                            // Codes are cast to byte for this helper, so only values from -128 to
                            // 127 pass unchanged.
                            nonZeroKeys.add(WriteConfigUtil.conversionProtocolBtn((byte) keyCodeEnum[i].intValue()));
                        }
                        break;
                    case 3:// ML35
                    {

                        String strKey;
                        // When the state value passes reTurnML35joystick, the value is named
                        // instead of the key. Modes 4 and 5 below use the same check with their
                        // own name lookups.
                        if (UtilsDeviceConfigReadML35.getInstance().reTurnML35joystick(valueCodeEnum[i]) ) {
                            strKey = UtilsDeviceConfigReadML35.getInstance().reTurnML35KeyStr(valueCodeEnum[i]);
                        } else {
                            strKey = UtilsDeviceConfigReadML35.getInstance().reTurnML35KeyStr(keyCodeEnum[i]);
                        }
                        nonZeroKeys.add(strKey);
                        break;
                    }
                    case 4:// Pro2-HD
                    {
                        String strKey;
                        if (UtilsDeviceConfigReadML35.getInstance().reTurnML35joystick(valueCodeEnum[i]) ) {
                            strKey = UtilsDeviceConfigReadML35.getInstance().reTurnPro2HDKeyStr(valueCodeEnum[i]);
                        } else {
                            strKey = UtilsDeviceConfigReadML35.getInstance().reTurnPro2HDKeyStr(keyCodeEnum[i]);
                        }
                        nonZeroKeys.add(strKey);
                        break;
                    }
                    case 5:// SZX3-HD
                    {
                        String strKey;
                        if (UtilsDeviceConfigReadML35.getInstance().reTurnML35joystick(valueCodeEnum[i]) ) {
                            strKey = UtilsDeviceConfigReadML35.getInstance().reTurnSZX3HDKeyStr(valueCodeEnum[i]);
                        } else {
                            strKey = UtilsDeviceConfigReadML35.getInstance().reTurnSZX3HDKeyStr(keyCodeEnum[i]);
                        }
                        nonZeroKeys.add(strKey);
                        break;
                    }
                    // Any other mode adds no name, so every step reads as a release.
                    default:
                        break;
                }
            }
        }
        return nonZeroKeys;
    }

}
