/*
 * Holds one bus message: an int code and a payload of any type, fixed at construction since there
 * are no setters; the no-argument constructor leaves code 0 and object null.
 */
package cn.garnetro.library.mvvmbase.bus.rx;

/**
 * A bus or page message: its own code and an object.
 */
public class RxBusBaseMessage {

    private int code;
    private Object object;

    public RxBusBaseMessage() {
    }

    public RxBusBaseMessage(int code, Object object) {
        this.code = code;
        this.object = object;
    }

    public int getCode() {
        return code;
    }

    public Object getObject() {
        return object;
    }
}
