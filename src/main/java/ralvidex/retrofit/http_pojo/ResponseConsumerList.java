package ralvidex.retrofit.http_pojo;

import com.seldarex.fame.model.Consumer;

import java.util.List;

/**
 * Body of the rural consumerslist/get? call: one page of consumers and the total count.
 */
public class ResponseConsumerList {

    private List<Consumer> consumers;
    private int totalCount;

    public List<Consumer> getConsumers() {
        return consumers;
    }

    public int getTotalCount() {
        return totalCount;
    }
}
