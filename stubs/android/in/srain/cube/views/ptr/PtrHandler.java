// Stand-in for ultra-ptr, load-more fork (in.srain.cube.views.ptr.PtrHandler), written for this app.
package in.srain.cube.views.ptr;

import android.view.View;

public interface PtrHandler {

    /**
     * Whether a pull down over content may start a refresh now.
     */
    boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header);

    void onRefreshBegin(PtrFrameLayout frame);
}
