/*
 * Read-only holder of one account's state: there is no constructor or setter, so a field keeps
 * null (or 0 for a weight) unless something sets it by reflection. The nested types follow the
 * nesting of the account data. Each permission holds a required authority, and that authority
 * holds weighted keys. CPU and NET each have an available/max pair. Resource stats and
 * self-delegated stakes are plain text per resource, so any arithmetic on them is left to the
 * caller.
 */
package wallet.gem.com.gem.eos.bean;

import java.util.List;

/**
 * An EOS/VEX account as the chain describes it: name, liquid balance, RAM, CPU and NET limits and
 * stakes, and the keys of its permissions.
 */
public class EosAccountDetailsBean {
    private String account_name;
    private String core_liquid_balance;
    /**
     * RAM figures are kept as text like every other amount here, so a caller has to parse them
     * before comparing or subtracting.
     */
    private String ram_available;
    private String ram_quota;
    /**
     * CPU and NET share LimitEntity, so both are read through the same available/max getters.
     */
    private LimitEntity cpu_limit;
    private LimitEntity net_limit;
    private ResourceStatsEntity resource_stats;
    private SelfDelegatedBandwidthEntity self_delegated_bandwidth;
    /**
     * May be null when the data carries no permissions, so a caller must not assume an empty list.
     * A caller looking for a key walks permissions, then required_auth, then keys.
     */
    private List<PermissionsEntity> permissions;

    public String getAccount_name() {
        return account_name;
    }

    public String getCore_liquid_balance() {
        return core_liquid_balance;
    }

    public String getRam_available() {
        return ram_available;
    }

    public String getRam_quota() {
        return ram_quota;
    }

    public LimitEntity getCpu_limit() {
        return cpu_limit;
    }

    public LimitEntity getNet_limit() {
        return net_limit;
    }

    public ResourceStatsEntity getResource_stats() {
        return resource_stats;
    }

    public SelfDelegatedBandwidthEntity getSelf_delegated_bandwidth() {
        return self_delegated_bandwidth;
    }

    public List<PermissionsEntity> getPermissions() {
        return permissions;
    }

    /**
     * One named permission and the authority that controls it.
     */
    public static class PermissionsEntity {
        private String perm_name;
        private RequiredAuthEntity required_auth;

        public String getPerm_name() {
            return perm_name;
        }

        public RequiredAuthEntity getRequired_auth() {
            return required_auth;
        }

        public static class RequiredAuthEntity {
            private List<KeysEntity> keys;

            public List<KeysEntity> getKeys() {
                return keys;
            }

            /**
             * A public key as text and the weight it contributes to the authority.
             */
            public static class KeysEntity {
                private String key;
                private int weight;

                public String getKey() {
                    return key;
                }

                public int getWeight() {
                    return weight;
                }
            }
        }
    }

    public static class ResourceStatsEntity {
        private String cpu;
        private String net;
        private String ram;

        public String getCpu() {
            return cpu;
        }

        public String getNet() {
            return net;
        }

        public String getRam() {
            return ram;
        }
    }

    public static class LimitEntity {
        private String available;
        private String max;

        public String getAvailable() {
            return available;
        }

        public String getMax() {
            return max;
        }
    }

    /**
     * The stakes the account put on itself, per resource, as text.
     */
    public static class SelfDelegatedBandwidthEntity {
        private String cpu_weight;
        private String net_weight;

        public String getCpu_weight() {
            return cpu_weight;
        }

        public String getNet_weight() {
            return net_weight;
        }
    }
}
