/*
 * Nested read-only beans that mirror the payload: transaction, then its actions, then each
 * action's authorizations. Field names follow the payload's snake_case keys. There are no setters,
 * so the payload is only read.
 */
package wallet.gem.com.gem.dapp.bean;

import java.util.List;

/**
 * A Scatter requestSignature payload: the transaction to sign, with its expiration, reference
 * block and actions (action data as packed hex).
 */
public class ScatterSignBean {
    private TransactionBean transaction;

    public TransactionBean getTransaction() {
        return transaction;
    }

    public static class TransactionBean {
        private String expiration;
        /**
         * ref_block_num and ref_block_prefix are longs, so values beyond a signed int still fit.
         */
        private long ref_block_num;
        private long ref_block_prefix;
        private List<ActionsBean> actions;

        public String getExpiration() {
            return expiration;
        }

        public long getRef_block_num() {
            return ref_block_num;
        }

        public long getRef_block_prefix() {
            return ref_block_prefix;
        }

        public List<ActionsBean> getActions() {
            return actions;
        }

        /**
         * One contract call: the contract account, the action name, the packed data and who
         * authorizes it.
         */
        public static class ActionsBean {
            private String account;
            private String name;
            /**
             * Kept as the packed hex string, not decoded here.
             */
            private String data;
            private List<AuthorizationBean> authorization;

            public String getAccount() {
                return account;
            }

            public String getName() {
                return name;
            }

            public String getData() {
                return data;
            }

            public List<AuthorizationBean> getAuthorization() {
                return authorization;
            }

            /**
             * Each actor/permission pair that must authorize the action.
             */
            public static class AuthorizationBean {
                private String actor;
                private String permission;

                public String getActor() {
                    return actor;
                }

                public String getPermission() {
                    return permission;
                }
            }
        }
    }
}
