// Stand-in for NCalendar 3.x's NDate: a calendar date handed to the listener.
package com.necer.entity;

import org.joda.time.LocalDate;

/**
 * This holds only the date, while NCalendar's NDate also carries lunar-date and holiday fields.
 */
public class NDate {
    public LocalDate localDate;

    public NDate(LocalDate localDate) {
        this.localDate = localDate;
    }

    @Override
    public String toString() {
        return String.valueOf(localDate);
    }
}
