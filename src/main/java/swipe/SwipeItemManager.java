package swipe;

import com.daimajia.swipe.SwipeLayout;
import com.daimajia.swipe.util.Attributes;

import java.util.List;

/**
 * Declares how open swipe items are tracked, both by adapter position and by SwipeLayout instance,
 * together with a settable and readable Attributes.Mode from the swipe library.
 */
public interface SwipeItemManager {

    List<Integer> getOpenPositions();
    List<SwipeLayout> getOpenLayouts();

    void setMode(Attributes.Mode mode);

    void openItem(int position);

    void closeItem(int position);

    void closeAllItems();

    void addLayout(SwipeLayout swipeLayout);

    void removeLayout(SwipeLayout swipeLayout);

    Attributes.Mode getMode();

    boolean isOpen(int position);
}
