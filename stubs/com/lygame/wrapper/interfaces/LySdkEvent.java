// Stand-in for the ly ad SDK, which is not to be had here (see stubs/com/lygame/wrapper/sdk/LySdk.java).
package com.lygame.wrapper.interfaces;

public enum LySdkEvent {
    EVENT_INIT_RESULT,
}
