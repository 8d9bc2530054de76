// Stand-in for Xiaomi's game-center SDK, which no registry serves; not Xiaomi's code.
package com.xiaomi.gamecenter.sdk;

import com.xiaomi.gamecenter.sdk.entry.MiAccountInfo;

public interface OnLoginProcessListener {
    void finishLoginProcess(int code, MiAccountInfo accountInfo);
}
