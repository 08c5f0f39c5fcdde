package touch;

import android.graphics.PointF;
import android.view.View;

import listener.TouchListener;
import util.TouchUtil;

/**
 * A non-null delegate replaces the built-in checks entirely. The enabled flag is then ignored, and
 * it only ever affects load-more.
 */
public class TouchFilter implements TouchListener {

    @Override
    public boolean canRefresh(View view) {
        return delegate != null ? delegate.canRefresh(view) : TouchUtil.canRefresh(view, touchPoint);
    }

    @Override
    public boolean canLoadMore(View view) {
        return delegate != null ? delegate.canLoadMore(view) : TouchUtil.canLoadMore(view, touchPoint, enabled);
    }

    public PointF touchPoint;
    public TouchListener delegate;
    public boolean enabled = true;
}
