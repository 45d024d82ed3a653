/*
 * Holds three int identifiers as public static fields, from 2131034112 to 2131034117, which lie
 * above every R$anim value and below every R$drawable value.
 */
package com.scwang.smart.refresh.header.classics;

/** @noinspection all*/
public final class R$bool {
  private R$bool() {}

  public static int abc_action_bar_embed_tabs = 2131034112;

  public static int abc_config_actionMenuItemAllCaps = 2131034113;

  public static int mtrl_btn_textappearance_all_caps = 2131034117;
}
