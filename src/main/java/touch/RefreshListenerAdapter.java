package touch;

import com.scwang.smart.refresh.layout.constant.RefreshState;

import com.scwang.smart.refresh.layout.api.RefreshFooter;
import com.scwang.smart.refresh.layout.api.RefreshHeader;

import com.scwang.smart.refresh.layout.api.RefreshLayout;

import androidx.annotation.NonNull;

import com.scwang.smart.refresh.layout.listener.OnMultiListener;

/**
 * Implements the refresh layout's multi-listener with an empty body for each listener method here.
 * A subclass can then override just the refresh, load-more, header, footer or state events it
 * needs and inherit no-ops for the rest. Because none of these methods runs any code, an instance
 * of this class by itself reacts to no event at all.
 */
public class RefreshListenerAdapter implements OnMultiListener {
    @Override
    public void onRefresh(@NonNull RefreshLayout layout) {

    }

    @Override
    public void onLoadMore(@NonNull RefreshLayout layout) {

    }

    @Override
    public void onFooterReleased(RefreshFooter footer, int dragRate, int offset) {

    }

    @Override
    public void onFooterMoving(RefreshFooter footer, boolean bottomPull, float dragRate, int offset, int footerHeight, int maxDragHeight) {

    }

    @Override
    public void onFooterFinish(RefreshFooter footer, boolean success) {

    }

    @Override
    public void onFooterStartAnimator(RefreshFooter footer, int footerHeight, int maxDragHeight) {

    }

    /**
     * Receives both the previous and the new RefreshState; any handling of a transition has to be
     * added by overriding this method.
     */
    @Override
    public void onStateChanged(@NonNull RefreshLayout refreshLayout, @NonNull RefreshState oldState, @NonNull RefreshState newState) {

    }

    @Override
    public void onHeaderStartAnimator(RefreshHeader header, int headerHeight, int maxDragHeight) {

    }

    @Override
    public void onHeaderReleased(RefreshHeader header, int dragRate, int offset) {

    }

    /**
     * Carries drag details such as rate, offset and heights; a subclass must override this method
     * to use any of them.
     */
    @Override
    public void onHeaderMoving(RefreshHeader header, boolean isDragging, float dragRate, int offset, int headerHeight, int maxDragHeight) {

    }

    @Override
    public void onHeaderFinish(RefreshHeader header, boolean success) {

    }
}
