/*
 * Groups subscriptions so they can be unsubscribed together. add keeps each live one, remove takes
 * one out and unsubscribes it, and unsubscribe sets the volatile flag once, detaches the set under
 * the lock and unsubscribes the members outside it. The flag is read without the lock as a fast
 * path and checked again inside it. After unsubscribe nothing is stored, and add unsubscribes its
 * argument instead.
 */
package rx.subscriptions;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import rx.Subscription;
import rx.exceptions.Exceptions;

public final class CompositeSubscription implements Subscription {
    /**
     * Created on the first add and cleared on unsubscribe; read and written only while holding
     * this object's lock.
     */
    private Set<Subscription> subscriptions;
    private volatile boolean unsubscribed;

    public void add(final Subscription s) {
        if (s.isUnsubscribed()) {
            return;
        }
        if (!unsubscribed) {
            synchronized (this) {
                if (!unsubscribed) {
                    if (subscriptions == null) {
                        subscriptions = new HashSet<Subscription>(4);
                    }
                    subscriptions.add(s);
                    return;
                }
            }
        }
        // Reached once the composite is unsubscribed, so a late arrival is unsubscribed rather
        // than kept.
        s.unsubscribe();
    }

    public void remove(final Subscription s) {
        if (!unsubscribed) {
            boolean unsubscribe;
            synchronized (this) {
                if (unsubscribed || subscriptions == null) {
                    return;
                }
                unsubscribe = subscriptions.remove(s);
            }
            // Runs outside the lock and only if the set held s, so removing an unknown
            // subscription does nothing.
            if (unsubscribe) {
                s.unsubscribe();
            }
        }
    }

    @Override
    public boolean isUnsubscribed() {
        return unsubscribed;
    }

    @Override
    public void unsubscribe() {
        if (!unsubscribed) {
            Set<Subscription> subscriptions;
            synchronized (this) {
                if (unsubscribed) {
                    return;
                }
                unsubscribed = true;
                subscriptions = this.subscriptions;
                this.subscriptions = null;
            }
            
            unsubscribeAll(subscriptions);
        }
    }
    
    private static void unsubscribeAll(Collection<Subscription> subscriptions) {
        if (subscriptions == null) {
            return;
        }
        // Errors are collected rather than thrown at once, so every member still gets its
        // unsubscribe call before they are rethrown together.
        List<Throwable> es = null;
        for (Subscription s : subscriptions) {
            try {
                s.unsubscribe();
            } catch (Throwable e) {
                if (es == null) {
                    es = new ArrayList<Throwable>();
                }
                es.add(e);
            }
        }
        Exceptions.throwIfAny(es);
    }
}
