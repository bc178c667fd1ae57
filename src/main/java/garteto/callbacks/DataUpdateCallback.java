/*
 * Listener that receives an update as an ApiResponse, request type, status, ResultItem list,
 * success flag and item count, or receives only an int error code.
 */
package garteto.callbacks;

import java.util.ArrayList;

import garteto.model.ApiResponse;
import garteto.model.ResultItem;

public interface DataUpdateCallback {
    void onDataUpdated(ApiResponse token, String requestType, int status, 
                      ArrayList<ResultItem> dataList, boolean success, int itemCount);
    
    void onDataError(int code);
}
