package com.fenrotia.mobapad.newPro.inter

/**
 * Marker interface with no members; implementers add nothing required.
 */
interface OnActionCallBack  {
}
