package wallet.gem.com.gem.dapp.bean;

/**
 * The answer a DApp bridge call hands back to the page as JSON: code 0 for success, 1 for an
 * error, a message and the data.
 */
public class JsResponseBean<T> {
    private int code;
    private String message;
    private T data;

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public T getData() {
        return data;
    }

    public void setData(T data) {
        this.data = data;
    }
}
