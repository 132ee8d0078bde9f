package wallet.gem.com.gem.withdraw.bean;

import java.util.List;

import wallet.gem.com.gem.account.bean.EscrowAccountVolistEntity;

/**
 * The escrow account's coins (withdraw/currency/info), as the escrow account screen lists them.
 */
public class WithDrawDetailEntity {
    private List<EscrowAccountVolistEntity> voList;

    public List<EscrowAccountVolistEntity> getVoList() {
        return voList;
    }
}
