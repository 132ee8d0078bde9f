package wallet.gem.com.gem.eos.bean;

import java.util.ArrayList;
import java.util.List;

/**
 * The newaccount part of a VEX account creation, sent as JSON (Gson): creator, name and the owner
 * and active authorities, each threshold 1 over keys of weight 1.
 */
public class VexNewAccount {

    private String creator;
    private String name;
    private OwnerBean owner;
    private OwnerBean active;

    public void setCreator(String creator) {
        this.creator = creator;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setOwner(OwnerBean owner) {
        this.owner = owner;
    }

    public void setActive(OwnerBean active) {
        this.active = active;
    }

    public static class OwnerBean {

        private int threshold = 1;
        private List<KeysBean> keys;
        private List<Object> accounts = new ArrayList<>();
        private List<Object> waits = new ArrayList<>();

        public OwnerBean(List<KeysBean> keys) {
            this.keys = keys;
        }

        public static class KeysBean {

            private String key;
            private int weight = 1;

            public KeysBean(String key) {
                this.key = key;
            }
        }
    }
}
