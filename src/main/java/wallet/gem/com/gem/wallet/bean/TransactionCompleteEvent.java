/*
 * A plain event object, not Serializable, that carries the outcome of a transaction. The
 * constructor sets eight text fields at once, and each field can later be changed through its own
 * setter. fee_type is the one field outside the constructor, so it stays 0 until setFee_type is
 * called. toString lists every field but masks pwd.
 */
package wallet.gem.com.gem.wallet.bean;

public class TransactionCompleteEvent {
    private String addr;
    private String shift;
    private String tx_hash;
    private String nonce;
    /**
     * pwd is held as an ordinary String and appears in toString only in masked form.
     */
    private String pwd;
    private String flag;
    private String errormsg;
    /**
     * This is the only int field, and it is set only through setFee_type.
     */
    private int fee_type;
    private String functionname;

    /**
     * Parameters follow the field order and skip fee_type. Eight adjacent Strings make a swapped
     * argument compile without complaint, so callers must match positions exactly.
     */
    public TransactionCompleteEvent(String addr, String shift, String tx_hash, String nonce, String pwd, String flag, String errormsg, String functionname) {
        this.addr = addr;
        this.shift = shift;
        this.tx_hash = tx_hash;
        this.nonce = nonce;
        this.pwd = pwd;
        this.flag = flag;
        this.errormsg = errormsg;
        this.functionname = functionname;
    }

    public String getAddr() {
        return addr;
    }

    public void setAddr(String addr) {
        this.addr = addr;
    }

    public String getShift() {
        return shift;
    }

    public void setShift(String shift) {
        this.shift = shift;
    }

    public String getTx_hash() {
        return tx_hash;
    }

    public void setTx_hash(String tx_hash) {
        this.tx_hash = tx_hash;
    }

    public String getNonce() {
        return nonce;
    }

    public void setNonce(String nonce) {
        this.nonce = nonce;
    }

    public String getPwd() {
        return pwd;
    }

    public void setPwd(String pwd) {
        this.pwd = pwd;
    }

    public String getFlag() {
        return flag;
    }

    public void setFlag(String flag) {
        this.flag = flag;
    }

    public String getErrormsg() {
        return errormsg;
    }

    public void setErrormsg(String errormsg) {
        this.errormsg = errormsg;
    }


    public String getFunctionname() {
        return functionname;
    }

    public void setFunctionname(String functionname) {
        this.functionname = functionname;
    }

    /**
     * The output text has the form TransactionCompleteEvent{addr='…', …, fee_type=0}, with each
     * String field quoted.
     */
    @Override
    public String toString() {
        return "TransactionCompleteEvent{" +
                "addr='" + addr + '\'' +
                ", shift='" + shift + '\'' +
                ", tx_hash='" + tx_hash + '\'' +
                ", nonce='" + nonce + '\'' +
                ", pwd='" + (pwd == null ? null : "***") + '\'' +
                ", flag='" + flag + '\'' +
                ", errormsg='" + errormsg + '\'' +
                ", functionname='" + functionname + '\'' +
                ", fee_type=" + fee_type +
                '}';
    }

    public int getFee_type() {
        return fee_type;
    }

    public void setFee_type(int fee_type) {
        this.fee_type = fee_type;
    }
}
