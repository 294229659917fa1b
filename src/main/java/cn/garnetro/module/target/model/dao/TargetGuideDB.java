/*
 * LitePal-backed table row with three string columns, each declared with a database default of
 * "0"; save and query calls come from LitePalSupport.
 */
package cn.garnetro.module.target.model.dao;

import org.litepal.annotation.Column;
import org.litepal.crud.LitePalSupport;

public class TargetGuideDB extends LitePalSupport {
    /**
     * The default belongs to the table column, so a newly constructed object holds null in these
     * fields until a setter runs or the row is loaded back.
     */
    @Column(defaultValue = "0")
    String dialog;
    @Column(defaultValue = "0")
    String punch_click;
    @Column(defaultValue = "0")
    String punch_cancel;

    public String getDialog() {
        return dialog;
    }

    public String getPunch_cancel() {
        return punch_cancel;
    }

    public String getPunch_click() {
        return punch_click;
    }

    public void setDialog(String dialog) {
        this.dialog = dialog;
    }

    public void setPunch_cancel(String punch_cancel) {
        this.punch_cancel = punch_cancel;
    }

    public void setPunch_click(String punch_click) {
        this.punch_click = punch_click;
    }
}
