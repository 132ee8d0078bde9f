/*
 * A Serializable carrier pairing a payload with a string tag, an int state that defaults to 0, and
 * an optional Extend. The three constructors set progressively more fields, and setters allow
 * changes afterwards. Actual serialization needs the runtime payload and Extend to be serializable
 * as well.
 */
package wallet.gem.com.gem.base;

import java.io.Serializable;

import wallet.gem.com.gem.wallet.bean.Extend;

public class Event<T> implements Serializable {
    private String tag;
    private T data;
    private int state;
    private Extend extend;

    public Event(T data, String tag) {
        this.data = data;
        this.tag = tag;
    }

    public T getData() {
        return data;
    }

    public Extend getExtend() {
        return extend;
    }

    public int getState() {
        return state;
    }

    public String getTag() {
        return tag;
    }

    public void setData(T data) {
        this.data = data;
    }

    public void setExtend(Extend extend) {
        this.extend = extend;
    }

    public void setState(int state) {
        this.state = state;
    }

    public void setTag(String tag) {
        this.tag = tag;
    }

    public Event(T data, String tag, int state) {
        this.data = data;
        this.state = state;
        this.tag = tag;
    }
    public Event(T data, String tag, int state , Extend extend) {
        this.data = data;
        this.state = state;
        this.tag = tag;
        this.extend=extend;
    }
}
