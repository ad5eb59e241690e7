// Stand-in for ultra-ptr, load-more fork (in.srain.cube.views.ptr.PtrDefaultHandler), written for
// this app: refresh is allowed when the content is scrolled to its top.
package in.srain.cube.views.ptr;

import android.view.View;

public abstract class PtrDefaultHandler implements PtrHandler {

    @Override
    public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
        return !content.canScrollVertically(-1);
    }
}
