package com.elrelix.app.ad.ly;

/**
 * Log point actions sent to LySdk.sendLog, by name.
 */
public enum LyAdAction {
    action_game_start,
    action_game_quit,
    action_game_ad_op,
    action_game_ad_req,
    action_game_ad_play,
}
