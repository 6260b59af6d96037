/*
 * Cache node holding a value with a size and a count; copyFrom copies all three fields under the
 * shared registry lock.
 */
package app.cache.node;

import w0.CacheValue;

public final class SizedNode extends CacheNode {

	public CacheValue	value;
	public int			size, count;

	public SizedNode(long k, CacheValue v) { super(k); value = v; }

	@Override
	public final CacheNode create(long k) { return new SizedNode(k, value); }

	@Override
	public final void copyFrom(CacheNode n) {
		// The argument must be a SizedNode, or the cast throws ClassCastException.
		synchronized (ContextRegistry.lock) {
			value = ((SizedNode) n).value;
			size  = ((SizedNode) n).size;
			count = ((SizedNode) n).count;
		}
	}

}
