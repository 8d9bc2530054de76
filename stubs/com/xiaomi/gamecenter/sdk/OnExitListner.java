// Stand-in for Xiaomi's game-center SDK, which no registry serves; not Xiaomi's code.
package com.xiaomi.gamecenter.sdk;

public interface OnExitListner {
    void onExit(int code);
}
