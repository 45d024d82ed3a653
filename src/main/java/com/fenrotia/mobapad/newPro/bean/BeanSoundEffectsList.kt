/*
 * Mutable holder for a type number, a refresh flag and left and right play-list strings; as a
 * plain class, it gets no generated equals or copy.
 */
package com.fenrotia.mobapad.newPro.bean

class BeanSoundEffectsList {
    var typeInt = 0
    var isFresh = 0
    var playListStrLeft = ""
    var playListStrRight = ""
}
