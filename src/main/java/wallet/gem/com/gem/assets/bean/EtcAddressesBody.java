/*
 * Wraps a payload of any type with an int view type, so one list can hold rows of different kinds.
 * Both values can be replaced through the setters. Java serialization of an instance works only if
 * the payload is itself serializable.
 */
package wallet.gem.com.gem.assets.bean;

import java.io.Serializable;

public class EtcAddressesBody<T> implements Serializable{
    private int viewType;//视图类型
    private T data;//视图数据

    public EtcAddressesBody(int viewType, T data) {
        this.viewType = viewType;
        this.data = data;
    }

    public T getData() {
        return data;
    }

    public int getViewType() {
        return viewType;
    }

    public void setData(T data) {
        this.data = data;
    }

    public void setViewType(int viewType) {
        this.viewType = viewType;
    }

}
