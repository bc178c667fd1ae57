/*
 * Listener that receives an ApiResponse, a request type, a status, a ResultItem list, a
 * confirmation flag and a card count, or, through its second method, only an int code.
 */
package garteto.callbacks;

import java.util.ArrayList;

import garteto.model.ApiResponse;
import garteto.model.ResultItem;

public interface DataCallback {
    void onDataLoaded(ApiResponse token, String requestType, int status, 
                     ArrayList<ResultItem> dataList, boolean needsConfirmation, int cardCount);
    
    void onDataCode(int code);
}
