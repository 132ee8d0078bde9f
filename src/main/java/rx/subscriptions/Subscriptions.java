/*
 * Factory for subscriptions. empty hands out one shared instance that already reports itself
 * unsubscribed and ignores unsubscribe, while create delegates to BooleanSubscription with the
 * given action.
 */
package rx.subscriptions;

import rx.Subscription;
import rx.functions.Action0;

public final class Subscriptions {
    private static final EmptySubscription INSTANCE = new EmptySubscription();
    
    public static Subscription empty() {
        return INSTANCE;
    }
    
    public static Subscription create(Action0 unsubscribe) {
        return BooleanSubscription.create(unsubscribe);
    }

    static final class EmptySubscription implements Subscription {
        @Override
        public void unsubscribe() {
            // ignore
        }

        @Override
        public boolean isUnsubscribed() {
            return true;
        }
    }
}
