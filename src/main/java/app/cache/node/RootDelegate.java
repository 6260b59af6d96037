package app.cache.node;

import callback.Callback;
import ui.dispatch.IdSource;

/** A special kind of node that delegates all its operations to another node. */
public final class RootDelegate extends Lookup {

    /** This node's parent. Can be null. */
    public final Lookup parent;

    /** Whether or not the delegate is a shared node, or it is owned by the delegate. */
    public final boolean shared;

    public final boolean propagate;

    public Callback key;

    /** This node's id. */
    public final long id;

    /**
     * The key merge uses the shared flag here, whereas lookup always merges with true.
     */
    public RootDelegate(Lookup parent, Callback key, boolean shared, boolean propagate) {
        super(0L, Status.PENDING);
        this.parent = parent;
        this.shared = shared;
        this.propagate = propagate;
        Callback  k;
        // Falls back to the empty node's key when there is no parent or the parent has no key
        // callback.
        if (parent == null || (k = parent.keyCallback()) == null) {
            k = Composer.EMPTY.key;
        }
        this.key = Composer.merge(key, k, shared);
        this.id = IdSource.nextId();
    }

    /** {@inheritDoc} */
    @Override
    public Status status() {
        return delegate().status();
    }

    public Lookup delegate() {
        Lookup p = parent;
        return p == null ? Composer.EMPTY : p;
    }

    /** {@inheritDoc} */
    @Override
    public void addWaiter(Waiter waiter) {
        delegate().addWaiter(waiter);
    }

    /** {@inheritDoc} */
    @Override
    public void cancel() {
        // Cancelling and restarting are not supported through a delegate; fail() runs first, and
        // the throw is reached only if it returns.
        ContextRegistry.fail();
        throw null;
    }

    /** {@inheritDoc} */
    @Override
    public void finish() {
        delegate().finish();
    }

    /** {@inheritDoc} */
    @Override
    public void markDone() {
        // Done is recorded locally every time and reaches the parent only when propagate is set.
        done = true;

        // The done status is passed on to the parent only when propagation is enabled.
        if (propagate) {
            Lookup p = parent;
            if (p != null) {
                p.markDone();
            }
        }
    }

    /** {@inheritDoc} */
    @Override
    public Callback keyCallback() {
        return key;
    }

    /** {@inheritDoc} */
    @Override
    public Lookup lookup(Callback key) {
        key = Composer.merge(key, this.key, true);
        if (!shared) {
            // Not shared: the parent is queried without a key, and the merged key is applied by
            // the wrapper instead.
            return Composer.wrap(delegate().lookup(null), key, true);
        } else {
            return delegate().lookup(key);
        }
    }

    /** {@inheritDoc} */
    @Override
    public boolean isReady() {
        return delegate().isReady();
    }

    /** {@inheritDoc} */
    @Override
    public void restart() {
        ContextRegistry.fail();
        throw null;
    }

    /** {@inheritDoc} */
    @Override
    public Callback valueCallback() {
        // Has no value callback of its own, unlike LinkedDelegate, which merges the parent's
        // value.
        return null;
    }

    /** {@inheritDoc} */
    @Override
    public long weight() {
        return delegate().weight();
    }
}
