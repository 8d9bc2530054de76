// Stand-in for Xiaomi's game-center SDK, which no registry serves; not Xiaomi's code.
package com.xiaomi.gamecenter.sdk;

import java.util.List;

public interface OnInitProcessListener {
    void finishInitProcess(List<String> supportedFunctions, int resultCode);
}
