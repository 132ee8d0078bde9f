/*
 * Pairs a DelegateMiningViewType with data of any type T, so one list can hold entries of mixed
 * data, each tagged by its view type.
 */
package wallet.gem.com.gem.cosmos.atom.bean;

import java.io.Serializable;

import wallet.gem.com.gem.cosmos.atom.DelegateMiningViewType;

/**
 * Java serialization of this object only succeeds if the T given to it is itself serializable.
 */
public class DelegateMiningBody<T> implements Serializable {
    private DelegateMiningViewType viewType;
    private T data;

    public DelegateMiningBody(DelegateMiningViewType viewType, T data) {
        this.viewType = viewType;
        this.data = data;
    }

    public T getData() {
        return data;
    }

    public DelegateMiningViewType getViewType() {
        return viewType;
    }

    public void setData(T data) {
        this.data = data;
    }

    public void setViewType(DelegateMiningViewType viewType) {
        this.viewType = viewType;
    }
}
