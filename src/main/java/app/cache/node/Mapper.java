package app.cache.node;

/**
 * Implementations hold a single current node that can be read and replaced.
 */
public interface Mapper {
    /**
     * Returns the node currently maintained by this mapper.
     *
     * @return the current node
     */
    CacheNode getNode();

    /**
     * Replaces the node currently maintained by this mapper.
     *
     * @param node the node to store
     */
    void setNode(CacheNode node);

    /**
     * Combines the given nodes.
     * <p>
     * The default implementation ignores the provided nodes and returns
     * {@code null}.
     *
     * @param recyclerView the first node
     * @param menu         the second node
     * @param originView   the third node
     * @return the combined {@link CacheNode}, or {@code null} when no combination is performed
     */
    default CacheNode combine(CacheNode recyclerView, CacheNode menu, CacheNode originView) {
        return null;
    }
}
