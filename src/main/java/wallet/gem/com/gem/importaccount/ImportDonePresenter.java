/*
 * Presenter for the import-completion screen; its view contract adds no methods to MvpView.
 */
package wallet.gem.com.gem.importaccount;

import wallet.gem.com.gem.mvp.BasePresenter;
import wallet.gem.com.gem.mvp.MvpView;

public class ImportDonePresenter extends BasePresenter<ImportDonePresenter.ImportDoneView> {

    public interface ImportDoneView extends MvpView {
    }
}
