package app.cache.node;

import androidx.compose.runtime.snapshots.StateRecord;

/**
 * Implementations hold a single current node that can be read and replaced.
 */
public interface Mapper {
    /**
     * Returns the node currently maintained by this mapper.
     *
     * @return the current node
     */
    StateRecord getNode();

    /**
     * Replaces the node currently maintained by this mapper.
     *
     * @param node the node to store
     */
    void setNode(StateRecord node);

    /**
     * Combines the given nodes.
     * <p>
     * The default implementation ignores the provided nodes and returns
     * {@code null}.
     *
     * @param first  the first node
     * @param second the second node
     * @param third  the third node
     * @return the combined {@link StateRecord}, or {@code null} when no combination is performed
     */
    default StateRecord combine(StateRecord first, StateRecord second, StateRecord third) {
        return null;
    }
}
