package com.solritec.dubbing.mvp.model.entity.busevent;

/**
 * Bus event: a type code and optional data (a position, an id, an item, ...).
 */
public class CommonEvent {

    private int type;
    private Object data;

    /**
     * Built this way, getData returns null; receivers check the type before casting data.
     */
    public CommonEvent(int type) {
        this.type = type;
    }

    public CommonEvent(int type, Object data) {
        this.type = type;
        this.data = data;
    }

    public int getType() {
        return type;
    }

    public Object getData() {
        return data;
    }
}
