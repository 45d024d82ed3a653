/*
 * Decides, one candidate at a time, whether to connect now, open a wait window, offer a twin-side
 * choice or keep scanning. It then settles the result when the caller reports that the window has
 * finished. In RSSI mode every candidate is stored by key, and the choice waits for the window to
 * end. Otherwise only the first candidate is kept, and later ones are compared against it.
 */
package com.fenrotia.mobapad.newPro.compose.utils.config

import com.fenrotia.mobapad.newPro.config.TwinControllerSide

internal class WhitelistScanDecisionTracker(
    private val useRssiBestConnect: Boolean
) {
    private var firstCandidate: WhitelistScanCandidate? = null
    private val candidatesByKey = LinkedHashMap<String, WhitelistScanCandidate>()

    fun onCandidate(candidate: WhitelistScanCandidate): WhitelistScanAction {
        if (useRssiBestConnect) {
            val isFirst = candidatesByKey.isEmpty()
            // A repeated key replaces its earlier entry, so that device's latest RSSI counts.
            // StartWaitWindow is returned only for the first key.
            candidatesByKey[candidate.uniqueKey] = candidate
            return if (isFirst) WhitelistScanAction.StartWaitWindow else WhitelistScanAction.Continue
        }

        val first = firstCandidate
        if (first == null) {
            firstCandidate = candidate
            // A candidate with no twin side connects at once; one with a twin side waits, in case
            // the opposite side of the same deviceId appears.
            return if (candidate.identity.twinSide == null) {
                WhitelistScanAction.Connect(candidate)
            } else {
                WhitelistScanAction.StartWaitWindow
            }
        }

        val firstSide: TwinControllerSide? = first.identity.twinSide
        val candidateSide: TwinControllerSide? = candidate.identity.twinSide
        return if (firstSide != null && candidateSide != null && first.identity.deviceId == candidate.identity.deviceId) {
            if (firstSide != candidateSide) {
                WhitelistScanAction.ChooseTwin(first)
            } else {
                WhitelistScanAction.Continue
            }
        } else {
            WhitelistScanAction.Continue
        }
    }

    // Picks the strongest candidate; offers a twin choice when the other side of the same device was also seen.
    fun onWaitWindowFinished(): WhitelistScanAction? {
        if (!useRssiBestConnect) {
            // Returns null if no candidate was seen.
            return firstCandidate?.let(WhitelistScanAction::Connect)
        }

        val best = candidatesByKey.values.maxByOrNull { it.rssi } ?: return null
        val side = best.identity.twinSide
        if (side != null) {
            val hasOtherGroupSide = candidatesByKey.values.any {
                it.identity.deviceId == best.identity.deviceId && it.identity.twinSide != null && it.identity.twinSide != side
            }
            if (hasOtherGroupSide) return WhitelistScanAction.ChooseTwin(best)
        }
        return WhitelistScanAction.Connect(best)
    }
}
