/*
 * Ad sources a provider reports; unknown is the base default.
 */
package com.elrelix.app.ad;

/**
 * 广告提供商
 **/
public enum  AdProducer {
    vivo,
    ly,
    unknown,
}
