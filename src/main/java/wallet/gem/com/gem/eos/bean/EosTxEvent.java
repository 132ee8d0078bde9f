/*
 * Carries the outcome of an EOS operation as one Serializable object: a status code, a secondary
 * state value, an optional message and optional account details.
 */
package wallet.gem.com.gem.eos.bean;

import java.io.Serializable;

public class EosTxEvent implements Serializable {
    /**
     * Codes for the status field; nothing here restricts status to these values.
     */
    public static final int STATUS_TX_SUCCESS = 1;
    public static final int STATUS_TX_FAIL = -1;
    public static final int STATUS_CREATE_SUCCESS = 2;
    public static final int STATUS_ACCOUNT_DETAILS = 4;
    public static final int STATUS_BANNER_EOS_DAPP = 17;
    public static final int SEARCH_EOS_DAPP = 11;
    public static final int SEARCh_THINK_EOS_DAPP = 12;
    private int status;
    private int state;
    private EosAccountDetailsBean eosAccountDetailsBean;

    private String msg;

    public EosAccountDetailsBean getEosAccountDetailsBean() {
        return eosAccountDetailsBean;
    }

    public String getMsg() {
        return msg;
    }

    public int getState() {
        return state;
    }

    public int getStatus() {
        return status;
    }

    public void setEosAccountDetailsBean(EosAccountDetailsBean eosAccountDetailsBean) {
        this.eosAccountDetailsBean = eosAccountDetailsBean;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public void setState(int state) {
        this.state = state;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    /**
     * Each constructor sets only its parameters and the rest keep Java defaults. With this one msg
     * and the bean stay null, and the msg-only constructor leaves state at 0.
     */
    public EosTxEvent(int status, int state) {
        this.status = status;
        this.state = state;
    }

    public EosTxEvent(int status, String msg) {
        this.status = status;
        this.msg = msg;
    }

    public EosTxEvent(int status, int state, String msg) {
        this.status = status;
        this.state = state;
        this.msg = msg;
    }

    public EosTxEvent(int status, int state, String msg, EosAccountDetailsBean bean) {
        this.status = status;
        this.state = state;
        this.msg = msg;
        this.eosAccountDetailsBean = bean;
    }
}
