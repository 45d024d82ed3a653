/*
 * Composable that draws a white rounded card inside DialogWrapper: a bold title, a scrolling
 * policy body, two links that open the agreement pages in WebViewActivity, and an exit button
 * beside an agree button. Its only state of its own is the body's scroll position. What agreeing
 * or exiting does is left to the caller's onAgree and onExitApp, which the buttons call directly,
 * and the caller also decides when to stop showing it.
 */
package com.fenrotia.mobapad.newPro.compose.dialog

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.widthIn
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Surface
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.window.DialogProperties

import com.fenrotia.mobapad.R
import com.fenrotia.mobapad.http.HttpApi
import com.fenrotia.mobapad.ui.web.WebViewActivity
import com.allaria.lib_compose.custom.AppText
import com.allaria.lib_compose.custom.DialogWrapper
import com.allaria.lib_compose.custom.getAppCustomTextStyle
import com.allaria.lib_compose.theme.Color414459
import com.allaria.lib_compose.theme.ColorFE6E25
import com.allaria.lib_compose.theme.ColorWhite
import com.allaria.lib_compose.utils.clickableFastDoubleMix

/**
 * 启动页《用户协议》与《隐私政策》弹窗
 * 只能通过“同意”或“退出应用”关闭
 *
 * [widthRatio] 弹窗宽度占比
 * [bodyHeightFactor] 正文区域高度（30dp 的倍数）
 * **/
@Composable
fun PolicyAgreementDialog(
  widthRatio: Float,
  bodyHeightFactor: Int,
  onAgree: () -> Unit,
  onExitApp: () -> Unit,
) {
  // Captured during composition because the link click lambdas run outside it and need a Context
  // to start the web page.
  val context = LocalContext.current
  // remember keeps the scroll offset across recompositions, so the body does not jump back to the
  // top when the dialog redraws.
  val scrollState = rememberScrollState()
  // usePlatformDefaultWidth = false lifts the platform's dialog width, so the Surface below sets
  // the card's width itself.
  DialogWrapper(
    onDismissRequest = {},
    properties = DialogProperties(
      dismissOnBackPress = false,
      dismissOnClickOutside = false,
      usePlatformDefaultWidth = false,
    )
  ) {
    // widthIn comes first, so the fraction applies to the width already capped at 600dp: with
    // widthRatio 0.8, 1000dp of room gives 480dp and 500dp gives 400dp.
    Surface(
      modifier = Modifier
        .widthIn(max = 600.dp)
        .fillMaxWidth(widthRatio),
      shape = RoundedCornerShape(17.dp),
      color = ColorWhite
    ) {
      // Children are centered horizontally, so the link row and the button row, which do not fill
      // the width, sit in the middle.
      Column(
        modifier = Modifier
          .fillMaxWidth()
          .padding(horizontal = 22.dp, vertical = 30.dp),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally
      ) {
        AppText(
          stringResource(R.string.str_policy_title),
          style = getAppCustomTextStyle().copy(
            color = Color414459,
            textAlign = TextAlign.Center,
            overrideStyle = TextStyle(fontSize = 16.sp),
            fontWeight = FontWeight.Bold,
            modifier = Modifier
              .fillMaxWidth()
              .padding(bottom = 20.dp),
          ),
        )
        // The body's height is capped at bodyHeightFactor times 30dp, so 10 gives 300dp; longer
        // text scrolls inside that box, and shorter text keeps its natural height.
        AppText(
          stringResource(R.string.str_policy_content),
          style = getAppCustomTextStyle().copy(
            color = Color414459,
            overrideStyle = TextStyle(fontSize = 14.sp, lineHeight = 20.sp),
            modifier = Modifier
              .fillMaxWidth()
              .heightIn(max = (bodyHeightFactor * 30).dp)
              .verticalScroll(scrollState),
          ),
        )
        // 协议链接：打开对应网页
        Row(
          modifier = Modifier.padding(top = 12.dp, bottom = 24.dp),
          horizontalArrangement = Arrangement.Center,
          verticalAlignment = Alignment.CenterVertically
        ) {
          val linkStyle = getAppCustomTextStyle().copy(
            color = ColorFE6E25,
            overrideStyle = TextStyle(fontSize = 14.sp),
          )
          // The same strings label the links and title the web pages, so each page's title matches
          // the link that was tapped.
          val userAgreement = stringResource(R.string.user_agreement)
          val privacyPolicy = stringResource(R.string.privacy_policy)
          // Each tap starts WebViewActivity with its title and the URL from HttpApi; nothing here
          // closes the dialog, so it is still showing when the user comes back.
          AppText(
            "《$userAgreement》",
            style = linkStyle.copy(modifier = Modifier.clickableFastDoubleMix {
              WebViewActivity.start(context, userAgreement, HttpApi.getUserAgreementUrl())
            }),
          )
          Spacer(modifier = Modifier.width(8.dp))
          AppText(
            "《$privacyPolicy》",
            style = linkStyle.copy(modifier = Modifier.clickableFastDoubleMix {
              WebViewActivity.start(context, privacyPolicy, HttpApi.getPrivacyPolicyUrl())
            }),
          )
        }
        // Arrangement.Start with a fixed 31dp spacer keeps the row only as wide as its two
        // buttons, and the Column centers it.
        Row(
          horizontalArrangement = Arrangement.Start, verticalAlignment = Alignment.CenterVertically
        ) {
          // Exit comes first with primary = false and agree second with primary = true; each
          // passes the caller's callback straight through, with no state change in the dialog.
          DialogCommonConfirmButton(
            text = stringResource(R.string.str_policy_exit_app), primary = false, onClick = onExitApp
          )
          Spacer(modifier = Modifier.width(31.dp))
          DialogCommonConfirmButton(
            text = stringResource(R.string.str_policy_agree), primary = true, onClick = onAgree
          )
        }
      }
    }
  }
}
