/*
 * Serializable wrapper that holds a list of ATCoinBean in its single field.
 */
package wallet.gem.com.gem.wallet.bean;

import java.io.Serializable;
import java.util.List;

import wallet.gem.com.gem.assets.bean.ATCoinBean;

public class ATCoinBeanList implements Serializable {

    /**
     * Null until setList is called.
     */
    private List<ATCoinBean> list;

    public ATCoinBeanList() {
    }

    public List<ATCoinBean> getList() {
        return list;
    }

    public void setList(List<ATCoinBean> list) {
        this.list = list;
    }
}
