package wallet.gem.com.gem.dapp.bean;

import java.util.List;

/**
 * The answer to a Scatter requestSignature: the signatures and the returned fields the DApp
 * asked for.
 */
public class ScatterSignResposeBean {
    private ResultBean result;

    public ResultBean getResult() {
        return result;
    }

    public void setResult(ResultBean result) {
        this.result = result;
    }

    public static class ResultBean {
        private ReturnedFieldsBean returnedFields;
        private List<String> signatures;

        public ResultBean(ReturnedFieldsBean returnedFields, List<String> signatures) {
            this.returnedFields = returnedFields;
            this.signatures = signatures;
        }

        public static class ReturnedFieldsBean {
        }
    }
}
