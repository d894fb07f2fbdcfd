/*
 * Declares three Consumer searches; the max-and-min and max variants take dt and book number, the
 * min variant only dt.
 */
package com.seldarex.fame.db;

import com.seldarex.fame.model.Consumer;

import java.util.List;

public interface MaxAndMinOutstandingDtInterface {
    // Searching consumers by outstanding amount
    List<Consumer> searchByMaxAndMinOutstanding(String dt, String bookNo);
    List<Consumer> searchByMaxOutstanding(String dt, String bookNo);
    List<Consumer> searchByMinOutstanding(String dt);
}
