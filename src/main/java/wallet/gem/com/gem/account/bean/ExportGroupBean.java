package wallet.gem.com.gem.account.bean;

import java.io.Serializable;
import java.util.Objects;

/**
 * A coin as a group row: its icon file name and its coin name. Two beans are equal when both
 * match.
 */
public class ExportGroupBean implements Serializable {
    private final String url;
    private final String currency;

    public ExportGroupBean(String url, String currency) {
        this.url = url;
        this.currency = currency;
    }

    public String getUrl() {
        return url;
    }

    public String getCurrency() {
        return currency;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof ExportGroupBean)) return false;
        ExportGroupBean that = (ExportGroupBean) o;
        return Objects.equals(url, that.url) && Objects.equals(currency, that.currency);
    }

    @Override
    public int hashCode() {
        return Objects.hash(url, currency);
    }
}
