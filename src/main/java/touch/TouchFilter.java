package touch;

import android.graphics.PointF;
import android.view.View;

import com.scwang.smart.refresh.layout.listener.ScrollBoundaryDecider;
import com.scwang.smart.refresh.layout.util.SmartUtil;

/**
 * Decides whether a view may start a refresh or a load-more. A non-null delegate answers both
 * questions; otherwise SmartUtil checks the view against the stored touch point.
 */
public class TouchFilter implements ScrollBoundaryDecider {

    @Override
    public boolean canRefresh(View view) {
        return delegate != null ? delegate.canRefresh(view) : SmartUtil.canRefresh(view, touchPoint);
    }

    @Override
    public boolean canLoadMore(View view) {
        return delegate != null ? delegate.canLoadMore(view) : SmartUtil.canLoadMore(view, touchPoint, enabled);
    }

    public PointF touchPoint;
    public ScrollBoundaryDecider delegate;
    /**
     * Passed to SmartUtil only by canLoadMore, and ignored whenever a delegate is set.
     */
    public boolean enabled = true;
}
