/*
 * Declares no members, so an implementer has nothing to override and gains only the type.
 */
package com.fenrotia.mobapad.newPro.inter

interface YesOrNoCallBack {
}
