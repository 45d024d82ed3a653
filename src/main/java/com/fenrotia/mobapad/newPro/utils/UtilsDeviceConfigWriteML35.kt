package com.fenrotia.mobapad.newPro.utils

import com.quavetro.platform.controller.FenroTiaController
import com.quavetro.platform.kr.model.MultiKeyMapping
import com.quavetro.platform.kr.model.MultiMappingType
import com.fenrotia.mobapad.config.DevConfigUtils
import kotlinx.coroutines.flow.first

//写入当前设备配置的多键值映射，兼容旧配置的按键映射数据
suspend fun writeMultiKeyMapping(tagStr: String): Boolean {
    try {
        val multiMapping = DevConfigUtils.curConfig.multiMapping
        if (multiMapping == null) return true
        val listMultiKeyMapping = multiMapping.multiKeyMapping
        if (listMultiKeyMapping == null) return true
        KLog2.i("$tagStr 写入多键值映射-listMultiKeyMapping-数据：${toJsonStr(listMultiKeyMapping)}")
        if (listMultiKeyMapping.size == 0) {
            KLog2.i("$tagStr 写入多键值映射-listMultiKeyMapping-没有数据。直接返回true")
            return true
        }
        // Legacy one-to-one button remaps are folded into the multi-key list before writing, so
        // they go out over the same command.
        val buttonRemap = DevConfigUtils.curConfig.buttonRemap
        buttonRemap?.let {
            if (it.beforeList == null || it.afterList == null) {
                return@let
            }
            if (it.beforeList.isEmpty() || it.afterList.isEmpty()) {
                return@let
            }
            // afterList is read by the same index, so it must be at least as long as beforeList or
            // this throws and the whole write returns false.
            it.beforeList.forEachIndexed { index, bK ->
                val aK = it.afterList[index]

                // A zero key on either side marks a broken pair; that pair is skipped and the rest
                // still convert.
                if (bK == 0) {
                    KLog2.i("写入的映射数组-数据有问题：beforeList：${toJsonStr(it.beforeList)}")
                    KLog2.i("写入的映射数组-数据有问题：afterList：${toJsonStr(it.afterList)}")
                    return@forEachIndexed
                }
                if (aK == 0) {
                    KLog2.i("写入的映射数组-数据有问题：beforeList：${toJsonStr(it.beforeList)}")
                    KLog2.i("写入的映射数组-数据有问题：afterList：${toJsonStr(it.afterList)}")
                    return@forEachIndexed
                }
                if (listMultiKeyMapping.isNotEmpty()) {
                    //检查是不是已经处理过，那就跳过不处理了
                    for (keyMapping in listMultiKeyMapping) {
                        // An existing multi-key entry for the same original key wins, so a legacy
                        // remap never overrides or duplicates it.
                        if (keyMapping.originalKey == bK) {
                            return@forEachIndexed
                        }
                    }
                }
                val keyMapping = MultiKeyMapping()
                keyMapping.originalKey = bK!!
                //single one mapping
                val mappingType = MultiMappingType()
                // Converted pair becomes one mapping of type 0 with a single target key, e.g.
                // remap 5→9 gives originalKey 5, list [{type 0, keyNum 1, mappingKey [9]}].
                keyMapping.typeNum = 1
                mappingType.type = 0
                mappingType.keyNum = 1
                //新的映射
                val intList: MutableList<Int> = mutableListOf(aK)
                mappingType.mappingKey = intList
                keyMapping.list = mutableListOf(mappingType)
                listMultiKeyMapping.add(keyMapping)
                KLog2.i("新增映射：$bK → $aK")
            }
            KLog2.i("$tagStr 写入多键值映射-兼容旧配置的-listMultiKeyMapping-数据：${toJsonStr(listMultiKeyMapping)}")
        }
        // Entries are sent one at a time, each waiting for its reply; the first failure stops the
        // loop and returns false, leaving earlier entries already written.
        outer@ for (keyMapping in listMultiKeyMapping) {
            if (keyMapping.list.isEmpty()) {
                continue
            }
            // Any sub-mapping with a null or empty key list skips the whole entry rather than
            // sending it partly.
            for (multiMap in keyMapping.list) {
                if (multiMap.mappingKey == null) {//一个映射都没有
                    continue@outer
                } else {
                    //一个映射都没有
                    if (multiMap.mappingKey.isEmpty()) {
                        continue@outer
                    }
                }
            }
            // typeNum is reset from the list size so it always matches what is actually sent.
            keyMapping.typeNum = keyMapping.list.size
            val flowResult =
                CallbackFlows.singleBooleanFlow() { resultFun ->
                    FenroTiaController.getInstance().setMultiKeyMapping(keyMapping) { resultCode, data ->
                        try {
                            printThread("线程-writeMultiKeyMappingsetMultiKeyMapping")
                            if (resultCode == 0) {
                                KLog2.i("$tagStr 写入多键值映射-成功--> ${toJsonStr(keyMapping)}")
                                resultFun(true)
                            } else {
                                KLog2.e("$tagStr 写入多键值映射-出错resultCode--> $resultCode")
                                resultFun(false)
                            }
                        } catch (e: Exception) {
                            KLog2.e("$tagStr 写入多键值映射-出错-Exception--> ${e.message}")
                            resultFun(false)
                        }
                    }
                }.first()
            if (!flowResult) {
                return false
            }
        }
        return true
    } catch (e: Exception) {
        KLog2.e("$tagStr 写入多键值映射-出错-Exception--> ${e.message}")
        return false
    }
}

//开始配置前的准备工作 之后再去配置其他的数据
suspend fun writeStartPrepare(tagStr: String): Boolean {
    // Must succeed before other configuration is written; callers get false on a non-zero result
    // code or any exception.
    val flowResult =
        CallbackFlows.singleBooleanFlow() { resultFun ->
            try {
                FenroTiaController.getInstance().startMacroInfo(
                    FenroTiaController.CmdResultCallback { resultCode, data ->
                        KLog2.i("${UtilsDeviceConfigWriteML35.TAG}$tagStr$resultCode")
                        try {
                            if (resultCode == 0) {
                                KLog2.i("$tagStr 写入writeStartPrepare-成功-->")
                                resultFun(true)
                            } else {
                                KLog2.e("$tagStr 写入writeStartPrepare-出错resultCode--> $resultCode")
                                resultFun(false)
                            }
                        } catch (e: Exception) {
                            KLog2.e("$tagStr 写入writeStartPrepare-出错-Exception--> ${e.message}")
                            resultFun(false)
                        }
                    })
            } catch (e: Exception) {
                KLog2.e("$tagStr 写入writeStartPrepare-出错-Exception--> ${e.message}")
                resultFun(false)
            }
        }.first()
    return flowResult
}
