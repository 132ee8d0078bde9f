package wallet.gem.com.gem.dapp.dao;

import io.reactivex.Maybe;

import java.util.List;

import wallet.gem.com.gem.dapp.bean.DappSearchEntity;

/**
 * The DApps opened before (table dapp_search_history, one row per url); DappHistoryDao_Impl
 * implements it.
 */
public interface DappHistoryDao {
    void addHistory(DappSearchEntity... histories);

    void deleteHistory(DappSearchEntity histories);

    void updateHistory(DappSearchEntity histories);

    void deleteAll();

    Maybe<List<DappSearchEntity>> finAllHistory();

    int count();

    Maybe<DappSearchEntity> findHistoryByUrl(String url);

    void inserth(DappSearchEntity histories);
}
