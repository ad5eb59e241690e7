// Stand-in for ultra-ptr, load-more fork (in.srain.cube.views.ptr.PtrDefaultHandler2), written for
// this app: load-more is allowed when the content is scrolled to its bottom.
package in.srain.cube.views.ptr;

import android.view.View;

public abstract class PtrDefaultHandler2 extends PtrDefaultHandler implements PtrHandler2 {

    @Override
    public boolean checkCanDoLoadMore(PtrFrameLayout frame, View content, View footer) {
        return !content.canScrollVertically(1);
    }
}
