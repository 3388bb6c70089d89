package com.zenvovel.ads.core;

/**
 * Convenience class that offers access to compile-time generated references to your Android
 * project's resources.
 */
public final class R {
  private R() {
  }

  /**
   * Zenvovel attributes
   */
  public static final class attr {
    private attr() {
    }

    public static int adSize = 2130968616;

    public static int adUnitId = 2130968618;

    public static int autoRefreshTime = 2130968651;
  }

  /**
   * Zenvovel colors
   */
  public static final class color {
    private color() {
    }

    public static int zenvovel_consent_button_deny = 2131100707;

    public static int zenvovel_consent_button_grant = 2131100708;

    public static int zenvovel_round_button_text = 2131100709;

    public static int zenvovel_transparent_background = 2131100710;
  }

  /**
   * Zenvovel dimens
   */
  public static final class dimen {
    private dimen() {
    }

    public static int zenvovel_fullscreen_close_button_padding = 2131166503;
  }

  /**
   * Zenvovel drawables
   */
  public static final class drawable {
    private drawable() {
    }

    public static int zenvovel_arrow_right = 2131231358;

    public static int zenvovel_button_close = 2131231359;

    public static int zenvovel_button_close_focused = 2131231360;

    public static int zenvovel_button_close_normal = 2131231361;

    public static int zenvovel_button_time = 2131231362;

    public static int zenvovel_selector_transparent = 2131231363;

    public static int zenvovel_watermark = 2131231364;
  }

  /**
   * Zenvovel IDs
   */
  public static final class id {
    private id() {
    }

    public static int adFrame = 2131361869;

    public static int adView = 2131361870;

    public static int buttonClose = 2131361953;

    public static int buttonImage = 2131361954;

    public static int buttonTime = 2131361956;

    public static int imageArrow = 2131362219;

    public static int imageIcon = 2131362220;

    public static int progressBar = 2131362461;

    public static int textName = 2131362616;
  }

  /**
   * Zenvovel layouts
   */
  public static final class layout {
    private layout() {
    }

    public static int zenvovel_activity_app_open = 2131558631;

    public static int zenvovel_activity_fullscreen = 2131558632;

    public static int zenvovel_activity_rewarded = 2131558633;
  }

  /**
   * Zenvovel styles
   */
  public static final class style {
    private style() {
    }

    public static int Theme_Zenvovel_AppOpen = 2131952424;

    public static int Theme_Zenvovel_Base_Api27_AppOpen = 2131952425;

    public static int Theme_Zenvovel_Base_Api27_Interstitial = 2131952426;

    public static int Theme_Zenvovel_Base_Api27_Rewarded = 2131952427;

    public static int Theme_Zenvovel_Base_Api30_AppOpen = 2131952428;

    public static int Theme_Zenvovel_Base_Api30_Interstitial = 2131952429;

    public static int Theme_Zenvovel_Base_Api30_Rewarded = 2131952430;

    public static int Theme_Zenvovel_Base_AppOpen = 2131952431;

    public static int Theme_Zenvovel_Base_Interstitial = 2131952432;

    public static int Theme_Zenvovel_Base_Rewarded = 2131952433;

    public static int Theme_Zenvovel_Interstitial = 2131952434;

    public static int Theme_Zenvovel_Rewarded = 2131952435;
  }

  /**
   * Attributes for AdView
   */
  public static final class styleable {
    private styleable() {
    }

    public static int AdView_adSize = 0;

    public static int AdView_adUnitId = 1;

    public static int AdView_autoRefreshTime = 2;

    public static int[] AdView = { 2130968616, 2130968618, 2130968651 };
  }
}
