/*
 * Holds one active music timing pair (continue, interval) and two stored pairs, On and Off, all
 * starting at 120 and 150. updateTime resets the active pair to defaults and loads both stored
 * pairs from DataStoreConfigHolder, so it must run before updateTimeOn or updateTimeOff if
 * persisted values are wanted. The two update*TimeNormal setters cap a new value, persist it
 * asynchronously and make it active at once.
 */
package com.fenrotia.mobapad.newPro.livedata

import com.fenrotia.mobapad.newPro.kv.DataStoreConfigHolder

object DataMusic {
    val continueTimeNormalDefault = 120L
    val intervalTimeNormalDefault = 150L

    var continueTimeNormal = continueTimeNormalDefault//默认
    var intervalTimeNormal = intervalTimeNormalDefault//默认
    var continueTimeNormalOn = continueTimeNormalDefault
        /**
         * On and Off values change only inside this object, through updateTime or the
         * update*TimeNormal setters.
         */
        private set
    var intervalTimeNormalOn = intervalTimeNormalDefault
        private set
    var continueTimeNormalOff = continueTimeNormalDefault
        private set
    var intervalTimeNormalOff = intervalTimeNormalDefault
        private set

    fun updateTime() {
        continueTimeNormal = continueTimeNormalDefault//默认
        intervalTimeNormal = intervalTimeNormalDefault//默认
        continueTimeNormalOn = DataStoreConfigHolder.musicContinueOn
        intervalTimeNormalOn = DataStoreConfigHolder.musicIntervalOn
        continueTimeNormalOff = DataStoreConfigHolder.musicContinueOff
        intervalTimeNormalOff = DataStoreConfigHolder.musicIntervalOff
    }

    fun updateTimeOn() {
        continueTimeNormal = continueTimeNormalOn
        intervalTimeNormal = intervalTimeNormalOn
    }

    fun updateTimeOff() {
        continueTimeNormal = continueTimeNormalOff
        intervalTimeNormal = intervalTimeNormalOff
    }

    /**
     * rgbIndex 1 selects the On pair, and any other value, including 0, selects the Off pair.
     */
    fun updateContinueTimeNormal(rgbIndex: Int, time: Long) {
        if (rgbIndex == 1) {
            // Caps at maxTouchDuration, e.g. 12000 is stored as 9000 while 500 is kept.
            if (time <= maxTouchDuration){
                continueTimeNormalOn = time
            } else {
                continueTimeNormalOn = maxTouchDuration
            }
            // Persists the capped value, not the raw argument, then makes it the active continue
            // time.
            DataStoreConfigHolder.updateMusicContinueOnAsync(continueTimeNormalOn)
            continueTimeNormal = continueTimeNormalOn
        } else{
            if (time <= maxTouchDuration){
                continueTimeNormalOff = time
            } else {
                continueTimeNormalOff = maxTouchDuration
            }
            DataStoreConfigHolder.updateMusicContinueOffAsync(continueTimeNormalOff)
            continueTimeNormal = continueTimeNormalOff
        }
    }

    /**
     * Same flow as updateContinueTimeNormal but for the interval: cap at 9000, persist the On or
     * Off interval, then make it active.
     */
    fun updateIntervalTimeNormal(rgbIndex: Int, time: Long) {
        if (rgbIndex == 1) {
            if (time <= maxTouchDuration){
                intervalTimeNormalOn = time
            } else {
                intervalTimeNormalOn = maxTouchDuration
            }
            DataStoreConfigHolder.updateMusicIntervalOnAsync(intervalTimeNormalOn)
            intervalTimeNormal = intervalTimeNormalOn
        } else{
            if (time <= maxTouchDuration){
                intervalTimeNormalOff = time
            } else {
                intervalTimeNormalOff = maxTouchDuration
            }
            DataStoreConfigHolder.updateMusicIntervalOffAsync(intervalTimeNormalOff)
            intervalTimeNormal = intervalTimeNormalOff
        }
    }

    // 最大可触发时长
    val maxTouchDuration: Long = 9000
    val maxLengthMusic: Int = 32
}
