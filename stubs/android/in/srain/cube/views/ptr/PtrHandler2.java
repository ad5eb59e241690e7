// Stand-in for ultra-ptr, load-more fork (in.srain.cube.views.ptr.PtrHandler2), written for this app.
package in.srain.cube.views.ptr;

import android.view.View;

public interface PtrHandler2 extends PtrHandler {

    /**
     * Whether a pull up over content may start loading more now.
     */
    boolean checkCanDoLoadMore(PtrFrameLayout frame, View content, View footer);

    void onLoadMoreBegin(PtrFrameLayout frame);
}
