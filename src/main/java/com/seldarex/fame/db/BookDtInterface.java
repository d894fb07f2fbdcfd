/*
 * Declares three Consumer lookups: by book number, by a dt value with a book number, or by dt
 * alone.
 */
package com.seldarex.fame.db;

import com.seldarex.fame.model.Consumer;

import java.util.List;

public interface BookDtInterface {
    List<Consumer> searchByBookNoConsumer(String bookNo);
    List<Consumer> searchByDtAndBookNo(String dt, String bookNo);
    List<Consumer> searchByDtConsumer(String dt);
}
