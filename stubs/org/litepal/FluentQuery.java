// Stand-in for LitePal 2.x's FluentQuery: the where(...) conditions (a clause with ? and its values)
// and the finds over them.
package org.litepal;

import org.litepal.crud.DataHandler;

import java.util.List;

public class FluentQuery {
    private final String[] conditions;

    FluentQuery(String[] conditions) {
        this.conditions = conditions;
    }

    /**
     * Only where is offered here; LitePal's FluentQuery also chains order, limit and offset.
     */
    public <T> List<T> find(Class<T> modelClass) {
        return DataHandler.query(modelClass, conditions, null);
    }

    public <T> T findFirst(Class<T> modelClass) {
        List<T> list = DataHandler.query(modelClass, conditions, "1");
        return list.isEmpty() ? null : list.get(0);
    }
}
