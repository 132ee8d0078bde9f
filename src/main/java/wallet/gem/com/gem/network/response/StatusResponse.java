package wallet.gem.com.gem.network.response;

import java.io.Serializable;

import wallet.gem.com.gem.wallet.bean.Extend;

/**
 * The backend's reply envelope: {"status": 0, "msg": "", "data": ..., "extend": {...}}. Status 0
 * is success; any other status is the server's error code, with msg its text.
 */
public class StatusResponse<T> implements Serializable {
    private int status;
    private String msg;
    private T data;
    private Extend extend;

    public int getStatus() {
        return status;
    }

    public String getMsg() {
        return msg;
    }

    public T getData() {
        return data;
    }

    public Extend getExtend() {
        return extend;
    }

    public boolean isSuccess() {
        return status == 0;
    }
}
