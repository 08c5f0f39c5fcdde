package swipe;

/**
 * Declares one method that converts an item position into another integer position.
 */
public interface ItemPositionMapper {

    int mapPosition(int position);
}
