/*
 * Generic holder that Gson fills through a parameterized type; each getter returns null when its
 * key is absent from the reply.
 */
package cn.garnetro.module.target.model.pojo;

import java.util.List;

/**
 * A titled group of entries: the library's groups (T = TargetClassifyEntity) or the punch page's
 * situations (T = TargetPunchEntity). Field names are the JSON keys: id, title and list.
 */
public class TargetPunchListEntity<T> {
    private String id;
    private String title;
    /**
     * Element type comes from the type token used for parsing, not from the JSON.
     */
    private List<T> list;

    public String getId() {
        return id;
    }

    public List<T> getList() {
        return list;
    }

    public String getTitle() {
        return title;
    }
}
