/*
 * Holds a transaction id and a message that may arrive either as one plain string or as a pair of
 * Chinese and English texts. getMsg picks the text to show from whichever is set.
 */
package wallet.gem.com.gem.eos.bean;

import android.text.TextUtils;

import java.io.Serializable;

import wallet.gem.com.gem.utils.CommonUtils;

public class EosTxInfo implements Serializable {

    /**
     * msg : {"msg_zh":"event.action_does_not_exist ","msg_en":"event.action_does_not_exist "}
     * transaction_id : 00000000000122d7e9ff
     */

    private String stringMsg;
    private String transaction_id;
    private Msg msg;

    /**
     * Order of choice: a non-empty plain string wins; otherwise the text in the device's language,
     * then the other language. If both are empty, the literal string "null" is returned. For
     * example, under a Chinese locale with msg_zh empty and msg_en "ok", the result is "ok". When
     * stringMsg is empty, msg must be non-null, since its getters are called directly.
     */
    public String getMsg() {
        if (!TextUtils.isEmpty(stringMsg)) {
            return stringMsg;
        }
        if (CommonUtils.isChineseLocale()) {
            if (!TextUtils.isEmpty(msg.getMsg_zh())) {
                return msg.getMsg_zh();
            } else if (!TextUtils.isEmpty(msg.getMsg_en())) {
                return msg.getMsg_en();
            }
        } else {
            if (!TextUtils.isEmpty(msg.getMsg_en())) {
                return msg.getMsg_en();
            } else if (!TextUtils.isEmpty(msg.getMsg_zh())) {
                return msg.getMsg_zh();
            }
        }
        return "null";
    }

    public String getTransaction_id() {
        return transaction_id;
    }

    /**
     * This overload fills stringMsg and the Msg overload below fills msg; the two are stored
     * separately.
     */
    public void setMsg(String msg) {
        this.stringMsg = msg;
    }

    public void setTransaction_id(String transaction_id) {
        this.transaction_id = transaction_id;
    }


    public void setMsg(Msg msg) {
        this.msg = msg;
    }

    class Msg implements Serializable {
        /**
         * msg_zh : event.action_does_not_exist
         * msg_en : event.action_does_not_exist
         */

        private String msg_zh;
        private String msg_en;

        public String getMsg_en() {
            return msg_en;
        }

        public String getMsg_zh() {
            return msg_zh;
        }

        public void setMsg_en(String msg_en) {
            this.msg_en = msg_en;
        }

        public void setMsg_zh(String msg_zh) {
            this.msg_zh = msg_zh;
        }


    }
}
