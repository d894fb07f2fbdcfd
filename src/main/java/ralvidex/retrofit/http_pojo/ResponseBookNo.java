package ralvidex.retrofit.http_pojo;

import java.util.List;

/**
 * Body of the rural books/get? call: status and the book numbers of one SDO.
 */
public class ResponseBookNo {

    private boolean status;
    private List<Book> books;

    public boolean getStatus() {
        return status;
    }

    public List<Book> getBooks() {
        return books;
    }

    public static class Book {
        private String bookNo;

        public String getBookNo() {
            return bookNo;
        }
    }
}
