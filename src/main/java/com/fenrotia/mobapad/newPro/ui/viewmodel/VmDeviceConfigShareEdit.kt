/*
 * Prepares a device configuration for sharing and uploads it, and fetches game lists into LiveData
 * for the screen to observe. shareConfig first rewrites the macro data in place based on
 * DeviceManagement.returnDeviceTypeMode(). For modes 3, 4 and 5, and for mode 2 on devices that
 * are not new-protocol, it rebuilds the macro key list and turns each macro step into a 0/1 flag
 * list aligned to that key list. It then serializes devConfig into the request, signs it and sends
 * it with Retrofit. It reacts to the server status with toasts, a refresh signal and closing
 * vmActivity. getGameList sends a filter request and routes its outcomes, including failures,
 * through postValue into one of two LiveData fields chosen by game_group.
 */
package com.fenrotia.mobapad.newPro.ui.viewmodel

import android.app.Application
import android.util.Log

import androidx.lifecycle.MutableLiveData

import com.hjq.toast.Toaster
import com.fenrotia.mobapad.R
import com.fenrotia.mobapad.base.CommonViewModel
import com.fenrotia.mobapad.config.DeviceManagement
import com.fenrotia.mobapad.http.HttpApi
import com.fenrotia.mobapad.http.entity.DevConfigInfo
import com.fenrotia.mobapad.http.entity.RespBody
import com.fenrotia.mobapad.newPro.bean.BeanGameList
import com.fenrotia.mobapad.newPro.bean.BeanDemo
import com.fenrotia.mobapad.newPro.bean.BeanListKeyStepState
import com.fenrotia.mobapad.newPro.filter.ApiGameListFilter
import com.fenrotia.mobapad.newPro.filter.ApiShareConfig
import com.fenrotia.mobapad.newPro.livedata.LiveDataUtilsAppConfig
import com.fenrotia.mobapad.newPro.utils.KLog2
import com.fenrotia.mobapad.newPro.utils.MyGsonUtils
import com.fenrotia.mobapad.newPro.utils.UtilsApiSignOld
import com.fenrotia.mobapad.newPro.utils.UtilsConfig
import com.fenrotia.mobapad.newPro.utils.UtilsDeviceConfigReadML35
import com.fenrotia.mobapad.ui.config.WriteConfigUtil

import java.io.IOException
import java.net.ConnectException
import java.net.SocketTimeoutException
import java.util.Collections

import me.goldze.mvvmhabit.widget.UtilsLoading

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * Its only state is TAG and the three LiveData fields. Each network call reports back through
 * these fields, toasts, liveRecommendList or vmActivity, never through a return value.
 */
class VmDeviceConfigShareEdit(application: Application) : CommonViewModel(application) {
    /**
     * Taken from the runtime class's simple name, so a subclass would log under its own name.
     */
    var TAG = javaClass.simpleName
    /**
     * Receives game-list results for every game_group value other than 1, as routed by postValue.
     */
    var postGameListLiveData = MutableLiveData<RespBody<List<BeanGameList>>?>()
    /**
     * Receives game-list results when game_group is 1.
     */
    var postGameListLiveDataRecommend = MutableLiveData<RespBody<List<BeanGameList>>?>()
    @JvmField
    val userImg = MutableLiveData<Any>()
    /**
     * Picks the LiveData by group. i == 1 goes to the recommend field, and any other value (0, 2,
     * negative) goes to postGameListLiveData. LiveData.postValue may be called from any thread, so
     * the network callbacks below can use it directly. If several values are posted before the
     * main thread runs, observers see only the newest.
     */
    fun postValue(i: Int, body: RespBody<*>?) {
        if (i == 1) {
            // The cast is unchecked because generics are erased. It does not fail here even if the
            // body holds another payload type; a mismatch would only show when an observer reads
            // the elements.
            postGameListLiveDataRecommend.postValue(body as RespBody<List<BeanGameList>>?)
        } else {
            postGameListLiveData.postValue(body as RespBody<List<BeanGameList>>?)
        }
    }

    /**
     * Rewrites devConfigInfoShare's macro data into the form sent to the server, then uploads it.
     * In modes 3 to 5 the setters below act on the object passed in, so the caller's macros are
     * changed after this call. The outcome is reported through toasts, liveRecommendList and
     * vmActivity.finish(), and nothing is returned.
     */
    fun shareConfig(devConfigInfoShare: DevConfigInfo, api: ApiShareConfig) {
        // A var because mode 2 may replace it with the result of prepareBeforeShare. Every later
        // step, including serialization, reads this variable, not the parameter.
        var info = devConfigInfoShare
        // A mode value other than 2, 3, 4 or 5 matches no branch, and the config is serialized and
        // sent without any macro conversion.
        when (DeviceManagement.returnDeviceTypeMode()) {
            5 -> {
                // Key-list rebuild: all entries equal to 224 (0xE0) or 240 (0xF0) are removed,
                // then the sixteen codes 0xE1..0xE8 and 0xF1..0xF8 are appended in that order.
                // Appending does not check existing entries, so a code already present appears
                // twice. The lookups below then match only its first position.
                val realList_pubg = info.devConfig.macroDatas.macroKeyList
                // Removal runs before appending, so the newly added codes are never removed,
                // whatever the list held before.
                realList_pubg.removeIf { objectFunctionalDev: Int -> objectFunctionalDev == 224 }
                realList_pubg.removeIf { objectFunctionalDev: Int -> objectFunctionalDev == 240 }
                realList_pubg.add(0xe1)
                realList_pubg.add(0xe2)
                realList_pubg.add(0xe3)
                realList_pubg.add(0xe4)
                realList_pubg.add(0xe5)
                realList_pubg.add(0xe6)
                realList_pubg.add(0xe7)
                realList_pubg.add(0xe8)
                realList_pubg.add(0xf1)
                realList_pubg.add(0xf2)
                realList_pubg.add(0xf3)
                realList_pubg.add(0xf4)
                realList_pubg.add(0xf5)
                realList_pubg.add(0xf6)
                realList_pubg.add(0xf7)
                realList_pubg.add(0xf8)
                // Stored back before the macro loops, because every flag list below is built
                // against this exact order and size.
                info.devConfig.macroDatas.macroKeyList = realList_pubg

                // Collects one BeanListKeyStepState per M1 step. Each pairs the rebuilt key list
                // with a flag list of the same length, and only the flag list is written back into
                // the config.
                val m1List_pubg = ArrayList<BeanListKeyStepState>()
                // A null or empty M1 list skips conversion. It is reset below to stepNumber 0 with
                // a fresh empty list, so this branch never serializes a null macroData for M1.
                if (info.devConfig.macroDatas.macroM1.macroData != null && info.devConfig.macroDatas.macroM1.macroData.size > 0) {
                    for (m in info.devConfig.macroDatas.macroM1.macroData.indices) {
                        val one = BeanListKeyStepState()
                        one.keyCodeList = realList_pubg
                        // Every key starts at flag 0 and stays 0 unless a step entry below selects
                        // it. If the original key list had n entries, r of them 224 or 240, this
                        // list has n − r + 16 entries.
                        val temp = ArrayList(Collections.nCopies(realList_pubg.size, 0))
                        // Worked example: a key list [5, 224, 9] becomes [5, 9, 0xE1, 0xE2, ...]
                        // with 18 entries, and a step list is [1, 0xE2]. At s = 0 the entry is 1,
                        // so temp[0] = 1. At s = 1 the entry is 0xE2; if the helper accepts it, it
                        // is found at k = 3, so temp[3] = 1. The result has 18 flags with 1 at
                        // positions 0 and 3.
                        for (s in 0 until info.devConfig.macroDatas.macroM1.macroData[m].stepStateList.size) {
                            // An entry equal to 1 is kept as a flag at the same index s, not
                            // looked up in the key list.
                            if (info.devConfig.macroDatas.macroM1.macroData[m].stepStateList[s] == 1) {
                                temp[s] = info.devConfig.macroDatas.macroM1.macroData[m].stepStateList[s]
                            } else {
                                // Any other value counts as a key code only if reTurnML35joystick
                                // accepts it. Rejected values, and accepted values absent from the
                                // key list, leave all flags at 0, so they drop out of the shared
                                // step without an error.
                                if (UtilsDeviceConfigReadML35.instance.reTurnML35joystick(info.devConfig.macroDatas.macroM1.macroData[m].stepStateList[s])) {
                                    // A linear scan of the key list. It runs only for accepted
                                    // codes, at most once per step entry.
                                    for (k in realList_pubg.indices) {
                                        if (realList_pubg[k] == info.devConfig.macroDatas.macroM1.macroData[m].stepStateList[s]) {
                                            temp[k] =
                                                1
                                            // Stops at the first match, so a code that appears
                                            // twice in the key list sets a single flag.
                                            break
                                        }
                                    }
                                }
                            }
                        }
                        // temp reaches the config only through setStateIntList here and the
                        // stateIntList read further down.
                        one.setStateIntList(temp)
                        m1List_pubg.add(one)
                    }
                    if (m1List_pubg.size > 0) {
                        // Set to the number of converted entries, which equals the number of M1
                        // steps because each macroData element produced one entry.
                        info.devConfig.macroDatas.macroM1.stepNumber = m1List_pubg.size
                        for (n in m1List_pubg.indices) {
                            // Only stepStateList of each existing step object is replaced, and its
                            // other fields are left as they were. Index n lines up with m above
                            // because both walk the list in order.
                            info.devConfig.macroDatas.macroM1.macroData[n].stepStateList = m1List_pubg[n].stateIntList
                        }
                    } else {
                        info.devConfig.macroDatas.macroM1.stepNumber = 0
                        info.devConfig.macroDatas.macroM1.macroData = ArrayList()
                    }
                } else {
                    // Null or empty input ends with the same reset state as the inner branch, so
                    // the two cases serialize the same way.
                    info.devConfig.macroDatas.macroM1.stepNumber = 0
                    info.devConfig.macroDatas.macroM1.macroData = ArrayList()
                }

                // M2 gets the same conversion as M1, reading and writing macroM2 only. It uses the
                // same rebuilt key list, so every macro in this mode shares one flag layout.
                val m2List_pubg = ArrayList<BeanListKeyStepState>()
                if (info.devConfig.macroDatas.macroM2.macroData != null && info.devConfig.macroDatas.macroM2.macroData.size > 0) {
                    for (m in info.devConfig.macroDatas.macroM2.macroData.indices) {
                        val one = BeanListKeyStepState()
                        one.keyCodeList = realList_pubg
                        // Sized from realList_pubg, which is not changed after the rebuild, so M2
                        // flags have the same length as M1 flags.
                        val temp = ArrayList(Collections.nCopies(realList_pubg.size, 0))
                        for (s in 0 until info.devConfig.macroDatas.macroM2.macroData[m].stepStateList.size) {
                            if (info.devConfig.macroDatas.macroM2.macroData[m].stepStateList[s] == 1) {
                                temp[s] = info.devConfig.macroDatas.macroM2.macroData[m].stepStateList[s]
                            } else {
                                // An M2 code the helper rejects is also silently dropped, not
                                // reported.
                                if (UtilsDeviceConfigReadML35.instance.reTurnML35joystick(info.devConfig.macroDatas.macroM2.macroData[m].stepStateList[s])) {
                                    for (k in realList_pubg.indices) {
                                        if (realList_pubg[k] == info.devConfig.macroDatas.macroM2.macroData[m].stepStateList[s]) {
                                            temp[k] =
                                                1
                                            break
                                        }
                                    }
                                }
                            }
                        }
                        one.setStateIntList(temp)
                        m2List_pubg.add(one)
                    }
                    if (m2List_pubg.size > 0) {
                        // M2's stepNumber follows its converted entry count, independent of M1's
                        // count.
                        info.devConfig.macroDatas.macroM2.stepNumber = m2List_pubg.size
                        for (n in m2List_pubg.indices) {
                            info.devConfig.macroDatas.macroM2.macroData[n].stepStateList = m2List_pubg[n].stateIntList
                        }
                    } else {
                        info.devConfig.macroDatas.macroM2.stepNumber = 0
                        info.devConfig.macroDatas.macroM2.macroData = ArrayList()
                    }
                } else {
                    info.devConfig.macroDatas.macroM2.stepNumber = 0
                    info.devConfig.macroDatas.macroM2.macroData = ArrayList()
                }

                // M3 conversion, with the same rules for entries equal to 1, for accepted codes
                // and for null or empty input.
                val m3List_pubg = ArrayList<BeanListKeyStepState>()
                if (info.devConfig.macroDatas.macroM3.macroData != null && info.devConfig.macroDatas.macroM3.macroData.size > 0) {
                    for (m in info.devConfig.macroDatas.macroM3.macroData.indices) {
                        val one = BeanListKeyStepState()
                        one.keyCodeList = realList_pubg
                        // Like every flag list in this branch, its size is the rebuilt key-list
                        // size, not the length of the step's own stepStateList.
                        val temp = ArrayList(Collections.nCopies(realList_pubg.size, 0))
                        for (s in 0 until info.devConfig.macroDatas.macroM3.macroData[m].stepStateList.size) {
                            if (info.devConfig.macroDatas.macroM3.macroData[m].stepStateList[s] == 1) {
                                temp[s] = info.devConfig.macroDatas.macroM3.macroData[m].stepStateList[s]
                            } else {
                                if (UtilsDeviceConfigReadML35.instance.reTurnML35joystick(info.devConfig.macroDatas.macroM3.macroData[m].stepStateList[s])) {
                                    for (k in realList_pubg.indices) {
                                        if (realList_pubg[k] == info.devConfig.macroDatas.macroM3.macroData[m].stepStateList[s]) {
                                            temp[k] =
                                                1
                                            break
                                        }
                                    }
                                }
                            }
                        }
                        one.setStateIntList(temp)
                        m3List_pubg.add(one)
                    }
                    if (m3List_pubg.size > 0) {
                        info.devConfig.macroDatas.macroM3.stepNumber = m3List_pubg.size
                        for (n in m3List_pubg.indices) {
                            info.devConfig.macroDatas.macroM3.macroData[n].stepStateList = m3List_pubg[n].stateIntList
                        }
                    } else {
                        info.devConfig.macroDatas.macroM3.stepNumber = 0
                        info.devConfig.macroDatas.macroM3.macroData = ArrayList()
                    }
                } else {
                    info.devConfig.macroDatas.macroM3.stepNumber = 0
                    info.devConfig.macroDatas.macroM3.macroData = ArrayList()
                }

                // M4 is the last macro converted in mode 5. After it, control leaves the when and
                // goes on to serialization.
                val m4List_pubg = ArrayList<BeanListKeyStepState>()
                if (info.devConfig.macroDatas.macroM4.macroData != null && info.devConfig.macroDatas.macroM4.macroData.size > 0) {
                    for (m in info.devConfig.macroDatas.macroM4.macroData.indices) {
                        val one = BeanListKeyStepState()
                        one.keyCodeList = realList_pubg
                        // Zero-filled again for each step, so flags never carry over from one step
                        // to the next.
                        val temp = ArrayList(Collections.nCopies(realList_pubg.size, 0))
                        for (s in 0 until info.devConfig.macroDatas.macroM4.macroData[m].stepStateList.size) {
                            if (info.devConfig.macroDatas.macroM4.macroData[m].stepStateList[s] == 1) {
                                temp[s] = info.devConfig.macroDatas.macroM4.macroData[m].stepStateList[s]
                            } else {
                                if (UtilsDeviceConfigReadML35.instance.reTurnML35joystick(info.devConfig.macroDatas.macroM4.macroData[m].stepStateList[s])) {
                                    for (k in realList_pubg.indices) {
                                        if (realList_pubg[k] == info.devConfig.macroDatas.macroM4.macroData[m].stepStateList[s]) {
                                            temp[k] =
                                                1
                                            break
                                        }
                                    }
                                }
                            }
                        }
                        one.setStateIntList(temp)
                        m4List_pubg.add(one)
                    }
                    if (m4List_pubg.size > 0) {
                        info.devConfig.macroDatas.macroM4.stepNumber = m4List_pubg.size
                        for (n in m4List_pubg.indices) {
                            info.devConfig.macroDatas.macroM4.macroData[n].stepStateList = m4List_pubg[n].stateIntList
                        }
                    } else {
                        info.devConfig.macroDatas.macroM4.stepNumber = 0
                        info.devConfig.macroDatas.macroM4.macroData = ArrayList()
                    }
                } else {
                    info.devConfig.macroDatas.macroM4.stepNumber = 0
                    info.devConfig.macroDatas.macroM4.macroData = ArrayList()
                }
            }
            // Mode 4 applies the same rebuild and M1..M4 conversion as mode 5, with the same
            // appended codes and the same reTurnML35joystick test. For configs shared from modes
            // 3, 4 and 5 to stay alike, a change to the rules has to be made in each of these
            // branches.
            4 -> {
                val realList_rpg = info.devConfig.macroDatas.macroKeyList
                // Each removeIf removes every matching entry, not just the first, so repeated 224
                // or 240 values are all removed.
                realList_rpg.removeIf { objectFunctionalDev: Int -> objectFunctionalDev == 224 }
                realList_rpg.removeIf { objectFunctionalDev: Int -> objectFunctionalDev == 240 }
                realList_rpg.add(0xe1)
                realList_rpg.add(0xe2)
                realList_rpg.add(0xe3)
                realList_rpg.add(0xe4)
                realList_rpg.add(0xe5)
                realList_rpg.add(0xe6)
                realList_rpg.add(0xe7)
                realList_rpg.add(0xe8)
                realList_rpg.add(0xf1)
                realList_rpg.add(0xf2)
                realList_rpg.add(0xf3)
                realList_rpg.add(0xf4)
                realList_rpg.add(0xf5)
                realList_rpg.add(0xf6)
                realList_rpg.add(0xf7)
                realList_rpg.add(0xf8)
                // Assigned back before any flag list is built, matching the order used in mode 5.
                info.devConfig.macroDatas.macroKeyList = realList_rpg

                // Holds the converted M1 steps for mode 4. Its entries line up by index with
                // macroM1.macroData.
                val m1List_rpg = ArrayList<BeanListKeyStepState>()
                if (info.devConfig.macroDatas.macroM1.macroData != null && info.devConfig.macroDatas.macroM1.macroData.size > 0) {
                    for (m in info.devConfig.macroDatas.macroM1.macroData.indices) {
                        val one = BeanListKeyStepState()
                        one.keyCodeList = realList_rpg
                        // With a key list of [5, 224, 9], every flag list here has 18 entries, as
                        // in mode 5.
                        val temp = ArrayList(Collections.nCopies(realList_rpg.size, 0))
                        for (s in 0 until info.devConfig.macroDatas.macroM1.macroData[m].stepStateList.size) {
                            if (info.devConfig.macroDatas.macroM1.macroData[m].stepStateList[s] == 1) {
                                temp[s] = info.devConfig.macroDatas.macroM1.macroData[m].stepStateList[s]
                            } else {
                                // Uses the same helper as mode 5, so the set of accepted codes is
                                // shared by modes 3, 4 and 5.
                                if (UtilsDeviceConfigReadML35.instance.reTurnML35joystick(info.devConfig.macroDatas.macroM1.macroData[m].stepStateList[s])) {
                                    for (k in realList_rpg.indices) {
                                        if (realList_rpg[k] == info.devConfig.macroDatas.macroM1.macroData[m].stepStateList[s]) {
                                            temp[k] =
                                                1
                                            break
                                        }
                                    }
                                }
                            }
                        }
                        one.setStateIntList(temp)
                        m1List_rpg.add(one)
                    }
                    if (m1List_rpg.size > 0) {
                        info.devConfig.macroDatas.macroM1.stepNumber = m1List_rpg.size
                        for (n in m1List_rpg.indices) {
                            // The write-back replaces stepStateList on each existing step, so
                            // macroData keeps its size and order.
                            info.devConfig.macroDatas.macroM1.macroData[n].stepStateList = m1List_rpg[n].stateIntList
                        }
                    } else {
                        info.devConfig.macroDatas.macroM1.stepNumber = 0
                        info.devConfig.macroDatas.macroM1.macroData = ArrayList()
                    }
                } else {
                    // M1 with no steps is sent as stepNumber 0 and an empty list, never null.
                    info.devConfig.macroDatas.macroM1.stepNumber = 0
                    info.devConfig.macroDatas.macroM1.macroData = ArrayList()
                }

                // M2 for mode 4, following the M1 rules above.
                val m2List_rpg = ArrayList<BeanListKeyStepState>()
                if (info.devConfig.macroDatas.macroM2.macroData != null && info.devConfig.macroDatas.macroM2.macroData.size > 0) {
                    for (m in info.devConfig.macroDatas.macroM2.macroData.indices) {
                        val one = BeanListKeyStepState()
                        one.keyCodeList = realList_rpg
                        val temp = ArrayList(Collections.nCopies(realList_rpg.size, 0))
                        for (s in 0 until info.devConfig.macroDatas.macroM2.macroData[m].stepStateList.size) {
                            if (info.devConfig.macroDatas.macroM2.macroData[m].stepStateList[s] == 1) {
                                temp[s] = info.devConfig.macroDatas.macroM2.macroData[m].stepStateList[s]
                            } else {
                                // Values that are neither 1 nor accepted codes leave their step
                                // with fewer set flags than entries.
                                if (UtilsDeviceConfigReadML35.instance.reTurnML35joystick(info.devConfig.macroDatas.macroM2.macroData[m].stepStateList[s])) {
                                    for (k in realList_rpg.indices) {
                                        if (realList_rpg[k] == info.devConfig.macroDatas.macroM2.macroData[m].stepStateList[s]) {
                                            temp[k] =
                                                1
                                            break
                                        }
                                    }
                                }
                            }
                        }
                        one.setStateIntList(temp)
                        m2List_rpg.add(one)
                    }
                    if (m2List_rpg.size > 0) {
                        info.devConfig.macroDatas.macroM2.stepNumber = m2List_rpg.size
                        for (n in m2List_rpg.indices) {
                            info.devConfig.macroDatas.macroM2.macroData[n].stepStateList = m2List_rpg[n].stateIntList
                        }
                    } else {
                        info.devConfig.macroDatas.macroM2.stepNumber = 0
                        info.devConfig.macroDatas.macroM2.macroData = ArrayList()
                    }
                } else {
                    info.devConfig.macroDatas.macroM2.stepNumber = 0
                    info.devConfig.macroDatas.macroM2.macroData = ArrayList()
                }

                // M3 for mode 4.
                val m3List_rpg = ArrayList<BeanListKeyStepState>()
                if (info.devConfig.macroDatas.macroM3.macroData != null && info.devConfig.macroDatas.macroM3.macroData.size > 0) {
                    for (m in info.devConfig.macroDatas.macroM3.macroData.indices) {
                        val one = BeanListKeyStepState()
                        one.keyCodeList = realList_rpg
                        val temp = ArrayList(Collections.nCopies(realList_rpg.size, 0))
                        for (s in 0 until info.devConfig.macroDatas.macroM3.macroData[m].stepStateList.size) {
                            if (info.devConfig.macroDatas.macroM3.macroData[m].stepStateList[s] == 1) {
                                temp[s] = info.devConfig.macroDatas.macroM3.macroData[m].stepStateList[s]
                            } else {
                                if (UtilsDeviceConfigReadML35.instance.reTurnML35joystick(info.devConfig.macroDatas.macroM3.macroData[m].stepStateList[s])) {
                                    for (k in realList_rpg.indices) {
                                        if (realList_rpg[k] == info.devConfig.macroDatas.macroM3.macroData[m].stepStateList[s]) {
                                            temp[k] =
                                                1
                                            break
                                        }
                                    }
                                }
                            }
                        }
                        one.setStateIntList(temp)
                        m3List_rpg.add(one)
                    }
                    if (m3List_rpg.size > 0) {
                        info.devConfig.macroDatas.macroM3.stepNumber = m3List_rpg.size
                        for (n in m3List_rpg.indices) {
                            info.devConfig.macroDatas.macroM3.macroData[n].stepStateList = m3List_rpg[n].stateIntList
                        }
                    } else {
                        info.devConfig.macroDatas.macroM3.stepNumber = 0
                        info.devConfig.macroDatas.macroM3.macroData = ArrayList()
                    }
                } else {
                    info.devConfig.macroDatas.macroM3.stepNumber = 0
                    info.devConfig.macroDatas.macroM3.macroData = ArrayList()
                }

                // M4 for mode 4. After it the branch ends and the config goes to serialization.
                val m4List_rpg = ArrayList<BeanListKeyStepState>()
                if (info.devConfig.macroDatas.macroM4.macroData != null && info.devConfig.macroDatas.macroM4.macroData.size > 0) {
                    for (m in info.devConfig.macroDatas.macroM4.macroData.indices) {
                        val one = BeanListKeyStepState()
                        one.keyCodeList = realList_rpg
                        val temp = ArrayList(Collections.nCopies(realList_rpg.size, 0))
                        for (s in 0 until info.devConfig.macroDatas.macroM4.macroData[m].stepStateList.size) {
                            if (info.devConfig.macroDatas.macroM4.macroData[m].stepStateList[s] == 1) {
                                temp[s] = info.devConfig.macroDatas.macroM4.macroData[m].stepStateList[s]
                            } else {
                                if (UtilsDeviceConfigReadML35.instance.reTurnML35joystick(info.devConfig.macroDatas.macroM4.macroData[m].stepStateList[s])) {
                                    for (k in realList_rpg.indices) {
                                        if (realList_rpg[k] == info.devConfig.macroDatas.macroM4.macroData[m].stepStateList[s]) {
                                            temp[k] =
                                                1
                                            break
                                        }
                                    }
                                }
                            }
                        }
                        one.setStateIntList(temp)
                        m4List_rpg.add(one)
                    }
                    if (m4List_rpg.size > 0) {
                        info.devConfig.macroDatas.macroM4.stepNumber = m4List_rpg.size
                        for (n in m4List_rpg.indices) {
                            info.devConfig.macroDatas.macroM4.macroData[n].stepStateList = m4List_rpg[n].stateIntList
                        }
                    } else {
                        info.devConfig.macroDatas.macroM4.stepNumber = 0
                        info.devConfig.macroDatas.macroM4.macroData = ArrayList()
                    }
                } else {
                    info.devConfig.macroDatas.macroM4.stepNumber = 0
                    info.devConfig.macroDatas.macroM4.macroData = ArrayList()
                }
            }
            // Mode 3 repeats the same rebuild and conversion. realList_rok is a var but is never
            // reassigned, so it stays the list stored into macroKeyList.
            3 -> {
                var realList_rok = info.devConfig.macroDatas.macroKeyList
                realList_rok.removeIf { objectFunctionalDev: Int -> objectFunctionalDev == 224 }
                realList_rok.removeIf { objectFunctionalDev: Int -> objectFunctionalDev == 240 }
                realList_rok.add(0xe1)
                realList_rok.add(0xe2)
                realList_rok.add(0xe3)
                realList_rok.add(0xe4)
                realList_rok.add(0xe5)
                realList_rok.add(0xe6)
                realList_rok.add(0xe7)
                realList_rok.add(0xe8)
                realList_rok.add(0xf1)
                realList_rok.add(0xf2)
                realList_rok.add(0xf3)
                realList_rok.add(0xf4)
                realList_rok.add(0xf5)
                realList_rok.add(0xf6)
                realList_rok.add(0xf7)
                realList_rok.add(0xf8)
                info.devConfig.macroDatas.macroKeyList = realList_rok

                // M1 conversion for mode 3, with the same layout and reset rules as modes 4 and 5.
                val m1List = ArrayList<BeanListKeyStepState>()
                if (info.devConfig.macroDatas.macroM1.macroData != null && info.devConfig.macroDatas.macroM1.macroData.size > 0) {
                    for (m in info.devConfig.macroDatas.macroM1.macroData.indices) {
                        val one = BeanListKeyStepState()
                        one.keyCodeList = realList_rok
                        // For the [5, 224, 9] example this again gives 18 zero flags before any
                        // step entry is applied.
                        val temp = ArrayList(Collections.nCopies(realList_rok.size, 0))
                        for (s in 0 until info.devConfig.macroDatas.macroM1.macroData[m].stepStateList.size) {
                            if (info.devConfig.macroDatas.macroM1.macroData[m].stepStateList[s] == 1) {
                                temp[s] = info.devConfig.macroDatas.macroM1.macroData[m].stepStateList[s]
                            } else {
                                // An accepted code is placed at the index of its first occurrence
                                // in realList_rok, not at its own index s.
                                if (UtilsDeviceConfigReadML35.instance.reTurnML35joystick(info.devConfig.macroDatas.macroM1.macroData[m].stepStateList[s])) {
                                    for (k in realList_rok.indices) {
                                        if (realList_rok[k] == info.devConfig.macroDatas.macroM1.macroData[m].stepStateList[s]) {
                                            temp[k] =
                                                1
                                            break
                                        }
                                    }
                                }
                            }
                        }
                        one.setStateIntList(temp)
                        m1List.add(one)
                    }
                    if (m1List.size > 0) {
                        info.devConfig.macroDatas.macroM1.stepNumber = m1List.size
                        for (n in m1List.indices) {
                            info.devConfig.macroDatas.macroM1.macroData[n].stepStateList = m1List[n].stateIntList
                        }
                    } else {
                        info.devConfig.macroDatas.macroM1.stepNumber = 0
                        info.devConfig.macroDatas.macroM1.macroData = ArrayList()
                    }
                } else {
                    // Null or empty M1 in mode 3 is reset the same way as in the other modes.
                    info.devConfig.macroDatas.macroM1.stepNumber = 0
                    info.devConfig.macroDatas.macroM1.macroData = ArrayList()
                }

                // M2 for mode 3.
                val m2List = ArrayList<BeanListKeyStepState>()
                if (info.devConfig.macroDatas.macroM2.macroData != null && info.devConfig.macroDatas.macroM2.macroData.size > 0) {
                    for (m in info.devConfig.macroDatas.macroM2.macroData.indices) {
                        val one = BeanListKeyStepState()
                        one.keyCodeList = realList_rok
                        val temp = ArrayList(Collections.nCopies(realList_rok.size, 0))
                        for (s in 0 until info.devConfig.macroDatas.macroM2.macroData[m].stepStateList.size) {
                            if (info.devConfig.macroDatas.macroM2.macroData[m].stepStateList[s] == 1) {
                                temp[s] = info.devConfig.macroDatas.macroM2.macroData[m].stepStateList[s]
                            } else {
                                if (UtilsDeviceConfigReadML35.instance.reTurnML35joystick(info.devConfig.macroDatas.macroM2.macroData[m].stepStateList[s])) {
                                    for (k in realList_rok.indices) {
                                        if (realList_rok[k] == info.devConfig.macroDatas.macroM2.macroData[m].stepStateList[s]) {
                                            temp[k] =
                                                1
                                            break
                                        }
                                    }
                                }
                            }
                        }
                        one.setStateIntList(temp)
                        m2List.add(one)
                    }
                    if (m2List.size > 0) {
                        info.devConfig.macroDatas.macroM2.stepNumber = m2List.size
                        for (n in m2List.indices) {
                            info.devConfig.macroDatas.macroM2.macroData[n].stepStateList = m2List[n].stateIntList
                        }
                    } else {
                        info.devConfig.macroDatas.macroM2.stepNumber = 0
                        info.devConfig.macroDatas.macroM2.macroData = ArrayList()
                    }
                } else {
                    info.devConfig.macroDatas.macroM2.stepNumber = 0
                    info.devConfig.macroDatas.macroM2.macroData = ArrayList()
                }

                // M3 for mode 3.
                val m3List = ArrayList<BeanListKeyStepState>()
                if (info.devConfig.macroDatas.macroM3.macroData != null && info.devConfig.macroDatas.macroM3.macroData.size > 0) {
                    for (m in info.devConfig.macroDatas.macroM3.macroData.indices) {
                        val one = BeanListKeyStepState()
                        one.keyCodeList = realList_rok
                        val temp = ArrayList(Collections.nCopies(realList_rok.size, 0))
                        for (s in 0 until info.devConfig.macroDatas.macroM3.macroData[m].stepStateList.size) {
                            if (info.devConfig.macroDatas.macroM3.macroData[m].stepStateList[s] == 1) {
                                temp[s] = info.devConfig.macroDatas.macroM3.macroData[m].stepStateList[s]
                            } else {
                                if (UtilsDeviceConfigReadML35.instance.reTurnML35joystick(info.devConfig.macroDatas.macroM3.macroData[m].stepStateList[s])) {
                                    for (k in realList_rok.indices) {
                                        if (realList_rok[k] == info.devConfig.macroDatas.macroM3.macroData[m].stepStateList[s]) {
                                            temp[k] =
                                                1
                                            break
                                        }
                                    }
                                }
                            }
                        }
                        one.setStateIntList(temp)
                        m3List.add(one)
                    }
                    if (m3List.size > 0) {
                        info.devConfig.macroDatas.macroM3.stepNumber = m3List.size
                        for (n in m3List.indices) {
                            info.devConfig.macroDatas.macroM3.macroData[n].stepStateList = m3List[n].stateIntList
                        }
                    } else {
                        info.devConfig.macroDatas.macroM3.stepNumber = 0
                        info.devConfig.macroDatas.macroM3.macroData = ArrayList()
                    }
                } else {
                    info.devConfig.macroDatas.macroM3.stepNumber = 0
                    info.devConfig.macroDatas.macroM3.macroData = ArrayList()
                }

                // M4 for mode 3, the last macro converted before serialization.
                val m4List = ArrayList<BeanListKeyStepState>()
                if (info.devConfig.macroDatas.macroM4.macroData != null && info.devConfig.macroDatas.macroM4.macroData.size > 0) {
                    for (m in info.devConfig.macroDatas.macroM4.macroData.indices) {
                        val one = BeanListKeyStepState()
                        one.keyCodeList = realList_rok
                        val temp = ArrayList(Collections.nCopies(realList_rok.size, 0))
                        for (s in 0 until info.devConfig.macroDatas.macroM4.macroData[m].stepStateList.size) {
                            if (info.devConfig.macroDatas.macroM4.macroData[m].stepStateList[s] == 1) {
                                temp[s] = info.devConfig.macroDatas.macroM4.macroData[m].stepStateList[s]
                            } else {
                                if (UtilsDeviceConfigReadML35.instance.reTurnML35joystick(info.devConfig.macroDatas.macroM4.macroData[m].stepStateList[s])) {
                                    for (k in realList_rok.indices) {
                                        if (realList_rok[k] == info.devConfig.macroDatas.macroM4.macroData[m].stepStateList[s]) {
                                            temp[k] =
                                                1
                                            break
                                        }
                                    }
                                }
                            }
                        }
                        one.setStateIntList(temp)
                        m4List.add(one)
                    }
                    if (m4List.size > 0) {
                        info.devConfig.macroDatas.macroM4.stepNumber = m4List.size
                        for (n in m4List.indices) {
                            info.devConfig.macroDatas.macroM4.macroData[n].stepStateList = m4List[n].stateIntList
                        }
                    } else {
                        info.devConfig.macroDatas.macroM4.stepNumber = 0
                        info.devConfig.macroDatas.macroM4.macroData = ArrayList()
                    }
                } else {
                    info.devConfig.macroDatas.macroM4.stepNumber = 0
                    info.devConfig.macroDatas.macroM4.macroData = ArrayList()
                }
            }
            // Mode 2 converts only on devices that are not new-protocol; new-protocol devices in
            // this mode are sent unconverted. Unlike modes 3 to 5, only M1 and M2 are rewritten,
            // and M3 and M4 keep whatever prepareBeforeShare returned.
            2 -> {
                // 仅旧协议设备在分享前需要转换
                if (!DeviceManagement.isNewProtocolDevices) {
                    // From here on, info refers to the object prepareBeforeShare returned. All
                    // edits below and the serialized params use that object, and whether it is the
                    // same instance as devConfigInfoShare depends on that helper.
                    info = UtilsConfig.instance.prepareBeforeShare(info)
                    // Read from the prepared config, so the rebuild works on prepareBeforeShare's
                    // output.
                    val realList_ml35 = info.devConfig.macroDatas.macroKeyList
                    realList_ml35.removeIf { objectFunctionalDev: Int -> objectFunctionalDev == 224 }
                    realList_ml35.removeIf { objectFunctionalDev: Int -> objectFunctionalDev == 240 }
                    realList_ml35.add(0xe1)
                    realList_ml35.add(0xe2)
                    realList_ml35.add(0xe3)
                    realList_ml35.add(0xe4)
                    realList_ml35.add(0xe5)
                    realList_ml35.add(0xe6)
                    realList_ml35.add(0xe7)
                    realList_ml35.add(0xe8)
                    realList_ml35.add(0xf1)
                    realList_ml35.add(0xf2)
                    realList_ml35.add(0xf3)
                    realList_ml35.add(0xf4)
                    realList_ml35.add(0xf5)
                    realList_ml35.add(0xf6)
                    realList_ml35.add(0xf7)
                    realList_ml35.add(0xf8)
                    info.devConfig.macroDatas.macroKeyList = realList_ml35

                    // Converted M1 steps for mode 2.
                    val m1List_ml35 = ArrayList<BeanListKeyStepState>()
                    // As in the other modes, null or empty M1 ends as stepNumber 0 with an empty
                    // list.
                    if (info.devConfig.macroDatas.macroM1.macroData != null && info.devConfig.macroDatas.macroM1.macroData.size > 0) {
                        for (m in info.devConfig.macroDatas.macroM1.macroData.indices) {
                            val one = BeanListKeyStepState()
                            one.keyCodeList = realList_ml35
                            // Same flag-list length rule as the other modes: n − r + 16 for an
                            // original key list of n entries with r equal to 224 or 240.
                            val temp = ArrayList(Collections.nCopies(realList_ml35.size, 0))
                            for (s in 0 until info.devConfig.macroDatas.macroM1.macroData[m].stepStateList.size) {
                                if (info.devConfig.macroDatas.macroM1.macroData[m].stepStateList[s] == 1) {
                                    temp[s] = info.devConfig.macroDatas.macroM1.macroData[m].stepStateList[s]
                                } else {
                                    // The key test here is WriteConfigUtil.isJoystickKey4, applied
                                    // to the value narrowed with toByte(). toByte() keeps only the
                                    // low 8 bits, so 0x1E3 becomes the byte 0xE3.
                                    if (WriteConfigUtil.isJoystickKey4(info.devConfig.macroDatas.macroM1.macroData[m].stepStateList[s].toByte())) {
                                        for (k in realList_ml35.indices) {
                                            // The infix and binds tighter than ==, so the key is
                                            // compared with the low 8 bits of the step value. For
                                            // example, a step value 0x1E3 matches a key 0xE3. Null
                                            // entries in the key list are skipped rather than
                                            // compared.
                                            if (realList_ml35[k] != null && realList_ml35[k] == info.devConfig.macroDatas.macroM1.macroData[m].stepStateList[s] and 0xFF) {
                                                temp[k] =
                                                    1
                                                break
                                            }
                                        }
                                    }
                                }
                            }
                            // As in the other modes, the flags reach the step only through
                            // setStateIntList and the stateIntList read in the write-back.
                            one.setStateIntList(temp)
                            m1List_ml35.add(one)
                        }
                        if (m1List_ml35.size > 0) {
                            info.devConfig.macroDatas.macroM1.stepNumber = m1List_ml35.size
                            for (n in m1List_ml35.indices) {
                                info.devConfig.macroDatas.macroM1.macroData[n].stepStateList = m1List_ml35[n].stateIntList
                            }
                        } else {
                            info.devConfig.macroDatas.macroM1.stepNumber = 0
                            info.devConfig.macroDatas.macroM1.macroData = ArrayList()
                        }
                    } else {
                        info.devConfig.macroDatas.macroM1.stepNumber = 0
                        info.devConfig.macroDatas.macroM1.macroData = ArrayList()
                    }

                    // Converted M2 steps for mode 2. This is the last macro mode 2 converts.
                    val m2List_ml35 = ArrayList<BeanListKeyStepState>()
                    if (info.devConfig.macroDatas.macroM2.macroData != null && info.devConfig.macroDatas.macroM2.macroData.size > 0) {
                        for (m in info.devConfig.macroDatas.macroM2.macroData.indices) {
                            val one = BeanListKeyStepState()
                            one.keyCodeList = realList_ml35
                            val temp = ArrayList(Collections.nCopies(realList_ml35.size, 0))
                            for (s in 0 until info.devConfig.macroDatas.macroM2.macroData[m].stepStateList.size) {
                                if (info.devConfig.macroDatas.macroM2.macroData[m].stepStateList[s] == 1) {
                                    temp[s] = info.devConfig.macroDatas.macroM2.macroData[m].stepStateList[s]
                                } else {
                                    // The same narrowing applies: only the low 8 bits of an M2
                                    // value decide whether it is a key code and which key it
                                    // matches.
                                    if (WriteConfigUtil.isJoystickKey4(info.devConfig.macroDatas.macroM2.macroData[m].stepStateList[s].toByte())) {
                                        for (k in realList_ml35.indices) {
                                            if (realList_ml35[k] != null && realList_ml35[k] == info.devConfig.macroDatas.macroM2.macroData[m].stepStateList[s] and 0xFF) {
                                                temp[k] =
                                                    1
                                                break
                                            }
                                        }
                                    }
                                }
                            }
                            one.setStateIntList(temp)
                            m2List_ml35.add(one)
                        }
                        // stepNumber for M2 follows the converted count, as for M1.
                        if (m2List_ml35.size > 0) {
                            info.devConfig.macroDatas.macroM2.stepNumber = m2List_ml35.size
                            for (n in m2List_ml35.indices) {
                                info.devConfig.macroDatas.macroM2.macroData[n].stepStateList = m2List_ml35[n].stateIntList
                            }
                        } else {
                            info.devConfig.macroDatas.macroM2.stepNumber = 0
                            info.devConfig.macroDatas.macroM2.macroData = ArrayList()
                        }
                    } else {
                        info.devConfig.macroDatas.macroM2.stepNumber = 0
                        info.devConfig.macroDatas.macroM2.macroData = ArrayList()
                    }
                }
            }
        }
        // Serialization has to come after all the edits above so that params reflects the
        // converted macros. Only devConfig goes into params; the rest of info is not sent. The
        // sign covers every data field, so it is computed once params is set.
        api.data.params = MyGsonUtils.getInstance().toJson(info.devConfig)
        // UtilsApiSignOld.toFieldMap takes the fields of api.data, and the result is stored in
        // api.sign together with api.timestamp.
        api.sign = UtilsApiSignOld.generateSign(UtilsApiSignOld.toFieldMap(api.data), api.timestamp)
        // Logs the whole request, including params and sign. It runs after signing, so the log
        // matches what is sent.
        KLog2.i("分享的数据： " + MyGsonUtils.getInstance().toJson(api))
        // Sent asynchronously with Retrofit's enqueue. shareConfig returns before any of the
        // handling below runs.
        HttpApi.getInstance().shareConfigNew(api).enqueue(object : Callback<Any?> {
            override fun onResponse(call: Call<Any?>, response: Response<Any?>) {
                // Serializing response.toString() logs the response summary as a JSON string.
                Log.i(TAG, "onResponse: " + MyGsonUtils.getInstance().toJson(response.toString()))
                // A non-2xx response, or a 2xx response with a null body, falls through with no
                // toast and no state change.
                if (response.isSuccessful) {
                    // The body is only read for status and message here, so its payload type is
                    // not checked.
                    val body = response.body() as RespBody<*>?
                    if (body != null) {
                        Log.i(TAG, "onResponse body: " + MyGsonUtils.getInstance().toJson(body))
                        // Hidden here, once a non-null body has arrived and before the status is
                        // examined.
                        UtilsLoading.getInstance().hideLoadingDialog()
                        // Status 1 is success. The screen shows a toast, posts a BeanDemo with
                        // isFresh = 1 to liveRecommendList so its observers can reload, then
                        // closes vmActivity.
                        if (body.status == 1) {
                            Toaster.show(vmActivity.getString(R.string.str_share_config_item1))
                            val bean = BeanDemo()
                            bean.isFresh = 1
                            // postValue delivers the refresh on the main thread, after this
                            // callback returns.
                            LiveDataUtilsAppConfig.getInstance().liveRecommendList.postValue(bean)
                            vmActivity.finish()
                        } else {
                            // Statuses -1 and -5 each map to their own message string.
                            if (body.status == -1) {
                                Toaster.show(vmActivity.getString(R.string.str_share_config_item2))
                            } else {
                                if (body.status == -5) {
                                    Toaster.show(vmActivity.getString(R.string.str_share_string_error_five))
                                } else {
                                    // For any other status, a toast appears only when the server
                                    // message contains the text "Incorrect string value"; other
                                    // failures are silent.
                                    if (body.message.contains("Incorrect string value")) {
                                        Toaster.show(vmActivity.getString(R.string.str_share_string_error))
                                    }
                                }
                            }
                        }
                    }
                }
            }

            override fun onFailure(call: Call<Any?>, throwable: Throwable) {
                throwable.printStackTrace()
                // ConnectException and SocketTimeoutException are IOException subclasses, so every
                // IOException gets the no-network tip and any other throwable gets the generic
                // error. The share is not retried.
                if (throwable is ConnectException || throwable is SocketTimeoutException || throwable is IOException) {
                    Toaster.show(vmActivity.getString(R.string.str_not_network_tip))
                } else {
                    Toaster.show(vmActivity.getString(R.string.str_net_error))
                }
            }
        })
    }

    /**
     * 获取游戏限定列表
     */
    fun getGameList(api: ApiGameListFilter) {
        // Fetches the filtered game list and posts a result for api.getData().game_group, except
        // when a successful response has a null body. Observers can act on status: 1 or 0 with
        // data, another server status with its message toasted, or -4 for HTTP or transport
        // failure. In every posted case, data is a list, never null.
        HttpApi.getInstance().getGameList(api).enqueue(object : Callback<Any?> {
            override fun onResponse(call: Call<Any?>, response: Response<Any?>) {
                // Logs the Retrofit response summary before the body is inspected.
                Log.i(TAG, "onResponse: $response")
                if (response.isSuccessful) {
                    // The unchecked cast gives a writable data field, so null or unwanted payloads
                    // can be replaced with an empty list below.
                    val body = response.body() as RespBody<Any?>?
                    if (body != null) {
                        // Logs the body before data is normalized, so the log shows what the
                        // server actually sent.
                        Log.i(TAG, "onResponse body: " + MyGsonUtils.getInstance().toJson(body))
                        //0【没有】 1【有】
                        when (body.status) {
                            1 -> {
                                // data is cast to Collection only when it is not null. A null or
                                // empty payload is replaced by a new empty list, so observers get
                                // the same shape for both.
                                if (body.data == null || (body.data as Collection<*>).isEmpty()) {
                                    body.data = ArrayList<Any>()
                                    postValue(api.getData().game_group, body)
                                } else {
                                    // A non-empty payload is posted as received, without copying
                                    // or filtering.
                                    postValue(api.getData().game_group, body)
                                }
                            }
                            // Status 0 means no games. Any data the server sent is discarded and
                            // an empty list is posted.
                            0 -> {
                                body.data = ArrayList<Any>()
                                postValue(api.getData().game_group, body)
                            }
                            else -> {
                                // For other server statuses, any data present is kept, a null
                                // payload becomes an empty list, and the server message is toasted
                                // after posting.
                                if (body.data == null) {
                                    body.data = ArrayList<Any>()
                                }
                                postValue(api.getData().game_group, body)
                                Toaster.show(body.message)
                            }
                        }
                    }
                } else {
                    // HTTP error: a local body with status -4 and empty data is posted so
                    // observers still get a result. This -4 comes from this code, not from the
                    // server.
                    val body = RespBody<Any?>()
                    body.data = ArrayList<Any>()
                    body.status = -4
                    postValue(api.getData().game_group, body)
                    // response.message() is the HTTP reason phrase, logged only. No toast is shown
                    // for this case.
                    Log.i(TAG, "onResponse fail: " + response.message())
                }
            }

            override fun onFailure(call: Call<Any?>, throwable: Throwable) {
                if (throwable is ConnectException || throwable is SocketTimeoutException || throwable is IOException) {
                    // As in shareConfig, any IOException gets the no-network tip, and any other
                    // throwable gets the generic error.
                    Toaster.show(vmActivity.getString(R.string.str_not_network_tip))
                } else {
                    Toaster.show(vmActivity.getString(R.string.str_net_error))
                }
                // Posts the same -4 shape as the HTTP-error path, so observers handle both
                // failures alike.
                val body = RespBody<Any?>()
                body.status = -4
                body.data = ArrayList<Any>()
                // Routed by the same game_group as a successful call, so the failure reaches the
                // LiveData the caller is watching.
                postValue(api.getData().game_group, body)
            }
        })
    }
}
