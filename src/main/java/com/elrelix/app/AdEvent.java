package com.elrelix.app;

/**
 * Names are sent as the event "status" string, so renaming one changes what JS receives.
 */
public enum AdEvent {
    ad_loaded,     //广告加载成功
    load_fail,     //广告加载失败
    ad_show,       //广告展示成功
    ad_click,      //广告被点击
    ad_closed,     //广告关闭事件
    video_complete,//完整观看
    rewarded,      //奖励验证
    ad_skip,       //开屏广告跳过事件
    ad_time_over,  //广告时间结束事件
    video_error,   //视频错误
    net_error,     //网络错误
}
