package wallet.gem.com.gem.cosmos.atom.bean;

import java.util.List;

/**
 * The validators of some addresses, those pledged to and the others.
 */
public class SelectNodeBean {
    private List<ValidatorBean> pledgedList;
    private List<ValidatorBean> unpledgedList;

    public List<ValidatorBean> getPledgedList() {
        return pledgedList;
    }

    public List<ValidatorBean> getUnpledgedList() {
        return unpledgedList;
    }
}
