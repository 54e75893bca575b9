// Stand-in for the ly ad SDK, which is not to be had here (see stubs/com/lygame/wrapper/sdk/LySdk.java):
// the app's default SDK strategy, holding the app's context.
package com.lygame.wrapper.strategy;

import android.content.Context;

public class DefaultStrategy {
    private final Context context;

    public DefaultStrategy(Context context) {
        this.context = context;
    }
}
