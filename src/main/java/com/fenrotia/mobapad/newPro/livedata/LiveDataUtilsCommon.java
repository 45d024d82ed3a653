/*
 * Holds one app-wide MutableLiveData, created eagerly and reached through instance or getInstance
 * (the same object), that carries a BeanSoundEffectsList whenever the sound effect list changes so
 * observing screens can refresh.
 */
package com.fenrotia.mobapad.newPro.livedata;

import androidx.lifecycle.MutableLiveData;

import com.fenrotia.mobapad.newPro.bean.BeanSoundEffectsList;

/**
 * LiveData shared by the sound effect screens.
 */
public class LiveDataUtilsCommon {
    public static final LiveDataUtilsCommon instance = new LiveDataUtilsCommon();

    public static LiveDataUtilsCommon getInstance() {
        return instance;
    }

    // 音效列表有改动，需要刷新
    private final MutableLiveData<BeanSoundEffectsList> isRefreshListMusic = new MutableLiveData<>();

    public MutableLiveData<BeanSoundEffectsList> getIsRefreshListMusic() {
        return isRefreshListMusic;
    }
}
