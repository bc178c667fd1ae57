/*
 * Listener that receives a term, extra data, an error code, a ResultItem list, a more-pages flag
 * and a page number, or only a code.
 */
package garteto.callbacks;

import java.util.ArrayList;

import garteto.model.ResultItem;

public interface TransactionCallback {
    void onTransactionLoaded(String term, String extraData, int errorCode, 
                           ArrayList<ResultItem> transactions, boolean hasMore, int page);
    
    void onTransactionCode(int code);
}
