/*
 * Unsubscribes the wrapped subscription only once the owner has called unsubscribe and every
 * handle from acquire has been released. The unsubscribed flag and the handle count live together
 * in one immutable State. acquire, release and unsubscribe replace that State through
 * compare-and-set retry loops instead of a lock. Each InnerSubscription releases its count at most
 * once, using its own 0-to-1 switch.
 */
package rx.subscriptions;

import java.util.concurrent.atomic.AtomicInteger;
import java.util.concurrent.atomic.AtomicReference;

import rx.Subscription;

public final class RefCountSubscription implements Subscription {
    private final Subscription actual;
    /**
     * Replaced as a whole on each change, so the flag and count are always read as a consistent
     * pair.
     */
    final AtomicReference<State> state = new AtomicReference<>(initialState);
    static final State initialState = new State(false, 0);

    public RefCountSubscription(Subscription s) {
        if (s == null) {
            throw new IllegalArgumentException("s");
        }
        this.actual = s;
    }
    
    public Subscription acquire() {
        AtomicReference<State> localState = this.state;
        State oldState;
        State newState;
        do {
            oldState = localState.get();
            if (oldState.unsubscribed) {
                // Once the owner has unsubscribed no count is taken, and the shared empty
                // subscription returned here does nothing when released.
                return Subscriptions.empty();
            }
            newState = oldState.increment();
        } while (!localState.compareAndSet(oldState, newState));
        
        return new InnerSubscription(this);
    }

    void release() {
        AtomicReference<State> localState = this.state;
        State oldState;
        State newState;
        do {
            oldState = localState.get();
            newState = oldState.decrement();
        } while (!localState.compareAndSet(oldState, newState));
        // Example: state (true,1) becomes (true,0) here, so this last release unsubscribes the
        // wrapped subscription.
        unsubscribeIfLast(newState);
    }

    @Override
    public boolean isUnsubscribed() {
        return state.get().unsubscribed;
    }

    @Override
    public void unsubscribe() {
        AtomicReference<State> localState = this.state;
        State oldState;
        State newState;
        do {
            oldState = localState.get();
            if (oldState.unsubscribed) {
                return;
            }
            // The count is kept: with no open handles the wrapped subscription is unsubscribed
            // now, otherwise the final release does it.
            newState = oldState.markUnsubscribed();
        } while (!localState.compareAndSet(oldState, newState));
        unsubscribeIfLast(newState);
    }

    private void unsubscribeIfLast(State state) {
        if (state.unsubscribed && state.count == 0) {
            actual.unsubscribe();
        }
    }

    static final class InnerSubscription extends AtomicInteger implements Subscription {
        private static final long serialVersionUID = 7005765588239987643L;
        final RefCountSubscription parent;

        public InnerSubscription(RefCountSubscription parent) {
            this.parent = parent;
        }

        @Override
        public boolean isUnsubscribed() {
            // Nonzero once this handle has been released.
            return get() != 0;
        }

        @Override
        public void unsubscribe() {
            // Only the first call flips 0 to 1 and releases, so repeated unsubscribes lower the
            // parent count by one in total.
            if (compareAndSet(0, 1)) {
                parent.release();
            }
        }
    }

    static final class State {
        final boolean unsubscribed;
        final int count;
        State(boolean u, int c) {
            this.unsubscribed = u;
            this.count = c;
        }
        State increment() {
            return new State(unsubscribed, count + 1);
        }
        State decrement() {
            return new State(unsubscribed, count - 1);
        }
        State markUnsubscribed() {
            return new State(true, count);
        }
    }
}
