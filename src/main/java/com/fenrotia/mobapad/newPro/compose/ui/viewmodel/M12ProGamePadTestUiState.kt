/*
 * State of a gamepad key test: the keys held now, the key presses in order, both sticks, and
 * drawables for the front and back of each half.
 */
package com.fenrotia.mobapad.newPro.compose.ui.viewmodel

import com.fenrotia.mobapad.R

data class M12ProGamePadTestUiState(
    val pressedKeys: Set<Int> = emptySet(),
    val pressedKeyHistory: List<Int> = emptyList(),
    val leftRocker: M12ProRockerUiState = M12ProRockerUiState(),
    val rightRocker: M12ProRockerUiState = M12ProRockerUiState(),
    val leftFrontImageRes: Int = R.drawable.ic_handle_front_szx3pro_left,
    val leftBackImageRes: Int = R.drawable.ic_handle_reverse_szx3pro_left,
    val rightFrontImageRes: Int = R.drawable.ic_handle_front_szx3pro_right,
    val rightBackImageRes: Int = R.drawable.ic_handle_reverse_szx3pro_right
)
