package app.cache.node;

import callback.Callback;
import scatter.ScatterMap;
import ui.dispatch.IdSource;

/**
 * Node that delegates most operations to a parent node, or to {@link Composer#EMPTY} when there is none.
 * Its key and value callbacks are merged with the parent's.
 */
public final class LinkedDelegate extends Node {

    /** This node's parent. Can be null. */
    public final Node parent;

    public final boolean shared;

    public final boolean propagate;

    public Callback ownKey;

    public Callback ownValue;

    /** This node's id. */
    public final long id;

    public LinkedDelegate(Node parent, Callback key, Callback value, boolean shared, boolean propagate) {
        // The key callback merges the given key with the parent's key, or the empty node's key
        // when there is no parent; the value callback merges the given value with the parent's
        // value in the same way.
        super(0L, Status.PENDING, Composer.merge(key, parentKey(parent), shared),
                Composer.mergeValue(value, parentValue(parent)));
        this.parent = parent;
        this.shared = shared;
        this.propagate = propagate;
        // Captures the merged callbacks that the superclass constructor stored, so later lookups
        // and splits build on the combined chain rather than on the raw arguments.
        this.ownKey = this.key;
        this.ownValue = this.value;
        this.id = IdSource.nextId();
    }

    /** The parent's key callback, or the empty node's key when there is none. */
    private static Callback parentKey(Node parent) {
        Callback k;
        if (parent == null || (k = parent.callbackOfKey()) == null) {
            k = Composer.EMPTY.key;
        }
        return k;
    }

    /** The parent's value callback, or the empty node's value when there is none. */
    private static Callback parentValue(Node parent) {
        Callback v;
        if (parent == null || (v = parent.valueCallback()) == null) {
            v = Composer.EMPTY.value;
        }
        return v;
    }

    /**
     * Without a parent, every delegated call goes to Composer.EMPTY, so no delegated operation
     * ever needs a null check.
     */
    public Node delegate() {
        Node p = this.parent;
        return p == null ? Composer.EMPTY : p;
    }

    @Override
    public void addWaiter(Waiter waiter) {
        delegate().addWaiter(waiter);
    }

    /** {@inheritDoc} */
    @Override
    public void cancel() {
        // Cancelling is not supported through a delegate; fail() runs first, and the throw
        // statement is reached only if fail() returns.
        ContextRegistry.fail();
        throw null;
    }

    @Override
    public void dispatch(ScatterMap scatter) {
        ContextRegistry.fail();
        throw null;
    }

    @Override
    public void finish() {
        delegate().finish();
    }

    /** {@inheritDoc} */
    @Override
    public int count() {
        return delegate().count();
    }

    /** {@inheritDoc} */
    @Override
    public void markDone() {
        // The flag is set on this node even when propagation is off, so the parent may stay not
        // done.
        done = true;

        // The done status is passed on to the parent only when propagation is enabled.
        if (propagate) {
            Node p = this.parent;
            if (p != null) {
                p.markDone();
            }
        }
    }

    /** {@inheritDoc} */
    @Override
    public Callback keyCallback() {
        return ownKey;
    }

    @Override
    public Callback callbackOfKey() {
        return ownKey;
    }

    @Override
    public Callback valueCallback() {
        return ownValue;
    }

    @Override
    public boolean isReady() {
        return delegate().isReady();
    }

    /** {@inheritDoc} */
    @Override
    public Lookup lookup(Callback callback) {
        callback = Composer.merge(callback, ownKey, true);
        // Not shared: the parent is looked up with no key, and the merged key is attached by
        // wrapping the result; shared nodes pass the merged key on.
        if (!shared) {
            // Not shared: look up without a key and wrap the result with the merged key.
            return Composer.wrap(delegate().lookup(null), callback, true);
        } else {
            return delegate().lookup(callback);
        }
    }

    @Override
    public void restart() {
        ContextRegistry.fail();
        throw null;
    }

    /** {@inheritDoc} */
    @Override
    public ContextRegistry registry() {
        return delegate().registry();
    }

    @Override
    public ScatterMap scatter() {
        return delegate().scatter();
    }

    @Override
    public void setId(long id) {
        ContextRegistry.fail();
        throw null;
    }

    @Override
    public void setLevel(int level) {
        delegate().setLevel(level);
    }

    @Override
    public void setStatus(Status status) {
        ContextRegistry.fail();
        throw null;
    }

    @Override
    public Status status() {
        return delegate().status();
    }

    @Override
    public Node split(Callback key, Callback value) {
        Callback k = Composer.merge(key, ownKey, true);
        Callback v = Composer.mergeValue(value, ownValue);
        // Not shared: the parent splits with the merged value only, and the result is wrapped in a
        // new unshared, propagating delegate that holds the merged key.
        if (!shared) {
            Node p = delegate().split(null, v);
            return new LinkedDelegate(p, k, v, false, true);
        } else {
            return delegate().split(k, v);
        }
    }

    /** {@inheritDoc} */
    @Override
    public long weight() {
        return delegate().weight();
    }
}
