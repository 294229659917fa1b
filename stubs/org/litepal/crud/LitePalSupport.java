// Stand-in for LitePal 2.x's LitePalSupport: the base of a stored model, one row of its class's table.
package org.litepal.crud;

public class LitePalSupport {
    long baseObjId;

    public boolean isSaved() {
        return baseObjId > 0;
    }

    /** Inserts the row, or rewrites it once saved; false when the database refuses. */
    public boolean save() {
        try {
            DataHandler.save(this);
            return true;
        } catch (RuntimeException e) {
            return false;
        }
    }

    /** Rewrites the rows that match the conditions with this object's values, or inserts it when none match. */
    public boolean saveOrUpdate(String... conditions) {
        if (conditions == null || conditions.length == 0) return save();
        try {
            long[] ids = DataHandler.ids(getClass(), conditions);
            if (ids.length == 0) return save();
            for (long id : ids) {
                baseObjId = id;
                DataHandler.save(this);
            }
            baseObjId = ids[0];
            return true;
        } catch (RuntimeException e) {
            return false;
        }
    }

    /** Writes the fields that hold other than their default value (null, 0, false) into row id. */
    public int update(long id) {
        // The stub has no setToDefault, which LitePal offers, so a field can't be written back to
        // its default.
        return DataHandler.update(this, id);
    }

    public int delete() {
        if (!isSaved()) return 0;
        int rows = DataHandler.delete(getClass(), new String[]{"id = ?", String.valueOf(baseObjId)});
        baseObjId = 0;
        return rows;
    }
}
