/*
 * Collects the values a transaction builder may read into one Serializable object that callers
 * fill piece by piece and then pass on. Many fields can be set in two ways: a chaining method that
 * stores its argument and returns this, as in new TransactionParams().from(a).to(b).fee(f), or a
 * plain setter. Both write the same field, so whichever call runs last wins. Nothing is checked on
 * entry, and fields never set stay null, 0 or false, except shift, which starts at "0". Only the
 * three getGo* methods compute anything: they scale gasprice and pick their result by isEIP1559.
 */
package wallet.gem.com.gem.wallet.bean;

import java.io.Serializable;
import java.math.BigDecimal;
import java.math.BigInteger;
import java.util.ArrayList;

import wallet.gem.com.gem.cosmos.atom.ATomTransactionType;
import wallet.gem.com.gem.cosmos.atom.bean.ValidatorDelegateInfoBean;
import wallet.gem.com.gem.trx.Contract;

/**
 * Java serialization writes every non-transient field, pwd and validators included. It succeeds
 * only if the non-null ATomTransactionType, ValidatorDelegateInfoBean and Contract.ResourceCode
 * values held here are serializable too.
 */
public class TransactionParams implements Serializable {

    /**
     * Read by both getTypeInt and getCointype, and written by coitType, typeInt and setTypeInt, so
     * all five methods act on this one value. It is 0 until one of the writers runs.
     */
    private int typeInt;
    /**
     * Stored as given with no range check, and 0 when never set.
     */
    private int decimals;
    private String fromContractAddr;
    private String toContractAddr;
    private String transactionVersion;
    private String transactionType;
    private String specVersion;
    private String addiData;
    private String blockHash;
    private boolean isDefault;
    private String chainId;
    /**
     * A plain long with no unit conversion in this class; 0 until setExpireTime is called.
     */
    private long expireTime;
    private String genesisHash;
    private String blockNumber;
    /**
     * Exposed as isDex/setDex and false by default.
     */
    private boolean isDex;

    public boolean isDex() {
        return isDex;
    }

    public void setDex(boolean dex) {
        isDex = dex;
    }

    /**
     * Gas and fee amounts are kept as text. Of these, only gasprice is parsed in this class, by
     * the getGo* methods.
     */
    private String gaslimit;
    /**
     * Must hold a decimal string such as "20" or "1.5" whenever a getGo* method takes its parsing
     * branch. new BigDecimal throws NullPointerException for null and NumberFormatException for
     * any other non-numeric text.
     */
    private String gasprice;
    private String gasPremium;
    private String withdrawal;

    public String getGaslimit() {
        return gaslimit;
    }

    public void setGaslimit(String gaslimit) {
        this.gaslimit = gaslimit;
    }


    public String getGasprice() {
        return gasprice;
    }

    public void setGasprice(String gasprice) {
        this.gasprice = gasprice;
    }

    public String getWithdrawal() {
        return withdrawal;
    }

    public void setWithdrawal(String withdrawal) {
        this.withdrawal = withdrawal;
    }

    private String orderId;
    private String outputAmount;

    public String getOrderId() {
        return orderId;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    public String getOutputAmount() {
        return outputAmount;
    }

    public void setOutputAmount(String outputAmount) {
        this.outputAmount = outputAmount;
    }

    /**
     * Chaining form of setOutputAmount: it writes the same field and returns this.
     */
    public TransactionParams outputAmount(String outputAmount) {
        this.outputAmount = outputAmount;
        return this;
    }


    public String getNonce() {
        return nonce;
    }

    public void setNonce(String nonce) {
        this.nonce = nonce;
    }

    private String shiftID;
    private String shiftRate;

    public String getShiftID() {
        return shiftID;
    }

    public void setShiftID(String shiftID) {
        this.shiftID = shiftID;
    }

    public String getShiftRate() {
        return shiftRate;
    }

    public void setShiftRate(String shiftRate) {
        this.shiftRate = shiftRate;
    }


    /**
     * This method and the chaining methods after it, up to withdrawal, mirror existing setters.
     * Each stores its argument unchanged into one field and returns this.
     */
    public TransactionParams conment(String conment) {
        this.conment = conment;
        return this;
    }

    public TransactionParams daddy(String daddy) {
        this.daddy = daddy;
        return this;
    }

    public TransactionParams nonce(String nonce) {
        this.nonce = nonce;
        return this;
    }

    public TransactionParams pwd(String pwd) {
        this.pwd = pwd;
        return this;
    }

    public TransactionParams shift(String shift) {
        this.shift = shift;
        return this;
    }

    public TransactionParams shiftID(String shiftID) {
        this.shiftID = shiftID;
        return this;
    }

    public TransactionParams shiftRate(String shiftRate) {
        this.shiftRate = shiftRate;
        return this;
    }

    /**
     * Writes stash_addr, the field behind getStash_addr and setStash_addr, even though the method
     * name differs.
     */
    public TransactionParams stashAddr(String stash_addr) {
        this.stash_addr = stash_addr;
        return this;
    }

    public TransactionParams withdrawal(String withdrawal) {
        this.withdrawal = withdrawal;
        return this;
    }


    private String equipmentNo;
    private String telephone;
    private String daddy;
    private String symbol;

    private int fee_type;
    private int is_dapp;
    private String nonce;
    private String contract_addr;
    private String from;
    private String to;
    private String conment;
    private String type;
    private String flag;
    private String version;
    private String fee;
    /**
     * The only field with an initializer, so getShift returns "0" rather than null until shift or
     * setShift replaces it. Passing null later still stores null.
     */
    private String shift = "0";
    private String balance;
    private String stash_addr;
    private String dust;

    /**
     * Held as a plain String. wipe is the one method here that clears it.
     */
    private String pwd;

    /**
     * Leaves every field at its default, with shift at "0" from its initializer.
     */
    public TransactionParams() {
    }

    public TransactionParams equipmentNo(String equipmentNo) {
        this.equipmentNo = equipmentNo;
        return this;
    }

    public TransactionParams telephone(String telephone) {
        this.telephone = telephone;
        return this;
    }

    public TransactionParams version(String version) {
        this.version = version;
        return this;
    }

    /**
     * fee_type and is_dapp are ints taken as given; this class enforces no set of allowed values.
     */
    public TransactionParams fee_type(int fee_type) {
        this.fee_type = fee_type;
        return this;
    }


    public TransactionParams is_dapp(int is_dapp) {
        this.is_dapp = is_dapp;
        return this;
    }

    public TransactionParams walletId(String walletId) {
        this.walletId = walletId;
        return this;
    }

    /**
     * Writes transactionType, not type; type(String) is the method that sets the type field.
     */
    public TransactionParams transactionType(String txType) {
        this.transactionType = txType;
        return this;
    }

    private String walletId;

    /**
     * index has no chaining method, only getIndex and setIndex.
     */
    private String index;

    public TransactionParams decimals(int decimals) {
        this.decimals = decimals;
        return this;
    }


    public TransactionParams contract_addr(String contract_addr) {
        this.contract_addr = contract_addr;
        return this;
    }

    public TransactionParams from(String from) {
        this.from = from;
        return this;
    }

    public TransactionParams to(String to) {
        this.to = to;
        return this;
    }

    public TransactionParams type(String type) {
        this.type = type;
        return this;
    }

    /**
     * The parameter is named type, but the value goes to tokenType and the type field is left
     * unchanged.
     */
    public TransactionParams tokenType(String type) {
        this.tokenType = type;
        return this;
    }

    public TransactionParams flag(String flag) {
        this.flag = flag;
        return this;
    }


    public TransactionParams fee(String fee) {
        this.fee = fee;
        return this;
    }


    public TransactionParams balance(String balance) {
        this.balance = balance;
        return this;
    }


    public TransactionParams gaslimit(String gaslimit) {
        this.gaslimit = gaslimit;
        return this;
    }

    public TransactionParams gasPremium(String gasPremium) {
        this.gasPremium = gasPremium;
        return this;
    }

    /**
     * Writes the same field that setTrx_resource_code writes and getTrx_resource_code reads.
     */
    public TransactionParams trxResourceCode(Contract.ResourceCode resourceCode){
        this.trx_resource_code =resourceCode;
        return this;
    }

    public TransactionParams gasprice(String gasprice) {
        this.gasprice = gasprice;
        return this;
    }

    public TransactionParams symbol(String symbol) {
        this.symbol = symbol;
        return this;
    }

    /**
     * Sets isApproveFor1Inch, which is read back through isApproveFor1Inch().
     */
    public TransactionParams approveFor1Info(boolean isApproveFor1Inch) {
        this.isApproveFor1Inch = isApproveFor1Inch;
        return this;
    }

    public TransactionParams atomTranType(ATomTransactionType atomTranType) {
        this.atomTranType = atomTranType;
        return this;
    }

    /**
     * Writes typeInt, the same field as typeInt(int) and setTypeInt. The value is then returned by
     * getTypeInt and getCointype alike.
     */
    public TransactionParams coitType(int typeInt) {
        this.typeInt = typeInt;
        return this;
    }

    /**
     * Keeps the caller's list reference rather than a copy, so later changes to that list are
     * visible through getValidators.
     */
    public TransactionParams validators(ArrayList<ValidatorDelegateInfoBean> validators) {
        this.validators = validators;
        return this;
    }

    public String getBalance() {
        return balance;
    }

    public void setBalance(String balance) {
        this.balance = balance;
    }


    public String getPwd() {
        return pwd;
    }

    public void setPwd(String pwd) {
        this.pwd = pwd;
    }

    /**
     * Sets pwd to an empty string rather than null, so getPwd returns "" afterwards. No other
     * field is touched and the object stays usable.
     */
    public void wipe() {
        this.pwd = "";
    }

    public String getShift() {
        return shift;
    }

    public void setShift(String shift) {
        this.shift = shift;
    }


    public String getContract_addr() {
        return contract_addr;
    }

    public void setContract_addr(String contract_addr) {
        this.contract_addr = contract_addr;
    }


    public String getFrom() {
        return from;
    }

    public void setFrom(String from) {
        this.from = from;
    }


    public String getTo() {
        return to;
    }

    public void setTo(String to) {
        this.to = to;
    }


    public String getConment() {
        return conment;
    }

    public void setConment(String conment) {
        this.conment = conment;
    }

    public String getDaddy() {
        return daddy;
    }

    public void setDaddy(String daddy) {
        this.daddy = daddy;
    }


    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }


    public String getFlag() {
        return flag;
    }

    public void setFlag(String flag) {
        this.flag = flag;
    }

    public String getGasPremium() {
        return gasPremium;
    }

    public void setGasPremium(String gasPremium) {
        this.gasPremium = gasPremium;
    }


    public String getVersion() {
        return version;
    }

    public void setVersion(String version) {
        this.version = version;
    }


    public String getFee() {
        return fee;
    }

    public void setFee(String fee) {
        this.fee = fee;
    }


    public int getFee_type() {
        return fee_type;
    }

    public void setFee_type(int fee_type) {
        this.fee_type = fee_type;
    }

    public int getIs_dapp() {
        return is_dapp;
    }

    public void setIs_dapp(int is_dapp) {
        this.is_dapp = is_dapp;
    }


    public String getWalletId() {
        return walletId;
    }

    public void setWalletId(String walletId) {
        this.walletId = walletId;
    }


    public String getSymbol() {
        return symbol;
    }

    public void setSymbol(String symbol) {
        this.symbol = symbol;
    }

    public String getToMainCoinName() {
        return toMainCoinName;
    }

    public void setToMainCoinName(String toMainCoinName) {
        this.toMainCoinName = toMainCoinName;
    }

    public String getToCoinName() {
        return toCoinName;
    }

    public void setToCoinName(String toCoinName) {
        this.toCoinName = toCoinName;
    }

    public String getIndex() {
        return index;
    }

    public void setIndex(String index) {
        this.index = index;
    }

    public String getStash_addr() {
        return stash_addr;
    }

    public void setStash_addr(String stash_addr) {
        this.stash_addr = stash_addr;
    }


    public String getDust() {
        return dust;
    }

    public void setDust(String dust) {
        this.dust = dust;
    }


    public int getDecimals() {
        return decimals;
    }

    public void setDecimals(int decimals) {
        this.decimals = decimals;
    }

    public String getTokenContract() {
        return tokenContract;
    }

    public void setTokenContract(String tokenContract) {
        this.tokenContract = tokenContract;
    }

    public String getTokenID() {
        return tokenID;
    }

    public void setTokenID(String tokenID) {
        this.tokenID = tokenID;
    }

    public String getTokenName() {
        return tokenName;
    }

    public void setTokenName(String tokenName) {
        this.tokenName = tokenName;
    }

    public String getTokenValue() {
        return tokenValue;
    }

    public void setTokenValue(String tokenValue) {
        this.tokenValue = tokenValue;
    }

    public String getTokenType() {
        return tokenType;
    }

    public void setTokenType(String tokenType) {
        this.tokenType = tokenType;
    }

    /**
     * The token, target-coin and exchange fields below have only get/set pairs, and values are
     * stored unchanged.
     */
    private String tokenContract;
    private String tokenID;
    private String tokenName;
    private String tokenValue;
    private String toAmount;
    private String receiveCoinFee;
    private String toMainCoinName;
    private String toCoinName;
    private String exchangePlatformId;
    private String exchangePlatformName;

    private String tokenType;

    /**
     * Set by trxResourceCode or setTrx_resource_code; null until one of them runs.
     */
    private Contract.ResourceCode trx_resource_code;

    public String getTransactionType() {
        return transactionType;
    }

    public void setTransactionType(String transactionType) {
        this.transactionType = transactionType;
    }

    public String getTransactionVersion() {
        return transactionVersion;
    }

    public void setTransactionVersion(String transactionVersion) {
        this.transactionVersion = transactionVersion;
    }

    public String getSpecVersion() {
        return specVersion;
    }

    public void setSpecVersion(String specVersion) {
        this.specVersion = specVersion;
    }

    public String getAddiData() {
        return addiData;
    }

    public void setAddiData(String addiData) {
        this.addiData = addiData;
    }

    public String getBlockHash() {
        return blockHash;
    }

    public void setBlockHash(String blockHash) {
        this.blockHash = blockHash;
    }

    public String getChainId() {
        return chainId;
    }

    public void setChainId(String chainId) {
        this.chainId = chainId;
    }

    public long getExpireTime() {
        return expireTime;
    }

    public void setExpireTime(long expireTime) {
        this.expireTime = expireTime;
    }

    public String getGenesisHash() {
        return genesisHash;
    }

    public void setGenesisHash(String genesisHash) {
        this.genesisHash = genesisHash;
    }

    public String getBlockNumber() {
        return blockNumber;
    }

    public void setBlockNumber(String blockNumber) {
        this.blockNumber = blockNumber;
    }

    public String getFeeLimit() {
        return feeLimit;
    }

    public void setFeeLimit(String feeLimit) {
        this.feeLimit = feeLimit;
    }

    private String feeLimit;

    public String getNftSchemaName() {
        return nftSchemaName;
    }

    public void setNftSchemaName(String nftSchemaName) {
        this.nftSchemaName = nftSchemaName;
    }

    private String nftSchemaName;

    /**
     * txDataGo, tx_hash and input_raw are plain text slots with get/set pairs; nothing in this
     * class derives them.
     */
    private String txDataGo;

    private String tx_hash;

    public String getTx_hash() {
        return tx_hash;
    }

    public void setTx_hash(String tx_hash) {
        this.tx_hash = tx_hash;
    }

    public String getTxDataGo() {
        return txDataGo;
    }

    public void setTxDataGo(String txDataGo) {
        this.txDataGo = txDataGo;
    }

    // gasprice scaled by 10^9; zero for EIP-1559 transactions
    public BigInteger getGoGasPrice() {
        // Only the non-EIP-1559 branch parses gasprice. Example: gasprice "1.5" gives 1.5 ×
        // 1,000,000,000 = 1500000000. toBigInteger drops any fraction left after scaling, so
        // "0.0000000015" gives 1.
        if (isEIP1559)
            return new BigInteger("0");
        else
            return (new BigDecimal(getGasprice())).multiply(BigDecimal.TEN.pow(9)).toBigInteger();


    }

    /**
     * Mirror of getGoGasPrice: when isEIP1559 is set it returns gasprice × 10^9, e.g. "30" gives
     * 30000000000; otherwise it returns 0 without reading gasprice. For a gasprice of at least
     * 0.000000001, exactly one of these two getters is nonzero.
     */
    public BigInteger getGoGasFeeCap() {
        if (isEIP1559)
            return (new BigDecimal(getGasprice())).multiply(BigDecimal.TEN.pow(9)).toBigInteger();
        else
            return new BigInteger("0");


    }

    // half of the fee cap
    public BigInteger getGoGasTipCap() {
        // Scales gasprice the same way, then BigInteger.divide truncates the halving: "30" gives
        // 30000000000 / 2 = 15000000000, and "0.000000003" gives 3 / 2 = 1. When isEIP1559 is
        // false it returns 0 and leaves gasprice unread. The tip field is not used here.
        if (isEIP1559)
            return (new BigDecimal(getGasprice())).multiply(BigDecimal.TEN.pow(9)).toBigInteger().divide(new BigInteger("2"));
        else
            return new BigInteger("0");


    }

    private String input_raw;

    public String getInput_raw(){return input_raw;}

    public void setInput_raw(String input_raw) {
        this.input_raw = input_raw;
    }


    public boolean isEIP1559() {
        return isEIP1559;
    }

    public void setEIP1559(boolean EIP1559) {
        isEIP1559 = EIP1559;
    }

    /**
     * Defaults to false, so the getGo* methods take the non-EIP-1559 branch until setEIP1559(true)
     * is called. Setting it moves the scaled gasprice from getGoGasPrice to getGoGasFeeCap and
     * getGoGasTipCap.
     */
    private boolean isEIP1559;//是否为1559交易

    public boolean isApproveFor1Inch() {
        return isApproveFor1Inch;
    }

    public void setApproveFor1Inch(boolean approveFor1Inch) {
        isApproveFor1Inch = approveFor1Inch;
    }

    private boolean isApproveFor1Inch;



    public int getTypeInt() {
        return typeInt;
    }

    /**
     * Returns typeInt, exactly as getTypeInt does.
     */
    public int getCointype() {
        return typeInt;
    }

    public void setTypeInt(int typeInt) {
        this.typeInt = typeInt;
    }

    /**
     * Chaining twin of setTypeInt and coitType; all three write typeInt.
     */
    public TransactionParams typeInt(int typeInt) {
        this.typeInt = typeInt;
        return this;
    }


    public ATomTransactionType getAtomTranType() {
        return atomTranType;
    }

    public void setAtomTranType(ATomTransactionType atomTranType) {
        this.atomTranType = atomTranType;
    }

    /**
     * Set by atomTranType or setAtomTranType; null by default.
     */
    private ATomTransactionType atomTranType;


    public String getTomoOperateType() {
        return tomoOperateType;
    }

    public void setTomoOperateType(String tomoOperateType) {
        this.tomoOperateType = tomoOperateType;
    }


    /**
     * tomo相关交易类型
     **/
    private String tomoOperateType;


    public ArrayList<ValidatorDelegateInfoBean> getValidators() {
        return validators;
    }

    public void setValidators(ArrayList<ValidatorDelegateInfoBean> validators) {
        this.validators = validators;
    }

    /**
     * Null until validators or setValidators supplies a list; getValidators hands back that same
     * reference.
     */
    private ArrayList<ValidatorDelegateInfoBean> validators;

    public String getTip() {
        return tip;
    }

    public void setTip(String tip) {
        this.tip = tip;
    }

    /**
     * Stored and returned as text only. getGoGasTipCap computes its result from gasprice and never
     * reads this field.
     */
    private String tip;

    public void setTrx_resource_code(Contract.ResourceCode trx_resource_code) {
        this.trx_resource_code = trx_resource_code;
    }

    public Contract.ResourceCode getTrx_resource_code() {
        return trx_resource_code;
    }


    /**
     * fromContractAddr and toContractAddr have plain setters only, with no chaining forms.
     */
    public void setFromContractAddr(String fromContractAddr) {
        this.fromContractAddr = fromContractAddr;
    }

    public String getFromContractAddr() {
        return fromContractAddr;
    }

    public void setToContractAddr(String toContractAddr) {
        this.toContractAddr = toContractAddr;
    }

    public String getToContractAddr() {
        return toContractAddr;
    }

    public String getExchangePlatformId() {
        return exchangePlatformId;
    }

    public void setExchangePlatformId(String exchangePlatformId) {
        this.exchangePlatformId = exchangePlatformId;
    }

    public String getExchangePlatformName() {
        return exchangePlatformName;
    }

    public void setExchangePlatformName(String exchangePlatformName) {
        this.exchangePlatformName = exchangePlatformName;
    }

    public String getReceiveCoinFee() {
        return receiveCoinFee;
    }

    public void setReceiveCoinFee(String receiveCoinFee) {
        this.receiveCoinFee = receiveCoinFee;
    }

    public String getToAmount() {
        return toAmount;
    }

    public void setToAmount(String toAmount) {
        this.toAmount = toAmount;
    }

    /**
     * telephone and equipmentNo can be set by their chaining methods or by these setters. Both
     * paths write the same field, which stays null if neither ran.
     */
    public String getTelephone() {
        return telephone;
    }

    public void setTelephone(String telephone) {
        this.telephone = telephone;
    }

    public String getEquipmentNo() {
        return equipmentNo;
    }

    public void setEquipmentNo(String equipmentNo) {
        this.equipmentNo = equipmentNo;
    }
}
