package com.bigkoo.pickerview;

import java.util.Date;

/**
 * Stand-in for the picker library's time listener (named g in the build the app was written
 * against): told the Date the user picked.
 */
public interface g {
    void onTimeSelect(Date date);
}
